/*
 * Get and set pairs for a contact log entry: string uid, msgId, senderUid and imdnId, a long time,
 * int type, state and orgType codes, two boolean flags and the text content.
 */
package io.realm;

public interface ContactLogRealmProxyInterface {
    public String realmGet$uid();

    public void realmSet$uid(String value);

    public String realmGet$msgId();

    public void realmSet$msgId(String value);

    public String realmGet$senderUid();

    public void realmSet$senderUid(String value);

    public long realmGet$time();

    public void realmSet$time(long value);

    public int realmGet$type();

    public void realmSet$type(int value);

    /**
     * incoming and isRead are primitive booleans, so they can never be null.
     */
    public boolean realmGet$incoming();

    public void realmSet$incoming(boolean value);

    public boolean realmGet$isRead();

    public void realmSet$isRead(boolean value);

    public int realmGet$state();

    public void realmSet$state(int value);

    public String realmGet$content();

    public void realmSet$content(String value);

    public int realmGet$orgType();

    public void realmSet$orgType(int value);

    public String realmGet$imdnId();

    public void realmSet$imdnId(String value);
}
