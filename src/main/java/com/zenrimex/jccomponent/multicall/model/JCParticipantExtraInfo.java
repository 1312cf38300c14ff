/*
 * Mutable holder for how one participant is drawn: avatar bitmap, name character string, avatar
 * color int and display name, all null or 0 until set.
 */
package com.zenrimex.jccomponent.multicall.model;

import android.graphics.Bitmap;

public class JCParticipantExtraInfo {
    private Bitmap avatarBitmap;
    private String nameCharacter;
    private int avatarColor;
    private String displayName;

    public Bitmap getAvatarBitmap() {
        return avatarBitmap;
    }

    /**
     * The setter is spelled setAvatartBitmap while the getter is getAvatarBitmap, and callers must
     * use these exact names.
     */
    public void setAvatartBitmap(Bitmap avatarBitmap) {
        this.avatarBitmap = avatarBitmap;
    }

    public String getNameCharacter() {
        return nameCharacter;
    }

    public void setNameCharacter(String nameCharacter) {
        this.nameCharacter = nameCharacter;
    }

    public int getAvatarColor() {
        return avatarColor;
    }

    public void setAvatarColor(int avatarColor) {
        this.avatarColor = avatarColor;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
