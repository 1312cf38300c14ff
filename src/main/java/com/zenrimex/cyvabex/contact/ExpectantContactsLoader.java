/*
 * Loads phone-book contacts as ExpectantBean lists in one of four modes, each a separate lazily
 * created singleton with its own state. load() checks contacts permission, then a background
 * LoadContactsTask reads all contacts into one bean per phone uri. Back on the main thread,
 * free-member mode goes straight to its filter. The other modes wait for login, resolve uids
 * through UidManager, and then run a filter task chosen by mode. A content observer on the
 * contacts provider turns changes into a debounced reload flagged as a source change, and a
 * privacy callback restarts loading once access is granted.
 */
package com.zenrimex.cyvabex.contact;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.os.AsyncTask;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.v4.os.AsyncTaskCompat;

import com.zenrimex.cyvabex.JApplication;
import com.zenrimex.cyvabex.friend.UidManager;
import com.zenrimex.cyvabex.friend.UriGenerator;
import com.zenrimex.model.ExpectantBean;
import com.cyvabex.cloud.lemon.MtcUser;
import com.cyvabex.ui.MtcContactsPrivacy;
import com.cyvabex.ui.MtcDelegate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;

public class ExpectantContactsLoader extends ExpectantLoader implements MtcContactsPrivacy.Callback {

    private static volatile ExpectantContactsLoader sNotFriendModeInstance;

    private static volatile ExpectantContactsLoader sAllModeInstance;

    private static volatile ExpectantContactsLoader sAllNoFriendModeInstance;

    private static volatile ExpectantContactsLoader sNotFreeMemberModeInstance;

    /**
     * Set at construction; it decides which filter task runs and whether the uid lookup happens.
     */
    private Mode mMode;

    private enum Mode {
        MODE_NOT_FRIEND,
        MODE_ALL,
        MODE_ALL_NO_FRIEND,
        MODE_ALL_FREE_MEMBER,
    }

    @Override
    public String getId() {
        return "ExpectantContactsLoader";
    }

    private ExpectantContactsLoader(Mode mode) {
        mMode = mode;
    }

    /**
     * Each accessor guards its own volatile field with the class lock, so each mode gets at most
     * one instance.
     */
    public static ExpectantContactsLoader getAllModeInstance() {
        if (sAllModeInstance == null) {
            synchronized (ExpectantContactsLoader.class) {
                if (sAllModeInstance == null) {
                    sAllModeInstance = new ExpectantContactsLoader(Mode.MODE_ALL);
                }
            }
        }
        return sAllModeInstance;
    }

    public static ExpectantContactsLoader getAllNoFriendModeInstance() {
        if (sAllNoFriendModeInstance == null) {
            synchronized (ExpectantContactsLoader.class) {
                if (sAllNoFriendModeInstance == null) {
                    sAllNoFriendModeInstance =
                            new ExpectantContactsLoader(Mode.MODE_ALL_NO_FRIEND);
                }
            }
        }
        return sAllNoFriendModeInstance;
    }

    public static ExpectantContactsLoader getNotFriendModeInstance() {
        if (sNotFriendModeInstance == null) {
            synchronized (ExpectantContactsLoader.class) {
                if (sNotFriendModeInstance == null) {
                    sNotFriendModeInstance = new ExpectantContactsLoader(Mode.MODE_NOT_FRIEND);
                }
            }
        }
        return sNotFriendModeInstance;
    }

    public static ExpectantContactsLoader getNotFreeMemberModeInstance() {
        if (sNotFreeMemberModeInstance == null) {
            synchronized (ExpectantContactsLoader.class) {
                if (sNotFreeMemberModeInstance == null) {
                    sNotFreeMemberModeInstance =
                            new ExpectantContactsLoader(Mode.MODE_ALL_FREE_MEMBER);
                }
            }
        }
        return sNotFreeMemberModeInstance;
    }

    @Override
    public void load() {
        log("load");
        // Nothing happens while a load is running; the flag is cleared first, so repeated calls,
        // such as those from the debounced observer, are ignored until a result is reported.
        if (isLoaded()) {
            setLoaded(false);
            // Without contacts permission, an empty list is reported at once with a false flag.
            // The registered privacy callback calls load() again once access is granted.
            if (!MtcContactsPrivacy.isAuthorized(JApplication.sContext)) {
                MtcContactsPrivacy.registerCallback(ExpectantContactsLoader.this);
                notifyLoaded(new ArrayList<ExpectantBean>(), false);
            } else {
                registerContentObserver();
                // Earlier tasks are cancelled and detached so a stale run cannot report into this
                // load; cancelAndClear drops the task's loader reference and any pending login
                // callback.
                if (mLoadContactsTask != null) {
                    mLoadContactsTask.cancelAndClear();
                }
                if (mFilterTask != null) {
                    mFilterTask.cancelAndClear();
                }
                mLoadContactsTask = new LoadContactsTask(this);
                try {
                    AsyncTaskCompat.executeParallel(mLoadContactsTask);
                } catch (RejectedExecutionException e) {
                    notifyLoadedWithoutChange();
                }
            }
        }
    }

