/*
 * A Realm-persisted record of a contact suggested to the user, keyed by uri, holding a display
 * name, an ignore flag, a creation time, a "new" flag, a friendship state, a sender name and a
 * source tag. The public getters and setters route through the realmGet$/realmSet$ accessors,
 * which here read and write the plain fields; a Realm proxy subclass can override them to reach
 * the stored row instead. The string constants give the table and field names for queries, and the
 * int and FROM_* constants are the values expected in friend and source.
 */
package com.zenrimex.model;

import io.realm.RealmObject;
import io.realm.SuggestedContactRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class SuggestedContact extends RealmObject implements SuggestedContactRealmProxyInterface {

    /**
     * Primary key, so each uri identifies one row; saving another object with the same uri targets
     * that row.
     */
    @PrimaryKey
    private String uri;
    private String name;
    private boolean ignored;
    private long createDate;
    private boolean isNew;
    /**
     * Meant to hold one of NOT_FRIEND, FRIEND, FRIEND_SHOWN or PENDING; setFriend accepts any int
     * and does not check the range.
     */
    private int friend;
    private String senderName;
    /**
     * Meant to hold one of the FROM_* tags below; setSource stores any string, including null.
     */
    private String source;

    public static final int NOT_FRIEND = 0;
    public static final int FRIEND = 1;
    public static final int FRIEND_SHOWN = 2;
    public static final int PENDING = 3;

    public static final String FROM_FRIEND_REQUEST = "from_friend_request";
    public static final String FROM_REGISTERED = "from_registered";
    public static final String FROM_NEW_CONTACT = "from_new_contact";
    public static final String FROM_NAME_CARD = "from_name_card";

    /**
     * Query names must equal the declared field names, not the accessor names; for example,
     * FIELD_IS_NEW is "isNew" because the field is isNew, even though the setter is setNew.
     */
    public static final String TABLE_NAME = "SuggestedContact";
    public static final String FIELD_IS_NEW = "isNew";
    public static final String FIELD_FRIEND = "friend";
    public static final String FIELD_CREATE_DATE = "createDate";
    public static final String FIELD_IGNORED  = "ignored";
    public static final String FIELD_URI = "uri";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_SOURCE = "source";
    public static final String FIELD_SENDER_NAME = "senderName";

    public SuggestedContact() {
        // When Realm instantiates its proxy subclass, the object context is injected here so later
        // accessor calls on the proxy can reach the stored row.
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

    public boolean isIgnored() {
        return realmGet$ignored();
    }

    public void setIgnored(boolean ignored) {
        realmSet$ignored(ignored);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public long getCreateDate() {
        return realmGet$createDate();
    }

    public void setCreateDate(long createDate) {realmSet$createDate(createDate);}

    public boolean isNew() {
        return realmGet$isNew();
    }

    /**
     * Writes the isNew field; the name setNew comes from the boolean getter isNew().
     */
    public void setNew(boolean aNew) {
        realmSet$isNew(aNew);
    }

    public int getFriend() {
        return realmGet$friend();
    }

    public void setFriend(int friend) {
        realmSet$friend(friend);
    }

    public String getSenderName() {return realmGet$senderName();}

    public void setSenderName(String senderName) {realmSet$senderName(senderName);}

    public String getSource() {
        return realmGet$source();
    }

    public void setSource(String source) {
        realmSet$source(source);
    }

    @Override
    public String toString() {
        // Built through the public getters rather than the fields, so a proxy prints its stored
        // values and not the unused base-class fields.
        return "SuggestedContact{" +
                "uri='" + getUri() + '\'' +
                ", name='" + getName() + '\'' +
                ", ignored=" + isIgnored() +
                ", createDate=" + getCreateDate() +
                ", isNew=" + isNew() +
                ", friend=" + getFriend() +
                ", senderName='" + getSenderName() + '\'' +
                ", source='" + getSource() + '\'' +
                '}';
    }

    /**
     * Plain field read; a managed proxy overrides these accessors, and the public getters call
     * them so that override takes effect.
     */
    @Override
    public long realmGet$createDate() {
        return createDate;
    }

    @Override
    public int realmGet$friend() {
        return friend;
    }

    @Override
    public boolean realmGet$ignored() {
        return ignored;
    }

    @Override
    public boolean realmGet$isNew() {
        return isNew;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$senderName() {
        return senderName;
    }

    @Override
    public String realmGet$source() {
        return source;
    }

    @Override
    public String realmGet$uri() {
        return uri;
    }

    /**
     * Plain field write; on a managed proxy the override is what persists the value.
     */
    @Override
    public void realmSet$createDate(long createDate) {
        this.createDate = createDate;
    }

    @Override
    public void realmSet$friend(int friend) {
        this.friend = friend;
    }

    @Override
    public void realmSet$ignored(boolean ignored) {
        this.ignored = ignored;
    }

    @Override
    public void realmSet$isNew(boolean isNew) {
        this.isNew = isNew;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$senderName(String senderName) {
        this.senderName = senderName;
    }

    @Override
    public void realmSet$source(String source) {
        this.source = source;
    }

    @Override
    public void realmSet$uri(String uri) {
        this.uri = uri;
    }
}
