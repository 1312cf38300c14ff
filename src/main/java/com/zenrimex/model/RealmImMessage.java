/*
 * Stores one chat message as a Realm row keyed by imdnId, covering plain text, file and card
 * messages in one flat class. Messages of one conversation share uid, so a conversation's history
 * is a query on uid. Fields a message type does not use stay at their defaults: null for strings,
 * 0 for ints and false for the flag. Every public getter and setter routes through the
 * realmGet$/realmSet$ accessors, so a managed proxy reads and writes the stored row and changes
 * need an open write transaction.
 */
package com.zenrimex.model;

import io.realm.RealmImMessageRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * One chat message, keyed by imdnId (primary key). uid is the conversation (peer or group) id and
 * senderUid the author. File and card fields are only set for those message types.
 */
public class RealmImMessage extends RealmObject implements RealmImMessageRealmProxyInterface {

    /**
     * Set this key before the first save. Realm does not allow it to change once the object is
     * managed, and inserting a second message with the same imdnId without update mode fails.
     */
    @PrimaryKey
    private String imdnId;
    private String content;
    private boolean isRead;
    /**
     * A separate int id that is not the key; nothing in this class requires it to be unique.
     */
    private int messageId;
    /**
     * Not indexed, so a filter on uid scans every stored message.
     */
    private String uid;
    /**
     * A long, so millisecond epoch times fit without overflow.
     */
    private long timeStamp;
    private String senderUid;
    /**
     * state and type are bare int codes with no constants or checks in this class, so any int is
     * stored as given.
     */
    private int state;
    private String displayName;
    private int type;
    private String downloadUrl;
    private String fileName;
    private String filePath;
    /**
     * Kept as a String rather than a number, so it is returned exactly as stored and needs parsing
     * before any arithmetic.
     */
    private String fileDuration;
    private String thumbPath;
    /**
     * fileSize and fileTransSize are ints, so neither can exceed Integer.MAX_VALUE, 2147483647. A
     * larger long value wraps to a negative number when cast to int.
     */
    private int fileSize;
    private int fileTransSize;
    /**
     * The three card fields are separate nullable strings, and nothing here ties them to type.
     */
    private String cardTitle;
    private String cardContent;
    private String cardUrl;

    public RealmImMessage() {
        // Only a proxy subclass instance takes this branch and is bound to its Realm before use;
        // new RealmImMessage() yields a plain object.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getImdnId() {
        return realmGet$imdnId();
    }

    public void setImdnId(String imdnId) {
        realmSet$imdnId(imdnId);
    }

