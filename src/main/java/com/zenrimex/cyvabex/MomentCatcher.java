package com.zenrimex.cyvabex;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;
import android.util.Log;

/**
 * Records the moments of the user's life cycle in the app (the user's database opened, manual
 * logins, the app coming to the foreground logged in, logouts) with their times, in the
 * "moment_catcher" preferences. Per-user moments are dropped at logout; the counters stay.
 */
public class MomentCatcher {

    private static final String TAG = "MomentCatcher";
    private static final String PREFS_NAME = "moment_catcher";

    private static final String KEY_FIRST_USER_INITIALIZED_AT = "first_user_initialized_at";
    private static final String KEY_USER_INITIALIZED_AT = "user_initialized_at";
    private static final String KEY_MANUAL_LOGIN_TYPE = "manual_login_type";
    private static final String KEY_MANUAL_LOGIN_AT = "manual_login_at";
    private static final String KEY_MANUAL_LOGIN_COUNT = "manual_login_count";
    private static final String KEY_LAST_ACTIVE_AT = "last_active_at";
    private static final String KEY_ACTIVE_DAY_COUNT = "active_day_count";
    private static final String KEY_LOGOUT_AT = "logout_at";
    private static final String KEY_LOGOUT_COUNT = "logout_count";

    private static final MomentCatcher sInstance = new MomentCatcher();

    private MomentCatcher() {
    }

    public static MomentCatcher getInstance() {
        return sInstance;
    }

    /**
     * A user's client database was opened (auto-login at start or a typed account).
     */
    public synchronized void onUserInitialized() {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit().putLong(KEY_USER_INITIALIZED_AT, now);
        if (!prefs.contains(KEY_FIRST_USER_INITIALIZED_AT)) {
            editor.putLong(KEY_FIRST_USER_INITIALIZED_AT, now);
        }
        editor.apply();
        log("onUserInitialized");
    }

    /**
     * The user logged in by hand; type is the login kind (1: phone number and password).
     */
    public synchronized void recordManualLogin(int type) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        prefs.edit()
                .putInt(KEY_MANUAL_LOGIN_TYPE, type)
                .putLong(KEY_MANUAL_LOGIN_AT, System.currentTimeMillis())
                .putInt(KEY_MANUAL_LOGIN_COUNT, prefs.getInt(KEY_MANUAL_LOGIN_COUNT, 0) + 1)
                .apply();
        log("recordManualLogin: " + type);
    }

    /**
     * The app is in the foreground with a logged-in user. Each calendar day with such a moment
     * counts once.
     */
    public synchronized void onNeedLoadData() {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        long now = System.currentTimeMillis();
        long last = prefs.getLong(KEY_LAST_ACTIVE_AT, 0);
        SharedPreferences.Editor editor = prefs.edit().putLong(KEY_LAST_ACTIVE_AT, now);
        if (last == 0 || !DateUtils.isToday(last)) {
            editor.putInt(KEY_ACTIVE_DAY_COUNT, prefs.getInt(KEY_ACTIVE_DAY_COUNT, 0) + 1);
        }
        editor.apply();
        log("onNeedLoadData");
    }

    /**
     * Any logout finished, whoever started it.
     */
    public synchronized void onEveryLogoutOk() {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        prefs.edit()
                .remove(KEY_USER_INITIALIZED_AT)
                .remove(KEY_MANUAL_LOGIN_TYPE)
                .remove(KEY_MANUAL_LOGIN_AT)
                .putLong(KEY_LOGOUT_AT, System.currentTimeMillis())
                .putInt(KEY_LOGOUT_COUNT, prefs.getInt(KEY_LOGOUT_COUNT, 0) + 1)
                .apply();
        log("onEveryLogoutOk");
    }

    private static SharedPreferences prefs() {
        Context context = JApplication.sContext;
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static void log(String message) {
        Log.d(TAG, message);
    }
}
