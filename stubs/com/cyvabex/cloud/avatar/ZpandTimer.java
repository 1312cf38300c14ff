// Stand-in for the cloud SDK's ZpandTimer (avatar): the native timer and wake-up service. The
// stand-in keeps no native timers, so it only records its settings.
package com.cyvabex.cloud.avatar;

import android.content.Context;

public class ZpandTimer {
    static Context sContext;
    static String sApp;
    static boolean sWakeup;

    public static void init(Context context, String app) {
        sContext = context;
        sApp = app;
    }

    public static void setWakeup(boolean wakeup) {
        sWakeup = wakeup;
    }

    public static void destroy() {
        sContext = null;
    }
}
