/*
 * Get and set pairs for a friend's uid, a boolean imported flag and a long update time.
 */
package io.realm;

public interface ServerFriendInfoRealmProxyInterface {
    public String realmGet$uid();

    public void realmSet$uid(String value);

    public boolean realmGet$imported();

    public void realmSet$imported(boolean value);

    public long realmGet$updateTime();

    public void realmSet$updateTime(long value);
}
