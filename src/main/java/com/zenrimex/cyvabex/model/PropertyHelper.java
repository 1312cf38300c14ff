/*
 * Turns the asynchronous property calls of the MtcUe and MtcBuddy layers into listener callbacks.
 * Each request method checks its arguments, registers an MtcNotify callback, passes the cookie it
 * gets back to the native request, and only logs that request's return code. The callback matches
 * the notification name, parses the JSON info string, and reports success or an ERROR_* code to
 * the listener. It then unregisters itself with the same cookie. The class keeps no state of its
 * own beyond constants.
 */
package com.zenrimex.cyvabex.model;

import com.zenrimex.mtc.MtcLog;
import com.zenrimex.mtc.MtcNotify;
import com.cyvabex.cloud.lemon.MtcBuddy;
import com.cyvabex.cloud.lemon.MtcUe;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PropertyHelper {
    private static final String TAG = "PropertyHelper";

    /**
     * Codes passed to GetPropertyListener.onGetFailed; ERROR_JSON also covers a reply that parses
     * but names a property other than the one requested.
     */
    public static final int ERROR_PROPERTY_NOT_FOUND = 1;
    public static final int ERROR_FRIEND_NOT_FOUND = 2;
    public static final int ERROR_JSON = 99;
    public static final int ERROR_OTHER = 100;

    /**
     * Sets one property of the own account and returns at once; the outcome arrives later through
     * onSetDone or onSetFailed.
     */
    public static void setProperty(final String key, String value, final SetPropertyListener listener) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("key cannot be null or empty");
        }
        if (listener == null) {
            throw new IllegalArgumentException("listener cannot be null");
        }

        // A null value is sent as an empty string, so the native call always receives a string.
        if (value == null) {
            value = "";
        }

        // The callback must be registered before the request, because the cookie it returns is the
        // one handed to Mtc_UeSetProperty.
        int cookie = MtcNotify.addCallback(new MtcNotify.Callback() {
            @Override
            public void mtcNotified(String name, int cookie, String info) {
                if ("MtcUeSetPropertyOkNotification".equals(name)) {
                    MtcLog.log(TAG, "setProperty done: " + info);
                    listener.onSetDone();
                } else if ("MtcUeSetPropertyDidFailNotification".equals(name)) {
                    MtcLog.log(TAG, "setProperty fail: " + info);
                    listener.onSetFailed();
                }

                // Unregistering here makes the callback run for the first notification delivered
                // to it, whatever its name.
                MtcNotify.removeCallback(cookie, this);
            }
        });
        // The return code is only logged; the listener hears the outcome only through the
        // notification callback.
        int result = MtcUe.Mtc_UeSetProperty(cookie, key, value);
        MtcLog.log(TAG, "Invoke Mtc_UeSetProperty key:" + key + ", value:" + value + ", result: " + result);
    }

    /**
     * Reads one property of the own account and delivers its value as a string, or an ERROR_* code
     * on failure.
     */
    public static void getProperty(final String key, final GetPropertyListener listener) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("key cannot be null or empty");
        }
        if (listener == null) {
            throw new IllegalArgumentException("listener cannot be null");
        }

        int cookie = MtcNotify.addCallback(new MtcNotify.Callback() {
            @Override
            public void mtcNotified(String name, int cookie, String info) {
                if ("MtcUeGetPropertyOkNotification".equals(name)) {
                    MtcLog.log(TAG, "getProperty done: " + info);
                    try {
                        // getString throws when a key is missing, and that is reported as
                        // ERROR_JSON; a reply for another name, e.g. "avatar" when "nick" was
                        // asked, also gives ERROR_JSON.
                        JSONObject jsonObject = new JSONObject(info);
                        String propertyName = jsonObject.getString("MtcUePropertyNameKey");
                        if (propertyName == null || !propertyName.equals(key)) {
                            listener.onGetFailed(ERROR_JSON);
                        } else {
                            String value = jsonObject.getString("MtcUePropertyValueKey");
                            listener.onGetDone(value);
                        }
                    } catch (JSONException e) {
                        // 99 is the value of ERROR_JSON.
                        listener.onGetFailed(99);
                    }
                } else if ("MtcUeGetPropertyDidFailNotification".equals(name)) {
                    MtcLog.log(TAG, "getProperty fail: " + info);
                    try {
                        JSONObject jsonObject = new JSONObject(info);
                        // Reason code 8 maps to ERROR_PROPERTY_NOT_FOUND and every other integer
                        // to ERROR_OTHER; a missing or non-integer reason ends in ERROR_JSON.
                        int reason = jsonObject.getInt("MtcUeReasonKey");
                        if (reason == 8) {
                            listener.onGetFailed(ERROR_PROPERTY_NOT_FOUND);
                        } else {
                            listener.onGetFailed(ERROR_OTHER);
                        }
                    } catch (JSONException e) {
                        listener.onGetFailed(ERROR_JSON);
                    }
                }

                MtcNotify.removeCallback(cookie, this);
            }
        });

        int result = MtcUe.Mtc_UeGetProperty(cookie, key);
        MtcLog.log(TAG, "Invoke Mtc_UeGetProperty key: " + key + ", result: " + result);
    }

    /**
     * Queries a property of another user, addressed by uri, through MtcBuddy; besides the
     * own-account errors it can report ERROR_FRIEND_NOT_FOUND.
     */
    public static void getFriendProperty(String uri, final String key, final GetPropertyListener listener) {
        if (uri == null || uri.isEmpty()) {
            throw new IllegalArgumentException("uri cannot be null or empty");
        }
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("key cannot be null or empty");
        }
        if (listener == null) {
            throw new IllegalArgumentException("listener cannot be null");
        }

        int cookie = MtcNotify.addCallback(new MtcNotify.Callback() {
            @Override
            public void mtcNotified(String name, int cookie, String info) {
                if ("MtcBuddyQueryPropertyOkNotification".equals(name)) {
                    MtcLog.log(TAG, "getFriendProperty done: " + info);
                    try {
                        JSONObject jsonObject = new JSONObject(info);
                        // optString returns an empty string instead of throwing. Since key is
                        // never empty, a reply without a name fails the comparison and gives
                        // ERROR_JSON, while a missing value is delivered as "".
                        String propertyName = jsonObject.optString("MtcBuddyPropertyNameKey");
                        if (propertyName == null || !propertyName.equals(key)) {
                            listener.onGetFailed(ERROR_JSON);
                        } else {
                            String value = jsonObject.optString("MtcBuddyPropertyValueKey");
                            listener.onGetDone(value);
                        }
                    } catch (JSONException e) {
                        listener.onGetFailed(ERROR_JSON);
                    }
                } else if ("MtcBuddyQueryPropertyDidFailNotification".equals(name)) {
                    MtcLog.log(TAG, "getFriendProperty fail: " + info);
                    try {
                        JSONObject jsonObject = new JSONObject(info);
                        // Here the reason is a string: "MtcBuddy.NoProperty" gives 1,
                        // "MtcBuddy.NotFound" gives 2, anything else 100.
                        String reason = jsonObject.getString("MtcBuddyReasonKey");
                        if ("MtcBuddy.NoProperty".equals(reason)) {
                            listener.onGetFailed(ERROR_PROPERTY_NOT_FOUND);
                        } else if ("MtcBuddy.NotFound".equals(reason)) {
                            listener.onGetFailed(ERROR_FRIEND_NOT_FOUND);
                        } else {
                            listener.onGetFailed(ERROR_OTHER);
                        }
                    } catch (JSONException e) {
                        listener.onGetFailed(ERROR_JSON);
                    }
                }

                MtcNotify.removeCallback(cookie, this);
            }
        });

        int result = MtcBuddy.Mtc_BuddyQueryProperty(cookie, uri, key);
        MtcLog.log(TAG, "Invoke Mtc_BuddyQueryProperty key: " + key + ", uri:" + uri + ", result: " + result);
    }

    /**
     * Sends all name/value pairs in one request; a null or empty list reports success immediately
     * without any native call.
     */
    public static void setProperties(List<PropertyBean> properties, final SetPropertiesListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener cannot be null");
        }
        if (properties == null || properties.isEmpty()) {
            listener.onSetPropertiesDone();
            return;
        }

        try {
            JSONArray array = new JSONArray();
            // Each bean becomes one object, e.g. two beans give an array of two {name, value}
            // objects; org.json's put drops a key whose value is null, so a null value leaves that
            // key out.
            for (PropertyBean property : properties) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("MtcUePropertyNameKey", property.name);
                jsonObject.put("MtcUePropertyValueKey", property.value);
                array.put(jsonObject);
            }

            int cookie = MtcNotify.addCallback(new MtcNotify.Callback() {
                @Override
                public void mtcNotified(String name, int cookie, String info) {
                    if ("MtcUeSetPropertiesOkNotification".equals(name)) {
                        MtcLog.log(TAG, "setProperties done: " + info);
                        listener.onSetPropertiesDone();
                    } else if ("MtcUeSetPropertiesDidFailNotification".equals(name)) {
                        MtcLog.log(TAG, "setProperties fail: " + info);
                        listener.onSetPropertiesFailed();
                    }

                    MtcNotify.removeCallback(cookie, this);
                }
            });
            int result = MtcUe.Mtc_UeSetProperties(cookie, array.toString());
            MtcLog.log(TAG, "Invoke Mtc_UeSetProperties result: " + result);
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onSetPropertiesFailed();
        }
    }

    /**
     * Plain name/value pair with public fields, read only when setProperties builds its request.
     */
    public static class PropertyBean {
        public PropertyBean(String n, String v) {
            this.name = n;
            this.value = v;
        }
        public String name;
        public String value;
    }

    /**
     * Reads several properties of the own account in one request and delivers them as a map from
     * name to value.
     */
    public static void getProperties(String[] keys, final GetPropertiesListener listener) {
        if (keys == null || keys.length == 0) {
            throw new IllegalArgumentException("keys cannot be null or empty");
        }
        if (listener == null) {
            throw new IllegalArgumentException("listener cannot be null");
        }

        int cookie = MtcNotify.addCallback(new MtcNotify.Callback() {
            @Override
            public void mtcNotified(String name, int cookie, String info) {
                if ("MtcUeGetPropertiesOkNotification".equals(name)) {
                    MtcLog.log(TAG, "getProperties done: " + info);
                    // The map is filled from the reply array. Missing names or values become "", a
                    // name repeated in the reply keeps its last value, and keys absent from the
                    // reply are absent from the map.
                    HashMap<String, String> propertyMap = new HashMap<String, String>();
                    try {
                        JSONArray array = new JSONArray(info);
                        for (int ii = 0; ii < array.length(); ii ++) {
                            JSONObject jsonObject = array.getJSONObject(ii);
                            String propertyName = jsonObject.optString("MtcUePropertyNameKey");
                            String value = jsonObject.optString("MtcUePropertyValueKey");
                            propertyMap.put(propertyName, value);
                        }
                        listener.onGetPropertiesDone(propertyMap);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onGetPropertiesFailed();
                    }
                } else if ("MtcUeGetPropertiesDidFailNotification".equals(name)) {
                    MtcLog.log(TAG, "getProperties fail: " + info);
                    listener.onGetPropertiesFailed();
                }

                MtcNotify.removeCallback(cookie, this);
            }
        });

        // Keys are sent as a JSON array string, e.g. {"a", "b"} becomes ["a","b"].
        JSONArray array = new JSONArray();
        for (String key : keys) {
            array.put(key);
        }

        int result = MtcUe.Mtc_UeGetProperties(cookie, array.toString());
        MtcLog.log(TAG, "Invoke Mtc_UeGetProperties result: " + result);
    }

    /**
     * Result interfaces; the callbacks call them from inside mtcNotified, so they run wherever
     * MtcNotify delivers notifications.
     */
    public interface SetPropertyListener {
        void onSetDone();
        void onSetFailed();
    }

    public interface GetPropertyListener {
        void onGetDone(String value);
        void onGetFailed(int error);
    }

    public interface SetPropertiesListener {
        void onSetPropertiesDone();
        void onSetPropertiesFailed();
    }

    public interface GetPropertiesListener {
        void onGetPropertiesDone(HashMap<String, String> propertyMap);
        void onGetPropertiesFailed();
    }
}
