/*
 * Realm model of a buddy's profile, keyed by phone. Each public getter and setter goes through a
 * realmGet$ or realmSet$ accessor. A Realm proxy subclass overrides these to read and write the
 * stored row, while an instance made with new just uses the plain fields. The same object
 * therefore works both before and after it is copied into a Realm. Setters on a managed object
 * must run inside a write transaction.
 */
package com.zenrimex.model;

import io.realm.BuddyInfoRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * A buddy's profile as fetched from the server (student and school data), one record per phone
 * (the primary key); source tells which list it came from.
 */
public class BuddyInfo extends RealmObject implements BuddyInfoRealmProxyInterface {

    /**
     * Primary key: at most one stored BuddyInfo per phone, so copyToRealmOrUpdate with a phone
     * already stored overwrites that record instead of adding one.
     */
    @PrimaryKey
    private String phone;
    private String name;
    /**
     * Like every int field here, reads 0 when never set; nothing records whether a value was
     * given.
     */
    private int type;
    private int sex;
    private String university;
    private String school;
    private String clazz;
    private String number;
    /**
     * Year and month are strings, so they compare by characters: "10" orders before "9".
     */
    private String year;
    private String month;
    private String province;
    private String city;
    private String district;
    /**
     * An int rather than a boolean; nothing in this class limits it to 0 and 1.
     */
    private int isGzMobile;
    private String schoolBadgeUrl;
    private int welfareCount;
    private int isAuthLogRead;
    /**
     * Not part of the key: one phone has one record, so that record holds a single source value at
     * a time.
     */
    private int source;
    /**
     * A plain string with no derivation here; whoever writes it decides the ordering it produces.
     */
    private String sortKey;

    /**
     * Only a Realm proxy takes this branch to inject its object context; new BuddyInfo() stays
     * unmanaged.
     */
    public BuddyInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getPhone() {
        // Routed through realmGet$ so a managed instance reads the stored value, not the plain
        // field.
        return realmGet$phone();
    }

    /**
     * Realm refuses to change the primary key of a managed object, so set the phone before the
     * object is copied in.
     */
    public void setPhone(String phone) {
        realmSet$phone(phone);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public int getSex() {
        return realmGet$sex();
    }

    public void setSex(int sex) {
        realmSet$sex(sex);
    }

    public String getUniversity() {
        return realmGet$university();
    }

    public void setUniversity(String university) {
        realmSet$university(university);
    }

    public String getSchool() {
        return realmGet$school();
    }

    public void setSchool(String school) {
        realmSet$school(school);
    }

    public String getClazz() {
        return realmGet$clazz();
    }

    public void setClazz(String clazz) {
        realmSet$clazz(clazz);
    }

    public String getNumber() {
        return realmGet$number();
    }

    public void setNumber(String number) {
        realmSet$number(number);
    }

    public String getYear() {
        return realmGet$year();
    }

    public void setYear(String year) {
        realmSet$year(year);
    }

    public String getMonth() {
        return realmGet$month();
    }

    public void setMonth(String month) {
        realmSet$month(month);
    }

    public String getProvince() {
        return realmGet$province();
    }

    public void setProvince(String province) {
        realmSet$province(province);
    }

    public String getCity() {
        return realmGet$city();
    }

    public void setCity(String city) {
        realmSet$city(city);
    }

    public String getDistrict() {
        return realmGet$district();
    }

    public void setDistrict(String district) {
        realmSet$district(district);
    }

    public int getIsGzMobile() {
        return realmGet$isGzMobile();
    }

    public void setIsGzMobile(int isGzMobile) {
        realmSet$isGzMobile(isGzMobile);
    }

    public String getSchoolBadgeUrl() {
        return realmGet$schoolBadgeUrl();
    }

    public void setSchoolBadgeUrl(String schoolBadgeUrl) {
        realmSet$schoolBadgeUrl(schoolBadgeUrl);
    }

    /**
     * Stored as given; nothing here keeps it non-negative.
     */
    public int getWelfareCount() {
        return realmGet$welfareCount();
    }

    public void setWelfareCount(int welfareCount) {
        realmSet$welfareCount(welfareCount);
    }

    public int getIsAuthLogRead() {
        return realmGet$isAuthLogRead();
    }

    public void setIsAuthLogRead(int isAuthLogRead) {
        realmSet$isAuthLogRead(isAuthLogRead);
    }

    public int getSource() {
        return realmGet$source();
    }

    public void setSource(int source) {
        realmSet$source(source);
    }

    /**
     * Null when never set, since String fields start null.
     */
    public String getSortKey() {
        return realmGet$sortKey();
    }

    public void setSortKey(String sortKey) {
        realmSet$sortKey(sortKey);
    }

    /**
     * On an unmanaged object this returns the field; a proxy overrides it to read the database
     * row.
     */
    @Override
    public String realmGet$phone() {
        return phone;
    }

    /**
     * Writing the field directly is what lets an unmanaged object be filled before insertion.
     */
    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public int realmGet$sex() {
        return sex;
    }

    @Override
    public void realmSet$sex(int sex) {
        this.sex = sex;
    }

    @Override
    public String realmGet$university() {
        return university;
    }

    @Override
    public void realmSet$university(String university) {
        this.university = university;
    }

    @Override
    public String realmGet$school() {
        return school;
    }

    @Override
    public void realmSet$school(String school) {
        this.school = school;
    }

    @Override
    public String realmGet$clazz() {
        return clazz;
    }

    @Override
    public void realmSet$clazz(String clazz) {
        this.clazz = clazz;
    }

    @Override
    public String realmGet$number() {
        return number;
    }

    @Override
    public void realmSet$number(String number) {
        this.number = number;
    }

    @Override
    public String realmGet$year() {
        return year;
    }

    @Override
    public void realmSet$year(String year) {
        this.year = year;
    }

    @Override
    public String realmGet$month() {
        return month;
    }

    @Override
    public void realmSet$month(String month) {
        this.month = month;
    }

    @Override
    public String realmGet$province() {
        return province;
    }

    @Override
    public void realmSet$province(String province) {
        this.province = province;
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public void realmSet$city(String city) {
        this.city = city;
    }

    @Override
    public String realmGet$district() {
        return district;
    }

    @Override
    public void realmSet$district(String district) {
        this.district = district;
    }

    @Override
    public int realmGet$isGzMobile() {
        return isGzMobile;
    }

    @Override
    public void realmSet$isGzMobile(int isGzMobile) {
        this.isGzMobile = isGzMobile;
    }

    @Override
    public String realmGet$schoolBadgeUrl() {
        return schoolBadgeUrl;
    }

    @Override
    public void realmSet$schoolBadgeUrl(String schoolBadgeUrl) {
        this.schoolBadgeUrl = schoolBadgeUrl;
    }

    @Override
    public int realmGet$welfareCount() {
        return welfareCount;
    }

    @Override
    public void realmSet$welfareCount(int welfareCount) {
        this.welfareCount = welfareCount;
    }

    @Override
    public int realmGet$isAuthLogRead() {
        return isAuthLogRead;
    }

    @Override
    public void realmSet$isAuthLogRead(int isAuthLogRead) {
        this.isAuthLogRead = isAuthLogRead;
    }

    @Override
    public int realmGet$source() {
        return source;
    }

    @Override
    public void realmSet$source(int source) {
        this.source = source;
    }

    @Override
    public String realmGet$sortKey() {
        return sortKey;
    }

    /**
     * Like every realmSet$ in this class, it just assigns the field; the proxy version does the
     * database write.
     */
    @Override
    public void realmSet$sortKey(String sortKey) {
        this.sortKey = sortKey;
    }
}
