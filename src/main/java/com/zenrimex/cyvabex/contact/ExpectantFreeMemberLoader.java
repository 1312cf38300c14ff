/*
 * Loads free members from the local Realm store as ExpectantBean lists. load() starts an async
 * query for BuddyInfo rows with source 1 sorted by sortKey. Its change listener fires when the
 * results arrive and again whenever those rows change, rebuilding a map of one bean per phone uri
 * each time. The map then waits for login or goes to UidManager for uids, after which a
 * FilterAllTask filters and reports it. mRealm, mFreeMembers, mLoginCallback and mFilterTask are
 * replaced on each load and released by clear().
 */
package com.zenrimex.cyvabex.contact;

import android.support.annotation.NonNull;
import android.support.v4.os.AsyncTaskCompat;

import com.zenrimex.cyvabex.friend.UidManager;
import com.zenrimex.cyvabex.friend.UriGenerator;
import com.zenrimex.model.BuddyInfo;
import com.zenrimex.model.ExpectantBean;
import com.zenrimex.realm.RealmHelper;
import com.zenrimex.utils.StringUtils;
import com.cyvabex.cloud.lemon.MtcUser;
import com.cyvabex.ui.MtcDelegate;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;

public class ExpectantFreeMemberLoader extends ExpectantLoader {

    private static volatile ExpectantFreeMemberLoader sFreeMemberLoaderInatance;

    /**
     * Lazy singleton using double-checked locking on a volatile field.
     */
    public static ExpectantFreeMemberLoader getFreeMembersLoader() {
        if (sFreeMemberLoaderInatance == null) {
            synchronized (ExpectantFreeMemberLoader.class) {
                if (sFreeMemberLoaderInatance == null) {
                    sFreeMemberLoaderInatance = new ExpectantFreeMemberLoader();
                }
            }
        }
        return sFreeMemberLoaderInatance;
    }

    private Realm mRealm;
    private RealmResults<BuddyInfo> mFreeMembers;
    private LoginCallback mLoginCallback;
    private FilterTask mFilterTask;

    @Override
    public String getId() {
        return "ExpectantFreeMemberLoader";
    }

    @Override
    public void load() {
        log("load");
        // Runs only when no load is in progress. The earlier Realm is released first, detaching
        // the old listener so two queries never feed results at once.
        if (isLoaded()) {
            setLoaded(false);
            if (mFilterTask != null) {
                mFilterTask.cancelAndClear();
            }
            releaseRealm();
            mRealm = RealmHelper.getInstance();
            // findAllSortedAsync returns at once; rows are read only in the listener, after the
            // query completes.
            final RealmResults<BuddyInfo> freeMembers = mRealm.where(BuddyInfo.class)
                    .equalTo("source", Integer.valueOf(1))
                    .findAllSortedAsync("sortKey", Sort.ASCENDING);
            mFreeMembers = freeMembers;
            freeMembers.addChangeListener(new RealmChangeListener<RealmResults<BuddyInfo>>() {
                @Override
                public void onChange(@NonNull RealmResults<BuddyInfo> buddyInfos) {
                    Map<String, ExpectantBean> map = new HashMap<>();
                    // Reads the captured results, the same object the listener is attached to, so
                    // each change rebuilds the whole map from the current rows.
                    for (BuddyInfo info : freeMembers) {
                        // The uri is built from the formatted number, and rows whose formatted
                        // numbers give the same uri collapse into one bean, the first in sortKey
                        // order.
                        String number = Utils.formatNumber(info.getPhone());
                        String uri = MtcUser.Mtc_UserFormUriX("phone", number);
                        if (!map.containsKey(uri)) {
                            ExpectantBean bean = new ExpectantBean();
                            bean.setFreeMember(true);
                            bean.setUri(uri);
                            bean.setAccountType(1);
                            bean.setAccountId(number);
                            // contact id and name
                            ContactInfo contactInfo = ContactsUtils.getContactInfoByNumber(number);
                            if (contactInfo != null) {
                                bean.setContactId(contactInfo.getId());
                            }
                            // The bean takes the stored name if there is one, else the phone-book
                            // contact's name, else the raw, unformatted phone value.
                            if (!StringUtils.isEmpty(info.getName())) {
                                bean.setName(info.getName());
                            } else if (contactInfo != null) {
                                bean.setName(contactInfo.getName());
                            } else {
                                bean.setName(info.getPhone());
                            }
                            map.put(uri, bean);
                        }
                    }
                    // Before login, the newest map replaces any waiting callback, so only the
                    // latest rows are looked up after login. Once logged in, any waiting callback
                    // is dropped so it cannot run a second lookup with an older map.
                    if (!MtcDelegate.isLogined()) {
                        if (mLoginCallback != null) {
                            MtcDelegate.unregisterCallback(mLoginCallback);
                        }
                        mLoginCallback = new LoginCallback(ExpectantFreeMemberLoader.this, map);
                        MtcDelegate.registerCallback(mLoginCallback);
                    } else {
                        if (mLoginCallback != null) {
                            MtcDelegate.unregisterCallback(mLoginCallback);
                            mLoginCallback = null;
                        }
                        findUidForLoad(map);
                    }
                }
            });
        }
    }

