/*
 * Fragment base that listens for theme changes for as long as its view exists. It passes events to
 * the host activity when that host is a BaseActionBarActivity.
 */
package com.zenrimex.cyvabex.common;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zenrimex.cyvabex.analytics.EventsTracker;
import com.cyvabex.ui.MtcThemeColor;

/**
 * Common base class of each fragment, such as TrackEvent, SetContentView
 */
public class BaseFragment extends Fragment implements EventsTracker, MtcThemeColor.ThemeChangeListener {

    @Override
    public void trackEvent(String action, Bundle details) {
        if (getActivity() != null) {
        }
    }

    /**
     * When the fragment is detached or hosted by another activity type, the event is dropped
     * without error.
     */
    protected void sendEventToActivity(String action, Object ... args) {
        Activity activity = getActivity();
        if (activity instanceof BaseActionBarActivity) {
            ((BaseActionBarActivity) activity).onFragmentEvent(action, args);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Paired with removal in onDestroyView, so a recreated view registers again and a
        // destroyed one gets no callbacks.
        MtcThemeColor.addListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        MtcThemeColor.removeListener(this);
        super.onDestroyView();
    }

    /**
     * Subclasses override this to restyle their own views.
     */
    @Override
    public void onThemeChanged() {
        // Do nothing
    }
}
