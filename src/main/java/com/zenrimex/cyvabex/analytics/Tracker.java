/*
 * Turns app and ad occurrences into named analytics events and forwards each to
 * AppEventsTracker.trackEvent. Every method is static and keeps no state. Each one builds a
 * parameter Bundle, through ParametersBuilder or by hand, or passes null when the event carries
 * nothing, then makes exactly one forwarding call. Ad events share an "info" key and failure
 * events add "failed_reason". Share, invite and rating events use "from" to tell their sources
 * apart.
 */
package com.zenrimex.cyvabex.analytics;

import android.content.Context;
import android.os.Bundle;

public class Tracker {
    /**
     * The info string is stored as given, with no check for null or empty.
     */
    public static void trackCustomAdClicked(Context context, String info) {
        AppEventsTracker.trackEvent(context, "custom_ad_clicked", new ParametersBuilder().putString("info", info).create());
    }

    public static void trackFacebookAdRequest(Context context, String info) {
        AppEventsTracker.trackEvent(context, "facebook_ad_request", new ParametersBuilder().putString("info", info).create());
    }

    public static void trackFacebookAdLoad(Context context, String info) {
        AppEventsTracker.trackEvent(context, "facebook_ad_load", new ParametersBuilder().putString("info", info).create());
    }

    /**
     * Failure events carry two strings, so the builder chains twice and the Bundle ends with both
     * "info" and "failed_reason".
     */
    public static void trackFacebookAdFailed(Context context, String info, String reason) {
        AppEventsTracker.trackEvent(context, "facebook_ad_failed", new ParametersBuilder().putString("info", info).putString("failed_reason", reason).create());
    }

    public static void trackFacebookAdClicked(Context context, String info) {
        AppEventsTracker.trackEvent(context, "facebook_ad_clicked", new ParametersBuilder().putString("info", info).create());
    }

    /**
     * Duration goes in as a long, not a string, under "duration". The event name ends in "2", and
     * the Google load duration event below follows the same naming.
     */
    public static void trackFacebookAdLoadDuration(Context context, long duration, String info) {
        AppEventsTracker.trackEvent(context, "facebook_ad_load_duration2", new ParametersBuilder().putLong("duration", duration).putString("info", info).create());
    }

    public static void trackFacebookAdImpression(Context context, String info) {
        AppEventsTracker.trackEvent(context, "facebook_ad_impression", new ParametersBuilder().putString("info", info).create());
    }

    public static void trackUseExistCallEndAd(Context context, String info) {
        AppEventsTracker.trackEvent(context, "use_exist_call_end_ad", new ParametersBuilder().putString("info", info).create());
    }

    /**
     * Events with no detail pass null rather than an empty Bundle, so whatever handles trackEvent
     * receives null here.
     */
    public static void trackResetCallEndAd(Context context) {
        AppEventsTracker.trackEvent(context, "reset_call_end_ad", null);
    }

    /**
     * The name mixes snake case with a capital A and is sent exactly as written, so anything
     * querying it must match that casing.
     */
    public static void trackTermWhenLoadingCallEndAd(Context context) {
        AppEventsTracker.trackEvent(context, "term_when_loading_call_endAd", null);
    }

    /**
     * Google ad events mirror the Facebook set with the same "info" and "failed_reason" keys, plus
     * a present event that has no Facebook counterpart.
     */
    public static void trackGoogleAdRequest(Context context, String info) {
        AppEventsTracker.trackEvent(context, "google_ad_request", new ParametersBuilder().putString("info", info).create());
    }

    public static void trackGoogleAdLoad(Context context, String info) {
        AppEventsTracker.trackEvent(context, "google_ad_load", new ParametersBuilder().putString("info", info).create());
    }

    public static void trackGoogleAdPresent(Context context, String info) {
        AppEventsTracker.trackEvent(context, "google_ad_present", new ParametersBuilder().putString("info", info).create());
    }

    public static void trackGoogleAdFailed(Context context, String info, String reason) {
        AppEventsTracker.trackEvent(context, "google_ad_failed", new ParametersBuilder().putString("info", info).putString("failed_reason", reason).create());
    }

