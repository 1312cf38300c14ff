/*
 * Keeps one row of the conversation list as a Realm object: a summary of the latest message, its
 * time, a notify flag and an unread count. Because uid is the key, saving again with the same uid
 * through Realm's insert-or-update calls changes that row instead of adding a second one. Every
 * getter and setter goes through the realmGet$/realmSet$ accessors, so a managed proxy serves them
 * from the stored row.
 */
package com.zenrimex.model;

import io.realm.RealmConversationsRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * One conversation in the message list, keyed by uid (primary key): the peer or group id; uri is
 * the peer's uri or the group id. updateTime is in milliseconds.
 */
public class RealmConversations extends RealmObject implements RealmConversationsRealmProxyInterface {

    /**
     * uri is neither the key nor indexed, so two conversations can hold the same uri.
     */
    private String uri;
    @PrimaryKey
    private String uid;
    private String lastMessage;
    /**
     * A long, so millisecond times beyond the int range fit without overflow.
     */
    private long updateTime;
    private boolean isNotify;
    /**
     * A plain count set in full by setUnReadCount, with no increment helper. Callers read it,
     * change it and write it back, and on a managed row that needs one write transaction.
     */
    private int unReadCount;

    /**
     * Only a proxy subclass instance takes this branch; new RealmConversations() gives a plain
     * object.
     */
    public RealmConversations() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getUri() {
        return realmGet$uri();
    }

    public void setUri(String uri) {
        realmSet$uri(uri);
    }

    public String getUid() {
        return realmGet$uid();
    }

    public void setUid(String uid) {
        realmSet$uid(uid);
    }

    public String getLastMessage() {
        return realmGet$lastMessage();
    }

    public void setLastMessage(String lastMessage) {
        realmSet$lastMessage(lastMessage);
    }

    public long getUpdateTime() {
        return realmGet$updateTime();
    }

    public void setUpdateTime(long updateTime) {
        realmSet$updateTime(updateTime);
    }

    public boolean isNotify() {
        return realmGet$isNotify();
    }

    public void setNotify(boolean isNotify) {
        realmSet$isNotify(isNotify);
    }

    public int getUnReadCount() {
        return realmGet$unReadCount();
    }

    public void setUnReadCount(int unReadCount) {
        realmSet$unReadCount(unReadCount);
    }

    @Override
    public String realmGet$uri() {
        return uri;
    }

    @Override
    public void realmSet$uri(String uri) {
        this.uri = uri;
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
    public String realmGet$lastMessage() {
        return lastMessage;
    }

    @Override
    public void realmSet$lastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    @Override
    public long realmGet$updateTime() {
        return updateTime;
    }

    @Override
    public void realmSet$updateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public boolean realmGet$isNotify() {
        return isNotify;
    }

    @Override
    public void realmSet$isNotify(boolean isNotify) {
        this.isNotify = isNotify;
    }

    @Override
    public int realmGet$unReadCount() {
        return unReadCount;
    }

    @Override
    public void realmSet$unReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
