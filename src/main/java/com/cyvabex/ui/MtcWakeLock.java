package com.cyvabex.ui;

import android.content.Context;
import android.os.PowerManager;

import com.zenrimex.cyvabex.JApplication;
import com.zenrimex.mtc.MtcLog;

/**
 * One partial wake lock for the whole app, taken while a push or an incoming call is handled.
 */
public class MtcWakeLock {

    private static final String TAG = "MtcWakeLock";

    private static PowerManager.WakeLock sWakeLock;

    private MtcWakeLock() {
    }

    /**
     * Keeps the CPU awake for timeoutMs. The lock is not reference counted, so a new call replaces
     * the remaining time of an earlier one instead of stacking.
     */
    public static synchronized void acquire(long timeoutMs) {
        if (sWakeLock == null) {
            PowerManager pm = (PowerManager) JApplication.sContext.getSystemService(Context.POWER_SERVICE);
            if (pm == null) {
                return;
            }
            sWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "cyvabex:MtcWakeLock");
            sWakeLock.setReferenceCounted(false);
        }
        try {
            sWakeLock.acquire(timeoutMs);
        } catch (SecurityException e) {
            // Without the WAKE_LOCK permission the work goes on unprotected.
            MtcLog.log(TAG, "acquire failed: " + e);
        }
    }
}
