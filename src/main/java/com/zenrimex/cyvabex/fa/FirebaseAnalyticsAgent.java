/*
 * Writes the event name to the app log under the FirebaseAnalytics tag, then sends it to Firebase
 * Analytics with no parameters.
 */
package com.zenrimex.cyvabex.fa;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenrimex.mtc.MtcLog;

/**
 * Firebase Analytics
 */

public class FirebaseAnalyticsAgent {

    public static void logEvent(Context context, String event) {
        MtcLog.log("FirebaseAnalytics", event);
        FirebaseAnalytics.getInstance(context).logEvent(event, null);
    }
}
