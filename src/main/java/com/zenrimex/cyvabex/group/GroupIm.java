/*
 * Sends and receives group update notices as IM info messages tagged GroupImInfoType, whose body
 * is an Info payload serialised to JSON with the update type, group id and member uids. Sending
 * first saves an outgoing ContactLog for some update types. It then registers a one-shot MtcNotify
 * callback whose cookie travels with the send, and marks that log ok or failed when the result
 * comes back. Receiving runs through one delegate callback, registered only while at least one
 * ReceiveListener is present; matching messages are logged and then handed to every listener.
 * postNotification turns a saved log into a system notification and needs init to have supplied
 * the NavigateManager first.
 */
package com.zenrimex.cyvabex.group;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.zenrimex.cyvabex.JApplication;
import com.zenrimex.cyvabex.calllog.ContactLogManager;
import com.zenrimex.model.ContactLog;
import com.zenrimex.model.GroupMember;
import com.zenrimex.model.ServerGroup;
import com.zenrimex.mtc.MtcLog;
import com.zenrimex.mtc.MtcNotify;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcConstants;
import com.cyvabex.cloud.lemon.MtcUe;
import com.cyvabex.ui.MtcImDelegate;
import com.cyvabex.ui.MtcImResult;
import com.cyvabex.ui.MtcThemeColor;
import com.cyvabex.ui.MtcUtils;
import com.cyvabex.ui.NavigateManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupIm {
    /**
     * Tag put on every outgoing info message and the only info type the incoming callback accepts.
     */
    public static final String INFO_TYPE = "GroupImInfoType";
    public static final String KEY_UPDATE_TYPE = "GroupUpdateType";
    public static final String KEY_USER_UIDS = "Uids";
    public static final String KEY_GROUP_ID = "GroupId";

    private static final String TAG = GroupIm.class.getSimpleName();

    /**
     * Codes stored under GroupUpdateType in the payload; 0 is also what a payload lacking that key
     * reads back as through optInt.
     */
    public static final int UPDATE_TYPE_UNKNOWN = 0;
    public static final int UPDATE_TYPE_GROUP_CREATE = 1;
    public static final int UPDATE_TYPE_GROUP_UPDATE = 2;
    public static final int UPDATE_TYPE_GROUP_REMOVE = 3;
    public static final int UPDATE_TYPE_GROUP_MEMBER_INVITE = 4;
    public static final int UPDATE_TYPE_GROUP_MEMBER_LEAVE = 5;
    public static final int UPDATE_TYPE_GROUP_MEMBER_UPDATE = 6;
    public static final int UPDATE_TYPE_MEETING_INVITE = 7;
    public static final int UPDATE_TYPE_MEETING_DISMISS = 8;

    /**
     * Only these three types get a ContactLog, both when sending and when receiving; all other
     * types travel without one.
     */
    public static final HashSet<Integer> WRITE_REALM_UPDATE_TYPES = new HashSet<>(
            Arrays.asList(UPDATE_TYPE_GROUP_CREATE, UPDATE_TYPE_GROUP_MEMBER_INVITE, UPDATE_TYPE_MEETING_INVITE));

    /**
     * Only info messages are handled, and only those tagged INFO_TYPE; the send-state and text
     * callbacks do nothing.
     */
    private static final MtcImDelegate.Callback IM_CALLBACK = new MtcImDelegate.Callback() {
        @Override
        public void mtcImDelegateSendState(int result) {

        }

        @Override
        public void mtcImDelegateTextReceived(MtcImResult imResult) {

        }

        @Override
        public void mtcImDelegateInfoReceived(MtcImResult imResult) {
            if (TextUtils.equals(imResult.infoType, INFO_TYPE)) {
                notifyGroupImReceived(imResult);
            }
        }
    };

    private static NavigateManager sNavigateManager;

    private static final List<ReceiveListener> sReceiveListeners = new ArrayList<>();
    /**
     * When true, postNotification posts even while the app is in the foreground; it starts as
     * true.
     */
    private static boolean sShowNotificationOnForground = true;

    public interface ReceiveListener {
        void onReceive(MtcImResult imResult);
    }

    public interface SendListener {
        void onSendResult(boolean success);
    }

    public static void init(NavigateManager navigateManager) {
        sNavigateManager = navigateManager;
    }

    /**
     * The delegate callback is registered only when the list goes from empty to one entry, so
     * adding many listeners registers it once. A listener added twice is stored twice and notified
     * twice.
     */
    public static void addReceiveListener(ReceiveListener receiveListener) {
        if (sReceiveListeners.isEmpty()) {
            MtcImDelegate.registerCallback(IM_CALLBACK);
        }
        sReceiveListeners.add(receiveListener);
    }

    /**
     * List.remove drops only the first matching entry; the delegate callback is unregistered only
     * once the list is empty.
     */
    public static void removeReceiveListener(ReceiveListener receiveListener) {
        sReceiveListeners.remove(receiveListener);
        if (sReceiveListeners.isEmpty()) {
            MtcImDelegate.unregisterCallback(IM_CALLBACK);
        }
    }

    public static void setShowNotificationOnForeground(boolean showNotificationOnForground) {
        sShowNotificationOnForground = showNotificationOnForground;
    }

    /**
     * Members are reduced to their uids in iteration order; an empty collection takes the
     * two-argument path, which sends an empty uid list with no SendListener.
     */
    public static void sendInfo(String groupId, int updateType, @NonNull Collection<GroupMember> groupMembers) {
        if (!groupMembers.isEmpty()) {
            List<String> uids = new ArrayList<>();
            for (GroupMember gm : groupMembers) {
                uids.add(gm.getUid());
            }
            sendInfo(groupId, updateType, uids, null);
        } else {
            sendInfo(groupId, updateType);
        }
    }

    public static void sendInfo(String groupId, int updateType) {
        sendInfo(groupId, updateType, new ArrayList<String>(0), null);
    }

    public static void sendInfo(String groupId, int updateType, final SendListener sendListener) {
        sendInfo(groupId, updateType, new ArrayList<String>(0), sendListener);
    }

    /**
     * groupId must not be null, or checkNotNull throws before anything is saved or sent. The
     * outgoing log is saved before sending, so a logged type has its log even when the send fails.
     * For other types managed is null, and that null is what reaches ContactLogManager.
     */
    public static void sendInfo(String groupId, int updateType, @NonNull List<String> uids, final SendListener sendListener) {
        groupId = Preconditions.checkNotNull(groupId);
        Info info = new Info(updateType, groupId, uids);
        final ContactLog managed = saveOutgoingLog(groupId, updateType, uids);
        // One-shot: after any notification reaches it, including names other than the two handled,
        // the callback removes itself by its cookie.
        final MtcNotify.Callback callback = new MtcNotify.Callback() {
            @Override
            public void mtcNotified(String name, int cookie, String param) {
                if ("MtcImSendInfoOkNotification".equals(name)) {
                    ContactLogManager.setLogSendOk(managed);
                    if (sendListener != null) {
                        sendListener.onSendResult(true);
                    }
                } else if ("MtcImSendInfoDidFailNotification".equals(name)) {
                    ContactLogManager.setLogSendFailed(managed);
                    if (sendListener != null) {
                        sendListener.onSendResult(false);
                    }
                }
                MtcNotify.removeCallback(cookie, this);
            }
        };
        // The cookie passed to MtcImDelegate.sendInfo is what routes the later Ok or DidFail
        // notification to this callback.
        int cookie = MtcNotify.addCallback(callback);
        // If the send call itself does not return ZOK, the callback is removed, the saved log is
        // marked failed and the listener hears false at once.
        int r = MtcImDelegate.sendInfo(cookie, groupId, INFO_TYPE, info.toJSONObject().toString());
        if (r != MtcConstants.ZOK) {
            MtcNotify.removeCallback(cookie, callback);
            ContactLogManager.setLogSendFailed(managed);
            if (sendListener != null) {
                sendListener.onSendResult(false);
            }
        }
    }

    /**
     * The incoming log is saved first; listeners are then called in the order they were added.
     */
    private static void notifyGroupImReceived(MtcImResult mr) {
        saveIncomingLog(mr);
        for (ReceiveListener receiveListener : sReceiveListeners) {
            receiveListener.onReceive(mr);
        }
    }

    /**
     * Saves a log only when the payload's type is one of the three logged types and the sender is
     * not the current user's uid; otherwise it returns null. For example, a type 4 payload from
     * another user is saved, while a type 2 payload, or a type 4 from oneself, is not. The message
     * label becomes the log uid, and the raw payload string is stored as content.
     */
    private static ContactLog saveIncomingLog(MtcImResult mr) {
        ContactLog managed = null;
        Info info = Info.parseJSONString(mr.infoContent);
        if (WRITE_REALM_UPDATE_TYPES.contains(info.getUpdateType()) && !TextUtils.equals(mr.senderUid, MtcUe.Mtc_UeGetUid())) {
            ContactLog log = new ContactLog();
            log.setImdnId(mr.imdnId);
            log.setUid(mr.label);
            log.setType(3);
            log.setOrgType(2);
            log.setSenderUid(mr.senderUid);
            log.setTime(mr.time);
            log.setState(4);
            log.setIncoming(true);
            log.setRead(false);
            log.setContent(mr.infoContent);
            managed = ContactLogManager.save(log);
            // Records the new log as the group's last log, keyed by the same label.
            ServerGroupManager.updateLastLog(mr.label, managed);
        }
        return managed;
    }

    /**
     * Builds an Info to apply the type check and to produce the stored content; only the three
     * logged types are saved, and any other type returns null. The log is marked read and not
     * incoming, stamped with the current time and a fresh random UUID as imdnId.
     */
    private static ContactLog saveOutgoingLog(String groupId, int updateType, List<String> uidList) {
        Info info = new Info(updateType, groupId, uidList);
        ContactLog managed = null;
        if (!WRITE_REALM_UPDATE_TYPES.contains(info.getUpdateType())) {
            return managed;
        }
        ContactLog log = new ContactLog();
        String imdnId = UUID.randomUUID().toString();
        log.setImdnId(imdnId);
        log.setUid(groupId);
        log.setType(3);
        log.setOrgType(2);
        log.setSenderUid(MtcUe.Mtc_UeGetUid());
        log.setTime(System.currentTimeMillis());
        log.setState(2);
        log.setIncoming(false);
        log.setRead(true);
        log.setContent(info.toJSONObject().toString());

        managed = ContactLogManager.save(log);
        ServerGroupManager.updateLastLog(groupId, managed);
        return managed;
    }

    /**
     * Posts only when the app is in the background or the foreground flag is set, the log is
     * non-null, its uid matches a known group, and its type is not a meeting invite. Every post
     * uses the same notification id, so a new notification replaces the previous one.
     */
    public static void postNotification(ContactLog log) {
        if ((JApplication.isBackground() || sShowNotificationOnForground) && log != null) {
            ServerGroup group = ServerGroupManager.getGroupByUid(log.getUid());
            if (group == null) {
                return;
            }

            Info info = Info.parseJSONString(log.getContent());
            if (info.getUpdateType() == UPDATE_TYPE_MEETING_INVITE) {
                return;
            }


            String title = group.getName();
            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(JApplication.sContext);
            builder.setContentTitle(title);
            builder.setLargeIcon(MtcUtils.getLaunchIconBitmap());
            // From Lollipop on, the white icon is tinted with the theme colour; older releases use
            // the plain icon.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setSmallIcon(R.drawable.ic_notify_icon_white);
                builder.setColor(MtcThemeColor.getThemeColor());
            } else {
                builder.setSmallIcon(R.drawable.ic_notify_icon);
            }
            builder.setPriority(Notification.PRIORITY_HIGH);
            builder.setContentText(GroupMemoHelper.parseMemoFromContactLog(log));
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_ALL);

            // sNavigateManager is read here without a check, so init must have run before any
            // notification is posted.
            Intent intent = sNavigateManager.getMainIntent(JApplication.sContext);
            // With request code 0 and FLAG_UPDATE_CURRENT, every post reuses one PendingIntent and
            // refreshes its extras from the latest intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(JApplication.sContext, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);

            NotificationManager notificationManager = (NotificationManager) JApplication.sContext.getSystemService(
                    Context.NOTIFICATION_SERVICE);
            notificationManager.notify(JApplication.sContext.getResources().getInteger(R.integer.notify_group_im),
                    builder.build());
        }
    }

    private static void log(String s) {
        MtcLog.log(TAG, s);
    }

    /**
     * Payload carried in the info message body; toJSONObject and parseJSONString use the same
     * three keys, so a sent Info reads back with equal fields.
     */
    public static class Info {
        int updateType;
        String groupId;
        List<String> memberUids;

        /**
         * Returned for any content that is not valid JSON: type UNKNOWN, an empty group id and an
         * empty uid list.
         */
        private static final Info EMPTY = new Info(UPDATE_TYPE_UNKNOWN, "");

        Info(int updateType, String groupId) {
            // Uses Collections.emptyList, which is immutable, so this Info's member list cannot be
            // added to.
            this(updateType, groupId, Collections.<String>emptyList());
        }

        Info(int updateType, String groupId, List<String> memberUids) {
            this.updateType = updateType;
            this.groupId = groupId;
            this.memberUids = memberUids;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public List<String> getMemberUids() {
            return memberUids;
        }

        public void setMemberUids(List<String> memberUids) {
            this.memberUids = memberUids;
        }

        public int getUpdateType() {
            return updateType;
        }

        public void setUpdateType(int updateType) {
            this.updateType = updateType;
        }

        /**
         * For example, {"GroupId":"g1","GroupUpdateType":4,"Uids":["a","b"]} parses to type 4,
         * group g1 and uids [a, b]. Without Uids the list is empty, and a missing type or id reads
         * as 0 or the empty string.
         */
        public static Info parseJSONString(String content) {
            Info info;
            try {
                JSONObject jo = new JSONObject(content);
                int updateType = jo.optInt(KEY_UPDATE_TYPE);
                String groupId = jo.optString(KEY_GROUP_ID);
                JSONArray ja = jo.optJSONArray(KEY_USER_UIDS);
                List<String> uidList = new ArrayList<>();
                if (ja != null) {
                    for (int i = 0; i < ja.length(); i++) {
                        // Each element is kept as its string form, in array order.
                        String uid = ja.optString(i);
                        uidList.add(uid);
                    }
                    info = new Info(updateType, groupId, uidList);
                } else {
                    info = new Info(updateType, groupId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                info = EMPTY;
            }
            return info;
        }

        /**
         * memberUids must be non-null, since it is iterated; the Uids array is always written, and
         * it is empty when there are no members.
         */
        JSONObject toJSONObject() {
            JSONObject jo = new JSONObject();
            try {
                jo.put(KEY_GROUP_ID, groupId);
                jo.put(KEY_UPDATE_TYPE, updateType);
                JSONArray ja = new JSONArray();
                for (String uid : memberUids) {ja.put(uid);}
                jo.put(KEY_USER_UIDS, ja);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jo;
        }
    }
}
