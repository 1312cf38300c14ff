/*
 * Stores the signed-in user's profile as one Realm row per uid, with plain accessors plus three
 * derived helpers. certification packs several flags into one int. addCertification ORs a bit in
 * and isCertificationStudent tests the bit at position CERTIFICATION_STUDENT. setCertification
 * replaces the whole set and is the only shown way to clear a bit. isGzMobile reads an int column
 * as a flag. Every getter, setter and helper goes through the realmGet$/realmSet$ accessors, so on
 * a managed object they act on the stored row and each setter call needs an open Realm write
 * transaction.
 */
package com.zenrimex.model;

import io.realm.PersonalInfoRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * The signed-in user's own profile. uid is the primary key (one record per user).
 *
 * certification is a bit set: addCertification(n) sets bit n. Bit 0 is set for every account,
 * bit 1 (CERTIFICATION_STUDENT) once the user is a certified student.
 */
public class PersonalInfo extends RealmObject implements PersonalInfoRealmProxyInterface {

    /**
     * Realm does not allow a managed object's primary key to change, so uid has to be set before
     * the object is first saved.
     */
    @PrimaryKey
    private String uid;
    private String nickname;
    /**
     * A bit field rather than a count: read it through isCertificationStudent, or mask it with 1
     * << n for other bits.
     */
    private int certification;
    private String name;
    private String phone;
    private int gender;
    private String university;
    private String school;
    private String clazz;
    private String number;
    /**
     * year and month are Strings, so they are stored exactly as given, with no numeric range
     * check.
     */
    private String year;
    private String month;
    private String province;
    private String city;
    private String district;
    /**
     * Held as an int rather than a boolean; isGzMobile gives the boolean view.
     */
    private int isGzMobile;
    private String schoolBadgeUrl;
    private int welfareCount;
    /**
     * An int column with no boolean helper of its own, so callers get the raw value.
     */
    private int isAuthLogRead;
    private String extraInfo;

    /**
     * A bit position, not a mask. The bit it selects has value 1 << 1 = 2, so certification 2 or 3
     * counts as student and 1 does not.
     */
    public static final int CERTIFICATION_STUDENT = 1;

    /**
     * Only a proxy subclass instance takes this branch and is bound to its Realm before use; new
     * PersonalInfo() yields a plain object.
     */
    public PersonalInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getUid() {
        return realmGet$uid();
    }

    public void setUid(String uid) {
        realmSet$uid(uid);
    }

    public String getNickname() {
        return realmGet$nickname();
    }

    public void setNickname(String nickname) {
        realmSet$nickname(nickname);
    }

    public int getCertification() {
        return realmGet$certification();
    }

    public void setCertification(int certification) {
        // Overwrites every bit at once, unlike addCertification, which only adds one.
        realmSet$certification(certification);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getPhone() {
        return realmGet$phone();
    }

    public void setPhone(String phone) {
        realmSet$phone(phone);
    }

    public int getGender() {
        return realmGet$gender();
    }

    public void setGender(int gender) {
        realmSet$gender(gender);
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

    public String getExtraInfo() {
        return realmGet$extraInfo();
    }

    public void setExtraInfo(String extraInfo) {
        realmSet$extraInfo(extraInfo);
    }

    public void addCertification(int certification) {
        // Reads the current bits and ORs in one more, so repeating a call changes nothing:
        // certification 1 with n = 1 becomes 1 | 2 = 3 and stays 3. Java masks an int shift count
        // to its low five bits, so n = 33 also sets bit 1. n = 31 sets the sign bit and makes the
        // stored value negative.
        realmSet$certification(realmGet$certification() | (1 << certification));
    }

    public boolean isCertificationStudent() {
        // Other bits are ignored: 3 & 2 = 2 gives true, while 5 & 2 = 0 gives false.
        return (realmGet$certification() & (1 << CERTIFICATION_STUDENT)) != 0;
    }

    public boolean isGzMobile() {
        // Any nonzero value counts, so 2 returns true just like 1; only 0 returns false.
        return realmGet$isGzMobile() != 0;
    }

    /**
     * The public accessors above delegate here. On a plain object these read and write the fields,
     * and a proxy subclass overrides them to use the stored row, so reading the fields directly
     * would miss managed data.
     */
    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }

    @Override
    public String realmGet$nickname() {
        return nickname;
    }

    @Override
    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public int realmGet$certification() {
        return certification;
    }

    @Override
    public void realmSet$certification(int certification) {
        this.certification = certification;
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
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    @Override
    public int realmGet$gender() {
        return gender;
    }

    @Override
    public void realmSet$gender(int gender) {
        this.gender = gender;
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
    public String realmGet$extraInfo() {
        return extraInfo;
    }

    @Override
    public void realmSet$extraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
