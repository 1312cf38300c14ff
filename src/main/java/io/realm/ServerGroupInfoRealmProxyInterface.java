/*
 * Accessor pairs for a group's uid and its long update time.
 */
package io.realm;

public interface ServerGroupInfoRealmProxyInterface {
    public String realmGet$uid();

    public void realmSet$uid(String value);

    public long realmGet$updateTime();

    public void realmSet$updateTime(long value);
}
