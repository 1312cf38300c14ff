/*
 * Holds one user's profile fields in memory, with sentinel defaults that mark a field as unset:
 * DEFAULT_BIRTHDAY for birthday, DEFAULT_GENDER for gender, and null for the rest. isBirthdaySet
 * and isEmpty read those sentinels to tell whether anything was filled in. updateLocale rewrites
 * the country's display name to match the current app language.
 */
package com.zenrimex.cyvabex.profile;

import android.text.TextUtils;

import com.zenrimex.cyvabex.JApplication;
import com.zenrimex.cyvabex.model.CountryManager;
import com.cyvabex.ui.LanguageUtil;

import java.util.Locale;

public class ProfileBean {
    public static final String DEFAULT_BIRTHDAY_DATE = "1990-01-01";
    /**
     * Both birthday sentinels count as not set in isBirthdaySet, and so does -1.
     * ProfileManager.updateProfile therefore never sends a stored value equal to any of them.
     */
    public static final long DEFAULT_BIRTHDAY = 631195200000L;
    public static final String OLD_DEFAULT_BIRTHDAY_DATE = "1900-01-01";
    public static final long OLD_DEFAULT_BIRTHDAY = -2209017600000L;

    /**
     * These are the in-memory gender codes. ProfileManager maps them to its own string values when
     * reading and writing.
     */
    public static final int MALE = 1;
    public static final int FEMALE = 0;
    public static final int DEFAULT_GENDER = -1;

    private long birthday = DEFAULT_BIRTHDAY;
    private String nickname;
    private int gender = DEFAULT_GENDER;
    private CountryManager.Country country;
    private LanguageBean language;
    private String version;
    private String timeZone;
    /**
     * Raw JSON text of the Public.Info property as last read or written. It is kept so that an
     * update can merge into it instead of replacing it.
     */
    private String propInfo;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    /**
     * A new bean returns false here, because birthday starts at DEFAULT_BIRTHDAY.
     */
    public boolean isBirthdaySet() {
        return birthday != -1 && birthday != OLD_DEFAULT_BIRTHDAY && birthday != DEFAULT_BIRTHDAY;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public CountryManager.Country getCountry() {
        return country;
    }

    public void setCountry(CountryManager.Country country) {
        this.country = country;
    }

    public LanguageBean getLanguage() {
        return language;
    }

    public void setLanguage(LanguageBean language) {
        this.language = language;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getPropInfo() {
        return propInfo;
    }

    public void setPropInfo(String propInfo) {
        this.propInfo = propInfo;
    }

    /**
     * propInfo is not checked, so a bean that holds only propInfo still counts as empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(nickname)
                && !isBirthdaySet()
                && gender == DEFAULT_GENDER
                && country == null
                && language == null
                && TextUtils.isEmpty(version)
                && TextUtils.isEmpty(timeZone);
    }

    public void updateLocale() {
        if (country == null) {
            return;
        }
        // Pairs the current UI language with the country's ISO code. For example, language fr and
        // code DE give Germany's name as written in French. The name is written into the Country
        // object itself, so every holder of that same instance sees the change.
        Locale locale = LanguageUtil.getCurrentLocale(JApplication.sContext);
        Locale cl = new Locale(locale.getLanguage(), country.mCountryIso);
        country.mCountryName = cl.getDisplayCountry(locale);
    }

    @Override
    public String toString() {
        // propInfo is left out of the text.
        return "ProfileBean{" +
                "birthday=" + birthday +
                ", nickname='" + nickname + '\'' +
                ", gender=" + gender +
                ", country=" + country +
                ", language=" + language +
                ", version=" + version +
                ", timeZone=" + timeZone +
                '}';
    }
}
