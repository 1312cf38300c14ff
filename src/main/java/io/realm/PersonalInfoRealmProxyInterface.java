/*
 * Realm get and set pairs for one person's profile: identity strings such as uid, nickname, name,
 * phone and number, int gender and certification codes, a free-form extraInfo string, school and
 * location strings, and three trailing int fields. The school and location fields match those in
 * the buddy record interface in both name and type, so values can be copied between the two field
 * by field without conversion.
 */
package io.realm;

public interface PersonalInfoRealmProxyInterface {
    public String realmGet$uid();

    public void realmSet$uid(String value);

    public String realmGet$nickname();

    public void realmSet$nickname(String value);

    public String realmGet$name();

    public void realmSet$name(String value);

    public String realmGet$phone();

    public void realmSet$phone(String value);

    public String realmGet$number();

    public void realmSet$number(String value);

    public int realmGet$gender();

    public void realmSet$gender(int value);

    public int realmGet$certification();

    public void realmSet$certification(int value);

    public String realmGet$extraInfo();

    public void realmSet$extraInfo(String value);

    public String realmGet$school();

    public void realmSet$school(String value);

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

    /**
     * year and month are strings, not ints, so numeric comparison or ordering needs parsing first.
     */
    public String realmGet$year();

    public void realmSet$year(String value);

    public String realmGet$month();

    public void realmSet$month(String value);

    public String realmGet$schoolBadgeUrl();

    public void realmSet$schoolBadgeUrl(String value);

    public int realmGet$welfareCount();

    public void realmSet$welfareCount(int value);

    public int realmGet$isAuthLogRead();

    public void realmSet$isAuthLogRead(int value);

    public int realmGet$isGzMobile();

    public void realmSet$isGzMobile(int value);
}
