/*
 * Sets up the app's main process and then follows the calling engine's login life cycle. onCreate
 * reads the build channel from manifest meta-data, installs crash handling and calls init. init
 * starts the engine delegates, reopens the saved user's session, and rewrites the provisioning
 * profile when the stored app version differs from the running one. After that, engine callbacks
 * drive the next steps: state changes lead to loginOk, logoutOk or auto-relogin, and network
 * changes lead to a login or a data refresh. The static background flag is shared with the rest of
 * the app, and entering background only takes effect after a delay that enterForeground cancels.
 */
package com.zenrimex.cyvabex;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.zenrimex.jccomponent.multicall.JCMultiCallManager;
import com.zenrimex.jccomponent.utils.CrashHandler;
import com.zenrimex.cyvabex.accountsync.SyncManager;
import com.zenrimex.cyvabex.analytics.AppEventsTracker;
import com.zenrimex.cyvabex.analytics.ParametersBuilder;
import com.zenrimex.cyvabex.common.Mp4FileRequestHandler;
import com.zenrimex.cyvabex.contact.Utils;
import com.zenrimex.cyvabex.friend.ServerFriendManager;
import com.zenrimex.cyvabex.group.GroupIm;
import com.zenrimex.cyvabex.group.ServerGroupManager;
import com.zenrimex.cyvabex.group.meeting.MeetingManager;
import com.zenrimex.cyvabex.hmspush.HMSPush;
import com.zenrimex.cyvabex.im.JusImManager;
import com.zenrimex.cyvabex.memory.MemoryHelper;
import com.zenrimex.cyvabex.mipush.MiPush;
import com.zenrimex.cyvabex.model.CountryManager;
import com.zenrimex.cyvabex.model.LocalPushManager;
import com.zenrimex.cyvabex.model.RemoteStatusUtils;
import com.zenrimex.cyvabex.model.StatisticsHelper;
import com.zenrimex.cyvabex.model.VersionChecker;
import com.zenrimex.cyvabex.profile.ProfileBean;
import com.zenrimex.cyvabex.profile.ProfileManager;
import com.zenrimex.cyvabex.realm.SuggestedContactManager;
import com.zenrimex.cyvabex.remoteconfig.BaseRemoteConfig;
import com.zenrimex.cyvabex.settings.EnvironmentActivity;
import com.zenrimex.cyvabex.settings.SettingsCallActivity;
import com.zenrimex.cyvabex.userstatus.UserStatusManager;
import com.zenrimex.mtc.MtcLog;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcCallDb;
import com.cyvabex.cloud.lemon.MtcCli;
import com.cyvabex.cloud.lemon.MtcCliCfg;
import com.cyvabex.cloud.lemon.MtcProf;
import com.cyvabex.cloud.lemon.MtcProfDb;
import com.cyvabex.cloud.lemon.MtcUeDb;
import com.cyvabex.ui.FileUtils;
import com.cyvabex.ui.LanguageUtil;
import com.cyvabex.ui.MtcCallDelegate;
import com.cyvabex.ui.MtcConferenceDelegate;
import com.cyvabex.ui.MtcContactsPrivacy;
import com.cyvabex.ui.MtcDelegate;
import com.cyvabex.ui.MtcImDelegate;
import com.cyvabex.ui.MtcRing;
import com.cyvabex.ui.MtcSettingsSystemObserver;
import com.cyvabex.ui.MtcThemeColor;
import com.cyvabex.ui.MtcUtils;
import com.cyvabex.ui.NavigateManager;
import com.squareup.picasso.Picasso;
import com.tencent.bugly.crashreport.CrashReport;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Registered as the delegate state callback and as the AUTO_TIME settings callback inside init,
 * and only when MtcDelegate.init succeeds, so neither callback fires if that init fails.
 */
public class JApplication extends Application implements MtcDelegate.Callback, MtcSettingsSystemObserver.Callback {

