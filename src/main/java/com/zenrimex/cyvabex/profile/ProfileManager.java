/*
 * Reads and writes the user's profile as named properties through PropertyHelper, and keeps the
 * last good result as one shared cache. getProfile fetches a fixed list of keys and turns the
 * strings into a ProfileBean, letting the JSON in Public.Info override nickname and gender.
 * updateProfile sends only the fields a bean has set and merges them into a copy of the cache.
 * Both calls are asynchronous and end in notifyProfileGet or notifyProfileSet, which replace the
 * cache only on success and then call each registered ProfileListener. Language and country values
 * are matched against getSupportLanguageList and CountryManager's list.
 */
package com.zenrimex.cyvabex.profile;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import com.zenrimex.cyvabex.JApplication;
import com.zenrimex.cyvabex.model.CalendarUtils;
import com.zenrimex.cyvabex.model.CountryManager;
import com.zenrimex.cyvabex.model.PropertyHelper;
import com.cyvabex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Process-wide singleton. The cache, the listener list and the language list all live in the one
 * instance returned by getInstance.
 */
public class ProfileManager {

    /**
     * Every registered listener gets each get or update result, whether or not it made the call.
     * done is false on failure, and the get callback then passes a null profile.
     */
    public interface ProfileListener {

        void onSetProfile(boolean done);

        void onGetProfile(boolean done, ProfileBean profile);
    }

    private static final String TAG = "ProfileManager";

    public static final int UPDATE_MODE_IGNORE_EMPTY = 1;

    /**
     * Wire values for gender. On read, only FEMALE is tested, and any other non-empty value is
     * taken as male; for example "X" gives ProfileBean.MALE.
     */
    public static final String MALE = "M";
    public static final String FEMALE = "F";

    /**
     * Birthdays travel as date text in this pattern. They are always parsed and formatted with
     * Locale.ENGLISH, so the text does not follow the device's locale.
     */
    private static final String DATE_FORMAT_PATTERN = "yyyy-MM-dd";

    private static final String LANGUAGE_CODE_AFRIKAANS = "af";
    private static final String LANGUAGE_CODE_BAHASA_INDONESIA = "id";
    private static final String LANGUAGE_CODE_MALAY = "ms";
    private static final String LANGUAGE_CODE_CATALAN = "ca";
    private static final String LANGUAGE_CODE_CZECH = "cs";
    private static final String LANGUAGE_CODE_DANISH = "da";
    private static final String LANGUAGE_CODE_GERMANY = "de";
    private static final String LANGUAGE_CODE_ENGLISH = "en";
    private static final String LANGUAGE_CODE_ESTONIAN = "et";
    private static final String LANGUAGE_CODE_SPANISH = "es";
    private static final String LANGUAGE_CODE_FILIPINO = "tl";
    private static final String LANGUAGE_CODE_FRENCH = "fr";
    private static final String LANGUAGE_CODE_CROATIAN = "hr";
    private static final String LANGUAGE_CODE_ZULU = "zu";
    private static final String LANGUAGE_CODE_ITALIAN = "it";
    private static final String LANGUAGE_CODE_SWAHILI = "sw";
    private static final String LANGUAGE_CODE_LATVIAN = "lv";
    private static final String LANGUAGE_CODE_LITHUANIAN = "lt";
    private static final String LANGUAGE_CODE_HUNGARIAN = "hu";
    private static final String LANGUAGE_CODE_DUTCH = "nl";
    private static final String LANGUAGE_CODE_NORWEGIAN = "no";
    private static final String LANGUAGE_CODE_POLISH = "pl";
    private static final String LANGUAGE_CODE_PORTUGUESE = "pt";
    private static final String LANGUAGE_CODE_ROMANIAN = "ro";
    private static final String LANGUAGE_CODE_SLOVAK = "sk";
    private static final String LANGUAGE_CODE_SLOVENIAN = "sl";
    private static final String LANGUAGE_CODE_FINNISH = "fi";
    private static final String LANGUAGE_CODE_SWEDISH = "sv";
    private static final String LANGUAGE_CODE_VIETNAMESE = "vi";
    private static final String LANGUAGE_CODE_TURKISH = "tr";
    private static final String LANGUAGE_CODE_GREEK = "el";
    private static final String LANGUAGE_CODE_BULGARIAN = "bg";
    private static final String LANGUAGE_CODE_MONGOLIAN = "mn";
    private static final String LANGUAGE_CODE_RUSSIAN = "ru";
    private static final String LANGUAGE_CODE_SERBIAN = "sr";
    private static final String LANGUAGE_CODE_UKRAINIAN = "uk";
    private static final String LANGUAGE_CODE_GEORGIAN = "ka";
    private static final String LANGUAGE_CODE_ARMENIAN = "hy";
    private static final String LANGUAGE_CODE_HEBREW = "he";
    private static final String LANGUAGE_CODE_ARABIC = "ar";
    private static final String LANGUAGE_CODE_FARSI = "fa";
    private static final String LANGUAGE_CODE_CAMBODIAN = "km";
    private static final String LANGUAGE_CODE_HINDI = "hi";
    private static final String LANGUAGE_CODE_BENGALI = "bn";
    private static final String LANGUAGE_CODE_THAI = "th";
    private static final String LANGUAGE_CODE_KOREAN = "ko";
    /**
     * The two Chinese entries carry a region part, so a stored value must match the full text,
     * such as zh_CN, exactly.
     */
    private static final String LANGUAGE_CODE_SIMPLE_CHINESE = "zh_CN";
    private static final String LANGUAGE_CODE_TRADITIONAL_CHINESE = "zh_TW";
    private static final String LANGUAGE_CODE_JAPANESE = "ja";

