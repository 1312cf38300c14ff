/*
 * Holds the state of one conference room as a mutable snapshot: id, title, room state, mode,
 * custom property, capture flag and conference number. A copy constructor takes a separate copy.
 */
package com.zenrimex.model;

import com.zenrimex.utils.StringUtils;

public class JCRoomInfo {

    private String roomId;
    private String title;
    private String screenUserId;
    private int roomState;
    private int conferenceMode;
    private String customProperty;
    private boolean isCaptureOn;
    private String conferenceNumber;

    public JCRoomInfo() {
        // roomState starts at 0, which an int field would hold anyway. The copy constructor
        // duplicates every field; String fields are shared between copies because Strings are
        // immutable.
        this.roomState = 0;
    }

    public JCRoomInfo(JCRoomInfo roomInfo) {
        this.roomId = roomInfo.roomId;
        this.title = roomInfo.title;
        this.screenUserId = roomInfo.screenUserId;
        this.roomState = roomInfo.roomState;
        this.conferenceMode = roomInfo.conferenceMode;
        this.customProperty = roomInfo.customProperty;
        this.isCaptureOn = roomInfo.isCaptureOn;
        this.conferenceNumber = roomInfo.conferenceNumber;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getScreenUserId() {
        return screenUserId;
    }

    public void setScreenUserId(String screenUserId) {
        this.screenUserId = screenUserId;
    }

    public int getConferenceMode() {
        return conferenceMode;
    }

    public void setConferenceMode(int conferenceMode) {
        this.conferenceMode = conferenceMode;
    }

    public int getRoomState() {
        return roomState;
    }

    public void setRoomState(int roomState) {
        this.roomState = roomState;
    }

    public void setCustomProperty(String customProperty) {
        this.customProperty = customProperty;
    }

    /**
     * customProperty has no getter, so this comparison is the only way to read it. It returns true
     * when compared differs from the stored value, which lets a caller check an incoming value
     * before storing it with setCustomProperty.
     */
    public boolean isCustomPropertyChanged(String compared) {
        return !StringUtils.equals(customProperty, compared);
    }

    public boolean isCaptureOn() {
        return isCaptureOn;
    }

    public void setCaptureOn(boolean captureOn) {
        isCaptureOn = captureOn;
    }

    public String getConferenceNumber() {
        return conferenceNumber;
    }

    public void setConferenceNumber(String conferenceNumber) {
        this.conferenceNumber = conferenceNumber;
    }
}
