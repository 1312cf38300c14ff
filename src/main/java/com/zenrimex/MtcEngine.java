/*
 * Wraps a native conferencing client as a process-wide singleton. init loads the native library,
 * sets the log and profile directories and registers the static notified method as the native
 * callback; setupForLogin, then doLogin or ueCreate, and finally logout drive the session. Native
 * notifications and local broadcasts for a fixed list of action names are both forwarded to the
 * single listener held in mMtcNotifyListener. A static Handler arms five-second timers after login
 * and logout requests, and the completion methods cancel them; if one fires, a substitute failure
 * or logout notification is sent instead. After login, a self-rescheduling task downloads MDM data
 * about once a day and records the time in the profile database.
 */
package com.zenrimex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.zenrimex.utils.StringUtils;
import com.cyvabex.cloud.avatar.ZpandTimer;
import com.cyvabex.cloud.lemon.MtcCli;
import com.cyvabex.cloud.lemon.MtcCliCfg;
import com.cyvabex.cloud.lemon.MtcCliCfgConstants;
import com.cyvabex.cloud.lemon.MtcCliConstants;
import com.cyvabex.cloud.lemon.MtcCliDb;
import com.cyvabex.cloud.lemon.MtcConstants;
import com.cyvabex.cloud.lemon.MtcMdm;
import com.cyvabex.cloud.lemon.MtcProf;
import com.cyvabex.cloud.lemon.MtcProfDb;
import com.cyvabex.cloud.lemon.MtcUe;
import com.cyvabex.cloud.lemon.MtcUeConstants;
import com.cyvabex.cloud.lemon.MtcUeDb;
import com.cyvabex.cloud.lemon.MtcUserConstants;
import com.cyvabex.cloud.lemon.MtcUtil;
import com.cyvabex.cloud.lemon.MtcVer;
import com.cyvabex.cloud.zmf.ZmfAudio;
import com.cyvabex.cloud.zmf.ZmfVideo;

import java.io.File;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 引擎操作类，操作类
 */
class MtcEngine implements MtcConstants, MtcCliConstants, MtcUserConstants, MtcCliCfgConstants, MtcUeConstants {

    /**
     * Returns the single instance, which is created when MtcObjectHolder is first loaded; class
     * initialization makes that creation happen exactly once, even across threads.
     */
    static MtcEngine getInstance() {
        return MtcObjectHolder.INSTANCE;
    }

    /**
     * 初始化
     *
     * @param appKey appKey
     * @return 1 成功
     * -1 cpu不支持
     * -2 初始化错误
     * -3 没给定Log目录
     * -4 加载库失败
     * -5 缺少相应模块文件
     */
    int init(Context context, String appKey, MtcNotifyListener mtcNotifyListener) {
        // The key is stored before any check, so it is kept even when init returns an error;
        // setupForLogin later writes it into the UE database.
        mAppKey = appKey;
        int ret = 0;
        if (isSupport()) {
            try {
                //获取Mtc库文件目录
                String filesDir =  context.getApplicationInfo().nativeLibraryDir;
                // System.mapLibraryName turns "mtc" into the platform file name, for example
                // "libmtc.so" on Android. The file is checked in nativeLibraryDir before loading,
                // so an absent or unreadable file gives -5 instead of a link error.
                String fileName = System.mapLibraryName("mtc");
                File testFile = new File(filesDir, fileName);
                if (!testFile.exists() || !testFile.isFile() || !testFile.canRead()) {
                    return -5;
                } else {
                    // Loading can still fail with UnsatisfiedLinkError, for example on a corrupt
                    // file, which is caught below and reported as -4.
                    System.loadLibrary("mtc");
                }
            } catch (UnsatisfiedLinkError e) {
                return -4;
            }
            // Audio and video are initialized before any client configuration, and this happens
            // even when a later step returns -3 or -2.
            ZmfAudio.initialize(context);
            ZmfVideo.initialize(context);
            String pkn = context.getPackageName();
            MtcCliCfg.Mtc_CliCfgSetLogLevel(3);
            MtcCliCfg.Mtc_CliCfgSetAppVer(getAppVersion(context));
            String logDir = getLogDir(context);
            // getLogDir returns null when it cannot create the directory; the client is then never
            // initialized and init returns -3.
            if (StringUtils.isEmpty(logDir)) {
                ret = -3;
            } else {
                MtcCliCfg.Mtc_CliCfgSetLogDir(logDir);
                MtcCliCfg.Mtc_CliCfgSetContext(context);
                ZpandTimer.init(context, pkn);
                // getProfileDir returns null when it cannot create the directory, and that value
                // is passed on unchanged.
                if (MtcCli.Mtc_CliInit(getProfileDir(context), null) != ZOK) {
                    ret = -2;
                } else {
                    // Native code calls back the static method "notified" on this class using the
                    // slash-separated name, "com/zenrimex/MtcEngine". Renaming the class or that
                    // method stops all callbacks.
                    MtcCli.Mtc_CliSetJavaNotify(MtcEngine.class.getName().replace('.', '/'), "notified");
                    // The listener is stored only on this success path, so any failed init leaves
                    // the previous listener in place.
                    mMtcNotifyListener = mtcNotifyListener;
                    ret = 1;
                }
            }
        } else {
            ret = -1;
        }
        return ret;
    }