    /**
     * Keys of the stored properties. The nickname and gender keys also name fields inside the
     * Public.Info JSON.
     */
    public static final String USER_PROP_NICK_NAME = "Basic.NickName";
    static final String USER_PROP_BIRTHDAY = "Basic.Birthday";
    public static final String USER_PROP_GENDER = "Basic.Gender";
    static final String USER_PROP_COUNTRY = "Basic.Country";
    static final String USER_PROP_LANG = "Basic.Lang";
    /**
     * updateProfile writes version and time zone, but they are not in PROFILE_PROPERTIES, so
     * getProfile never reads them back.
     */
    static final String USER_PROP_VERSION = "Public.Version";
    static final String USER_PROP_TIMEZONE = "Public.TimeZone";
    private static final String USER_PROP_ADDR = "Basic.Addr";
    private static final String USER_PROP_CITY = "Basic.City";
    private static final String USER_PROP_REAL_NAME = "Basic.RealName";
    private static final String USER_PROP_COMPANY = "Basic.Company";
    private static final String USER_PROP_SCHOOL = "Basic.School";
    private static final String USER_PROP_BIRTH_CITY = "Basic.BirthCity";
    private static final String USER_PROP_BIRTH_COUNTRY = "Basic.BirthCountry";
    private static final String USER_PROP_STATE_MSG = "Basic.StateMsg";
    private static final String USER_PROP_OCCUPATION = "Basic.Occupation";
    private static final String USER_PROP_BLOOD_TYPE = "Basic.BloodType";
    private static final String USER_PROP_CONSTELLATION = "Basic.Constellation";
    private static final String USER_PROP_RELATIONSHIP_STATUS = "Basic.RelationshipStatus";
    private static final String USER_PROP_SEXUAL_ORIENTATION = "Basic.SexualOrientation";
    public static final String USER_PROP_INFO = "Public.Info";

    /**
     * The keys requested by getProfile; only these can fill the bean it builds.
     */
    private static final String[] PROFILE_PROPERTIES = new String[]{
            USER_PROP_NICK_NAME,
            USER_PROP_BIRTHDAY,
            USER_PROP_COUNTRY,
            USER_PROP_LANG,
            USER_PROP_GENDER,
            USER_PROP_INFO,
    };

