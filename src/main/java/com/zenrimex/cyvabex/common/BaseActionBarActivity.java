/*
 * Base activity that applies the current theme and locale on creation and locks non-tablet devices
 * to portrait. It stays registered as a theme listener from onCreate to onDestroy and re-applies
 * the theme whenever it changes.
 */
package com.zenrimex.cyvabex.common;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zenrimex.cyvabex.analytics.EventsTracker;
import com.cyvabex.ui.LanguageUtil;
import com.cyvabex.ui.MtcThemeColor;
import com.cyvabex.ui.MtcUtils;

/**
 * Common base class of each activity, such as TrackEvent, SetContentView
 */
public class BaseActionBarActivity extends AppCompatActivity implements EventsTracker, MtcThemeColor.ThemeChangeListener {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Applied after every layout is set, so each subclass gets the same window overlay.
        MtcUtils.setWindowContentOverlay(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(MtcThemeColor.getCurrentTheme().getAppThemeResource());
        MtcUtils.setThemeDrawable(this, MtcThemeColor.getThemeBackground());
        LanguageUtil.setLocale(this);
        // Only devices that isPad rejects are locked to portrait; tablets keep free rotation.
        if (!MtcUtils.isPad(this)) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        MtcThemeColor.addListener(this);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so theme changes no longer reach this activity.
        MtcThemeColor.removeListener(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        boolean foreground = MtcUtils.isAppOnForeground(this);
        // Runs only once the app has left the foreground, so expiry of a paid theme is checked
        // while the user is away.
        if (!foreground) MtcThemeColor.checkExpirePayTheme(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applied because a configuration change can reset the locale.
        LanguageUtil.setLocale(this);
    }

    @Override
    public void trackEvent(String action, Bundle details) {
    }

    public void onFragmentEvent(String action, Object[] args) {
    }

    @Override
    public void onThemeChanged() {
        setTheme(MtcThemeColor.getCurrentTheme().getAppThemeResource());
        MtcUtils.setThemeDrawable(this, MtcThemeColor.getThemeBackground());
    }
}
