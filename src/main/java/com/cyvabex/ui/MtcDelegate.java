/*
 * Keeps the process-wide login state of a native client library and turns its asynchronous results
 * into one integer state plus a status code for registered listeners. init() must run once first:
 * it loads the native libraries, creates the storage folders, starts the client and registers
 * broadcast receivers. The public request methods (login, query, create, fetch, auth code) each
 * call the native layer, post any immediate failure to sHandler and then set an in-progress state.
 * Later, the registered receivers map each native notification to a final state through setState.
 * A connectivity receiver and the handler's delayed messages handle network changes and timed
 * re-login; a SharedPreferences list of timestamps limits how often auth codes can be requested.
 */
package com.cyvabex.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.zenrimex.cyvabex.JApplication;
import com.zenrimex.cyvabex.MomentCatcher;
import com.zenrimex.cyvabex.settings.EnvironmentActivity;
import com.zenrimex.cyvabex.settings.TrafficModeActivity;
import com.zenrimex.mtc.MtcLog;
import com.zenrimex.mtc.MtcNotify;
import com.cyvabex.R;
import com.cyvabex.cloud.avatar.ZpandTimer;
import com.cyvabex.cloud.lemon.MtcCli;
import com.cyvabex.cloud.lemon.MtcCliCfg;
import com.cyvabex.cloud.lemon.MtcCliDb;
import com.cyvabex.cloud.lemon.MtcConstants;
import com.cyvabex.cloud.lemon.MtcProf;
import com.cyvabex.cloud.lemon.MtcProfDb;
import com.cyvabex.cloud.lemon.MtcProvDb;
import com.cyvabex.cloud.lemon.MtcString;
import com.cyvabex.cloud.lemon.MtcSts;
import com.cyvabex.cloud.lemon.MtcUe;
import com.cyvabex.cloud.lemon.MtcUeDb;
import com.cyvabex.cloud.lemon.MtcUser;
import com.cyvabex.cloud.lemon.MtcUtil;
import com.cyvabex.cloud.zmf.ZmfAudio;
import com.cyvabex.cloud.zmf.ZmfVideo;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * All members are static, so this class holds a single state machine per process. sState, sNet,
 * the retry counters and sCallbacks are shared by every caller and by the broadcast receivers.
 */
public class MtcDelegate {
    /**
     * SharedPreferences key that holds the profile name of the logged-in user; init() reads it and
     * setLoginedUser() writes or removes it.
     */
    private static final String LOGINED_USER = "auto_login";
    private static final String DEVICE_ID = "device_id";
    private static final String ANONYMOUS_USER = "anonymous_user";
    private static final String PHONE_NOT_VERIFIED = "phone_not_verified";
    private static final String KEY_REQUEST = "key_request";
    public static final boolean sSupportAnonymous = true;

    /**
     * Listener for state and network changes. Both methods are called from notifyStateChanged or
     * notifyNetChanged, in the order the callbacks were registered.
     */
    public interface Callback {
        void mtcDelegateStateChanged(int state, int statCode);
        void mtcDelegateNetChanged(int net, int previousNet);
    }

