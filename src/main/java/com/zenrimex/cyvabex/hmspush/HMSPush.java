/*
 * Registers this device with the Huawei push service and passes the resulting token to the
 * messaging backend. start() builds one shared HuaweiApiClient and connects it. Once connected,
 * the callback asks for a token, which arrives in HMSPushMessageReceiver; the receiver stores it
 * in shared preferences and calls sendTokenToBackend. stop() deletes the stored token through the
 * client, then drops the client and the app id, so a later start() builds both again. The client
 * and the app id are static and shared by all callers.
 */
package com.zenrimex.cyvabex.hmspush;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.hwid.HuaweiId;
import com.huawei.hms.support.api.hwid.HuaweiIdSignInOptions;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.TokenResult;
import com.zenrimex.mtc.MtcLog;
import com.cyvabex.cloud.lemon.MtcCli;
import com.cyvabex.cloud.lemon.MtcUeDb;
import com.cyvabex.ui.MtcDelegate;
import com.cyvabex.ui.MtcImDelegate;

import org.json.JSONObject;

public class HMSPush {

    /**
     * Request code passed to resolveError; the prompting activity gets it back together with the
     * result.
     */
    public static final int REQUEST_RESOLVE_ERROR = 1001;

    private static final String TAG = HMSPush.class.getSimpleName();

    /**
     * Null until start() passes every check, and null again after stop(); isConnected treats null
     * as not connected.
     */
    private static HuaweiApiClient sHuaweiApiClient;
    private static String sAppId;

