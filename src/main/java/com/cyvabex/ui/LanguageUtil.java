package com.cyvabex.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.zenrimex.cyvabex.profile.LanguageBean;
import com.zenrimex.cyvabex.profile.ProfileManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The app language. The user's choice is kept in the default preferences as a Locale string such
 * as "de" or "zh_TW"; "" means "follow the system".
 */
public class LanguageUtil {

    private static final String KEY_USER_LOCALE = "user_locale";

    /**
     * The choices offered by the language screen, in its order: automatic, then German, English,
     * Spanish, French, Italian, Dutch, Portuguese, Russian, Arabic, simplified and traditional
     * Chinese, Japanese, Korean, Hindi, Turkish, Vietnamese and Indonesian.
     */
    private static final String[] USER_LOCALES = {"", "de", "en", "es", "fr", "it", "nl", "pt", "ru",
            "ar", "zh_CN", "zh_TW", "ja", "ko", "hi", "tr", "vi", "in"};

    public static class UserLocale {
        private final String mLocale;

        UserLocale(String locale) {
            mLocale = locale;
        }

        /**
         * The Locale string stored by saveUserLocale; "" for automatic.
         */
        public String getLocale() {
            return mLocale;
        }
    }

    private LanguageUtil() {
    }

    public static List<UserLocale> getLocaleList(Context context) {
        List<UserLocale> list = new ArrayList<>(USER_LOCALES.length);
        for (String locale : USER_LOCALES) {
            list.add(new UserLocale(locale));
        }
        return list;
    }

    public static String loadUserLocale(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_USER_LOCALE, "");
    }

    /**
     * Null or "" goes back to the system language. Call setLocale afterwards to apply it.
     */
    public static void saveUserLocale(Context context, String locale) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putString(KEY_USER_LOCALE, locale == null ? "" : locale).apply();
    }

    /**
     * The chosen locale, or the system's when the user chose automatic.
     */
    public static Locale getCurrentLocale(Context context) {
        String userLocale = loadUserLocale(context);
        if (TextUtils.isEmpty(userLocale)) {
            return getSystemLocale();
        }
        int index = userLocale.indexOf('_');
        return index < 0 ? new Locale(userLocale)
                : new Locale(userLocale.substring(0, index), userLocale.substring(index + 1));
    }

    /**
     * Applies the current locale to the context's resources and as the default Locale.
     */
    @SuppressWarnings("deprecation")
    public static void setLocale(Context context) {
        Locale locale = getCurrentLocale(context);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        if (!locale.equals(config.locale)) {
            Configuration newConfig = new Configuration(config);
            newConfig.locale = locale;
            resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        }
        Locale.setDefault(locale);
    }

    /**
     * The profile language matching the current locale: first language and country ("zh_TW"),
     * then the language alone. Chinese falls back by region, any other unknown language to
     * English; null only if the list lacks English too.
     */
    public static LanguageBean getCurrentLanguage(Context context) {
        Locale locale = getCurrentLocale(context);
        String language = locale.getLanguage();
        // Java keeps the old ISO codes for Indonesian and Hebrew.
        if ("in".equals(language)) {
            language = "id";
        } else if ("iw".equals(language)) {
            language = "he";
        }
        String country = locale.getCountry();
        List<LanguageBean> languages = ProfileManager.getInstance().getSupportLanguageList();
        LanguageBean bean = findLanguage(languages, language + "_" + country);
        if (bean == null) {
            bean = findLanguage(languages, language);
        }
        if (bean == null && "zh".equals(language)) {
            boolean traditional = "TW".equals(country) || "HK".equals(country) || "MO".equals(country);
            bean = findLanguage(languages, traditional ? "zh_TW" : "zh_CN");
        }
        if (bean == null) {
            bean = findLanguage(languages, "en");
        }
        return bean;
    }

    private static LanguageBean findLanguage(List<LanguageBean> languages, String code) {
        for (LanguageBean bean : languages) {
            if (TextUtils.equals(bean.getLanguageCode(), code)) {
                return bean;
            }
        }
        return null;
    }

    @SuppressWarnings("deprecation")
    private static Locale getSystemLocale() {
        return Resources.getSystem().getConfiguration().locale;
    }
}
