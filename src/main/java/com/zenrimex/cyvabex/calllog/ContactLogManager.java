/*
 * Keeps one shared Realm instance and uses it to store, update and query ContactLog records. init
 * must run before any other method, because sRealm is null until then. Calling init again closes
 * the old instance and opens a new one. Realm instances are tied to the thread that opened them,
 * so every call must come from the thread that last ran init.
 */
package com.zenrimex.cyvabex.calllog;

import android.support.annotation.NonNull;

import com.zenrimex.model.ContactLog;
import com.zenrimex.mtc.MtcLog;
import com.zenrimex.realm.RealmHelper;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public class ContactLogManager {

    private static final String TAG = ContactLogManager.class.getSimpleName();

    private static Realm sRealm;

    public static void init() {
        log("ContactLogManager init");
        if (sRealm != null) {
            sRealm.close();
        }
        sRealm = RealmHelper.getInstance();
    }

    /**
     * Only unmanaged objects are accepted. The returned object is the managed copy inside Realm,
     * and later updates such as setLogSendOk need that copy, not the argument.
     */
    public static ContactLog save(@NonNull ContactLog contactLog) {
        log("saveLog start");
        if (contactLog.isManaged()) {
            throw new IllegalArgumentException("Contact log save must be un-managed");
        }
        sRealm.beginTransaction();
        final ContactLog managedContactLog = sRealm.copyToRealm(contactLog);
        sRealm.commitTransaction();
        log("saveLog end");
        return managedContactLog;
    }

    /**
     * A null log is ignored. An unmanaged object is rejected, because changes to it would not be
     * stored in Realm.
     */
    public static void setLogSendOk(final ContactLog contactLog) {
        if (contactLog != null) {
            if (!contactLog.isManaged()) {
                throw new IllegalArgumentException("Contact log save must be managed");
            }
            sRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Sent
                    contactLog.setState(1);
                }
            });
        }
    }

    public static void setLogSendFailed(final ContactLog contactLog) {
        if (contactLog != null) {
            if (!contactLog.isManaged()) {
                throw new IllegalArgumentException("Contact log save must be managed");
            }
            sRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Send failed
                    contactLog.setState(3);
                }
            });
        }
    }

    private static void log(String msg) {
        MtcLog.log(TAG, msg);
    }

    public static ContactLog getLastLog(String uid) {
        // The newest log by time; null if nothing matches.
        RealmResults<ContactLog> logs = sRealm.where(ContactLog.class).equalTo("uid", uid).findAllSorted("time", Sort.DESCENDING);
        return logs.isEmpty() ? null : logs.first();
    }

    public static ContactLog getLog(String imdnId) {
        return sRealm.where(ContactLog.class).equalTo("imdnId", imdnId).findFirst();
    }

    /**
     * Marks every log for the uid as read in a single transaction; a uid with no logs commits an
     * empty transaction.
     */
    public static void markContactLogsAsRead(final String uid) {
        sRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<ContactLog> contactLogs  = sRealm.where(ContactLog.class).equalTo("uid", uid).findAll();
                for (ContactLog contactLog : contactLogs) {
                    contactLog.setRead(true);
                }
            }
        });
    }

    /**
     * Marks at most one log, the first whose imdnId matches; if there is no match it does nothing.
     */
    public static void markContactLogAsRead(final String imdnId) {
        sRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                ContactLog contactLog = sRealm.where(ContactLog.class).equalTo("imdnId", imdnId).findFirst();
                if (contactLog != null) {
                    contactLog.setRead(true);
                }
            }
        });
    }

    /**
     * Counts unread logs for one uid without loading them.
     */
    public static long getUnreadCount(String uid) {
        return sRealm.where(ContactLog.class).equalTo("uid", uid).equalTo("isRead", false).count();
    }

    /**
     * Counts unread logs with orgType 2 across all uids.
     */
    public static long getAllGroupUnreadCount() {
        return sRealm.where(ContactLog.class).equalTo("isRead", false).equalTo("orgType", 2).count();
    }
}
