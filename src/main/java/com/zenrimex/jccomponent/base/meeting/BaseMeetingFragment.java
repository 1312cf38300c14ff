/*
 * Gives a fragment empty default handlers for every callback declared in the meeting View,
 * including the alert dialog request, so a subclass overrides only the ones it needs.
 */
package com.zenrimex.jccomponent.base.meeting;

import android.content.DialogInterface;

import com.zenrimex.jccomponent.base.BaseFragment;

public abstract class BaseMeetingFragment extends BaseFragment implements BaseMeetingContract.View {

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

    @Override
    public void onParticipantInserted(int pos) {

    }

    /**
     * Receives the index the model had before it left the presenter's list.
     */
    @Override
    public void onParticipantRemoved(int pos) {

    }

    @Override
    public void onParticipantUpdated(int pos) {

    }

    /**
     * Empty here, so a presenter's dialog request shows nothing unless a subclass overrides it.
     */
    @Override
    public void onShowAlertDialog(int title, int message, int sure, DialogInterface.OnClickListener listener, int cancel, DialogInterface.OnClickListener cancelListener) {

    }
}
