/*
 * Static entry point that receives every Tracker event's context, name and parameter Bundle.
 */
package com.zenrimex.cyvabex.analytics;

import android.content.Context;
import android.os.Bundle;

public class AppEventsTracker {
    public static void trackEvent(Context context, String eventName, Bundle parameters) {
    }
}
