/*
 * Realm accessor pairs for a call log record: string ids and account keys, int codes, boolean
 * flags and long times. Each pair shares one type, which fixes how callers must store each field;
 * for instance, timestamp, startTime and endTime are all longs.
 */
package io.realm;

public interface CallLogRealmProxyInterface {
    public String realmGet$callId();

    public void realmSet$callId(String value);

    /**
     * This numeric id is an int and exists alongside the string callId above.
     */
    public int realmGet$id();

    public void realmSet$id(int value);

    public int realmGet$type();

    public void realmSet$type(int value);

    public boolean realmGet$incoming();

    public void realmSet$incoming(boolean value);

    public String realmGet$accountType();

    public void realmSet$accountType(String value);

    public String realmGet$accountId();

    public void realmSet$accountId(String value);

    public long realmGet$timestamp();

    public void realmSet$timestamp(long value);

    public boolean realmGet$read();

    public void realmSet$read(boolean value);

    public String realmGet$name();

    public void realmSet$name(String value);

    public int realmGet$state();

    public void realmSet$state(int value);

    public int realmGet$reason();

    public void realmSet$reason(int value);

    public int realmGet$groupId();

    public void realmSet$groupId(int value);

    public long realmGet$startTime();

    public void realmSet$startTime(long value);

    public long realmGet$endTime();

    public void realmSet$endTime(long value);
}
