/*
 * Runs a two-step phone-number verification over HTTP and reports the outcome to registered
 * Callback listeners. callInform sends the stored phone number, the device id and an attempt
 * counter. On HTTP 200 it stores the returned number and session id in static fields.
 * startCountDown then schedules callCheckReceive 30 seconds later, which sends the number together
 * with that session id and maps the status code to an ok or fail notification. The session id
 * comes only from a successful callInform, so the check depends on callInform succeeding first.
 */
package com.zenrimex.cyvabex.model;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v4.os.AsyncTaskCompat;
import android.text.TextUtils;

import com.zenrimex.cyvabex.JApplication;
import com.zenrimex.mtc.MtcLog;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcUeDb;
import com.cyvabex.ui.MtcDelegate;
import com.cyvabex.ui.MtcUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONObject;
import org.json.JSONTokener;

public class VerifyCallUtils {

    private static final String TAG = VerifyCallUtils.class.getSimpleName();
    /**
     * Message what-code for the delayed check. startCountDown also uses it to cancel an earlier
     * pending check.
     */
    private static final int TIME_COUNTER = 12;

    public static final int VERIFYCALL_RESP_NO_SERVICE_PROVIDER = 421;
    public static final int VERIFYCALL_RESP_CONFLICT_USE = 422;
    public static final int VERIFYCALL_RESP_WRONG_NUMBER = 420;
    public static final int VERIFYCALL_RESP_NO_CALL = 430;
    public static final int VERIFYCALL_RESP_EXPIRED = 431;
    public static final int VERIFYCALL_RESP_WRONG_SSID = 432;
    public static final int VERIFYCALL_RESP_N0_SESSION = 433;

    /**
     * Local failure codes, negative so they never collide with HTTP statuses such as 420 to 433.
     * They are passed to the fail callbacks when a request throws or returns nothing usable.
     */
    public static final int VERIFYCALL_CALLBACK_FAIL_CALL_INFORM = -1;
    public static final int VERIFYCALL_CALLBACK_FAIL_CALL_CHECK_RECEIVE = -2;

    /**
     * Counts callInform attempts since the last response. The count goes into the request URL and
     * is reset to 0 in onCallInformOk.
     */
    public static int sRequestCallInformCnt = 0;
    public static String sInformNumber = null;

    private static ArrayList<Callback> sCallbacks = new ArrayList<>();

    private static final String KEY_RESPONSE = "response";
    private static final String KEY_NUMBER = "number";
    private static final String KEY_CMCSSID = "cmc_ssid";

    /**
     * Session id from the last successful callInform response, sent with callCheckReceive.
     */
    private static String sCmc_ssid = null;
    /**
     * Time in milliseconds when callInform was last started; 0 means it has never run.
     */
    private static long sCallInformDate = 0;

    /**
     * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that loads this class.
     */
    private static Handler sHandler = new MyHandler();

    public interface Callback {
        void onCallInformOk();

        void onCallInformDidFail(int code);

        void onCallCheckReceiveOk();

        void onCallCheckReceiveDidFail(int code);
    }

    public static boolean verifyCallAvailable() {
        return MtcUtils.isPhoneAvailable(JApplication.sContext);
    }