    @Override
    public void clear() {
        // This only stops reacting to contact changes; running tasks and the loaded flag are left
        // as they are.
        JApplication.sContext.getContentResolver().unregisterContentObserver(mContentObserver);
    }

    private static final int MESSAGE_LOAD_ON_SOURCE_CHANGE = 1234;

    @Override
    protected void handleMessage(Message msg) {
        log("handle message " + msg.what);
        switch (msg.what) {
            case MESSAGE_LOAD_ON_SOURCE_CHANGE:
                // Marking the source as changed before reloading is what lets ExpectantAllLoader
                // diff the new result against the previous one.
                setSourceChanged(true);
                ExpectantContactsLoader.this.load();
                break;
        }
    }

    // region MtcContactsPrivacy.Callback

    @Override
    public void mtcContactsPrivacyAutorized() {
        // load() also registers the observer on its authorized path; registering again here does
        // not add it twice, because registerContentObserver unregisters first.
        load();
        registerContentObserver();
        MtcContactsPrivacy.unregisterCallback(this);
    }

    // endregion

    private ContentObserver mContentObserver = new ContentObserver(mMainHandler) {
        @Override
        public void onChange(boolean selfChange) {
            // This runs on mMainHandler's thread, and each change only schedules a reload.
            requestLoadOnChange();
        }
    };

