/*
 * Holds the settings for one multi-call: room id, title, display name, two int theme values, and
 * flags for adding members and for video. The room id is fixed at construction; every other field
 * has a plain getter and setter.
 */
package com.zenrimex.jccomponent.multicall.model;

import com.zenrimex.utils.StringUtils;

public class JCMultiCallInfo {
    private String title;
    private String roomId;
    private int theme;
    private int themeDrawable;
    private String displayName;
    private boolean addMemberEnabled;
    /**
     * Starts false, while addMemberEnabled is switched on by the constructor.
     */
    private boolean isVideoEnabled;

    public JCMultiCallInfo(String roomId) {
        // Throws a RuntimeException when StringUtils.isEmpty reports the room id empty, so no
        // instance exists without a room.
        if (StringUtils.isEmpty(roomId)) {
            throw new RuntimeException("roomId of JCMultiCallInfo cannot be empty!");
        }
        this.roomId = roomId;
        addMemberEnabled = true;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getTheme() {
        return theme;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public int getThemeDrawable() {
        return themeDrawable;
    }

    public void setThemeDrawable(int themeDrawable) {
        this.themeDrawable = themeDrawable;
    }

    public boolean isAddMemberEnabled() {
        return addMemberEnabled;
    }

    public void setAddMemberEnabled(boolean addMemberEnabled) {
        this.addMemberEnabled = addMemberEnabled;
    }

    public boolean isVideoEnabled() {
        return isVideoEnabled;
    }

    public void setVideoEnabled(boolean videoEnabled) {
        isVideoEnabled = videoEnabled;
    }
}
