/*
 * Builds an advanced settings screen that reads call and media options from the native Mtc
 * databases, shows them as preferences, and writes each edit straight back. The activity only
 * hosts the nested fragment and exposes static readers for flags kept in the default
 * SharedPreferences. The fragment fills its widgets from MtcCallDb, MtcProvDb and MtcUeDb in
 * onCreatePreferences, and onPreferenceChange maps each key to the matching setter, saving the
 * provisioning profile after some of them. Clicks open the environment screen or a dialog that
 * joins a multi-party call by room id. An unlink category appears only after an asynchronous
 * account lookup confirms that both Facebook and phone are bound.
 */
package com.zenrimex.cyvabex.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.EditTextPreference;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.preference.PreferenceScreen;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zenrimex.jccomponent.multicall.JCMultiCallManager;
import com.zenrimex.jccomponent.multicall.model.JCMultiCallInfo;
import com.zenrimex.jccomponent.multicall.model.JCParticipantExtraInfo;
import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.zenrimex.cyvabex.common.BasePreferenceFragment;
import com.zenrimex.cyvabex.relation.AccountRelationUtils;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcCallDb;
import com.cyvabex.cloud.lemon.MtcMdm;
import com.cyvabex.cloud.lemon.MtcProf;
import com.cyvabex.cloud.lemon.MtcProvDb;
import com.cyvabex.cloud.lemon.MtcUeDb;
import com.cyvabex.ui.MtcThemeColor;
import com.cyvabex.ui.MtcUtils;

public class AdvancedSettingsActivity extends BaseActionBarActivity {

    /**
     * Reads the 720p flag that the fragment's checkbox persists under the same key; false when
     * nothing is stored under that key.
     */
    public static boolean resolution720p(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(AdvancedSettingsFragment.VERSION_ADVANCED_RESOLUTION_720P, false);
    }

