/*
 * Runs the theme picker. The activity hosts ThemeFragment, passes on its launch extras, and calls
 * the fragment's save when the Done action is chosen. The static helpers compare a stored theme
 * version with the settings_theme_version resource to decide whether the theme entry counts as
 * new.
 */
package com.zenrimex.cyvabex.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;

import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.cyvabex.R;
import com.cyvabex.ui.MtcUtils;

public class ThemeActivity extends BaseActionBarActivity {
    private static final String THEME = "settings_theme";

    private ThemeFragment mThemeFragment;

    public static int newFeatureCount(Context context) {
        return checkThemeHasNew(context) ? 1 : 0;
    }

    public static boolean checkThemeHasNew(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing value reads as 0. For example, a resource of 2 with nothing stored gives 0 <
        // 2, which is true, so newFeatureCount returns 1; once 2 is stored, it returns 0.
        return sp.getInt(THEME, 0) < context.getResources().getInteger(R.integer.settings_theme_version);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_theme);
        MtcUtils.setupToolbar(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.Settings_theme);
        }

        if (savedInstanceState == null) {
            mThemeFragment = new ThemeFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment, mThemeFragment).commit();
        } else {
            // The restored fragment already carries its arguments.
            mThemeFragment = (ThemeFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        }

        Bundle extras = getIntent().getExtras();
        // Extras are applied only on first creation, to the fragment created just above.
        if (extras != null && savedInstanceState == null) {
            mThemeFragment.setArguments(extras);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        } else if (itemId == R.id.action_done) {
            // The field can be null if no fragment was found after restoration, so save is called
            // only when one exists.
            if (mThemeFragment != null) {
                mThemeFragment.save();
            }
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The activity closes as soon as onThemeChanged is called.
     */
    @Override
    public void onThemeChanged() {
        finish();
    }

}