    private static final ProfileManager sInstance = new ProfileManager();
    /**
     * The last profile from a successful get or update. It is null before either has succeeded and
     * after clearCachedData.
     */
    private ProfileBean mProfile;
    private final ArrayList<ProfileListener> mListeners = new ArrayList<>();
    /**
     * Built lazily by getSupportLanguageList and then kept for the life of the process.
     */
    private ArrayList<LanguageBean> mSupportLanguageList;

    private ProfileManager() {
    }

    public static ProfileManager getInstance() {
        return sInstance;
    }

    /**
     * May return null; calling it does not start a fetch.
     */
    public ProfileBean getCachedProfile() {
        return mProfile;
    }

    /**
     * The result arrives only through listeners, so register with addListener before calling to
     * receive it.
     */
    public void getProfile() {
        Log.d(TAG, "getProfile");
        PropertyHelper.getProperties(PROFILE_PROPERTIES,
                new PropertyHelper.GetPropertiesListener() {
                    @Override
                    public void onGetPropertiesDone(HashMap<String, String> aProps) {
                        ProfileBean profile = new ProfileBean();
                        profile.setNickname(aProps.get(USER_PROP_NICK_NAME));
                        // The parsed value is stored as returned, even for a missing or bad date.
                        // isBirthdaySet later decides whether it counts.
                        long birthday = CalendarUtils.getTime(aProps.get(USER_PROP_BIRTHDAY), DATE_FORMAT_PATTERN, Locale.ENGLISH);
                        profile.setBirthday(birthday);
                        // An empty or absent gender leaves DEFAULT_GENDER in place.
                        if (!TextUtils.isEmpty(aProps.get(USER_PROP_GENDER))) {
                            profile.setGender(TextUtils.equals(aProps.get(USER_PROP_GENDER), FEMALE)
                                    ? ProfileBean.FEMALE
                                    : ProfileBean.MALE);
                        }

                        // Needs an exact code match against the supported list. A code that is
                        // missing or not in the list leaves the language null.
                        ArrayList<LanguageBean> supportLanguageList = ProfileManager.getInstance().getSupportLanguageList();
                        for (int i = 0; i < supportLanguageList.size(); i++) {
                            LanguageBean languageBean = supportLanguageList.get(i);
                            if (TextUtils.equals(languageBean.getLanguageCode(), aProps.get(USER_PROP_LANG))) {
                                profile.setLanguage(languageBean);
                                break;
                            }
                        }

                        String countryIso = aProps.get(USER_PROP_COUNTRY);
                        ArrayList<CountryManager.Country> countryList = CountryManager.getCountryList();
                        // The first country whose ISO code equals the stored one wins. No match
                        // leaves country null.
                        for (CountryManager.Country country : countryList) {
                            if (TextUtils.equals(countryIso, country.mCountryIso)) {
                                profile.setCountry(country);
                                break;
                            }
                        }

                        // The Info JSON is applied after the plain properties, so a non-empty
                        // nickname or gender there overrides Basic.NickName or Basic.Gender.
                        String propInfo = aProps.get(USER_PROP_INFO);
                        if (!TextUtils.isEmpty(propInfo)) {
                            profile.setPropInfo(propInfo);
                            try {
                                // Anything that is not a JSON object throws ClassCastException or
                                // JSONException. The error is logged and the plain property values
                                // stay.
                                JSONObject jObj = (JSONObject) new JSONTokener(propInfo).nextValue();
                                String nickName = jObj.optString(USER_PROP_NICK_NAME);
                                if (!TextUtils.isEmpty(nickName)) {
                                    profile.setNickname(nickName);
                                }
                                String gender = jObj.optString(USER_PROP_GENDER);
                                if (!TextUtils.isEmpty(gender)) {
                                    profile.setGender(TextUtils.equals(gender, FEMALE)
                                            ? ProfileBean.FEMALE
                                            : ProfileBean.MALE);
                                }
                            } catch (JSONException | ClassCastException e) {
                                e.printStackTrace();
                            }
                        }
                        // This runs even when the JSON part failed, so a bad Info value never
                        // fails the whole read.
                        notifyProfileGet(true, profile);
                    }

                    @Override
                    public void onGetPropertiesFailed() {
                        // The cache keeps its previous value.
                        notifyProfileGet(false, null);
                    }
                });
    }

