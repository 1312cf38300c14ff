/*
 * Edits three call notification texts, stored through MtcCallDelegate under the keys
 * CallNotifyTxt1 to CallNotifyTxt3 rather than in the preference store. The activity hosts the
 * fragment, and the fragment fills three edit fields from getCallNotifyTxts, writes each edit back
 * with setCallNotifyTxt and then refills all three fields.
 */
package com.zenrimex.cyvabex.settings;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.preference.EditTextPreference;
import android.support.v7.preference.Preference;
import android.text.TextUtils;
import android.view.MenuItem;

import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.zenrimex.cyvabex.common.BasePreferenceFragment;
import com.cyvabex.R;
import com.cyvabex.ui.MtcCallDelegate;
import com.cyvabex.ui.MtcUtils;

public class CallNotifySettingsActivity extends BaseActionBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_single_fragment);
        MtcUtils.setupToolbar(this, getString(R.string.Notify_with_text));

        // Only a fresh start adds the fragment; after recreation the fragment manager restores the
        // existing one.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.content, new CallNotifyFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    public static class CallNotifyFragment extends BasePreferenceFragment implements Preference.OnPreferenceChangeListener {
        /**
         * Returns exactly three strings in key order, replacing any null or empty stored text with
         * its string resource default; for example a stored "" under CallNotifyTxt2 yields the
         * second default text.
         */
        public static String[] getCallNotifyTxts(Context context) {
            String callNotifyTxt1 = MtcCallDelegate.getCallNotifyTxt("CallNotifyTxt1");
            if (TextUtils.isEmpty(callNotifyTxt1)) {
                callNotifyTxt1 = context.getString(R.string.Call_notify_default_text_1);
            }
            String callNotifyTxt2 = MtcCallDelegate.getCallNotifyTxt("CallNotifyTxt2");
            if (TextUtils.isEmpty(callNotifyTxt2)) {
                callNotifyTxt2 = context.getString(R.string.Call_notify_default_text_2);
            }
            String callNotifyTxt3 = MtcCallDelegate.getCallNotifyTxt("CallNotifyTxt3");
            if (TextUtils.isEmpty(callNotifyTxt3)) {
                callNotifyTxt3 = context.getString(R.string.Call_notify_default_text_3);
            }
            return new String[]{callNotifyTxt1, callNotifyTxt2, callNotifyTxt3};
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            addPreferencesFromResource(R.xml.call_notify);
            initDeclineResponseTxt();
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // A null value is ignored. Returning false keeps the EditTextPreference from saving
            // the value itself, so MtcCallDelegate stays the only store and initDeclineResponseTxt
            // then shows what it holds; saving empty text therefore shows the default again.
            if(newValue!=null){
                String s = newValue.toString();
                MtcCallDelegate.setCallNotifyTxt(preference.getKey(), s);
                initDeclineResponseTxt();
            }
            return false;
        }

        /**
         * The keys here must match those in getCallNotifyTxts and R.xml.call_notify; setting text
         * and summary from the delegate is also what makes each edit dialog open with the current
         * value.
         */
        private void initDeclineResponseTxt() {
            String[] s = getCallNotifyTxts(getActivity());
            EditTextPreference etp = (EditTextPreference) findPreference("CallNotifyTxt1");
            etp.setOnPreferenceChangeListener(this);
            etp.setSummary(String.valueOf(s[0]));
            etp.setText(String.valueOf(s[0]));
            etp.setDialogLayoutResource(R.layout.layout_preference_dialog_edit);

            EditTextPreference etp1 = (EditTextPreference) findPreference("CallNotifyTxt2");
            etp1.setOnPreferenceChangeListener(this);
            etp1.setSummary(String.valueOf(s[1]));
            etp1.setText(String.valueOf(s[1]));
            etp1.setDialogLayoutResource(R.layout.layout_preference_dialog_edit);

            EditTextPreference etp2 = (EditTextPreference) findPreference("CallNotifyTxt3");
            etp2.setOnPreferenceChangeListener(this);
            etp2.setSummary(String.valueOf(s[2]));
            etp2.setText(String.valueOf(s[2]));
            etp2.setDialogLayoutResource(R.layout.layout_preference_dialog_edit);
        }
    }
}
