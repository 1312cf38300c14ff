/*
 * Checks for a newer build of the app and keeps the result in static state shared by the whole
 * process. check() asks OnlineConfigAgent to refresh its parameters and arms a 30-second fallback.
 * Whichever of the listener or the fallback fires first reads the channel's published version code
 * and, only if it exceeds the installed one, runs an AsyncTask that reads a cached JSON descriptor
 * or fetches it over HTTP. onLoadOk() parses that descriptor and stores the chosen update in
 * fields and default SharedPreferences, then checkFinished() reports to the registered callbacks
 * and schedules the next automatic check a day later.
 */
package com.zenrimex.cyvabex.model;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.os.AsyncTaskCompat;
import android.text.TextUtils;

import com.zenrimex.cyvabex.JApplication;
import com.cyvabex.R;
import com.cyvabex.ui.FileUtils;
import com.cyvabex.ui.LanguageUtil;
import com.cyvabex.ui.MtcDelegate;
import com.cyvabex.ui.MtcThemeColor;
import com.cyvabex.ui.MtcUtils;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.umeng.onlineconfig.UmengOnlineConfigureListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class VersionChecker {

    /**
     * Receives the outcome of each finished check: importance is an UPDATE_ constant, description
     * is the localized text or empty, and type is the highest TYPE_ value requested since the
     * previous check finished.
     */
    public interface Callback {
        void onVersionCheckFinished(int importance, String description, int type);
    }

    /**
     * Importance levels reported to callbacks; onLoadOk also returns them, and -1 is its
     * parse-failure result, which onPostExecute treats as a failed query.
     */
    public static final int UPDATE_QUERY_FAILED = -1;
    public static final int UPDATE_NONE = 0;
    public static final int UPDATE_NORMAL = 1;
    public static final int UPDATE_IMPORTANT = 2;
    public static final int UPDATE_FORCED = 3;

    /**
     * Who asked for a check; ordered so that check() can keep the largest pending request in
     * sType.
     */
    public static final int TYPE_AUTO = 0;
    public static final int TYPE_LOGIN = 1;
    public static final int TYPE_MANUAL = 2;

    private static final String DIRECTORY_UPDATE = "update";

    /**
     * Fallback wait after requesting fresh online config: if no data arrives within 30 seconds,
     * the version parameter is read anyway.
     */
    private static final long UPDATE_EXPIRED_RUNNABLE_DELAY = 1000 * 30;
    /**
     * Delay before the next automatic check, re-posted after every finished check: 24 hours.
     */
    private static final long CHECK_RUNNABLE_DELAY = 1000 * 60 * 60 * 24;

    private static final String KEY_VERSION = "version";
    private static final String KEY_URL = "url";
    private static final String KEY_DESCRIPTION = "description";

    private static final String KEY_FORCED_VERSION = "forced_version";
    private static final String KEY_ISSUE_VERSION = "issue_version";
    private static final String KEY_VENDOR = "vendor";
    private static final String KEY_MARKET = "market";
    private static final String KEY_PACKAGE_NAME = "package_name";
    private static final String KEY_VERSION_NAME = "version_name";

    /**
     * Preference keys for the version the user chose to skip and the time of the last non-failed
     * check; VERSION_TIME_INTERVAL is the 24-hour minimum gap between automatic checks.
     */
    private static final String VERSION_IGNORE_UPDATE = "version_ignore_update";
    private static final String VERSION_TIME = "version_time";
    private static final long VERSION_TIME_INTERVAL = 1000 * 60 * 60 * 24;

    /**
     * Preference keys for the last update found, written by onLoadOk and read back by init() when
     * the class loads.
     */
    private static final String MtcVcVersionKey = "MtcVcVersionKey";
    private static final String MtcVcUrlKey = "MtcVcUrlKey";
    private static final String MtcVcDescriptionKey = "MtcVcDescriptionKey";
    private static final String MtcVcForcedKey = "MtcVcForcedKey";

    static {
        init();
    }

    /**
     * Restores the saved update only while its version code is above the installed one. For
     * example, saved "130" with installed 128 is restored, while installed 130 cancels the
     * notification. With nothing saved, the notification is cancelled too. sHasNewVersion is not
     * set here, so it only becomes true after a check in this process finds an update.
     */
    private static void init() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(JApplication.sContext);
        String version = sp.getString(MtcVcVersionKey, null);
        if (!TextUtils.isEmpty(version)) {
            int cur = getVersionCode(JApplication.sContext);
            int newV = Integer.valueOf(version);
            if (newV > cur) {
                sUpdateVersion = version;
                sUpdateUrl = sp.getString(MtcVcUrlKey, null);
                sUpdateDescription = sp.getString(MtcVcDescriptionKey, null);
                sUpdateForced = sp.getBoolean(MtcVcForcedKey, false);
                sUpdateVersionName = sp.getString(KEY_VERSION_NAME, null);
                sUpdatePackageName = sp.getString(KEY_PACKAGE_NAME, null);
                return;
            }
        }
        cancelNotification();
    }

    /**
     * Called by OnlineConfigAgent when fresh parameters arrive. The post moves the work onto
     * MtcDelegate.sHandler. The null test keeps repeated deliveries from queuing more than one
     * run, and executeCheckTaskIfNeeded clears the field again.
     */
    private static UmengOnlineConfigureListener sOnlineConfigListener = new UmengOnlineConfigureListener() {
        @Override
        public void onDataReceived(JSONObject data) {
            LocalPushManager.prepareIfNeeded(JApplication.sContext);
            if (sUmengOnlineConfigureRunnable == null) {
                sUmengOnlineConfigureRunnable = new Runnable() {
                    @Override
                    public void run() {
                        executeCheckTaskIfNeeded();
                    }
                };
                MtcDelegate.sHandler.post(sUmengOnlineConfigureRunnable);
            }
        }
    };

    /**
     * sCheckTask is non-null while a download-and-parse task runs. sUpdateExpiredRunnable stays
     * set from check() until checkFinished(). Together they decide isChecking().
     */
    private static AsyncTask<String, Void, String> sCheckTask;
    private static Runnable sUpdateExpiredRunnable;
    private static Runnable sUmengOnlineConfigureRunnable;

    /**
     * Time of the last non-failed check, -1 until checkTime() loads it from preferences.
     * sFirstCheck lets the first automatic check of a foreground process skip the 24-hour gap.
     */
    private static long sTime = -1;
    private static boolean sFirstCheck = true;

    /**
     * Highest TYPE_ requested since the last finished check. For example, TYPE_MANUAL arriving
     * while an automatic check runs makes that check report as manual. checkFinished() resets it
     * to TYPE_AUTO.
     */
    private static int sType;

    // No initializers here: init() runs first and fills these from the preferences
    private static String sUpdateVersion;
    private static String sUpdateUrl;
    private static String sUpdateDescription;
    private static boolean sUpdateForced;
    private static String sUpdateVersionName;
    private static boolean sHasNewVersion = false;
    private static String sUpdatePackageName;

    /**
     * Changes to sCallbacks are posted to MtcDelegate.sHandler, so they apply in order with the
     * handler's other work; a callback already present is not added twice.
     */
    public static void registerCallback(final Callback c) {
        MtcDelegate.sHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!sCallbacks.contains(c)) {
                    sCallbacks.add(c);
                }
            }
        });
    }

    public static void unregisterCallback(final Callback c) {
        MtcDelegate.sHandler.post(new Runnable() {
            @Override
            public void run() {
                sCallbacks.remove(c);
            }
        });
    }

    /**
     * Listeners called in registration order by notifyUpdateAvailable.
     */
    private static ArrayList<Callback> sCallbacks = new ArrayList<>();

    /**
     * Falls back to the app's update_url string when no URL is known, and keeps that value in
     * sUpdateUrl.
     */
    private static String updateUrl() {
        if (TextUtils.isEmpty(sUpdateUrl)) {
            sUpdateUrl = JApplication.sContext.getString(R.string.update_url);
        }
        return sUpdateUrl;
    }

    public static String updateDescription() {
        return sUpdateDescription;
    }

    /**
     * True only when the stored update is forced and its version code still exceeds the installed
     * one, so a forced flag left in preferences stops applying once the user has upgraded.
     */
    public static boolean updateForced() {
        if (sUpdateForced && !TextUtils.isEmpty(sUpdateVersion)) {
            int cur = getVersionCode(JApplication.sContext);
            int newV = Integer.valueOf(sUpdateVersion);
            if (newV > cur) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasNewVersion() {
        return sHasNewVersion;
    }

    public static String updateVersionName() {
        return sUpdateVersionName;
    }

    private static String updateMarketPackageName() {
        return sUpdatePackageName;
    }

    /**
     * Saves the current update's version so isUpdateIgnored() matches it; a later, different
     * version will not match and is offered again.
     */
    public static void ignoreThisUpdate() {
        if (TextUtils.isEmpty(sUpdateVersion)) {
            return;
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(JApplication.sContext);
        sp.edit().putString(VERSION_IGNORE_UPDATE, sUpdateVersion).apply();
    }

    /**
     * Compares the saved skipped version with the current one. With no update known,
     * sUpdateVersion is null and can't equal the stored string, so the result is false.
     */
    public static boolean isUpdateIgnored() {
        String version = sUpdateVersion;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(JApplication.sContext);
        String versionIgnore = sp.getString(VERSION_IGNORE_UPDATE, "");
        return TextUtils.equals(versionIgnore, version);
    }

    /**
     * Periodic automatic check, posted 24 hours after each finished check.
     */
    private static Runnable sCheckRunnable = new Runnable() {
        @Override
        public void run() {
            check(TYPE_AUTO);
        }
    };

    /**
     * A request made while a check is running only raises sType, so the running check reports the
     * stronger type. Automatic checks stop when MtcDelegate reports a positive state without
     * network. In the background they run only as the process's first check and only after 24
     * hours. In the foreground the first check runs at once and later ones need 24 hours since the
     * last non-failed check.
     */
    public static void check(int type) {
        if (sType < type) {
            sType = type;
        }
        if (isChecking()) {
            return;
        }
        if (type == TYPE_AUTO) {
            if (MtcDelegate.getState() > 0 && !MtcDelegate.checkNet()) {
                return;
            }
            if (JApplication.isBackground()) {
                if (!sFirstCheck || !checkTime()) {
                    return;
                }
                sFirstCheck = false;
            } else {
                if (sFirstCheck) {
                    sFirstCheck = false;
                } else {
                    if (!checkTime()) {
                        return;
                    }
                }
            }
        }

        // From here the check counts as running. The periodic post is dropped and a config refresh
        // is requested. The 30-second fallback makes sure executeCheckTaskIfNeeded runs even if
        // the listener never fires.
        MtcDelegate.sHandler.removeCallbacks(sCheckRunnable);
        OnlineConfigAgent.getInstance().setOnlineConfigListener(sOnlineConfigListener);
        OnlineConfigAgent.getInstance().updateOnlineConfig(JApplication.sContext);
        sUpdateExpiredRunnable = new Runnable() {
            @Override
            public void run() {
                executeCheckTaskIfNeeded();
            }
        };
        MtcDelegate.sHandler.postDelayed(sUpdateExpiredRunnable, UPDATE_EXPIRED_RUNNABLE_DELAY);
    }

    /**
     * Entered from the listener's runnable or from the fallback; removing both pending runnables
     * makes the first one win. sUpdateExpiredRunnable stays non-null, so isChecking() holds until
     * checkFinished(). For example, with installed 130, a published "131" starts the task, while
     * an empty value or "130" finishes with UPDATE_NONE.
     */
    private static void executeCheckTaskIfNeeded() {
        if (sUpdateExpiredRunnable != null) {
            MtcDelegate.sHandler.removeCallbacks(sUpdateExpiredRunnable);
        }
        if (sUmengOnlineConfigureRunnable != null) {
            MtcDelegate.sHandler.removeCallbacks(sUmengOnlineConfigureRunnable);
            sUmengOnlineConfigureRunnable = null;
        }
        String ver = OnlineConfigAgent.getInstance().getConfigParams(JApplication.sContext, "online_version_code_" + MtcUtils.getMeta(JApplication.sContext, "APP_CHANNEL"));
        if (!TextUtils.isEmpty(ver)) {
            int cur = getVersionCode(JApplication.sContext);
            int newV = Integer.valueOf(ver);
            if (cur < newV) {
                executeCheckTask(ver);
                return;
            }
        }
        checkFinished(UPDATE_NONE, "");
    }

    /**
     * Only one task runs at a time; ver is the published version code and also names the cache
     * file.
     */
    private static void executeCheckTask(final String ver) {
        if (sCheckTask != null) {
            return;
        }
        sCheckTask = new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... params) {
                String ver = params[0];
                // A descriptor cached for this same ver is reused without a request; a missing or
                // empty file falls through to the HTTP GET.
                String version = loadUpdateFile(ver);
                if (TextUtils.isEmpty(version)) {
                    HttpURLConnection conn = null;
                    InputStream is = null;
                    try {
                        URL url = new URL(getUpdateVersionCheckUrl());
                        conn = (HttpURLConnection) url.openConnection();
                        //设置允许输出
                        conn.setDoOutput(true);
                        conn.setDoInput(true);
                        conn.setUseCaches(false);
                        //设置请求头的类型
                        conn.setRequestProperty("Content-type", "application/json");
                        conn.setRequestMethod("GET");
                        conn.connect();
                        // Reset so that a non-200 response yields null and ends in onLoadFailed().
                        version = null;
                        int code = conn.getResponseCode();
                        if (code == HttpURLConnection.HTTP_OK) {
                            is = conn.getInputStream();
                            version = MtcUtils.stream2String(is);
                            if (!TextUtils.isEmpty(version)) {
                                // Stored under ver plus ".temp"; onPostExecute decides later
                                // whether to keep it.
                                saveTemporaryUpdateFile(version, ver);
                            }
                        }
                    } catch (Exception e) {
                        // Any network or I/O error counts as no result.
                        e.printStackTrace();
                        version = null;
                    } finally {
                        if (conn != null) {
                            conn.disconnect();
                        }
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                return version;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Cleared first so that callbacks and later checks no longer see this task as
                // running.
                if (sCheckTask == this) {
                    sCheckTask = null;
                }
                if (!TextUtils.isEmpty(result)) {
                    File file = new File(getTemporaryUpdateFilePath(ver));
                    // onLoadOk returns -1 for unparsable or incomplete JSON without finishing the
                    // check, so the else branch deletes the temp file and reports
                    // UPDATE_QUERY_FAILED. A result of UPDATE_NONE or higher was already reported
                    // inside onLoadOk. Only when an update was found is the temp file passed to
                    // FileUtils.rename with ver.
                    int ret = onLoadOk(result);
                    if (ret > UPDATE_QUERY_FAILED) {
                        if (ret > UPDATE_NONE && file.exists()) {
                            FileUtils.rename(file, ver);
                        }
                    } else {
                        if (file.exists()) {
                            file.delete();
                        }
                        onLoadFailed();
                    }
                } else {
                    onLoadFailed();
                }
            }
        };
        AsyncTaskCompat.executeParallel(sCheckTask, ver);
    }

    /**
     * Running means a task is in flight, or check() armed the fallback and checkFinished() has not
     * run yet.
     */
    private static boolean isChecking() {
        return sCheckTask != null || sUpdateExpiredRunnable != null;
    }

    /**
     * The update host is the setting "update.server" (system property, host:port), by default
     * this machine.
     */
    private static String getUpdateVersionCheckUrl() {
        // The format string receives the host:port first and the APP_CHANNEL meta-data value
        // second.
        return JApplication.sContext.getString(R.string.update_version_check_url,
                System.getProperty("update.server", "127.0.0.1:7878"), MtcUtils.getMeta(JApplication.sContext, "APP_CHANNEL"));
    }

    /**
     * The single exit of every check: callbacks get the result with the strongest requested type,
     * and clearing the fallback marker lets isChecking() turn false. The saved time is updated
     * only when the query did not fail, so after a failed query checkTime() still allows the next
     * automatic attempt. The next periodic check is scheduled a day out.
     */
    private static void checkFinished(int ret, String description) {
        notifyUpdateAvailable(ret, description, sType);
        sUpdateExpiredRunnable = null;
        if (ret > UPDATE_QUERY_FAILED) {
            saveTime();
        }
        MtcDelegate.sHandler.removeCallbacks(sCheckRunnable);
        MtcDelegate.sHandler.postDelayed(sCheckRunnable, CHECK_RUNNABLE_DELAY);
        sType = TYPE_AUTO;
    }

    private static void onLoadFailed() {
        checkFinished(UPDATE_QUERY_FAILED, "");
    }

    /**
     * Parses the descriptor, picks the update and returns an UPDATE_ level or -1. It finishes the
     * check itself for UPDATE_NONE and for found updates, but not for -1, which the caller
     * reports. The update is forced when forced_version is above the installed code or
     * issue_version equals it. With installed 120, either forced_version "121" or issue_version
     * "120" forces it.
     */
    private static int onLoadOk(final String data) {
        String version = null;
        String url = null;
        String description = null;
        String versionName = null;
        boolean forced = false;
        String packageName = null;

        int curVersion = getVersionCode(JApplication.sContext);
        JSONObject o;
        try {
            // A body that is not a JSON object throws on parse or cast and counts as failure.
            o = (JSONObject) new JSONTokener(data).nextValue();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        if (o != null) {
            version = o.optString(KEY_VERSION);
            url = o.optString(KEY_URL);
            String forcedVersion = o.optString(KEY_FORCED_VERSION);
            String issueVersion = o.optString(KEY_ISSUE_VERSION);
            forced = (!TextUtils.isEmpty(forcedVersion)
                    && Integer.valueOf(forcedVersion) > curVersion)
                    || (!TextUtils.isEmpty(issueVersion)
                    && Integer.valueOf(issueVersion) == curVersion);
            versionName = o.optString(KEY_VERSION_NAME);
            JSONArray descriptions = o.optJSONArray(KEY_DESCRIPTION);
            // Only the first element of the description array is read; it maps language codes to
            // text, and "en" is used when the current code is absent.
            JSONObject descriptionsObj = descriptions != null ? descriptions.optJSONObject(0) : null;
            if (descriptionsObj != null) {
                String local = getCurrentLanguage();
                if (descriptionsObj.has(local)) {
                    description = descriptionsObj.optString(local);
                } else {
                    description = descriptionsObj.optString("en");
                }
            }

            MarketItem marketItem = getUpdateMarketItem(o.optJSONArray(KEY_MARKET));
            if (marketItem != null) {
                version = marketItem.mVersion;
                versionName = marketItem.mVersionName;
                packageName = marketItem.mPackageName;
                url = "market://details?id=" + marketItem.mPackageName;
                issueVersion = marketItem.mIssueVersion;
                forced = (!TextUtils.isEmpty(marketItem.mForcedVersion)
                        && Integer.valueOf(marketItem.mForcedVersion) > curVersion)
                        || (!TextUtils.isEmpty(issueVersion)
                        && Integer.valueOf(issueVersion) == curVersion);
            }
        }
        // A missing version or url is a failed query, returned as -1.
        if (TextUtils.isEmpty(version) || TextUtils.isEmpty(url)) {
            return -1;
        }
        int newV = Integer.valueOf(version);
        // For example, with installed 130, a published version of 130 or lower ends as UPDATE_NONE
        // without touching the stored fields.
        if (newV <= curVersion) {
            checkFinished(UPDATE_NONE, "");
            return UPDATE_NONE;
        }

        // A forced update ranks highest; otherwise a non-empty description makes it
        // UPDATE_IMPORTANT, and no description gives UPDATE_NORMAL.
        int importance;
        if (forced) {
            importance = UPDATE_FORCED;
        } else if (TextUtils.isEmpty(description)) {
            importance = UPDATE_NORMAL;
        } else {
            importance = UPDATE_IMPORTANT;
        }
        sUpdateVersion = version;
        sUpdateUrl = url;
        sUpdateDescription = description;
        sUpdateForced = forced;
        sUpdateVersionName = versionName;
        sUpdatePackageName = packageName;
        sHasNewVersion = true;
        // Persisted so that init() can restore the update after a restart.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(JApplication.sContext);
        SharedPreferences.Editor e = sp.edit();
        e.putString(MtcVcVersionKey, sUpdateVersion);
        e.putString(MtcVcUrlKey, sUpdateUrl);
        e.putString(MtcVcDescriptionKey, sUpdateDescription);
        e.putBoolean(MtcVcForcedKey, sUpdateForced);
        e.putString(KEY_VERSION_NAME, sUpdateVersionName);
        e.putString(KEY_PACKAGE_NAME, sUpdatePackageName);
        e.apply();
        // Callbacks are told before the notification is built, and only forced updates post one.
        checkFinished(importance, description);
        if (importance == UPDATE_FORCED) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(JApplication.sContext);
            builder.setContentTitle(String.format(JApplication.sContext.getResources().getString(R.string.app_label_new_version_format), MtcDelegate.getApplicationLabel()));
            builder.setAutoCancel(true);
            // Lollipop and later get the white icon variant.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setSmallIcon(R.drawable.ic_notify_icon_white);
            } else {
                builder.setSmallIcon(R.drawable.ic_notify_icon);
            }
            builder.setLargeIcon(MtcUtils.getLaunchIconBitmap());
            builder.setColor(MtcThemeColor.getThemeColor());
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            String text = !TextUtils.isEmpty(description) ? description : JApplication.sContext.getResources().getString(R.string.Update_now);
            builder.setContentText(text);
            // Tapping sends a broadcast carrying the update URL. Request code 0 with
            // FLAG_UPDATE_CURRENT refreshes the extras of an earlier pending intent. The
            // notification id is the one cancelNotification() removes.
            Intent intent = new Intent("com.zenrimex.cyvabex.update_action");
            intent.putExtra("extra_url", url);
            PendingIntent pi = PendingIntent.getBroadcast(JApplication.sContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pi);
            NotificationManager manager = (NotificationManager) JApplication.sContext.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(JApplication.sContext.getResources().getInteger(R.integer.notify_update), builder.build());
        }
        return importance;
    }

    /**
     * Returns Locale.toString() cut at the first underscore, so "fr_FR" becomes "fr". Chinese
     * locales keep their region, such as "zh_TW", so description keys can tell Chinese variants
     * apart.
     */
    private static String getCurrentLanguage() {
        Locale l = LanguageUtil.getCurrentLocale(JApplication.sContext);
        String ll = l.toString();
        if (!ll.startsWith("zh")) {
            int i = ll.indexOf("_");
            if (i != -1) {
                ll = ll.substring(0, i);
            }
        }
        return ll;
    }

    /**
     * The fields of one entry of the descriptor's market array.
     */
    private static class MarketItem {
        String mPackageName;
        String mVendor;
        String mVersion;
        String mForcedVersion;
        String mIssueVersion;
        String mVersionName;
    }

    /**
     * Returns the first entry that meets three conditions: its vendor equals the UMENG_CHANNEL
     * meta-data, its store package is installed, and that package can show this app's market page.
     * Returns null when none matches or the array is absent.
     */
    private static MarketItem getUpdateMarketItem(JSONArray o) {
        for (int i = 0; o != null && i < o.length(); i++) {
            MarketItem item = new MarketItem();
            JSONObject obj = o.optJSONObject(i);
            item.mVendor = obj.optString(KEY_VENDOR);
            if (TextUtils.equals(item.mVendor, MtcUtils.getMeta(JApplication.sContext,
                    "UMENG_CHANNEL"))) {
                item.mPackageName = obj.optString(KEY_PACKAGE_NAME);
                item.mVersion = obj.optString(KEY_VERSION);
                item.mVersionName = obj.optString(KEY_VERSION_NAME);
                item.mForcedVersion = obj.optString(KEY_FORCED_VERSION);
                item.mIssueVersion = obj.optString(KEY_ISSUE_VERSION);

                Uri uri = Uri.parse("market://details?id=" + JApplication.sContext.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW,
                        uri);
                goToMarket.setPackage(item.mPackageName);

                if (MtcUtils.isAppInstalled(JApplication.sContext, item.mPackageName) && MtcUtils.isIntentAvailable(JApplication.sContext, goToMarket)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * The installed versionCode, or 0 if the package lookup fails, which makes any published
     * version look newer.
     */
    private static int getVersionCode(Context c) {
        PackageManager pm = c.getPackageManager();
        int versionCode = 0;
        try {
            PackageInfo pi = pm.getPackageInfo(c.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Uses the same notification id as the forced-update notification posted in onLoadOk.
     */
    public static void cancelNotification() {
        NotificationManager manager = (NotificationManager) JApplication.sContext.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(JApplication.sContext.getResources().getInteger(R.integer.notify_update));
    }

    /**
     * Opens this app's page in the recorded store app. If starting it throws, or no store was
     * recorded, the update URL opens instead. FLAG_ACTIVITY_NEW_TASK is needed because these
     * starts use the application context, not an activity.
     */
    public static void launchUpdateActivity() {
        String marketPackage = updateMarketPackageName();
        if (!TextUtils.isEmpty(marketPackage)) {
            try {
                Uri uri = Uri.parse("market://details?id=" + JApplication.sContext.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                goToMarket.setPackage(marketPackage);
                JApplication.sContext.startActivity(goToMarket);
            } catch (Exception e) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl()));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                JApplication.sContext.startActivity(i);
            }
        } else {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl()));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            JApplication.sContext.startActivity(i);
        }
    }

    /**
     * The stored time defaults to 0, so the very first check passes. Example: with the last check
     * at T, now at T+25h gives a gap above 24h and returns true, while T+23h returns false.
     */
    private static boolean checkTime() {
        if (sTime == -1) {
            sTime = PreferenceManager.getDefaultSharedPreferences(JApplication.sContext).getLong(VERSION_TIME, 0);
        }
        Long time = System.currentTimeMillis();
        return time - sTime > VERSION_TIME_INTERVAL;
    }

    /**
     * Kept in memory as well as in preferences, so checkTime() needs no reload.
     */
    private static void saveTime() {
        sTime = System.currentTimeMillis();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(JApplication.sContext);
        sp.edit().putLong(VERSION_TIME, sTime).apply();
    }

    /**
     * Reached through checkFinished(), whether from a handler runnable or from onPostExecute.
     */
    private static void notifyUpdateAvailable(int importance, String description, int type) {
        for (Callback c : sCallbacks) {
            c.onVersionCheckFinished(importance, description, type);
        }
    }

    private static String sUpdateDir = null;

    /**
     * The path is computed once; the directory is recreated whenever it is missing, so callers can
     * write into it directly.
     */
    private static String getUpdateDir() {
        if (sUpdateDir == null) {
            sUpdateDir = MtcDelegate.getDataDir() + File.separator + DIRECTORY_UPDATE;
        }
        File dir = new File(sUpdateDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return sUpdateDir;
    }

    private static String getUpdateFilePath(String ver) {
        return getUpdateDir() + File.separator + ver;
    }

    private static String getTemporaryUpdateFilePath(String ver) {
        return getUpdateFilePath(ver) + ".temp";
    }

    /**
     * Deletes every file in the update directory first, so older cached descriptors never pile up
     * beside the new temp file. The data is written with the platform default charset.
     */
    private static void saveTemporaryUpdateFile(String data, String ver) {
        File dir = new File(getUpdateDir());
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(getTemporaryUpdateFilePath(ver)));
            out.write(data.getBytes());
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns null when no cached file exists. Lines are joined without their line breaks, which
     * JSON parsing tolerates. A read error yields whatever was read so far, possibly empty.
     */
    private static String loadUpdateFile(String ver) {
        File file = new File(getUpdateFilePath(ver));
        if (!file.exists()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(getUpdateFilePath(ver)));
            String tempString;
            while ((tempString = br.readLine()) != null) {
                sb.append(tempString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }
}
