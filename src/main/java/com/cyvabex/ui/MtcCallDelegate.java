/*
 * Bridges the native call engine's notifications to one call screen and tracks ordinary phone
 * calls on the device. Engine events arrive through a single MtcNotify callback. Each JSON payload
 * is parsed for its call id and fields, the call log manager is updated where needed, and the
 * event is passed to the registered Callback unless it is finishing. An incoming call that arrives
 * while the registered screen is finishing is queued in sPendingCall and launched when
 * setCallback(null) clears that screen. init must run first, and setCallActivityClass must run
 * before any call screen is launched, because both set static state that later calls use.
 */
package com.cyvabex.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenrimex.cyvabex.JApplication;
import com.zenrimex.cyvabex.accountsync.SyncAdapter;
import com.zenrimex.cyvabex.accountsync.SyncManager;
import com.zenrimex.cyvabex.analytics.AppEventsTracker;
import com.zenrimex.cyvabex.analytics.ParametersBuilder;
import com.zenrimex.cyvabex.calllog.CallLogManager;
import com.zenrimex.cyvabex.contact.Utils;
import com.zenrimex.cyvabex.model.CallData;
import com.zenrimex.cyvabex.model.RemoteStatusUtils;
import com.zenrimex.cyvabex.realm.RealmBlockUtils;
import com.zenrimex.cyvabex.settings.SettingsCallActivity;
import com.zenrimex.mtc.MtcNotify;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcCall;
import com.cyvabex.cloud.lemon.MtcCallExt;
import com.cyvabex.cloud.lemon.MtcConstants;
import com.cyvabex.cloud.lemon.MtcProf;
import com.cyvabex.cloud.lemon.MtcProfDb;
import com.cyvabex.cloud.lemon.MtcString;
import com.cyvabex.cloud.lemon.MtcUeDb;
import com.cyvabex.cloud.lemon.MtcUser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * All members are static, so there is one delegate per process, and the static fields below are
 * shared by every caller and every notification.
 */
public class MtcCallDelegate {

    /*
        Call scenarios reported to analytics
    */
    public static final String SCENARIO_CALL_CELL = "call_cell";
    /**
     * Each scenario value is passed as the last argument of call(...) and sent as the
     * call_scenario parameter of the call event.
     */
    public static final String SCENARIO_DIALER = "dialer";
    public static final String SCENARIO_CALL_LOG_TYPE = "call_log_type";
    public static final String SCENARIO_CALL_LOG_ITEM = "call_log_item";
    public static final String SCENARIO_INVOKE_CALL_ACTIVITY = "invoke";
    public static final String SCENARIO_LOGIN_OK = "login";
    public static final String SCENARIO_OFFLINE_FUNCTION = "offline";
    public static final String SCENARIO_GROUP_CALL = "group";
    public static final String SCENARIO_GROUP_CALL_LOG_ITEM = "group_call_log_item";
    public static final String SCENARIO_INFO_BUTTON = "info_button";
    public static final String SCENARIO_INFO_CALL_LOG = "info_call_log";

    public static final String SCENARIO_INFO_GROUP_BUTTON = "info_group_button";
    public static final String SCENARIO_INFO_GROUP_CALL_LOG = "info_group_call_log";
    public static final String SCENARIO_CHOOSE_USER_BUTTON = "choose_user_button";
    public static final String SCENARIO_REDIAL = "redial";

    /**
     * Data id put in the call intent when no extra data bundle goes with the call. Ids issued by
     * setCallExtraData start at 1, so they do not collide with it.
     */
    public static final int EMPTY_EXTRA_DATA_ID = 0;

    /**
     * Intent extra keys. URI, VIDEO, DISPLAY_NAME and DATA_ID are set for outgoing calls, and
     * VIDEO and CALL_ID for incoming ones.
     */
    public static final String URI = "uri";
    public static final String VIDEO = "video";
    public static final String DISPLAY_NAME = "name";
    public static final String TERMED = "termed";
    public static final String TERMED_REASON = "term_reason";
    public static final String CALL_ID = "call_id";
    public static final String DATA_ID = "data_id";

    /**
     * Keys read from the JSON user data attached to an incoming call: the caller's send time in
     * milliseconds and the call type stored in CallData.
     */
    public static final String CALL_TIME_KEY = "call_time_key";
    public static final String CALL_TYPE_KEY = "call_type_key";

    public static final String STAT_CODE = "stat_code";


    /**
     * Profile extension parameter holding the video auto-accept mode as a decimal string.
     * setVideoCallInvitation accepts only the three values below.
     */
    public static final String VIDEO_AUTO_ACCEPT = "VideoAutoAccept";
    public static final int VIDEO_AUTO_ACCEPT_NEVER = 0;
    public static final int VIDEO_AUTO_ACCEPT_ONLY_UNDER_WIFI = 1;
    public static final int VIDEO_AUTO_ACCEPT_ALWAYS = 2;

    /**
     * Profile extension parameter names passed as the index to getDeclineResponseTxt and
     * setDeclineResponseTxt.
     */
    public static final String DECLINE_RESPONSE_TXT_1 = "DeclineText1";
    public static final String DECLINE_RESPONSE_TXT_2 = "DeclineText2";
    public static final String DECLINE_RESPONSE_TXT_3 = "DeclineText3";

    /**
     * Profile extension parameter names passed as the index to getCallNotifyTxt and
     * setCallNotifyTxt.
     */
    public static final String CALL_NOTIFY_TXT_1 = "CallNotifyTxt1";
    public static final String CALL_NOTIFY_TXT_2 = "CallNotifyTxt2";
    public static final String CALL_NOTIFY_TXT_3 = "CallNotifyTxt3";