    /**
     * Sends only the fields set on profile, leaves the rest of the stored profile alone, and
     * reports the outcome through onSetProfile.
     */
    public void updateProfile(final ProfileBean profile) {
        Log.d(TAG, "updateProfile: " + profile);
        // Every value is turned into wire text up front. Each one is sent only if its field passes
        // the matching check below.
        String nickname = profile.getNickname();
        String birthday = CalendarUtils.date2String(profile.getBirthday(), DATE_FORMAT_PATTERN, Locale.ENGLISH);
        String country = profile.getCountry() == null ? "" : profile.getCountry().mCountryIso;
        String language = profile.getLanguage() == null ? "" : profile.getLanguage().getLanguageCode();
        // A bean with DEFAULT_GENDER maps to MALE here, but that text is sent only when gender is
        // actually set.
        String gender = profile.getGender() == ProfileBean.FEMALE ? FEMALE : MALE;
        String timeZone = profile.getTimeZone() == null ? "" : profile.getTimeZone();
        String version = profile.getVersion() == null ? "" : profile.getVersion();

        // Changes are written into a copy of the cached bean, which becomes the cache only on
        // success. Without a cache a blank bean is filled instead.
        ProfileBean oldProfile = new ProfileBean();
        // Country and language objects are shared with the cache by reference, not duplicated.
        if (mProfile != null) {
            oldProfile.setNickname(mProfile.getNickname());
            oldProfile.setBirthday(mProfile.getBirthday());
            oldProfile.setGender(mProfile.getGender());
            oldProfile.setCountry(mProfile.getCountry());
            oldProfile.setLanguage(mProfile.getLanguage());
            oldProfile.setTimeZone(mProfile.getTimeZone());
            oldProfile.setVersion(mProfile.getVersion());
            oldProfile.setPropInfo(mProfile.getPropInfo());
        }

        // These checks decide what counts as set: a non-null nickname (an empty string is still
        // sent), isBirthdaySet, a gender other than DEFAULT_GENDER, a non-null country and
        // language, and a non-empty time zone and version.
        ArrayList<PropertyHelper.PropertyBean> properties = new ArrayList<>();
        if (profile.getNickname() != null) {
            properties.add(new PropertyHelper.PropertyBean(USER_PROP_NICK_NAME, nickname));
            oldProfile.setNickname(profile.getNickname());
        }
        if (profile.isBirthdaySet()) {
            properties.add(new PropertyHelper.PropertyBean(USER_PROP_BIRTHDAY, birthday));
            oldProfile.setBirthday(profile.getBirthday());
        }
        if (profile.getGender() != ProfileBean.DEFAULT_GENDER) {
            properties.add(new PropertyHelper.PropertyBean(USER_PROP_GENDER, gender));
            oldProfile.setGender(profile.getGender());
        }
        if (profile.getCountry() != null) {
            properties.add(new PropertyHelper.PropertyBean(USER_PROP_COUNTRY, country));
            oldProfile.setCountry(profile.getCountry());
        }
        if (profile.getLanguage() != null) {
            properties.add(new PropertyHelper.PropertyBean(USER_PROP_LANG, language));
            oldProfile.setLanguage(profile.getLanguage());
        }
        if (!TextUtils.isEmpty(profile.getTimeZone())) {
            properties.add(new PropertyHelper.PropertyBean(USER_PROP_TIMEZONE, timeZone));
            oldProfile.setTimeZone(profile.getTimeZone());
        }
        if (!TextUtils.isEmpty(profile.getVersion())) {
            properties.add(new PropertyHelper.PropertyBean(USER_PROP_VERSION, version));
            oldProfile.setVersion(profile.getVersion());
        }

        // Starts from the Info JSON carried over from the cache, so keys it already holds survive
        // and only nickname and gender are overwritten. For example, cached Info
        // {"Basic.NickName":"a"} plus an update that sets only FEMALE yields
        // {"Basic.NickName":"a","Basic.Gender":"F"}.
        String propInfo = oldProfile.getPropInfo();
        boolean hasChangedPropInfo = false;
        try {
            JSONObject jObj;
            if (TextUtils.isEmpty(propInfo)) {
                jObj = new JSONObject();
            } else {
                // If the cached text is not a JSON object, the parse or cast throws before any
                // field is marked as changed, so no Info property is sent.
                jObj = (JSONObject) new JSONTokener(propInfo).nextValue();
            }
            if (nickname != null) {
                jObj.put(USER_PROP_NICK_NAME, nickname);
                oldProfile.setNickname(nickname);
                hasChangedPropInfo = true;
            }
            if (profile.getGender() != ProfileBean.DEFAULT_GENDER) {
                jObj.put(USER_PROP_GENDER, gender);
                oldProfile.setGender(profile.getGender());
                hasChangedPropInfo = true;
            }
            propInfo = jObj.toString();
        } catch (JSONException | ClassCastException e) {
            e.printStackTrace();
        }
        // Info is sent only when nickname or gender went into the JSON. Otherwise the cached Info
        // text stays untouched on the copy.
        if (!TextUtils.isEmpty(propInfo) && hasChangedPropInfo) {
            properties.add(new PropertyHelper.PropertyBean(USER_PROP_INFO, propInfo));
            oldProfile.setPropInfo(propInfo);
        }

        // A final alias so the callback can hand the merged bean to notifyProfileSet, which makes
        // it the cache on success.
        final ProfileBean newProfile = oldProfile;
        PropertyHelper.setProperties(properties, new PropertyHelper.SetPropertiesListener() {
            @Override
            public void onSetPropertiesDone() {
                notifyProfileSet(true, newProfile);
            }

            @Override
            public void onSetPropertiesFailed() {
                // On failure the cache keeps its old value and the merged bean is dropped.
                notifyProfileSet(false, null);
            }
        });
    }

