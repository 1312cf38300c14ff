/*
 * Records which user is logged in, in a cross-process preference file named "status" published
 * under this app's own package. It also reads the same file published under JUSAUTO_AUTHORITY to
 * tell whether that app reports the same user as currently driving. The two setters write through
 * apply, and the check only reads.
 */
package com.zenrimex.cyvabex.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.crossbowffs.remotepreferences.RemotePreferences;
import com.cyvabex.ui.MtcUtils;

public class RemoteStatusUtils {
    private static final String CYVABEX_AUTHORITY = "com.zenrimex.cyvabex";
    private static final String CYVABEX_PRO_AUTHORITY = "com.cyvabex.android.pro";
    private static final String JUSAUTO_AUTHORITY = "com.cyvabex.jusauto.android";

    private static final String STATUS_FILENAME = "status";
    private static final String KEY_LOGIN_USER = "login_user";
    private static final String KEY_LAST_DRIVING_TIME = "last_driving_time";
    private static final String KEY_DRIVING = "driving";

    public static void setLogined(Context context, String username) {
        SharedPreferences remotePreferences =
                new RemotePreferences(context, context.getPackageName(), STATUS_FILENAME);
        remotePreferences.edit()
                .putString(KEY_LOGIN_USER, username)
                .apply();
    }

    public static void setLogouted(Context context) {
        SharedPreferences remotePreferences  =
                new RemotePreferences(context, context.getPackageName(), STATUS_FILENAME);
        remotePreferences.edit()
                .remove(KEY_LOGIN_USER)
                .apply();
    }

    /**
     * A null username matches only when no login user is stored, because TextUtils.equals treats
     * two nulls as equal.
     */
    public static boolean isSameUserDrivingOnJusAuto(Context context, String username) {
        SharedPreferences remotePreferences  =
                new RemotePreferences(context, JUSAUTO_AUTHORITY, STATUS_FILENAME);
        boolean sameUser = TextUtils.equals(username,
                remotePreferences.getString(KEY_LOGIN_USER, null));

        if (!sameUser) {
            return false;
        }

        if (remotePreferences.contains(KEY_LAST_DRIVING_TIME)) {
            // Driving counts only if it was reported within the last two seconds
            long lastTime = remotePreferences.getLong(KEY_LAST_DRIVING_TIME, 0);
            long curTime = System.currentTimeMillis();
            // With lastTime 10000, curTime 11999 counts as driving, but 12000 does not; a curTime
            // before lastTime does not count either.
            return curTime >= lastTime && curTime < lastTime + 2000;
        } else {
            // Without a timestamp, both conditions are needed: the other app's service must be
            // running and its driving flag must be true, which defaults to false.
            boolean isDrivingServiceRunning = MtcUtils.isAppServiceRunning(context, JUSAUTO_AUTHORITY);
            boolean isCarDetected = remotePreferences.getBoolean(KEY_DRIVING, false);
            return isDrivingServiceRunning && isCarDetected;
        }
    }
}
