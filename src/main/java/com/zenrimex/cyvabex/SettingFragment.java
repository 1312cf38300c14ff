/*
 * Builds the settings menu from a preference XML resource, attaches one click handler to the
 * listed entries, and turns each click into an analytics event plus an activity launch, or, on a
 * pad with a listener set, a callback for the entries after the first four. Red dots are refreshed
 * on each resume from feature counters and from stored version integers compared against resource
 * integers. A version-check callback registered at creation and removed in onDestroy puts the
 * update entry back when an update is found. Subclasses can swap the account and general screens
 * by overriding the two start methods.
 */
package com.zenrimex.cyvabex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceScreen;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zenrimex.cyvabex.analytics.Tracker;
import com.zenrimex.cyvabex.common.BasePreferenceFragment;
import com.zenrimex.cyvabex.model.CallEndedManager;
import com.zenrimex.cyvabex.model.VersionChecker;
import com.zenrimex.cyvabex.settings.AboutHelpActivity;
import com.zenrimex.cyvabex.settings.AccountActivity;
import com.zenrimex.cyvabex.settings.GeneralActivity;
import com.zenrimex.cyvabex.settings.SoundsActivity;
import com.zenrimex.cyvabex.settings.ThemeActivity;
import com.cyvabex.R;
import com.cyvabex.ui.MtcThemeColor;
import com.cyvabex.ui.MtcUtils;
import com.cyvabex.view.CustomPreference;

public class SettingFragment extends BasePreferenceFragment implements Preference.OnPreferenceClickListener, VersionChecker.Callback {

    public static final String SETTINGS_RATE_US_A_FIVE = "settings_rate_us_a_five";
    public static final String ME_VIP = "me_vip";

    public static final String PREFS_SCREEN = "me_screen";
    public static final String THEME = "settings_theme";
    public static final String UPDATE_NOW = "me_update_now";
    public static final String FEEDBACK = "me_feedback";

    public static final String ACCOUNT = "me_account";
    public static final String GENERAL = "me_general";
    public static final String RECOLLECTION = "me_recollection";
    public static final String SOUNDS = "me_sounds";
    public static final String ABOUT_HELP = "me_about_help";

    protected static final int REQUEST_ACCOUNT = 1;

    private CustomPreference mPreferenceVip;
    private CustomPreference mPreferenceRateUs;
    private CustomPreference mPreferenceTheme;
    private CustomPreference mPreferenceUpdateNow;
    private CustomPreference mPreferenceAccount;
    private PreferenceScreen mPreferenceScreen;

    private OnClickItemListener mOnClickItemListener;

