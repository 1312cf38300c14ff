/*
 * Imports call logs from a legacy database into CallLogManager once, and records completion as a
 * flag in the profile database. tryImport starts an import only when none is in progress and the
 * flag is still empty. When query finds logs, it does not finish the import itself; completion
 * arrives through markAsImported, which posts onImportDone(true) to the main looper. The shared
 * sQuerying guard is cleared by onImportDone and onLogout.
 */
package com.zenrimex.cyvabex.calllog;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.zenrimex.cyvabex.model.LegacyMtcDbReader;
import com.zenrimex.model.CallLog;
import com.cyvabex.cloud.lemon.MtcProf;
import com.cyvabex.cloud.lemon.MtcProfDb;

import java.util.ArrayList;

public class CallLogImport {
    private static final String KEY_SDK_CALL_LOG_IMPORTED = "SDK_CALL_LOG_IMPORTED";
    /**
     * This guards against starting a second import while one is still running.
     */
    private static boolean sQuerying = false;

    public static void tryImport() {
        log("tryImport");
        // An empty flag value means no import has been recorded as done.
        if (!sQuerying && TextUtils.isEmpty(MtcProfDb.Mtc_ProfDbGetExtParm(KEY_SDK_CALL_LOG_IMPORTED))) {
            sQuerying = true;
            log("tryImport really import");
            query();
        }
    }

    private static void query() {
        LegacyMtcDbReader reader = new LegacyMtcDbReader();
        try {
            ArrayList<CallLog> callLogs = reader.getCallLogs();
            if (callLogs.size() > 0) {
                CallLogManager.getInstance().importCallLogs(callLogs);
            } else {
                onImportDone(true);
            }
        } catch (Exception e) {
            // A failure leaves the flag unset, so a later tryImport retries the import.
            onImportDone(false);
        } finally {
            // The legacy reader is closed whether the read succeeded, found nothing or threw.
            reader.close();
        }
    }

    static void markAsImported() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onImportDone(true);
            }
        });
    }

    private static void onImportDone(boolean result) {
        log("onImportDone: result=" + result);
        if (result) {
            MtcProfDb.Mtc_ProfDbSetExtParm(KEY_SDK_CALL_LOG_IMPORTED, "true");
            // Saving the provision persists the imported flag that was just set.
            MtcProf.Mtc_ProfSaveProvision();
        }
        sQuerying = false;
    }

    public static void onLogout() {
        // Logout clears the in-progress guard, so the next tryImport is not blocked by an
        // unfinished import.
        sQuerying = false;
    }

    private static void log(String log) {
        Log.d("CallLogImport", log);
    }
}
