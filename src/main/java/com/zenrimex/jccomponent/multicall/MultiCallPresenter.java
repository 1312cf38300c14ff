/*
 * Connects a multi-party call screen to the call engine: conference callbacks from the base
 * presenter update the view, and the view's button presses become engine calls. Mute and speaker
 * flags live here. They are seeded from the engine after a successful join, flipped on each press
 * and cleared when the conference ends. The timer's start instant is shared with the multi-call
 * manager: it is read in the constructor and stashed when first set, so a new presenter for the
 * same call resumes the running time. Stopping hands the call to the manager's floating display.
 */
package com.zenrimex.jccomponent.multicall;

import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.view.Menu;

import com.zenrimex.jccomponent.base.meeting.BaseEventPresenter;
import com.zenrimex.jccomponent.utils.Preconditions;
import com.zenrimex.model.JCParticipant;
import com.zenrimex.utils.StringUtils;
import com.cyvabex.R;

class MultiCallPresenter extends BaseEventPresenter implements MultiCallContract.Presenter {
    private MultiCallContract.View mMultiCallView;
    private JCMultiCallManager mMultiCallManager;

    private boolean mIsMute;
    private boolean mIsSpeaker;
    /**
     * Elapsed-realtime instant the chronometer counts from; 0 means the timer has not started for
     * this call.
     */
    private long mBaseTime;

    MultiCallPresenter(@NonNull MultiCallContract.View view, @NonNull JCMultiCallManager multiCallManager) {
        super(view);
        mMultiCallView = Preconditions.checkNotNull(view);
        mMultiCallManager = Preconditions.checkNotNull(multiCallManager);

        // A nonzero stored value lets the chronometer continue from an earlier start instead of
        // from zero.
        mBaseTime = multiCallManager.retrieveBaseTimer();
    }

    @Override
    public void start() {
        super.start();
        String groupTitle = mMultiCallManager.getMultiCallTitle();
        if (!StringUtils.isEmpty(groupTitle)) {
            mMultiCallView.onSetGroupTitle(groupTitle);
        }
    }

    @Override
    public void stop() {
        super.stop();
        mMultiCallManager.showFloatMultiCall();
    }

    @Override
    public boolean join(@NonNull String roomId, String password, String displayName) {
        boolean ret = super.join(roomId, password, displayName);
        // View and camera change only when the base join succeeds, and the camera starts only if
        // the own participant already reports video.
        if (ret) {
            mMultiCallView.onSetJoiningNote();

            JCParticipant participant = engine().getParticipant(engine().getOwnUserId());
            if (participant!=null && participant.hasVideo()){
                engine().startCamera();
            }
        }
        return ret;
    }

    @Override
    protected void joinOk() {
        // Being alone with no stored start time means nobody else has joined yet. One participant
        // and base 0 shows the waiting note, while two participants or a stored base start the
        // timer.
        if (engine().getParticipants().size() <= 1 && mBaseTime == 0) {
            mMultiCallView.onSetWaitingParticipantNote();
        } else {
            startChronometerIfNeed();
        }

        JCParticipant own = engine().getParticipant(engine().getOwnUserId());
        // default state
        mIsMute = !own.hasAudio();
        // Output mode 2 is what speaker() sets when on and 1 when off, so only 2 counts as
        // speaker.
        mIsSpeaker = engine().getAudioOutputMode() == 2;
        mMultiCallView.onMuteButtonStateChanged(true, mIsMute);
        mMultiCallView.onSpeakerButtonStateChanged(true, mIsSpeaker);
    }

    @Override
    protected void joinDidFail(int reason) {
        mMultiCallView.onShowAlertDialog(0, R.string.Multi_call_error_note,
                android.R.string.ok, mConfirmLeave,
                0, null);
    }

    @Override
    protected void conferenceDidEnd(int reason) {
        engine().stopCamera();
        // reset state
        mIsMute = false;
        mIsSpeaker = false;
        mMultiCallView.onMuteButtonStateChanged(false, false);
        mMultiCallView.onSpeakerButtonStateChanged(false, false);
        mMultiCallView.onEndButtonStateChanged(false);
        mMultiCallView.onStopChronometer();

        mMultiCallManager.resetManager();

        // Reason 0 ends without a dialog; any other value shows the error dialog whose confirm
        // action is mConfirmLeave.
        if (reason != 0) {
            mMultiCallView.onShowAlertDialog(0, R.string.Multi_call_error_note,
                    android.R.string.ok, mConfirmLeave,
                    0, null);
        }
    }

    @Override
    protected void addParticipant(String userId) {
        // The first arrival starts the timer if it was waiting; later arrivals only re-send the
        // same base.
        startChronometerIfNeed();

        mMultiCallView.onNotifyParticipantJoin(userId);
    }

    @Override
    protected void removeParticipant(String userId) {
        mMultiCallView.onNotifyParticipantLeft(userId);
    }

    @Override
    public void toggleLocalVideo() {
        JCParticipant participant = engine().getParticipant(engine().getOwnUserId());
        if (participant == null) {
            return;
        }
        boolean isVideoOn = participant.hasVideo();
        // Camera state changes before the base toggle runs, and turning video off also re-applies
        // capture at the engine's current resolution.
        if (isVideoOn) {
            engine().stopCamera();
            engine().setupCapture(true, engine().getResolution());
        } else {
            engine().startCamera();
        }

        super.toggleLocalVideo();
    }

    @Override
    public void initMenuItem(Menu menu) {
        JCParticipant own = engine().getParticipant(engine().getOwnUserId());
        mMultiCallView.onSetupMenu(menu, own!=null&&own.hasVideo(), mMultiCallManager.isAddMemberEnabled());
    }

    @Override
    public void addMember() {
        mMultiCallManager.requestAddParticipant();
    }

    @Override
    public void speaker() {
        mIsSpeaker = !mIsSpeaker;
        engine().setAudioOutputMode(mIsSpeaker ? 2 : 1);
        mMultiCallView.onSpeakerButtonStateChanged(true, mIsSpeaker);
    }

    @Override
    public void mute() {
        mIsMute = !mIsMute;
        engine().enableLocalAudioStream(!mIsMute);
        mMultiCallView.onMuteButtonStateChanged(true, mIsMute);
    }

    @Override
    public void end() {
        engine().stopCamera();
        leave();
    }

    private void startChronometerIfNeed() {
        // Only the first call fixes and stashes the start instant, e.g. base 0 at elapsed 50000 ms
        // becomes 50000, and every later call restarts the view from 50000.
        if (mBaseTime == 0) {
            mBaseTime = SystemClock.elapsedRealtime();
            mMultiCallManager.stashBaseTimer(mBaseTime);
        }
        mMultiCallView.onStartChronometer(mBaseTime);
    }
}
