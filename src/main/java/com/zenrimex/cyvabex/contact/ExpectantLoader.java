/*
 * Holds the candidate-contact lists shown by the contact screens and passes loading results to
 * listeners on the main thread. Subclasses run the actual loading in load(), for example through a
 * FilterTask, and report back through notifyLoaded, notifyLoadedWithoutChange or notifyNewLoaded.
 * Each of these posts a Runnable to the main-looper handler, so mLoadedBeans, mNewBeans and the
 * flags change, and listeners are called, only on the main thread. refreshIfFriend updates the
 * loaded beans in place against the stored ServerFriend records.
 */
package com.zenrimex.cyvabex.contact;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.zenrimex.cyvabex.memory.MemoryHelper;
import com.zenrimex.cyvabex.memory.MemorySensitive;
import com.zenrimex.model.ExpectantBean;
import com.zenrimex.model.ServerFriend;
import com.zenrimex.mtc.MtcLog;
import com.zenrimex.realm.RealmHelper;

import io.realm.Realm;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class ExpectantLoader implements MemorySensitive {

    /**
     * Called in insertion order on the main thread; duplicates and null are kept out by
     * addListener.
     */
    private final List<ExpectantLoaderListener> mListeners = new ArrayList<>();

    /**
     * Starts as true, and each main-thread load callback sets it back to true.
     */
    protected boolean mLoaded = true;
    protected final Handler mMainHandler;

    /**
     * Last list delivered by notifyLoaded; it stays null until the first load and is replaced
     * rather than merged.
     */
    protected List<ExpectantBean> mLoadedBeans;
    /**
     * Newly found candidates, built up by notifyNewLoaded; set to null by clearNew.
     */
    protected List<ExpectantBean> mNewBeans;

    /**
     * Cleared on the main thread each time a new-candidate result is applied.
     */
    protected boolean mSourceChanged;

    public ExpectantLoader() {
        // Registers itself so getMemorySummary can be queried by MemoryHelper.
        MemoryHelper.registerMemorySensitive(this);
        // The handler holds the loader weakly, so queued messages do not keep it alive; posted
        // Runnables still run on the main looper.
        mMainHandler = new ExpectantHandler(Looper.getMainLooper(), this);
    }

    public abstract void load();

    public abstract void clear();

    /**
     * 回调接口.
     */
    public interface ExpectantLoaderListener {
        void onLoaded(boolean changed);

        void onNewLoaded();
    }

    public void addListener(ExpectantLoaderListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(ExpectantLoaderListener listener) {
        if (listener != null) {
            mListeners.remove(listener);
        }
    }

    public List<ExpectantBean> getLoadedBeans() {
        // When nothing is loaded, returns a fresh empty list, so changes made to it are lost;
        // otherwise returns the live field itself.
        return mLoadedBeans == null ? new ArrayList<ExpectantBean>() : mLoadedBeans;
    }

    public List<ExpectantBean> getNewExpectantList() {
        return mNewBeans == null ? new ArrayList<ExpectantBean>() : mNewBeans;
    }

    public int getNewCount() {
        return mNewBeans == null ? 0 : mNewBeans.size();
    }

    public void clearNew() {
        // A non-append call with null replaces mNewBeans with null, so getNewCount becomes 0 and
        // listeners get onNewLoaded.
        notifyNewLoaded(null, null, false);
    }

    protected void notifyLoaded(final List<ExpectantBean> list, final boolean result) {
        log("notifyLoaded: size=" + (list == null ? 0 : list.size()));
        // The list is swapped and listeners are told only when this Runnable runs, so a caller
        // reading getLoadedBeans right after this call still sees the old list.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                setLoaded(true);
                mLoadedBeans = list;
                for (ExpectantLoaderListener listener : mListeners) {
                    listener.onLoaded(result);
                }
            }
        });
    }

    /**
     * Marks loading finished and reports onLoaded(true) while keeping the current mLoadedBeans.
     */
    protected void notifyLoadedWithoutChange() {
        log("notifyLoadedWithoutChange");
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                setLoaded(true);
                for (ExpectantLoaderListener listener : mListeners) {
                    listener.onLoaded(true);
                }
            }
        });
    }

    /**
     * @param append 是否叠加新的数据.
     */
    protected void notifyNewLoaded(final List<ExpectantBean> newLoadedBeans, final List<ExpectantBean> toBeDeleted, final boolean append) {
        // With append, new beans go in front of the existing ones and beans matching toBeDeleted
        // are then dropped; without append, the whole list is replaced and toBeDeleted is ignored.
        log("notifyNewLoaded: size=" + (newLoadedBeans == null ? 0 : newLoadedBeans.size()));
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                setSourceChanged(false);

                if (append) {
                    if (newLoadedBeans != null) {
                        if (mNewBeans == null) {
                            // The caller's list becomes the field itself, so a later append adds
                            // into that same list object.
                            mNewBeans = newLoadedBeans;
                        } else {
                            mNewBeans.addAll(0, newLoadedBeans);
                        }

                        if (mNewBeans != null && mNewBeans.size() > 0) {
                            if (toBeDeleted != null && toBeDeleted.size() > 0) {
                                // Deletion is applied only on the append path and only when some
                                // new beans arrived.
                                mNewBeans = removeInList(mNewBeans, toBeDeleted);
                            }
                        }
                    }
                } else {
                    mNewBeans = newLoadedBeans;
                }

                for (ExpectantLoaderListener listener : mListeners) {
                    listener.onNewLoaded();
                }
            }
        });
    }

    /**
     * Builds a new list, keeping the order of newLoadedBeans and dropping every bean whose contact
     * id equals the positive contact id of a bean to delete. Example: new ids [5, 7, 0] with
     * deletions [7, 0] give [5, 0], because id 0 never matches.
     */
    private static List<ExpectantBean> removeInList(List<ExpectantBean> newLoadedBeans, List<ExpectantBean> toBeDeleted) {
        List<ExpectantBean> result = new ArrayList<>();
        for (ExpectantBean n : newLoadedBeans) {
            boolean isDeleted = false;
            for (ExpectantBean d : toBeDeleted) {
                if (d.getContactId() > 0 && (n.getContactId() == d.getContactId())) {
                    isDeleted = true;
                }
            }
            if (!isDeleted) {
                result.add(n);
            }
        }
        return result;
    }

    /**
     * Hook for messages sent to mMainHandler; it does nothing here and is meant for subclasses to
     * override.
     */
    protected void handleMessage(Message msg) {
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void setLoaded(boolean mLoaded) {
        this.mLoaded = mLoaded;
    }

    public boolean isSourceChanged() {
        return mSourceChanged;
    }

    public void setSourceChanged(boolean sourceChanged) {
        mSourceChanged = sourceChanged;
    }

    /**
     * 刷新已加载的好友
     * @param accountType 好友类型
     * @return 是否更新了信息.
     */
    public boolean refreshIfFriend(String accountType) {
        boolean changed = false;
        // Runs on the calling thread and opens its own Realm instance, which is closed once the
        // loop ends.
        if (mLoadedBeans != null && mLoadedBeans.size() > 0) {
            boolean isFriendNow;
            Realm realm = RealmHelper.getInstance();
            for (ExpectantBean bean : mLoadedBeans) {
                // Beans without a uid are skipped and never change friend status here.
                if (bean.getUid() == null) {
                    continue;
                }

                // A friend counts only if it has an account of the given type and id and its
                // status is not "adding".
                ServerFriend friend =  realm.where(ServerFriend.class)
                        .equalTo("accountInfos.accountType", accountType)
                        .equalTo("accountInfos.accountId", bean.getAccountId())
                        .notEqualTo("status", "adding")
                        .findFirst();
                isFriendNow = friend != null;
                if (bean.isFriend() != isFriendNow) {
                    // On becoming a friend the uid is replaced by the friend record's uid; on
                    // losing friend status the uid stays.
                    if (isFriendNow) {
                        bean.setUid(friend.getUid());
                    }
                    bean.setFriend(isFriendNow);
                    changed = true;
                }
                // A changed display name also counts as a change even when the friend status is
                // the same.
                if (isFriendNow && !TextUtils.equals(bean.getFriendName(), friend.getDisplayName())) {
                    changed = true;
                }
                if (changed) {
                    bean.setFriendName(isFriendNow ? friend.getDisplayName() : null);
                }
            }
            realm.close();
        }
        return changed;
    }

    protected void log(String log) {
        MtcLog.log("ExpectantLoader", log);
    }

    @Override
    public String getMemorySummary() {
        return "loaded:" + getLoadedBeans().size();
    }

    private static class ExpectantHandler extends Handler {

        WeakReference<ExpectantLoader> weakLoader;

        ExpectantHandler(Looper looper, ExpectantLoader loader) {
            super(looper);
            weakLoader = new WeakReference<>(loader);
        }

        @Override
        public void handleMessage(Message msg) {
            // The loader may already be collected, and then the message is dropped.
            if (weakLoader != null) {
                ExpectantLoader loader = weakLoader.get();
                if (loader != null) {
                    loader.handleMessage(msg);
                }
            }
        }
    }
}