    /**
     * Held weakly so a registered call screen can still be garbage collected. getCallback returns
     * null once it is gone.
     */
    private static WeakReference<Callback> sCallback;
    /**
     * Activity class launched for every incoming and outgoing call. It stays null until
     * setCallActivityClass runs.
     */
    private static Class<?> sCallActivityClass;
    /**
     * Ids of incoming calls that arrived while the registered screen was finishing. The list is
     * created on first use and reset to null after setCallback(null) launches them.
     */
    private static ArrayList<Integer> sPendingCall;
    /**
     * Set by init and used for every toast, intent and content query, so init must run before any
     * of those paths.
     */
    private static Context sContext;
    private static CallListener sCallListener;
    /// telephony
    private static TelephonyManager sTelephonyManager;
    /**
     * True from a ringing or off-hook cellular state until the next idle state.
     */
    private static boolean sIsInPhoneCall = false;
    /**
     * Next id handed out by setCallExtraData. It starts at 1 and goes up by one on each call.
     */
    private static int sNextCallExtraDataId = 1;
    /**
     * Only the most recently stored bundle and its id are kept.
     */
    private static int sCurrentExtraDataId;
    private static Bundle sCurrentExtraDataBundle;

    /**
     * Intent extra key carrying the endAndAnswer flag that callIncoming(int, boolean) passes to
     * the call activity.
     */
    public static final String END_AND_ANSWER = "end_and_answer";

    /// add doodle extra data
    public static final String EXTRA_DATA_KEY_DOODLE = "doodle";

