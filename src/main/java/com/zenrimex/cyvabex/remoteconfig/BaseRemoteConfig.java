/*
 * No-op remote config: fetching does nothing and lookups return 0 or an empty string.
 */
package com.zenrimex.cyvabex.remoteconfig;

import android.app.Activity;

public class BaseRemoteConfig {

    public void tryFetch(Activity activity) {
    }

    public long getLong(String key) {
        return 0;
    }

    public String getString(String key) {
        return "";
    }
}