    public static void trackGoogleAdClicked(Context context, String info) {
        AppEventsTracker.trackEvent(context, "google_ad_clicked", new ParametersBuilder().putString("info", info).create());
    }

    public static void trackGoogleAdLoadDuration(Context context, long duration, String info) {
        AppEventsTracker.trackEvent(context, "google_ad_load_duration2", new ParametersBuilder().putLong("duration", duration).putString("info", info).create());
    }

    /**
     * A manual close carries the ad info, while the automatic close sends no parameters.
     */
    public static void trackManualCloseAd(Context context, String info) {
        AppEventsTracker.trackEvent(context, "manual_close_ad", new ParametersBuilder().putString("info", info).create());
    }

    public static void trackAutoCloseAd(Context context) {
        AppEventsTracker.trackEvent(context, "auto_close_ad", null);
    }

    public static void trackNextAd(Context context, String info) {
        AppEventsTracker.trackEvent(context, "next_ad", new ParametersBuilder().putString("info", info).create());
    }

    /**
     * The launch, main, support, theme and call events below are flat counters: only their names
     * tell them apart.
     */
    public static void trackLaunchAutoAd(Context context) {
        AppEventsTracker.trackEvent(context, "launch_auto_ad", null);
    }

    public static void trackLaunchGestureAd(Context context) {
        AppEventsTracker.trackEvent(context, "launch_gesture_ad", null);
    }

    public static void trackMainAutoAd(Context context) {
        AppEventsTracker.trackEvent(context, "main_auto_ad", null);
    }

    public static void trackMainGestureAd(Context context) {
        AppEventsTracker.trackEvent(context, "main_gesture_ad", null);
    }

    public static void trackSupportAd(Context context) {
        AppEventsTracker.trackEvent(context, "support_ad", null);
    }

    public static void trackThemeAd(Context context) {
        AppEventsTracker.trackEvent(context, "theme_ad", null);
    }

    public static void trackCallAd(Context context) {
        AppEventsTracker.trackEvent(context, "call_ad", null);
    }

    public static void trackCustomAdSupport(Context context) {
        AppEventsTracker.trackEvent(context, "custom_ad_support", null);
    }

    public static void trackCustomAdCall(Context context) {
        AppEventsTracker.trackEvent(context, "custom_ad_call", null);
    }

    public static void trackShowLoadedNeverShownAd(Context context) {
        AppEventsTracker.trackEvent(context, "show_loaded_never_shown_ad", null);
    }

    /**
     * Share and invite both store their source under "from", so the event name, not the key,
     * separates them.
     */
    public static void trackShare(Context context, String share) {
        AppEventsTracker.trackEvent(context, "share", new ParametersBuilder().putString("from", share).create());
    }

    public static void trackInvite(Context context, String invite) {
        AppEventsTracker.trackEvent(context, "invite", new ParametersBuilder().putString("from", invite).create());
    }

    /**
     * The caller's platform string becomes the event name itself, so a varying value changes which
     * event is recorded rather than a parameter.
     */
    public static void trackShareOrInvitePlatform(Context context, String platform) {
        AppEventsTracker.trackEvent(context, platform, null);
    }

    public static void trackRateShow(Context context) {
        AppEventsTracker.trackEvent(context, "rate_show", null);
    }

    /**
     * Both rating paths record the same "rate_us" event. Only the fixed "from" value tells them
     * apart: "rate_dialog" here and "support_us" in the next method.
     */
    public static void trackRateAFiveFromDialog(Context context) {
        AppEventsTracker.trackEvent(context, "rate_us", new ParametersBuilder().putString("from", "rate_dialog").create());
    }

    public static void trackRateAFiveFromSettings(Context context) {
        AppEventsTracker.trackEvent(context, "rate_us", new ParametersBuilder().putString("from", "support_us").create());
    }

    /**
     * Negative comments and rate-later are recorded as separate parameterless events, not as
     * "from" values of rate_us.
     */
    public static void trackRateNegativeComments(Context context) {
        AppEventsTracker.trackEvent(context, "rate_negative_comments", null);
    }

    public static void trackRateLater(Context context) {
        AppEventsTracker.trackEvent(context, "rate_later", null);
    }

