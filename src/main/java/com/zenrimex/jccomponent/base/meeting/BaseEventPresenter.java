/*
 * Event-mode presenter base: passing PRESENTER_MODE_EVENT makes BaseMeetingPresenter send local
 * audio, video and speaker state to the view. Its String add, remove and update participant
 * methods return early, and loadData skips loadParticipant. Participant hooks are stubs here, with
 * null render models and reachMaxSize always false, while joinOk, joinDidFail and conferenceDidEnd
 * stay abstract.
 */
package com.zenrimex.jccomponent.base.meeting;

import android.support.annotation.NonNull;

import com.zenrimex.jccomponent.model.RenderModel;

public abstract class BaseEventPresenter extends BaseMeetingPresenter {

    public BaseEventPresenter(@NonNull BaseMeetingContract.View view) {
        super(view, BaseMeetingContract.PRESENTER_MODE_EVENT);
    }

    @Override
    protected RenderModel initRenderModel(int type, String userId) {
        return null;
    }

    @Override
    protected RenderModel initRenderModel(String userId) {
        return null;
    }

    @Override
    protected void connectDidFail(int errorCode) {

    }

    @Override
    protected void initParticipant() {

    }

    @Override
    protected void addParticipant(int pos) {

    }

    @Override
    protected void removeParticipant(int pos) {

    }

    @Override
    protected void updateParticipant(int pos) {

    }

    @Override
    protected boolean reachMaxSize() {
        return false;
    }

    @Override
    protected void requestVideo(String info) {

    }

    @Override
    protected void cancelVideo(String info) {

    }

    @Override
    protected void screenShareStarted() {

    }

    @Override
    protected void screenShareStopped() {

    }
}
