/*
 * Participant-mode presenter base: passing PRESENTER_MODE_PARTICIPANT makes BaseMeetingPresenter
 * keep its render model list in step with participant join, leave and update events. loadData and
 * self updates send no local media state to the view. Join, error, end and screen share hooks are
 * empty, and the String participant methods just forward to the base class. Subclasses supply
 * render models, index hooks, the size limit and video requests.
 */
package com.zenrimex.jccomponent.base.meeting;

import android.support.annotation.NonNull;

import com.zenrimex.jccomponent.model.RenderModel;

/**
 * The participant list can be dynamically added and removed for processing.
 */
public abstract class BaseParticipantPresenter<T extends RenderModel> extends BaseMeetingPresenter<T> {

    public BaseParticipantPresenter(@NonNull BaseMeetingContract.View view) {
        super(view, BaseMeetingContract.PRESENTER_MODE_PARTICIPANT);
    }

    @Override
    protected T initRenderModel(int type, String userId) {
        return null;
    }

    @Override
    protected void connectDidFail(int error) {

    }

    @Override
    protected void joinOk() {

    }

    @Override
    protected void joinDidFail(int errCode) {

    }

    @Override
    protected void conferenceDidEnd(int reason) {

    }

    @Override
    protected void addParticipant(String userId) {
        super.addParticipant(userId);
    }

    @Override
    protected void removeParticipant(String userId) {
        super.removeParticipant(userId);
    }

    @Override
    protected void updateParticipant(String userId) {
        super.updateParticipant(userId);
    }

    @Override
    protected void screenShareStarted() {

    }

    @Override
    protected void screenShareStopped() {

    }
}
