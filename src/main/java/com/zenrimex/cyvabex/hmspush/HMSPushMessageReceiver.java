/*
 * Handles Huawei push callbacks. A new token is stored in shared preferences and forwarded to
 * HMSPush.sendTokenToBackend. Each pushed message wakes the client so it can fetch whatever is
 * waiting. HMSPush reads the token back from the same preference key when it deletes it.
 */
package com.zenrimex.cyvabex.hmspush;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.huawei.hms.support.api.push.PushReceiver;
import com.zenrimex.cyvabex.EmptyActivity;
import com.zenrimex.cyvabex.JApplication;
import com.zenrimex.cyvabex.MtcService;
import com.zenrimex.mtc.MtcLog;
import com.cyvabex.ui.MtcCallDelegate;
import com.cyvabex.ui.MtcDelegate;
import com.cyvabex.ui.MtcImDelegate;
import com.cyvabex.ui.MtcWakeLock;

public class HMSPushMessageReceiver extends PushReceiver {

    private static final String TAG = HMSPushMessageReceiver.class.getSimpleName();

    public static final String KEY_HMS_PUSH_TOKEN = "key_hms_push_token";

    @Override
    public void onToken(Context context, String token) {
        log("token received, empty:" + TextUtils.isEmpty(token));
        // Empty or null tokens are neither stored nor sent.
        if (!TextUtils.isEmpty(token)) {
            setHMSPushToken(context, token);
            HMSPush.sendTokenToBackend(context, token);
        }
    }

    @Override
    public void onPushMsg(Context context, byte[] data, String token) {
        try {
            // The payload is only logged; a decoding failure is printed and handling continues.
            String content = new String(data, "UTF-8");
            log("onReceiveMessage:" + content);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Holds a wake lock with a value of 180000 (3 * 60 * 1000) so the device stays awake while
        // the service starts and the client refreshes.
        MtcWakeLock.acquire(3 * 60 * 1000);
        MtcImDelegate.refresh();
        context.startService(new Intent(context, MtcService.class));

        // No refresh is started while a call is in progress; otherwise a device with a network
        // connection refreshes the application, and one without starts EmptyActivity.
        if (!MtcCallDelegate.isCalling()) {
            if (MtcDelegate.checkNet()) {
                JApplication.refresh(true);
            } else {
                EmptyActivity.start(context);
            }
        }
    }

    private void setHMSPushToken(Context context, String token) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putString(KEY_HMS_PUSH_TOKEN, token).apply();
    }

    private static void log(String log) {
        MtcLog.log(TAG, log);
    }
}
