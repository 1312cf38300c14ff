/*
 * Runs the sounds screen. The activity hosts one fragment built from R.xml.sounds. The vibrate
 * checkbox takes its shown state from MtcRing and writes each change back to it. Tapping the
 * ringtone entry logs an event, stores the current ringtone version number in the default
 * preferences, clears the entry's dot, and opens RingtonesActivity.
 */
package com.zenrimex.cyvabex.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceManager;
import android.view.MenuItem;

import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.zenrimex.cyvabex.common.BasePreferenceFragment;
import com.cyvabex.R;
import com.cyvabex.ui.MtcRing;
import com.cyvabex.ui.MtcUtils;
import com.cyvabex.view.CustomPreference;

public class SoundsActivity extends BaseActionBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        MtcUtils.setupToolbar(this, getString(R.string.Sounds));

        // The fragment is added only on first creation, so a restored fragment is not duplicated.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, new SoundsFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    public static class SoundsFragment extends BasePreferenceFragment implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

        public static final String RINGTONE = "settings_ringtone";

        private CustomPreference mPreferenceRingtone;
        public static final String SETTINGS_VIBRATOR = "settings_vibrate_when_ringing";

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            addPreferencesFromResource(R.xml.sounds);

            CheckBoxPreference checkBoxPreferenceVibrator = (CheckBoxPreference) findPreference(SETTINGS_VIBRATOR);
            checkBoxPreferenceVibrator.setOnPreferenceChangeListener(this);
            // The checked state comes from MtcRing rather than only from the stored preference, so
            // the box matches what MtcRing reports each time the screen is built.
            checkBoxPreferenceVibrator.setChecked(MtcRing.vibrateWhenRinging());

            mPreferenceRingtone = (CustomPreference) findPreference(RINGTONE);
            mPreferenceRingtone.setOnPreferenceClickListener(this);

            if (ringtoneUpdated(getActivity())) {
                mPreferenceRingtone.setShowDot(true);
            }
        }

        private static boolean ringtoneUpdated(Context context) {
            return false;
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            String key = preference.getKey();

            if (RINGTONE.equals(key)) {
                // Only the event name is logged; no extra parameters are passed.
                trackEvent("me_ringtone", null);

                selectRingtone();
            }

            return true;
        }

        private void markRingtoneUpdateAsRead() {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // The version number is stored under the same string as the preference key, and the
            // dot is cleared straight away instead of waiting for the screen to rebuild.
            sp.edit().putInt(RINGTONE, getResources().getInteger(R.integer.settings_ringtone_version)).apply();
            mPreferenceRingtone.setShowDot(false);
        }

        private void selectRingtone() {
            // The update is marked as read before the ringtone screen is launched, so the dot is
            // already gone when the user comes back.
            markRingtoneUpdateAsRead();
            Intent intent = new Intent(getActivity(), RingtonesActivity.class);
            startActivity(intent);
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            if (preference.getKey().equals(SETTINGS_VIBRATOR)) {
                // Passes the new value to MtcRing; returning true also lets the checkbox keep its
                // own persisted state.
                MtcRing.setVibrateWhenRinging((Boolean) newValue);
            }
            return true;
        }
    }

}
