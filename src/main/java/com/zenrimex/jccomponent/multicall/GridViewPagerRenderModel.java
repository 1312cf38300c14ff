/*
 * Render model for one participant that asks an OnParticipantInfo callback for the user's extra
 * info when it is built, and reports that info's display name in place of the base RenderModel
 * name when the info is present.
 */
package com.zenrimex.jccomponent.multicall;

import com.zenrimex.JCEngine;
import com.zenrimex.jccomponent.model.RenderModel;
import com.zenrimex.jccomponent.multicall.model.JCParticipantExtraInfo;

public class GridViewPagerRenderModel extends RenderModel {

    private JCParticipantExtraInfo participantExtraInfo;

    GridViewPagerRenderModel(JCEngine engine, String userId, OnParticipantInfo listener) {
        super(engine, userId);

        // Queried only once, in the constructor; a null result makes getDisplayName fall back to
        // the base name.
        participantExtraInfo = listener.onGetParticipantExtraInfo(userId);
    }

    @Override
    public String getDisplayName() {
        return participantExtraInfo != null ? participantExtraInfo.getDisplayName() : super.getDisplayName();
    }

    JCParticipantExtraInfo getParticipantExtraInfo() {
        return participantExtraInfo;
    }

    interface OnParticipantInfo {
        JCParticipantExtraInfo onGetParticipantExtraInfo(String userId);
    }
}
