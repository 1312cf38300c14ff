/*
 * Shows an About and help screen built from a preference XML, where one click handler routes six
 * keyed items to an update check, other screens, a web page, a share sheet or a survey. An update
 * check shows a cancelable progress dialog, registers the fragment with VersionChecker and starts
 * the check. onVersionCheckFinished then unregisters, shows a new-version or already-latest dialog
 * and dismisses the progress dialog, which onDestroy also does.
 */
package com.zenrimex.cyvabex.settings;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.Preference;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import com.zenrimex.cyvabex.WebViewActivity;
import com.zenrimex.cyvabex.analytics.Tracker;
import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.zenrimex.cyvabex.common.BasePreferenceFragment;
import com.zenrimex.cyvabex.model.SnsUtils;
import com.zenrimex.cyvabex.model.VersionChecker;
import com.cyvabex.R;
import com.cyvabex.ui.MtcDelegate;
import com.cyvabex.ui.MtcUtils;

public class AboutHelpActivity extends BaseActionBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        MtcUtils.setupToolbar(this, getString(R.string.About_and_help));
        // Only a fresh start adds the fragment; on recreation the fragment manager restores the
        // one already added, and adding again would stack a second copy in R.id.content.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, new AboutHelpFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow is treated as Back; the result still comes from the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    public static class AboutHelpFragment extends BasePreferenceFragment implements Preference.OnPreferenceClickListener,
            VersionChecker.Callback {

        public static final String SETTINGS_CHECK_UPDATE = "settings_check_update";
        public static final String SETTINGS_ABOUT = "settings_about";
        public static final String SETTINGS_FAQ = "settings_faq";
        public static final String SETTINGS_SHARE = "settings_share";
        public static final String SETTINGS_TAKE_SURVEY = "settings_survey";
        public static final String SETTINGS_TRANSLATION_CORRECTION = "settings_translation_correction";

        /**
         * Progress dialog for a running update check; null whenever none is shown, and reset by
         * the finish callback and by onDestroy.
         */
        private ProgressDialog mCheckUpdateDialog;

        @Override
        public void onCreatePreferences(final Bundle savedInstanceState, final String rootKey) {
            // Each key below must exist in about_help, since findPreference returns null for an
            // unknown key and the chained call would then throw.
            addPreferencesFromResource(R.xml.about_help);
            findPreference(SETTINGS_CHECK_UPDATE).setOnPreferenceClickListener(this);
            findPreference(SETTINGS_ABOUT).setOnPreferenceClickListener(this);
            findPreference(SETTINGS_FAQ).setOnPreferenceClickListener(this);
            findPreference(SETTINGS_SHARE).setOnPreferenceClickListener(this);
            findPreference(SETTINGS_TAKE_SURVEY).setOnPreferenceClickListener(this);
            findPreference(SETTINGS_TRANSLATION_CORRECTION).setOnPreferenceClickListener(this);
        }

        @Override
        public void onDestroy() {
            // Unregistering here stops VersionChecker from calling a destroyed fragment when a
            // check finishes late.
            VersionChecker.unregisterCallback(this);
            if (mCheckUpdateDialog != null) {
                mCheckUpdateDialog.dismiss();
                mCheckUpdateDialog = null;
            }
            super.onDestroy();
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            String key = preference.getKey();
            if (key.equals(SETTINGS_CHECK_UPDATE)) {
                checkUpdate();
            } else if (key.equals(SETTINGS_ABOUT)) {
                startActivity(new Intent(getActivity(), AboutActivity.class));
            } else if (key.equals(SETTINGS_FAQ)) {
                // If no app can open the FAQ URL, startActivity throws ActivityNotFoundException
                // and a short toast is shown instead of crashing.
                try {
                    String url = getString(R.string.faq_url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), R.string.Can_not_open_web_page, Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            } else if (key.equals(SETTINGS_SHARE)) {
                Tracker.trackShare(getActivity(), "me_support");
                SnsUtils.showBottomSheetDialog(getActivity(), "", "", "", 1, "support_us");
            } else if (key.equals(SETTINGS_TAKE_SURVEY)) {
                WebViewActivity.loadUrl(getActivity(), getString(R.string.survey_url), R.string.Take_survey);
            } else if (key.equals(SETTINGS_TRANSLATION_CORRECTION)) {
                startActivity(new Intent(getActivity(), TranslationCorrectionActivity.class));
            }
            // Every click is reported as handled, including a key that matched no branch.
            return true;
        }

        private void checkUpdate() {
            mCheckUpdateDialog = new ProgressDialog(getActivity());
            mCheckUpdateDialog.setMessage(getString(R.string.Checking));
            // The user may dismiss the progress dialog with Back or an outside tap; the callback
            // stays registered and still runs when the check finishes.
            mCheckUpdateDialog.setCanceledOnTouchOutside(true);
            mCheckUpdateDialog.setCancelable(true);
            mCheckUpdateDialog.show();

            // Registering before starting the check means a listener is in place whenever the
            // result is delivered.
            VersionChecker.registerCallback(this);
            VersionChecker.check(2);
        }

        @Override
        public void onVersionCheckFinished(int result, String message, int checkType) {
            //unregister first
            VersionChecker.unregisterCallback(this);

            // A positive result offers the update, 0 or -1 reports the current version as latest,
            // and any other negative value shows no dialog, so for example -2 only closes the
            // progress dialog.
            if (result > 0) {
                showUpdateDialog(message);
            } else {
                if (result == 0 || result == -1) {
                    showLatestDialog();
                }
            }

            if (mCheckUpdateDialog != null) {
                mCheckUpdateDialog.dismiss();
                mCheckUpdateDialog = null;
            }
        }

        private void showUpdateDialog(String message) {
            // The callback can arrive after the fragment is detached, when getActivity is null and
            // no dialog can be built.
            if (getActivity() == null) {
                return;
            }

            AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
            // The title joins the New_version string, a space and the version name VersionChecker
            // reports.
            b.setTitle(getString(R.string.New_version) + " " + VersionChecker.updateVersionName());
            if (!TextUtils.isEmpty(message)) {
                b.setMessage(message);
            }
            b.setPositiveButton(R.string.Update_now, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    VersionChecker.cancelNotification();
                    VersionChecker.launchUpdateActivity();
                }
            });
            b.setNegativeButton(R.string.Cancel, null);
            b.show();
        }

        private void showLatestDialog() {
            if (getActivity() == null) {
                return;
            }
            AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
            // The title reads as the application label, " v " and the installed version name from
            // VersionFragment.
            b.setTitle(MtcDelegate.getApplicationLabel() + " v " + VersionActivity.VersionFragment.getAppVersionName(getActivity()));
            b.setMessage(R.string.Already_the_latest_version);
            b.setPositiveButton(R.string.OK, null);
            // Built with create rather than show so outside-tap cancelling can be set on the
            // Dialog before it appears.
            Dialog dialog = b.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }
}