    /**
     * Assigned in onCreate only in the main process and before init runs, because the static
     * methods resetProf, setCountryCode and trackFriendsCount read it.
     */
    public static JApplication sContext;

    private final static String KEY_VERSION_OF_INTRODUCTION = "key_version_of_introduction";
    private final static String KEY_LAST_VERSION = "key_last_version";

    /**
     * One shared instance whose online time is refreshed by loginOk while in the foreground and by
     * enterForeground.
     */
    private static UserStatusManager sUserStatusManager = new UserStatusManager();

    private static final int APP_CHANNEL_CYVABEX = 0;
    private static final int APP_CHANNEL_JUSTALC = 1;
    private static final int APP_CHANNEL_CYVABEX_PRO = 2;
    private static final int APP_CHANNEL_CYVABEX_BETA = 3;

    /**
     * Stays CyvaBex when the APP_CHANNEL meta-data is missing or matches none of the known values.
     */
    private static int sAppChannel = APP_CHANNEL_CYVABEX;
    /**
     * Starts true, so the app counts as background until the first enterForeground with a
     * logged-in user; only sDidEnterBackground sets it back to true.
     */
    private static boolean sBackground = true;

    /**
     * Milliseconds that enterBackground waits before sDidEnterBackground runs, i.e. 30 seconds.
     */
    private static final int ENTER_BACKGROUND_DELAY = 30000;
    private static int sInitCount = 0;
    /**
     * Holds elapsedRealtime from onCreate and from each background-to-foreground switch;
     * elapsedRealtime keeps counting during device sleep and is unaffected by wall-clock changes.
     */
    private static long sEnterForegroundMoment = 0;

    /**
     * Posted by enterBackground and removed by enterForeground. If no user is logged in when it
     * fires, sBackground is left as it was. The client is put to sleep only when logged in and not
     * in a call, so an ongoing call keeps it awake.
     */
    private static Runnable sDidEnterBackground = new Runnable() {
        @Override
        public void run() {
            if (MtcDelegate.getLoginedUser() == null) {
                return;
            }
            sBackground = true;
            if (MtcDelegate.isLogined() && !MtcCallDelegate.isCalling()) {
                MtcCli.Mtc_CliWakeup(false);
            }
        }
    };

    /**
     * Creates the default config on the first call and returns that same instance on later calls.
     */
    public BaseRemoteConfig getDefaultRemoteConfig() {
        if (mRemoteConfig == null) {
            mRemoteConfig = new BaseRemoteConfig();
        }
        return mRemoteConfig;
    }

    protected BaseRemoteConfig mRemoteConfig;

    /**
     * Writes the network address and the access server entry into the UE database, turning empty
     * strings into null. Called from resetProf and from init when the app version is unchanged.
     */
    private static void resetServerAndNetwork() {
        // Network
        String network = "udp:203.0.113.10:8000";
        if (TextUtils.isEmpty(network)) {
            network = null;
        }
        MtcUeDb.Mtc_UeDbSetNetwork(network);
        // Server
        String server = EnvironmentActivity.EnvironmentFragment.getCurrentAccessEntry();
        if (TextUtils.isEmpty(server)) {
            server = null;
        }
        MtcUeDb.Mtc_UeDbSetEntry(server);
    }

