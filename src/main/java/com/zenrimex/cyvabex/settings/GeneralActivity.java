/*
 * Shows a settings page whose three rows each open another settings activity. On first creation
 * the activity puts the fragment from createFragment into a single-fragment layout. The fragment
 * inflates R.xml.general and registers itself as click listener on the language, calls and usage
 * rows. A click logs an event through trackEvent and starts the matching activity.
 */
package com.zenrimex.cyvabex.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.view.MenuItem;

import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.zenrimex.cyvabex.common.BasePreferenceFragment;
import com.cyvabex.R;
import com.cyvabex.ui.MtcUtils;

/**
 * The "General" settings page: language, call settings and usage statistics (R.xml.general).
 */
public class GeneralActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        MtcUtils.setupToolbar(this, getString(R.string.base2_me_general));
        // Adds only on first creation, since a recreated activity gets its fragment back from the
        // fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, createFragment()).commit();
        }
    }

    /**
     * Protected so a subclass can show its own page.
     */
    protected GeneralFragment createFragment() {
        return new GeneralFragment();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            // Returning true consumes the home press, so the superclass does not handle it as
            // well.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static class GeneralFragment extends BasePreferenceFragment implements Preference.OnPreferenceClickListener {

        /**
         * Each key must exist in R.xml.general: findPreference returns null for a missing key, and
         * the listener calls below would then throw.
         */
        public static final String LANGUAGE = "general_language";
        public static final String CALLS = "general_calls";
        public static final String USAGE = "general_usage";

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            addPreferencesFromResource(R.xml.general);
            findPreference(LANGUAGE).setOnPreferenceClickListener(this);
            findPreference(CALLS).setOnPreferenceClickListener(this);
            findPreference(USAGE).setOnPreferenceClickListener(this);
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            // Rows are told apart by key, so a subclass that removes a row just never reaches its
            // branch.
            String key = preference.getKey();
            if (LANGUAGE.equals(key)) {
                trackEvent("general_language", null);
                startActivity(new Intent(getActivity(), LanguageActivity.class));
            } else if (CALLS.equals(key)) {
                trackEvent("general_calls", null);
                startActivity(new Intent(getActivity(), SettingsCallActivity.class));
            } else if (USAGE.equals(key)) {
                trackEvent("general_usage", null);
                startActivity(new Intent(getActivity(), UsageActivity.class));
            }
            // Returns true for every key, including one with no branch, so each click counts as
            // handled.
            return true;
        }
    }
}
