/*
 * Carries the fields of one received file message as a mutable bean. Nothing is computed here:
 * each getter returns what its setter last stored, starting from null or 0.
 */
package com.zenrimex.cyvabex.realm;

/**
 * A file message received as IM info: where to download it, its thumbnail (Base64) and duration,
 * who sent it, and the conversation it belongs to (uid) with the peer's uri.
 */
public class FileInfo {
    /**
     * Public as well as behind its getter and setter, so it can be read or written either way.
     */
    public String downloadUrl;
    /**
     * Kept as text rather than a number, so callers parse or display it as they need.
     */
    private String fileDuration;
    private String thumbData;
    private String msgId;
    private String senderUid;
    private String uri;
    private String uid;
    /**
     * Stays 0 until setTimeStamp is called; it holds whatever value the caller stores.
     */
    private long timeStamp;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getFileDuration() {
        return fileDuration;
    }

    public void setFileDuration(String fileDuration) {
        this.fileDuration = fileDuration;
    }

    public String getThumbData() {
        return thumbData;
    }

    public void setThumbData(String thumbData) {
        this.thumbData = thumbData;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getSenderUid() {
        return senderUid;
    }

    public void setSenderUid(String senderUid) {
        this.senderUid = senderUid;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
