/*
 * Turns IM notifications, delivered as local broadcasts, into system notifications and calls on
 * registered Callback objects. init must run first: it stores the context and NavigateManager that
 * later methods use, sets the starting notification id, and creates each receiver only once, so
 * repeated init calls do not register duplicates. The text and info receivers parse the "info"
 * extra into an MtcImResult, post a notification titled with the sender or group while the app is
 * in the background, then pass the result to every callback. The send-state receivers only forward
 * a SEND_STATE value. The class also builds the display-name JSON payloads used with IM calls.
 */
package com.cyvabex.ui;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.zenrimex.cyvabex.JApplication;
import com.zenrimex.model.ServerGroup;
import com.zenrimex.mtc.MtcLog;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcIm;
import com.cyvabex.cloud.lemon.MtcUeDb;
import com.cyvabex.cloud.lemon.MtcUser;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MtcImDelegate {

    public interface Callback {

        void mtcImDelegateSendState(int sendState);

        void mtcImDelegateTextReceived(MtcImResult result);

        void mtcImDelegateInfoReceived(MtcImResult result);

    }

    public static final String KEY_SHARE_DISPLAY_NAME = "ShareDisplayName";

    public static final String KEY_SHARE_URI = "ShareUri";

    public static final String INFO_TYPE_SHARE_NAME_CARD = "ShareNameCard";

    public static final String INFO_TYPE_FRIEND_REQUEST = "FriendRequest";

    public static final String INFO_TYPE_FRIEND_REMOVE = "FriendRemove";

    public static final String INFO_TYPE_FRIEND_RESPONSES = "FriendResponses";

    public static final String INFO_TYPE_GROUP_IM = "GroupImInfoType";

    public static final String INFO_TYPE_REGISTERED = "Registered";

    /**
     * Lists four of the info type constants above; FriendRemove and FriendResponses are not
     * included.
     */
    public static final String[] INFO_TYPES = {
            INFO_TYPE_REGISTERED,
            INFO_TYPE_SHARE_NAME_CARD,
            INFO_TYPE_FRIEND_REQUEST,
            INFO_TYPE_GROUP_IM,
    };

    /**
     * These values are what Callback.mtcImDelegateSendState receives.
     */
    public static final int SEND_STATE_OK = 0;

    public static final int SEND_STATE_SENDING = 1;

    public static final int SEND_STATE_FAILED = 2;

    private static final String TAG = MtcImDelegate.class.getSimpleName();

    private static Context sContext;

    private static NavigateManager sNavigateManager;

    /**
     * Bound to the looper of the thread that first loads this class; registerCallback and
     * unregisterCallback apply their changes there.
     */
    private static Handler sHandler = new Handler();

    private static BroadcastReceiver sMtcImSendOkReceiver;

    private static BroadcastReceiver sMtcImSendFailedReceiver;

    private static BroadcastReceiver sMtcImSendingReceiver;

    private static BroadcastReceiver sMtcImTextReceiver;

    private static BroadcastReceiver sMtcImInfoReceiver;

    /**
     * Shared by the three notify methods, which call callbacks in the order they were added.
     */
    private static ArrayList<Callback> sCallbacks = new ArrayList<MtcImDelegate.Callback>();

    /**
     * Every id posted so far, in order. Entries are never removed; clearNotification walks only
     * the part from sNotifyIdClearIndex onward.
     */
    private static ArrayList<Integer> mNotifyIds = new ArrayList<Integer>();

    /**
     * Index of the first id in mNotifyIds that has not yet been cancelled.
     */
    private static int sNotifyIdClearIndex = 0;

    /**
     * Next id for a posted notification. It starts at the notify_im resource value and grows by
     * one per post, so with a value of 100 the first two messages get 100 and 101 and the second
     * does not replace the first.
     */
    private static int sNotifyId = 0;

    public static void init(Context context, NavigateManager navigateManager) {
        log("init");
        sContext = context;
        sNavigateManager = navigateManager;
        // Each init resets the counter to the resource value, while mNotifyIds keeps the earlier
        // ids.
        sNotifyId = sContext.getResources().getInteger(R.integer.notify_im);

        // The manager comes from the application context, so the registrations are not tied to the
        // context passed in.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context.getApplicationContext());
        // The fields are never cleared here, so these null checks make each receiver a one-time
        // registration for the life of the process.
        if (sMtcImSendOkReceiver == null) {
            sMtcImSendOkReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    log("message send ok");
                    notifySendState(SEND_STATE_OK);
                }
            };
            IntentFilter ifilter = new IntentFilter("MtcImSendTextOkNotification");
            manager.registerReceiver(sMtcImSendOkReceiver, ifilter);
        }
        if (sMtcImSendFailedReceiver == null) {
            sMtcImSendFailedReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    log("message send failed");
                    notifySendState(SEND_STATE_FAILED);
                }
            };
            IntentFilter ifilter = new IntentFilter("MtcImSendTextDidFailNotification");
            manager.registerReceiver(sMtcImSendFailedReceiver, ifilter);
        }
        if (sMtcImSendingReceiver == null) {
            sMtcImSendingReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    log("message sending");
                    notifySendState(SEND_STATE_SENDING);
                }
            };
        }
        if (sMtcImTextReceiver == null) {
            sMtcImTextReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    log("receive text message");
                    String info = intent.getStringExtra("info");
                    MtcImResult result = new MtcImResult(info);
                    // Category "2" is treated as a group message: the label goes where the user
                    // URI would, and it is looked up as a group id. Other categories use the
                    // sender's user URI.
                    if (TextUtils.equals(result.category, "2")) {
                        messageNotification(context, result.senderUid,
                                result.displayName, result.text, result.label, true);
                    } else {
                        messageNotification(context, result.senderUid,
                                result.displayName, result.text, result.userUri, false);
                    }

                    notifyTextReceived(result);
                }
            };
            IntentFilter ifilter = new IntentFilter("MtcImTextDidReceiveNotification");
            manager.registerReceiver(sMtcImTextReceiver, ifilter);
        }
        if (sMtcImInfoReceiver == null) {
            sMtcImInfoReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    log("receive info message");
                    String info = intent.getStringExtra("info");
                    MtcImResult result = new MtcImResult(info);

                    // Multi-call join and leave are checked before category and are always shown
                    // as group messages with fixed resource text. Every other info message is
                    // shown as a sent file.
                    if (TextUtils.equals(result.infoType, "MessageTypeJoinMultiCall")) {
                        messageNotification(context, result.senderUid,
                                result.displayName, context.getString(R.string.join_multi_call),
                                result.label, true);
                    } else if (TextUtils.equals(result.infoType, "MessageTypeLeaveMultiCall")) {
                        messageNotification(context, result.senderUid,
                                result.displayName, context.getString(R.string.leave_multi_call),
                                result.label, true);
                    } else if (TextUtils.equals(result.category, "2")) {
                        messageNotification(context, result.senderUid,
                                result.displayName, context.getString(R.string.send_a_file), result.label, true);
                    } else {
                        messageNotification(context, result.senderUid,
                                result.displayName, context.getString(R.string.send_a_file), result.userUri, false);
                    }

                    notifyInfoReceived(result);
                }
            };
            IntentFilter ifilter = new IntentFilter("MtcImInfoDidReceiveNotification");
            manager.registerReceiver(sMtcImInfoReceiver, ifilter);
        }
    }

    public static int sendInfo(int cookie, String userData, String infoType, String text) {
        // The last argument is always null here, and the result of Mtc_ImSendInfo is returned
        // unchanged.
        return MtcIm.Mtc_ImSendInfo(cookie, userData, infoType, text, null);
    }

    /**
     * The title starts as displayName but is replaced in both branches. For a direct message it
     * becomes the id from userUri, or the name known for senderUid if there is one. For a group it
     * becomes the group name or a fixed fallback, and the text gets a sender prefix: sender "Ann"
     * with text "hi" gives "Ann:hi".
     */
    private static String messageNotification(Context context,
                                              String senderUid, String displayName, String text,
                                              String userUri, boolean isGroup) {
        String name = displayName;

        if (!isGroup) {
            name = MtcUser.Mtc_UserGetId(userUri);

            String tempName = MtcUtils.getNameByUid(senderUid);
            if (!TextUtils.isEmpty(tempName)) {
                name = tempName;
            }

            postNotification(context, name, text, null);
        } else {
            ServerGroup serverGroup = MtcUtils.getGroupById(userUri);
            name = serverGroup != null ? serverGroup.getName() : "未知群组";

            String subTile = MtcUtils.getNameByUid(senderUid, serverGroup);
            text = subTile + ":" + text;
            postNotification(context, name, text, null);
        }

        return name;
    }

    /**
     * True when no call is in progress and the UI is either not resumed or behind the keyguard.
     * postNotification uses the no-argument form instead.
     */
    private static boolean shouldPostNotification(Context context) {
        KeyguardManager mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

        if (!MtcCallDelegate.isCalling() &&
                (!sNavigateManager.isResumed() || mKeyguardManager.inKeyguardRestrictedInputMode())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gates postNotification: notifications appear only while JApplication reports the app as in
     * the background.
     */
    private static boolean shouldPostNotification() {
        return JApplication.isBackground();
    }

    private static void postNotification(Context context, String tile, String subText, Bitmap senderHead) {
        if (shouldPostNotification()) {
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
            mBuilder.setContentTitle(tile);
            mBuilder.setContentText(subText);
            mBuilder.setDefaults(Notification.DEFAULT_ALL);
            mBuilder.setPriority(Notification.PRIORITY_HIGH);
            mBuilder.setAutoCancel(true);
            mBuilder.setLargeIcon(senderHead == null ? MtcUtils.getLaunchIconBitmap() : senderHead);
            // Lollipop and newer get a different small icon and the theme color; older versions
            // use the plain notify icon.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mBuilder.setSmallIcon(R.drawable.ic_call_missed_white);
                mBuilder.setColor(MtcThemeColor.getThemeColor());
            } else {
                mBuilder.setSmallIcon(R.drawable.ic_notify_icon);
            }
            Intent notifyIntent = sNavigateManager.getMainIntent(context);
            // Every notification uses request code 0 with FLAG_UPDATE_CURRENT, so they share one
            // PendingIntent whose extras follow the latest main intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(pendingIntent);
            NotificationManager mNotificationManager =
                    (NotificationManager) sContext.getSystemService(Context.NOTIFICATION_SERVICE);
            int notifyId = sNotifyId;
            mNotificationManager.notify(notifyId, mBuilder.build());
            // The id is recorded before the counter advances, so clearNotification cancels exactly
            // the ids that were posted.
            mNotifyIds.add(notifyId);
            sNotifyId++;
        }
    }

    public static void clearNotification() {
        NotificationManager mNotificationManager =
                (NotificationManager) sContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // Ids cancelled earlier are skipped. After the loop the index equals the list size, so a
        // second call with no new posts cancels nothing.
        for (int i = sNotifyIdClearIndex; i < mNotifyIds.size(); i++) {
            mNotificationManager.cancel(mNotifyIds.get(i));
            sNotifyIdClearIndex++;
        }
    }

    /**
     * The contains check drops duplicates. Because the change is posted to sHandler, the callback
     * is not yet in the list when this method returns.
     */
    public static void registerCallback(final Callback c) {
        sHandler.post(new Runnable() {

            @Override
            public void run() {
                if (!sCallbacks.contains(c)) {
                    sCallbacks.add(c);
                }
            }
        });
    }

    public static void unregisterCallback(final Callback c) {
        sHandler.post(new Runnable() {

            @Override
            public void run() {
                // Removing an absent callback does nothing, so unregistering twice is harmless.
                if (sCallbacks.contains(c)) {
                    sCallbacks.remove(c);
                }
            }
        });
    }

    /**
     * The name starts empty, so the phone number from MtcUeDb is used only when the id type is 1.
     * A null phone or any other id type gives "". The output has the form
     * {"MtcImDisplayNameKey":"<name>"}.
     */
    public static String getImInfoJsonString() {
        String name = "";

        if (TextUtils.isEmpty(name) &&
                MtcUeDb.Mtc_UeDbGetIdType() == 1) {
            name = MtcUeDb.Mtc_UeDbGetPhone();
        }

        name = name == null ? "" : name;

        JSONObject jObject = new JSONObject();
        try {
            jObject.put("MtcImDisplayNameKey", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jObject.toString();
    }


    public static String getConvImInfoJsonString(String userUri) {
        String name = "";

        if (TextUtils.isEmpty(name) &&
                MtcUeDb.Mtc_UeDbGetIdType() == 1) {
            name = MtcUeDb.Mtc_UeDbGetPhone();
        }

        name = name == null ? "" : name;

        JSONObject jObject = new JSONObject();
        try {
            jObject.put("MtcImDisplayNameKey", name);
            // With org.json, putting a null value removes the key, so a null userUri leaves only
            // the display name.
            jObject.put("MtcImUserDataKey", userUri);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jObject.toString();
    }


    public static void refresh() {
        if (MtcDelegate.isLogined()) {
            // Skipped when not logged in; cookie 0 is passed.
            MtcIm.Mtc_ImRefresh(0);
        }
    }

    private static void notifySendState(int sendState) {
        for (Callback c : sCallbacks) {
            c.mtcImDelegateSendState(sendState);
        }
    }

    private static void notifyTextReceived(MtcImResult r) {
        for (Callback c : sCallbacks) {
            c.mtcImDelegateTextReceived(r);
        }
    }

    private static void notifyInfoReceived(MtcImResult r) {
        for (Callback c : sCallbacks) {
            c.mtcImDelegateInfoReceived(r);
        }
    }

    private static void log(String msg) {
        MtcLog.log(TAG, msg);
    }

}
