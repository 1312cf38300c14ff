/*
 * Picks and applies per-network call quality presets ("traffic modes") and shows a screen for
 * choosing them. Modes 0, 1 and 2 stand for the hd, clear and smooth entries. The chosen mode for
 * Wi-Fi and for cellular is stored as a profile extension parameter, falling back to a
 * country-specific default read from resources. setTrafficMode pushes the matching media settings
 * into the engine, and loadTrafficMode and the setters pick which stored mode applies by asking
 * whether the current network is cellular. Two static caches hold the resource arrays, which are
 * loaded and validated on first use.
 */
package com.zenrimex.cyvabex.settings;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MenuItem;

import com.zenrimex.cyvabex.JApplication;
import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.zenrimex.cyvabex.common.BasePreferenceFragment;
import com.zenrimex.cyvabex.view.RadioButtonPreference;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcCallDb;
import com.cyvabex.cloud.lemon.MtcCallExt;
import com.cyvabex.cloud.lemon.MtcMdm;
import com.cyvabex.cloud.lemon.MtcProf;
import com.cyvabex.cloud.lemon.MtcProfDb;
import com.cyvabex.ui.MtcDelegate;
import com.cyvabex.ui.MtcUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TrafficModeActivity extends BaseActionBarActivity {

    public static final String EXTRA_TRAFFIC_MODE_TYPE = "extra_traffic_mode";

    public static final int TYPE_WIFI = 1;
    public static final int TYPE_CELLULAR = 2;

    public static final int QUALITY_HD = 0;
    public static final int QUALITY_CLEAR = 1;
    public static final int QUALITY_SMOOTH = 2;

    /**
     * A name's index in this list is its traffic mode: "hd" is 0, "clear" 1 and "smooth" 2,
     * matching the QUALITY_ constants.
     */
    private static final List<String> QUALITY_LIST = Arrays.asList("hd", "clear", "smooth");

    /**
     * Filled lazily by getBitrateRange and getDefaultTrafficMode. Both arrays hold a country code
     * at each even index, followed by that country's setting string at the next odd index.
     */
    private static String[] sBitrateRangeArray;
    private static String[] sDefaultSettingArray;

    /**
     * With the 720p option on, the window is fixed at 50–2000. Otherwise the country's range
     * string is split on ";" into one "low~high" entry per mode, and the entry for the current
     * network's mode is used. Both bounds are multiplied by 1000. For an entry such as
     * "300~900;200~600;80~300" on cellular in mode 1, "200~600" yields 200000 and 600000.
     */
    public static void loadVideoBitrateRange(Context context, int callid) {
        int resultLow = 0;
        int resultHigh = 0;
        if (AdvancedSettingsActivity.resolution720p(JApplication.sContext)) {
            resultLow = 50;
            resultHigh = 2000;
        } else {
            String bitrateRange[] = getBitrateRange(context).split(";");
            boolean cellular = MtcDelegate.netIsCellular();
            String bitrate[] = bitrateRange[cellular ?  getCellularTrafficMode(context) : getWifiTrafficMode(context)].split("~");
            resultLow = Integer.valueOf(bitrate[0]);
            resultHigh = Integer.valueOf(bitrate[1]);
        }
        MtcCallExt.Mtc_CallArsSetVideoParm(callid, resultLow * 1000, resultHigh * 1000, 0, 30);
    }

    /**
     * Applies whichever stored mode belongs to the network currently in use.
     */
    public static void loadTrafficMode(Context context) {
        boolean cellular = MtcDelegate.netIsCellular();
        setTrafficMode(cellular ? getCellularTrafficMode(context) : getWifiTrafficMode(context));
    }

    /**
     * A stored value wins when it is present and within 0..2. An out-of-range value such as "5"
     * falls back to the country default. A non-numeric value makes Integer.valueOf throw
     * NumberFormatException.
     */
    public static int getWifiTrafficMode(Context context) {
        int wifiTrafficMode = getDefaultTrafficMode(context, true);
        String settingStr = MtcProfDb.Mtc_ProfDbGetExtParm("settings_wifi_traffic_mode");
        if (!TextUtils.isEmpty(settingStr)) {
            wifiTrafficMode = Integer.valueOf(settingStr);
            if (wifiTrafficMode < 0 || wifiTrafficMode > 2) {
                wifiTrafficMode = getDefaultTrafficMode(context, true);
            }
        }
        return wifiTrafficMode;
    }

    /**
     * Follows the same rules as getWifiTrafficMode, but uses the cellular key and the second field
     * of the default setting.
     */
    public static int getCellularTrafficMode(Context context) {
        int cellularTrafficMode = getDefaultTrafficMode(context, false);
        String settingStr = MtcProfDb.Mtc_ProfDbGetExtParm("settings_cellular_traffic_mode");
        if (!TextUtils.isEmpty(settingStr)) {
            cellularTrafficMode = Integer.valueOf(settingStr);
            if (cellularTrafficMode < 0 || cellularTrafficMode > 2) {
                cellularTrafficMode = getDefaultTrafficMode(context, false);
            }
        }
        return cellularTrafficMode;
    }

    /**
     * Lower modes ask for more. Mode 0 uses bitrate mode 3, the larger resolution and the widest
     * audio window, and mode 2 uses the smallest. Values outside 0..2 change nothing.
     */
    public static void setTrafficMode(int trafficMode) {
        switch (trafficMode) {
            case 0:
                MtcMdm.Mtc_MdmAnSetBitrateMode(3);
                MtcMdm.Mtc_MdmAnSetSendBitrateMode(3);
                // Only the hd mode honours the 720p option; clear always uses 640.
                if (AdvancedSettingsActivity.resolution720p(JApplication.sContext)) {
                    MtcMdm.Mtc_MdmAnSetResolution(1280, MtcUtils.calculateVideoWidthFromHeight(JApplication.sContext, 1280));
                } else {
                    MtcMdm.Mtc_MdmAnSetResolution(640, MtcUtils.calculateVideoWidthFromHeight(JApplication.sContext, 640));
                }
                MtcMdm.Mtc_MdmAnSetCstmAudioArs(25000, 70000);
                MtcCallDb.Mtc_CallDbSetVadEnable(false);
                MtcCallDb.Mtc_CallDbSetVadMode((short) 0);
                break;

            case 1:
                MtcMdm.Mtc_MdmAnSetBitrateMode(2);
                MtcMdm.Mtc_MdmAnSetSendBitrateMode(2);
                MtcMdm.Mtc_MdmAnSetResolution(640, MtcUtils.calculateVideoWidthFromHeight(JApplication.sContext, 640));
                MtcMdm.Mtc_MdmAnSetCstmAudioArs(25000, 50000);
                MtcCallDb.Mtc_CallDbSetVadEnable(false);
                MtcCallDb.Mtc_CallDbSetVadMode((short) 0);
                break;

            case 2:
                MtcMdm.Mtc_MdmAnSetBitrateMode(1);
                MtcMdm.Mtc_MdmAnSetSendBitrateMode(1);
                MtcMdm.Mtc_MdmAnSetResolution(320, MtcUtils.calculateVideoWidthFromHeight(JApplication.sContext, 320));
                MtcMdm.Mtc_MdmAnSetCstmAudioArs(10000, 30000);
                // Voice activity detection is switched on only in the smooth mode.
                MtcCallDb.Mtc_CallDbSetVadEnable(true);
                MtcCallDb.Mtc_CallDbSetVadMode((short) 0);
                break;

            default:
                break;
        }
    }

    /**
     * Persists the mode and saves the provision, then applies the mode at once only when not on
     * cellular. This way, editing the mode of the idle network leaves the active settings alone.
     */
    static void setWifiTrafficMode(int trafficMode) {
        MtcProfDb.Mtc_ProfDbSetExtParm("settings_wifi_traffic_mode", String.valueOf(trafficMode));
        MtcProf.Mtc_ProfSaveProvision();
        if (!MtcDelegate.netIsCellular()) {
            setTrafficMode(trafficMode);
        }
    }

    /**
     * Mirrors setWifiTrafficMode, but applies the mode at once only while on cellular.
     */
    static void setCellularTrafficMode(int trafficMode) {
        MtcProfDb.Mtc_ProfDbSetExtParm("settings_cellular_traffic_mode", String.valueOf(trafficMode));
        MtcProf.Mtc_ProfSaveProvision();
        if (MtcDelegate.netIsCellular()) {
            setTrafficMode(trafficMode);
        }
    }

    /**
     * The mode indexes the name array directly, so R.array.traffic_mode must list at least three
     * names in hd, clear, smooth order.
     */
    static String getWifiTrafficModeName(Context context) {
        String[] trafficModes = context.getResources().getStringArray(R.array.traffic_mode);
        int mode = getWifiTrafficMode(context);
        return trafficModes[mode];
    }

    static String getCellularTrafficModeName(Context context) {
        String[] trafficModes = context.getResources().getStringArray(R.array.traffic_mode);
        int mode = getCellularTrafficMode(context);
        return trafficModes[mode];
    }

    /**
     * Each odd entry is split on "~" or ";" and needs three "min~max" pairs. Fewer parts throw
     * ArrayIndexOutOfBoundsException and a non-number throws NumberFormatException. A negative
     * min, or a min above its max, throws IllegalArgumentException.
     */
    private static void checkVideoBitrateRange(String[] bitrateRange) {
        for (int i = 1; i < bitrateRange.length; i += 2) {
            String[] split = bitrateRange[i].split("~|;");
            checkRange(Integer.valueOf(split[0]), Integer.valueOf(split[1]));
            checkRange(Integer.valueOf(split[2]), Integer.valueOf(split[3]));
            checkRange(Integer.valueOf(split[4]), Integer.valueOf(split[5]));
        }
    }

    /**
     * Only the first two ";" fields (the Wi-Fi and cellular quality names) are checked. Each must
     * be in QUALITY_LIST, so a validated entry never maps to -1.
     */
    private static void checkDefaultSetting(String[] defaultSetting) {
        for (int i = 1; i < defaultSetting.length; i += 2) {
            String[] split = defaultSetting[i].split(";");
            for (int j = 0; j < 2; j++) {
                if (QUALITY_LIST.indexOf(split[j]) < 0) {
                    throw new IllegalArgumentException();
                }
            }
        }
    }

    private static void checkRange(int min, int max) {
        if (min < 0 || min > max) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Compares the profile's country code case-insensitively with the even entries and returns the
     * range string that follows the match. With no match, the first country's range at index 1 is
     * used.
     */
    private static String getBitrateRange(Context context) {
        if (sBitrateRangeArray == null) {
            sBitrateRangeArray = context.getResources().getStringArray(R.array.traffic_mode_video_bitrate_range);
            checkVideoBitrateRange(sBitrateRangeArray);
        }
        String countryCode = MtcProfDb.Mtc_ProfDbGetCountryCode();
        for (int i = 0; i < sBitrateRangeArray.length; i += 2) {
            String rangeCountryCode = sBitrateRangeArray[i];
            if (rangeCountryCode.equalsIgnoreCase(countryCode)) {
                return sBitrateRangeArray[i + 1];
            }
        }
        return sBitrateRangeArray[1];
    }

    /**
     * The first entry is kept as the fallback, but a matching country later in the array replaces
     * it and ends the loop. The setting string reads "wifiQuality;cellularQuality", so "hd;smooth"
     * gives 0 for Wi-Fi and 2 for cellular.
     */
    private static int getDefaultTrafficMode(Context context, boolean wifi) {
        if (sDefaultSettingArray == null) {
            sDefaultSettingArray = context.getResources()
                    .getStringArray(R.array.traffic_mode_default_settings);
            checkDefaultSetting(sDefaultSettingArray);
        }
        String defaultSetting = "";
        String countryCode = MtcProfDb.Mtc_ProfDbGetCountryCode();
        for (int i = 0; i < sDefaultSettingArray.length; i += 2) {
            String rangeCountryCode = sDefaultSettingArray[i];
            if (rangeCountryCode.equalsIgnoreCase(countryCode)) {
                defaultSetting = sDefaultSettingArray[i + 1];
                break;
            } else if (TextUtils.isEmpty(defaultSetting)) {
                defaultSetting = sDefaultSettingArray[i + 1];
            }
        }

        String[] split = defaultSetting.split(";");
        return QUALITY_LIST.indexOf(split[wifi ? 0 : 1]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_single_fragment);

        // A missing extra means the Wi-Fi screen.
        int trafficModeType = getIntent().getIntExtra(EXTRA_TRAFFIC_MODE_TYPE, TYPE_WIFI);
        String title = getString(trafficModeType == TYPE_WIFI ? R.string.Wifi_traffic_mode
                : R.string.Cellular_traffic_mode);
        MtcUtils.setupToolbar(this, title);

        // On recreation the fragment manager restores the existing fragment, so adding one here
        // would stack a second copy.
        if (savedInstanceState == null) {
            // All extras are forwarded so the fragment can read EXTRA_TRAFFIC_MODE_TYPE itself.
            Bundle args = getIntent().getExtras();

            Fragment f = new TrafficModeFragment();
            f.setArguments(args);

            getSupportFragmentManager().beginTransaction().add(R.id.content, f).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static class TrafficModeFragment extends BasePreferenceFragment
            implements RadioButtonPreference.OnRadioButtonClickedListener {

        private static final String TRAFFIC_MODE_LOW = "traffic_mode_low";
        private static final String TRAFFIC_MODE_MEDIUM = "traffic_mode_medium";
        private static final String TRAFFIC_MODE_HIGH = "traffic_mode_high";

        /**
         * Filled in high, medium, low order, so each button's index equals its traffic mode (0 hd,
         * 1 clear, 2 smooth). The three adds below must keep that order.
         */
        private final ArrayList<RadioButtonPreference> mRadioGroup = new ArrayList<>();

        private boolean mIsWifiSetting;

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            Bundle args = getArguments();
            // If the extra or the arguments are missing, the screen edits the Wi-Fi setting,
            // matching the activity title.
            mIsWifiSetting = args == null || args.getInt(EXTRA_TRAFFIC_MODE_TYPE, TYPE_WIFI) == TYPE_WIFI;

            addPreferencesFromResource(R.xml.traffic_mode);
            RadioButtonPreference sl = (RadioButtonPreference) findPreference(TRAFFIC_MODE_HIGH);
            sl.setOnRadioButtonClickedListener(this);
            sl.setSummary(mIsWifiSetting ? R.string.WiFi_traffic_mode_description1:R.string.Cellular_traffic_mode_description1);
            mRadioGroup.add(sl);

            sl = (RadioButtonPreference) findPreference(TRAFFIC_MODE_MEDIUM);
            sl.setOnRadioButtonClickedListener(this);
            sl.setSummary(mIsWifiSetting ? R.string.WiFi_traffic_mode_description2:R.string.Cellular_traffic_mode_description2);
            mRadioGroup.add(sl);

            sl = (RadioButtonPreference) findPreference(TRAFFIC_MODE_LOW);
            sl.setOnRadioButtonClickedListener(this);
            sl.setSummary(mIsWifiSetting ? R.string.WiFi_traffic_mode_description3:R.string.Cellular_traffic_mode_description3);
            mRadioGroup.add(sl);

            int trafficMode = mIsWifiSetting ? getWifiTrafficMode(getActivity()) : getCellularTrafficMode(getActivity());
            // The stored mode is kept within 0..2, so exactly one button is marked.
            mRadioGroup.get(trafficMode).setSelected(true);
        }

        /**
         * The setter may already have applied the mode. loadTrafficMode then applies the mode of
         * whichever network is active.
         */
        private void onTrafficModeChanged(int trafficMode) {
            if (mIsWifiSetting) {
                setWifiTrafficMode(trafficMode);
            } else {
                setCellularTrafficMode(trafficMode);
            }
            loadTrafficMode(getActivity());
        }

        @Override
        public void onRadioButtonClicked(RadioButtonPreference preference) {
            // Works as a manual radio group: only the clicked button stays selected, and its index
            // becomes the new mode.
            if (mRadioGroup.contains(preference)) {
                for (RadioButtonPreference p : mRadioGroup) {
                    p.setSelected(p == preference);
                }
                onTrafficModeChanged(mRadioGroup.indexOf(preference));
            }
        }
    }

}