    /**
     * 不包含初始化操作
     * 初始化Listener，界面创建后地用
     *
     * @return 0 未初始化
     */
    int init(Context context, MtcNotifyListener mtcNotifyListener) {
        // Re-attaches a listener to a client that is already running. With a client state of -3 it
        // returns 0 and registers nothing. Otherwise it stores the listener, registers the local
        // broadcast receiver, and returns 2 when the state is 2 and 1 for any other state; for
        // example, state 0 gives 1.
        int ret = 2;
        int cliState = MtcCli.Mtc_CliGetState();
        if (cliState == -3) {
            ret = 0;
        } else {
            mMtcNotifyListener = mtcNotifyListener;
            // Registration must be paired with destroy(Context), which unregisters the same
            // mBroadcastReceiver.
            registerFilter(context);
            if (cliState != 2) {
                ret = 1;
            }
        }
        return ret;
    }

    /**
     * 销毁
     */
    void destroy() {
        // Tears down the whole native client and clears the native callback, but leaves the
        // broadcast receiver registered; that is removed only by destroy(Context).
        MtcCli.Mtc_CliDestroy();
        ZpandTimer.destroy();
        MtcCliCfg.Mtc_CliCfgSetContext(null);
        MtcCli.Mtc_CliSetJavaNotify(null, null);
        mMtcNotifyListener = null;
    }

    /**
     * 销毁
     */
    void destroy(Context context) {
        // Detaches only the receiver and the listener, leaving the native client running so that
        // init(Context, listener) can attach again later.
        unregisterFilter(context);
        mMtcNotifyListener = null;
    }

    /**
     * 完成登录之前的配置，之前必须完成初始化
     *
     * @param userId   用户名
     * @param password 密码
     * @return ZOK     成功
     * ZFAILED 失败
     */
    int setupForLogin(String userId, String password, String network) {
        // Empty credentials throw an exception instead of returning ZFAILED, so callers must check
        // them first.
        if (StringUtils.isEmpty(userId) || StringUtils.isEmpty(password)) {
            throw new RuntimeException("userId and password can not be empty!");
        }

        // The user is opened and the UE database values are set, applied and saved to the
        // provision profile, all before Mtc_CliStart is called.
        MtcCli.Mtc_CliOpen(userId);
        MtcUeDb.Mtc_UeDbSetUserName(userId);
        MtcUeDb.Mtc_UeDbSetNetwork(network);
        MtcUeDb.Mtc_UeDbSetAppKey(mAppKey);
        MtcUeDb.Mtc_UeDbSetPassword(password);
        // The value 3 matches the type that ParticipantManager passes to Mtc_UserFormUri.
        MtcUeDb.Mtc_UeDbSetIdType(3);
        MtcCliDb.Mtc_CliDbApplyAll();
        MtcProf.Mtc_ProfSaveProvision();

        int ret = MtcCli.Mtc_CliStart();
        if (ret != ZOK) {
            return ZFAILED;
        }

        // Device information is sent only after a successful start.
        MtcCli.Mtc_CliSetDevInfo("DeviceInfo.terminal_sw_version", Build.VERSION.RELEASE);
        MtcCli.Mtc_CliSetDevInfo("DeviceInfo.terminal_model", Build.MODEL);
        MtcCli.Mtc_CliSetDevInfo("DeviceInfo.terminal_vendor", Build.MANUFACTURER);
        MtcCli.Mtc_CliSetDevInfo("DeviceInfo.client_version", MtcVer.Mtc_GetLemonVersion());
        MtcCli.Mtc_CliSetDevInfo("DeviceInfo.lang", Locale.getDefault().toString());
        return ZOK;
    }

