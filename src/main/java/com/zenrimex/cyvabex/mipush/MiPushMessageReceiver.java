/*
 * Receives Xiaomi push callbacks and turns them into app wake-ups and the push parameter
 * registration. Both message callbacks post one shared Runnable onto MtcDelegate.sHandler, so the
 * wake-up work runs on that handler's thread rather than inside the callback. A successful
 * "register" command result yields the registration id. The receiver then sets the account id as
 * the alias when one exists and passes the id to MiPush.register.
 */
package com.zenrimex.cyvabex.mipush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenrimex.cyvabex.EmptyActivity;
import com.zenrimex.cyvabex.JApplication;
import com.zenrimex.cyvabex.MtcService;
import com.zenrimex.mtc.MtcLog;
import com.cyvabex.cloud.lemon.MtcUeDb;
import com.cyvabex.ui.MtcCallDelegate;
import com.cyvabex.ui.MtcDelegate;
import com.cyvabex.ui.MtcImDelegate;
import com.cyvabex.ui.MtcWakeLock;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class MiPushMessageReceiver extends PushMessageReceiver {

    private static final String TAG = MiPushMessageReceiver.class.getSimpleName();

    /**
     * Acquires the wake lock, refreshes IM and starts MtcService. Then, unless a call is active,
     * it refreshes the application if the network check passes or opens EmptyActivity if it does
     * not. Pending push notifications are cleared last on every path.
     */
    private static Runnable sMiPushRunnable = new Runnable() {
        @Override
        public void run() {
            MtcWakeLock.acquire(180000L);
            MtcImDelegate.refresh();
            JApplication.sContext.startService(new Intent(JApplication.sContext, MtcService.class));
            // During an active call the refresh and EmptyActivity are both skipped, but the
            // service start and notification clearing still happen.
            if (!MtcCallDelegate.isCalling()) {
                if (MtcDelegate.checkNet()) {
                    JApplication.refresh(true);
                } else {
                    EmptyActivity.start(JApplication.sContext);
                }
            }
            MiPushClient.clearNotification(JApplication.sContext);
        }
    };

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        log("onReceiveMessage:" + miPushMessage.toString());
        MtcDelegate.sHandler.post(sMiPushRunnable);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        log("onNotificationMessageArrived:" + miPushMessage.toString());
        MtcDelegate.sHandler.post(sMiPushRunnable);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        log("onCommandResult:" + miPushCommandMessage.toString());
        String command = miPushCommandMessage.getCommand();
        if ("register".equals(command)) {
            // A non-zero result code means registration failed, so no parameters are sent.
            if (miPushCommandMessage.getResultCode() != 0L) {
                return;
            }
            List<String> arguments = miPushCommandMessage.getCommandArguments();
            // The first command argument is the registration id. A null or empty list yields null,
            // which the next check rejects.
            String regId = arguments != null && arguments.size() > 0 ? arguments.get(0) : null;

            if (TextUtils.isEmpty(regId)) {
                return;
            }
            String account = MtcUeDb.Mtc_UeDbGetAccountId();
            // The alias is set only when an account id exists, but MiPush.register still runs
            // without one.
            if (!TextUtils.isEmpty(account)) {
                MiPushClient.setAlias(context, account, null);
            }
            MiPush.register(context, regId);
        }
    }

    private static void log(String msg) {
        MtcLog.log(TAG, msg);
    }

}