    /**
     * Rebuilds the provisioning profile. It derives the phone identity and country code from the
     * current user name, then rewrites the device info, the app version and the server settings.
     */
    public static void resetProf(String appVer) {
        // Properties
        String cc = MtcProfDb.Mtc_ProfDbGetCountryCode();
        MtcProf.Mtc_ProfResetProvision();
        // Imsi with plus sign
        String curUser = MtcProf.Mtc_ProfGetCurUser();
        if (curUser != null && curUser.startsWith("+")) {
            String phone = null;
            String msisdn = null;
            // For example, a user "+44)07700900" gives cc "44" and phone "7700900" once the
            // leading zero is stripped. A user "+447700900" with no ')' is used whole as the
            // msisdn.
            int index = curUser.indexOf(')');
            // only msisdn
            if (index == -1) {
                msisdn = curUser;
            } else {
                phone = curUser.substring(index + 1);
                if (phone.startsWith("0")) {
                    phone = phone.substring(1);
                }
                cc = curUser.substring(1, index);
            }
            // The msisdn is empty only in the ')' branch, so there the number is built from the
            // parsed country code and phone.
            if (TextUtils.isEmpty(msisdn)) {
                msisdn = Utils.formatNumberWithCountryCode(cc, phone);
            }
            MtcUeDb.Mtc_UeDbSetPhone(msisdn);
            MtcUeDb.Mtc_UeDbSetIdType(1);
        }
        // Without country code
        else if (TextUtils.isEmpty(cc)) {
            String country = MtcUtils.getSimCountryIso(sContext);
            if (TextUtils.isEmpty(country)) {
                country = Locale.getDefault().getCountry();
            }
            cc = CountryManager.getCountryCode(country);
        }
        // If every lookup produced an empty code, setCountryCode writes nothing.
        setCountryCode(cc);
        MtcCli.Mtc_CliSetDevInfo("DeviceInfo.lang", Locale.getDefault().toString());
        MtcCli.Mtc_CliSetDevInfo("DeviceInfo.terminal_sw_version", Build.VERSION.RELEASE);
        MtcCli.Mtc_CliSetDevInfo("DeviceInfo.terminal_model", Build.MODEL);
        MtcCli.Mtc_CliSetDevInfo("DeviceInfo.terminal_vendor", Build.MANUFACTURER);
        // init compares this stored version with the running one on the next start, so this reset
        // path does not run again until the app version changes.
        MtcProfDb.Mtc_ProfDbSetAppVer(appVer);
        MtcCli.Mtc_CliSetDevInfo("DeviceInfo.client_version", appVer);
        MtcCliCfg.Mtc_CliCfgSetAppVer(appVer);
        MtcCli.Mtc_CliSetDevInfo("DeviceInfo.client_vendor", MtcUtils.getMeta(sContext, "UMENG_CHANNEL"));
        resetServerAndNetwork();
        // Nack
        MtcCallDb.Mtc_CallDbSetAudioNackEnable(false);
        // Init AEC, AGC
        SettingsCallActivity.SettingsCallFragment.initializeAecAgc(sContext);
    }

    /**
     * Writes the same normalized code to the profile DB, the device info and the UE auth field. A
     * null or empty code leaves all three untouched.
     */
    public static void setCountryCode(String cc) {
        if (!TextUtils.isEmpty(cc)) {
            // +381 --> 381
            if (cc.startsWith("+")) {
                cc = cc.substring(1);
            }
            MtcProfDb.Mtc_ProfDbSetCountryCode(cc);
            MtcCli.Mtc_CliSetDevInfo("DeviceInfo.cc", cc);
            MtcUeDb.Mtc_UeDbSetAuthCountryCode(cc);
        }
    }

    private static void login() {
        MtcDelegate.login(0);
    }