    /**
     * 登录，必须在设置之后调用
     *
     * @return ZOK 成功，其它失败
     */
    int doLogin() {
        // Removing the pending message first keeps at most one login timer. On ZOK, a
        // MSG_LOGIN_FAILED message carrying this engine is posted five seconds ahead. Unless
        // loginOk, loginDidFail or ueCreate removes it in time, the handler reports a login
        // failure with status 57605.
        sHandler.removeMessages(MSG_LOGIN_FAILED);
        int ret = MtcCli.Mtc_CliLogin(1, "0.0.0.0");
        if (ret == ZOK) {
            Message msg = sHandler.obtainMessage(MSG_LOGIN_FAILED, 0, 0, this);
            sHandler.sendMessageDelayed(msg, 1000 * 5);
        }
        return ret;
    }

    /**
     * 注销
     *
     * @return ZOK success, otherwise fail
     */
    int logout() {
        int ret = MtcCli.Mtc_CliLogout();
        if (ret == ZOK) {
            // If logoutOkOrKicked does not cancel this within five seconds, the listener receives
            // MtcCliServerDidLogoutNotification with empty info.
            Message msg = sHandler.obtainMessage(MSG_LOGOUT_TIMEOUT, 0, 0, this);
            sHandler.sendMessageDelayed(msg, 1000 * 5);
        }
        return ret;
    }

    int getCliState() {
        return MtcCli.Mtc_CliGetState();
    }

    void loginOk() {
        // Stops the login timer, then schedules the daily MDM download from the stored time of the
        // last one. For example, if the last download was 10 hours ago, nothing is downloaded now
        // and sRunnable is posted 14 hours later. If no time is stored or more than 24 hours have
        // passed, it downloads at once; only on ZOK does it store the time and schedule the next
        // run 24 hours ahead.
        sHandler.removeMessages(MSG_LOGIN_FAILED);
        final long currentTime = System.currentTimeMillis();
        String lastDownload = MtcProfDb.Mtc_ProfDbGetExtParm(MDM_LAST_DOWNLOAD);
        if (lastDownload == null) {
            int ret = MtcMdm.Mtc_MdmDownloadMmp();
            if (ret == ZOK) {
                MtcProfDb.Mtc_ProfDbSetExtParm(MDM_LAST_DOWNLOAD, String.valueOf(currentTime));
                sHandler.postDelayed(sRunnable, MDM_CHECK_TIME_INTERVAL);
            }
        } else {
            // The stored value is parsed as epoch milliseconds, so it must be the decimal string
            // written by this class or sRunnable.
            long lastDownloadTime = Long.parseLong(lastDownload);
            long delayTime = currentTime - lastDownloadTime;
            if (delayTime > MDM_CHECK_TIME_INTERVAL) {
                int ret = MtcMdm.Mtc_MdmDownloadMmp();
                if (ret == ZOK) {
                    MtcProfDb.Mtc_ProfDbSetExtParm(MDM_LAST_DOWNLOAD, String.valueOf(currentTime));
                    sHandler.postDelayed(sRunnable, MDM_CHECK_TIME_INTERVAL);
                }
            } else {
                sHandler.postDelayed(sRunnable, MDM_CHECK_TIME_INTERVAL - delayTime);
            }
        }
    }

