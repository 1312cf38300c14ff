/*
 * Stores one group of recollection items, keyed by a uri, together with its member items, its
 * newest item and that item's date. Each public getter and setter goes through a
 * realmGet$/realmSet$ accessor, so when Realm manages the object its proxy subclass can override
 * that pair and read or write the database instead of the plain fields. The FIELD_ constants give
 * the column names used in Realm queries, so a renamed field also needs its constant renamed.
 */
package com.zenrimex.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RecollectionGroupRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * 相册中，拍照/发送的日期归组
 * */
public class RecollectionGroup extends RealmObject implements RecollectionGroupRealmProxyInterface {

    /**
     * The primary key allows only one stored group for each uri.
     */
    @PrimaryKey
    private String uri;
    @Required
    private Date latestDate;
    private String name;
    /**
     * The list holds links to RecollectionItem rows. The constructor does not create it, so on a
     * new unmanaged instance it stays null until setItems is called.
     */
    private RealmList<RecollectionItem> items;
    /**
     * Nothing in this class keeps latestItem and latestDate in step, so callers must set both.
     */
    private RecollectionItem latestItem;

    public static final String TABLE_NAME = "RecollectionGroup";
    public static final String FIELD_URI = "uri";
    public static final String FIELD_LATEST_DATE = "latestDate";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_ITEMS = "items";
    public static final String FIELD_LATEST_ITEM = "latestItem";

    /**
     * Realm's proxy subclass gets its object context injected here. A plain `new` instance skips
     * the injection and stays unmanaged.
     */
    public RecollectionGroup() {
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

    public Date getLatestDate() {
        return realmGet$latestDate();
    }

    public void setLatestDate(Date latestDate) {
        realmSet$latestDate(latestDate);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public RealmList<RecollectionItem> getItems() {
        return realmGet$items();
    }

    public void setItems(RealmList<RecollectionItem> items) {
        realmSet$items(items);
    }

    public RecollectionItem getLatestItem() {
        return realmGet$latestItem();
    }

    public void setLatestItem(RecollectionItem latestItem) {
        realmSet$latestItem(latestItem);
    }

    @Override
    public String toString() {
        // Builds the text through the getters rather than the fields, so a managed object prints
        // its stored values.
        return "RecollectionGroup{" +
                "uri='" + getUri() + '\'' +
                ", latestDate=" + getLatestDate() +
                ", name='" + getName() + '\'' +
                ", items=" + getItems() +
                ", latestItem=" + getLatestItem() +
                '}';
    }

    /**
     * These accessors read and write the fields directly. For managed objects the Realm proxy
     * overrides them to use the database, which is why every getter and setter above calls them
     * instead of touching the fields.
     */
    @Override
    public RealmList realmGet$items() {
        return items;
    }

    @Override
    public Date realmGet$latestDate() {
        return latestDate;
    }

    @Override
    public RecollectionItem realmGet$latestItem() {
        return latestItem;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$uri() {
        return uri;
    }

    @Override
    public void realmSet$items(RealmList items) {
        this.items = items;
    }

    @Override
    public void realmSet$latestDate(Date latestDate) {
        this.latestDate = latestDate;
    }

    @Override
    public void realmSet$latestItem(RecollectionItem latestItem) {
        this.latestItem = latestItem;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$uri(String uri) {
        this.uri = uri;
    }

}
