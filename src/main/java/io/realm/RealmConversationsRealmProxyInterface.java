/*
 * Get and set pairs for a conversation summary: uid and uri strings, an int unread count, the last
 * message text, a long update time and a boolean notify flag.
 */
package io.realm;

public interface RealmConversationsRealmProxyInterface {
    public String realmGet$uid();

    public void realmSet$uid(String value);

    public String realmGet$uri();

    public void realmSet$uri(String value);

    public int realmGet$unReadCount();

    public void realmSet$unReadCount(int value);

    public String realmGet$lastMessage();

    public void realmSet$lastMessage(String value);

    public long realmGet$updateTime();

    public void realmSet$updateTime(long value);

    public boolean realmGet$isNotify();

    public void realmSet$isNotify(boolean value);
}