    /**
     * Null and duplicate listeners are ignored, so each listener is called once per event.
     */
    public void addListener(ProfileListener listener) {
        if (listener == null || mListeners.contains(listener)) {
            return;
        }
        mListeners.add(listener);
    }

    /**
     * Removing a listener that was never added changes nothing.
     */
    public void removeListener(ProfileListener listener) {
        if (listener == null) {
            return;
        }
        mListeners.remove(listener);
    }

    /**
     * After this, updateProfile starts from a blank bean, so the next successful update caches
     * only the fields it sent.
     */
    public void clearCachedData() {
        mProfile = null;
    }

    /**
     * Refreshes only the cached bean's country name; with no cache, nothing happens.
     */
    public void updateLocale() {
        if (mProfile != null) {
            mProfile.updateLocale();
        }
    }

    /**
     * On success the cache is replaced before listeners run, so getCachedProfile inside a callback
     * already returns the new bean.
     */
    private void notifyProfileGet(boolean done, ProfileBean profile) {
        if (done) {
            mProfile = profile;
        }
        // The list's lock is held for the whole loop while listeners run.
        synchronized (mListeners) {
            for (ProfileListener l : mListeners) {
                l.onGetProfile(done, profile);
            }
        }
    }

    /**
     * Listeners get only the flag. They reach the new bean through getCachedProfile, which is
     * already updated when they run.
     */
    private void notifyProfileSet(boolean done, ProfileBean profile) {
        if (done) {
            mProfile = profile;
        }
        synchronized (mListeners) {
            for (ProfileListener l : mListeners) {
                l.onSetProfile(done);
            }
        }
    }

