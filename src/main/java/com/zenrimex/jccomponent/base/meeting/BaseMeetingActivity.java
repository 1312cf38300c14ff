/*
 * Gives an activity empty default handlers for the meeting View callbacks, so a subclass overrides
 * only the ones it needs.
 */
package com.zenrimex.jccomponent.base.meeting;

import com.zenrimex.jccomponent.base.BaseAppCompatActivity;

public abstract class BaseMeetingActivity extends BaseAppCompatActivity implements BaseMeetingContract.View {

    /**
     * Called by BaseMeetingPresenter from onLeftRoom only when the reason is 0.
     */
    @Override
    public void onLeft() {

    }

    @Override
    public void onLocalAudioStateChanged(boolean enable) {

    }

    @Override
    public void onLocalVideoStateChanged(boolean enable) {

    }

    @Override
    public void onSpeakerStateChanged(boolean enable) {

    }

    @Override
    public void onCameraSwitched(boolean isFront) {

    }

    @Override
    public void onParticipantsRefresh() {

    }

    /**
     * Receives the index of a model just added to the presenter's list.
     */
    @Override
    public void onParticipantInserted(int pos) {

    }

    @Override
    public void onParticipantRemoved(int pos) {

    }

    @Override
    public void onParticipantUpdated(int pos) {

    }
}
