/*
 * Handles broadcasts with the "local_push_action" action by posting the local push notification
 * through LocalPushManager with the application context; it ignores all other actions.
 */
package com.zenrimex.cyvabex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenrimex.cyvabex.model.LocalPushManager;

public class LocalPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("local_push_action".equals(action)) {
            LocalPushManager.postNotification(context.getApplicationContext());
        }
    }
}
