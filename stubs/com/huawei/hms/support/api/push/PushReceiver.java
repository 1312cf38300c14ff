// Stand-in for Huawei HMS SDK 2.x (com.huawei.hms.support.api.push.PushReceiver): the broadcast
// receiver HMS core delivers tokens and push messages to. Nothing sends them here; a broadcast with
// the actions below is dispatched the same way.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushReceiver extends BroadcastReceiver {
    public static final String ACTION_TOKEN = "com.huawei.android.push.intent.REGISTRATION";
    public static final String ACTION_PUSH_MESSAGE = "com.huawei.android.push.intent.RECEIVE";
    /** String extra: the device token. */
    public static final String EXTRA_TOKEN = "device_token";
    /** byte[] extra: the message payload. */
    public static final String EXTRA_MESSAGE = "msg_data";

    @Override
    public void onReceive(Context context, Intent intent) {
        String token = intent.getStringExtra(EXTRA_TOKEN);
        if (ACTION_TOKEN.equals(intent.getAction())) {
            onToken(context, token);
        } else if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            byte[] data = intent.getByteArrayExtra(EXTRA_MESSAGE);
            onPushMsg(context, data != null ? data : new byte[0], token);
        }
    }

    public void onToken(Context context, String token) {
    }

    public void onPushMsg(Context context, byte[] data, String token) {
    }
}
