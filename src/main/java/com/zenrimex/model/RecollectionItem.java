/*
 * Stores one recollection entry: a file uri, a date, a type string and a file key. Getters and
 * setters delegate to the realmGet$/realmSet$ accessors, so a managed object's Realm proxy can
 * back them with the database. RecollectionGroup refers to these rows through its item list and
 * its latest-item link.
 */
package com.zenrimex.model;

import io.realm.RealmObject;
import io.realm.RecollectionItemRealmProxyInterface;
import io.realm.annotations.Index;
import io.realm.annotations.Required;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * 相册中，拍照/发送的视频的单位
 * */
public class RecollectionItem extends RealmObject implements RecollectionItemRealmProxyInterface {

    @Index
    private Date date;
    @Required
    private String uri;
    /**
     * Meant to hold TYPE_VIDEO or TYPE_DOODLE, but setType does no check, so any non-null string
     * is stored.
     */
    @Required
    private String type;// 类型：TYPE_VIDEO 或 TYPE_DOODLE
    @Required
    private String fileKey;

    public static final String TABLE_NAME = "RecollectionItem";
    public static final String FIELD_DATE = "date";
    public static final String FIELD_URI = "uri";
    public static final String FIELD_TYPE = "type";
    public static final String FIELD_FILE_KEY = "fileKey";

    /**
     * The comparison with these values is an exact, case-sensitive string match.
     */
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_DOODLE = "doodle";

    /**
     * Context injection runs only for Realm's proxy subclass. A plainly constructed item stays
     * unmanaged.
     */
    public RecollectionItem() {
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

    public Date getDate() {
        return realmGet$date();
    }

    public void setDate(Date date) {
        realmSet$date(date);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public String getFileKey() {
        return realmGet$fileKey();
    }

    public void setFileKey(String fileKey) {
        realmSet$fileKey(fileKey);
    }

    @Override
    public String toString() {
        // Reads through the getters so that a managed item shows its stored values.
        return "RecollectionItem{" +
                "date=" + getDate() +
                ", uri='" + getUri() + '\'' +
                ", type='" + getType() + '\'' +
                ", fileKey='" + getFileKey() + '\'' +
                '}';
    }

    /**
     * Plain field accessors that the Realm proxy overrides for managed objects. The getters above
     * call these so that both cases work.
     */
    @Override
    public Date realmGet$date() {
        return date;
    }

    @Override
    public String realmGet$fileKey() {
        return fileKey;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$uri() {
        return uri;
    }

    @Override
    public void realmSet$date(Date date) {
        this.date = date;
    }

    @Override
    public void realmSet$fileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$uri(String uri) {
        this.uri = uri;
    }

}
