package com.cyvabex.ui;

import android.content.Context;
import android.os.PowerManager;

import com.zenrimex.cyvabex.JApplication;

/**
 * Class for controlling the proximity lock.
 *
 * "Proximity lock" tells the device that we don't want the screen to be turned on
 * (e.g., so that the user's face can't turn on the screen alongside the cheek).
 */
public class MtcProximity {

    /**
     * This WakeLock causes the screen to turn off when the user holds the
     * device against their face.
     */
    private static PowerManager.WakeLock sProximityWakeLock;

    /**
     * A second call while a lock is held does nothing. The lock comes from JApplication.sContext,
     * not from the passed context.
     */
    public static void start(Context context) {
        if (sProximityWakeLock != null) {
            return;
        }
        PowerManager pm = (PowerManager) JApplication.sContext.getSystemService(Context.POWER_SERVICE);
        sProximityWakeLock = pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "MtcProximity");
        try {
            // If acquire throws, the lock stays stored, so later start calls return early until
            // stop runs.
            sProximityWakeLock.acquire();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stop() {
        if (sProximityWakeLock == null) {
            return;
        }
        try {
            sProximityWakeLock.release();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Cleared even when release throws, so the next start creates a new lock.
        sProximityWakeLock = null;
    }

}
