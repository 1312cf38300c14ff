/*
 * Boolean feature switch frozen at true, so getConfigValue returns true without reading remote
 * config.
 */
package com.zenrimex.cyvabex.remoteconfig;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenrimex.cyvabex.JApplication;

public class AddNumberFeature extends RemoteConfigFeature<Boolean> {

    private static final String KEY_FEATURE_SWITCH = "feature_add_number_when_search_multiple_users";
    private static final String VALUE_ENABLED = "enabled";

    @Override
    protected boolean isFrozen() {
        return true;
    }

    @Override
    protected Boolean getFrozenValue() {
        return true;
    }

    @Override
    protected Boolean getRemoteConfigValue() {
        // The raw remote string is also stored as the feature_add_number analytics user property.
        String remoteValue = JApplication.sContext.getDefaultRemoteConfig().getString(KEY_FEATURE_SWITCH);
        FirebaseAnalytics.getInstance(JApplication.sContext).setUserProperty("feature_add_number", remoteValue);
        // Only an exact, case-sensitive "enabled" gives true; calling equals on the constant keeps
        // a null value at false.
        return VALUE_ENABLED.equals(remoteValue);
    }
}
