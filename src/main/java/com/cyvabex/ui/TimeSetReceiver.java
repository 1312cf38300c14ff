/*
 * Handles the system date-changed and time-set broadcasts, and ignores both unless MtcDelegate
 * reports a logged-in state.
 */
package com.cyvabex.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TimeSetReceiver extends BroadcastReceiver {

    private static final String ACTION_DATE_CHANGED = "android.intent.action.DATE_CHANGED";
    private static final String ACTION_TIME_CHANGED = "android.intent.action.TIME_SET";

    @Override
	public void onReceive(Context context, Intent intent) {
        if (!MtcDelegate.isLogined()) {
            return;
        }
        // The action is compared against the two platform action strings, and any other action
        // falls through both branches.
        String action = intent.getAction();
        if (ACTION_DATE_CHANGED.equals(action)) {
        } else if (ACTION_TIME_CHANGED.equals(action)) {
        }
    }
}