    /**
     * Acts only for a previously logged-in user with a valid token. States 15 and 18 trigger a
     * full login, state 16 triggers a refresh, and every other state does nothing. The wakeup
     * argument is not read.
     */
    public static void refresh(boolean wakeup) {
        // Assure previously logined and token valid
        if (MtcDelegate.getLoginedUser() == null || !MtcDelegate.userValid()) {
            return;
        }
        switch (MtcDelegate.getState()) {
            case 15:
            case 18:
                login();
                break;
            case 16:
                MtcDelegate.refresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs in every process of the app; returning here means the rest of
        // the setup runs only in the process named after the package.
        String curPName = MtcUtils.getProcessName(this);
        if (!curPName.equals(getPackageName())) {
            return;
        }
        // Any other value, or no value at all, keeps the default channel.
        String appChannel = MtcUtils.getMeta(this, "APP_CHANNEL");
        if ("justalc".equals(appChannel)) {
            sAppChannel = APP_CHANNEL_JUSTALC;
        } else if ("cyvabex_pro".equals(appChannel)) {
            sAppChannel = APP_CHANNEL_CYVABEX_PRO;
        } else if ("justalkbeta".equals(appChannel)) {
            sAppChannel = APP_CHANNEL_CYVABEX_BETA;
        }
        sEnterForegroundMoment = SystemClock.elapsedRealtime();
        // Catch crash
        CrashHandler.getInstance().initialize(this);

        // Debug builds log StrictMode violations. Release builds instead configure the crash
        // reporter with the app version and channel.
        if (MtcLog.DEBUG) {
            // Detector
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());
        } else {
            // Save log on crash
            CrashReport.UserStrategy sg = new CrashReport.UserStrategy(this);
            sg.setAppVersion(MtcUtils.getAppVersion(this));
            sg.setAppChannel(MtcUtils.getMeta(this, "UMENG_CHANNEL"));
            sg.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
                @Override
                public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                    // Save the crash stack to a file
                    FileUtils.stringToFile(getCrashFile(), errorStack);
                    // The returned map is the extra data attached to the report. For an
                    // OutOfMemoryError it adds the memory class and a memory summary. Catching
                    // Throwable means a failure while gathering these still returns whatever was
                    // already added.
                    Map<String, String> map = new HashMap<String, String>();
                    try {
                        if ("java.lang.OutOfMemoryError".equals(errorType)) {
                            ActivityManager am = (ActivityManager) JApplication.this.getSystemService(Context.ACTIVITY_SERVICE);
                            map.put("MemoryClass", String.valueOf(am.getMemoryClass()));
                            MemoryHelper.getMemorySummaryMap(map);
                        }
                    } catch (Throwable ignored) {
                    }
                    return map;
                }

                @Override
                public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
                    return null;
                }

