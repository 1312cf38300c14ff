/*
 * Accessor pairs for a blocked-friend record: a string id and name, int type and contactId, and a
 * boolean isBlock flag.
 */
package io.realm;

public interface RealmBlockFriendRealmProxyInterface {
    public String realmGet$id();

    public void realmSet$id(String value);

    public String realmGet$name();

    public void realmSet$name(String value);

    public int realmGet$type();

    public void realmSet$type(int value);

    public int realmGet$contactId();

    public void realmSet$contactId(int value);

    public boolean realmGet$isBlock();

    public void realmSet$isBlock(boolean value);
}
