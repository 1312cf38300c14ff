/*
 * Binds, unbinds and lists accounts related to the signed-in account by calling MtcUe requests and
 * turning their asynchronous MtcNotify notifications into typed callbacks. Each request with a
 * callback registers a one-shot notify listener, stores the caller's callback in the shared static
 * map under that listener's cookie, and passes the cookie to the MtcUe call. The listener reads
 * the callback back by cookie, reports the result, then drops both the map entry and itself.
 * Removing a map entry early, through removCallback or on logout, silences the pending listener.
 * Binding without an auth code first requests one and then chains into the bind. A flag records
 * that all relations were loaded until a bind, unbind or logout clears it.
 */
package com.zenrimex.cyvabex.relation;

import android.text.TextUtils;
import android.util.SparseArray;

import com.zenrimex.mtc.MtcNotify;
import com.cyvabex.cloud.lemon.MtcConstants;
import com.cyvabex.cloud.lemon.MtcUe;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountRelationUtils {

    /**
     * The first two constants are caller-side id types, which convertType2MtcType turns into MtcUe
     * values. The rest are result codes passed to BindAccountCallback; success is reported with 0.
     */
    public static final int BIND_ACCOUNT_ID_TYPE_UNKNOWN = 100;
    public static final int BIND_ACCOUNT_ID_TYPE_PHONE = 101;
    public static final int BIND_ACCOUNT_FAILED_UNKNOWN_REASON = 300;
    public static final int BIND_ACCOUNT_FAILED_LOGIN_FACEBOOK_FAILED = 301;
    public static final int BIND_ACCOUNT_FAILED_LOGIN_FACEBOOK_CANCELLED = 302;
    public static final int BIND_ACCOUNT_FAILED_GET_AUTH_CODE_FAILED = 303;
    public static final int BIND_ACCOUNT_FAILED_UNBIND_PRE_ACCOUNT_FAILED = 304;
    public static final int BIND_ACCOUNT_FAILED_BIND_FAILED = 305;
    public static final int BIND_ACCOUNT_FAILED_INVOKE_INTERFACE_FAILED = 306;

    private interface GetAuthCodeCallback {
        void getAuthCodeResult(boolean success, String authCode, int type, String id);
    }

    public interface UnbindAccountCallback {
        void unbindAccountResult(boolean success, int type, String id);
    }

    public interface BindAccountCallback {
        void bindAccountResult(boolean success, int type, String id, int result);
    }

    public interface OperationResultCallback {
        void operationResult(boolean success);
    }

    /**
     * Maps each notify cookie to the caller callback waiting on it. It is static so the logout
     * handler can clear it, and every read and write locks on the map itself.
     */
    private static final SparseArray sCookieCallbackMap = new SparseArray();

    private static AccountRelationUtils sInstance = null;

    public static AccountRelationUtils getInstance() {
        if (sInstance == null) {
            sInstance = new AccountRelationUtils();
        }
        return sInstance;
    }

    private boolean mHasLoadAllRelations = false;

    /**
     * Declared before mCookieCliLogouted so the listener already exists when that field's
     * initializer registers it. When notified with its own cookie, it unregisters and forgets
     * every pending callback. It also resets the loaded flag and clears sInstance, so the next
     * getInstance builds a fresh instance with a new registration.
     */
    private MtcNotify.Callback mCliLogoutCallback = new MtcNotify.Callback() {
        @Override
        public void mtcNotified(String notification, int cookie, String userData) {
            if (cookie == mCookieCliLogouted) {
                MtcNotify.removeCallback(cookie, mCliLogoutCallback);
                sCookieCallbackMap.clear();
                sInstance = null;
                mHasLoadAllRelations = false;
            }
        }
    };

    private int mCookieCliLogouted = MtcNotify.addCallback(mCliLogoutCallback);

    private AccountRelationUtils() {
    }

    /**
     * remove the cookie entry registered for the given callback
     * @param callback callback to remove
     */
    public void removCallback(Object callback) {
        // Only the map entry is dropped. The notify listener stays registered until its next
        // notification, when it finds no callback, unregisters itself and reports nothing.
        removeCookieCallback(callback);
    }

    /**
     * bind sub account to main account
     * @param id id of sub account. may be phone number or facebook id
     * @param type id type of sub account
     * @param regionCode region code of sub account, required for phone accounts
     * @param authCode sub account auth code
     * @param callback event callback
     * @return true for operation is invoked, false invoke failed.
     */
    public boolean bindRelation(final String id, final int type, String regionCode, String authCode, final BindAccountCallback callback) {
        // Validation failures return false without calling the callback. A phone type also needs a
        // non-empty region code.
        if (TextUtils.isEmpty(id) || (type == BIND_ACCOUNT_ID_TYPE_PHONE && TextUtils.isEmpty(regionCode))) {
            return false;
        }

        // With no auth code, one is requested first, and a failure there reaches the caller as
        // BIND_ACCOUNT_FAILED_GET_AUTH_CODE_FAILED. True is returned once a request has started,
        // before any result is known.
        if (TextUtils.isEmpty(authCode)) {
           getAuthCode(id, type, new GetAuthCodeCallback() {
               @Override
               public void getAuthCodeResult(boolean success, String authCode, int type, String id) {
                   if (success) {
                       bindAccount(authCode, type, id, callback);
                   } else if (callback != null) {
                       callback.bindAccountResult(false, type, id, BIND_ACCOUNT_FAILED_GET_AUTH_CODE_FAILED);
                   }
               }
           });
        } else {
            bindAccount(authCode, type, id, callback);
        }
        return true;
    }

    /**
     * bind sub account to main account, operation will get auth code automatically
     * @param id id of sub account. may be phone number or facebook id
     * @param type id type of sub account
     * @param regionCode region code of sub account, required for phone accounts
     * @param callback event callback
     * @return true for operation is invoked, false invoke failed.
     */
    public boolean bindRelation(String id, int type, String regionCode, BindAccountCallback callback) {
        return bindRelation(id, type, regionCode, null, callback);
    }

    /**
     * unbind a sub account from main account
     */
    public void unbindRelation(final String id, final int type, final UnbindAccountCallback callback) {
        // Unlike bindRelation, this method reports an empty id through the callback instead of a
        // return value.
        if (TextUtils.isEmpty(id)) {
            if (callback != null) {
                callback.unbindAccountResult(false, type, id);
            }
            return;
        }

        // With a null callback, no listener is registered and cookie 0 is sent. The unbind still
        // runs, but nothing observes its outcome and the loaded-relations flag is not cleared.
        MtcNotify.Callback listener = null;
        int cookie = 0;
        if (callback != null) {
            listener = new MtcNotify.Callback() {
                @Override
                public void mtcNotified(String notification, int cookie, String userData) {
                    // A missing entry means removCallback or a logout cleared it, so the listener
                    // removes itself without reporting.
                    if (getCallbackFromCookie(cookie) == null) {
                        MtcNotify.removeCallback(cookie, this);
                        return;
                    }
                    if ("MtcUeUnbindRelationshipOkNotification".equals(notification)) {
                        mHasLoadAllRelations = false;
                        ((UnbindAccountCallback) getCallbackFromCookie(cookie)).unbindAccountResult(true, type, id);
                    } else if ("MtcUeUnbindRelationshipDidFailNotification".equals(notification)) {
                        ((UnbindAccountCallback) getCallbackFromCookie(cookie)).unbindAccountResult(false, type, id);
                    }
                    // Any notification on this cookie ends the listener, even one that matches
                    // neither name; the other listeners in this class behave the same way.
                    removeCookieCallback(cookie);
                    MtcNotify.removeCallback(cookie, this);
                }
            };

            cookie = MtcNotify.addCallback(listener);
            setCookieCallback(cookie, callback);
        }

        // A non-ZOK return is reported as a failure right away, and the registration made above is
        // undone.
        int invokeResult = MtcUe.Mtc_UeUnbindRelationship(cookie, convertType2MtcType(type), id);
        if (invokeResult != MtcConstants.ZOK && callback != null) {
            callback.unbindAccountResult(false, type, id);
            removeCookieCallback(cookie);
            MtcNotify.removeCallback(cookie, listener);
        }
    }

    /**
     * get accounts whose are binded to main my account.
     */
    public void getAllRelation(OperationResultCallback callback) {
        // When the flag is set, success is answered synchronously without a new MtcUe request.
        if (mHasLoadAllRelations) {
            if (callback != null) {
                callback.operationResult(true);
            }
            return;
        }

        MtcNotify.Callback listener = null;
        int cookie = 0;
        if (callback != null) {
            listener = new MtcNotify.Callback() {
                @Override
                public void mtcNotified(String notification, int cookie, String userData) {
                    if (getCallbackFromCookie(cookie) == null) {
                        MtcNotify.removeCallback(cookie, this);
                        return;
                    }

                    // Only this success path sets the flag, so a load requested with a null
                    // callback never marks relations as loaded.
                    if ("MtcUeGetAllRelationsOkNotifcation".equals(notification)) {
                        mHasLoadAllRelations = true;
                        ((OperationResultCallback) getCallbackFromCookie(cookie)).operationResult(true);
                    } else if ("MtcUeGetAllRelationsDidFailNotification".equals(notification)) {
                        ((OperationResultCallback) getCallbackFromCookie(cookie)).operationResult(false);
                    }
                    removeCookieCallback(cookie);
                    MtcNotify.removeCallback(cookie, this);
                }
            };

            cookie = MtcNotify.addCallback(listener);
            setCookieCallback(cookie, callback);
        }

        int result = MtcUe.Mtc_UeGetAllRelations(cookie);
        if (result != MtcConstants.ZOK && callback != null) {
            callback.operationResult(false);
            removeCookieCallback(cookie);
            MtcNotify.removeCallback(cookie, listener);
        }
    }

    /**
     * Sends the bind with an auth code that is already known. Success is reported with result 0
     * and clears the loaded-relations flag. A failure notification gives
     * BIND_ACCOUNT_FAILED_BIND_FAILED, and a non-ZOK invoke gives
     * BIND_ACCOUNT_FAILED_INVOKE_INTERFACE_FAILED at once.
     */
    private void bindAccount(final String authCode, final int type, final String id, final BindAccountCallback callback) {
        MtcNotify.Callback bindCallback = null;
        int bindCookie = 0;
        if (callback != null) {
            bindCallback = new MtcNotify.Callback() {
                @Override
                public void mtcNotified(String notification, int cookie, String userData) {
                    if (getCallbackFromCookie(cookie) == null) {
                        MtcNotify.removeCallback(cookie, this);
                        return;
                    }
                    if ("MtcUeBindRelationshipOkNotification".equals(notification)) {
                        mHasLoadAllRelations = false;
                        ((BindAccountCallback) getCallbackFromCookie(cookie)).bindAccountResult(true, type, id, 0);
                    } else if ("MtcUeBindRelationshipDidFailNotification".equals(notification)) {
                        ((BindAccountCallback) getCallbackFromCookie(cookie)).bindAccountResult(false, type, id, BIND_ACCOUNT_FAILED_BIND_FAILED);
                    }
                    removeCookieCallback(cookie);
                    MtcNotify.removeCallback(cookie, this);
                }
            };

            bindCookie = MtcNotify.addCallback(bindCallback);
            setCookieCallback(bindCookie, callback);
        }

        int result = MtcUe.Mtc_UeBindRelationship(bindCookie, authCode, convertType2MtcType(type), id);
        if (result != MtcConstants.ZOK) {
            if (callback != null) {
                callback.bindAccountResult(false, type, id, BIND_ACCOUNT_FAILED_INVOKE_INTERFACE_FAILED);
                removeCookieCallback(bindCookie);
                MtcNotify.removeCallback(bindCookie, bindCallback);
            }
            removeCookieCallback(bindCookie);
        }
    }

    /**
     * Requests an auth code for id and type and hands it to the internal callback, which
     * bindRelation uses to chain into bindAccount.
     */
    private void getAuthCode(final String id, final int type, final GetAuthCodeCallback callback) {
        MtcNotify.Callback authCodeCallback = null;
        int authCodeCookie = 0;
        if (callback != null) {
            authCodeCallback = new MtcNotify.Callback() {
                @Override
                public void mtcNotified(String notification, int cookie, String userData) {
                    if (getCallbackFromCookie(cookie) == null) {
                        MtcNotify.removeCallback(cookie, this);
                        return;
                    }
                    if ("MtcUeRequestClientAuthCodeOkNotification".equals(notification)) {
                        try {
                            // The code is read from the notification's JSON user data. A missing
                            // key yields an empty string that is still reported as success, while
                            // unparsable data is reported as a failure with a null code.
                            String authCode = new JSONObject(userData).optString("MtcUeAuthCodeKey", "");
                            ((GetAuthCodeCallback) getCallbackFromCookie(cookie)).getAuthCodeResult(true, authCode, type, id);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ((GetAuthCodeCallback) getCallbackFromCookie(cookie)).getAuthCodeResult(false, null, type, id);
                        }
                    } else if ("MtcUeRequestClientAuthCodeDidFailNotification".equals(notification)) {
                        ((GetAuthCodeCallback) getCallbackFromCookie(cookie)).getAuthCodeResult(false, null, type, id);
                    }
                    removeCookieCallback(cookie);
                    MtcNotify.removeCallback(cookie, this);
                }
            };

            authCodeCookie = MtcNotify.addCallback(authCodeCallback);
            setCookieCallback(authCodeCookie, callback);
        }
        int result = MtcUe.Mtc_UeRequestClientAuthCode(3, authCodeCookie, convertType2MtcType(type), id, 2000);
        if (result != MtcConstants.ZOK && callback != null) {
            callback.getAuthCodeResult(false, null, type, id);
            removeCookieCallback(authCodeCookie);
            MtcNotify.removeCallback(authCodeCookie, authCodeCallback);
        }
    }

    /**
     * Only BIND_ACCOUNT_ID_TYPE_PHONE maps to 1; every other value, including
     * BIND_ACCOUNT_ID_TYPE_UNKNOWN, maps to 0. Example: 101 gives 1, and 100 gives 0.
     */
    private int convertType2MtcType(int type) {
        int result = 0;
        switch (type) {
            case BIND_ACCOUNT_ID_TYPE_PHONE:
                result = 1;
                break;
        }
        return result;
    }

    /**
     * A null callback is never stored, so a missing entry can only mean the request was cancelled
     * or cleared.
     */
    private void setCookieCallback(int cookie, Object callback) {
        if (callback == null) {
            return;
        }
        synchronized (sCookieCallbackMap) {
            sCookieCallbackMap.append(cookie, callback);
        }
    }

    /**
     * Returns null for an unknown or removed cookie.
     */
    private Object getCallbackFromCookie(int cookie) {
        synchronized (sCookieCallbackMap) {
            return sCookieCallbackMap.get(cookie);
        }
    }

    private void removeCookieCallback(int cookie) {
        synchronized (sCookieCallbackMap) {
            sCookieCallbackMap.remove(cookie);
        }
    }

    /**
     * Searches by value, which SparseArray compares by identity, and removes only the first cookie
     * found. If one callback object waits on several requests, each call clears only one of them.
     */
    private void removeCookieCallback(Object callback) {
        if (callback == null) {
            return;
        }
        synchronized (sCookieCallbackMap) {
            int index = sCookieCallbackMap.indexOfValue(callback);
            if (index >= 0) {
                int cookie = sCookieCallbackMap.keyAt(index);
                sCookieCallbackMap.delete(cookie);
            }
        }
    }
}