    public String getContent() {
        return realmGet$content();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public boolean isRead() {
        return realmGet$isRead();
    }

    /**
     * Changes only this message. The unread count kept in RealmConversations is a separate column
     * and is not touched here.
     */
    public void setRead(boolean isRead) {
        realmSet$isRead(isRead);
    }

    public int getMessageId() {
        return realmGet$messageId();
    }

    public void setMessageId(int messageId) {
        realmSet$messageId(messageId);
    }

    public String getUid() {
        return realmGet$uid();
    }

    public void setUid(String uid) {
        realmSet$uid(uid);
    }

    public long getTimeStamp() {
        return realmGet$timeStamp();
    }

    public void setTimeStamp(long timeStamp) {
        realmSet$timeStamp(timeStamp);
    }

    public String getSenderUid() {
        return realmGet$senderUid();
    }

    public void setSenderUid(String senderUid) {
        realmSet$senderUid(senderUid);
    }

    public int getState() {
        return realmGet$state();
    }

    public void setState(int state) {
        realmSet$state(state);
    }

    public String getDisplayName() {
        return realmGet$displayName();
    }

    public void setDisplayName(String displayName) {
        realmSet$displayName(displayName);
    }

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public String getDownloadUrl() {
        return realmGet$downloadUrl();
    }

    public void setDownloadUrl(String downloadUrl) {
        realmSet$downloadUrl(downloadUrl);
    }

    public String getFileName() {
        return realmGet$fileName();
    }

    public void setFileName(String fileName) {
        realmSet$fileName(fileName);
    }

    public String getFilePath() {
        return realmGet$filePath();
    }

    public void setFilePath(String filePath) {
        realmSet$filePath(filePath);
    }

    public String getFileDuration() {
        return realmGet$fileDuration();
    }

    public void setFileDuration(String fileDuration) {
        realmSet$fileDuration(fileDuration);
    }

    public String getThumbPath() {
        return realmGet$thumbPath();
    }

    public void setThumbPath(String thumbPath) {
        realmSet$thumbPath(thumbPath);
    }

    public int getFileSize() {
        return realmGet$fileSize();
    }

    public void setFileSize(int fileSize) {
        realmSet$fileSize(fileSize);
    }

    public int getFileTransSize() {
        return realmGet$fileTransSize();
    }

    public void setFileTransSize(int fileTransSize) {
        realmSet$fileTransSize(fileTransSize);
    }

    public String getCardTitle() {
        return realmGet$cardTitle();
    }

    public void setCardTitle(String cardTitle) {
        realmSet$cardTitle(cardTitle);
    }

    public String getCardContent() {
        return realmGet$cardContent();
    }

    public void setCardContent(String cardContent) {
        realmSet$cardContent(cardContent);
    }

    public String getCardUrl() {
        return realmGet$cardUrl();
    }

    public void setCardUrl(String cardUrl) {
        realmSet$cardUrl(cardUrl);
    }

    /**
     * The public accessors above delegate here. On a plain object these read and write the fields
     * directly, while a proxy subclass overrides them to use the stored row, which is why nothing
     * else in the class reads the fields.
     */
    @Override
    public String realmGet$imdnId() {
        return imdnId;
    }

    @Override
    public void realmSet$imdnId(String imdnId) {
        this.imdnId = imdnId;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public boolean realmGet$isRead() {
        return isRead;
    }

    @Override
    public void realmSet$isRead(boolean isRead) {
        this.isRead = isRead;
    }

    @Override
    public int realmGet$messageId() {
        return messageId;
    }

    @Override
    public void realmSet$messageId(int messageId) {
        this.messageId = messageId;
    }

    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }

    @Override
    public long realmGet$timeStamp() {
        return timeStamp;
    }

    @Override
    public void realmSet$timeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public String realmGet$senderUid() {
        return senderUid;
    }

    @Override
    public void realmSet$senderUid(String senderUid) {
        this.senderUid = senderUid;
    }

    @Override
    public int realmGet$state() {
        return state;
    }

    @Override
    public void realmSet$state(int state) {
        this.state = state;
    }

    @Override
    public String realmGet$displayName() {
        return displayName;
    }

    @Override
    public void realmSet$displayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public String realmGet$downloadUrl() {
        return downloadUrl;
    }

    @Override
    public void realmSet$downloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    @Override
    public String realmGet$fileName() {
        return fileName;
    }

    @Override
    public void realmSet$fileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public String realmGet$filePath() {
        return filePath;
    }

    @Override
    public void realmSet$filePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public String realmGet$fileDuration() {
        return fileDuration;
    }

    @Override
    public void realmSet$fileDuration(String fileDuration) {
        this.fileDuration = fileDuration;
    }

    @Override
    public String realmGet$thumbPath() {
        return thumbPath;
    }

    @Override
    public void realmSet$thumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    @Override
    public int realmGet$fileSize() {
        return fileSize;
    }

    @Override
    public void realmSet$fileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public int realmGet$fileTransSize() {
        return fileTransSize;
    }

    @Override
    public void realmSet$fileTransSize(int fileTransSize) {
        this.fileTransSize = fileTransSize;
    }

    @Override
    public String realmGet$cardTitle() {
        return cardTitle;
    }

    @Override
    public void realmSet$cardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    @Override
    public String realmGet$cardContent() {
        return cardContent;
    }

    @Override
    public void realmSet$cardContent(String cardContent) {
        this.cardContent = cardContent;
    }

    @Override
    public String realmGet$cardUrl() {
        return cardUrl;
    }

    @Override
    public void realmSet$cardUrl(String cardUrl) {
        this.cardUrl = cardUrl;
    }
}
