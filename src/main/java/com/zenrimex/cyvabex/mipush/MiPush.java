/*
 * Starts and stops Xiaomi push registration and, once a registration id is known, hands the push
 * parameters to MtcCli as one JSON string. start caches the app id and key from string resources
 * on first use. It skips anonymous users and empty credentials before calling
 * MiPushClient.registerPush. stop unregisters and clears the cache, so the next start reads the
 * resources again. register is called by MiPushMessageReceiver after a successful registration. It
 * builds templates for call invites, text messages and each info message type.
 */
package com.zenrimex.cyvabex.mipush;

import android.content.Context;
import android.text.TextUtils;

import com.zenrimex.mtc.MtcLog;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcCli;
import com.cyvabex.cloud.lemon.MtcUeDb;
import com.cyvabex.ui.MtcDelegate;
import com.cyvabex.ui.MtcImDelegate;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.json.JSONObject;

public class MiPush {

    private static final String TAG = MiPush.class.getSimpleName();

    /**
     * Cached credentials; null means they have not been read since the last stop.
     */
    private static String sAppId;
    private static String sAppKey;

    public static void start(Context context) {
        log("start");
        if (MtcDelegate.userAnonymous()) {
            return;
        }
        if (sAppId == null) {
            sAppId = context.getString(R.string.mipush_app_id);
        }
        if (sAppKey == null) {
            sAppKey = context.getString(R.string.mipush_app_key);
        }
        // If either resource value is empty, start returns without registering and without logging
        // why.
        if (TextUtils.isEmpty(sAppId) || TextUtils.isEmpty(sAppKey)) {
            return;
        }
        MiPushClient.registerPush(context, sAppId, sAppKey);
    }

    public static void stop(Context context) {
        log("stop");
        MiPushClient.unregisterPush(context);
        sAppId = null;
        sAppKey = null;
    }

    public static void register(Context context, String regId) {

        JSONObject parmsJson = new JSONObject();
        // 60 * 60 * 24 gives 86,400 seconds per day; times 14 that is 1,209,600. The same value is
        // used for every template below.
        String expiration = String.valueOf(60L * 60 * 24 * 14);
        // Builds the fragment "to":"<account id>" once per call and splices it into every payload,
        // so each notification names the account that was current when register ran.
        String to = "\"to\":\"" + MtcUeDb.Mtc_UeDbGetAccountId() + "\"";

        try {
            parmsJson.put("Notify.MiPush.AppId", context.getPackageName());
            parmsJson.put("Notify.MiPush.RegId", regId);

            // Placeholders such as ${Caller} and ${CallId} are stored literally; nothing in this
            // class substitutes them.
            parmsJson.put("Notify.MiPush.Invite.Payload", "{" +
                    "\"calltype\":\"${MediaType}\"," +
                    "\"caller\":\"${Caller}\"," +
                    "\"callid\":\"${CallId}\"," +
                    to + "," +
                    "\"resend\":\"${ResendIndex}\"" +
                    "}");
            parmsJson.put("Notify.MiPush.Invite.Expiration", expiration);
            parmsJson.put("Notify.MiPush.Invite.Title", "${Caller}");
            parmsJson.put("Notify.MiPush.Invite.Description", context.getString(R.string.Incoming));
            // Invites and text messages use PassThrough "0", while info types use "1". The
            // receiver handles both arrival paths with the same runnable.
            parmsJson.put("Notify.MiPush.Invite.PassThrough", "0");
            parmsJson.put("Notify.MiPush.Invite.ResendCount", "5");
            parmsJson.put("Notify.MiPush.Invite.ResendTimeout", "10");

            parmsJson.put("Notify.MiPush.Message.Text.Payload", "{" +
                    "\"sender\": \"${Sender}\"," +
                    "\"text\":\"${Text}\"," +
                    to +
                    "}");
            parmsJson.put("Notify.MiPush.Message.Text.Expiration", expiration);
            parmsJson.put("Notify.MiPush.Message.Text.Title", "${Sender}");
            parmsJson.put("Notify.MiPush.Message.Text.Description", "${Text}");
            parmsJson.put("Notify.MiPush.Message.Text.PassThrough", "0");

            // Each info type gets only a payload, an expiration and a pass-through flag, with no
            // title or description.
            for (String messageType : MtcImDelegate.INFO_TYPES) {
                parmsJson.put("Notify.MiPush.Message.Info." + messageType + ".Payload", "{" +
                        "\"sender\": \"${Sender}\"," +
                        to +
                        "}");
                parmsJson.put("Notify.MiPush.Message.Info." + messageType + ".Expiration", expiration);
                parmsJson.put("Notify.MiPush.Message.Info." + messageType + ".PassThrough", "1");
            }

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        String parms = parmsJson.toString();
        log(parms);
        // The whole parameter set goes to MtcCli in a single call, so a later call replaces it
        // with a freshly built string.
        MtcCli.Mtc_CliSetPushParm(parms);
    }


    private static void log(String msg) {
        MtcLog.log(TAG, msg);
    }

}
