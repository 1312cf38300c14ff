/*
 * Static helpers for missed-call notifications, plus a process-wide auto-mark-as-read flag.
 * postNewNotification reads unread call logs from the caller's Realm and skips users marked
 * blocked. It joins one display name for each distinct user and counts every log that is not
 * blocked. It then picks the title and ticker layout by how many distinct users remain.
 */
package com.zenrimex.cyvabex.calllog;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.zenrimex.cyvabex.JApplication;
import com.zenrimex.model.CallLog;
import com.zenrimex.model.RealmBlockFriend;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcUser;

import io.realm.Realm;

import java.util.HashSet;
import java.util.List;

public class NewCallLog {
    /**
     * Volatile, so a value set on one thread is seen by reads on another.
     */
    private static volatile boolean sAutoMarkAsRead = false;

    public static void setAutoMarkAsRead(boolean bAutoMarkAsRead) {
        NewCallLog.sAutoMarkAsRead = bAutoMarkAsRead;
    }

    public static boolean isAutoMarkAsRead() {
        return sAutoMarkAsRead;
    }

    private static void postNotification(Bitmap avatar, String bigContentTitle, String contentTitle,
            String tickerdefaut) {
    }

    /**
     * Cancels the notification whose id is the integer resource notify_missed.
     */
    static void cancelNotification() {
        Context context = JApplication.sContext;
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(context.getResources().getInteger(R.integer.notify_missed));
    }

    /**
     * The Realm belongs to the caller and must be open; it is not closed here.
     */
    static void postNewNotification(Realm realm) {
        List<CallLog> unreadMissedCallLog = realm.where(CallLog.class)
                .equalTo("read", false)
                .findAll();
        // No unread rows means no notification; if every row is from a blocked user, set stays
        // empty and neither branch below posts.
        if (unreadMissedCallLog.size() == 0) {
            return;
        }
        int count = 0;
        HashSet<String> set = new HashSet<>();
        StringBuilder sb = new StringBuilder();
        for (CallLog log : unreadMissedCallLog) {
            RealmBlockFriend bf = realm.where(RealmBlockFriend.class)
                    .equalTo("type", MtcUser.Mtc_UserTypeS2t(log.getAccountType()))
                    .equalTo("id", log.getAccountId())
                    .findFirst();
            if (bf != null && bf.isBlock()) {
                continue;
            }
            String userUri = MtcUser.Mtc_UserFormUriX(log.getAccountType(), log.getAccountId());
            // add returns false for a user already seen, so each name appears once while count
            // still grows. Two logs from A and one from B give "A, B" with count 3.
            if (set.add(userUri)) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(CallLogUtils.getDisplayName(realm, log));
            }
            count++;
        }

        Context context = JApplication.sContext;
        // With one user the names form the title and the ticker is the count, such as "2" plus
        // missed_calls. With several users the count becomes the title and the joined names become
        // the content.
        if (set.size() == 1) {
            String ticker = count + context.getString(count > 1 ? R.string.missed_calls : R.string.missed_call);
            postNotification(null, sb.toString(), ticker, ticker);
        } else if (set.size() > 1) {
            String bigTicker = count + context.getString(R.string.missed_calls);
            postNotification(null, bigTicker, sb.toString(), bigTicker);
        }
    }
}
