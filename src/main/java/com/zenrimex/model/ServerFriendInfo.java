/*
 * Records, for each friend uid, the update timestamp last received from the server and whether
 * that friend has been imported. Getters and setters go through realmGet$/realmSet$ accessors, so
 * Realm's proxy can back them with the database when the object is managed.
 */
package com.zenrimex.model;

import io.realm.RealmObject;
import io.realm.ServerFriendInfoRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/** 服务器同步过来的好友数据更新记录
 *
 *  uid         好友标识
 *  updateTime  时间戳
 *  imported    是否已经导入到系统
 *
 * */
public class ServerFriendInfo extends RealmObject implements ServerFriendInfoRealmProxyInterface {

    /**
     * The primary key allows only one record for each friend uid.
     */
    @PrimaryKey
    private String uid;

    /**
     * No unit is fixed here. It starts at 0 on a new object, just as imported starts false.
     */
    private long updateTime;
    private boolean imported;

    public static final String TABLE_NAME = "ServerFriendInfo";
    public static final String FIELD_UID = "uid";
    public static final String FIELD_UPDATE_TIME = "updateTime";
    public static final String FIELD_IMPORTED = "imported";

    /**
     * Injects the context only for Realm's proxy subclass, so a plain instance stays unmanaged.
     */
    public ServerFriendInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getUid() {
        return realmGet$uid();
    }

    public void setUid(String uid) {
        realmSet$uid(uid);
    }

    public long getUpdateTime() {
        return realmGet$updateTime();
    }

    public void setUpdateTime(long updateTime) {
        realmSet$updateTime(updateTime);
    }

    public boolean isImported() {
        return realmGet$imported();
    }

    public void setImported(boolean imported) {
        realmSet$imported(imported);
    }

    /**
     * Field accessors that the Realm proxy overrides, and the reason the getters above call them.
     */
    @Override
    public boolean realmGet$imported() {
        return imported;
    }

    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public long realmGet$updateTime() {
        return updateTime;
    }

    @Override
    public void realmSet$imported(boolean imported) {
        this.imported = imported;
    }

    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }

    @Override
    public void realmSet$updateTime(long updateTime) {
        this.updateTime = updateTime;
    }

}
