/*
 * Preference fragment base that listens for theme changes while its view exists. It forwards
 * events to a BaseActionBarActivity host.
 */
package com.zenrimex.cyvabex.common;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.view.View;

import com.zenrimex.cyvabex.analytics.EventsTracker;
import com.cyvabex.ui.MtcThemeColor;

/**
 * Common base class of each fragment, such as TrackEvent
 */
public abstract class BasePreferenceFragment extends PreferenceFragmentCompat implements EventsTracker, MtcThemeColor.ThemeChangeListener {

    @Override
    public void trackEvent(String action, Bundle details) {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered after super.onViewCreated, and removed in onDestroyView before super runs.
        MtcThemeColor.addListener(this);
    }

    @Override
    public void onDestroyView() {
        MtcThemeColor.removeListener(this);
        super.onDestroyView();
    }

    @Override
    public void onThemeChanged() {
        // Do nothing
    }

    /**
     * Events are dropped when there is no host activity or the host is not a
     * BaseActionBarActivity.
     */
    protected void sendEventToActivity(String action, Object ... args) {
        Activity activity = getActivity();
        if (activity instanceof BaseActionBarActivity) {
            ((BaseActionBarActivity) activity).onFragmentEvent(action, args);
        }
    }
}