    /**
     * Display names are read from resources on the first call only, so they stay in the language
     * active at that moment. This needs JApplication.sContext to be set. The insertion order here
     * is the order callers see.
     */
    public ArrayList<LanguageBean> getSupportLanguageList() {
        if (mSupportLanguageList == null) {
            mSupportLanguageList = new ArrayList<>();
            Resources resources = JApplication.sContext.getResources();

            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_AFRIKAANS, resources.getString(R.string.Afrikaans)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_BAHASA_INDONESIA, resources.getString(R.string.Bahasa_Indonesia)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_MALAY, resources.getString(R.string.Malay)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_CATALAN, resources.getString(R.string.Catalan)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_CZECH, resources.getString(R.string.Czech)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_DANISH, resources.getString(R.string.Danish)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_GERMANY, resources.getString(R.string.Germany)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_ESTONIAN, resources.getString(R.string.Estonian)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_ENGLISH, resources.getString(R.string.English)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_SPANISH, resources.getString(R.string.Spanish)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_FILIPINO, resources.getString(R.string.Filipino)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_FRENCH, resources.getString(R.string.French)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_CROATIAN, resources.getString(R.string.Croatian)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_ZULU, resources.getString(R.string.Zulu)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_ITALIAN, resources.getString(R.string.Italian)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_SWAHILI, resources.getString(R.string.Swahili)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_LATVIAN, resources.getString(R.string.Latvian)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_LITHUANIAN, resources.getString(R.string.Lithuanian)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_HUNGARIAN, resources.getString(R.string.Hungarian)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_DUTCH, resources.getString(R.string.Dutch)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_NORWEGIAN, resources.getString(R.string.Norwegian)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_POLISH, resources.getString(R.string.Polish)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_PORTUGUESE, resources.getString(R.string.Portuguese)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_ROMANIAN, resources.getString(R.string.Romanian)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_SLOVAK, resources.getString(R.string.Slovak)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_SLOVENIAN, resources.getString(R.string.Slovenian)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_FINNISH, resources.getString(R.string.Finnish)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_SWEDISH, resources.getString(R.string.Swedish)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_VIETNAMESE, resources.getString(R.string.Vietnamese)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_TURKISH, resources.getString(R.string.Turkish)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_GREEK, resources.getString(R.string.Greek)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_BULGARIAN, resources.getString(R.string.Bulgarian)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_MONGOLIAN, resources.getString(R.string.Mongolian)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_RUSSIAN, resources.getString(R.string.Russian)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_SERBIAN, resources.getString(R.string.Serbian)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_UKRAINIAN, resources.getString(R.string.Ukrainian)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_GEORGIAN, resources.getString(R.string.Georgian)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_ARMENIAN, resources.getString(R.string.Armenian)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_HEBREW, resources.getString(R.string.Hebrew)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_ARABIC, resources.getString(R.string.Arabic)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_FARSI, resources.getString(R.string.Farsi)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_CAMBODIAN, resources.getString(R.string.Cambodian)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_HINDI, resources.getString(R.string.Hindi)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_BENGALI, resources.getString(R.string.Bengali)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_THAI, resources.getString(R.string.Thai)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_KOREAN, resources.getString(R.string.Korean)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_SIMPLE_CHINESE, resources.getString(R.string.Simple_Chinese)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_TRADITIONAL_CHINESE, resources.getString(R.string.Traditional_Chinese)));
            mSupportLanguageList.add(new LanguageBean(LANGUAGE_CODE_JAPANESE, resources.getString(R.string.Japanese)));
        }
        // Callers get the shared list itself, so any change they make affects every later caller
        // and the language lookup in getProfile.
        return mSupportLanguageList;
    }

}
