/*
 * A plain holder for one media-store image: an integer id, display name, content uri and file
 * path. It has getters and setters with no checks, so until a field is set it stays null, or zero
 * for the id.
 */
package com.zenrimex.cyvabex.avatar;

import android.net.Uri;

/**
 * One image of the device's media store.
 */
public class MediaBean {

    private int id;
    private String name;
    private Uri uri;
    private String filePath;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
