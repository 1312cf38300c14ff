/*
 * Stores, for each group id, the update timestamp last synced from the server. Getters and setters
 * delegate to realmGet$/realmSet$ accessors that Realm's proxy overrides for managed objects. The
 * FIELD_ constants name the columns for queries.
 */
package com.zenrimex.model;

import io.realm.RealmObject;
import io.realm.ServerGroupInfoRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/** 服务器同步过来的群组数据更新记录
 *
 *  uid         群组标识
 *  updateTime  时间戳
 *
 * */
public class ServerGroupInfo extends RealmObject implements ServerGroupInfoRealmProxyInterface {

    /**
     * The primary key allows only one record for each group id, even though the field is named
     * uid.
     */
    @PrimaryKey
    private String uid;

    /**
     * Starts at 0 on a new object until setUpdateTime is called.
     */
    private long updateTime;

    public static final String TABLE_NAME = "ServerGroupInfo";
    public static final String FIELD_UID = "uid";
    public static final String FIELD_UPDATE_TIME = "updateTime";

    /**
     * Context injection runs only for Realm's proxy subclass.
     */
    public ServerGroupInfo() {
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

    /**
     * Field accessors that Realm's proxy overrides. The getters above call these rather than the
     * fields.
     */
    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public long realmGet$updateTime() {
        return updateTime;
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
