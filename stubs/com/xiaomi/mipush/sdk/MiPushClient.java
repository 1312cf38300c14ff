// Stand-in for Xiaomi MiPush SDK 3.x (com.xiaomi.mipush.sdk.MiPushClient): there is no MiPush
// service here, so register and set-alias fail with ERROR_SERVICE_UNAVAILABLE, reported to this
// app's PushMessageReceiver as a command result broadcast.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.List;

public final class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ALIAS = "set-alias";
    public static final long ERROR_SERVICE_UNAVAILABLE = 70000001L;

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        sendCommandFailure(context, COMMAND_REGISTER, Collections.<String>emptyList());
    }

    public static void unregisterPush(Context context) {
    }

    public static void setAlias(Context context, String alias, String category) {
        sendCommandFailure(context, COMMAND_SET_ALIAS, Collections.singletonList(alias));
    }

    /** MiPush posted no notification, so there is none to clear. */
    public static void clearNotification(Context context) {
    }

    private static void sendCommandFailure(Context context, String command, List<String> arguments) {
        MiPushCommandMessage message = new MiPushCommandMessage(command, ERROR_SERVICE_UNAVAILABLE,
                "MiPush service not available", arguments);
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_COMMAND_RESULT, message));
    }
}
