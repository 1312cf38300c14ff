/*
 * Packages diagnostic archives and commits them through MtcAcv, each described by a JSON request
 * with the archive name, device id, memo and a single directory to include. Calls with a nonzero
 * cookie commit at once. Calls with cookie 0, including every notification routed in by init, are
 * merged and committed once, three seconds after the last of them. Translation archives get their
 * own name suffix and a data subdirectory; other archives include the log directory.
 */
package com.cyvabex.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenrimex.cyvabex.JApplication;
import com.zenrimex.mtc.MtcNotify;
import com.cyvabex.cloud.lemon.Mtc;
import com.cyvabex.cloud.lemon.MtcAcv;
import com.cyvabex.cloud.lemon.MtcDiagConstants;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class MtcDiag implements MtcDiagConstants {

    /**
     * Created lazily on the main looper and then reused; it carries the delayed message that
     * flushes sMemo.
     */
    private static Handler sHandler;
    /**
     * Memo text gathered from cookie-0 calls since the last flush; null when nothing is pending.
     */
    private static String sMemo;

    private static final int MSG_FEEDBACK = 1;
    private static final String DIRECTORY_TRANSLATE = "translate";

    private static String sTranslateDir = null;


    public static void init() {
        MtcNotify.setDiagCallback(new MtcNotify.Callback() {

            @Override
            public void mtcNotified(String name, int cookie, String param) {
                // Sent as cookie 0 so that a burst of notifications is batched into one archive.
                feedback(0, param);
            }
        });
    }

    public static void destroy() {
        MtcNotify.setDiagCallback(null);
    }

    public static int feedback(int cookie, String memo) {
        if (cookie != 0) {
            return feedbackNow(cookie, memo);
        } else {
            if (sHandler == null) {
                sHandler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == MSG_FEEDBACK) {
                            feedbackNow(0, sMemo);
                            sMemo = null;
                        }
                    }
                };

            }
            // Memos are joined with no separator: feedback(0, "a") then feedback(0, "b") within
            // three seconds gives one commit with memo "ab".
            if (sMemo != null) {
                sMemo += memo;
            } else {
                sMemo = memo;
            }
            // Removing the pending message before re-sending restarts the three-second wait on
            // each call, so a steady stream of calls keeps postponing the commit. The return of
            // ZOK does not reflect the later commit result.
            sHandler.removeMessages(MSG_FEEDBACK);
            sHandler.sendEmptyMessageDelayed(MSG_FEEDBACK, 3000);

            return Mtc.ZOK;
        }

    }

    public static int feedbackTranslation(int cookie, String memo) {
        String acvName = getAcvName(cookie != 0, true);
        return feedbackNow(cookie, memo, acvName, getTranslateDir());
    }


    public static int feedbackNow(int cookie, String memo) {
        String acvName = getAcvName(cookie != 0, false);
        return feedbackNow(cookie, memo, acvName, MtcDelegate.getLogDir());
    }

    public static int feedbackNow(int cookie, String memo, String acvName, String acvDir) {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("ArchiveName", acvName);
            jObject.put("DeviceId", MtcDelegate.getDeviceId());
            jObject.put("Memo", memo);
            JSONArray array = new JSONArray();
            array.put(acvDir);
            jObject.put("Paths", array);
        } catch (Exception e) {
            e.printStackTrace();
            return Mtc.ZFAILED;
        }
        // Returns ZFAILED if building the JSON throws; otherwise returns whatever the commit call
        // returns.
        return MtcAcv.Mtc_AcvCommitJ(cookie, jObject.toString());
    }

    private static String getAcvName(boolean manual, boolean translate) {
        String app = MtcDelegate.sApplicationName;
        String version = MtcUtils.getAppVersion(MtcDelegate.sApplicationContext);
        // US locale keeps the digits ASCII; with app "App" and version "1.0", an automatic archive
        // is named App_1.0_<time>_a.tgz.
        String time = new SimpleDateFormat("yyyyMMdd_HHmm", Locale.US).format(new Date());
        // The translate form always carries the manual marker, whatever the manual flag says, and
        // adds the current locale before the extension.
        if (translate) {
            String locale = LanguageUtil.getCurrentLocale(JApplication.sContext).toString();
            return app + "_" + version + "_" + time + "_a_manual__trans__" + locale + ".tgz";
        } else {
            return manual ? app + "_" + version + "_" + time + "_a_manual.tgz" :
                    app + "_" + version + "_" + time + "_a.tgz";
        }
    }


    private static String getTranslateDir() {
        // The path is computed once and cached, but the directory is recreated on any call that
        // finds it missing.
        if (sTranslateDir == null) {
            sTranslateDir = MtcDelegate.getDataDir() + File.separator + DIRECTORY_TRANSLATE;
        }
        File tempDir = new File(sTranslateDir);
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        return sTranslateDir;
    }


}
