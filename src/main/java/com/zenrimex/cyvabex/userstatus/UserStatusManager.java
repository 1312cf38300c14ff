/*
 * Queries the status of buddy URIs through MtcBuddy, once or on a repeating timer, and reports to
 * a UserStatusListener either a map from URI to StatusInfo or an error code. Each request
 * registers an MtcNotify callback, passes its cookie to the native call, and waits for an Ok or
 * DidFail notification. A failed batch query falls back to a login-properties query for the first
 * URI. startPeriodicQuery schedules a handler message that calls it again, so queries repeat every
 * mRequeryPeriod until pausePeriodicQuery removes that message.
 */
package com.zenrimex.cyvabex.userstatus;

import android.os.Message;
import android.support.annotation.NonNull;

import com.zenrimex.cyvabex.common.WeakReferenceHandler;
import com.zenrimex.mtc.MtcLog;
import com.zenrimex.mtc.MtcNotify;
import com.cyvabex.cloud.lemon.MtcBuddy;
import com.cyvabex.cloud.lemon.MtcConstants;
import com.cyvabex.cloud.lemon.MtcUe;
import com.cyvabex.ui.MtcDelegate;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserStatusManager {

    /**
     * Thirty seconds between periodic queries unless setRequeryPeriod changes it.
     */
    private static final long DEFAULT_REQUERY_PERIOD_IN_MS = 30 * 1000;

    private static final int MESSAGE_REQUERY_USER_STATUS = 1000;

    private long mRequeryPeriod = DEFAULT_REQUERY_PERIOD_IN_MS;
    /**
     * Used only by periodic queries. The list is held by reference, so later changes the caller
     * makes show up in the next run.
     */
    private List<String> mUriList;
    private UserStatusHandler mHandler = new UserStatusHandler(this);
    private UserStatusListener mUserStatusListener;

    public UserStatusManager() {
    }

    public void setQueryUris(List<String> uriList) {
        mUriList = uriList;
    }

    /**
     * Takes effect when the next message is scheduled; a message already pending keeps its old
     * delay.
     */
    public void setRequeryPeriod(int periodInMs) {
        mRequeryPeriod = periodInMs;
    }

    public void setUserStatusListener(UserStatusListener userStatusListener) {
        mUserStatusListener = userStatusListener;
    }

    /**
     * Removing first leaves at most one pending message, so repeated calls don't stack timers. The
     * next run is scheduled before querying, so the cycle continues even when this query fails.
     */
    public void startPeriodicQuery() {
        mHandler.removeMessages(MESSAGE_REQUERY_USER_STATUS);
        mHandler.sendEmptyMessageDelayed(MESSAGE_REQUERY_USER_STATUS, mRequeryPeriod);
        queryStatus(mUriList, mUserStatusListener);
    }

    public void pausePeriodicQuery() {
        mHandler.removeMessages(MESSAGE_REQUERY_USER_STATUS);
    }

    /**
     * Failures reach the listener instead of being thrown: ERROR_NO_LOGINED when not logged in,
     * and ERROR_NO_URI for a null or empty list.
     */
    public void queryStatus(List<String> uriList, final UserStatusListener listener) {
        if (!MtcDelegate.isLogined()) {
            notifyQueryFailed(listener, UserStatusListener.ERROR_NO_LOGINED);
        } else {
            if (uriList == null || uriList.isEmpty()) {
                notifyQueryFailed(listener, UserStatusListener.ERROR_NO_URI);
            } else {
                // Only the first URI is kept for the login-properties fallback; the other URIs get
                // no fallback.
                final String url = uriList.get(0);
                log("queryStatus:" + uriList.toString());
                JSONArray jsonArray = new JSONArray();
                for (String uri : uriList) {
                    jsonArray.put(uri);
                }
                final MtcNotify.Callback callback = new MtcNotify.Callback() {
                    @Override
                    public void mtcNotified(String data, int cookie, String jString) {
                        if ("MtcBuddyQueryUsersStatusOkNotification".equals(data)) {
                            log("queryStatusOk:" + jString);
                            notifyQueryUserStatusFinished(listener, jString);
                        } else if ("MtcBuddyQueryUsersStatusDidFailNotification".equals(data)) {
                            log("queryStatusFailed:" + jString);
                            queryLoginProperties(url, listener);
                        }
                        // The callback unregisters itself after the first notification it
                        // receives, whether or not the notification name matched.
                        MtcNotify.removeCallback(cookie, this);
                    }
                };
                int cookie = MtcNotify.addCallback(callback);
                int ret = MtcBuddy.Mtc_BuddyQueryUsersStatus(cookie, jsonArray.toString());
                // On a non-ZOK return the callback is removed at once and the fallback runs
                // directly.
                if (MtcConstants.ZOK != ret) {
                    MtcNotify.removeCallback(cookie, callback);
                    queryLoginProperties(url, listener);
                }
            }
        }
    }

    /**
     * A null uri gives ERROR_NO_URI, a refused native call gives ERROR_INVOKE_FAILED, and the fail
     * notification gives ERROR_QUERY_FAILED.
     */
    public void queryLoginProperties(String uri, final UserStatusListener listener) {
        if (uri == null) {
            notifyQueryFailed(listener, UserStatusListener.ERROR_NO_URI);
        } else {
            log("queryLoginProperties:" + uri);
            final MtcNotify.Callback callback = new MtcNotify.Callback() {
                @Override
                public void mtcNotified(String data, int cookie, String jString) {
                    if ("MtcBuddyQueryLoginPropertiesOkNotification".equals(data)) {
                        log("queryLoginProperties:" + jString);
                        notifyQueryLoginPropertiesFinished(listener, jString);
                    } else if ("MtcBuddyQueryLoginPropertiesDidFailNotification".equals(data)) {
                        log("queryLoginProperties:" + jString);
                        notifyQueryFailed(listener, UserStatusListener.ERROR_QUERY_FAILED);
                    }
                    MtcNotify.removeCallback(cookie, this);
                }
            };
            int cookie = MtcNotify.addCallback(callback);
            int ret = MtcBuddy.Mtc_BuddyQueryLoginProperties(cookie, uri);
            if (MtcConstants.ZOK != ret) {
                MtcNotify.removeCallback(cookie, callback);
                notifyQueryFailed(listener, UserStatusListener.ERROR_INVOKE_FAILED);
            }
        }
    }

    /**
     * Publishes STATUS_DRIVING or STATUS_IDLE as a string under the drive-status key, then writes
     * the last-online key with an empty value, as refreshOnlineTime does.
     */
    public void setDriving(boolean driving) {
        MtcUe.Mtc_UeSetStatus(0, StatusInfo.KEY_DRIVE_STATUS,
                String.valueOf(driving ? StatusInfo.STATUS_DRIVING : StatusInfo.STATUS_IDLE));
        MtcUe.Mtc_UeSetStatus(0, StatusInfo.KEY_LAST_ONLINE_TIMESTAMP, "");
    }

    public void refreshOnlineTime() {
        MtcUe.Mtc_UeSetStatus(0, StatusInfo.KEY_LAST_ONLINE_TIMESTAMP, "");
    }

    /**
     * Parses the batch only when a listener exists. Any entry whose timestamp is 1000 or less,
     * including a missing one read as 0, abandons the whole batch. For example, with A at 5000 and
     * B missing, A is parsed, B triggers queryLoginProperties(B), and the listener later gets only
     * B's entry, never A's.
     */
    private void notifyQueryUserStatusFinished(UserStatusListener listener, String jString) {
        if (listener != null) {
            try {
                HashMap<String, StatusInfo> userStatusMap = new HashMap<>();
                JSONArray jsonArray = new JSONArray(jString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    String uri = jsonObject.optString("MtcBuddyUriKey");
                    StatusInfo statusInfo = new StatusInfo();
                    statusInfo.setDriveStatus(jsonObject.optInt(StatusInfo.KEY_DRIVE_STATUS));
                    statusInfo.setRcsStatus(jsonObject.optInt("Status"));
                    long lastOnlineTimestamp = jsonObject.optLong(StatusInfo.KEY_LAST_ONLINE_TIMESTAMP);
                    if (lastOnlineTimestamp > 1000) {
                        statusInfo.setLastOnlineTimestamp(lastOnlineTimestamp);
                        userStatusMap.put(uri, statusInfo);
                    } else {
                        queryLoginProperties(uri, listener);
                        return;
                    }
                }
                listener.onUserStatusQueryFinished(userStatusMap);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a one-entry map whose drive status stays 0, so isDriving and isJusAutoActivated are
     * false for results from this path.
     */
    private void notifyQueryLoginPropertiesFinished(UserStatusListener listener, String jString) {
        if (listener != null) {
            try {
                HashMap<String, StatusInfo> userStatusMap = new HashMap<>();
                JSONObject jsonObject = new JSONObject(jString);
                String uri = jsonObject.optString("MtcBuddyUriKey");
                StatusInfo statusInfo = new StatusInfo();
                statusInfo.setRcsStatus(jsonObject.optInt("Status"));
                // Date is scaled by 1000 before it is stored; for example, 42 becomes 42000.
                statusInfo.setLastOnlineTimestamp(jsonObject.optLong("Date") * 1000);
                userStatusMap.put(uri, statusInfo);
                listener.onUserStatusQueryFinished(userStatusMap);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void notifyQueryFailed(UserStatusListener listener, int errorCode) {
        if (listener != null) {
            listener.onUserStatusQueryFailed(errorCode);
        }
    }

    private static void log(String log) {
        MtcLog.log("UserStatusManager", log);
    }

    /**
     * Restarts the periodic query on each requery message; other message codes are ignored.
     */
    private static class UserStatusHandler extends WeakReferenceHandler<UserStatusManager> {

        public UserStatusHandler(UserStatusManager o) {
            super(o);
        }

        @Override
        public void onHandleMessage(Message msg, @NonNull UserStatusManager o) {
            switch (msg.what) {
                case MESSAGE_REQUERY_USER_STATUS:
                    o.startPeriodicQuery();
                    break;
            }
        }
    }

    public interface UserStatusListener {
        int ERROR_QUERY_FAILED = 1;
        int ERROR_INVOKE_FAILED = 2;
        int ERROR_NO_URI = 3;
        int ERROR_NO_LOGINED = 4;

        void onUserStatusQueryFailed(int error);
        void onUserStatusQueryFinished(HashMap<String, StatusInfo> statusMap);
    }
}
