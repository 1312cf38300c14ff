/*
 * Static coordinator for group meetings. After login it listens for incoming group info messages
 * and for call engine events; logout removes both listeners. Info of update type 7 opens the
 * invite screen when the local uid is listed, and type 8 posts a MeetingEndedEvent. joinRoom
 * records the current group, participant changes report the engine's participant count to state
 * listeners under that group, and when the last participant leaves a type 8 info is sent.
 * queryRoom reports a room's client count from the server, or 0 on failure.
 */
package com.zenrimex.cyvabex.group.meeting;

import android.text.TextUtils;
import android.util.Log;

import com.zenrimex.jccomponent.JCEngineManager;
import com.zenrimex.jccomponent.USEventHandler;
import com.zenrimex.jccomponent.multicall.JCMultiCallManager;
import com.zenrimex.jccomponent.multicall.model.JCMultiCallInfo;
import com.zenrimex.cyvabex.JApplication;
import com.zenrimex.cyvabex.group.GroupIm;
import com.zenrimex.mtc.MtcLog;
import com.zenrimex.mtc.MtcNotify;
import com.cyvabex.cloud.lemon.MtcConf;
import com.cyvabex.cloud.lemon.MtcConstants;
import com.cyvabex.cloud.lemon.MtcUe;
import com.cyvabex.ui.MtcDelegate;
import com.cyvabex.ui.MtcImResult;
import com.cyvabex.ui.MtcThemeColor;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MeetingManager {

    /**
     * Last group joined here; engine counts and the ended message are attributed to it, and it is
     * never cleared.
     */
    private static String sCurrentGroupId;

    private static GroupIm.ReceiveListener sReceiveListener = MeetingManager::onReceiveGroupIm;
    /**
     * One shared instance, so the same handler can be removed again in onLogoutOk.
     */
    private static USEventHandler.SimpleEventHandler sMemberChangeListener = new USEventHandler.SimpleEventHandler() {
        @Override
        public void onParticipantJoin(String participantId) {
            notifyChanged();
        }

        @Override
        public void onParticipantLeft(String participantId, int reason) {
            notifyChanged();
        }

        // The count is reported first, then a type 8 info is sent when the engine lists no
        // participants.
        @Override
        public void onLeftRoom(int reason) {
            notifyChanged();
            // 所有人都退出了，发送退会IM
            if (JCEngineManager.getInstance().getJCEngine().getParticipants().isEmpty()) {
                sendMeetingEndedIm();
            }
        }

        private void notifyChanged() {
            int memberCount = JCEngineManager.getInstance().getJCEngine().getParticipants().size();
            Log.e("meeting_dev", "notifyChanged: " + memberCount);
            notifyMemberCountChanged(sCurrentGroupId, memberCount);
        }
    };

    private static List<MeetingStateListener > sStateListeners = new ArrayList<>();


    /**
     * Duplicates are skipped, so a listener receives each count once.
     */
    public static void addStateListener(MeetingStateListener stateListener) {
        if (!sStateListeners.contains(stateListener)) {
            sStateListeners.add(stateListener);
        }
    }

    public static void removeStateListener(MeetingStateListener stateListener) {
        if (sStateListeners.contains(stateListener)) {
            sStateListeners.remove(stateListener);
        }
    }

    public static void onLoginOk() {
        log("ServerGroupManager.onLoginOk");
        // When getNet returns -2, neither listener is registered.
        if (MtcDelegate.getNet() == -2) {
            return;
        }

        GroupIm.addReceiveListener(sReceiveListener);
        JCEngineManager.getInstance().getEventHandler().addEventHandler(sMemberChangeListener);
    }

    public static void onLogoutOk() {
        log("ServerGroupManager.onLogoutOk");

        JCEngineManager.getInstance().getEventHandler().removeEventHandler(sMemberChangeListener);
        GroupIm.removeReceiveListener(sReceiveListener);
    }

    public static void joinRoom(String groupId, String roomName) {
        sCurrentGroupId = groupId;
        final JCMultiCallInfo info = new JCMultiCallInfo(groupId);
        info.setTitle(roomName);
        info.setAddMemberEnabled(false);
        info.setVideoEnabled(true);
        info.setTheme(MtcThemeColor.getCurrentTheme().getAppThemeResource());
        info.setThemeDrawable(MtcThemeColor.getThemeBackground());
        // A new handler per join, scoped to this group for participant name lookups.
        JCMultiCallManager.getInstance().joinRoom(info, new MeetingEventHandler(groupId));
    }

    public static void queryRoom(final String groupId) {
        // Removes itself after its first notification, whatever its kind.
        final MtcNotify.Callback callback = new MtcNotify.Callback() {
            @Override
            public void mtcNotified(String notification, int cookie, String param) {
                if ("MtcConfQueryOkNotification".equals(notification)) {
                    notifyQueryStateOk(groupId, param);
                    Log.e("meeting_dev", "mtcNotified: " + param);
                } else if ("MtcConfQueryDidFailNotification".equals(notification)) {
                    notifyMemberCountChanged(groupId, 0);
                }
                MtcNotify.removeCallback(cookie, this);
            }
        };
        int cookie = MtcNotify.addCallback(callback);

        // The cookie ties the server reply to this callback; if the request is not accepted, the
        // callback is dropped at once and 0 is reported so listeners still get an answer.
        int ret = MtcConf.Mtc_ConfQueryRoom(0, groupId, cookie);
        if (ret != MtcConstants.ZOK) {
            MtcNotify.removeCallback(cookie, callback);
            notifyMemberCountChanged(groupId, 0);
        }
    }

    public static boolean isCalling() {
        return JCMultiCallManager.getInstance().isCalling();
    }

    private static void notifyQueryStateOk(String groupId, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optInt yields 0 when the key is absent. Malformed JSON is swallowed, and no count is
            // reported then.
            int memberCount = jsonObject.optInt("MtcConfClientCountKey");
            notifyMemberCountChanged(groupId, memberCount);
        } catch (JSONException e) {

        }
    }

    private static void notifyMemberCountChanged(String groupId, int memberCount) {
        for (MeetingStateListener stateListener : sStateListeners) {
            stateListener.onMemberCountChanged(groupId, memberCount);
        }
    }

    /**
     * Update types other than 7 and 8 are ignored.
     */
    static void onReceiveGroupIm(MtcImResult imInfo) {
        final String infoContent = imInfo.infoContent;
        final GroupIm.Info info = GroupIm.Info.parseJSONString(infoContent);
        switch (info.getUpdateType()) {
            case 7: {
                // 如果被邀请，不管在不在群内都应该提示
                final List<String> memberUids = info.getMemberUids();
                if (memberUids.contains(MtcUe.Mtc_UeGetUid())) {
                    showMultiCallInvitation(info, imInfo.senderUid, imInfo.imdnId);
                }
                break;
            }
            case 8: {
                sendMeetingEndedEvent(info.getGroupId());
                break;
            }
        }
    }

    private static void showMultiCallInvitation(GroupIm.Info info, String inviterUid, String imdnId) {
        MeetingInviteActivity.launch(JApplication.sContext, info.getGroupId(), inviterUid, imdnId);
    }

    private static void sendMeetingEndedEvent(String groupId) {
        EventBus.getDefault().post(new MeetingEvents.MeetingEndedEvent(groupId));
    }

    /**
     * Does nothing if no room was joined in this process.
     */
    private static void sendMeetingEndedIm() {
        if (TextUtils.isEmpty(sCurrentGroupId)) {
            return;
        }
        GroupIm.sendInfo(sCurrentGroupId, 8);
    }

    private static void log(String msg) {
        MtcLog.log("ServerGroupManager", msg);
    }

    public interface MeetingStateListener {

        void onMemberCountChanged(String groupId, int memberCount);

    }
}
