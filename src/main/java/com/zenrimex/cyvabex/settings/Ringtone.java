/*
 * Holds one ringtone choice. The URI constructor describes a sound picked from the device, and the
 * raw-file constructor a bundled sound with a lookup key; isRawFile tells them apart by a
 * non-empty raw file name.
 */
package com.zenrimex.cyvabex.settings;

import android.net.Uri;
import android.text.TextUtils;

public class Ringtone {

    private String mItemId;
    private String mTitle;
    private Uri mUri;
    private String mRawFile;
    private int mType;
    private String mKey;

    public Ringtone(Uri uri, String title, int type) {
        mUri = uri;
        mTitle = title;
        mType = type;
    }

    public Ringtone(String rawFile, String title, String key, int type) {
        mRawFile = rawFile;
        mTitle = title;
        mType = type;
        mKey = key;
    }

    public String getRawFile() {
        return mRawFile;
    }

    public String getTitle() {
        return mTitle;
    }

    public Uri getUri() {
        return mUri;
    }

    public boolean isRawFile() {
        return !TextUtils.isEmpty(mRawFile);
    }

    public int getType() {
        return mType;
    }

    public String getItemId() {
        return mItemId;
    }

    public String getKey() {
        return mKey;
    }

    public void setKey(String key) {
        mKey = key;
    }
}
