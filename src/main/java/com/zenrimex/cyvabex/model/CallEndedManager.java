/*
 * Decides whether to offer the rating dialog and the end-of-call ad after a call ends, combining
 * in-memory flags set by callers with values kept in the default SharedPreferences and thresholds
 * from online config. The rating path is gated by needShowRating; once showRatingDialog displays
 * the dialog it stores the app version, which keeps the dialog off until a newer version, and
 * choosing the five-star item sets a flag that blocks it for good. The ad path compares the time
 * recorded by setAdShowed with a configurable interval.
 */
package com.zenrimex.cyvabex.model;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.zenrimex.cyvabex.FeedbackActivity;
import com.zenrimex.cyvabex.analytics.Tracker;
import com.zenrimex.cyvabex.settings.AdvancedSettingsActivity;
import com.zenrimex.mtc.MtcLog;
import com.cyvabex.R;
import com.cyvabex.ui.MtcDelegate;
import com.cyvabex.ui.MtcUtils;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.List;

public class CallEndedManager {
    /**
     * Set by callers through setShowRating and cleared once the dialog is shown; being static and
     * unsaved, it starts as false again in a new process.
     */
    private static boolean sShowRating = false;
    private static boolean sShowAd = false;
    private static int sCallDuration = 0;
    public static String SP_KEY_SHOW_RATING_DIALOG = "sp_key_show_rating_dialog";

    private static final String KEY_RATE_VERSION = "key_rate_version"; // int
    private static final String KEY_RATE_A_FIVE_CLICKED = "key_rate_a_five_clicked";
    private static final String KEY_CALL_ENDED_AD_LAST_TIME = "key_current_time_millis";
    /**
     * 3 minutes in milliseconds (180,000), the fallback for getCallDurationToShowRating.
     */
    private static final long RATING_SHOW_CALL_DURATION = 3 * 60 * 1000;
    /**
     * 12 hours in milliseconds (43,200,000), the fallback for the ad interval.
     */
    private static final long AD_SHOW_INTERVAL = 12 * 60 * 60 * 1000;

    public static void setShowRating(boolean show) {
        sShowRating = show;
    }

    public static boolean needShowRating(Context context) {
        String umengChannel = MtcUtils.getMeta(context, "UMENG_CHANNEL");
        // 小米平台不显示好评弹窗
        boolean xiaomi = TextUtils.equals(umengChannel, "xiaomi");
        // All five conditions must hold: not the xiaomi channel, the flag set, a market app
        // present, five-star never chosen, and the stored rate version below the current app
        // version.
        return !xiaomi && sShowRating && hasMarketApp(context) && !rateFiveEverClicked(context) && rateDialogShowedThisVersion(context);
    }