                // The name joins a timestamp down to the second, the app version and the
                // "_crash.txt" suffix inside the delegate's crash directory. The English locale
                // keeps the digits ASCII.
                private String getCrashFile() {
                    SimpleDateFormat ft = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.ENGLISH);
                    String date = ft.format(new Date());
                    return MtcDelegate.getCrashDir() + File.separator + date + "_" + MtcUtils.getAppVersion(JApplication.this) + "_crash.txt";
                }
            });
            CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, sg);
        }
        // Workaround fix error on Gingerbread
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            try {
                // Loading the class here, during onCreate on the main thread, runs its static
                // initializer on that thread.
                Class.forName("android.os.AsyncTask");
            } catch (Throwable ignored) {
                ignored.printStackTrace();
            }
        }

        // Must be set before init, since resetProf and the other static helpers that init reaches
        // use sContext.
        sContext = this;
        init();
        initializePicasso();
        JCMultiCallManager.getInstance().initialize(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so that classes in secondary dex files can be loaded
        // before onCreate runs.
        MultiDex.install(this);
    }

    public void init() {
        String appName = getString(R.string.app_name);
        if (TextUtils.isEmpty(appName)) {
            appName = getPackageName();
        }
        Realm.init(this);
        // Everything inside this block depends on MtcDelegate.init returning true. Theme,
        // ringtone, the version check and the local push check below run in both cases.
        if (MtcDelegate.init(this, appName)) {
            // Init user database module
            MtcCallDelegate.init(this);
            MtcImDelegate.init(this, getNavigateManager());
            GroupIm.init(getNavigateManager());
            MtcConferenceDelegate.init(this);
            MtcCallDelegate.setCallActivityClass(CallActivity.class);
            MtcConferenceDelegate.setCallActivityClass(CallActivity.class);
            // Init controller module
            MtcDelegate.registerCallback(this);
            String loginedUser = MtcDelegate.getLoginedUser();
            // Startup
            trackCpuAbi();
            trackCountry();
            // A null user means nobody is logged in, so the engine is not opened and no login is
            // scheduled.
            if (loginedUser != null) {
                // Launch engine
                MtcCli.Mtc_CliOpen(loginedUser);
                MomentCatcher.getInstance().onUserInitialized();
                // Set up im
                JusImManager.getInstance().registerImCallback();
                JusImManager.getInstance().init(this);
                // Re-install/update
                String appVer = MtcUtils.getAppVersion(this);
                String profVer = MtcProfDb.Mtc_ProfDbGetAppVer();
                // Runs on first start after an install or upgrade. For example, a stored version
                // "55009000" is below 55009270, so contacts privacy is marked authorized. An empty
                // stored version skips these migrations but still resets the profile.
                if (!appVer.equals(profVer)) {
                    // Update and activate statistics
                    StatisticsHelper.markOnceEvent(this, "user_activate");
                    if (!TextUtils.isEmpty(profVer)) {
                        int lastVer = Integer.valueOf(profVer);
                        setLastVersion(lastVer);
                        if (lastVer < 55009270) {
                            MtcContactsPrivacy.setAuthorized(this, true);
                        }
                        if (lastVer <= getResources().getInteger(R.integer.version_code_of_introduction)) {
                            setVersionOfIntroduction(this, true);
                        }
                    }
                    // Stores appVer, so the next start takes the else branch unless the version
                    // changes again.
                    resetProf(appVer);
                } else {
                    // Update
                    MtcCli.Mtc_CliSetDevInfo("DeviceInfo.terminal_sw_version", Build.VERSION.RELEASE);
                    MtcCliCfg.Mtc_CliCfgSetAppVer(appVer);
                    resetServerAndNetwork();
                }
                String password = MtcUeDb.Mtc_UeDbGetPassword();
                // A missing password is replaced with the device id.
                if (TextUtils.isEmpty(password)) {
                    MtcUeDb.Mtc_UeDbSetPassword(MtcCli.Mtc_CliGetDevId());
                }
                // Saved after all profile edits above, so they are persisted together.
                MtcProf.Mtc_ProfSaveProvision();
                // Sync
                SyncManager.getInstance().start(this);
                // Delay login
                MtcDelegate.sHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        login();
                    }
                }, 1);
            }
            // Cached once here. The observer registered next re-reads it through
            // mtcSettingsSystemChanged whenever the AUTO_TIME setting changes.
            sAutoTime = getAutoTime(this);
            MtcSettingsSystemObserver observer = new MtcSettingsSystemObserver(MtcDelegate.sHandler);
            observer.setCallback(this);
            observer.register(getContentResolver(), Settings.System.AUTO_TIME);
            MtcUtils.workaroundForNumberValidation();
        }
        MtcThemeColor.init(sContext);
        MtcRing.init(sContext);
        // Version check
        VersionChecker.check(0);
        // Stored local push data is reset when the check reports an old version.
        boolean oldLocalPushVersion = LocalPushManager.checkLocalPushVersion(this);
        if (oldLocalPushVersion) {
            LocalPushManager.resetLocalPushData(this);
        }
    }

    /**
     * Returns a new instance on each call, so the IM delegate and GroupIm each receive their own
     * instance.
     */
    protected NavigateManager getNavigateManager() {
        return new NavigateManager();
    }

    @Override
    public void mtcDelegateStateChanged(int state, int statCode) {
        // Reacts to engine state changes; the passed statCode selects how a 15 or 18 state is
        // handled.
        log("mtcDelegateStateChanged:" + state);
        if (MtcService.sMtcService != null) {
            MtcService.sMtcService.refreshResidentNotificationIfNeeded();
        }
        // The outer switch tests the passed state. The inner switch reads MtcDelegate.getState()
        // instead.
        switch (state) {
            case 1:
                // Posted instead of run directly, so logoutOk runs in a later turn of the delegate
                // handler.
                MtcDelegate.sHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        logoutOk();
                    }
                });
                break;
            default:
                if (MtcDelegate.getLoginedUser() == null || !MtcDelegate.userValid()) {
                    // Previously not logined or token invalid
                    break;
                }
                switch (MtcDelegate.getState()) {
                    case 16:
                        // Re-login success
                        loginOk();
                        break;
                    case 19:
                        // Logout success
                        MtcCallDelegate.termAll();
                        MtcConferenceDelegate.termAll();
                        logouted();
                        break;
                    case 15:
                    case 18:
                        // These two status codes end all calls and conferences and do not start
                        // auto-relogin; any other code in these states starts auto-relogin.
                        if (statCode == 57612 || statCode == 57603) {
                            MtcCallDelegate.termAll();
                            MtcConferenceDelegate.termAll();
                        } else {
                            MtcDelegate.startAutoRelogin();
                        }
                        break;
                    default:
                        // Not interested
                        break;
                }
                break;
        }
    }

    @Override
    public void mtcDelegateNetChanged(int netctl, int prenetctl) {
        // Do something after network changed
        if (prenetctl == -2 && netctl != -2) {
            VersionChecker.check(0);
        }
        if (MtcDelegate.getLoginedUser() == null || netctl == -2) {
            // Previously not logined or no network
            return;
        }
        int state = MtcDelegate.getState();
        switch (state) {
            // States 1, 15 and 18 lead to a new login; state 16 re-fetches missed calls, IM,
            // friends, groups and meetings.
            case 1:
            case 15:
            case 18:
                login();
                break;
            case 16:
                MtcCallDelegate.fetchMissedCall();
                MtcImDelegate.refresh();
                ServerFriendManager.onLoginOk();
                ServerGroupManager.onLoginOk();
                MeetingManager.onLoginOk();
                break;
            default:
                break;
        }
    }

    /**
     * Runs each time a re-login succeeds. It pushes the profile, handles any pending deep link and
     * starts sync, push, IM and suggested contacts.
     */
    public void loginOk() {
        updateProfile();
        MtcThemeColor.resetTheme(sContext);

        // for deeplink
        Uri uri = MainActivity.getHandleUri();

        // The URI is cleared right after the call, so a later loginOk does not place the same call
        // again.
        if (uri != null) {
            MtcCallDelegate.call(uri, "login");
            // Clear handle uri
            MainActivity.setHandleUri(null);
        }

        // performSync
        SyncManager.getInstance().start(sContext);
        // Fetch server missed call state
        MtcCallDelegate.fetchMissedCall();
        // Set up push
        boolean isHmsPush = HMSPush.start(sContext);
        // MiPush starts only when HMS push did not start.
        if (!isHmsPush) {
            MiPush.start(sContext);
        }
        // Set up im
        MtcImDelegate.refresh();

        // IM suggested contacts
        SuggestedContactManager.getInstance().start();

        // Check online
        if (!isBackground()) {
            sUserStatusManager.refreshOnlineTime();
            MomentCatcher.getInstance().onNeedLoadData();
        }
        // Let the client sleep again when in background and not calling
        if (isBackground() && !MtcCallDelegate.isCalling()) {
            // Same sleep rule as sDidEnterBackground, applied when the login finishes while the
            // app is already in the background.
            MtcCli.Mtc_CliWakeup(false);
        }
        // Remote status
        RemoteStatusUtils.setLogined(this, MtcDelegate.getLoginedUser());
    }

    /**
     * Stops the services that loginOk started, then stops the client. It is reached on state 1
     * through the handler and from logouted.
     */
    public void logoutOk() {
        // Remote status
        RemoteStatusUtils.setLogouted(this);
        // IM suggested contacts
        SuggestedContactManager.getInstance().stop();
        // Set down push
        MiPush.stop(sContext);
        HMSPush.stop(sContext);
        // Stop im
        MtcImDelegate.clearNotification();
        // performSync
        SyncManager.getInstance().stop();
        MtcCli.Mtc_CliStop();
        MomentCatcher.getInstance().onEveryLogoutOk();
    }

    public void logouted() {
        // Clearing the user first makes enterForeground, enterBackground and refresh return early
        // until someone logs in again.
        MtcDelegate.setLoginedUser(null);
        logoutOk();
    }

    public void setLastVersion(int lastVersion) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferences.edit().putInt(KEY_LAST_VERSION, lastVersion).apply();
    }

    /**
     * Returns 0 if no upgrade has recorded a version yet.
     */
    public int getLastVersion() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        return preferences.getInt(KEY_LAST_VERSION, 0);
    }

    /**
     * Set to true by init when the app is upgraded from a version at or below
     * version_code_of_introduction. It reads as false until then.
     */
    public void setVersionOfIntroduction(Context context, boolean beforeIntroductionVersion) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putBoolean(KEY_VERSION_OF_INTRODUCTION, beforeIntroductionVersion).apply();
    }

    public boolean isBeforeVersionOfIntroduction(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean(KEY_VERSION_OF_INTRODUCTION, false);
    }

    private void trackCpuAbi() {
        AppEventsTracker.trackEvent(this, "cpu_abi", new ParametersBuilder()
                .putString("cpu_abi1", Build.CPU_ABI)
                .putString("cpu_abi2", Build.CPU_ABI2)
                .create());
    }

    /**
     * Two separate checks against the default locale's country, so at most one of the two events
     * fires, e.g. "CA" fires only country_canada.
     */
    private void trackCountry() {
        if (TextUtils.equals(Locale.CANADA.getCountry(), Locale.getDefault().getCountry())) {
            AppEventsTracker.trackEvent(this, "country_canada", null);
        }
        if (TextUtils.equals(Locale.US.getCountry(), Locale.getDefault().getCountry())) {
            AppEventsTracker.trackEvent(this, "country_us", null);
        }
    }

    /**
     * Logged on every switch from background to foreground.
     */
    private static void trackFriendsCount() {
        int count = ServerFriendManager.getFriendCount();
        AppEventsTracker.trackEvent(sContext, "friend_count", new ParametersBuilder().putInteger("count", count).create());
    }

    /**
     * sAppChannel holds exactly one of the four values, so exactly one of isCyvaBex, isJusTalc,
     * isCyvaBexPro and isCyvaBexBeta is true.
     */
    public static boolean isCyvaBex() {
        return sAppChannel == APP_CHANNEL_CYVABEX;
    }

    public static boolean isJusTalc() {
        return sAppChannel == APP_CHANNEL_JUSTALC;
    }

    public static boolean isCyvaBexProOrBeta() {
        return sAppChannel == APP_CHANNEL_CYVABEX_PRO || sAppChannel == APP_CHANNEL_CYVABEX_BETA;
    }

    public static boolean isCyvaBexPro() {
        return sAppChannel == APP_CHANNEL_CYVABEX_PRO;
    }

    public static boolean isCyvaBexBeta() {
        return sAppChannel == APP_CHANNEL_CYVABEX_BETA;
    }

    public static boolean isBackground() {
        return sBackground;
    }

    /**
     * Cancels any pending background switch. The rest runs only when the app is actually in the
     * background. For example, a return 10 s after enterBackground cancels the runnable while
     * sBackground is still false, so nothing else runs.
     */
    public static void enterForeground() {
        if (MtcDelegate.getLoginedUser() != null) {// ignoring call before login.
            MtcDelegate.sHandler.removeCallbacks(sDidEnterBackground);
            if (sBackground) {
                sBackground = false;

                MtcCli.Mtc_CliWakeup(true);
                // Startup
                refresh(false);
                // Data refreshes need a live login, while the version check, ad loading and friend
                // count run either way.
                if (MtcDelegate.isLogined()) {
                    MtcCallDelegate.fetchMissedCall();
                    MomentCatcher.getInstance().onNeedLoadData();
                    MtcUeDb.Mtc_UeDbGetIdType();
                    MtcImDelegate.refresh();
                    sUserStatusManager.refreshOnlineTime();
                }
                VersionChecker.check(0);
                MainActivity.tryLoadAd();
                trackFriendsCount();

                sEnterForegroundMoment = SystemClock.elapsedRealtime();
            }
        }
    }

    /**
     * For example, a moment stored at 100000 ms and a call at 160000 ms return 60000.
     */
    public static long getTimeFromEnterForeground() {
        return SystemClock.elapsedRealtime() - sEnterForegroundMoment;
    }

    public static void enterBackground() {
        if (MtcDelegate.getLoginedUser() != null) {// ignoring call before login.
            // Removing before posting restarts the 30 s window, so repeated calls leave only one
            // pending switch.
            MtcDelegate.sHandler.removeCallbacks(sDidEnterBackground);
            MtcDelegate.sHandler.postDelayed(sDidEnterBackground, ENTER_BACKGROUND_DELAY);
        }
    }

    @Override
    public void mtcSettingsSystemChanged(MtcSettingsSystemObserver observer) {
        sAutoTime = getAutoTime(this);
    }

    private static int sAutoTime;

    public static boolean isAutoTime() {
        // AUTO_TIME reads 1 when it is on, and getAutoTime defaults to 0 when the setting is
        // missing.
        return sAutoTime > 0;
    }

    private static int getAutoTime(Context context) {
        return android.provider.Settings.System.getInt(context.getContentResolver(), Settings.System.AUTO_TIME, 0);
    }

    private static final String TAG = JApplication.class.getSimpleName();

    private static void log(String message) {
        MtcLog.log(TAG, message);
    }

    private void updateProfile() {
        String appVersion = MtcUtils.getAppVersion(this);
        // getRawOffset is in milliseconds and excludes daylight saving, so UTC+8 gives 28800000 /
        // 1000 = "28800".
        String timeZone = String.valueOf(TimeZone.getDefault().getRawOffset() / 1000L);
        String cc = MtcProfDb.Mtc_ProfDbGetCountryCode();
        log("properties timeZoneOffset:" + timeZone);
        ProfileBean profile = new ProfileBean();
        profile.setCountry(CountryManager.getCountryByCountryCode(cc));
        profile.setLanguage(LanguageUtil.getCurrentLanguage(JApplication.this));
        profile.setTimeZone(timeZone);
        // The version is sent with an "android." prefix, e.g. "android." plus the app version
        // string.
        profile.setVersion("android." + appVersion);

        ProfileManager.getInstance().updateProfile(profile);
    }

    /**
     * Builds the Picasso instance used app-wide. Its OkHttp client has an 80 MB disk cache (1024 *
     * 1024 * 80 = 83886080 bytes) in the app cache directory.
     */
    private void initializePicasso() {
        Picasso.Builder builder = new Picasso.Builder(this);
        final OkHttpClient client = new OkHttpClient.Builder()
                .cache(new Cache(getCacheDir(), 1024 * 1024 * 80))
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Network interceptors see responses before they are cached, so rewriting
                        // Cache-Control here gives every image a max-age of 31536000 seconds,
                        // whatever headers the server sent.
                        Response originalResponse = chain.proceed(chain.request());
                        return originalResponse.newBuilder()
                                .header("Cache-Control", "max-age=" + (60 * 60 * 24 * 365)) // cache 365天
                                .build();
                    }
                })
                .build();
        builder.downloader(new OkHttp3Downloader(client));
        // Adds a request handler for MP4 file requests next to the OkHttp downloader.
        builder.addRequestHandler(new Mp4FileRequestHandler());
        Picasso built = builder.build();
        if (MtcLog.DEBUG) {
            built.setIndicatorsEnabled(true);
            built.setLoggingEnabled(true);
        }
        // Picasso accepts a singleton instance only once. onCreate calls this once, and only in
        // the main process.
        Picasso.setSingletonInstance(built);
    }
}