    /**
     * Feature events put their detail under "type", while the main feature event sends none.
     */
    public static void trackSuggestionFeatureUsed(Context context, String feature) {
        AppEventsTracker.trackEvent(context, "feature_suggestion_used", new ParametersBuilder().putString("type", feature).create());
    }

    public static void trackMainFeatureUsed(Context context) {
        AppEventsTracker.trackEvent(context, "feature_main_used", null);
    }

    public static void trackGameFeatureUsed(Context context, String id) {
        AppEventsTracker.trackEvent(context, "feature_game_used", new ParametersBuilder().putString("type", id).create());
    }

    /**
     * The call audio failures build their Bundle directly instead of through ParametersBuilder.
     * The result is the same single string, stored under "error".
     */
    public static void trackCallAudioStartFailed(Context context, String reason) {
        Bundle bundle = new Bundle();
        bundle.putString("error", reason);

        AppEventsTracker.trackEvent(context, "call_audio_start_failed", bundle);
    }

    public static void trackCallAudioRestartFailed(Context context, String reason) {
        Bundle bundle = new Bundle();
        bundle.putString("error", reason);

        AppEventsTracker.trackEvent(context, "call_audio_restart_failed", bundle);
    }

    public static void trackCallAudioSyncStartFailed(Context context, String reason) {
        Bundle bundle = new Bundle();
        bundle.putString("error", reason);

        AppEventsTracker.trackEvent(context, "call_audio_sync_start_failed", bundle);
    }

    /**
     * The daily item events below store every number as a string under the capitalised key "Id",
     * unlike the lowercase keys used elsewhere.
     */
    public static void trackDailyOpened(Context context) {
        AppEventsTracker.trackEvent(context, "daily_opened", null);
    }

    /**
     * An id of 42 is sent as the string "42", not as an int.
     */
    public static void trackDailySelectedItemOpened(Context context, int id) {
        Bundle bundle = new Bundle();
        bundle.putString("Id", String.valueOf(id));

        AppEventsTracker.trackEvent(context, "daily_item_opened", bundle);
    }

    public static void trackDailySelectedShared(Context context, int id) {
        Bundle bundle = new Bundle();
        bundle.putString("Id", String.valueOf(id));

        AppEventsTracker.trackEvent(context, "daily_news_shared", bundle);
    }

    /**
     * Duration here is an int converted to a string (350 becomes "350"), whereas the ad load
     * durations above are stored as longs.
     */
    public static void trackDailySelectedItemLoadTimeFromNotification(Context context, int duration, int id) {
        Bundle bundle = new Bundle();
        bundle.putString("duration", String.valueOf(duration));
        bundle.putString("Id", String.valueOf(id));

        AppEventsTracker.trackEvent(context, "daily_item_loaded_from_notification", bundle);
    }

    /**
     * Same parameters as the notification variant; only the event name records where the item was
     * opened from.
     */
    public static void trackDailySelectedItemLoadTimeFromApp(Context context, int duration, int id) {
        Bundle bundle = new Bundle();
        bundle.putString("duration", String.valueOf(duration));
        bundle.putString("Id", String.valueOf(id));

        AppEventsTracker.trackEvent(context, "daily_item_loaded_from_app", bundle);
    }

    /**
     * The four notification events pair arrived and presented for the in-app and pass kinds, with
     * no parameters.
     */
    public static void trackFacebookInappNotificationArrived(Context context) {
        AppEventsTracker.trackEvent(context, "facebook_inapp_notification_arrived", null);
    }

    public static void trackFacebookPassNotificationArrived(Context context) {
        AppEventsTracker.trackEvent(context, "facebook_pass_notification_arrived", null);
    }

    public static void trackFacebookInappNotificationPresented(Context context) {
        AppEventsTracker.trackEvent(context, "facebook_inapp_notification_presented", null);
    }

    public static void trackFacebookPassNotificationPresented(Context context) {
        AppEventsTracker.trackEvent(context, "facebook_pass_notification_presented", null);
    }

    /**
     * Recording start and stop are separate events with no duration attached.
     */
    public static void trackVideoRecordStart(Context context) {
        AppEventsTracker.trackEvent(context, "video_record_start", null);
    }

    public static void trackVideoRecordStop(Context context) {
        AppEventsTracker.trackEvent(context, "video_record_stop", null);
    }
}
