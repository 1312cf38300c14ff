/*
 * Declares a realmGet$ and realmSet$ pair for every persisted field of a buddy record: string
 * fields for identity, location and school details first, then six int fields. Each getter returns
 * the same type its setter takes, so a field is always read and written as one type.
 */
package io.realm;

public interface BuddyInfoRealmProxyInterface {
    public String realmGet$number();

    public void realmSet$number(String value);

    public String realmGet$name();

    public void realmSet$name(String value);

    public String realmGet$phone();

    public void realmSet$phone(String value);

    public String realmGet$sortKey();

    public void realmSet$sortKey(String value);

    public String realmGet$district();

    public void realmSet$district(String value);

    public String realmGet$province();

    public void realmSet$province(String value);

    public String realmGet$city();

    public void realmSet$city(String value);

    public String realmGet$university();

    public void realmSet$university(String value);

    public String realmGet$clazz();

    public void realmSet$clazz(String value);

    public String realmGet$school();

    public void realmSet$school(String value);

    public String realmGet$year();

    public void realmSet$year(String value);

    public String realmGet$month();

    public void realmSet$month(String value);

    public String realmGet$schoolBadgeUrl();

    public void realmSet$schoolBadgeUrl(String value);

    /**
     * From here on every field is a primitive int, so unlike the strings above none of them can
     * hold null.
     */
    public int realmGet$welfareCount();

    public void realmSet$welfareCount(int value);

    /**
     * Flag-like fields such as this one are ints, not booleans, so callers compare them against
     * numbers rather than true or false.
     */
    public int realmGet$isAuthLogRead();

    public void realmSet$isAuthLogRead(int value);

    public int realmGet$type();

    public void realmSet$type(int value);

    public int realmGet$isGzMobile();

    public void realmSet$isGzMobile(int value);

    public int realmGet$sex();

    public void realmSet$sex(int value);

    public int realmGet$source();

    public void realmSet$source(int value);
}
