/*
 * Hosts DeclineResponsesFragment, a preference screen for the three decline texts. The fragment
 * handles its own storage: getDeclineResponseTxts reads each key from the default shared
 * preferences with a string-resource fallback. onPreferenceChange writes or removes the key
 * itself, and showTexts then refreshes every summary and edit field from the merged result.
 */
package com.zenrimex.cyvabex.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.preference.EditTextPreference;
import android.support.v7.preference.Preference;
import android.text.TextUtils;
import android.view.MenuItem;

import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.zenrimex.cyvabex.common.BasePreferenceFragment;
import com.cyvabex.R;
import com.cyvabex.ui.MtcUtils;

/**
 * Edits the three texts offered when an incoming call is declined with a message.
 */
public class DeclineResponsesActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        MtcUtils.setupToolbar(this, getString(R.string.screens_base_decline_responses));
        // Added only on a first start; after a recreation the restored fragment is reused.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, new DeclineResponsesFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static class DeclineResponsesFragment extends BasePreferenceFragment implements Preference.OnPreferenceChangeListener {

        /** Preference keys (R.xml.decline_responses) and storage keys in the default preferences. */
        private static final String[] KEYS = {"DeclineResponseTxt1", "DeclineResponseTxt2", "DeclineResponseTxt3"};
        /**
         * Parallel to KEYS: DEFAULTS[i] is the fallback for KEYS[i], so both arrays must keep the
         * same length and order.
         */
        private static final int[] DEFAULTS = {R.string.screens_base_decline_default_1,
                R.string.screens_base_decline_default_2, R.string.screens_base_decline_default_3};

        /**
         * The three texts in order; one never set, or cleared, is its default.
         */
        public static String[] getDeclineResponseTxts(Context context) {
            // Read fresh on every call, so callers get the latest stored texts.
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            String[] texts = new String[KEYS.length];
            for (int i = 0; i < KEYS.length; i++) {
                String text = sp.getString(KEYS[i], null);
                // isEmpty covers both a missing key (null) and an empty string; for example, an
                // unset second text returns screens_base_decline_default_2.
                texts[i] = TextUtils.isEmpty(text) ? context.getString(DEFAULTS[i]) : text;
            }
            return texts;
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            addPreferencesFromResource(R.xml.decline_responses);
            showTexts();
        }

        /**
         * Stores the text itself (an empty one brings the default back) and returns false, so the
         * preference does not store it again.
         */
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // Trimmed first, so a text of only spaces counts as empty and removes the key.
            String text = newValue == null ? "" : newValue.toString().trim();
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
            if (text.isEmpty()) {
                // Removing the key instead of storing the default text lets getDeclineResponseTxts
                // resolve the default from the string resource on each read.
                editor.remove(preference.getKey());
            } else {
                editor.putString(preference.getKey(), text);
            }
            editor.apply();
            showTexts();
            return false;
        }

        private void showTexts() {
            String[] texts = getDeclineResponseTxts(getActivity());
            for (int i = 0; i < KEYS.length; i++) {
                EditTextPreference preference = (EditTextPreference) findPreference(KEYS[i]);
                // Each of KEYS must exist in R.xml.decline_responses as an EditTextPreference, or
                // the cast or these calls fail.
                preference.setOnPreferenceChangeListener(this);
                preference.setSummary(texts[i]);
                preference.setText(texts[i]);
            }
        }
    }
}