    /**
     * Adding and removing are posted to MtcDelegate's handler rather than done in place. A
     * listener registered just before a result arrives can therefore miss that notification, and
     * duplicate registrations are ignored.
     */
    public static void registerCallback(final Callback c) {
        MtcDelegate.sHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!sCallbacks.contains(c)) {
                    sCallbacks.add(c);
                }
            }
        });
    }

    public static void unregisterCallback(final Callback c) {
        MtcDelegate.sHandler.post(new Runnable() {
            @Override
            public void run() {
                if (sCallbacks.contains(c)) {
                    sCallbacks.remove(c);
                }
            }
        });
    }

    private static void notifyCallInformOk() {
        for (Callback callback : sCallbacks) {
            callback.onCallInformOk();
        }
    }

    private static void notifyCallInformDidFail(int code) {
        for (Callback callback : sCallbacks) {
            callback.onCallInformDidFail(code);
        }
    }

    private static void notifyCallCheckReceiveOk() {
        for (Callback callback : sCallbacks) {
            callback.onCallCheckReceiveOk();
        }
    }

    private static void notifyCallCheckReceiveDidFail(int code) {
        for (Callback callback : sCallbacks) {
            callback.onCallCheckReceiveDidFail(code);
        }
    }

    public static String getInformNumber() {
        return sInformNumber;
    }

    public static void startCountDown() {
        // The message is obtained before removeMessages. Because it is not yet queued, only an
        // earlier pending check is cancelled, so calling this again restarts the full 30000 ms
        // wait.
        Message msg = Message.obtain(sHandler, TIME_COUNTER);
        sHandler.removeMessages(TIME_COUNTER);
        sHandler.sendMessageDelayed(msg, 30 * 1000);
    }

    private static class MyHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Every message this handler receives triggers a receive check, whatever its
            // what-code.
            callCheckReceive();
        }
    }

    public static void callCheckReceive() {
        log("callCheckReceive");

        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... arg0) {
                HttpURLConnection httpUrlConnection = null;

                try {
                    String number = MtcUeDb.Mtc_UeDbGetPhone();
                    // substring(1) drops the first character of the stored phone number before it
                    // is formatted into the URL. The URL also carries the session id from the last
                    // successful callInform.
                    String url = JApplication.sContext.getString(R.string.check_receive_url, number.substring(1), sCmc_ssid);
                    URL u = new URL(url);
                    httpUrlConnection = (HttpURLConnection) u.openConnection();
                    httpUrlConnection.setDoInput(true);
                    httpUrlConnection.setUseCaches(false);
                    httpUrlConnection.setConnectTimeout(30 * 1000);
                    httpUrlConnection.setReadTimeout(30 * 1000);
                    httpUrlConnection.setRequestProperty("Content-type", "application/json");
                    httpUrlConnection.setRequestMethod("GET");
                    httpUrlConnection.connect();
                    int code = httpUrlConnection.getResponseCode();

                    // Only the status code is used; the response body is not read.
                    return String.valueOf(code);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (httpUrlConnection != null) {
                        httpUrlConnection.disconnect();
                    }
                }
                // Reached only after an IOException. onPostExecute treats the null as a failure
                // and reports -2.
                return null;
            }

            @Override
            protected void onPostExecute(String responseString) {
                super.onPostExecute(responseString);
                if (!TextUtils.isEmpty(responseString)) {
                    onCallReceiveOk(responseString);
                } else {
                    onCallReceiveFailed();
                }
            }
        };
        AsyncTaskCompat.executeParallel(task);
    }

    private static void onCallReceiveFailed() {
        log("onCallReceiveFailed");
        notifyCallCheckReceiveDidFail(VERIFYCALL_CALLBACK_FAIL_CALL_CHECK_RECEIVE);
    }

    private static void onCallReceiveOk(String responseString) {
        log("onCallReceiveOk response: " + responseString);
        // The string is always a status code produced by doInBackground, so it parses as an int.
        // 200 reports success; any other code, for example 431 for an expired session, goes to the
        // fail callbacks unchanged.
        int response = Integer.parseInt(responseString);

        if (response == 200) {
            notifyCallCheckReceiveOk();
        } else {
            notifyCallCheckReceiveDidFail(response);
        }
    }

    /**
     * Example: rsp 420 gives the invalid-number text. rsp -1 gives the generic failure text
     * followed by " (code:-1)". With getNet() at -2, the network hint is kept whatever rsp is.
     */
    public static String getCallInformFailedText(int rsp) {
        String alertMessage = JApplication.sContext.getString(R.string.Please_check_the_network_and_try_again);
        if (MtcDelegate.getNet() == -2) {
            // No network: keep the network hint.
        } else if (rsp == VERIFYCALL_RESP_WRONG_NUMBER) {
            alertMessage = JApplication.sContext.getString(R.string.Phone_number_is_invalid);
        } else {
            alertMessage = JApplication.sContext.getString(R.string.Verify_number_failed) + " (code:" + rsp + ")";
        }

        return alertMessage;
    }

    /**
     * informNumber fills the format of the no-call text (430). 431 gives the expired text, and
     * every other code, including -2, gets the generic text with the code appended.
     */
    public static String getCallCheckReceiveFailedText(int rsp, String informNumber) {
        String alertMessage = JApplication.sContext.getString(R.string.Please_check_the_network_and_try_again);
        if (MtcDelegate.getNet() == -2) {
            // No network: keep the network hint.
        } else {
            switch (rsp) {
                case VERIFYCALL_RESP_EXPIRED:
                    alertMessage = JApplication.sContext.getString(R.string.Verification_code_expired_description);
                    break;
                case VERIFYCALL_RESP_NO_CALL:
                    alertMessage = JApplication.sContext.getString(R.string.No_call_description_format, informNumber);
                    break;
                default:
                    alertMessage = JApplication.sContext.getString(R.string.Verify_number_failed) + " (code:" + rsp + ")";
                    break;
            }
        }
        return alertMessage;
    }

    /**
     * True only when callInform has run at least once and more than 60000 ms have passed since
     * then. For example, it is false 59 seconds after the call and true 61 seconds after it.
     */
    public static boolean needToRetryCallInform() {
        boolean toRetry = false;
        if (sCallInformDate != 0) {
            long curDate = System.currentTimeMillis();
            long diff = curDate - sCallInformDate;
            if (diff > 60 * 1000) {
                toRetry = true;
            }
        }
        return toRetry;
    }

    public static void callInform() {
        log("callInform");
        // The timestamp is recorded when the request starts, not when it finishes, so the
        // 60-second retry window counts from the start of the attempt.
        sCallInformDate = System.currentTimeMillis();

        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... arg0) {
                HttpURLConnection httpUrlConnection = null;

                try {
                    String number = MtcUeDb.Mtc_UeDbGetPhone();
                    // The counter is incremented on the background thread before the URL is built,
                    // so the first attempt after a reset sends "1".
                    ++sRequestCallInformCnt;
                    String itc = String.valueOf(sRequestCallInformCnt);
                    String url = JApplication.sContext.getString(R.string.call_inform_url, number.substring(1), MtcDelegate.getDeviceId(), itc);
                    URL u = new URL(url);
                    httpUrlConnection = (HttpURLConnection) u.openConnection();
                    httpUrlConnection.setDoInput(true);
                    httpUrlConnection.setUseCaches(false);
                    httpUrlConnection.setConnectTimeout(30 * 1000);
                    httpUrlConnection.setReadTimeout(30 * 1000);
                    httpUrlConnection.setRequestProperty("Content-type", "application/json");
                    httpUrlConnection.setRequestMethod("GET");
                    httpUrlConnection.connect();
                    int code = httpUrlConnection.getResponseCode();

                    JSONObject json = new JSONObject();
                    // The result is packed into JSON so that onPostExecute receives one string. A
                    // non-200 status is still returned this way with only the response key, and
                    // onCallInformOk passes that code to the fail callbacks.
                    json.put(KEY_RESPONSE, code);

                    if (code == HttpURLConnection.HTTP_OK) {
                        String responseString = MtcUtils.stream2String(httpUrlConnection.getInputStream());
                        if (TextUtils.isEmpty(responseString)) {
                            // A 200 response with an empty body counts as a failure (-1), not as a
                            // success without data.
                            return null;
                        }
                        JSONTokener jsonTokener = new JSONTokener(responseString);
                        JSONObject response = (JSONObject) jsonTokener.nextValue();
                        String number2 = response.optString(KEY_NUMBER);
                        String cmc_ssid = response.optString(KEY_CMCSSID);

                        json.put(KEY_NUMBER, number2);
                        json.put(KEY_CMCSSID, cmc_ssid);
                    }

                    return json.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (httpUrlConnection != null) {
                        httpUrlConnection.disconnect();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(String responseString) {
                super.onPostExecute(responseString);
                log(responseString);
                if (!TextUtils.isEmpty(responseString)) {
                    onCallInformOk(responseString);
                } else {
                    onCallInformFailed();
                }
            }
        };
        AsyncTaskCompat.executeParallel(task);
    }

    private static void onCallInformFailed() {
        log("onCallInformFailed");
        notifyCallInformDidFail(VERIFYCALL_CALLBACK_FAIL_CALL_INFORM);
    }

    private static void onCallInformOk(String jsonString) {
        log("onCallInformOk jsonString: " + jsonString);
        // The counter is reset for any reply that reaches here, including non-200 codes, because
        // only thrown errors and empty 200 bodies go to onCallInformFailed.
        sRequestCallInformCnt = 0;

        JSONObject json = null;
        try {
            JSONTokener jsonTokener = new JSONTokener(jsonString);
            json = (JSONObject) jsonTokener.nextValue();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (json != null) {
            int response = json.optInt(KEY_RESPONSE);
            if (response == 200) {
                sInformNumber = json.optString(KEY_NUMBER);
                // These overwrite the values from any earlier attempt. The next callCheckReceive
                // uses this session id, and getInformNumber returns this number.
                sCmc_ssid = json.optString(KEY_CMCSSID);

                notifyCallInformOk();
            } else {
                notifyCallInformDidFail(response);
            }
        }
    }

    private static void log(String s) {
        MtcLog.log(TAG, s);
    }
}
