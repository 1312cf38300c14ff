/*
 * Runs the call settings screen. The activity hosts one preference fragment, which loads
 * R.xml.settings_call and attaches click or change listeners to its entries. Clicks open
 * sub-screens. Changes to the echo-cancellation and show-in-system-contacts switches take effect
 * at once, through MtcMdm or through SyncManager. The static helpers read the same default
 * SharedPreferences keys, so other code can query the stored values without creating the fragment.
 * initializeAecAgc applies the stored echo value with the same 1/0 pairing that onPreferenceChange
 * uses when the switch is flipped.
 */
package com.zenrimex.cyvabex.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceGroup;
import android.support.v7.preference.PreferenceManager;
import android.view.MenuItem;

import com.zenrimex.cyvabex.JApplication;
import com.zenrimex.cyvabex.accountsync.SyncManager;
import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.zenrimex.cyvabex.common.BasePreferenceFragment;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcMdm;
import com.cyvabex.ui.MtcDelegate;
import com.cyvabex.ui.MtcUtils;

public class SettingsCallActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        MtcUtils.setupToolbar(this, getString(R.string.Settings_calls));

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, and adding it again would stack a second copy in
        // R.id.content.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, new SettingsCallFragment()).commit();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) button behaves like back; the event still falls through to super, whose
        // result is returned.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns false until the user turns the switch on. The key lives in the fragment, but reading
     * it needs only a Context.
     */
    public static boolean mobileNetPromptForVideoCall(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(SettingsCallFragment.SETTINGS_MOBILE_NET_PROMPT_FOR_VIDEO_CALL, false);
    }

    public static class SettingsCallFragment extends BasePreferenceFragment implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
        /**
         * This key names the preference group that serves as the parent when the
         * show-in-system-contacts entry is removed.
         */
        public static final String SETTINGS_CALL = "settings_call";
        public static final String SETTINGS_VIDEO_CALL = "settings_video_call";
        public static final String SETTINGS_DECLINE_RESPONSES = "settings_decline_responses";
        public static final String SETTINGS_CALL_NOTIFY = "settings_decline_call_notify";
        public static final String SETTINGS_PROMPT_BEFORE_REGULAR_CALL = "settings_prompt_before_regular_call";
        public static final String SETTINGS_WIFI_TRAFFIC_MODE = "settings_wifi_traffic_mode";
        public static final String SETTINGS_CELLULAR_TRAFFIC_MODE = "settings_cellular_traffic_mode";
        public static final String SETTINGS_MOBILE_NET_PROMPT_FOR_VIDEO_CALL = "settings_mobile_net_prompt_for_video_call";
        public static final String SETTINGS_ECHO_CANCELLATION = "settings_echo_cancellation";
        private static final String SETTINGS_SHOW_IN_SYSTEM_CONTACTS = "settings_show_in_system_contacts";

        private static final String SETTINGS_BLACKLIST_CONTACT = "settings_blacklist_contact";

        /**
         * These two fields are kept so that onResume can refresh their summaries after the
         * traffic-mode screen returns.
         */
        private Preference mPreferenceWifiTrafficMode;
        private Preference mPreferenceCellularTrafficMode;
        private CheckBoxPreference mPreferenceShowInSystemContacts;

        /**
         * Unlike the video-call prompt, this defaults to true, so the prompt applies until the
         * user turns it off.
         */
        public static boolean promptBeforeRegularCall(Context context) {
            return PreferenceManager.getDefaultSharedPreferences(context)
                    .getBoolean(SETTINGS_PROMPT_BEFORE_REGULAR_CALL, true);
        }

        /**
         * The two calls are always complementary: stored true gives Aec 1 and Agc 0, while stored
         * false or a missing key gives Aec 0 and Agc 1.
         */
        public static void initializeAecAgc(Context context) {
            if (PreferenceManager.getDefaultSharedPreferences(
                    context).getBoolean(SETTINGS_ECHO_CANCELLATION, false)) {
                MtcMdm.Mtc_MdmAnSetCstmAec(1);
                MtcMdm.Mtc_MdmAnSetCstmAgc(0);
            } else {
                MtcMdm.Mtc_MdmAnSetCstmAec(0);
                MtcMdm.Mtc_MdmAnSetCstmAgc(1);
            }
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            addPreferencesFromResource(R.xml.settings_call);
            findPreference(SETTINGS_DECLINE_RESPONSES).setOnPreferenceClickListener(this);
            findPreference(SETTINGS_CALL_NOTIFY).setOnPreferenceClickListener(this);
            findPreference(SETTINGS_VIDEO_CALL).setOnPreferenceClickListener(this);
            // The two prompt switches get a change listener with no side effect; returning true
            // there lets the preference library persist the value, which the static readers later
            // pick up.
            findPreference(SETTINGS_PROMPT_BEFORE_REGULAR_CALL).setOnPreferenceChangeListener(this);

            mPreferenceWifiTrafficMode = findPreference(SETTINGS_WIFI_TRAFFIC_MODE);
            mPreferenceWifiTrafficMode.setOnPreferenceClickListener(this);
            mPreferenceWifiTrafficMode.setSummary(TrafficModeActivity.getWifiTrafficModeName(getActivity()));

            mPreferenceCellularTrafficMode = findPreference(SETTINGS_CELLULAR_TRAFFIC_MODE);
            mPreferenceCellularTrafficMode.setOnPreferenceClickListener(this);
            mPreferenceCellularTrafficMode.setSummary(TrafficModeActivity.getCellularTrafficModeName(getActivity()));

            findPreference(SETTINGS_MOBILE_NET_PROMPT_FOR_VIDEO_CALL).setOnPreferenceChangeListener(this);
            findPreference(SETTINGS_ECHO_CANCELLATION).setOnPreferenceChangeListener(this);

            mPreferenceShowInSystemContacts = (CheckBoxPreference) findPreference(SETTINGS_SHOW_IN_SYSTEM_CONTACTS);
            // When account sync is unsupported, the checkbox is removed from the SETTINGS_CALL
            // group and gets no listener, although the field still refers to it.
            if (SyncManager.getInstance().supportAccountSync()) {
                mPreferenceShowInSystemContacts.setOnPreferenceChangeListener(this);
                mPreferenceShowInSystemContacts.setTitle(getString(R.string.Show_app_label_in_system_contacts, MtcDelegate.getApplicationLabel()));
            } else {
                MtcUtils.removePreferenceByKey((PreferenceGroup) findPreference(SETTINGS_CALL), SETTINGS_SHOW_IN_SYSTEM_CONTACTS);
            }
            findPreference(SETTINGS_BLACKLIST_CONTACT).setOnPreferenceClickListener(this);

        }

        @Override
        public void onResume() {
            super.onResume();
            // onCreatePreferences runs only once, so the summaries are reread on every resume to
            // reflect a mode chosen on the traffic-mode screen.
            mPreferenceWifiTrafficMode.setSummary(TrafficModeActivity.getWifiTrafficModeName(getActivity()));
            mPreferenceCellularTrafficMode.setSummary(TrafficModeActivity.getCellularTrafficModeName(getActivity()));
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            String key = preference.getKey();
            // The two prompt keys skip every side effect; only echo cancellation and
            // system-contacts visibility act immediately.
            if (!key.equals(SETTINGS_PROMPT_BEFORE_REGULAR_CALL)
                    && !key.equals(SETTINGS_MOBILE_NET_PROMPT_FOR_VIDEO_CALL)) {
                if (key.equals(SETTINGS_ECHO_CANCELLATION)) {
                    boolean echoCancellationOn = (Boolean) newValue;
                    if (echoCancellationOn) {
                        MtcMdm.Mtc_MdmAnSetCstmAec(1);
                        MtcMdm.Mtc_MdmAnSetCstmAgc(0);
                    } else {
                        MtcMdm.Mtc_MdmAnSetCstmAec(0);
                        MtcMdm.Mtc_MdmAnSetCstmAgc(1);
                    }
                } else if (key.equals(SETTINGS_SHOW_IN_SYSTEM_CONTACTS)) {
                    // The new value is written explicitly and a sync refresh is requested, rather
                    // than relying only on the library's write after true is returned.
                    setShowInSystemContacts((Boolean) newValue);
                }
            }

            // Every change is accepted, so the library always stores the new value.
            return true;
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            String key = preference.getKey();
            switch (key) {
                case SETTINGS_DECLINE_RESPONSES:
                    startActivity(new Intent(getActivity(), DeclineResponsesActivity.class));
                    break;
                case SETTINGS_CALL_NOTIFY:
                    startActivity(new Intent(getActivity(), CallNotifySettingsActivity.class));
                    break;
                case SETTINGS_VIDEO_CALL:
                    startActivity(new Intent(getActivity(), VideoCallSettingsActivity.class));
                    break;
                case SETTINGS_WIFI_TRAFFIC_MODE: {
                    Intent intent = new Intent(getActivity(), TrafficModeActivity.class);
                    // The Wi-Fi and cellular entries open the same activity and differ only in
                    // this extra: 1 here, 2 for cellular.
                    intent.putExtra("extra_traffic_mode", 1);
                    startActivity(intent);
                    break;
                }
                case SETTINGS_CELLULAR_TRAFFIC_MODE: {
                    Intent intent = new Intent(getActivity(), TrafficModeActivity.class);
                    intent.putExtra("extra_traffic_mode", 2);
                    startActivity(intent);
                    break;
                }
                case SETTINGS_BLACKLIST_CONTACT:
                    startActivity(new Intent(getActivity(), BlacklistActivity.class));
                    break;
            }
            return true;
        }

        /**
         * The value is written through the application context with apply() before triggerRefresh
         * is called, so the in-memory preferences already hold it when the refresh is requested.
         */
        public void setShowInSystemContacts(boolean show) {
            PreferenceManager.getDefaultSharedPreferences(JApplication.sContext).edit()
                    .putBoolean(SETTINGS_SHOW_IN_SYSTEM_CONTACTS, show)
                    .apply();
            SyncManager.getInstance().triggerRefresh();
        }

        /**
         * This static reader uses the application context, so it works without an Activity; it
         * returns false if the value was never set.
         */
        public static boolean showInSystemContacts() {
            return PreferenceManager.getDefaultSharedPreferences(JApplication.sContext)
                    .getBoolean(SETTINGS_SHOW_IN_SYSTEM_CONTACTS, false);
        }

    }
}