    /**
     * Static, so all instances share it; it stays false until updateRateVisible runs, and until
     * then rateUsUpdated returns false.
     */
    private static boolean sRateUsVisible;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // initViews must run before registering, because onVersionCheckFinished uses
        // mPreferenceScreen and mPreferenceUpdateNow, which initViews assigns.
        initViews();
        VersionChecker.registerCallback(this);
    }

    @Override
    public void onResume() {
        // Recomputed before updateDot, since updateDot reaches rateUsUpdated, which reads
        // sRateUsVisible.
        updateRateVisible(getContext());
        updateDot();
        super.onResume();
    }

    public static void updateRateVisible(Context ctx) {
        // Visible only while CallEndedManager reports that the rating dialog has not been shown
        // for this version.
        sRateUsVisible = !CallEndedManager.rateDialogShowedThisVersion(ctx);
    }

    @Override
    public void onDestroy() {
        // Removes the callback so VersionChecker no longer calls into this fragment after it is
        // destroyed.
        VersionChecker.unregisterCallback(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(getResources().getColor(R.color.background));
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        final String key = preference.getKey();
        // The first chain handles these four keys on every device. Any other key on a pad with a
        // listener goes to the listener and returns early, so no activity opens; for example,
        // "me_sounds" on a pad calls onClickInPad("me_sounds") instead of starting SoundsActivity.
        // Otherwise control falls through to the second chain. A key handled by the first chain
        // matches nothing in the second, so nothing runs twice.
        if (ME_VIP.equals(key)) {
            trackEvent("me_plus", null);
        } else if (UPDATE_NOW.equals(key)) {
            trackEvent("me_update_now", null);
            updateNow();
        } else if (SETTINGS_RATE_US_A_FIVE.equals(key)) {
            onRateUsAFive();
        } else if (FEEDBACK.equals(key)) {
            trackEvent("me_feedback", null);
            startActivity(new Intent(getActivity(), FeedbackActivity.class));
        } else if (MtcUtils.isPad(getContext()) && mOnClickItemListener != null) {
            mOnClickItemListener.onClickInPad(key);
            return true;
        }
        if (ACCOUNT.equals(key)) {
            trackEvent("me_account", null);
            startAccountActivity();
        } else if (THEME.equals(key)) {
            trackEvent("me_theme", null);
            startActivity(new Intent(getActivity(), ThemeActivity.class));
            // Stores the theme version as read after launching, so the theme dot clears on the
            // next updateDot.
            setThemeNewFeatureReaded();
        } else if (RECOLLECTION.equals(key)) {
            trackEvent("me_recollection", null);
            RecollectionListActivity.openUserList(getContext());
        } else if (SOUNDS.equals(key)) {
            trackEvent("me_sounds", null);
            startActivity(new Intent(getActivity(), SoundsActivity.class));
        } else if (GENERAL.equals(key)) {
            trackEvent("me_general", null);
            startGeneralActivity();
        } else if (ABOUT_HELP.equals(key)) {
            trackEvent("me_about_help", null);
            startActivity(new Intent(getActivity(), AboutHelpActivity.class));
        }
        // Every click counts as consumed, including keys that match no branch.
        return true;
    }

    private void onRateUsAFive() {
        // Tracking and marking as read come before the store launch, so the dot clears even when
        // no store app can open the link.
        Tracker.trackRateAFiveFromSettings(getActivity());
        markRateUsUpdateAsRead();
        try {
            //goto android market.
            Uri rateUri;
            if (TextUtils.equals(MtcUtils.getMeta(getActivity(), "UMENG_CHANNEL"), "amazon")) {
                rateUri = Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + getActivity().getPackageName());
            } else {
                rateUri = Uri.parse("market://details?id=" + getActivity().getPackageName());
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, rateUri);
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(getActivity(), com.cyvabex.R.string.Please_install_app_market_first, Toast.LENGTH_SHORT).show();
        }
    }

    private void markRateUsUpdateAsRead() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Saves the current settings_rate_version under the entry's own key. rateUsUpdated
        // compares the saved value with the resource, so the dot stays off until the resource
        // integer is raised.
        sp.edit().putInt(SETTINGS_RATE_US_A_FIVE, getResources().getInteger(com.cyvabex.R.integer.settings_rate_version)).apply();
        mPreferenceRateUs.setShowDot(false);
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.mOnClickItemListener = onClickItemListener;
    }

    /**
     * Subclasses call this first and then change the entries it set up. The rate, update and VIP
     * entries are removed from the screen, not nulled, so the fields still point to them,
     * updateDot can run safely, and the update entry can be added again later.
     */
    protected void initViews() {
        addPreferencesFromResource(com.cyvabex.R.xml.me);

        findPreference(THEME).setOnPreferenceClickListener(this);
        findPreference(RECOLLECTION).setOnPreferenceClickListener(this);

        mPreferenceScreen = (PreferenceScreen) findPreference(PREFS_SCREEN);

        mPreferenceAccount = (CustomPreference) findPreference(ACCOUNT);
        mPreferenceAccount.setOnPreferenceClickListener(this);

        mPreferenceRateUs = (CustomPreference) findPreference(SETTINGS_RATE_US_A_FIVE);
        mPreferenceRateUs.setOnPreferenceClickListener(this);
        if (TextUtils.equals(MtcUtils.getMeta(getActivity(), "UMENG_CHANNEL"), "xiaomi")) {
            MtcUtils.removePreferenceByKey(mPreferenceScreen, SETTINGS_RATE_US_A_FIVE);
        }

        mPreferenceTheme = (CustomPreference) findPreference(THEME);
        mPreferenceTheme.setOnPreferenceClickListener(this);

        mPreferenceUpdateNow = (CustomPreference) findPreference(UPDATE_NOW);
        mPreferenceUpdateNow.setOnPreferenceClickListener(this);
        // The update entry is dropped when MeFragment knows of no newer version.
        // onVersionCheckFinished can restore it.
        if (!MeFragment.hasNewVersion()) {
            MtcUtils.removePreferenceByKey(mPreferenceScreen, UPDATE_NOW);
        }

        findPreference(SOUNDS).setOnPreferenceClickListener(this);
        findPreference(GENERAL).setOnPreferenceClickListener(this);
        findPreference(ABOUT_HELP).setOnPreferenceClickListener(this);

        mPreferenceVip = (CustomPreference) findPreference(ME_VIP);
        mPreferenceVip.setOnPreferenceClickListener(this);
        updateVip();

        findPreference(FEEDBACK).setOnPreferenceClickListener(this);
        if (!MtcUtils.canShowVip(getActivity())) {
            MtcUtils.removePreferenceByKey(mPreferenceScreen, ME_VIP);
        }
    }

    /**
     * Returns false if the rating dialog was never shown or the channel is "xiaomi". Otherwise it
     * is true only while the entry is visible and the saved version is below the resource version.
     * For example, with nothing saved (0) and a resource value of 2 it returns true, and after a
     * click saves 2 it returns false.
     */
    public static boolean rateUsUpdated(Context ctx) {
        if (!CallEndedManager.showedRatingDialog(ctx)) {
            return false;
        }
        boolean isXiaomi = TextUtils.equals(MtcUtils.getMeta(ctx, "UMENG_CHANNEL"), "xiaomi");
        if (isXiaomi) {
            return false;
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        return sRateUsVisible && sp.getInt(SETTINGS_RATE_US_A_FIVE, 0) < ctx.getResources().getInteger(com.cyvabex.R.integer.settings_rate_version);
    }

    private void updateVip() {
        mPreferenceVip.setTitle(getString(R.string.Upgrade_to_cyvabex_plus));
        mPreferenceVip.setTitleColor(MtcThemeColor.getThemeColor());
    }

    private void updateNow() {
        VersionChecker.cancelNotification();
        VersionChecker.launchUpdateActivity();
    }

    public void setThemeNewFeatureReaded() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Same pattern as the rate entry: the saved theme version lets later checks tell whether
        // the theme features were seen.
        preferences.edit().putInt(THEME, getResources().getInteger(R.integer.settings_theme_version)).apply();
    }

    private static boolean showVip(Context ctx) {
        return JApplication.isCyvaBex() && MtcUtils.isAppInstalled(ctx, "com.android.vending");
    }

    @Override
    public void onVersionCheckFinished(int hasUpdate, String newVersion, int size) {
        // A positive hasUpdate re-adds the entry that initViews may have removed.
        if (hasUpdate > 0) {
            mPreferenceScreen.addPreference(mPreferenceUpdateNow);
        }
    }

    public void updateDot() {
        mPreferenceTheme.setShowDot(ThemeActivity.newFeatureCount(getActivity()) > 0);
        mPreferenceAccount.setShowDot(AccountActivity.newFeatureCount() > 0);
        mPreferenceRateUs.setShowDot(rateUsUpdated(getActivity()));
        // Always on, but it shows only while the update entry is on the screen.
        mPreferenceUpdateNow.setShowDot(true);
    }

    @Override
    public void onThemeChanged() {
        mPreferenceVip.setTitleColor(MtcThemeColor.getThemeColor());
    }

    protected void startAccountActivity() {
        // Started for a result with REQUEST_ACCOUNT as the request code, so the returning result
        // can be matched to this launch.
        startActivityForResult(new Intent(getActivity(), AccountActivity.class), REQUEST_ACCOUNT);
    }

    protected void startGeneralActivity() {
        startActivity(new Intent(getActivity(), GeneralActivity.class));
    }

    /**
     * Lets a pad host show a settings page itself, given the clicked preference key.
     */
    public interface OnClickItemListener {
        void onClickInPad(String key);
    }
}
