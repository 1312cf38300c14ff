/*
 * Stores, per key, the time something last happened in the private "LastTime" preferences file,
 * and answers whether a given interval has passed since then.
 */
package com.zenrimex.cyvabex.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class LastTimeRecorder {

    private static final String SP_NAME = "LastTime";

    public static void recordNow(Context context, String key) {
        SharedPreferences sp =context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        // apply writes to disk in the background, but the in-memory value is already visible to a
        // following isTheTime.
        sp.edit().putLong(key, now).apply();

        Log.d("LastTimeRecorder", "recordNow: " + key + ", now: " + now);
    }

    /**
     * True when more than after ms have passed since the recorded time; a key never recorded reads
     * as 0, so it is true at once. Example: last 1000, after 500, now 1600 gives 1500 < 1600,
     * true.
     */
    public static boolean isTheTime(Context context, String key, long after) {
        Log.d("LastTimeRecorder", "isTheTime: " + key + ", interval: " + after);
        SharedPreferences sp =context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        long last = sp.getLong(key, 0);
        long now = System.currentTimeMillis();

        boolean result = last + after < now;

        Log.d("LastTimeRecorder", "isTheTime: now: " + now + ", last: "+ last + ", result=" + result);
        return result;
    }
}
