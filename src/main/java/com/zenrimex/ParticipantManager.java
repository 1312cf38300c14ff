/*
 * Tracks conference participants in a lazily created list, plus a separate reference to the local
 * user's participant. User IDs and URIs are converted through the static sIsAfterMtc flag; when it
 * is set they are the same string, otherwise the native user library forms and parses URIs. remove
 * marks a participant as left and moves it to the end of the list instead of dropping it, and
 * reset clears both the list and the own participant.
 */
package com.zenrimex;

import com.zenrimex.model.JCParticipant;
import com.zenrimex.utils.StringUtils;
import com.cyvabex.cloud.lemon.MtcConfConstants;
import com.cyvabex.cloud.lemon.MtcUser;

import java.util.ArrayList;
import java.util.List;

class ParticipantManager implements MtcConfConstants {

    static ParticipantManager getInstance() {
        return ParticipantManagerHolder.INSTANCE;
    }

    static String UserIdToUserUri(String userId) {
        String ret;
        // When sIsAfterMtc is true the ID is used as the URI, so "alice" stays "alice"; otherwise
        // the native library forms the URI with type 3.
        if (sIsAfterMtc) {
            ret = userId;
        } else {
            ret = MtcUser.Mtc_UserFormUri(3, userId);
        }
        return ret;
    }

    static String UserUriToUserId(String userUri) {
        String ret;
        if (sIsAfterMtc) {
            ret = userUri;
        } else {
            ret = MtcUser.Mtc_UserGetId(userUri);
        }
        return ret;
    }

    private ParticipantManager() {
    }

    List<JCParticipant> getParticipantList() {
        return mJCParticipantList;
    }

    JCParticipant getParticipant(String userUri) {
        // An empty URI gives null. While a list exists it is searched linearly by URI. Before any
        // add, or after reset, only the local user's own URI matches, and that match builds the
        // own participant on demand.
        JCParticipant ret = null;
        if (!StringUtils.isEmpty(userUri)) {
            if (mJCParticipantList != null) {
                for (JCParticipant partp : mJCParticipantList) {
                    if (StringUtils.equals(userUri, partp.getUserUri())) {
                        ret = partp;
                        break;
                    }
                }
            } else {
                String selfId = DefaultSettingsManager.getInstance().getDefaultSettings().getOwnUserId();
                String selfUri = UserIdToUserUri(selfId);
                if (StringUtils.equals(userUri, selfUri)) {
                    ret = getOwnParticipant();
                }
            }
        }
        return ret;
    }

    JCParticipant getOwnParticipant() {
        // initOwnParticipant returns null when no own user ID is configured, so the build is
        // retried on each call until an ID is set.
        if (mOwnParticipant == null) {
            mOwnParticipant = initOwnParticipant();
        }
        return mOwnParticipant;
    }

    boolean add(JCParticipant participant) {
        boolean ret = false;
        if (mJCParticipantList == null) {
            mJCParticipantList = new ArrayList<>();
        }
        // A participant that is the local user replaces mOwnParticipant even when it is already in
        // the list.
        if (JCUtils.isSelf(participant.getUserId())) {
            mOwnParticipant = participant;
        }
        // Membership uses JCParticipant.equals; true is returned only when the participant was
        // newly appended.
        if (!mJCParticipantList.contains(participant) && mJCParticipantList.add(participant)) {
            ret = true;
        }
        return ret;
    }

    boolean remove(JCParticipant jcParticipant) {
        boolean ret;
        if (mJCParticipantList == null) {
            ret = false;
        } else {
            // The participant is flagged as left before membership is checked, so one that is not
            // in the list is still flagged. One that is found is moved to the end: removing A from
            // [A, B, C] gives [B, C, A] and returns true.
            jcParticipant.setHasLeft(true);
            ret = mJCParticipantList.remove(jcParticipant);
            if (ret) {
                mJCParticipantList.add(jcParticipant);
            }
        }
        return ret;
    }

    void reset() {
        // sIsAfterMtc is not touched here, so the conversion mode survives a reset.
        if (mJCParticipantList != null) {
            mJCParticipantList.clear();
            mJCParticipantList = null;
        }
        mOwnParticipant = null;
    }

    private JCParticipant initOwnParticipant() {
        JCParticipant ret = null;
        String ownUserId = DefaultSettingsManager.getInstance().getDefaultSettings().getOwnUserId();
        if (!StringUtils.isEmpty(ownUserId)) {
            String ownUserUri = UserIdToUserUri(ownUserId);
            ret = new JCParticipant(ownUserUri, sIsAfterMtc);
            // The state starts at 3, then 8 is ORed in for default audio and 4 for default video.
            // Both enabled gives 15, video only gives 7, and neither leaves 3.
            int state = 3;
            DefaultSettingsManager.DefaultSettings defaultSettings = DefaultSettingsManager.getInstance().getDefaultSettings();
            if (defaultSettings.isDefaultAudioEnable()) {
                state |= 8;
            }
            if (defaultSettings.isDefaultVideoEnable()) {
                state |= 4;
            }
            ret.setState(state);
            ret.setAudioOutputEnable(defaultSettings.isDefaultOutputEnable());
        }
        return ret;
    }

    private List<JCParticipant> mJCParticipantList;

    private JCParticipant mOwnParticipant;

    /**
     * Static and shared by every conversion method here and by RenderManager's URI lookup.
     */
    static boolean sIsAfterMtc = false;

    private static class ParticipantManagerHolder {
        private static final ParticipantManager INSTANCE = new ParticipantManager();
    }

}
