/*
 * Resolves user URIs to uids through asynchronous MtcBuddy queries and reports a uri-to-uid map to
 * a UidFindListener. Input is validated and split into JSON arrays of at most 1000 URIs. The
 * batches are queried one after another: the FindUidCallback registered with MtcNotify for each
 * batch starts the next one when its notification arrives. Results accumulate in one shared map,
 * and once a batch fails the remaining batches still run, but the outcome is a server failure
 * carrying the partial map. Earlier failures (no input, no network, an invalid URI or a rejected
 * request) report a null map.
 */
package com.zenrimex.cyvabex.friend;

import com.zenrimex.mtc.MtcLog;
import com.zenrimex.mtc.MtcNotify;
import com.cyvabex.cloud.lemon.Mtc;
import com.cyvabex.cloud.lemon.MtcBuddy;
import com.cyvabex.cloud.lemon.MtcUser;
import com.cyvabex.ui.MtcDelegate;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class UidManager {

    /**
     * Batch size limit; e.g. 2500 URIs are sent as batches of 1000, 1000 and 500.
     */
    private static final int FIND_UID_MAX_COUNT = 1000;

    /**
     * 查找 uid
     *
     * @param uri      用户 uri
     * @param listener 查找结果回调
     */
    public static void findUid(String uri, UidFindListener listener) {
        // A null or empty URI fails at once, before the network check.
        if (uri == null || uri.length() == 0) {
            notifyFindUidFailed(listener, UidFindListener.FAIL_REASON_NO_URI, null);
            return;
        }
        findUid(Collections.singletonList(uri), DEFAULT_URI_GENERATOR, listener);
    }

    /**
     * 查找 uid
     *
     * @param dataList      用户列表
     * @param uriGenerator  uri 构造器
     * @param listener      查找结果回调
     */
    public static <T> void findUid(Collection<T> dataList, UriGenerator<T> uriGenerator, UidFindListener listener) {
        log("UidManager.findUid, list: " + (dataList == null ? "null" : dataList.size()));

        // A null generator is reported as no URI, like an empty list.
        if (dataList == null || dataList.size() == 0 || uriGenerator == null) {
            notifyFindUidFailed(listener, UidFindListener.FAIL_REASON_NO_URI, null);
            return;
        }

        // -2: 网络不可用
        if (MtcDelegate.getNet() == -2) {
            notifyFindUidFailed(listener, UidFindListener.FAIL_REASON_NETWORK_UNAVAILABLE, null);
            return;
        }

        LinkedList<JSONArray> jsonArrayList = new LinkedList<>();
        JSONArray jsonArraySingle = new JSONArray();

        for (T item : dataList) {
            String uri = uriGenerator.getUri(item);
            // 如果有非法的 uri 直接返回错误
            if (!MtcUser.Mtc_UserIsValidUri(uri)) {
                // One invalid URI fails the whole request before any query is sent.
                notifyFindUidFailed(listener, UidFindListener.FAIL_REASON_INVALID_URI, null);
                return;
            }
            // The check runs before put, so a full array is only pushed when another URI arrives:
            // exactly 1000 URIs give one batch, and 1001 give 1000 plus 1.
            if (jsonArraySingle.length() >= FIND_UID_MAX_COUNT) {
                jsonArrayList.add(jsonArraySingle);
                jsonArraySingle = new JSONArray();
            }
            jsonArraySingle.put(uri);
        }

        // Adds the last partial batch; it cannot be empty here because dataList is non-empty.
        if (jsonArraySingle.length() > 0) {
            jsonArrayList.add(jsonArraySingle);
        }
        Iterator<JSONArray> iterator = jsonArrayList.iterator();
        Map<String, String> resultUri = new HashMap<>();
        // Starts the batch chain with no failure recorded.
        findUidInternal(iterator, listener, resultUri, false);
    }

    /**
     * Identity generator used by the single-URI overload, which passes the URI itself as the item.
     */
    private final static UriGenerator<String> DEFAULT_URI_GENERATOR = new UriGenerator<String>() {
        @Override
        public String getUri(String data) {
            return data;
        }
    };

    private static void findUidInternal(Iterator<JSONArray> iterator, UidFindListener listener,
                                        Map<String, String> resultUri, boolean finalFailed) {
        if (iterator.hasNext()) {
            JSONArray jsonArray = iterator.next();

            log("UidManager.findUidInternal, has data, size=" + jsonArray.length());

            // The callback carries the iterator and the shared map so the next step resumes from
            // the following batch.
            FindUidCallback callback = new FindUidCallback(listener, resultUri, iterator, finalFailed);
            // The returned cookie is passed to the query so the notification can be routed back to
            // this callback.
            int cookie = MtcNotify.addCallback(callback);

            int code = MtcBuddy.Mtc_BuddyQueryUserId(cookie, jsonArray.toString());
            // A request rejected synchronously unregisters the callback and ends the chain;
            // results from earlier batches are dropped and a null map is reported.
            if (code != Mtc.ZOK) {
                MtcNotify.removeCallback(cookie, callback);
                notifyFindUidFailed(listener, UidFindListener.FAIL_REASON_INTERNAL, null);
            }
        } else {
            log("UidManager.findUidInternal, no data left");

            // The iterator is exhausted. Any earlier batch failure turns the result into a server
            // failure that still carries the collected map.
            if (finalFailed) {
                notifyFindUidFailed(listener, UidFindListener.FAIL_REASON_SERVER, resultUri);
            } else {
                if (listener != null) {
                    listener.onFindUidSucceeded(resultUri);
                }
            }
        }
    }

    private static void notifyFindUidFailed(UidFindListener listener, int reason, Map<String, String> result) {
        log("UidManager.onFindUidFailed: " + reason);

        if (listener != null) {
            listener.onFindUidFailed(reason, result);
        }
    }

    private static void log(String log) {
        MtcLog.log("ServerFriend", log);
    }

    /**
     * Handles one batch's notification, merges its results into the shared map, then triggers the
     * next batch.
     */
    private static class FindUidCallback implements MtcNotify.Callback {

        FindUidCallback(UidFindListener listener, Map<String, String> resultUri,
                        Iterator<JSONArray> iterator, boolean finalFailed) {
            this.listener = listener;
            this.resultUri = resultUri;
            this.iterator = iterator;
            this.finalFailed = finalFailed;
        }

        private UidFindListener listener;
        private Map<String, String> resultUri;
        private Iterator<JSONArray> iterator;
        // 如果已有的数组中有查找失败, 则最终结果为查找失败, 即使此次数组是成功的
        private boolean finalFailed;

        @Override
        public void mtcNotified(String name, int cookie, String info) {
            try {
                // Each element is a [uri, uid] pair. optString yields "" for a missing entry, so a
                // missing uid is stored as an empty string.
                if (info != null && info.length() > 0) {
                    JSONArray resultJsonArray = new JSONArray(info);
                    for (int i = 0; i < resultJsonArray.length(); i++) {
                        JSONArray item = resultJsonArray.getJSONArray(i);
                        String uri = item.optString(0);
                        String uid = item.optString(1);
                        resultUri.put(uri, uid);
                    }
                }
                // Failure is sticky: a failed batch makes every later step run with finalFailed
                // true.
                if (finalFailed ||
                        "MtcBuddyQueryUserIdDidFailNotification".equals(name)) {
                    findUidInternal(iterator, listener, resultUri, true);
                } else if ("MtcBuddyQueryUserIdOkNotification".equals(name)) {
                    // Any other notification name starts no further batch and calls no listener
                    // method.
                    findUidInternal(iterator, listener, resultUri, false);
                }
            } catch (JSONException e) {
                // A malformed response ends the chain with a JSON failure and a null map,
                // discarding partial results.
                notifyFindUidFailed(listener, UidFindListener.FAIL_REASON_JSON, null);
            }
            // The callback is removed even after an error; the next batch has already registered
            // its own.
            MtcNotify.removeCallback(cookie, this);
        }
    }

    /**
     * Failure reason codes passed to onFindUidFailed.
     */
    public interface UidFindListener {

        int FAIL_REASON_NO_URI = 1;
        int FAIL_REASON_INVALID_URI = 2;
        int FAIL_REASON_SERVER = 3;
        int FAIL_REASON_INTERNAL = 4;
        int FAIL_REASON_NETWORK_UNAVAILABLE = 5;
        int FAIL_REASON_JSON = 6;

        /**
         * Map keys are the URIs exactly as sent; values are the uids the server returned.
         */
        void onFindUidSucceeded(Map<String, String> result);

        /**
         * result is null for every reason except FAIL_REASON_SERVER, which carries the partial
         * map.
         */
        void onFindUidFailed(int reason, Map<String, String> result);
    }

}