    /**
     * 1000*60*60*24 = 86,400,000 milliseconds, which fits in an int.
     */
    private static final int MDM_CHECK_TIME_INTERVAL = 1000*60*60*24;//24 hours
    private static final String MDM_LAST_DOWNLOAD = "mdm_last_download";
    /**
     * One static task shared by every caller. It reschedules itself only after a download returns
     * ZOK, so a failed download ends the chain until the next loginOk. Exceptions are caught so
     * that they do not escape into the Handler.
     */
    private static Runnable sRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                int ret = MtcMdm.Mtc_MdmDownloadMmp();
                if (ret == ZOK) {
                    MtcProfDb.Mtc_ProfDbSetExtParm(MDM_LAST_DOWNLOAD, String.valueOf(System.currentTimeMillis()));
                    sHandler.postDelayed(this, MDM_CHECK_TIME_INTERVAL);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    void logoutOkOrKicked() {
        // Stop and Close are posted instead of run inline, so they run on the handler's thread
        // after this call returns. The pending daily download is also cancelled here.
        sHandler.removeMessages(MSG_LOGOUT_TIMEOUT);
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                MtcCli.Mtc_CliStop();
                MtcCli.Mtc_CliClose();
            }
        });
        sHandler.removeCallbacks(sRunnable);
    }

    void loginDidFail() {
        // Unlike logoutOkOrKicked, this stops and closes the client synchronously on the calling
        // thread.
        sHandler.removeMessages(MSG_LOGIN_FAILED);
        MtcCli.Mtc_CliStop();
        MtcCli.Mtc_CliClose();
    }


    /**
     * 校验Ue
     *
     * @return ZOK success, otherwise fail
     */
    int ueCreate() {
        // Restarts the client with Mtc_CliStop then Mtc_CliStart before creating the UE from the
        // user name and password stored by setupForLogin. On ZOK it arms the same five-second
        // login-failure timer that doLogin uses.
        sHandler.removeMessages(MSG_LOGIN_FAILED);
        MtcCli.Mtc_CliStop();
        MtcCli.Mtc_CliStart();
        int ret = MtcUe.Mtc_UeCreate(0, MtcUeDb.Mtc_UeDbGetUserName(), MtcUeDb.Mtc_UeDbGetPassword());
        if (ret == ZOK) {
            Message msg = sHandler.obtainMessage(MSG_LOGIN_FAILED, 0, 0, this);
            sHandler.sendMessageDelayed(msg, 1000 * 5);
        }
        return ret;
    }

    String getUserId() {
        return MtcUeDb.Mtc_UeDbGetId();
    }

    String getUserUri() {
        return MtcUe.Mtc_UeGetUri();
    }

    String getDevId() {
        return MtcCli.Mtc_CliGetDevId();
    }

    /**
     * Notify network change
     *
     * @param net network type
     */
    void netChanged(int net) {
        // The network type is passed through unchanged to the native client.
        MtcCli.Mtc_CliNetworkChanged(net);
    }

    void logInfo(String type, String info) {
        MtcUtil.Mtc_AnyLogInfoStr(type, info);
    }

    void logDebug(String type, String info) {
        MtcUtil.Mtc_AnyLogDbgStr(type, info);
    }

    void logError(String type, String info) {
        MtcUtil.Mtc_AnyLogErrStr(type, info);
    }

    /**
     * sendBroadcastSync runs every matching local receiver, including this engine's own, before it
     * returns. The info is sent under "extra_info" and the cookie under "extra_cookie".
     */
    void sendBroadcast(Context context, String act, int cookie, String info) {
        Intent intent = new Intent(act);
        intent.putExtra("extra_info", info);
        intent.putExtra("extra_cookie", cookie);
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
    }

    /**
     * From API 21 on, any entry of SUPPORTED_ABIS may match; earlier versions check CPU_ABI and
     * CPU_ABI2. Only an exact "armeabi-v7a" entry counts as supported.
     */
    private boolean isSupport() {
        boolean ret = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String[] supportAbi = Build.SUPPORTED_ABIS;
            for (String s : supportAbi) {
                if (s.equals("armeabi-v7a")) {
                    ret = true;
                    break;
                }
            }
        } else {
            if (Build.CPU_ABI.equals("armeabi-v7a")
                    || (Build.CPU_ABI2.equals("armeabi-v7a"))) {
                ret = true;
            }
        }
        return ret;
    }

    private void loginDidFailAfterWait(){
        // Builds the info string {"MtcCliStatusCodeKey":57605} and sends it with cookie 0. The
        // field is read once into a local so that the null check and the call see the same
        // listener.
        JSONObject json = new JSONObject();
        try {
            json.put("MtcCliStatusCodeKey", 57605);
            MtcNotifyListener listener = mMtcNotifyListener;
            if (listener != null) {
                listener.mtcNotified("MtcCliServerLoginDidFailNotification", 0, json.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void logoutDidTimeout(){
        // Reports a logout that timed out as if the server had confirmed it, with cookie 0 and
        // empty info.
        MtcNotifyListener listener = mMtcNotifyListener;
        if (listener != null) {
            listener.mtcNotified("MtcCliServerDidLogoutNotification", 0, "");
        }
    }


    private String mAppKey;

    private static final int MSG_LOGIN_FAILED = 100;
    private static final int MSG_LOGOUT_TIMEOUT = 101;
    /**
     * Handler(Callback) binds to the looper of the thread that initializes this class. Each
     * message carries its MtcEngine in obj. Returning false also lets the Handler's own
     * handleMessage run.
     */
    private static Handler sHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOGIN_FAILED:
                    ((MtcEngine) msg.obj).loginDidFailAfterWait();
                    break;
                case MSG_LOGOUT_TIMEOUT:
                    ((MtcEngine) msg.obj).logoutDidTimeout();
                    break;
            }
            return false;
        }
    });

    /**
     * Receives the notification name, an integer cookie and an info string, whether it comes from
     * native code, the timeout handler or a local broadcast.
     */
    interface MtcNotifyListener {

        void mtcNotified(String notification, int cookie, String info);

    }

    private MtcNotifyListener mMtcNotifyListener;

    // Called from native code by name
    private static int notified(String notification, int cookie, String info) {
        // Always returns 0 to the native caller, whether or not a listener is attached.
        MtcNotifyListener listener = getInstance().mMtcNotifyListener;
        if (listener != null) {
            listener.mtcNotified(notification, cookie, info);
        }
        return 0;
    }

    /**
     * Forwards the intent's action, its "extra_cookie" value (0 when absent) and its "info" string
     * extra to the listener.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != mMtcNotifyListener) {
                mMtcNotifyListener.mtcNotified(intent.getAction(), intent.getIntExtra("extra_cookie", 0), intent.getStringExtra("info"));
            }
        }
    };

    private static final class MtcObjectHolder {
        private static final MtcEngine INSTANCE = new MtcEngine();
    }

    /**
     * Reports versionCode, not versionName, as a string: versionCode 12 gives "12". If the package
     * lookup fails, an empty string is returned.
     */
    private static String getAppVersion(Context context) {
        String versionName = null;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = String.valueOf(pi.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (versionName == null) {
            versionName = "";
        }
        return versionName;
    }

    /**
     * Prefers app-specific external storage and falls back to internal files. For example,
     * "<external>/mtc/profiles" is created if missing, and null is returned when mkdirs fails.
     */
    private static String getProfileDir(Context context) {
        String ret;
        File dir = context.getExternalFilesDir(null);
        if (dir != null) {
            ret = dir.getAbsolutePath();
        } else {
            ret = context.getFilesDir().getAbsolutePath();
        }
        ret += "/mtc/profiles";
        dir = new File(ret);
        if (!dir.exists()) {
            boolean b = dir.mkdirs();
            if (!b) {
                ret = null;
            }
        }
        return ret;
    }

    /**
     * Same pattern as getProfileDir but uses the cache directories and keeps a trailing slash, for
     * example "<cache>/mtc/log/".
     */
    private static String getLogDir(Context context) {
        String ret;
        File dir = context.getExternalCacheDir();
        if (dir != null) {
            ret = dir.getAbsolutePath();
        } else {
            ret = context.getCacheDir().getAbsolutePath();
        }
        ret += "/mtc/log/";
        dir = new File(ret);
        if (!dir.exists()) {
            boolean b = dir.mkdirs();
            if (!b) {
                ret = null;
            }
        }
        return ret;
    }


    /**
     * Only these action names reach mBroadcastReceiver, and only through LocalBroadcastManager
     * within this process; each string must match the sender's action exactly.
     */
    private void registerFilter(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MtcCliLocalLoginOkNotification");
        intentFilter.addAction("MtcCliServerLoginOkNotification");
        intentFilter.addAction("MtcCliServerDidLogoutNotification");
        intentFilter.addAction("MtcCliServerLogoutedNotification");
        intentFilter.addAction("MtcCliServerLoginDidFailNotification");
        intentFilter.addAction("MtcCliReconnectOkNotification");
        intentFilter.addAction("MtcCliReconnectingNotification");

        intentFilter.addAction("MtcConfJoinOkNotification");
        intentFilter.addAction("MtcConfJoinDidFailNotification");
        intentFilter.addAction("MtcConfJoinedNotification");
        intentFilter.addAction("MtcConfLeavedNotification");
        intentFilter.addAction("MtcConfErrorNotification");
        intentFilter.addAction("MtcConfDidLeaveNotification");
        intentFilter.addAction("MtcConfVolumeChangedNotification");
        intentFilter.addAction("MtcConfPropertyChangedNotfication");
        intentFilter.addAction("MtcConfParticipantChangedNotification");
        intentFilter.addAction("MtcConfDataReceivedNotification");
        intentFilter.addAction("MtcConfBypassDataReceivedNotification");
        LocalBroadcastManager.getInstance(context).registerReceiver(mBroadcastReceiver, intentFilter);
    }

    private void unregisterFilter(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mBroadcastReceiver);
    }

}
