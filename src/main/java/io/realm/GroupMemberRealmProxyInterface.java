/*
 * Accessor pairs for a group member's uid, uri and display name strings, and its int relation type
 * code.
 */
package io.realm;

public interface GroupMemberRealmProxyInterface {
    public String realmGet$uid();

    public void realmSet$uid(String value);

    public String realmGet$uri();

    public void realmSet$uri(String value);

    public String realmGet$displayName();

    public void realmSet$displayName(String value);

    public int realmGet$relationType();

    public void realmSet$relationType(int value);
}