    private void registerContentObserver() {
        ContentResolver resolver = JApplication.sContext.getContentResolver();
        // Unregistering first keeps the observer registered at most once however often this runs;
        // the true flag also delivers changes on descendant uris of the contacts table.
        resolver.unregisterContentObserver(mContentObserver);
        resolver.registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true,
                mContentObserver);
    }

    private void requestLoadOnChange() {
        log("request load on change");
        // Each change drops the pending message and schedules a new one 120 ms out. Changes
        // arriving 50 ms apart therefore produce a single reload, 120 ms after the last one.
        mMainHandler.removeMessages(MESSAGE_LOAD_ON_SOURCE_CHANGE);
        mMainHandler.sendMessageDelayed(
                mMainHandler.obtainMessage(MESSAGE_LOAD_ON_SOURCE_CHANGE), 120);
    }

    private LoadContactsTask mLoadContactsTask;
    private FilterTask mFilterTask;

    private static class LoadContactsTask
            extends AsyncTask<Void, Void, Map<String, ExpectantBean>> {

        /**
         * Held weakly and nulled by cancelAndClear; callbacks fetch the loader through getLoader
         * and skip reporting when it is gone.
         */
        private WeakReference<ExpectantContactsLoader> weakLoader;

        private MtcDelegate.Callback loginCallback;

        LoadContactsTask(ExpectantContactsLoader loader) {
            weakLoader = new WeakReference<>(loader);
        }

        void cancelAndClear() {
            cancel(true);
            weakLoader = null;
            if (loginCallback != null) {
                MtcDelegate.unregisterCallback(loginCallback);
                loginCallback = null;
            }
        }

        private ExpectantContactsLoader getLoader() {
            return weakLoader != null ? weakLoader.get() : null;
        }

        @Override
        protected Map<String, ExpectantBean> doInBackground(Void... params) {
            List<ContactInfo> contactInfos = ContactsUtils.getAllContacts();
            Map<String, ExpectantBean> map = new HashMap<>();
            // Each phone uri gets one bean. When several contacts share a number, the first one
            // read keeps its name and contact id and the rest are skipped.
            for (ContactInfo contactInfo : contactInfos) {
                String uri = MtcUser.Mtc_UserFormUriX("phone", contactInfo.getNumber());
                if (!map.containsKey(uri)) {
                    ExpectantBean bean = new ExpectantBean();
                    bean.setAccountType(1);
                    bean.setAccountId(contactInfo.getNumber());
                    bean.setName(contactInfo.getName());
                    bean.setUri(uri);
                    bean.setContactId(contactInfo.getId());
                    map.put(uri, bean);
                }
            }
            return map;
        }

        @Override
        protected void onPostExecute(final Map<String, ExpectantBean> map) {
            ExpectantContactsLoader loader = getLoader();
            // Free-member mode filters the raw map without login or uid lookup; all other modes
            // need uids first.
            if (loader != null && loader.mMode == Mode.MODE_ALL_FREE_MEMBER) {
                loader.log("LoadContactsTask done");
                loader.onContactsFound(map);
            } else {
                if (!MtcDelegate.isLogined()) {
                    waitForLogin(map);
                } else {
                    findUidForLoad(map);
                }
                loader = getLoader();
                if (loader != null) {
                    loader.log("LoadContactsTask done");
                }
            }
        }

        private void waitForLogin(Map<String, ExpectantBean> map) {
            // Replacing any earlier waiting callback means one login triggers at most one lookup,
            // using the latest map.
            if (loginCallback != null) {
                MtcDelegate.unregisterCallback(loginCallback);
            }
            loginCallback = new LoginCallback(this, map);
            MtcDelegate.registerCallback(loginCallback);
        }

        private void findUidForLoad(final Map<String, ExpectantBean> map) {
            UidManager.findUid(map.values(), new UriGenerator<ExpectantBean>() {
                @Override
                public String getUri(ExpectantBean expectantBean) {
                    return expectantBean.getUri();
                }
            }, new UidManager.UidFindListener() {
                @Override
                public void onFindUidSucceeded(Map<String, String> uriUidMap) {
                    onResult(uriUidMap, map);
                }

                @Override
                public void onFindUidFailed(int error, Map<String, String> uriUidMap) {
                    // Error 3 still carries a partial uri-to-uid map and is filtered like a
                    // success. Any other error reports an empty list, flagged true only for error
                    // 1.
                    if (error == 3) {
                        onResult(uriUidMap, map);
                    } else {
                        ExpectantContactsLoader loader = getLoader();
                        if (loader != null) {
                            loader.notifyLoaded(new ArrayList<ExpectantBean>(),
                                    error == 1);
                        }
                    }
                }
            });
        }

        private void onResult(Map<String, String> uriUidMap, Map<String, ExpectantBean> map) {
            ExpectantContactsLoader loader = getLoader();
            if (loader != null) {
                loader.onContactsUidFound(uriUidMap, map);
            }
        }

        private static class LoginCallback implements MtcDelegate.Callback {

            private final WeakReference<LoadContactsTask> weakRef;
            private Map<String, ExpectantBean> map;

            LoginCallback(LoadContactsTask task, Map<String, ExpectantBean> map) {
                weakRef = new WeakReference<>(task);
                this.map = map;
            }

            @Override
            public void mtcDelegateStateChanged(int state, int statCode) {
                // Once the task has been collected, a state change does nothing.
                if (weakRef.get() == null) {
                    return;
                }
                switch (state) {
                    // logged in
                    case 16:
                        // On login the callback unregisters itself and clears the task's field, so
                        // it runs the lookup once with the map captured when contacts finished
                        // loading.
                        LoadContactsTask task = weakRef.get();
                        MtcDelegate.unregisterCallback(this);
                        task.loginCallback = null;
                        task.findUidForLoad(map);
                        break;
                }
            }

            @Override
            public void mtcDelegateNetChanged(int netType, int netSubType) {

            }
        }
    }

    /**
     * Not-friend mode uses FilterNotFriendTask, while all and all-no-friend share FilterAllTask,
     * passing true only for the no-friend variant. When no task is set, an empty list is reported.
     */
    private void onContactsUidFound(Map<String, String> uriUidMap, Map<String, ExpectantBean> map) {
        switch (mMode) {
            case MODE_NOT_FRIEND:
                mFilterTask = new FilterNotFriendTask(this, uriUidMap, map);
                break;
            case MODE_ALL:
                mFilterTask = new FilterAllTask(this, uriUidMap, map, false);
                break;
            case MODE_ALL_NO_FRIEND:
                mFilterTask = new FilterAllTask(this, uriUidMap, map, true);
                break;
        }
        if (mFilterTask != null) {
            try {
                AsyncTaskCompat.executeParallel(mFilterTask);
            } catch (RejectedExecutionException e) {
                notifyLoadedWithoutChange();
            }
        } else {
            notifyLoaded(new ArrayList<ExpectantBean>(), false);
        }
    }

    /**
     * Here only free-member mode builds a task: FilterAllFreeMemberTask over the contact map,
     * without uids.
     */
    private void onContactsFound(Map<String, ExpectantBean> map) {
        if (mMode == Mode.MODE_ALL_FREE_MEMBER) {
            mFilterTask = new FilterAllFreeMemberTask(this, map);
        }
        if (mFilterTask != null) {
            try {
                AsyncTaskCompat.executeParallel(mFilterTask);
            } catch (RejectedExecutionException e) {
                notifyLoadedWithoutChange();
            }
        } else {
            notifyLoaded(new ArrayList<ExpectantBean>(), false);
        }
    }

    @Override
    protected void log(String msg) {
        // The mode in every log line tells the four singletons apart, since they share one getId
        // value.
        super.log("ContactsLoader: " + mMode + ": " + msg);
    }

}
