/*
 * Keeps, for each value string, the time at which that value next becomes due for an update, both
 * in memory and in a SharedPreferences file named by spKey. tryUpdate calls the subclass's update
 * only after that time has passed. refreshUpdateTime sets the time, and because tryUpdate never
 * does, a value stays due until refreshUpdateTime is called.
 */
package com.zenrimex.cyvabex.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrimex.cyvabex.JApplication;

import java.util.HashMap;

public abstract class Updater {

    private String spKey;
    private HashMap<String, Long> cache = new HashMap<>();

    public Updater(String spKey) {
        this.spKey = spKey;
    }

    public abstract void update(String value, Object extra);

    public void tryUpdate(String value, Object extra) {
        if (needUpdate(value)) {
            update(value, extra);
        }
    }

    public void refreshUpdateTime(String value, long period) {
        SharedPreferences sp = JApplication.sContext.getSharedPreferences(spKey, Context.MODE_PRIVATE);
        long newTime = period + System.currentTimeMillis();
        cache.put(value, newTime);
        sp.edit().putLong(value, newTime).apply();
    }

    private boolean needUpdate(String value) {
        long nextTimeToUpdate;
        if (cache.containsKey(value)) {
            nextTimeToUpdate = cache.get(value);
        } else {
            SharedPreferences sp = JApplication.sContext.getSharedPreferences(spKey, Context.MODE_PRIVATE);
            // A value never stored reads as 0, so it counts as due at once. Example: refreshing
            // with a period of 60000 makes the value due again one minute later.
            nextTimeToUpdate = sp.getLong(value, 0L);
            cache.put(value, nextTimeToUpdate);
        }
        return nextTimeToUpdate < System.currentTimeMillis();
    }
}
