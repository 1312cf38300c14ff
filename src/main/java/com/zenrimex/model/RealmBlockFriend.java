/*
 * Stores one blacklist entry as a Realm object with five plain columns and matching accessors. The
 * getters and setters pass through the realmGet$/realmSet$ pairs, so a managed proxy can serve
 * them from the stored row.
 */
package com.zenrimex.model;

import io.realm.RealmBlockFriendRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * A blacklist entry: the account (type as Mtc user type, id) and, for a phone contact, its
 * contactId. isBlock false keeps the entry but no longer blocks.
 */
public class RealmBlockFriend extends RealmObject implements RealmBlockFriendRealmProxyInterface {

    /**
     * The class has no primary key, so nothing here stops two entries with the same id and type.
     * Lookups and removals have to match on these columns themselves.
     */
    private int contactId;
    /**
     * Queries for blocked accounts need to filter on this flag as well as on id.
     */
    private boolean isBlock;
    private String id;
    private int type;
    private String name;

    public RealmBlockFriend() {
        // Only a proxy subclass instance takes this branch and is bound to its Realm; new
        // RealmBlockFriend() yields a plain object.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getContactId() {
        return realmGet$contactId();
    }

    public void setContactId(int contactId) {
        realmSet$contactId(contactId);
    }

    public boolean isBlock() {
        return realmGet$isBlock();
    }

    public void setBlock(boolean isBlock) {
        realmSet$isBlock(isBlock);
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    @Override
    public int realmGet$contactId() {
        return contactId;
    }

    @Override
    public void realmSet$contactId(int contactId) {
        this.contactId = contactId;
    }

    @Override
    public boolean realmGet$isBlock() {
        return isBlock;
    }

    @Override
    public void realmSet$isBlock(boolean isBlock) {
        this.isBlock = isBlock;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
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
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