    public static void showRatingDialog(final Activity activity) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
        // Records that the dialog was requested before it is built; showedRatingDialog reads this
        // flag.
        sp.edit().putBoolean(SP_KEY_SHOW_RATING_DIALOG, true).apply();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.Enjoying_app_label, MtcDelegate.getApplicationLabel()));
        String[] items = {activity.getString(R.string.Love_it_rate_a_five),
                activity.getString(R.string.Negative_comments),
                activity.getString(R.string.Rating_later),};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // rate a five
                        goRateAFive(activity);
                        break;
                    case 1:
                        // negative comments
                        negativeComments(activity);
                        break;
                    case 2:
                        // rating later
                        ratingLater(activity);
                        break;
                }
            }
        });
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // Back and outside touches are ignored, so the dialog closes only through one of the three
        // items.
        dialog.setCancelable(false);
        dialog.show();
        // Clears sShowRating and stores the current version, which makes needShowRating false
        // until a newer version.
        setRatingDialogShowed(activity);
        Tracker.trackRateShow(activity);
    }

    public static boolean showedRatingDialog(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getBoolean(SP_KEY_SHOW_RATING_DIALOG, false);
    }

    public static boolean isTimeIntervalReachedToShowAd(Context context) {
        if (AdvancedSettingsActivity.isTestMode(context)) {
            return true;
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

        long adShowedLastTime = sp.getLong(KEY_CALL_ENDED_AD_LAST_TIME, 0);
        long currentTimeMillis = System.currentTimeMillis();
        // A stored time later than now, as after the clock is set back, is reset to 0, so the ad
        // becomes due at once instead of waiting for the clock to catch up.
        if (adShowedLastTime > currentTimeMillis) {
            sp.edit().putLong(KEY_CALL_ENDED_AD_LAST_TIME, 0).apply();
            adShowedLastTime = 0;
        }
        long endCallAdShowInterval = getEndCallAdShowInterval(context);
        // True only when strictly more than the interval has passed; with the default 43,200,000
        // ms, an ad shown exactly 12 hours ago is not yet due.
        return !(currentTimeMillis - adShowedLastTime <= endCallAdShowInterval);
    }

    public static boolean needShowAd() {
        return sShowAd;
    }

    public static void setShowAd(boolean show) {
        sShowAd = show;
        log("setShowAd: " + sShowAd);
    }

    public static void setAdShowed(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putLong(KEY_CALL_ENDED_AD_LAST_TIME, System.currentTimeMillis()).apply();
    }

    /**
     * Only resets the show-ad flag and logs; nothing is displayed here.
     */
    public static void showEndCallAdIfNeeded(Context context) {
        log("showEndCallAdIfNeeded");
        setShowAd(false);
        log("showEndCallAdIfNeeded done");
    }

    private static void log(String text) {
        MtcLog.log("CallEndedManager", text);
    }

    public static int getCallDuration() {
        return sCallDuration;
    }

    public static void setCallDuration(int callDuration) {
        sCallDuration = callDuration;
    }

    public static long getCallDurationToShowRating(Context context) {
        if (AdvancedSettingsActivity.isTestMode(context)) {
            return 0;
        }
        try {
            String ratingDuration = OnlineConfigAgent.getInstance().getConfigParams(context, "end_call_ad_show_rating_duration");
            // A missing or non-numeric config value throws and is swallowed, falling back to the
            // 3-minute default.
            return Long.valueOf(ratingDuration);
        } catch (Exception ignore) {
        }
        return RATING_SHOW_CALL_DURATION;
    }

    private static boolean rateFiveEverClicked(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getBoolean(KEY_RATE_A_FIVE_CLICKED, false);
    }

    private static void setRateAFiveClicked(Context context, boolean b) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putBoolean(KEY_RATE_A_FIVE_CLICKED, b).apply();
    }

    private static void goRateAFive(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Stores the resource rate version under its own key, separate from KEY_RATE_VERSION that
        // gates the dialog.
        sp.edit().putInt("settings_rate_us_a_five", context.getResources().getInteger(R.integer.settings_rate_version)).apply();
        Tracker.trackRateAFiveFromDialog(context);
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(goMarket);
        // Set after the market page is launched; once true, needShowRating returns false
        // permanently.
        setRateAFiveClicked(context, true);
    }

    private static void negativeComments(Activity activity) {
        Tracker.trackRateNegativeComments(activity);
        activity.startActivity(new Intent(activity, FeedbackActivity.class));
    }

    private static void ratingLater(final Activity activity) {
        Tracker.trackRateLater(activity);
    }

    public static boolean rateDialogShowedThisVersion(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        int version = sp.getInt(KEY_RATE_VERSION, 0);
        // True means the dialog has not yet been shown for this version: stored 0 and app version
        // 5 give 0 < 5, true; after showing, 5 < 5 is false.
        return version < Integer.valueOf(MtcUtils.getAppVersion(context));
    }

    private static void setRatingDialogShowed(Context context) {
        sShowRating = false;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putInt(KEY_RATE_VERSION, Integer.valueOf(MtcUtils.getAppVersion(context))).apply();
    }

    private static boolean hasMarketApp(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        final Intent rateIntent = new Intent(Intent.ACTION_VIEW);
        rateIntent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
        final List<ResolveInfo> list = packageManager.queryIntentActivities(rateIntent, PackageManager.MATCH_DEFAULT_ONLY);
        // Checks that some activity handles the market link, so goRateAFive's startActivity has a
        // target when the dialog was gated by needShowRating.
        return list == null ? false : list.size() > 0;
    }

    private static long getEndCallAdShowInterval(Context context) {
        long adShowInterval = AD_SHOW_INTERVAL;
        try {
            String interval = OnlineConfigAgent.getInstance().getConfigParams(context, "end_call_ad_show_interval");
            // Same fallback rule as the rating duration: an absent or unparsable value keeps
            // AD_SHOW_INTERVAL.
            adShowInterval = Long.valueOf(interval);
        } catch (Exception ignore) {
        }
        return adShowInterval;
    }
}
