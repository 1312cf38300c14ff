/*
 * Records one-time events as boolean flags in the private "statistics" SharedPreferences file,
 * keyed by event name such as EVENT_NAME_USER_ACTIVATE. Flags are only ever set to true here and
 * are never cleared.
 */
package com.zenrimex.cyvabex.model;

import android.content.Context;
import android.content.SharedPreferences;

public class StatisticsHelper {

    public static final String EVENT_NAME_USER_ACTIVATE = "user_activate";

    private static final String SP_KEY_FOR_STATISTICS = "statistics";

    public static void markOnceEvent(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(SP_KEY_FOR_STATISTICS, Context.MODE_PRIVATE);
        sp.edit().putBoolean(key, true).apply();
    }

    public static void onOnceEvent(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(SP_KEY_FOR_STATISTICS, Context.MODE_PRIVATE);
        // Writes only while the flag is still unset.
        if (!sp.getBoolean(key, false)) {
            sp.edit().putBoolean(key, true).apply();
        }
    }
}
