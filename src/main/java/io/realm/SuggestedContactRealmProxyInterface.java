/*
 * Realm accessor pairs for a suggested contact: uri, name, source and sender name strings, boolean
 * ignored and isNew flags, a long creation date and an int friend field.
 */
package io.realm;

public interface SuggestedContactRealmProxyInterface {
    public String realmGet$uri();

    public void realmSet$uri(String value);

    public String realmGet$name();

    public void realmSet$name(String value);

    public String realmGet$source();

    public void realmSet$source(String value);

    public String realmGet$senderName();

    public void realmSet$senderName(String value);

    public boolean realmGet$ignored();

    public void realmSet$ignored(boolean value);

    public int realmGet$friend();

    public void realmSet$friend(int value);

    public long realmGet$createDate();

    public void realmSet$createDate(long value);

    public boolean realmGet$isNew();

    public void realmSet$isNew(boolean value);
}