    /**
     * Returns the stored auto-answer flag, or false when the key holds nothing.
     */
    public static boolean autoAnswerEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(AdvancedSettingsFragment.VERSION_ADVANCED_AUTO_ANSWER, false);
    }

    /**
     * Returns the stored wait-ad flag, false when unset.
     */
    public static boolean isWaitAd(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(AdvancedSettingsFragment.VERSION_ADVANCED_WAIT_AD, false);
    }

    /**
     * Unlike the other readers this one defaults to true, so an empty store means the Google ad is
     * tried first.
     */
    public static boolean tryLoadGoogleAdFirst(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(AdvancedSettingsFragment.VERSION_ADVANCED_TRY_LOAD_GOOGLE_AD_FIRST, true);
    }

    /**
     * Returns the test-mode flag written by setTestMode, false when unset.
     */
    public static boolean isTestMode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(AdvancedSettingsFragment.VERSION_ADVANCED_TEST_MODE, false);
    }

    /**
     * Writes with apply, so isTestMode sees the new value at once from memory while the disk write
     * finishes in the background.
     */
    public static void setTestMode(Context context, boolean on) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(AdvancedSettingsFragment.VERSION_ADVANCED_TEST_MODE, on).apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_single_fragment);
        MtcUtils.setupToolbar(this, getString(R.string.Advanced));

        // Only a fresh start adds the fragment; after recreation the fragment manager restores the
        // existing one, and adding again would put a second copy in R.id.content.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.content, new AdvancedSettingsFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b = false;
        // The toolbar's home arrow acts as back and marks the item handled; any other item goes to
        // the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            b = true;
        }

        if (!b)
            b = super.onOptionsItemSelected(item);

        return b;
    }

    /**
     * Nested fragment that is both the change and the click listener for its preferences; the key
     * constants below must match the keys in R.xml.advanced_settings, or findPreference returns
     * null and the casts and calls in onCreatePreferences fail.
     */
    public static class AdvancedSettingsFragment extends BasePreferenceFragment implements Preference.OnPreferenceChangeListener,
            Preference.OnPreferenceClickListener {

        public static final String VERSION_ADVANCED_ENVIRONMENT = "version_advanced_environment";
        public static final String VERSION_ADVANCED_ARC_TCP = "version_advanced_arc_tcp";
        public static final String VERSION_ADVANCED_ARC_RUDP = "version_advanced_arc_rudp";
        public static final String VERSION_ADVANCED_SDP_COMPRESS = "version_advanced_sdp_compress";
        public static final String VERSION_ADVANCED_SRTP = "version_advanced_srtp";
        public static final String VERSION_ADVANCED_MDM = "version_advanced_mdm";
        public static final String VERSION_ADVANCED_VIDEO_AUTO_RESIZE = "version_advanced_video_auto_resize";
        public static final String VERSION_ADVANCED_VIDEO_FIX_BITRATE = "version_advanced_video_fix_bitrate";
        public static final String VERSION_ADVANCED_VIDEO_NACK = "version_advanced_video_nack";
        public static final String VERSION_ADVANCED_AUDIO_NACK = "version_advanced_audio_nack";
        public static final String VERSION_ADVANCED_AUDIO_RED = "version_advanced_audio_red";
        public static final String VERSION_ADVENCED_ULTIMATE_SHOW = "version_advanced_ultimate_show";
        public static final String VERSION_ADVANCED_RESOLUTION_720P = "version_advanced_resolution_720p";
        public static final String VERSION_ADVANCED_AUTO_ANSWER = "version_advanced_auto_answer";
        public static final String VERSION_ADVANCED_WAIT_AD = "version_advanced_wait_ad";
        public static final String VERSION_ADVANCED_TRY_LOAD_GOOGLE_AD_FIRST = "version_advanced_try_load_google_ad_first";
        public static final String VERSION_ADVANCED_TEST_MODE = "version_advanced_test_mode";
        public static final String VERSION_ADVANCED_SCREEN = "version_advanced_screen";
        public static final String VERSION_ADVANCED_CATEGORY_UNLINK = "version_advanced_category_unlink";
        public static final String VERSION_ADVANCED_UNLINK_FACEBOOK = "version_advanced_unlink_facebook";
        /**
         * Root screen, kept so the unlink category can be removed and re-added later from the
         * account lookup callback.
         */
        private PreferenceScreen mPreferenceScreen;
        /**
         * Category holding the Facebook unlink entry; detached at startup and reattached only when
         * both accounts are bound.
         */
        private PreferenceCategory mPreferenceUnlinkCategory;
        /**
         * Set only by the account lookup callback; true when both the Facebook and phone
         * identifiers in MtcUeDb are non-empty.
         */
        private boolean mHasBindedAccount = false;

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // Each widget is first set from the native database and then given its listener, so
            // the screen shows the engine's current value rather than whatever the preference
            // store last held.
            addPreferencesFromResource(R.xml.advanced_settings);

            // Environment
            findPreference(VERSION_ADVANCED_ENVIRONMENT).setOnPreferenceClickListener(this);

            // ARC
            ((CheckBoxPreference) findPreference(VERSION_ADVANCED_ARC_TCP)).setChecked(MtcProvDb.Mtc_ProvDbGetArcTcpMode());
            findPreference(VERSION_ADVANCED_ARC_TCP).setOnPreferenceChangeListener(this);
            ((CheckBoxPreference) findPreference(VERSION_ADVANCED_ARC_RUDP)).setChecked(MtcCallDb.Mtc_CallDbGetArcRudpMode());
            findPreference(VERSION_ADVANCED_ARC_RUDP).setOnPreferenceChangeListener(this);

            //SDP compress
            ((CheckBoxPreference) findPreference(VERSION_ADVANCED_SDP_COMPRESS)).setChecked(MtcCallDb.Mtc_CallDbGetSdpComp());
            findPreference(VERSION_ADVANCED_SDP_COMPRESS).setOnPreferenceChangeListener(this);

            //Ultimate Show
            findPreference(VERSION_ADVENCED_ULTIMATE_SHOW).setOnPreferenceClickListener(this);

            // SRTP
            int srtpIndex = 0;
            if (MtcCallDb.Mtc_CallDbGetSrtpCryptoType() != 0) {
                if (MtcCallDb.Mtc_CallDbGetSrtpEncryptRtcp()) {
                    srtpIndex = 2;
                } else {
                    srtpIndex = 1;
                }
            }
            ListPreference preferenceSrtp = (ListPreference) findPreference(VERSION_ADVANCED_SRTP);
            preferenceSrtp.setValueIndex(srtpIndex);
            // The summary shows the selected entry value string, the same kind of string
            // onPreferenceChange later writes as the summary.
            preferenceSrtp.setSummary(preferenceSrtp.getValue());
            preferenceSrtp.setOnPreferenceChangeListener(this);

            // MDM
            ((CheckBoxPreference) findPreference(VERSION_ADVANCED_MDM)).setChecked(MtcCallDb.Mtc_CallDbGetMdmEnable());
            findPreference(VERSION_ADVANCED_MDM).setOnPreferenceChangeListener(this);

            // video auto resize
            ((CheckBoxPreference) findPreference(VERSION_ADVANCED_VIDEO_AUTO_RESIZE)).setChecked(MtcCallDb.Mtc_CallDbGetResolutionControl());
            findPreference(VERSION_ADVANCED_VIDEO_AUTO_RESIZE).setOnPreferenceChangeListener(this);

            // video fix bitrate
            String bitrate = String.valueOf(MtcCallDb.Mtc_CallDbGetVideoArsFixBitrate());
            EditTextPreference preferenceFixBitrate = (EditTextPreference) findPreference(VERSION_ADVANCED_VIDEO_FIX_BITRATE);
            preferenceFixBitrate.setSummary(bitrate);
            preferenceFixBitrate.setDefaultValue(bitrate);
            preferenceFixBitrate.setOnPreferenceChangeListener(this);

            // video nack
            ((CheckBoxPreference) findPreference(VERSION_ADVANCED_VIDEO_NACK)).setChecked(MtcCallDb.Mtc_CallDbGetVideoNackEnable());
            findPreference(VERSION_ADVANCED_VIDEO_NACK).setOnPreferenceChangeListener(this);

            // audio nack
            ((CheckBoxPreference) findPreference(VERSION_ADVANCED_AUDIO_NACK)).setChecked(MtcCallDb.Mtc_CallDbGetAudioNackEnable());
            findPreference(VERSION_ADVANCED_AUDIO_NACK).setOnPreferenceChangeListener(this);

            // audio red
            ((CheckBoxPreference) findPreference(VERSION_ADVANCED_AUDIO_RED)).setChecked(MtcCallDb.Mtc_CallDbGetAudioRed());
            findPreference(VERSION_ADVANCED_AUDIO_RED).setOnPreferenceChangeListener(this);

            // resolution_720p
            findPreference(VERSION_ADVANCED_RESOLUTION_720P).setOnPreferenceChangeListener(this);

            // The unlink category is detached before the asynchronous lookup starts, so it stays
            // hidden unless the callback finds both accounts bound.
            mPreferenceScreen = (PreferenceScreen) findPreference(VERSION_ADVANCED_SCREEN);
            mPreferenceUnlinkCategory = (PreferenceCategory) findPreference(VERSION_ADVANCED_CATEGORY_UNLINK);
            findPreference(VERSION_ADVANCED_UNLINK_FACEBOOK).setOnPreferenceClickListener(this);
            mPreferenceScreen.removePreference(mPreferenceUnlinkCategory);
            configUnbindRelationshipPreference();

        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // Dispatches on key, and every boolean branch ignores a value that is not a Boolean.
            // SDP compression, SRTP, MDM, auto resize and audio RED also call
            // Mtc_ProfSaveProvision after the setter, while ARC, fixed bitrate and the two NACK
            // options only call the setter.
            String key = preference.getKey();
            switch (key) {
                // ARC TCP
                case VERSION_ADVANCED_ARC_TCP:
                    if (newValue instanceof Boolean) {
                        MtcProvDb.Mtc_ProvDbSetArcTcpMode((boolean) newValue);
                    }
                    break;
                case VERSION_ADVANCED_ARC_RUDP:
                    if (newValue instanceof Boolean) {
                        MtcCallDb.Mtc_CallDbSetArcRudpMode((boolean) newValue);
                    }
                    break;
                case VERSION_ADVANCED_SDP_COMPRESS:
                    if (newValue instanceof Boolean) {
                        MtcCallDb.Mtc_CallDbSetSdpComp((boolean) newValue);
                        MtcProf.Mtc_ProfSaveProvision();
                    }
                    break;
                // SRTP
                case VERSION_ADVANCED_SRTP:
                    // The summary is set to the raw new value, then its position among the entry
                    // values picks the engine settings.
                    ListPreference preferenceSrtp = (ListPreference) preference;
                    preferenceSrtp.setSummary((String) newValue);
                    int index = preferenceSrtp.findIndexOfValue((String) newValue);
                    // Index 0 turns SRTP off with crypto type 0; any other index sets type 1 with
                    // RTP authentication, where index 1 leaves RTP and RTCP unencrypted and every
                    // other index encrypts both. A value missing from the list gives -1 and so
                    // takes the encrypt-both branch.
                    if (index == 0) {
                        MtcCallDb.Mtc_CallDbSetSrtpCryptoType(0);
                    } else {
                        MtcCallDb.Mtc_CallDbSetSrtpCryptoType(1);
                        MtcCallDb.Mtc_CallDbSetSrtpAuthRtp(true);
                        if (index == 1) {
                            MtcCallDb.Mtc_CallDbSetSrtpEncryptRtp(false);
                            MtcCallDb.Mtc_CallDbSetSrtpEncryptRtcp(false);
                        } else {
                            MtcCallDb.Mtc_CallDbSetSrtpEncryptRtp(true);
                            MtcCallDb.Mtc_CallDbSetSrtpEncryptRtcp(true);
                        }
                    }
                    MtcProf.Mtc_ProfSaveProvision();
                    break;

                // MDM
                case VERSION_ADVANCED_MDM:
                    if (newValue instanceof Boolean) {
                        MtcCallDb.Mtc_CallDbSetMdmEnable((boolean) newValue);
                        MtcProf.Mtc_ProfSaveProvision();
                    }
                    break;

                // auto resize
                case VERSION_ADVANCED_VIDEO_AUTO_RESIZE:
                    if (newValue instanceof Boolean) {
                        MtcCallDb.Mtc_CallDbSetResolutionControl((boolean) newValue);
                        MtcProf.Mtc_ProfSaveProvision();
                    }
                    break;

                // video fix bitrate
                case VERSION_ADVANCED_VIDEO_FIX_BITRATE:
                    // The value arrives as the edited text. It is parsed with Integer.valueOf
                    // before the summary and default are updated, and text that does not parse
                    // is rejected.
                    String bitrate = (String) newValue;
                    int bitrateValue;
                    try {
                        bitrateValue = Integer.valueOf(bitrate);
                    } catch (NumberFormatException e) {
                        return false;
                    }
                    // For example "512" parses to 512, becomes summary and default, and 512 goes
                    // to the engine; "abc" already returned false above, so neither the widget nor
                    // the engine changes.
                    preference.setSummary(bitrate);
                    preference.setDefaultValue(bitrate);
                    MtcCallDb.Mtc_CallDbSetVideoArsFixBitrate(bitrateValue);
                    break;

                //video nack
                case VERSION_ADVANCED_VIDEO_NACK:
                    if (newValue instanceof Boolean) {
                        MtcCallDb.Mtc_CallDbSetVideoNackEnable((boolean) newValue);
                    }
                    break;

                //audio nack
                case VERSION_ADVANCED_AUDIO_NACK:
                    if (newValue instanceof Boolean) {
                        MtcCallDb.Mtc_CallDbSetAudioNackEnable((boolean) newValue);
                    }
                    break;

                //audio red
                case VERSION_ADVANCED_AUDIO_RED:
                    if (newValue instanceof Boolean) {
                        MtcCallDb.Mtc_CallDbSetAudioRed((boolean) newValue);
                        MtcProf.Mtc_ProfSaveProvision();
                    }
                    break;

                case VERSION_ADVANCED_RESOLUTION_720P:
                    // Applies the 720p choice to the engine as soon as the box is toggled.
                    resolution720pSwitch((Boolean) newValue);
                    break;
            }

            // Returns true except for a bitrate that does not parse, so every other change is
            // also persisted by the preference widget, including the 720p flag read by
            // resolution720p.
            return true;
        }

        /**
         * Turning 720p on first sets both the Wi-Fi and cellular traffic modes to 0 through
         * TrafficModeActivity and then asks MDM for a 1280 by 720 resolution; turning it off
         * passes 0 by 0 to the same call.
         */
        private void resolution720pSwitch(boolean checked) {
            if (checked) {
                TrafficModeActivity.setWifiTrafficMode(0);
                TrafficModeActivity.setCellularTrafficMode(0);

                // MDM 720p
                MtcMdm.Mtc_MdmAnSetResolution(1280, 720);
            } else {
                // MDM
                MtcMdm.Mtc_MdmAnSetResolution(0, 0);
            }
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            String key = preference.getKey();
            // Only the environment and ultimate-show keys have actions; any other clicked key,
            // including the Facebook unlink entry registered with this listener, does nothing, and
            // every click returns true as handled.
            if (key.equals(VERSION_ADVANCED_ENVIRONMENT)) {
                onEnvironment();
            } else if (key.equals(VERSION_ADVENCED_ULTIMATE_SHOW)) {
                showUltimateShow();
            }
            return true;
        }

        private void onEnvironment() {
            startActivity(new Intent(getActivity(), EnvironmentActivity.class));
        }

        private void configUnbindRelationshipPreference() {
            // The callback runs once the relation query finishes; on failure the category is left
            // as it was, which after onCreatePreferences means hidden.
            AccountRelationUtils.getInstance().getAllRelation(new AccountRelationUtils.OperationResultCallback() {
                @Override
                public void operationResult(boolean succeed) {
                    if (succeed) {
                        // Both the Facebook and the phone identifier must be non-empty; one bound
                        // account alone does not show the unlink option.
                        mHasBindedAccount = !TextUtils.isEmpty(MtcUeDb.Mtc_UeDbGetFacebook()) && !TextUtils.isEmpty(MtcUeDb.Mtc_UeDbGetPhone());
                        if (mHasBindedAccount) {
                            mPreferenceScreen.addPreference(mPreferenceUnlinkCategory);
                        } else {
                            mPreferenceScreen.removePreference(mPreferenceUnlinkCategory);
                        }
                    }
                }
            });
        }

        private void showUltimateShow() {
            // Shows a dialog with a full-size text field prefilled with "yy"; OK passes the
            // trimmed text as the room id and cancel just closes the dialog.
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            final EditText input = new EditText(getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                    .MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            input.setLayoutParams(lp);
            input.setText("yy");
            builder.setView(input);
            builder.setTitle("输入会议号");
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    joinRoom(input.getText().toString().trim());
                }
            });
            builder.setNegativeButton(android.R.string.cancel, null);
            builder.create().show();
        }

        private void joinRoom(String roomId) {
            // Builds the call settings from the room id with a fixed title and display name, the
            // app's current theme and background, adding members disabled and video on.
            JCMultiCallInfo multiCallInfo = new JCMultiCallInfo(roomId);
            multiCallInfo.setTitle("TestingMultiCall");
            multiCallInfo.setDisplayName("Me");
            multiCallInfo.setTheme(MtcThemeColor.getCurrentTheme().getAppThemeResource());
            multiCallInfo.setThemeDrawable(MtcThemeColor.getThemeBackground());
            multiCallInfo.setAddMemberEnabled(false);
            multiCallInfo.setVideoEnabled(true);

            // The handler supplies no extra participant info and ignores requests to add
            // participants, in line with setAddMemberEnabled(false) above.
            JCMultiCallManager.getInstance().joinRoom(multiCallInfo, new JCMultiCallManager.JCMultiCallEventHandler() {
                @Override
                public JCParticipantExtraInfo onRequestParticipantInfo(String s) {
                    return null;
                }

                @Override
                public void onRequestAddParticipant() {

                }
            });
        }
    }
}
