/*
 * Dispatches MTC notifications, each a category name, an int userData cookie and a JSON info
 * string, to listeners. notified() sends call categories to the call delegate and diagnostic
 * requests to the diag callback. Every other category first drops IM messages sent by the local
 * user, then hands text and info IM messages to the IM callback. Finally it goes either to the
 * callback registered under a positive userData cookie or, when userData is zero or negative, out
 * as a synchronous local broadcast. init() must run before any broadcast case arrives. A separate
 * map pairs cookies with uuid strings.
 */
package com.zenrimex.mtc;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.SparseArray;

import com.cyvabex.cloud.lemon.MtcUe;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class MtcNotify {

    /**
     * Single listener shape shared by the delegate, IM, diag and per-cookie callbacks.
     */
    public static interface Callback {
        public void mtcNotified(String category, int userData, String jsonInfo);
    }

    /**
     * Intent extra key under which broadcasts carry the JSON info.
     */
    public static final String INFO = "info";

    private static LocalBroadcastManager sBroadcastManager;
    private static Callback sImCallback;
    private static Callback sDiagCallback;
    private static Callback sCallDelegate;
    /**
     * Keys are long, but lookups and removals take an int userData that is widened before
     * comparison.
     */
    public static Map<Long, String> mCookieMap = new HashMap<>();

    public static void init(Context context) {
        sBroadcastManager = LocalBroadcastManager.getInstance(context);
    }

    public static void setImCallback(Callback callback) {
        sImCallback = callback;
    }

    public static void setDiagCallback(Callback diagCallback) {
        sDiagCallback = diagCallback;
    }

    public static void setCallDelegate(Callback callDelegate) {
        sCallDelegate = callDelegate;
    }

    //--------------------------------------------------------------------------------------------------------------------------------

    private static int sCookieKey;
    /**
     * Per-cookie callbacks, keyed by the positive ints handed out by addCallback.
     */
    private static SparseArray<Callback> sCallbacks = new SparseArray<Callback>();

    /**
     * The returned cookie is the userData that routes later notifications to c.
     */
    public static int addCallback(Callback c) {
        int cookie = getAvailableCookie();
        sCallbacks.append(cookie, c);
        return cookie;
    }

    public static void addCookieMap(long cookie, String uuid) {
        mCookieMap.put(cookie, uuid);
    }

    /**
     * Removes through the iterator, so the map is not changed behind the loop.
     */
    public static void removeCookieMap(int userData) {
        Iterator<Long> iter = mCookieMap.keySet().iterator();
        while (iter.hasNext()) {
            long key = iter.next();
            if (key == userData) {
                iter.remove();
            }
        }
    }

    /**
     * Returns the empty string when no entry matches userData.
     */
    public static String getUuidByCookie(int userData) {
        String uuid = "";
        Set<Map.Entry<Long, String>> entries = mCookieMap.entrySet();
        Iterator<Map.Entry<Long, String>> iterator = entries.iterator();
        while (iterator.hasNext()) {
            Map.Entry<Long, String> entry = iterator.next();
            if (entry.getKey() == userData) {
                uuid = entry.getValue();
                return uuid;
            }
        }
        return uuid;
    }

    /**
     * Removes only if c equals the stored callback, so c must be non-null. If cookie is the last
     * one issued, the counter steps back so it is reused. Example: cookies 1 to 3 are issued;
     * removing 3 sets the counter to 2, and the next add returns 3 again. Removing 2 instead
     * leaves the counter at 3, so the next add returns 4.
     */
    public static void removeCallback(long cookie, Callback c) {
        int i = (int) cookie;
        if (c.equals(getCallback(i))) {
            sCallbacks.remove(i);
        }

        if (sCookieKey == i) {
            --sCookieKey;
        }
    }

    /**
     * Pre-increments past any cookie still occupied, so the first cookie ever returned is 1.
     */
    static int getAvailableCookie() {
        do {
            ++sCookieKey;
        } while (sCallbacks.get(sCookieKey) != null);
        return sCookieKey;
    }

    static Callback getCallback(int cookie) {
        return sCallbacks.get(cookie);
    }

    private static int notified(String category, int userData, String jsonInfo) {
        MtcLog.log("MtcNotify", category + userData + jsonInfo);
        // Call-state categories go only to the call delegate and skip IM filtering, cookie
        // callbacks and broadcasts.
        if (sCallDelegate != null &&
                ("MtcCallIncomingNotification".equals(category) ||
                "MtcCallOutgoingNotification".equals(category) ||
                "MtcCallAlertedNotification".equals(category) ||
                "MtcCallConnectingNotification".equals(category) ||
                "MtcCallTalkingNotification".equals(category) ||
                "MtcCallTermedNotification".equals(category) ||
                "MtcCallDidTermNotification".equals(category) ||
                "MtcCallNetworkStatusChangedNotification".equals(category) ||
                "MtcCallInfoReceivedNotification".equals(category) ||
                "MtcCallVideoReceiveStatusChangedNotification".equals(category) ||
                "MtcCallVideoSendAdviceChangedNotification".equals(category) ||
                "MtcCallStreamDataReceivedNotification".equals(category) ||
                "MtcCallStreamFileReceivedNotification".equals(category) ||
                "MtcCallAddVideoRequestNotification".equals(category) ||
                "MtcCallAddVideoOkNotification".equals(category) ||
                "MtcCallAddVideoFaieldNotification".equals(category) ||
                "MtcCallRmvVideoOkNotification".equals(category) ||
                "MtcCallMissedNotification".equals(category))) {
            sCallDelegate.mtcNotified(category, userData, jsonInfo);
            return 0;
        } else if (sDiagCallback != null &&
                "MtcDiagRequestReceivedNotification".equals(category)) {
            sDiagCallback.mtcNotified(category, userData, jsonInfo);
            return 0;
        } else {
            //过滤自己发送的im和info消息
            if (jsonInfo != null) {
                try {
                    // optString yields an empty string when the key is absent. A JSON parse
                    // failure is printed and dispatch continues unfiltered.
                    String senderUid  = new JSONObject(jsonInfo).optString("MtcImSenderUidKey");
                    String uid = MtcUe.Mtc_UeGetUid();
                    if (TextUtils.equals(senderUid, uid)) return 0;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The IM callback is extra; the same notification still reaches the cookie callback or
            // the broadcast below.
            if (sImCallback != null &&
                    ("MtcImTextDidReceiveNotification".equals(category) ||
                            "MtcImInfoDidReceiveNotification".equals(category))) {
                sImCallback.mtcNotified(category, userData, jsonInfo);
            }

            // A positive userData with no registered callback is dropped silently.
            if (userData > 0) {
                Callback c = getCallback(userData);
                if (c != null) {
                    c.mtcNotified(category, userData, jsonInfo);
                }
            } else {
                Intent intent = new Intent(category);
                intent.putExtra(INFO, jsonInfo);
                // A broadcast-routed notification arriving before init() throws instead of being
                // lost.
                if (sBroadcastManager != null) {
                    sBroadcastManager.sendBroadcastSync(intent);
                } else {
                    throw new RuntimeException("initialize should be called!");
                }
            }
            return 0;
        }
    }
}