    /**
     * The add is posted to sHandler, so the list is only changed on the handler's thread, where
     * most notifications also run. A callback that is already registered is ignored, so
     * registering twice does not cause double notifications.
     */
    public static void registerCallback(final Callback c) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!sCallbacks.contains(c)) {
                    sCallbacks.add(c);
                }
            }
        });
    }

    /**
     * Removal is posted like registration, so a callback can still receive notifications that run
     * before the posted removal is handled.
     */
    public static void unregisterCallback(final Callback c) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                if (sCallbacks.contains(c)) {
                    sCallbacks.remove(c);
                }
            }
        });
    }

    /**
     * Passes the state and code to each listener in turn. setState only calls this when the state
     * value actually changes.
     */
    private static void notifyStateChanged(int state, int statCode) {
        for (Callback c : sCallbacks) {
            c.mtcDelegateStateChanged(state, statCode);
        }
    }

    private static void log(String s) {
        MtcLog.log("MtcDelegate", s);
    }

    /**
     * Registered listeners in insertion order; changed only through the runnables posted by
     * registerCallback and unregisterCallback.
     */
    private static ArrayList<Callback> sCallbacks = new ArrayList<Callback>();

    /*
     * Do the initialize procedure, this must be called before any other
     * functions with only one time.
     *
     * @param applicationContext
     * @param  applicationName, represents the product, we use this as the data dir name.
     * @return YES or NO.
     */
    public static boolean init(final Context applicationContext, String applicationName) {
        // These fields are set before the state check, so a repeated init() call replaces the
        // stored context, name and label even though it then returns false.
        sApplicationContext = applicationContext;
        sApplicationName = applicationName;
        sApplicationLabel = sApplicationContext.getString(R.string.app_label);
        
        // Only STATE_NONE may go on. A second call (any state above zero) and an earlier failed
        // init (the negative error states) both return false, so an error state is never cleared
        // by retrying.
        if (sState > STATE_NONE)
            return false;

        if (sState < STATE_NONE)
            return false;

        // Both native libraries must load before any Mtc or Zmf call below; if either is missing,
        // the state becomes STATE_UNSATISFIED_LINK_ERROR and init stops.
        try {
            System.loadLibrary("zmf");
            System.loadLibrary("mtc");
        } catch (UnsatisfiedLinkError e) {
            sState = STATE_UNSATISFIED_LINK_ERROR;
            return false;
        }

        // A null data directory means no usable storage, which leaves STATE_STORAGE_REMOVED.
        String dataDir = MtcUtils.getDataDir(applicationContext);
        if (dataDir == null) {
            sState = STATE_STORAGE_REMOVED;
            return false;
        }

        // Root folder for this product's private data; the native client keeps its profiles in the
        // "profiles" folder under it (see getProfilesDir).
        String MTC_DATA_PATH = dataDir + "/" + applicationName;
        {
            final File file = new File(MTC_DATA_PATH);
            file.mkdirs();
        }
        // An empty .nomedia file stops Android media scanning from indexing this folder. Failing
        // to create it is only printed and does not stop init.
        File file = new File(MTC_DATA_PATH,".nomedia");
        try {
            file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String MTC_PROFILE_PATH = MTC_DATA_PATH + "/profiles";
        // getLogDir() creates and caches the log folder as a side effect; it needs
        // sApplicationContext and sApplicationName, which were set at the top of this method.
        String MTC_LOG_PATH = getLogDir();
        {
            final File f = new File(getDownloadDir());
            f.mkdirs();

            final File f1 = new File(getImageDir());
            f1.mkdirs();

            final File f2 = new File(getThumbDir());
            f2.mkdirs();

            final File f3 = new File(getAudioDir());
            f3.mkdirs();

            final File f4 = new File(getVideoDir());
            f4.mkdirs();

            final File f5 = new File(MtcUtils.getTempDir(applicationContext));
            f5.mkdirs();
        }

        // The log folder and context must be given to the native client before Mtc_CliInit below.
        MtcCliCfg.Mtc_CliCfgSetLogDir(MTC_LOG_PATH);
        MtcCliCfg.Mtc_CliCfgSetContext(applicationContext);
        ZmfAudio.initialize(applicationContext);
        // Failure of video setup is logged and skipped, so the client can still start without
        // video.
        try {
            ZmfVideo.initialize(applicationContext);
        } catch (Throwable e) {
            log("ZmfVideo.initialize failed, e: " + e);
        }

        // The timer is set up for this application name with wakeup turned off before the client
        // starts.
        ZpandTimer.init(applicationContext, applicationName);
        ZpandTimer.setWakeup(false);
        // Starts the native client with the profile folder. A non-ZOK result leaves STATE_UNKNOWN,
        // which blocks every later init() call.
        int ret = MtcCli.Mtc_CliInit(MTC_PROFILE_PATH, null);
        if (ret != MtcConstants.ZOK) {
            sState = STATE_UNKNOWN;
            // The failure is reported to the crash service only in non-debug builds.
            if (!MtcLog.DEBUG) {
                Exception exception = new Exception("Mtc_CliInit failed, the \"Version expired\" problem");
                CrashReport.postCatchedException(exception);
            }
            return false;
        }
        // The state is set directly, not through setState, so listeners are not told about
        // STATE_INIT here.
        sState = STATE_INIT;

        MtcNotify.init(applicationContext);
        MtcDiag.init();
        initCallbacks(applicationContext);
        // Registration is posted to sHandler, so the connectivity receiver is created on the
        // handler's thread and only once (null check).
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                if (sConnectivityChangeReceiver == null) {
                    sConnectivityChangeReceiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            // CONNECTIVITY_ACTION is a sticky broadcast, so registering delivers
                            // the current state at once. The first delivery is skipped; checkNet()
                            // and netChanged() handle the initial value.
                            if (!sNetInit) {
                                sNetInit = true;
                            } else {
                                // Any pending debounced change is dropped first, so a direct
                                // switch below also cancels an older delayed check.
                                if (sHandler.hasMessages(MESSAGE_NET_CHANGED)) {
                                    sHandler.removeMessages(MESSAGE_NET_CHANGED);
                                }
                                ConnectivityManager cm = (ConnectivityManager) sApplicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                                NetworkInfo ni = cm.getActiveNetworkInfo();
                                // The network is encoded as its type shifted left by 8: mobile
                                // (type 0) gives 0 and Wi-Fi (type 1) gives 256, which is what
                                // netIsCellular and isUnderWifi test.
                                if (ni != null && ni.isConnected()) {
                                    // Only a switch to a different connected network is applied at
                                    // once: the data link type, the traffic mode and the native
                                    // client are updated, any pending relogin is dropped and
                                    // listeners are told.
                                    int net = ni.getType() << 8;
                                    if (sNet != net) {
                                        int previousNet = sNet;
                                        sNet = net;
                                        MtcSts.Mtc_StsSetDataLink(netIsCellular());
                                        TrafficModeActivity.loadTrafficMode(context);
                                        cancelRelogin();
                                        log("netChange onReceive previousNet:" + previousNet + " sNet:" + sNet + " state:" + MtcDelegate.getState());
                                        MtcCli.Mtc_CliNetworkChanged(sNet);
                                        notifyNetChanged(getNet(), previousNet);
                                        return;
                                    }
                                }
                                // A lost connection, or a broadcast for the network already in
                                // use, is debounced. MESSAGE_NET_CHANGED fires netChanged() after
                                // 3000 ms unless another broadcast removes it first.
                                sHandler.sendEmptyMessageDelayed(MESSAGE_NET_CHANGED, 3000);
                            }
                        }
                    };
                    sApplicationContext.registerReceiver(sConnectivityChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                }
            }
        });

        // The provisioning database gets the cache folder as its temporary directory before the
        // logged-in user is looked up below.
        MtcProvDb.Mtc_ProvDbSetTempDir(MtcUtils.getCacheDir(applicationContext));
        // The remembered user is only accepted if its profile still exists in the native profile
        // store.
        String loginedProf = PreferenceManager.getDefaultSharedPreferences(applicationContext).getString(LOGINED_USER, null);
        if (loginedProf != null && MtcProf.Mtc_ProfExistUser(loginedProf)) {
            sLoginedUser = loginedProf;
        }
        // Fallback for a user stored in the provisioning database. The user is copied into
        // SharedPreferences through setLoginedUser, and the database entry is removed whether or
        // not the profile exists, so this path runs at most once.
        if (sLoginedUser == null) {
            MtcString prof = new MtcString();
            if (MtcProvDb.Mtc_ProvDbGetExtnParm(LOGINED_USER, prof) == MtcConstants.ZOK) {
                loginedProf = prof.getValue();
                if (MtcProf.Mtc_ProfExistUser(loginedProf)) {
                    setLoginedUser(loginedProf);
                }
                MtcProvDb.Mtc_ProvDbRmvExtnParm(LOGINED_USER);
            }
        }
        log("init:" + sLoginedUser);
        return true;
    }

    /**
     * Device id and app key must be applied before Mtc_CliStart. Any failure code is replaced by
     * LOGIN_FAIL_CLI_START (-8), so callers only see ZOK or -8.
     */
    private static int cliStart() {
        int ret;
        String deviceId = getDeviceId();
        MtcCli.Mtc_CliApplyDevId(deviceId);

        String appKey = EnvironmentActivity.EnvironmentFragment.getCurrentAppKey();
        MtcUeDb.Mtc_UeDbSetAppKey(appKey);

        // The native result is kept only when it is ZOK.
        ret = MtcCli.Mtc_CliStart();
        if (ret != MtcConstants.ZOK) {
            ret = MtcDelegate.LOGIN_FAIL_CLI_START;
        }

        return ret;
    }

    /**
     * Opens the native client for one account. Type 1 uses the account as given; any other type
     * prefixes it, so type 2 with account "abc" opens "2)abc".
     */
    public static void cliOpen(int type, String account) {
        String user;
        if (type == 1) {
            user = account;
        } else {
            user = type + ")" + account;
        }
		MtcCli.Mtc_CliOpen(user);

        // After opening, the profile is reset for the current app version, all client settings are
        // applied and the provision is saved; the moment catcher is then told that the user is
        // ready.
        Context context = JApplication.sContext;
        String version = MtcUtils.getAppVersion(context);
        JApplication.resetProf(version);
		MtcCliDb.Mtc_CliDbApplyAll();
        MtcProf.Mtc_ProfSaveProvision();

		MomentCatcher.getInstance().onUserInitialized();
    }

    /**
     * Starts a login with the given option. The outcome arrives later through the login receivers
     * registered in initCallbacks.
     */
    public static void login(final int iOption) {
        log("login:" + iOption);

        int ret = cliStart();
        if (ret == MtcConstants.ZOK) {
            ret = MtcCli.Mtc_CliLogin(iOption, getIP());
            if (ret != MtcConstants.ZOK) {
                ret = MtcDelegate.LOGIN_FAIL_LOGIN;
            }
        }
        // The failure is posted rather than reported inline, so that setState(STATE_LOGINING)
        // below does not overwrite it when the caller runs on the handler's thread. Listeners then
        // see LOGINING followed by LOGINFAILED.
        if (ret != MtcConstants.ZOK) {
            final int error = ret;
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    loginFailed(error);
                }
            });
        }
        setState(STATE_LOGINING, 0);
    }

    /**
     * Creates an account for this device with no auth code. Success and failure come back as the
     * create states, not the login states.
     */
    public static void loginWithAnonymous() {
        log("loginWithAnonymous");

        int ret = cliStart();
        if (ret == MtcConstants.ZOK) {
            // The device id from getDeviceId() is what identifies this account. A failure here is
            // mapped to LOGIN_FAIL_CREATE (-4).
            ret = MtcUe.Mtc_UeCreate(0, null, getDeviceId());
            if (ret != MtcConstants.ZOK) {
                ret = MtcDelegate.LOGIN_FAIL_CREATE;
            }
        }
        if (ret != MtcConstants.ZOK) {
            final int error = ret;
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    mtcUeCbCreateFailed(error);
                }
            });
        }
        setState(STATE_LOGINING, 0);
    }

    /**
     * A refresh is skipped when there is no connection (checkNet also updates sNet) or when the
     * current account's id type is the anonymous one.
     */
    public static void refresh() {
        if (checkNet() && !MtcDelegate.userAnonymous()) {
            MtcCli.Mtc_CliRefresh();
        }
    }

    /**
     * Active logout. Calls and conferences are ended before the native logout.
     */
    public static void logout() {
        log("logout");
        MtcCallDelegate.termAll();
        MtcConferenceDelegate.termAll();
        int ret = MtcCli.Mtc_CliLogout();
        // If the native logout call itself fails, a local active logout is posted, so the state
        // still returns to STATE_INIT and the stored user is cleared. On success the same happens
        // when the did-logout notification arrives.
        if (ret != MtcConstants.ZOK) {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    logouted(true, 0);
                }
            });
        }
        setState(STATE_LOGOUTING, 0);
    }

    /**
     * Asks the server to send an auth code to the stored phone number, by SMS or by another
     * channel.
     */
    public static void requestAuthCode(String pcBy) {
        String pcPhone = MtcUeDb.Mtc_UeDbGetPhone();
        log("requestAuthCode:pcBy:" + pcBy + " phone:" + pcPhone);
        final int retryCount;
        final String template;
        // An empty pcBy or "sms" selects SMS; every other value uses the call counter and a fixed
        // English template. The counters use post-increment, so the first request sends a retry
        // count of 0, the next 1, and so on, until a create or fetch success or resetRetryCount()
        // sets them back to 0.
        if (TextUtils.isEmpty(pcBy) || TextUtils.equals(pcBy, "sms")) {
            retryCount = sRequestSmsRetryCnt++;
            // "%s" is passed as the format argument, so the formatted message still contains a
            // literal %s where the code will be filled in.
            template = sApplicationContext.getString(R.string.Verification_code_received_description_format,
                    "%s", getApplicationLabel());
        } else {
            retryCount = sRequestCallRetryCnt++;
            template = "Your code is %s. Back to " + getApplicationLabel() + " and enter it to login.";
        }

        int ret = MtcUe.Mtc_UeRequestAuthCode(0, 0, 1, pcPhone, 2000, retryCount, pcBy, template);
        // Only a request that the native layer accepted is recorded in the rate-limit list; a
        // rejected request posts STATE_REQUESTFAILED with LOGIN_FAIL_REQUEST_AUTHCODE (-5).
        if (ret != MtcConstants.ZOK) {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    mtcUeCbRequestAuthCodeFailed(MtcDelegate.LOGIN_FAIL_REQUEST_AUTHCODE);
                }
            });
        } else {
            addRequestCount();
        }
        setState(STATE_REQUESTING, 0);
    }

    /**
     * Starts the client and asks whether an account exists. The result arrives through the query
     * receivers, which treat reasons 0 and 1 as success.
     */
    public static void queryAccount(final int type, final String accountId) {
        log("queryAccount:type:" + type + " accountId:" + accountId);
        // Each direct call starts a new retry series. retryQueryAccount restores its own count
        // after calling this.
        sRetryQueryAccountCount = 0;

        int ret = cliStart();
        if (ret == MtcConstants.ZOK) {
            // The native query is posted, so it runs after setState(STATE_QUERYING) below when
            // called on the handler's thread. An immediate query error becomes
            // LOGIN_FAIL_QUERY_ACCOUNT (-2).
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    int ret = MtcUe.Mtc_UeQueryAccount(0, type, accountId);
                    if (MtcConstants.ZOK != ret) {
                        mtcUeCbQueryAccountFailed(MtcDelegate.LOGIN_FAIL_QUERY_ACCOUNT);
                    }
                }
            });
        }
        // Only reached when cliStart failed, so the code passed on is LOGIN_FAIL_CLI_START (-8).
        if (ret != MtcConstants.ZOK) {
            final int error = ret;
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    mtcUeCbQueryAccountFailed(error);
                }
            });
        }
        setState(STATE_QUERYING, 0);
    }

    /**
     * Creates an account from an auth code plus password. An immediate native error posts
     * STATE_CREATEFAILED with -3; the server result comes through the create receivers.
     */
    public static void createWithAuthCode(String authCode, int type, String accountId, String password) {
        log("createWithAuthCode:authCode:" + authCode + " type:" + type + " accountId:" + accountId);
        int ret = MtcUe.Mtc_UeCreateWithAuthCode(0, authCode, type, accountId, password);
        if (ret != MtcConstants.ZOK) {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    mtcUeCbCreateFailed(MtcDelegate.LOGIN_FAIL_CREATE_WITH_AUTHCODE);
                }
            });
        }
        setState(STATE_CREATING, 0);
    }

    /**
     * Asks the server for the account password using an auth code. An immediate native error posts
     * STATE_FETCHFAILED with -6.
     */
    public static void fetchPassword(String authCode, int type, String accountId) {
        log("fetchPassword:authCode:" + authCode + " type:" + type + " accountId:" + accountId);
        int ret = MtcUe.Mtc_UeFetchPassword(0, authCode, type, accountId);
        if (ret != MtcConstants.ZOK) {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    mtcUeCbFetchFailed(MtcDelegate.LOGIN_FAIL_FETCH_PASSWORD);
                }
            });
        }
        setState(STATE_FETCHING, 0);
    }

    /**
     * Requests an auth code that is returned to this client; 1800 is passed as the last argument.
     * Success is reported as STATE_REQUESTOK, with the code available from getAuthCode().
     */
    public static void requestClientAuthCode(int iRequestType, int type, String accountId) {
        log("requestClientAuthCode:type:" + type + " accountId:" + accountId);

        int ret = MtcUe.Mtc_UeRequestClientAuthCode(iRequestType, 0, type, accountId, 1800);
        if (ret != MtcConstants.ZOK) {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    mtcUeCbRequestAuthCodeFailed(MtcDelegate.LOGIN_FAIL_REQUEST_AUTHCODE);
                }
            });
        }
        setState(STATE_REQUESTING, 0);
    }

    /**
     * Holds the code from the last client auth-code success. After an SMS or call request succeeds
     * it is null, because that receiver passes null.
     */
    public static String getAuthCode() {
        return sAuthCode;
    }

    /**
     * Links each native notification name to the matching state change. Every receiver is
     * registered once, guarded by a null check, with the local broadcast manager, so a repeated
     * call registers nothing new.
     */
    private static void initCallbacks(Context c) {
        // The native layer expects a slash-separated class name, e.g. com/zenrimex/mtc/MtcNotify,
        // with the callback method "notified".
        MtcCli.Mtc_CliSetJavaNotify(MtcNotify.class.getName().replace('.', '/'), "notified");
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(c);
        // Most receivers below read an "info" extra that holds a JSON object. If the extra is
        // missing, not an object or lacks the key, the exception is printed and the default code
        // set first is used.
        if (sMtcCliServerLoginOkReceiver == null) {
            sMtcCliServerLoginOkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    loginOk();
                }
            };
            broadcastManager.registerReceiver(sMtcCliServerLoginOkReceiver, new IntentFilter("MtcCliServerLoginOkNotification"));
        }
        if (sMtcCliServerLoginDidFailReceiver == null) {
            sMtcCliServerLoginDidFailReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Default when the failure notification carries no status code:
                    // LOGIN_CALLBACK_FAIL_LOGIN (-1001).
                    int dwStatusCode = MtcDelegate.LOGIN_CALLBACK_FAIL_LOGIN;
                    try {
                        String info = intent.getStringExtra("info");
                        dwStatusCode = ((JSONObject) new JSONTokener(info).nextValue()).getInt("MtcCliStatusCodeKey");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    loginFailed(dwStatusCode);
                }
            };
            broadcastManager.registerReceiver(sMtcCliServerLoginDidFailReceiver, new IntentFilter("MtcCliServerLoginDidFailNotification"));
        }

        if (sMtcCliServerDidLogoutReceiver == null) {
            sMtcCliServerDidLogoutReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    logouted(true, 0);
                }
            };
            broadcastManager.registerReceiver(sMtcCliServerDidLogoutReceiver, new IntentFilter("MtcCliServerDidLogoutNotification"));
        }
        if (sMtcCliServerLogoutedReceiver == null) {
            sMtcCliServerLogoutedReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    int dwStatusCode = MtcDelegate.LOGIN_CALLBACK_FAIL_LOGIN;
                    try {
                        String info = intent.getStringExtra("info");
                        dwStatusCode = ((JSONObject) new JSONTokener(info).nextValue()).getInt("MtcCliStatusCodeKey");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    logouted(false, dwStatusCode);
                }
            };
            broadcastManager.registerReceiver(sMtcCliServerLogoutedReceiver, new IntentFilter("MtcCliServerLogoutedNotification"));
        }
        if (sMtcUeRequestAuthCodeOkReceiver == null) {
            sMtcUeRequestAuthCodeOkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    mtcUeCbRequestAuthCodeOk(null);
                }
            };
            broadcastManager.registerReceiver(sMtcUeRequestAuthCodeOkReceiver, new IntentFilter("MtcUeRequestAuthCodeOkNotification"));
        }
        if (sMtcUeRequestAuthCodeDidFailReceiver == null) {
            sMtcUeRequestAuthCodeDidFailReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    int iUeReason = MtcDelegate.LOGIN_CALLBACK_FAIL_REQUEST_AUTHCODE;
                    try {
                        String info = intent.getStringExtra("info");
                        iUeReason = ((JSONObject) new JSONTokener(info).nextValue()).getInt("MtcUeReasonKey");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mtcUeCbRequestAuthCodeFailed(iUeReason);
                }
            };
            broadcastManager.registerReceiver(sMtcUeRequestAuthCodeDidFailReceiver, new IntentFilter("MtcUeRequestAuthCodeDidFailNotification"));
        }
        if (sMtcUeQueryAccountOkReceiver == null) {
            sMtcUeQueryAccountOkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A success notification with no readable reason is turned into a query
                    // failure with code -1006.
                    int iUeReason;
                    try {
                        String info = intent.getStringExtra("info");
                        iUeReason = ((JSONObject) new JSONTokener(info).nextValue()).getInt("MtcUeReasonKey");
                    } catch (Exception e) {
                        e.printStackTrace();
                        mtcUeCbQueryAccountFailed(MtcDelegate.LOGIN_CALLBACK_FAIL_QUERY_ACCOUNT_OK_NO_REASON);
                        return;
                    }
                    // only reasons 0 and 1 count as a successful query
                    if (iUeReason == 0
                            || iUeReason == 1) {
                        mtcUeCbQueryAccountOk(iUeReason);
                    } else {
                        mtcUeCbQueryAccountFailed(MtcDelegate.LOGIN_CALLBACK_FAIL_QUERY_ACCOUNT_OK_WRONG_REASON);
                    }
                }
            };
            broadcastManager.registerReceiver(sMtcUeQueryAccountOkReceiver, new IntentFilter("MtcUeQueryAccountOkNotification"));
        }
        if (sMtcUeQueryAccountDidFailReceiver == null) {
            sMtcUeQueryAccountDidFailReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The reason key is preferred, then the client status code key; if neither is
                    // present, -1002 is kept.
                    int iUeReason = LOGIN_CALLBACK_FAIL_QUERY_ACCOUNT;
                    try {
                        String info = intent.getStringExtra("info");
                        JSONObject json = (JSONObject) new JSONTokener(info).nextValue();
                        if (json.has("MtcUeReasonKey")) {
                            iUeReason = json.getInt("MtcUeReasonKey");
                        } else if (json.has("MtcCliStatusCodeKey")) {
                            iUeReason = json.getInt("MtcCliStatusCodeKey");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mtcUeCbQueryAccountFailed(iUeReason);
                }
            };
            broadcastManager.registerReceiver(sMtcUeQueryAccountDidFailReceiver, new IntentFilter("MtcUeQueryAccountDidFailNotification"));
        }
        if (sMtcUeCreateOkReceiver == null) {
            sMtcUeCreateOkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    mtcUeCbCreateOk();
                }
            };
            broadcastManager.registerReceiver(sMtcUeCreateOkReceiver, new IntentFilter("MtcUeCreateOkNotification"));
        }
        if (sMtcUeCreateDidFailReceiver == null) {
            sMtcUeCreateDidFailReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    int iUeReason = MtcDelegate.LOGIN_CALLBACK_FAIL_CREATE;
                    try {
                        String info = intent.getStringExtra("info");
                        iUeReason = ((JSONObject) new JSONTokener(info).nextValue()).getInt("MtcUeReasonKey");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mtcUeCbCreateFailed(iUeReason);
                }
            };
            broadcastManager.registerReceiver(sMtcUeCreateDidFailReceiver, new IntentFilter("MtcUeCreateDidFailNotification"));
        }
        if (sMtcUeFetchPasswordOkReceiver == null) {
            sMtcUeFetchPasswordOkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    mtcUeCbFetchOk();
                }
            };
            broadcastManager.registerReceiver(sMtcUeFetchPasswordOkReceiver, new IntentFilter("MtcUeFetchPasswordOkNotification"));
        }
        if (sMtcUeFetchPasswordDidFailReceiver == null) {
            sMtcUeFetchPasswordDidFailReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    int iUeReason = MtcDelegate.LOGIN_CALLBACK_FAIL_FETCH_PASSWORD;
                    try {
                        String info = intent.getStringExtra("info");
                        iUeReason = ((JSONObject) new JSONTokener(info).nextValue()).getInt("MtcUeReasonKey");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mtcUeCbFetchFailed(iUeReason);
                }
            };
            broadcastManager.registerReceiver(sMtcUeFetchPasswordDidFailReceiver, new IntentFilter("MtcUeFetchPasswordDidFailNotification"));
        }
        if (sMtcUeRequestClientAuthCodeOkReceiver == null) {
            sMtcUeRequestClientAuthCodeOkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A success notification without an auth code is reported as a request failure
                    // with LOGIN_FAIL_REQUEST_AUTHCODE (-5), not as success with a null code.
                    final String authCode;
                    try {
                        String info = intent.getStringExtra("info");
                        authCode = ((JSONObject) new JSONTokener(info).nextValue()).getString("MtcUeAuthCodeKey");
                    } catch (Exception e) {
                        e.printStackTrace();
                        mtcUeCbRequestAuthCodeFailed(LOGIN_FAIL_REQUEST_AUTHCODE);
                        return;
                    }
                    mtcUeCbRequestAuthCodeOk(authCode);
                }
            };
            broadcastManager.registerReceiver(sMtcUeRequestClientAuthCodeOkReceiver, new IntentFilter("MtcUeRequestClientAuthCodeOkNotification"));
        }
        if (sMtcUeRequestClientAuthCodeDidFailReceiver == null) {
            sMtcUeRequestClientAuthCodeDidFailReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    int iUeReason = MtcDelegate.LOGIN_CALLBACK_FAIL_REQUEST_AUTHCODE;
                    try {
                        String info = intent.getStringExtra("info");
                        iUeReason = ((JSONObject) new JSONTokener(info).nextValue()).getInt("MtcUeReasonKey");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mtcUeCbRequestAuthCodeFailed(iUeReason);
                }
            };
            broadcastManager.registerReceiver(sMtcUeRequestClientAuthCodeDidFailReceiver, new IntentFilter("MtcUeRequestClientAuthCodeDidFailNotification"));
        }
    }

    /**
     * Resetting the backoff to 0 makes the next startAutoRelogin() wait 2 s again. STATE_LOGINED
     * is set before syncPhoneNotVerified because that method only acts when isLogined() is true.
     */
    private static void loginOk() {
        log("loginOk");
        cancelRelogin();
        sReloginTimeoutMilliseconds = 0;
        setState(STATE_LOGINED, 0);
        syncPhoneNotVerified();
    }

    /**
     * Records a login failure. The two listed status codes are reported as STATE_LOGOUTED_SERVER
     * instead of STATE_LOGINFAILED, with the code passed on either way.
     */
    private static void loginFailed(int statCode) {
        log("loginFailed:" + statCode);
        int state = STATE_LOGINFAILED;
        // these status codes are treated as a logout by the server
        if (statCode == 57612
                || statCode == 57603) {
            state = STATE_LOGOUTED_SERVER;
        }
        setState(state, statCode);
    }

    /**
     * active is true for a logout asked for locally, or when the did-logout notification or a
     * failed logout call arrives; the state returns to STATE_INIT and the remembered user is
     * cleared. A passive logout keeps the user, so relogin() can log in again.
     */
    private static void logouted(boolean active, int statCode) {
        if (active) {
            log("logouted active");
            setState(STATE_INIT, 0);
            setLoginedUser(null);
        } else {
            log("logouted passive:" + statCode);
            int state = STATE_LOGOUTED;
            // these status codes are treated as a logout by the server
            if (statCode == 57612
                    || statCode == 57603) {
                state = STATE_LOGOUTED_SERVER;
            }
            setState(state, statCode);
        }
    }

    /**
     * Stores the auth code, null for SMS or call requests, and reports STATE_REQUESTOK.
     */
    private static void mtcUeCbRequestAuthCodeOk(String authCode) {
        log("mtcUeCbRequestAuthCodeOk");
        sAuthCode = authCode;
        setState(STATE_REQUESTOK, 0);
    }

    private static void mtcUeCbRequestAuthCodeFailed(int dwStatusCode) {
        log("mtcUeCbRequestAuthCodeFailed:" + dwStatusCode);
        setState(STATE_REQUESTFAILED, dwStatusCode);
    }

    private static void mtcUeCbQueryAccountOk(int iUeReason) {
        log("mtcUeCbQueryAccountOk:" + iUeReason);
        setState(STATE_QUERYOK, iUeReason);
    }

    private static void mtcUeCbQueryAccountFailed(int dwStatusCode) {
        log("mtcUeCbQueryAccountFailed:" + dwStatusCode);
        setState(STATE_QUERYFAILED, dwStatusCode);
    }

    /**
     * A created account ends the auth-code flow, so both request retry counters go back to 0.
     */
    private static void mtcUeCbCreateOk() {
        sRequestCallRetryCnt = 0;
        sRequestSmsRetryCnt = 0;
        setState(STATE_CREATEOK, 0);
    }

    private static void mtcUeCbCreateFailed(int dwStatusCode) {
        setState(STATE_CREATEFAILED, dwStatusCode);
    }

    /**
     * A fetched password also ends the auth-code flow, so both retry counters are reset here too.
     */
    private static void mtcUeCbFetchOk() {
        log("mtcUeCbFetchOk");
        sRequestCallRetryCnt = 0;
        sRequestSmsRetryCnt = 0;
        setState(STATE_FETCHOK, 0);
    }

    private static void mtcUeCbFetchFailed(int dwStatusCode) {
        log("mtcUeCbFetchFailed:" + dwStatusCode);
        setState(STATE_FETCHFAILED, dwStatusCode);
    }

    /**
     * The value is always stored in the profile database first; it is pushed to the server now if
     * logged in, otherwise by loginOk() after the next login.
     */
    public static void setPhoneNotVerified(String phoneNotVerified) {
        MtcProfDb.Mtc_ProfDbSetExtParm(PHONE_NOT_VERIFIED, phoneNotVerified);
        if (isLogined()) {
            syncPhoneNotVerified();
        }
    }

    private static void syncPhoneNotVerified() {
        if (isLogined()) {
            final String phoneNotVerified = MtcProfDb.Mtc_ProfDbGetExtParm(PHONE_NOT_VERIFIED);
            if (!TextUtils.isEmpty(phoneNotVerified)) {
                // A one-time listener is tied to the cookie passed to Mtc_UeSetProperty. The
                // stored value is cleared only on MtcUeSetPropertyOkNotification, so after a
                // failure it stays and is sent again on the next login.
                int cookie = MtcNotify.addCallback(new MtcNotify.Callback() {
                    @Override
                    public void mtcNotified(String name, int cookie, String info) {
                        if ("MtcUeSetPropertyOkNotification".equals(name)) {
                            MtcProfDb.Mtc_ProfDbSetExtParm(PHONE_NOT_VERIFIED, null);
                        }
                        // The listener removes itself after the first notification it receives,
                        // success or not.
                        MtcNotify.removeCallback(cookie, this);
                    }
                });
                MtcUe.Mtc_UeSetProperty(cookie, PHONE_NOT_VERIFIED, phoneNotVerified);
            }
        }
    }

    private static final int MESSAGE_NET_CHANGED = 0x8;
    private static final int MESSAGE_RELOGIN = 0xC;

    /**
     * Negative states are the errors that init() can leave behind; init() refuses to run again
     * from any of them.
     */
    public static final int STATE_NOT_SUPPORTED = -1;
    public static final int STATE_UNKNOWN = -2;
    public static final int STATE_STORAGE_REMOVED = -3;
    public static final int STATE_UNSATISFIED_LINK_ERROR = -4;

    /**
     * Zero to 0x13 are the normal states. Each request has an in-progress, OK and failed value,
     * set by the request methods and by the receivers.
     */
    public static final int STATE_NONE = 0x0;
    public static final int STATE_INIT = 0x1;
    public static final int STATE_QUERYING = 0x2;
    public static final int STATE_QUERYOK = 0x3;
    public static final int STATE_QUERYFAILED = 0x4;
    public static final int STATE_REQUESTING = 0x5;
    public static final int STATE_REQUESTOK = 0x6;
    public static final int STATE_REQUESTFAILED = 0x7;
    public static final int STATE_FETCHING = 0x8;
    public static final int STATE_FETCHOK = 0x9;
    public static final int STATE_FETCHFAILED = 0xA;
    public static final int STATE_CREATING = 0xB;
    public static final int STATE_CREATEOK = 0xC;
    public static final int STATE_CREATEFAILED = 0xD;
    public static final int STATE_LOGINING = 0xE;
    public static final int STATE_LOGINFAILED = 0xF;
    public static final int STATE_LOGINED = 0x10;
    public static final int STATE_LOGOUTING = 0x11;
    public static final int STATE_LOGOUTED = 0x12;
    public static final int STATE_LOGOUTED_SERVER = 0x13;

    /**
     * Current state; changed through setState, except in init(), which assigns it directly.
     */
    private static int sState = STATE_NONE;
    private static String sLoginedUser = null;
    private static String sAuthCode = null;
    public static String sApplicationName;
    private static String sApplicationLabel;
    static Context sApplicationContext;
    private static BroadcastReceiver sConnectivityChangeReceiver;
    private static BroadcastReceiver sMtcCliServerLoginOkReceiver;
    private static BroadcastReceiver sMtcCliServerLoginDidFailReceiver;
    private static BroadcastReceiver sMtcCliServerDidLogoutReceiver;
    private static BroadcastReceiver sMtcCliServerLogoutedReceiver;
    private static BroadcastReceiver sMtcUeRequestAuthCodeOkReceiver;
    private static BroadcastReceiver sMtcUeRequestAuthCodeDidFailReceiver;
    private static BroadcastReceiver sMtcUeQueryAccountOkReceiver;
    private static BroadcastReceiver sMtcUeQueryAccountDidFailReceiver;
    private static BroadcastReceiver sMtcUeCreateOkReceiver;
    private static BroadcastReceiver sMtcUeCreateDidFailReceiver;
    private static BroadcastReceiver sMtcUeFetchPasswordOkReceiver;
    private static BroadcastReceiver sMtcUeFetchPasswordDidFailReceiver;
    private static BroadcastReceiver sMtcUeRequestClientAuthCodeOkReceiver;
    private static BroadcastReceiver sMtcUeRequestClientAuthCodeDidFailReceiver;

    private static String sLogDir;

    public static int getState() {
        return sState;
    }

    /**
     * Listeners are called only when the value changes. Two results in a row with the same state
     * are reported once, so a second STATE_LOGINFAILED with a different statCode reaches no
     * listener; the statCode still appears in the log line.
     */
    public static void setState(int state, int statCode) {
        log("setState:" + state + " statCode:" + statCode + " sState:" + sState);
        if (sState != state) {
            sState = state;
            notifyStateChanged(state, statCode);
        }
    }

    public static boolean isLogined() {
        return sState == MtcDelegate.STATE_LOGINED;
    }

    public static String getLoginedUser() {
        return sLoginedUser;
    }

    /**
     * Keeps the user in memory and in SharedPreferences under LOGINED_USER; null removes the key,
     * so init() finds no user next time.
     */
    public static void setLoginedUser(String user) {
        log("setLoginedUser:" + user + " sLoginedUser:" + sLoginedUser);
        sLoginedUser = user;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(sApplicationContext);
        if (user == null) {
            sharedPreferences.edit().remove(LOGINED_USER).apply();
        } else {
            sharedPreferences.edit().putString(LOGINED_USER, user).apply();
        }
    }

    /**
     * True only when the stored id type is positive and a non-empty password is stored.
     */
    public static boolean userValid() {
        int iIdType = MtcUeDb.Mtc_UeDbGetIdType();
        if (iIdType <= 0) {
            return false;
        }
        String pcPassword = MtcUeDb.Mtc_UeDbGetPassword();
        return !TextUtils.isEmpty(pcPassword);
    }

    /**
     * Saves the current profile user under ANONYMOUS_USER when anonymous is true, otherwise
     * removes that key.
     */
    public static void setUserAnonymous(boolean anonymous) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(sApplicationContext);
        if (anonymous) {
            String pcUser = MtcProf.Mtc_ProfGetCurUser();
            sharedPreferences.edit().putString(ANONYMOUS_USER, pcUser).apply();
        } else {
            sharedPreferences.edit().remove(ANONYMOUS_USER).apply();
        }
    }

    /**
     * Checks the id type of the account currently stored in the native database, not the
     * SharedPreferences key written by setUserAnonymous.
     */
    public static boolean userAnonymous() {
        int iIdType = MtcUeDb.Mtc_UeDbGetIdType();
        return iIdType == 3;
    }

    /**
     * A number counts as anonymous if it equals "Anonymous" in any case, or if its id, after
     * unwrapping a type-3 URI to its bare id, starts with "_". For example, "_x1" gives true and
     * "x1" gives false.
     */
    public static boolean isAnonymous(String number) {
        if ("Anonymous".equalsIgnoreCase(number)) {
            return true;
        }
        if (MtcUser.Mtc_UserGetIdType(number) == 3) {
            number = MtcUser.Mtc_UserGetId(number);
        }
        return number != null && number.startsWith("_");
    }

    public static final int LOGIN_FAIL_LOGIN = -1; // 登录失败
    public static final int LOGIN_FAIL_QUERY_ACCOUNT = -2; // 查询账号失败
    public static final int LOGIN_FAIL_CREATE_WITH_AUTHCODE = -3; // 使用验证码创建账号失败
    public static final int LOGIN_FAIL_CREATE = -4; // 创建账号失败
    public static final int LOGIN_FAIL_REQUEST_AUTHCODE = -5; // 请求验证码失败
    public static final int LOGIN_FAIL_FETCH_PASSWORD = -6; // 获取密码失败
    public static final int LOGIN_FAIL_NET_UNAVAILABLE = -7; // 网络不可用
    public static final int LOGIN_FAIL_CLI_START = -8; // CliStart 失败

    public static final int LOGIN_CALLBACK_FAIL_LOGIN = -1001; // 服务器返回登录失败
    public static final int LOGIN_CALLBACK_FAIL_QUERY_ACCOUNT = -1002; // 服务器返回查询账号失败
    public static final int LOGIN_CALLBACK_FAIL_CREATE = -1003; // 服务器返回创建账号失败
    public static final int LOGIN_CALLBACK_FAIL_REQUEST_AUTHCODE = -1004; // 服务器返回请求验证码失败
    public static final int LOGIN_CALLBACK_FAIL_FETCH_PASSWORD = -1005; // 服务器返回获取密码失败
    public static final int LOGIN_CALLBACK_FAIL_QUERY_ACCOUNT_OK_NO_REASON = -1006; // mtcUeQueryAccountOk
    public static final int LOGIN_CALLBACK_FAIL_QUERY_ACCOUNT_OK_WRONG_REASON = -1007; // mtcUeQueryAccountOk

    /**
     * Codes from -1 to -1000 (the local failure codes) use the native last error text; other
     * codes, or an empty error text, give the number itself, so -1001 returns "-1001".
     */
    public static String getErrorReason(int statCode) {
        String reason = "";
        if (statCode < 0 && statCode > LOGIN_CALLBACK_FAIL_LOGIN) {
            reason = MtcUtil.Mtc_GetLastError();
        }
        if (TextUtils.isEmpty(reason)) reason = String.valueOf(statCode);
        return reason;
    }

    private static String getIP() {
        return "0.0.0.0";
    }

    /**
     * Created with Handler's no-argument constructor, so it uses the looper of the thread that
     * first loads this class. That thread must have a looper.
     */
    public static Handler sHandler = new MyHandler();

    /**
     * Runs the delayed network check and the timed relogin; all other message codes are ignored.
     */
    private static class MyHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
            case MESSAGE_NET_CHANGED:
                netChanged();
                break;
            case MESSAGE_RELOGIN:
                relogin();
                break;
            default:
                break;
            }
        }
    }

    /**
     * Length of the auth-code rate-limit window: 3,900,000 ms, which is 65 minutes.
     */
    private static final long LOCK_INTERVAL = 3900000L;

    /**
     * Doubling limit for the relogin delay. Doubling stops only after the delay reaches this
     * value, so the series 2, 4, 8, 16, 32, 64 and 128 s goes once more to 256 s and then stays
     * there.
     */
    private static final long RELOGIN_TIMEOUT_MAX_MILLISECONDS = 160000L;

    private static long sReloginTimeoutMilliseconds = 0;
    /**
     * -1 means no value yet, -2 means not connected, any other value is the network type shifted
     * left by 8.
     */
    private static int sNet = -1;

    /**
     * False until the first (sticky) connectivity broadcast has been skipped.
     */
    private static boolean sNetInit = false;

    private static boolean netChanging() {
        return sHandler.hasMessages(MESSAGE_NET_CHANGED);
    }

    /**
     * Logs in again only if no debounced network check is pending and the state is
     * STATE_LOGINFAILED or STATE_LOGOUTED. In every other case pending relogin messages are
     * removed instead.
     */
    private static void relogin() {
        log("relogin");
        if (!netChanging()) {
            switch (getState()) {
            case STATE_LOGINFAILED:
            case STATE_LOGOUTED:
                MtcDelegate.login(0);
                return;
            default:
                break;
            }
        }
        cancelRelogin();
    }

    /**
     * Schedules one relogin with exponential backoff: the first delay is 2 s after a reset
     * (loginOk sets it to 0), and it doubles on each call as traced at
     * RELOGIN_TIMEOUT_MAX_MILLISECONDS.
     */
    public static void startAutoRelogin() {
        if (sReloginTimeoutMilliseconds == 0) {
            sReloginTimeoutMilliseconds = 1000 * 2;
        } else if (sReloginTimeoutMilliseconds < RELOGIN_TIMEOUT_MAX_MILLISECONDS) {
            sReloginTimeoutMilliseconds = sReloginTimeoutMilliseconds * 2;
        }
        log("sReloginTimeoutMilliseconds:" + sReloginTimeoutMilliseconds);
        sHandler.sendEmptyMessageDelayed(MESSAGE_RELOGIN, sReloginTimeoutMilliseconds);
    }

    /**
     * Removes every pending relogin message but leaves the backoff delay as it is.
     */
    private static void cancelRelogin() {
        log("cancelRelogin:" + sReloginTimeoutMilliseconds);
        if (sHandler.hasMessages(MESSAGE_RELOGIN)) {
            sHandler.removeMessages(MESSAGE_RELOGIN);
        }
    }

    public static int getNet() {
        return sNet;
    }

    /**
     * Reads the current connection and updates sNet. When sNet changes to a connected value, the
     * data link type and traffic mode are updated. Returns true when connected.
     */
    public static boolean checkNet() {
        int net = -2;
        ConnectivityManager cm = (ConnectivityManager) sApplicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null && ni.isConnected()) {
            net = ni.getType() << 8;
        }
        if (sNet != net) {
            sNet = net;
            if (sNet != -2) {
                MtcSts.Mtc_StsSetDataLink(netIsCellular());
                TrafficModeActivity.loadTrafficMode(sApplicationContext);
            }
        }
        return net != -2;
    }

    /**
     * Only 0 (mobile type 0 shifted left by 8) falls in this range, so -1, -2 and Wi-Fi's 256 are
     * not cellular.
     */
    public static boolean netIsCellular() {
        return sNet >= 0 && sNet < 256;
    }

    /**
     * Refreshes sNet first, then checks for 256, which is Wi-Fi type 1 shifted left by 8.
     */
    public static boolean isUnderWifi() {
        checkNet();
        return sNet == 256;
    }

    /**
     * Runs 3 s after the last connectivity broadcast that did not switch networks directly.
     */
    private static void netChanged() {
        int previousNet = getNet();
        checkNet();
        log("netChanged previousNet:" + previousNet + " sNet:" + sNet + " state:" + getState());
        // The client and listeners are told when there is no connection, when the network differs
        // from before, or when not logged in; a logged-in session on the same network is left
        // alone.
        if (sNet == -2 || sNet != previousNet || getState() != STATE_LOGINED) {
            cancelRelogin();
            MtcCli.Mtc_CliNetworkChanged(sNet);
            notifyNetChanged(getNet(), previousNet);
        }
    }

    /**
     * Listeners get the new and previous sNet values, using the same encoding as sNet.
     */
    private static void notifyNetChanged(int net, int previousNet) {
        for (Callback c : sCallbacks) {
            c.mtcDelegateNetChanged(net, previousNet);
        }
    }

    /**
     * Number of query retries made in the current series; queryAccount resets it and
     * retryQueryAccount increases it.
     */
    private static int sRetryQueryAccountCount = 0;
    private static final int DEFAULT_RETRY_COUNT = 5;
    private static final int MAX_REQUEST_RETRY_COUNT = 5;
    public static int sRequestSmsRetryCnt = 0;
    public static int sRequestCallRetryCnt = 0;

    /**
     * Retries the account query with the stored id type and id, up to DEFAULT_RETRY_COUNT (5)
     * times. The sixth call resets the count and returns ZFAILED without querying, so the series
     * after that starts again at zero.
     */
    public static int retryQueryAccount() {
        int result;
        if (sRetryQueryAccountCount < DEFAULT_RETRY_COUNT) {
            int count = sRetryQueryAccountCount + 1;
            int nIdType = MtcUeDb.Mtc_UeDbGetIdType();
            String pcId = MtcUeDb.Mtc_UeDbGetId();
            MtcDelegate.queryAccount(nIdType, pcId);
            // queryAccount resets the counter, so store it afterwards
            sRetryQueryAccountCount = count;
            result = MtcConstants.ZOK;
        } else {
            sRetryQueryAccountCount = 0;
            result = MtcConstants.ZFAILED;
        }
        return result;
    }

    /**
     * Sets both auth-code retry counters back to 0, so the next request sends retry count 0.
     */
    public static void resetRetryCount() {
        sRequestSmsRetryCnt = 0;
        sRequestCallRetryCnt = 0;
    }

    /**
     * Appends the current time to the pruned list and writes it back as "t1;t2;...;", so stored
     * entries older than the window are dropped on every write.
     */
    private static void addRequestCount() {
        List<Long> cpTimeList = refreshRequestCount();
        cpTimeList.add(System.currentTimeMillis());
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(JApplication.sContext);
        StringBuilder buff = new StringBuilder();
        for (Long i : cpTimeList) {
            buff.append(i).append(";");
        }
        sp.edit().putString(KEY_REQUEST, buff.toString()).apply();
    }

    /**
     * Allows a new auth-code request while fewer than 5 accepted requests fall inside the last 65
     * minutes.
     */
    public static boolean allowRequest() {
        List<Long> cpTimeList = refreshRequestCount();
        return cpTimeList.size() < MAX_REQUEST_RETRY_COUNT;
    }

    /**
     * Minutes until the oldest request in the window expires, at least 1. For example, if the
     * oldest request was 20 minutes ago, (65 − 20) gives 45 minutes; an empty list gives 1.
     */
    public static int waitMinutes() {
        List<Long> cpTimeList = refreshRequestCount();
        int waitMinute = 1;
        if (cpTimeList.size() > 0) {
            Long earlest = cpTimeList.get(0);
            waitMinute = Math.max((int) ((LOCK_INTERVAL - (System.currentTimeMillis() - earlest)) / 1000 / 60), 1);
        }
        return waitMinute;
    }

    /**
     * Parses the stored timestamps and keeps only those not in the future and at most 65 minutes
     * old, sorted oldest first. An empty string splits into one empty element, which is skipped; a
     * non-numeric element throws NumberFormatException from Long.valueOf.
     */
    private static List<Long> refreshRequestCount() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(JApplication.sContext);

        String s= sp.getString(KEY_REQUEST, "");
        String[] cpTimeListArray = s.split(";");
        List<Long> cpTimeList = new ArrayList<>();
        Long now = System.currentTimeMillis();
        for (String timext : cpTimeListArray) {
            if (!TextUtils.isEmpty(timext)) {
                Long time = Long.valueOf(timext);
                if (time <= now && now - time <= LOCK_INTERVAL) {
                    cpTimeList.add(time);
                }
            }
        }
        Collections.sort(cpTimeList);
        return cpTimeList;
    }

    /**
     * Same path as the data folder created in init(), built again from the current context and
     * name.
     */
    public static String getDataDir() {
        String dataDir = MtcUtils.getDataDir(sApplicationContext);
        return dataDir + File.separatorChar + sApplicationName;
    }

    /**
     * Base for the image, thumb, audio and video folders, all created in init(). It sits under the
     * saved-data folder, not the private data folder.
     */
    public static String getDownloadDir() {
        String savedDir = MtcUtils.getSavedDir(sApplicationContext);
        return String.valueOf(savedDir + File.separator + sApplicationName) + "/" + "download";
    }

    public static String getThumbDir() {
        return getDownloadDir() + File.separator + "thumb";
    }

    public static String getImageDir() {
        return getDownloadDir() + File.separator + "image";
    }

    public static String getAudioDir() {
        return getDownloadDir() + File.separator + "audio";
    }

    public static String getVideoDir() {
        return getDownloadDir() + File.separator + "video";
    }

    /**
     * Computed once and cached. The saved-data location is tried first and accepted only if the
     * folder exists or can be created and its .nomedia file is writable or can be created.
     */
    static String getLogDir() {
        if (sLogDir == null) {
            String savedDir = MtcUtils.getSavedDir(sApplicationContext);
            sLogDir = savedDir + File.separator + sApplicationName + "/" + "log";
            final File logFolder = new File(sLogDir);
            if (!logFolder.exists() && !logFolder.mkdirs()) {
                sLogDir = null;
            } else {
                File file = new File(logFolder, ".nomedia");
                if (file.exists()) {
                    if (!file.canWrite()) {
                        sLogDir = null;
                    }
                } else {
                    try {
                        file.createNewFile();
                    } catch (Exception e) {
                        sLogDir = null;
                        e.printStackTrace();
                    }
                }
            }
            // Fallback to the private data folder. Its result is cached whether or not these
            // folder and file calls succeed.
            if (sLogDir == null) {
                sLogDir = MtcUtils.getDataDir(sApplicationContext) + File.separator + sApplicationName + "/" + "log";
                File f = new File(sLogDir);
                f.mkdirs();
                File file = new File(f,".nomedia");
                try {
                    file.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return sLogDir;
    }

    /**
     * Matches the profile path given to Mtc_CliInit in init().
     */
    private static String getProfilesDir() {
        return getDataDir() + "/profiles";
    }

    /**
     * Folder of the profile that the native layer reports as current.
     */
    public static String getCurUserProfileDir() {
        return getProfilesDir() + "/" + MtcProf.Mtc_ProfGetCurUser();
    }

    public static String getCrashDir() {
        return getLogDir() + "/" + "crash";
    }

    public static String getScreenshotDir() {
        return getLogDir() + "/" + "screenshot";
    }

    public static String getApplicationLabel() {
        return sApplicationLabel;
    }

    /**
     * The id is requested from the native client only when none is stored, then saved, so the same
     * id is reused afterwards. It needs the native library loaded, which init() does before
     * cliStart can run.
     */
    public static String getDeviceId() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(sApplicationContext);
        String deviceId = sharedPreferences.getString(DEVICE_ID, null);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = MtcCli.Mtc_CliGetDevId();
            sharedPreferences.edit().putString(DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }

}
