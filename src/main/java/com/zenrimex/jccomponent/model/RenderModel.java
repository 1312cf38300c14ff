/*
 * Wraps one tile's subject, a participant id plus a kind (user, screen share or blank), and
 * answers display questions by looking the id up in the engine on every call instead of caching
 * participant data. The constructor settles the kind once. A screen-share model takes its id from
 * the room's screen user. A user model built with an empty id becomes blank with a null id. The
 * audio, video, volume and host queries return false or 0 for any kind other than user, and also
 * when the engine finds no participant for the id.
 */
package com.zenrimex.jccomponent.model;

import android.support.annotation.NonNull;

import com.zenrimex.JCEngine;
import com.zenrimex.jccomponent.utils.Preconditions;
import com.zenrimex.model.JCParticipant;
import com.zenrimex.plugin.doodle.JCDoodleApi;
import com.zenrimex.utils.StringUtils;

public class RenderModel {

    public static final int RENDER_MODEL_TYPE_BLANK = -1;
    public static final int RENDER_MODEL_TYPE_USER = 0;
    public static final int RENDER_MODEL_TYPE_SCREEN_SHARE = 1;

    protected String userId;
    /**
     * Fixed after construction, though the constructor may turn a requested user kind into blank.
     */
    private int type;// 0: remote user,1:screen share
    protected JCEngine mJCEngine;
    protected boolean isSelected;

    /**
     * Shorthand for a user model; an empty userId still yields a blank model.
     */
    public RenderModel(@NonNull JCEngine jcEngine, String userId) {
        this(jcEngine, RENDER_MODEL_TYPE_USER, userId);
    }

    public RenderModel(@NonNull JCEngine jcEngine, int type, String userId) {
        this.mJCEngine = Preconditions.checkNotNull(jcEngine);
        this.type = type;

        // The userId argument is ignored for screen share; the id is read from room info only
        // here, so later changes of screen user do not reach this model.
        if (type == RENDER_MODEL_TYPE_SCREEN_SHARE) {
            this.userId = mJCEngine.getRoomInfo().getScreenUserId();
        } else {
            // Example: type 0 with userId "" ends as type -1 with userId null, so equals treats
            // every blank model as equal to every other.
            if (StringUtils.isEmpty(userId)) {
                this.type = RENDER_MODEL_TYPE_BLANK;
                this.userId = null;
            } else {
                this.userId = userId;
            }
        }

    }


    public String getUserId() {
        return userId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Not limited to user models, so a screen-share model reports its sharer's name.
     */
    public String getDisplayName() {
        JCParticipant participant = mJCEngine.getParticipant(userId);
        return participant != null ? participant.getDisplayName() : null;
    }

    public boolean hasAudio() {
        if (type == RENDER_MODEL_TYPE_USER) {
            JCParticipant participant = mJCEngine.getParticipant(userId);

            return participant != null && participant.hasAudio();
        }
        return false;
    }

    public boolean hasVideo() {
        if (type == RENDER_MODEL_TYPE_USER) {
            JCParticipant participant = mJCEngine.getParticipant(userId);

            return participant != null && participant.hasVideo();
        }
        return false;
    }

    /**
     * 0 is also returned for non-user kinds and missing participants, so callers cannot tell those
     * from a quiet participant.
     */
    public int getVolumeStatus() {
        if (type == RENDER_MODEL_TYPE_USER) {
            JCParticipant participant = mJCEngine.getParticipant(userId);

            if (participant != null) {
                return participant.getVolumeStatus();
            }
        }
        return 0;
    }

    /**
     * Compared fresh on each call, and only for user models, so the separate screen-share tile
     * itself returns false.
     */
    public boolean isScreenSharing() {
        return type == RENDER_MODEL_TYPE_USER && StringUtils.equals(mJCEngine.getRoomInfo().getScreenUserId(), userId);
    }

    /**
     * Same pattern as isScreenSharing, matched against the doodle owner instead of the screen
     * user.
     */
    public boolean isDoodling() {
        return type == RENDER_MODEL_TYPE_USER && StringUtils.equals(JCDoodleApi.getInstance().getOwner(), userId);
    }

    public boolean isHost() {
        if (type == RENDER_MODEL_TYPE_USER) {
            JCParticipant participant = mJCEngine.getParticipant(userId);

            if (participant != null) {
                return participant.isHost();
            }
        }
        return false;
    }

    public int getType() {
        return type;
    }

    /**
     * Equality uses only userId and type; isSelected and the engine play no part.
     */
    @Override
    public boolean equals(Object obj) {
        boolean equal = false;

        if (obj instanceof RenderModel) {
            RenderModel data = (RenderModel) obj;

            if (StringUtils.equals(userId, data.userId) && type == data.type) {
                equal = true;
            }
        }
        return equal;
    }
}
