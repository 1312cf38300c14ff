/*
 * Describes one conference participant built from a user URI. A state bitmask holds media presence
 * and permission flags, and a role bitmask holds host and owner flags. hasAudio and hasVideo each
 * combine a presence bit with a permission bit through the private helpers. The copy constructor
 * yields a separate snapshot of every field.
 */
package com.zenrimex.model;

import com.zenrimex.utils.StringUtils;
import com.cyvabex.cloud.lemon.MtcUser;

public class JCParticipant {

    private String userUri;
    private int idType;
    private String userId;
    private String displayName;
    private int state;
    private long role;
    private int volumeStatus;
    private boolean hasLeft;
    private boolean isAudioOutputEnable;

    public JCParticipant(String userUri, boolean isApi7) {
        // A URI that StringUtils.isEmpty flags is refused with an unchecked exception before any
        // field is set.
        if (StringUtils.isEmpty(userUri)) {
            throw new RuntimeException("user uri cannot be empty");
        }
        this.userUri = userUri;
        this.idType = MtcUser.Mtc_UserGetIdType(userUri);
        // When isApi7 is true, the full URI doubles as the user id; otherwise MtcUser extracts the
        // id from the URI.
        this.userId = !isApi7 ? MtcUser.Mtc_UserGetId(userUri) : userUri;
        this.volumeStatus = 0;
    }

    public JCParticipant(JCParticipant paticipant) {
        this.userUri = paticipant.userUri;
        this.idType = paticipant.idType;
        this.userId = paticipant.userId;
        this.displayName = paticipant.displayName;
        this.state = paticipant.state;
        this.role = paticipant.role;
        this.hasLeft = paticipant.hasLeft;
        this.isAudioOutputEnable = paticipant.isAudioOutputEnable;
        this.volumeStatus = paticipant.volumeStatus;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserUri() {
        return userUri;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getVolumeStatus() {
        return volumeStatus;
    }

    public void setVolumeStatus(int volumeStatus) {
        this.volumeStatus = volumeStatus;
    }

    public long getRole() {
        return role;
    }

    public void setRole(long role) {
        this.role = role;
    }

    public boolean hasLeft() {
        return hasLeft;
    }

    public void setHasLeft(boolean hasLeft) {
        this.hasLeft = hasLeft;
    }

    // host bit of the role mask
    public boolean isHost() {
        // Tests bit 16 (value 65536), so role 0x10008 is both host and owner, while role 8 is
        // owner only.
        return (role & 0x10000L) != 0;
    }

    // media flags: 1 = audio, 2 = video
    public boolean hasAudio() {
        // Audio needs both a presence bit and a permission bit. State 10 (8|2) gives audio, but
        // state 8 alone does not, because permission bit 2 is clear.
        return hasMedia(1) && isPermitAudio();
    }

    public boolean hasVideo() {
        // Video needs bits 4 and 1, so state 5 gives video and state 4 does not.
        return hasMedia(2) && isPermitVideo();
    }

    // owner bit of the role mask
    public boolean isOwner() {
        return (role & 8L) != 0;
    }

    public boolean isAudioOutputEnable() {
        return isAudioOutputEnable;
    }

    public void setAudioOutputEnable(boolean audioOutputEnable) {
        isAudioOutputEnable = audioOutputEnable;
    }

    @Override
    public String toString() {
        // Leaves out displayName, hasLeft and the audio output flag.
        return "JCParticipant{" +
                "userUri='" + userUri + '\'' +
                ", idType=" + idType +
                ", userId='" + userId + '\'' +
                ", state=" + state +
                ", role=" + role +
                ", volumeStatus=" + volumeStatus +
                '}';
    }

    // state bits: 8 = audio present, 4 = video present
    private boolean hasMedia(int media) {
        int s = 0;
        if ((media & 1) != 0) {
            s |= 8;
        }
        if ((media & 2) != 0) {
            s |= 4;
        }
        return (state & s) != 0;
    }

    // state bits: 2 = audio permitted, 1 = video permitted
    private boolean isPermit(int media) {
        int s = 0;
        if ((media & 1) != 0) {
            s |= 2;
        }
        if ((media & 2) != 0) {
            s |= 1;
        }
        return (state & s) != 0;
    }

    private boolean isPermitAudio() {
        return isPermit(1);
    }

    private boolean isPermitVideo() {
        return isPermit(2);
    }
}