    /**
     * Registers the notification callback and the cellular call-state listener, and stores the
     * context every other method uses. Call it before any call is placed or received.
     */
    public static void init(Context context) {
        /// mtc notify
        MtcNotify.setCallDelegate(sMtcNoftifyCallback);
        /// telephony
        sContext = context;
        sCallListener = new CallListener();
        sTelephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        // From here on, call-state changes reach CallListener.onCallStateChanged.
        sTelephonyManager.listen(sCallListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Undoes init: stops the cellular listener and detaches the notification callback. sContext is
     * left in place.
     */
    public static void destroy() {
        /// telephony
        if (sTelephonyManager != null) {
            if (sCallListener != null) {
                // LISTEN_NONE stops all callbacks to this listener.
                sTelephonyManager.listen(sCallListener, PhoneStateListener.LISTEN_NONE);
                sCallListener = null;
            }
            sTelephonyManager = null;
        }
        /// mtc notify
        MtcNotify.setCallDelegate(null);
    }

    /**
     * Shows a long toast and returns false when MtcDelegate reports no network. Otherwise it
     * returns true with no side effect.
     */
    public static boolean checkNet(Context context) {
        if (!MtcDelegate.checkNet()) {
            Toast.makeText(context, R.string.Network_unavailable_description, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /*
        MtcNotify
     */
    private static MtcNotify.Callback sMtcNoftifyCallback = new MtcNotify.Callback() {

        // The notification name arrives in the account parameter and picks the handler, and each
        // handler gets the same JSON data string. Names that match none of the branches are
        // ignored.
        @Override
        public void mtcNotified(String account, int notifyId, String data) {
            if ("MtcCallIncomingNotification".equals(account)) {
                // Keeps the device awake for 3 * 60 * 1000 = 180000 ms, three minutes, so the
                // incoming call can be handled and shown while the screen is off.
                MtcWakeLock.acquire(3 * 60 * 1000L);
                callIncomingWithBlockCheck(account, notifyId, data);
            } else if ("MtcCallOutgoingNotification".equals(account)) {
                callOutgoing(account, notifyId, data);
            } else if ("MtcCallAlertedNotification".equals(account)) {
                callAlerted(account, notifyId, data);
            } else if ("MtcCallConnectingNotification".equals(account)) {
                callConnecting(account, notifyId, data);
            } else if ("MtcCallTalkingNotification".equals(account)) {
                callTalking(account, notifyId, data);
            } else if ("MtcCallTermedNotification".equals(account)) {
                callTermed(account, notifyId, data);
            } else if ("MtcCallDidTermNotification".equals(account)) {
                callDidTerm(account, notifyId, data);
            } else if ("MtcCallNetworkStatusChangedNotification".equals(account)) {
                callNetworkStatusChanged(account, notifyId, data);
            } else if ("MtcCallInfoReceivedNotification".equals(account)) {
                callInfoReceived(account, notifyId, data);
            } else if ("MtcCallVideoReceiveStatusChangedNotification".equals(account)) {
                callVideoReceiveStatusChanged(account, notifyId, data);
            } else if ("MtcCallVideoSendAdviceChangedNotification".equals(account)) {
                callVideoSendAdviceChanged(account, notifyId, data);
            } else if ("MtcCallStreamDataReceivedNotification".equals(account)) {
                callStreamDataReceived(account, notifyId, data);
            } else if ("MtcCallStreamFileReceivedNotification".equals(account)) {
                callStreamFileReceived(account, notifyId, data);
            } else if ("MtcCallAddVideoRequestNotification".equals(account)) {
                callAddVideoRequest(account, notifyId, data);
            } else if ("MtcCallAddVideoOkNotification".equals(account)) {
                callAddVideoOk(account, notifyId, data);
            } else if ("MtcCallAddVideoFaieldNotification".equals(account)) {
                callRmvVideoOk(account, notifyId, data);
            } else if ("MtcCallRmvVideoOkNotification".equals(account)) {
                callRmvVideoOk(account, notifyId, data);
            } else if ("MtcCallMissedNotification".equals(account)) {
                // The missed-call result requested by fetchMissedCall arrives here.
                missedCallFetched(account, notifyId, data);
            }
        }
    };

    /**
     * Screens an incoming call before it is shown. If the logged-in user is flagged as driving,
     * the call is only alerted with code 2003 and not passed on. If the peer URI is on the block
     * list, it is alerted and then terminated with code 1001. Otherwise callIncoming handles it.
     * If the payload cannot be parsed, the id stays MtcConstants.INVALIDID and the checks still
     * run with that id.
     */
    public static void callIncomingWithBlockCheck(String account, int notifyId, String data) {
        int dwCallId = MtcConstants.INVALIDID;
        try {
            JSONTokener jsonTokener = new JSONTokener(data);
            JSONObject jsonObject = (JSONObject)jsonTokener.nextValue();
            dwCallId = jsonObject.getInt("MtcCallIdKey");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (RemoteStatusUtils.isSameUserDrivingOnJusAuto(sContext, MtcDelegate.getLoginedUser())) {
            MtcCall.Mtc_CallAlert(dwCallId, 0L, 2003, false);
        } else {
            MtcString peerNumber = new MtcString();
            MtcString peerUri = new MtcString();
            // Fills both output holders for the peer. Only the URI is used here, for the block
            // list lookup.
            MtcCall.Mtc_CallGetPeerUri(dwCallId, peerNumber, peerUri);
            if (RealmBlockUtils.isBlock(peerUri.getValue())) {
                MtcCall.Mtc_CallAlert(dwCallId, 0L, 2003, false);
                MtcCall.Mtc_CallTerm(dwCallId, 1001, "");
                return;
            }
            callIncoming(account, notifyId, data);
        }
    }

    /**
     * Records the call type in CallData and registers the call with the call log. It then either
     * terminates the call, hands it to the live call screen, queues it, or launches the call
     * activity. Any parse or lookup failure in the first step drops the notification with no
     * further action.
     */
    public static void callIncoming(String account, int notifyId, String data) {
        int dwCallId;
        long callTime = 0;
        long time = 0;
        boolean isRandomCall = false;
        try {
            JSONTokener jsonTokener = new JSONTokener(data);
            JSONObject jsonObject = (JSONObject)jsonTokener.nextValue();
            dwCallId = jsonObject.getInt("MtcCallIdKey");
            // The user data is a JSON string nested inside the payload. optString returns an empty
            // string when it is absent, which takes the else branch.
            String userData = jsonObject.optString("MtcUserDataKey");
            if (!TextUtils.isEmpty(userData)) {
                JSONObject userDataObject = new JSONObject(userData);
                callTime = userDataObject.optLong(CALL_TIME_KEY);
                if (!userDataObject.has(CALL_TYPE_KEY)) {
                    // Without an explicit type, the stored type depends on whether the peer
                    // offered video: 3 if it did, 1 if not.
                    CallData.put(dwCallId, MtcCall.Mtc_CallPeerOfferVideo(dwCallId) ? 3 : 1);
                } else {
                    CallData.put(dwCallId, userDataObject.optInt(CALL_TYPE_KEY));
                }
                // A true MtcCallNoLogKey marks the call for immediate termination below, before
                // any screen sees it.
                isRandomCall = userDataObject.optBoolean("MtcCallNoLogKey");
            } else {
                CallData.put(dwCallId, MtcCall.Mtc_CallPeerOfferVideo(dwCallId) ? 3 : 1);
            }
            CallLogManager.getInstance().onIncomingCall(dwCallId);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (isRandomCall) {
            // Ended with code 1002 without ringing the user. The call log has already been told
            // about the call above.
            MtcCall.Mtc_CallTerm(dwCallId, 1002, "");
        } else {
            // time stays 0 unless JApplication.isAutoTime() is true and the caller sent a positive
            // time. Only then is the latency event sent below.
            if (JApplication.isAutoTime() && callTime > 0) {
                time = System.currentTimeMillis();
            }
            // A live screen takes the call itself. A registered but finishing screen means the
            // call is queued. With no screen at all, the call activity is started.
            Callback callback = getActiveCallback();
            if (callback != null) {
                callback.mtcCallDelegateIncoming(dwCallId, false);
            } else if (getCallback() != null) {
                /// The call screen is finishing; keep the call and show it once the callback is cleared.
                if (sPendingCall == null)
                    sPendingCall = new ArrayList<>();
                sPendingCall.add(dwCallId);
            } else {
                callIncoming(dwCallId, false);
                if (callTime > 0 && time > 0) {
                    // Whole seconds between the caller's timestamp and now. For example, a call
                    // time of 1000000 and a local time of 1003500 gives 3, because integer
                    // division drops the remainder.
                    long duration = (time - callTime) / 1000;
                    AppEventsTracker.trackEvent(sContext, "call_to_incoming",
                            new ParametersBuilder().putString("duration", String.valueOf(duration)).create());
                }
            }
        }
    }

    /**
     * Launches the call activity for an incoming call already stored in CallData, which supplies
     * the video flag. NEW_TASK is needed because sContext need not be an activity. CLEAR_TOP with
     * SINGLE_TOP reuses a running instance of the activity when it is at the top of its task.
     */
    public static void callIncoming(int callId, boolean endAndAnswer) {
        Intent intent = new Intent(sContext, sCallActivityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(VIDEO, CallData.get(callId).isVideo());
        intent.putExtra(CALL_ID, callId);
        intent.putExtra(END_AND_ANSWER, endAndAnswer);
        sContext.startActivity(intent);
    }

    /**
     * Registers the outgoing call with the call log, then notifies the live screen. With no live
     * screen, the log entry is still made.
     */
    public static void callOutgoing(String account, int notifyId, String data) {
        int dwCallId;
        try {
            JSONTokener jsonTokener = new JSONTokener(data);
            JSONObject jsonObject = (JSONObject)jsonTokener.nextValue();
            dwCallId = jsonObject.getInt("MtcCallIdKey");
            CallLogManager.getInstance().onOutgoingCall(dwCallId);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Callback callback = getActiveCallback();
        if (callback != null)
            callback.mtcCallDelegateOutgoing(dwCallId);
    }

    /**
     * Both the id and MtcCallAlertTypeKey are required. If either is missing, getInt throws and
     * the notification is dropped.
     */
    public static void callAlerted(String account, int notifyId, String data) {
        int dwCallId;
        int alertType = 0;
        try {
            JSONTokener jsonTokener = new JSONTokener(data);
            JSONObject jsonObject = (JSONObject)jsonTokener.nextValue();
            dwCallId = jsonObject.getInt("MtcCallIdKey");
            alertType = jsonObject.getInt("MtcCallAlertTypeKey");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Callback callback = getActiveCallback();
        if (callback != null)
            callback.mtcCallDelegateAlerted(dwCallId, alertType);
    }

    /**
     * Forwards only the call id. Nothing is updated locally.
     */
    public static void callConnecting(String account, int notifyId, String data) {
        int dwCallId;
        try {
            JSONTokener jsonTokener = new JSONTokener(data);
            JSONObject jsonObject = (JSONObject)jsonTokener.nextValue();
            dwCallId = jsonObject.getInt("MtcCallIdKey");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Callback callback = getActiveCallback();
        if (callback != null)
            callback.mtcCallDelegateConnecting(dwCallId);
    }

    /**
     * Tells the call log that talking started before the screen is notified, so the log is updated
     * even when no live screen exists.
     */
    public static void callTalking(String account, int notifyId, String data) {
        int dwCallId;
        try {
            JSONTokener jsonTokener = new JSONTokener(data);
            JSONObject jsonObject = (JSONObject)jsonTokener.nextValue();
            dwCallId = jsonObject.getInt("MtcCallIdKey");
            CallLogManager.getInstance().onStartTalking(dwCallId);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        Callback callback = getActiveCallback();
        if (callback != null)
            callback.mtcCallDelegateTalking(dwCallId);
    }

    /**
     * Only updates the call log with the final status. No screen is notified and CallData is
     * untouched, and parse errors are printed and ignored.
     */
    public static void callDidTerm(String account, int notifyId, String data) {
        try {
            JSONTokener jsonTokener = new JSONTokener(data);
            JSONObject jsonObject = (JSONObject)jsonTokener.nextValue();
            int dwCallId = jsonObject.getInt("MtcCallIdKey");
            int statCode = jsonObject.getInt("MtcCallStatusCodeKey");
            CallLogManager.getInstance().onTerminated(dwCallId, statCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the call log, then settles the call's local state. A queued incoming call that ends
     * before its screen is launched is simply removed from sPendingCall, so it is never shown.
     * Otherwise a live screen is notified and the CallData entry removed. With no live screen, the
     * entry is kept and marked termed for a later screen to read.
     */
    public static void callTermed(String account, int notifyId, String data) {
        int dwCallId;
        int statCode;
        String statDesc = null;
        try {
            JSONTokener jsonTokener = new JSONTokener(data);
            JSONObject jsonObject = (JSONObject)jsonTokener.nextValue();
            dwCallId = jsonObject.getInt("MtcCallIdKey");
            statCode = jsonObject.getInt("MtcCallStatusCodeKey");
            // optString with a null fallback leaves statDesc null when the engine gives no
            // description.
            statDesc = jsonObject.optString("MtcCallDescriptionKey", null);
            CallLogManager.getInstance().onTerminated(dwCallId, statCode);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // The cast to Integer selects remove(Object) rather than remove(int index), so the call id
        // is matched as a value and not used as a position.
        if ((sPendingCall == null) || (!sPendingCall.remove((Integer)dwCallId))) {
            Callback callback = getActiveCallback();
            if (callback != null) {
                callback.mtcCallDelegateTermed(dwCallId, statCode, statDesc);
                CallData.remove(dwCallId);
            } else {
                CallData.get(dwCallId).setTermed(true);
            }
        }
    }

    /**
     * All four fields are required. If any is missing, the notification is dropped and the mask is
     * never forwarded.
     */
    public static void callNetworkStatusChanged(String account, int notifyId, String data) {
        int dwCallId;
        boolean bIsVideo;
        boolean bIsSend;
        int dwNetStaMask;
        try {
            JSONTokener jsonTokener = new JSONTokener(data);
            JSONObject jsonObject = (JSONObject)jsonTokener.nextValue();
            dwCallId = jsonObject.getInt("MtcCallIdKey");
            bIsVideo = jsonObject.getBoolean("MtcCallIsVideoKey");
            bIsSend = jsonObject.getBoolean("MtcCallIsSendKey");
            dwNetStaMask = jsonObject.getInt("MtcCallNetworkStatusKey");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Callback callback = getActiveCallback();
        if (callback != null)
            callback.mtcCallDelegateNetStaChanged(dwCallId, bIsVideo, bIsSend, dwNetStaMask);
    }

    /**
     * Requires MtcCallBodyKey as a string. Without it nothing is forwarded.
     */
    public static void callInfoReceived(String account, int notifyId, String data) {
        int dwCallId;
        String info;
        try {
            JSONTokener jsonTokener = new JSONTokener(data);
            JSONObject jsonObject = (JSONObject)jsonTokener.nextValue();
            dwCallId = jsonObject.getInt("MtcCallIdKey");
            info = jsonObject.getString("MtcCallBodyKey");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Callback callback = getActiveCallback();
        if (callback != null)
            callback.mtcCallDelegateInfo(dwCallId, info);
    }

    /**
     * The video status value is passed to the screen as received.
     */
    public static void callVideoReceiveStatusChanged(String account, int notifyId, String data) {
        int dwCallId;
        int dwStatus;
        try {
            JSONTokener jsonTokener = new JSONTokener(data);
            JSONObject jsonObject = (JSONObject)jsonTokener.nextValue();
            dwCallId = jsonObject.getInt("MtcCallIdKey");
            dwStatus = jsonObject.getInt("MtcCallVideoStatusKey");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Callback callback = getActiveCallback();
        if (callback != null)
            callback.mtcCallDelegateVideoReceiveStaChanged(dwCallId, dwStatus);
    }

    /**
     * The advice flag must be a JSON boolean. Otherwise getBoolean throws and the notification is
     * dropped.
     */
    public static void callVideoSendAdviceChanged(String account, int notifyId, String data) {
        int dwCallId;
        boolean bAdvice;
        try {
            JSONTokener jsonTokener = new JSONTokener(data);
            JSONObject jsonObject = (JSONObject)jsonTokener.nextValue();
            dwCallId = jsonObject.getInt("MtcCallIdKey");
            bAdvice = jsonObject.getBoolean("MtcCallSendAdviceKey");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Callback callback = getActiveCallback();
        if (callback != null)
            callback.mtcCallDelegateVideoSendAdviceChanged(dwCallId, bAdvice);
    }

    /**
     * Both the data name and the data value must be present as strings. Otherwise the notification
     * is dropped.
     */
    public static void callStreamDataReceived(String account, int notifyId, String data) {
        int dwCallId;
        String pcDataName;
        String pcDataValue;
        try {
            JSONTokener jsonTokener = new JSONTokener(data);
            JSONObject jsonObject = (JSONObject)jsonTokener.nextValue();
            dwCallId = jsonObject.getInt("MtcCallIdKey");
            pcDataName = jsonObject.getString("MtcCallDataNameKey");
            pcDataValue = jsonObject.getString("MtcCallDataValueKey");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Callback callback = getActiveCallback();
        if (callback != null)
            callback.mtcCallDelegateStreamDataReceived(dwCallId, pcDataName, pcDataValue);
    }

    /**
     * The received file's name and path are both passed to the screen unchanged.
     */
    public static void callStreamFileReceived(String account, int notifyId, String data) {
        int dwCallId;
        String pcName;
        String pcPath;
        try {
            JSONTokener jsonTokener = new JSONTokener(data);
            JSONObject jsonObject = (JSONObject)jsonTokener.nextValue();
            dwCallId = jsonObject.getInt("MtcCallIdKey");
            pcName = jsonObject.getString("MtcCallFileNameKey");
            pcPath = jsonObject.getString("MtcCallFilePathKey");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Callback callback = getActiveCallback();
        if (callback != null)
            callback.mtcCallDelegateStreamFileReceived(dwCallId, pcName, pcPath);
    }

    /**
     * Only a live screen can act on the request. With none, it is not forwarded.
     */
    public static void callAddVideoRequest(String account, int notifyId, String data) {
        int dwCallId;
        try {
            JSONTokener jsonTokener = new JSONTokener(data);
            JSONObject jsonObject = (JSONObject)jsonTokener.nextValue();
            dwCallId = jsonObject.getInt("MtcCallIdKey");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Callback callback = getActiveCallback();
        if (callback != null)
            callback.mtcCallDelegateAddVideoReq(dwCallId);
    }

    /**
     * Forwards to mtcCallDelegateStartVideo on the live screen.
     */
    public static void callAddVideoOk(String account, int notifyId, String data) {
        int dwCallId;
        try {
            JSONTokener jsonTokener = new JSONTokener(data);
            JSONObject jsonObject = (JSONObject)jsonTokener.nextValue();
            dwCallId = jsonObject.getInt("MtcCallIdKey");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Callback callback = getActiveCallback();
        if (callback != null)
            callback.mtcCallDelegateStartVideo(dwCallId);
    }

    /**
     * Forwards to mtcCallDelegateStopVideo. mtcNotified routes two notification names here.
     */
    public static void callRmvVideoOk(String account, int notifyId, String data) {
        int dwCallId;
        try {
            JSONTokener jsonTokener = new JSONTokener(data);
            JSONObject jsonObject = (JSONObject)jsonTokener.nextValue();
            dwCallId = jsonObject.getInt("MtcCallIdKey");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Callback callback = getActiveCallback();
        if (callback != null)
            callback.mtcCallDelegateStopVideo(dwCallId);
    }

    /*
        Interface
    */
    public interface State {
        /**
         * Call states used by call screens and by getStateString. The values run from 0 to 13.
         */
        int CALL_STATE_NONE = 0;
        int CALL_STATE_INCOMING = 1;
        int CALL_STATE_ANSWERING = 2;
        int CALL_STATE_CALLING = 3;
        int CALL_STATE_OUTGOING = 4;
        int CALL_STATE_ALERTED_RINGING = 5;
        int CALL_STATE_CONNECTING = 6;
        int CALL_STATE_TALKING = 7;
        int CALL_STATE_TIMING = 8;
        int CALL_STATE_PAUSED = 9;
        int CALL_STATE_DISCONNECTED = 10;
        int CALL_STATE_TERM_RINGING = 11;
        int CALL_STATE_ENDING = 12;
        int CALL_STATE_DECLINING = 13;

        /**
         * Direction values for a call, 0 to 2.
         */
        int CALL_DIRECTION_NONE = 0;
        int CALL_DIRECTION_INCOMING = 1;
        int CALL_DIRECTION_OUTGOING = 2;

        /**
         * Failure codes are negative, so they never overlap the non-negative state values above.
         */
        int CALL_FAIL_CALL = -1;
        int CALL_FAIL_ANSWER = -2;
        int CALL_FAIL_CALL_DISCONNECTED = -3;
        int CALL_FAIL_CALL_PICKUPX = -4;
        int CALL_FAIL_AUDIO_DEVICE = -5;
        int CALL_FAIL_CALL_AUDIO_INIT = -6;
        int CALL_FAIL_ANSWER_AUDIO_INIT = -7;
        int CALL_FAIL_NET_UNVAILABLE = -8;
        int CALL_FAIL_NOT_LOGINED = -9;
        int CALL_FAIL_NOT_WIFI = -10;
    }

    /**
     * Text values for in-call info messages, alongside the info string forwarded by
     * mtcCallDelegateInfo.
     */
    public interface Info {
        String CALL_INFO_CALL_INTERRUPT = "Call Interrupt";
        String CALL_INFO_CALL_PAUSE = "Call Pause";
        String CALL_INFO_CALL_RESUME = "Call Resume";
        String CALL_INFO_VIDEO_ON = "Video On";
        String CALL_INFO_VIDEO_OFF = "Video Off";
        String CALL_INFO_VIDEO_PAUSE = "Video Pause";
        String CALL_INFO_VIDEO_RESUME = "Video Resume";
    }

    /**
     * Implemented by the call screen. getActiveCallback casts the registered callback to Activity,
     * so any implementation must be an Activity. Extending State and Info lets implementers use
     * those constants unqualified.
     */
    public interface Callback extends State, Info {
        /**
         * Called by termAll, even while the screen is finishing.
         */
        void mtcCallDelegateTermAll();

        void mtcCallDelegateIncoming(int callId, boolean endAndAnswer);

        void mtcCallDelegateOutgoing(int callId);

        void mtcCallDelegateAlerted(int callId, int alertType);

        void mtcCallDelegateConnecting(int callId);

        void mtcCallDelegateTalking(int callId);

        void mtcCallDelegateTermed(int callId, int statCode, String statDesc);

        void mtcCallDelegateNetStaChanged(int callId, boolean bIsVideo, boolean bIsSend, int dwNetStaMask);

        void mtcCallDelegateInfo(int callId, String info);

        void mtcCallDelegateVideoReceiveStaChanged(int callId, int dwStatus);

        void mtcCallDelegateVideoSendAdviceChanged(int callId, boolean bAdvice);

        void mtcCallDelegateStreamDataReceived(int callId, String dataName, String dataValue);

        void mtcCallDelegateStreamFileReceived(int callId, String fileName, String filePath);

        void mtcCallDelegateAddVideoReq(int callId);

        void mtcCallDelegateStartVideo(int callId);

        void mtcCallDelegateStopVideo(int callId);

        void mtcCallDelegateStartPreview();

        /**
         * Called by CallListener when a cellular call starts ringing or goes off hook.
         */
        void mtcCallDelegatePhoneCallBegan();

        /**
         * Called by CallListener when the cellular state returns to idle after ringing or off
         * hook.
         */
        void mtcCallDelegatePhoneCallEnded();

        /**
         * Returned by getCallId when a live screen exists.
         */
        int mtcCallDelegateGetCallId();

        /**
         * Read by isCalling, which fetchMissedCall uses to skip the query during a call.
         */
        boolean mtcCallDelegateIsCalling();
    }

    /*
        Method
    */
    public static void setCallback(Callback callback) {
        // Registering a screen replaces any earlier one. Clearing with null also launches every
        // incoming call queued while the old screen was finishing, in arrival order, then drops
        // the queue. A non-null callback leaves the queue alone.
        sCallback = (null == callback) ? null : new WeakReference<>(callback);
        if ((null == callback) && (null != sPendingCall)) {
            for (Integer callId:sPendingCall) {
                callIncoming(callId, false);
            }
            sPendingCall = null;
        }
    }

    /**
     * Returns the registered screen even if it is finishing. Returns null when none was set or it
     * has been collected.
     */
    public static Callback getCallback() {
        return (null == sCallback) ? null : sCallback.get();
    }

    /**
     * Same as getCallback, but a finishing activity counts as absent, so events are not delivered
     * to a screen that is closing.
     */
    public static Callback getActiveCallback() {
        Callback callback = getCallback();
        if (null != callback) {
            Activity activity = (Activity) callback;
            if (activity.isFinishing()) {
                callback = null;
            }
        }
        return callback;
    }

    /**
     * Must be set before call(...) or callIncoming builds an intent, since both use this class as
     * the target.
     */
    public static void setCallActivityClass(Class<?> callActivityClass) {
        sCallActivityClass = callActivityClass;
    }

    /**
     * Places an ordinary phone call, first showing a charge warning dialog when the call settings
     * ask for one. An empty number does nothing. With the dialog, the call is placed only when OK
     * is pressed, and Cancel just dismisses it.
     */
    public static void regularCall(Context context, final String number) {
        if (TextUtils.isEmpty(number))
            return;
        if (SettingsCallActivity.SettingsCallFragment.promptBeforeRegularCall(context)) {
            AlertDialog.Builder b = new AlertDialog.Builder(context);
            b.setTitle(R.string.Regular_call);
            b.setMessage(R.string.regular_call_charge_warning_description);
            b.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    regularCall(number);
                }
            });
            b.setNegativeButton(R.string.Cancel, null);
            b.create().show();
        } else {
            regularCall(number);
        }
    }

    /**
     * When Mtc_UserGetIdType reports a type above 0, the id from Mtc_UserGetId is dialed instead
     * of the raw string.
     */
    public static void regularCall(String number) {
        String regularNumber = number;
        if (MtcUser.Mtc_UserGetIdType(number) > 0) {
            regularNumber = MtcUser.Mtc_UserGetId(number);
        }
        try {
            // ACTION_CALL dials at once without opening the dialer. Any exception from starting
            // it, such as a missing call permission or no matching activity, is caught and shown
            // as a toast.
            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + regularNumber));
            callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sContext.startActivity(callIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(sContext, "Call Not Supported", Toast.LENGTH_LONG).show();
        }
    }

    public static void call(Uri uri, String scenario) {
        String number = "";
        boolean isVideo = true;
        int dataId = MtcConstants.INVALIDID;
        if (TextUtils.equals(uri.getScheme(), "cyvabex")) {
            String query = uri.getQuery();
            if (!TextUtils.isEmpty(query)) {
                if (!TextUtils.equals(query, "type=voice")) {
                    isVideo = true;
                } else {
                    isVideo = false;
                }
            }
            number = uri.getAuthority();
        }
        else if (TextUtils.equals(uri.getScheme(), "content") && SyncManager.CONTENT_AUTHORITY.equals(uri.getAuthority())) {
            // Only the first row is read. A null or empty cursor leaves the number empty and
            // dataId invalid, so the call is skipped.
            Cursor cursor = sContext.getContentResolver().query(uri, null, null, null, null);
            if (null != cursor) {
                if (cursor.moveToNext()) {
                    number = cursor.getString(cursor.getColumnIndex("data1"));
                    String mimeType = cursor.getString(cursor.getColumnIndex("mimetype"));
                    // Video only when the row's mime type is the video call kind. Any other mime
                    // type means voice.
                    isVideo = TextUtils.equals(mimeType, SyncAdapter.RcsCommonDataKind.CONTENT_ITEM_TYPE_VIDEO_CALL);
                    dataId = cursor.getInt(cursor.getColumnIndex("data4"));
                }
                cursor.close();
            }
        }
        // The call goes ahead when either a data id was read or a number was found.
        if (dataId != MtcConstants.INVALIDID || !TextUtils.isEmpty(number)) {
            ParametersBuilder pb = new ParametersBuilder().putString("call_video_type", isVideo? "video" : "voice");
            AppEventsTracker.trackEvent(sContext, "call_uri", pb.create());
            // The number is formatted and wrapped as a phone URI. The string-based call then runs
            // with no display name.
            number = Utils.formatNumber(number);
            String extraUri = MtcUser.Mtc_UserFormUriX("phone", number);
            call(extraUri, isVideo, scenario);
        }
    }

    /**
     * These overloads fill in an empty name and EMPTY_EXTRA_DATA_ID as needed. All of them end in
     * the five-argument call.
     */
    public static void call(String uri, boolean isVideo, String scenario) {
        call(uri, "", isVideo, scenario);
    }

    public static void call(String uri, boolean isVideo, int dataId, String scenario) {
       call(uri, "", isVideo, dataId, scenario);
    }

    public static void call(String uri, String name, boolean isVideo, String scenario) {
        call(uri, name, isVideo, EMPTY_EXTRA_DATA_ID, scenario);
    }

    /**
     * Checks the URI, records the call event, refuses calls to the user's own phone number, and
     * starts the call activity with the URI, name, video flag and data id. Anonymous URIs get an
     * empty display name and skip both the self-call check and transnational tracking.
     */
    public static void call(String uri, String name, boolean isVideo, int dataId, String scenario) {
        MtcUtils.checkUri(uri);

        ParametersBuilder pb = new ParametersBuilder()
                .putString("call_video_type", isVideo? "video" : "voice")
                .putString("call_self_type", String.valueOf(MtcUeDb.Mtc_UeDbGetIdType()))
                .putString("call_scenario", scenario);
        AppEventsTracker.trackEvent(sContext, "call", pb.create());

        if (MtcDelegate.isAnonymous(uri)) {
            name = "";
        } else {
            String calleeId = null;
            int calleeIdType = MtcUser.Mtc_UserGetIdType(uri);
            // only phone number ids are compared with the own number
            if (calleeIdType == 1) {
                calleeId = MtcUser.Mtc_UserGetId(uri);
            }
            if (!TextUtils.isEmpty(calleeId)) {
                // The comparison is exact string equality, so the callee id and the stored phone
                // only match when they are formatted the same way.
                String phone = MtcUeDb.Mtc_UeDbGetPhone();
                if (TextUtils.equals(calleeId, phone)) {
                    Toast.makeText(JApplication.sContext, R.string.Cant_call_yourself, Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // calleeId is null for ids that are not phone ids, which makes the tracking return at
            // once.
            trackTransnationalCallIfNeeded(calleeId);
        }
        
        Intent intent = new Intent(sContext, sCallActivityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(VIDEO, isVideo);
        intent.putExtra(URI, uri);
        intent.putExtra(DISPLAY_NAME, name);
        // Lets the call activity look up a bundle stored by setCallExtraData through
        // getCallExtraData.
        intent.putExtra(DATA_ID, dataId);
        sContext.startActivity(intent);
    }

    /**
     * Uses the raw registered callback rather than getActiveCallback, so a finishing screen is
     * still asked to end its calls.
     */
    public static void termAll() {
        Callback callback = (null == sCallback) ? null : sCallback.get();
        if (null != callback)
            callback.mtcCallDelegateTermAll();
    }

    /**
     * False when no live screen exists, whatever the engine's own state.
     */
    public static boolean isCalling() {
        Callback callback = getActiveCallback();
        return (null != callback) && (callback.mtcCallDelegateIsCalling());
    }

    /**
     * Returns -1 when there is no live screen.
     */
    public static int getCallId() {
        Callback callback = getActiveCallback();
        return (null != callback) ? callback.mtcCallDelegateGetCallId() : -1;
    }

    /**
     * Queries missed calls only for a logged-in, non-anonymous user with no call on screen. The
     * result comes back as MtcCallMissedNotification and reaches missedCallFetched.
     */
    public static void fetchMissedCall() {
        if (!MtcDelegate.userAnonymous() && MtcDelegate.isLogined() && !isCalling()) {
            MtcCallExt.Mtc_CallQueryMissed();
        }
    }

    /**
     * The raw JSON payload is handed to the call log manager without parsing.
     */
    public static void missedCallFetched(String account, int notifyId, String data) {
        CallLogManager.getInstance().onMissedCallFetched(data);
    }

    /**
     * Decline texts and call-notify texts share the profile's extension parameters and are kept
     * apart only by their index names.
     */
    public static String getDeclineResponseTxt(String index) {
        return MtcProfDb.Mtc_ProfDbGetExtParm(index);
    }

    /**
     * Each set is followed by saving the provision, so the change is written out right away.
     */
    public static void setDeclineResponseTxt(String index, String text) {
        MtcProfDb.Mtc_ProfDbSetExtParm(index, text);
        MtcProf.Mtc_ProfSaveProvision();
    }

    public static String getCallNotifyTxt(String index) {
        return MtcProfDb.Mtc_ProfDbGetExtParm(index);
    }

    public static void setCallNotifyTxt(String index, String text) {
        MtcProfDb.Mtc_ProfDbSetExtParm(index, text);
        MtcProf.Mtc_ProfSaveProvision();
    }

    /**
     * Reflects the last state seen by CallListener. It is false before any ringing or off-hook
     * state.
     */
    public static boolean isInPhoneCall() {
        return sIsInPhoneCall;
    }

    /**
     * Accepts 0 to 2 inclusive. For example, 3 or -1 throws RuntimeException before anything is
     * stored.
     */
    public static void setVideoCallInvitation(int action) {
        if (VIDEO_AUTO_ACCEPT_NEVER > action || VIDEO_AUTO_ACCEPT_ALWAYS < action) {
            throw new RuntimeException("index must be one of MtcCallDelegate.VIDEO_AUTO_ACCEPT_NEVER," +
                    "MtcCallDelegate.VIDEO_AUTO_ACCEPT_ONLY_UNDER_WIFI and MtcCallDelegate.VIDEO_AUTO_ACCEPT_ALWAYS");
        }
        MtcProfDb.Mtc_ProfDbSetExtParm(VIDEO_AUTO_ACCEPT, String.valueOf(action));
        MtcProf.Mtc_ProfSaveProvision();
    }

    /**
     * Defaults to VIDEO_AUTO_ACCEPT_ONLY_UNDER_WIFI when nothing is stored. A stored value is
     * parsed with Integer.parseInt and returned without a range check, and a non-numeric value
     * throws NumberFormatException.
     */
    public static  int getVideoCallInvitation() {
        int result = VIDEO_AUTO_ACCEPT_ONLY_UNDER_WIFI;
        String scode = MtcProfDb.Mtc_ProfDbGetExtParm(VIDEO_AUTO_ACCEPT);
        if (!TextUtils.isEmpty(scode)) {
            result = Integer.parseInt(scode);
        }
        return result;
    }

    /*
        Listener
     */
    private static class CallListener extends PhoneStateListener {

        /**
         * Ringing or off hook always reports that a call began. Idle reports an end only if a call
         * was in progress, so an idle state with no call before it is ignored. Ringing followed by
         * off hook reports began twice.
         */
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            boolean isInPhoneCall = false;
            switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
            case TelephonyManager.CALL_STATE_OFFHOOK:
                sIsInPhoneCall = true;
                isInPhoneCall = true;
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                if (!sIsInPhoneCall)
                    return;
                sIsInPhoneCall = false;
                isInPhoneCall = false;
                break;
            default:
                // Any other state value leaves both the flag and the screen untouched.
                return;
            }
            // The flag above is updated even when no live screen exists to hear about it.
            Callback callback = getActiveCallback();
            if (callback != null) {
                if (isInPhoneCall) {
                    callback.mtcCallDelegatePhoneCallBegan();
                } else {
                    callback.mtcCallDelegatePhoneCallEnded();
                }
            }
        }
    }

    /**
     * Maps a State value to a display string, and shortString only changes the incoming text.
     * TIMING, DISCONNECTED, DECLINING and unknown values fall through the switch and return an
     * empty string. For example, CALL_STATE_DECLINING gives that result whatever the flags.
     */
    public static String getStateString(Context context, int state, boolean isVideo, boolean shortString) {
        String stateString = "";
        switch (state) {
            case State.CALL_STATE_NONE:
            case State.CALL_STATE_ENDING:
            case State.CALL_STATE_TERM_RINGING:
                stateString = context.getString(R.string.Call_ended);
                break;
            case State.CALL_STATE_INCOMING:
                if (shortString) {
                    stateString = context.getString(R.string.Incoming);
                } else {
                    stateString = isVideo ? context.getString(R.string.Video_incoming) : context.getString(R.string.Voice_incoming);
                }
                break;
            case State.CALL_STATE_ANSWERING:
                stateString = context.getString(R.string.Answering);
                break;
            case State.CALL_STATE_OUTGOING:
            case State.CALL_STATE_CALLING:
                stateString = context.getString(R.string.Calling);
                break;
            case State.CALL_STATE_ALERTED_RINGING:
                stateString = context.getString(R.string.Ringing);
                break;
            case State.CALL_STATE_CONNECTING:
                stateString = context.getString(R.string.Connecting);
                break;
            case State.CALL_STATE_TALKING:
                stateString = context.getString(R.string.Talking);
                break;
            case State.CALL_STATE_PAUSED:
                stateString = context.getString(R.string.Paused);
                break;
        }
        return stateString;
    }
    
    /**
     * Stores one bundle for the next call and returns its id, which the caller passes to call(...)
     * as the data id. A new bundle replaces the old one: after two calls that return 1 and 2, only
     * id 2 still finds a bundle.
     */
    public static int setCallExtraData(Bundle bundle) {
        sCurrentExtraDataId = sNextCallExtraDataId;
        sCurrentExtraDataBundle = bundle;
        sNextCallExtraDataId ++;
        return sCurrentExtraDataId;
    }
    
    /**
     * Returns the bundle only for the most recently issued id, and any other id gives null. Before
     * any bundle is stored, the current id is 0 and the bundle is null, so EMPTY_EXTRA_DATA_ID
     * also yields null.
     */
    public static Bundle getCallExtraData(int dataId) {
        if (dataId == sCurrentExtraDataId)
            return sCurrentExtraDataBundle;
        return null;
    }

    /**
     * Sends a transnational_call event when the callee number starts with + and its prefix is not
     * the user's own country code. For example, own code 44 and callee +15550100 send the info 44
     * +15550100. A callee of +445550100 or 5550100 sends nothing.
     */
    private static void trackTransnationalCallIfNeeded(String calleeNumber) {
        if (TextUtils.isEmpty(calleeNumber))
            return;

        String selfCountryCode = MtcProfDb.Mtc_ProfDbGetCountryCode();

        // A plain prefix test, so any callee whose digits after + start with the own code counts
        // as domestic.
        boolean shouldTrack = calleeNumber.startsWith("+")
                && !calleeNumber.startsWith("+" + selfCountryCode);
        if (shouldTrack) {
            String trackInfo = selfCountryCode + " " + calleeNumber;
            Bundle params = new ParametersBuilder().putString("info", trackInfo).create();
            AppEventsTracker.trackEvent(sContext, "transnational_call", params);
        }
    }
}