    @Override
    public void clear() {
        if (mLoginCallback != null) {
            MtcDelegate.unregisterCallback(mLoginCallback);
            mLoginCallback = null;
        }
        releaseRealm();
        if (mFilterTask != null) {
            mFilterTask.cancelAndClear();
        }
        // Setting the flag back to true lets the next load() pass its in-progress check.
        setLoaded(true);
    }

    /**
     * The Realm instance is shared per thread and counted, so closing it does not stop the results
     * listener while others hold it: the listener is removed, and the fields are cleared so that
     * this loader gives its instance back only once.
     */
    private void releaseRealm() {
        if (mFreeMembers != null) {
            mFreeMembers.removeAllChangeListeners();
            mFreeMembers = null;
        }
        if (mRealm != null) {
            mRealm.removeAllChangeListeners();
            mRealm.close();
            mRealm = null;
        }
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
                // Error 3 still filters with the partial uid map; other errors report an empty
                // list, flagged true only for error 1.
                if (error == 3) {
                    onResult(uriUidMap, map);
                } else {
                    notifyLoaded(new ArrayList<ExpectantBean>(),
                            error == 1);
                }
            }
        });
    }

    private void onResult(Map<String, String> uriUidMap, Map<String, ExpectantBean> map) {
        // Any filter still running from an earlier change is cancelled, so only the newest map
        // reports.
        if (mFilterTask != null) {
            mFilterTask.cancelAndClear();
        }
        // This is the same filter as the contacts loader's all mode, with false as the last flag.
        mFilterTask = new FilterAllTask(this, uriUidMap, map, false);
        try {
            AsyncTaskCompat.executeParallel(mFilterTask);
        } catch (RejectedExecutionException e) {
            notifyLoadedWithoutChange();
        }
    }

    private final static class LoginCallback implements MtcDelegate.Callback {

        private final WeakReference<ExpectantFreeMemberLoader> weakLader;
        private Map<String, ExpectantBean> map;

        LoginCallback(ExpectantFreeMemberLoader loader, Map<String, ExpectantBean> map) {
            weakLader = new WeakReference<>(loader);
            this.map = map;
        }

        @Override
        public void mtcDelegateStateChanged(int state, int statCode) {
            // Nothing happens once the loader has been collected.
            if (weakLader.get() == null) {
                return;
            }
            switch (state) {
                // logged in
                case 16:
                    // Used once: a later login must not repeat the lookup with this old map.
                    ExpectantFreeMemberLoader loader = weakLader.get();
                    MtcDelegate.unregisterCallback(this);
                    // The loader's field is cleared only if it still points here. A newer
                    // callback, registered after a later change, must stay referenced so clear()
                    // can unregister it.
                    if (loader.mLoginCallback == this) {
                        loader.mLoginCallback = null;
                    }
                    loader.findUidForLoad(map);
                    break;
            }
        }

        @Override
        public void mtcDelegateNetChanged(int netType, int netSubType) {

        }
    }

}
