/*
 * Drives the floating bubble from room and conference events. start reads the room state and
 * either dismisses the bubble or shows the joining note. Join success, new participants, failure
 * and conference end then switch it to a waiting note, a running chronometer or dismissal.
 * mBaseTime is read from and written back to the manager, so elapsed time carries over between
 * bubble instances.
 */
package com.zenrimex.jccomponent.multicall;

import android.os.SystemClock;

import com.zenrimex.jccomponent.base.meeting.BaseEventPresenter;

class FloatMultiCallPresenter extends BaseEventPresenter implements FloatMultiCallContract.Presenter {
    private JCMultiCallManager mMultiCallManager;
    private FloatMultiCallContract.View mFloatView;

    private long mBaseTime;


    FloatMultiCallPresenter(FloatMultiCallContract.View floatView, JCMultiCallManager multiCallManager) {
        super(floatView);
        this.mMultiCallManager = multiCallManager;
        // 0 means no call timer has started yet.
        this.mBaseTime = multiCallManager.retrieveBaseTimer();
        this.mFloatView = floatView;
        mFloatView.setPresenter(this);
    }

    @Override
    public void start() {
        super.start();
        int state = engine().getRoomInfo().getRoomState();

        // States 0 and 3 dismiss the bubble, 2 shows the joining note, and any other state leaves
        // the view unchanged until an event arrives.
        if (state == 0 || state == 3) {
            mMultiCallManager.dismissFloatMultiCall();
        } else if (state == 2) {
            mFloatView.onSetJoiningNote();
        }
    }

    @Override
    protected void joinOk() {
        // With one or no participant and no saved timer it shows waiting; once a timer exists it
        // resumes even when alone.
        if (engine().getParticipants().size() <= 1 && mBaseTime == 0) {
            mFloatView.onSetWaitingParticipantNote();
        } else {
            startChronometerIfNeed();
        }
    }

    @Override
    protected void joinDidFail(int reason) {
        mMultiCallManager.dismissFloatMultiCall();
    }

    @Override
    protected void conferenceDidEnd(int reason) {
        mMultiCallManager.dismissFloatMultiCall();
    }

    @Override
    public void openMultiCall() {
        // The bubble is dismissed only when reJoinRoom returns true; otherwise it stays on screen.
        if (mMultiCallManager.reJoinRoom()) {
            mMultiCallManager.dismissFloatMultiCall();
        }
    }

    @Override
    protected void addParticipant(String participantId) {
        startChronometerIfNeed();
    }

    /**
     * Fixes the base on first need with elapsedRealtime, the clock Chronometer counts against, and
     * saves it so later calls reuse the same start.
     */
    private void startChronometerIfNeed() {
        if (mBaseTime == 0) {
            mBaseTime = SystemClock.elapsedRealtime();
        }

        mMultiCallManager.stashBaseTimer(mBaseTime);
        mFloatView.onStartChronometer(mBaseTime);
    }
}
