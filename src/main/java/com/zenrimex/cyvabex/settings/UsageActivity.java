/*
 * Shows call-time and data-traffic statistics read from MtcSts and lets the user reset them. The
 * activity only hosts UsageFragment; the fragment reads the counters in onResume and turns seconds
 * into an hours/minutes string with timeToString and byte totals into a KB or MB string with
 * dataTrafficToString, shown as preference summaries. The reset preference opens a confirmation
 * dialog whose positive button resets call and traffic counters separately, zeroing only the
 * summaries whose reset returned ZOK.
 */
package com.zenrimex.cyvabex.settings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.Preference;
import android.view.MenuItem;

import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.zenrimex.cyvabex.common.BasePreferenceFragment;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcConstants;
import com.cyvabex.cloud.lemon.MtcNumber;
import com.cyvabex.cloud.lemon.MtcSts;
import com.cyvabex.ui.MtcUtils;

import java.text.DecimalFormat;

/**
 * 用量页面
 */
public class UsageActivity extends BaseActionBarActivity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_single_fragment);
        //设置Toolbar
        MtcUtils.setupToolbar(this, getString(R.string.Usage));
        //添加Fragment
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            UsageFragment adf = new UsageFragment();
            ft.add(R.id.content, adf);
            ft.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back key; the super call still runs for every
        // item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public static class UsageFragment extends BasePreferenceFragment implements Preference.OnPreferenceClickListener {
        public static final String SETTINGS_FREE_VOICE_CALL = "settings_free_voice_call";
        public static final String SETTINGS_FREE_VIDEO_CALL = "settings_free_video_call";
        public static final String SETTINGS_CELLULAR_DATA_USAGE = "settings_cellular_data_usage";
        public static final String SETTINGS_RESET_STATISTICS = "settings_reset_statistics";
        /**
         * Unit words are reloaded on every timeToString call, so a trailing "s" trimmed for a
         * singular value does not carry over to the next value.
         */
        private String mStringHours, mStringMin;
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            addPreferencesFromResource(R.xml.usage);

            Preference reset = findPreference(SETTINGS_RESET_STATISTICS);
            reset.setOnPreferenceClickListener(this);
        }

        @Override
        public void onResume() {
            // Reading here rather than once at creation refreshes the figures each time the screen
            // returns to the foreground.
            super.onResume();
            // 通话时长
            MtcNumber pdwVoice = new MtcNumber();
            MtcNumber pdwVideo = new MtcNumber();
            MtcSts.Mtc_StsGetCallTimeLength(pdwVoice, pdwVideo);
            // 流量
            MtcNumber pdwSignalSent = new MtcNumber();
            MtcNumber pdwSignalRecv = new MtcNumber();
            MtcNumber pdwMediaSent = new MtcNumber();
            MtcNumber pdwMediaRecv = new MtcNumber();
            MtcSts.Mtc_StsGetDataTraffic(pdwSignalSent, pdwSignalRecv, pdwMediaSent, pdwMediaRecv);
            // Free Voice Call
            findPreference(SETTINGS_FREE_VOICE_CALL).setSummary(timeToString(pdwVoice.getValue()));
            //  Free Video Call
            findPreference(SETTINGS_FREE_VIDEO_CALL).setSummary(timeToString(pdwVideo.getValue()));

            // Signaling and media traffic in both directions are summed into one int before
            // formatting.
            int size = pdwSignalSent.getValue() + pdwSignalRecv.getValue()
                    + pdwMediaSent.getValue() + pdwMediaRecv.getValue();
            findPreference(SETTINGS_CELLULAR_DATA_USAGE).setSummary(dataTrafficToString(size));
        }

        @Override
        public boolean onPreferenceClick(final Preference preference) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.Reset_statistics_confirm);
            builder.setMessage(R.string.Reset_statistics_description);
            builder.setPositiveButton(R.string.Reset, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (preference.getKey().equals(SETTINGS_RESET_STATISTICS)) {
                        // Each reset is checked on its own, so a failed traffic reset still lets a
                        // successful call reset show zero, and vice versa.
                        if (MtcConstants.ZOK == MtcSts.Mtc_StsResetCall()) {
                            findPreference(SETTINGS_FREE_VOICE_CALL).setSummary(timeToString(0));
                            findPreference(SETTINGS_FREE_VIDEO_CALL).setSummary(timeToString(0));
                        }
                        if (MtcConstants.ZOK == MtcSts.Mtc_StsResetTraffic()) {
                            findPreference(SETTINGS_CELLULAR_DATA_USAGE).setSummary(dataTrafficToString(0));
                        }
                    }
                }
            }).setNegativeButton(R.string.Cancel, null);
            AlertDialog dialog = builder.create();
            dialog.show();
            return false;
        }

        /** 秒数换算成具体时间字符串 **/
        private String timeToString(int durTime) {
            String ret;
            // Integer division drops leftover seconds; e.g. 3,725 s gives min 62 and hour 1.
            int min = durTime / 60;
            int hour = durTime / 60 / 60;
            mStringMin = getResources().getString(R.string.minutes);
            mStringHours = getResources().getString(R.string.hours);
            // From an hour up, the hour count comes first; with 3,725 s, hour 1 drops a trailing
            // "s" from the hours word, and 62 % 60 = 2 keeps the minutes word plural.
            if (min >= 60) {
                if (hour == 1 && mStringHours.endsWith("s")) {
                    mStringHours = mStringHours.substring(0, mStringHours.length() - 1);
                }

                if (min % 60 == 1) {
                    if (mStringMin.endsWith("s")) {
                        mStringMin = mStringMin.substring(0, mStringMin.length() - 1);
                    }
                } else if (min % 60 == 0) {
                    ret = hour + " " + mStringHours + " ";
                    return ret;
                }
                ret = hour + " " + mStringHours + " " + min % 60 + " " + mStringMin + " ";
            } else if (min == 0 || min == 1) {
                if (mStringMin.endsWith("s")) {
                    mStringMin = mStringMin.substring(0, mStringMin.length() - 1);
                }
                ret = min + " " + mStringMin + " ";
            } else {
                ret = min + " " + mStringMin + " ";
            }
            return ret;
        }

        private String dataTrafficToString(int size) {
            String ret;
            // The input is divided by 1024 to give kilobytes, and values under 1,024 KB stay in
            // KB; e.g. 512,000 gives 500.0 KB.
            float kb = size / 1024f;
            // The pattern always prints one decimal and groups thousands; e.g. 1,572,864 gives
            // 1,536 KB, shown as 1.5 MB.
            DecimalFormat df = new DecimalFormat("###,##0.0");
            if (kb < 1024) {
                ret = df.format(kb) + " KB";
            } else {
                float mb = kb / 1024;
                ret = df.format(mb) + " MB";
            }
            return ret;
        }
    }
}