    /**
     * Returns true once connect() has been called, which does not mean the connection succeeded.
     * It returns false on older platforms, for anonymous users, when the app id resource is empty,
     * or when HMS is unavailable.
     */
    public static boolean start(Context context) {
        log("start");
        boolean started = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !MtcDelegate.userAnonymous()) {
            // The app id is read once and cached; stop() clears it so it is read again on the next
            // start.
            if (sAppId == null) {
                sAppId = context.getString(com.cyvabex.R.string.hmspush_app_id);
            }
            if (!TextUtils.isEmpty(sAppId)) {
                if (checkHMSPushServices(context)) {
                    // An existing client is reused, so a second start() only calls connect() again
                    // on the same client.
                    if (sHuaweiApiClient == null) {
                        HuaweiIdSignInOptions options = new HuaweiIdSignInOptions.Builder(
                                HuaweiIdSignInOptions.DEFAULT_SIGN_IN).build();
                        sHuaweiApiClient = new HuaweiApiClient.Builder(context)
                                .addApi(HuaweiId.SIGN_IN_API, options)
                                .addApi(HuaweiPush.PUSH_API)
                                .addScope(HuaweiId.HUAEWEIID_BASE_SCOPE)
                                .addConnectionCallbacks(sConnectionCallbacks)
                                .addOnConnectionFailedListener(sConnectionFailedListener).build();
                    }
                    sHuaweiApiClient.connect();
                    started = true;
                } else {
                    log("NO HMS Push");
                }
            }
        }
        return started;
    }

    /**
     * delToken must run before the field is cleared, because it reads the client from that field.
     */
    public static void stop(Context context) {
        log("stop");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            delToken(context);
            sHuaweiApiClient = null;
            sAppId = null;
        }
    }

    /**
     * The token is requested only after onConnected because getToken does nothing while the client
     * is disconnected.
     */
    private static HuaweiApiClient.ConnectionCallbacks sConnectionCallbacks = new HuaweiApiClient.ConnectionCallbacks() {
        @Override
        public void onConnected() {
            getToken();
        }

        @Override
        public void onConnectionSuspended(int cause) {
        }
    };

    private static HuaweiApiClient.OnConnectionFailedListener sConnectionFailedListener = new HuaweiApiClient.OnConnectionFailedListener() {
        @Override
        public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        }
    };

    /**
     * Returns true only when the availability check gives 0. For other results the user can
     * resolve, except 1, the resolution prompt is shown when the context is an activity. The
     * method still returns false in that case, so start() does not connect on this call.
     */
    public static boolean checkHMSPushServices(Context context) {
        HuaweiApiAvailability availability = HuaweiApiAvailability.getInstance();
        int isAvailable = availability
                .isHuaweiMobileServicesAvailable(context);
        boolean avail = false;
        if (isAvailable == 0) {
            avail = true;
        } else {
            if (availability.isUserResolvableError(isAvailable) && isAvailable != 1) {
                if (context instanceof Activity) {
                    availability.resolveError((Activity) context, isAvailable, REQUEST_RESOLVE_ERROR, sUpdateListener);
                }
            }
        }
        return avail;
    }

    private static HuaweiApiAvailability.OnUpdateListener sUpdateListener = new HuaweiApiAvailability.OnUpdateListener() {

        @Override
        public void onUpdateFailed(@NonNull ConnectionResult connectionResult) {
        }
    };

    /**
     * Deletion runs on a new thread, and any exception there is only logged. The thread keeps its
     * own reference to the client because stop() sets the field to null right after starting it,
     * and disconnects the client once deletion is done.
     */
    private static void delToken(final Context context) {
        final HuaweiApiClient client = sHuaweiApiClient;
        if (isConnected()) {
            new Thread() {

                @Override
                public void run() {
                    try {
                        String mToken = getHMSPushToken(context);
                        if (!TextUtils.isEmpty(mToken)) {
                            HuaweiPush.HuaweiPushApi.deleteToken(client, mToken);
                        }
                    } catch (Exception e) {
                        log("delete token exception, " + e.toString());
                    } finally {
                        client.disconnect();
                    }
                }
            }.start();
        } else if (client != null) {
            client.disconnect();
        }
    }

    /**
     * Requires a connected client: if it is called while disconnected, no request is made and no
     * token will arrive.
     */
    private static void getToken() {
        if (isConnected()) {
            PendingResult<TokenResult> tokenResult = HuaweiPush.HuaweiPushApi.getToken(sHuaweiApiClient);

            // The token itself is delivered to HMSPushMessageReceiver.onToken
            tokenResult.setResultCallback(new ResultCallback<TokenResult>() {
                @Override
                public void onResult(TokenResult result) {
                }
            });
        }
    }

    private static boolean isConnected() {
        return sHuaweiApiClient != null && sHuaweiApiClient.isConnected();
    }

    /**
     * Does nothing when no user is logged in, so a token received before login is stored in
     * preferences but not sent.
     */
    public static void sendTokenToBackend(Context context, String token) {
        if (!MtcDelegate.isLogined()) {
            return;
        }
        // The same expiration string is used for the invite, text and info notifications.
        String expiration = String.valueOf(172800);
        // JSON fragment naming the current account as the recipient; it is spliced into each
        // payload template below.
        String paramTo = "\"to\":\"" + MtcUeDb.Mtc_UeDbGetAccountId() + "\"";

        JSONObject message = new JSONObject();
        try {
            message.put("Notify.HMSPush.AppId", context.getString(com.cyvabex.R.string.hmspush_app_id));
            message.put("Notify.HMSPush.Token", token);
            // The ${...} placeholders stay as literal text in the JSON; nothing here fills them
            // in.
            message.put("Notify.HMSPush.Invite.Payload", "{\"calltype\":\"${MediaType}\",\"caller\":\"${Caller}\",\"callid\":\"${CallId}\"," + paramTo + "," + "\"resend\":\"${ResendIndex}\"}");
            message.put("Notify.HMSPush.Invite.Expiration", expiration);
            message.put("Notify.HMSPush.Invite.AndroidMessage", "{\"notification_title\":\"${Caller}\",\"notification_content\":\"" + context.getString(com.cyvabex.R.string.Incoming) + "\",\"doings\":\"1\"}");
            message.put("Notify.HMSPush.Invite.PassThrough", "1");
            message.put("Notify.HMSPush.Invite.Priority", "0");
            message.put("Notify.HMSPush.Invite.CacheMode", "1");
            message.put("Notify.HMSPush.Invite.MsgType", "-1");
            message.put("Notify.HMSPush.Invite.UserType", "0");
            message.put("Notify.HMSPush.Invite.ResendCount", "5");
            message.put("Notify.HMSPush.Invite.ResendTimeout", "10");
            message.put("Notify.HMSPush.Message.Text.Payload", "{\"sender\":\"${Sender}\",\"text\":\"${Text}\"," + paramTo + "}");
            message.put("Notify.HMSPush.Message.Text.Expiration", expiration);
            message.put("Notify.HMSPush.Message.Text.AndroidMessage", "{\"notification_title\":\"${Sender}\",\"notification_content\":\"${Text}\",\"doings\":\"1\"}");
            message.put("Notify.HMSPush.Message.Text.PassThrough", "1");

            // Each info type adds its own payload, expiration and pass-through keys, e.g. a type X
            // yields Notify.HMSPush.Message.Info.X.Payload.
            for (String type : MtcImDelegate.INFO_TYPES) {
                message.put("Notify.HMSPush.Message.Info." + type + ".Payload", "{\"sender\": \"${Sender}\", " + paramTo + "}");
                message.put("Notify.HMSPush.Message.Info." + type + ".Expiration", expiration);
                message.put("Notify.HMSPush.Message.Info." + type + ".PassThrough", "1");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The whole parameter set is handed over as one JSON string.
        MtcCli.Mtc_CliSetPushParm(message.toString());
    }

    /**
     * Returns null when no token has been stored; delToken treats that like an empty token and
     * skips the deletion.
     */
    private static String getHMSPushToken(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(HMSPushMessageReceiver.KEY_HMS_PUSH_TOKEN, null);
    }

    private static void log(String log) {
        MtcLog.log(TAG, log);
    }
}
