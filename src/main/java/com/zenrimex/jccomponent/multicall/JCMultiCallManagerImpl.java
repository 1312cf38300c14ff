package com.zenrimex.jccomponent.multicall;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.zenrimex.JCEngine;
import com.zenrimex.jccomponent.JCEngineManager;
import com.zenrimex.jccomponent.USConstants;
import com.zenrimex.jccomponent.multicall.model.JCMultiCallInfo;
import com.zenrimex.jccomponent.multicall.model.JCParticipantExtraInfo;
import com.zenrimex.mtc.MtcNotify;
import com.zenrimex.utils.StringUtils;
import com.cyvabex.cloud.lemon.MtcConf;

/**
 * Holds the state of the single current multi-call and drives the call screen. joinRoom records
 * the room info and the handler, sets the engine's default local video, removes any floating
 * window and launches MultiCallActivity with the room extras. The manager also serves as the
 * participant-info source for render models by relaying each request to the app's handler. It
 * keeps a chronometer base stashed by callers and hands it back through retrieveBaseTimer.
 * resetManager clears the current call, after which isCalling is false and reJoinRoom does
 * nothing.
 */
class JCMultiCallManagerImpl extends JCMultiCallManager implements USConstants,
        GridViewPagerRenderModel.OnParticipantInfo {

    private Context mAppContext;
    private JCMultiCallEventHandler mEventHandler;
    private JCMultiCallInfo mCurMultiCallInfo;
    private FloatMultiCall mFloatMultiCall;
    private long mBaseTimer;

    @Override
    public void initialize(Context context) {
        // Only the application context is kept, so this long-lived singleton holds no reference to
        // an Activity.
        mAppContext = context.getApplicationContext();

        JCEngineManager.getInstance().initialize(context, null);
        mBaseTimer = 0;
    }

    @Override
    public boolean joinRoom(JCMultiCallInfo multiCallInfo, JCMultiCallEventHandler eventHandler) {
        boolean yesHandleIt = false;

        // checkState throws if initialize was not called; it never returns false.
        if (checkState()) {
            String roomId = multiCallInfo.getRoomId();

            if (!StringUtils.isEmpty(roomId)) {
                // A second join is accepted only for the same room: while in room "A", a join for
                // "B" returns false and changes nothing, whereas joining "A" again replaces the
                // info and handler and relaunches the screen.
                if (mCurMultiCallInfo == null
                        || StringUtils.equals(mCurMultiCallInfo.getRoomId(), roomId)) {
                    yesHandleIt = true;

                    mEventHandler = eventHandler;
                    mCurMultiCallInfo = multiCallInfo;

                    JCEngine engine = JCEngineManager.getInstance().getJCEngine();
                    engine.setDefaultLocalVideoStream(mCurMultiCallInfo.isVideoEnabled());

                    // The floating window is closed before the full screen opens, so the call is
                    // not shown in both places.
                    dismissFloatMultiCall();

                    Intent intent = new Intent(mAppContext, MultiCallActivity.class);
                    // The flags are distinct bits, so adding them equals OR-ing them. NEW_TASK is
                    // required when starting from an application context, and CLEAR_TOP with
                    // SINGLE_TOP brings back an existing call screen instead of stacking another
                    // one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            + Intent.FLAG_ACTIVITY_CLEAR_TOP
                            + Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("extra_room_id", roomId);
                    intent.putExtra("extra_conference_display_name", multiCallInfo.getDisplayName());
                    intent.putExtra("extra_theme", multiCallInfo.getTheme());
                    intent.putExtra("extra_theme_drawable", multiCallInfo.getThemeDrawable());
                    mAppContext.startActivity(intent);
                }
            }
        }

        return yesHandleIt;
    }

    @Override
    public boolean leaveRoom() {
        // Success means the engine's leave returned 0; local call state is not cleared here,
        // resetManager does that.
        return JCEngineManager.getInstance().getJCEngine().leave() == 0;
    }

    @Override
    public boolean isCalling() {
        return mCurMultiCallInfo != null;
    }

    @Override
    public int queryRoom(final int cookie, String roomId) {
        // The result arrives asynchronously through a one-shot MtcNotify callback. The callback
        // rebroadcasts it locally with the caller's cookie, so receivers can match each reply to
        // its request. sendBroadcastSync delivers to the receivers before it returns.
        return MtcConf.Mtc_ConfQueryRoom(0, roomId, MtcNotify.addCallback(new MtcNotify.Callback() {
        @Override
        public void mtcNotified(String notification, int notifyCookie, String info) {
            if ("MtcConfQueryOkNotification".equals(notification)) {
                Intent intent = new Intent(JCMultiCallQueryOkNotification);
                intent.putExtra("info", info);
                intent.putExtra("extra_cookie", cookie);
                LocalBroadcastManager.getInstance(mAppContext).sendBroadcastSync(intent);
            } else if ("MtcConfQueryDidFailNotification".equals(notification)) {
                Intent intent = new Intent(JCMultiCallQueryFailNotification);
                intent.putExtra("info", info);
                intent.putExtra("extra_cookie", cookie);
                LocalBroadcastManager.getInstance(mAppContext).sendBroadcastSync(intent);
            }

            // The callback is removed after any notification it receives, including one that is
            // neither the ok nor the fail case.
            MtcNotify.removeCallback(notifyCookie, this);
        }
    }));
    }

    @Override
    boolean reJoinRoom() {
        boolean yesHandle = false;

        if (mCurMultiCallInfo != null) {
            // Reuses the stored info and handler; joinRoom's result is ignored, so true only means
            // a call was recorded.
            joinRoom(mCurMultiCallInfo, mEventHandler);

            yesHandle = true;
        }

        return yesHandle;
    }

    @Override
    GridViewPagerRenderModel.OnParticipantInfo getParticipantInfo() {
        return this;
    }

    @Override
    String getMultiCallTitle() {
        // Throws NullPointerException when no call is current.
        return mCurMultiCallInfo.getTitle();
    }

    @Override
    void requestAddParticipant() {
        if (mEventHandler != null) {
            mEventHandler.onRequestAddParticipant();
        }
    }

    @Override
    long retrieveBaseTimer() {
        return mBaseTimer;
    }

    @Override
    void stashBaseTimer(long baseTimer) {
        mBaseTimer = baseTimer;
    }

    @Override
    void showFloatMultiCall() {
        // Shown only while a call is current; one instance is created lazily and reused until it
        // is dismissed.
        if (isCalling()) {
            if (mFloatMultiCall == null) {
                mFloatMultiCall = new FloatMultiCall(mAppContext, this);
            }

            mFloatMultiCall.show();
        }
    }

    @Override
    void dismissFloatMultiCall() {
        if (mFloatMultiCall != null) {
            mFloatMultiCall.dismiss();
            // Nulled so that the next show builds a fresh window.
            mFloatMultiCall = null;
        }
    }

    @Override
    void resetManager() {
        stashBaseTimer(0);

        // Leaves the engine and the floating window untouched; only the manager's own call state
        // is cleared.
        mCurMultiCallInfo = null;
        mEventHandler = null;
    }

    @Override
    boolean isAddMemberEnabled() {
        return mCurMultiCallInfo != null && mCurMultiCallInfo.isAddMemberEnabled();
    }

    @Override
    public JCParticipantExtraInfo onGetParticipantExtraInfo(String userId) {
        // Returns null when no handler is registered, which makes render models fall back to the
        // base display name.
        return mEventHandler != null ? mEventHandler.onRequestParticipantInfo(userId) : null;
    }

    private boolean checkState() {
        if (mAppContext == null) {
            throw new RuntimeException("JCMultiCallManager.initialize must be called first!");
        }

        return true;
    }
}
