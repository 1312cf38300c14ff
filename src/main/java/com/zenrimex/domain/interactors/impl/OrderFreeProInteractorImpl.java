/*
 * Places an order for one phone at the eaopFreePro endpoint and reduces the JSON reply to a single
 * callback carrying a success flag, an error code and a reason. run makes a blocking form POST,
 * checks the reply code and then the data object's rettype, and each exit path calls postResult
 * once, which posts a Runnable to MainThread.
 */
package com.zenrimex.domain.interactors.impl;

import com.zenrimex.domain.excutor.Executor;
import com.zenrimex.domain.excutor.MainThread;
import com.zenrimex.domain.interactors.OrderFreeProInteractor;
import com.zenrimex.domain.interactors.base.AbstractInteractor;
import com.zenrimex.utils.StringUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class OrderFreeProInteractorImpl extends AbstractInteractor implements OrderFreeProInteractor {

    /**
     * Differs from the eaop path used by the group interactors; the constructor builds the
     * endpoint from it, and no setter overrides it.
     */
    static final String BUSINESS_SEGMENTS = "miyou/api/student/eaopFreePro/";

    private Callback mCallback;
    private String mUrl;
    private String mPhone;

    public OrderFreeProInteractorImpl(Executor threadExecutor, MainThread mainThread, String phone, Callback callback) {
        super(threadExecutor, mainThread);
        this.mCallback = callback;
        this.mPhone = phone;

        HttpUrl httpUrl = new HttpUrl.Builder()
                .scheme(HTTP)
                .host(DEFAULT_HOST)
                .port(DEFAULT_PORT)
                .addPathSegments(BUSINESS_SEGMENTS)
                .build();
        this.mUrl = httpUrl.toString();
    }

    @Override
    public void run() {
        // An empty phone or endpoint fails with ERROR_INVALID_PARMS and no reason, without network
        // traffic.
        if (StringUtils.isEmpty(mPhone) || StringUtils.isEmpty(mUrl)) {
            postResult(false, ERROR_INVALID_PARMS, null);
            return;
        }

        // Unlike the group operations, the form carries only the phone field.
        RequestBody body = new FormBody.Builder()
                .add("phone", mPhone)
                .build();

        OkHttpClient httpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(mUrl)
                .post(body)
                .build();
        try {
            Call call = httpClient.newCall(request);
            // Blocks until the server answers; IOException, JSON and cast failures below all end
            // as ERROR_INTERNAL.
            Response response = call.execute();
            if (response == null) {
                postResult(false, ERROR_INTERNAL, null);
                return;
            }

            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                postResult(false, ERROR_INTERNAL, null);
                return;
            }

            JSONObject responseObj = (JSONObject) new JSONTokener(responseBody.string()).nextValue();
            log("response: " + responseObj);
            // A code of 0, or a missing code, maps to ERROR_SERVER, and -2 maps to
            // ERROR_NOT_GZMOBILE; both pass the error field as the reason, an empty string when it
            // is absent. Other codes, such as 1, continue to data.
            if (responseObj.optInt(KEY_CODE) == 0) {
                postResult(false, ERROR_SERVER, responseObj.optString(KEY_ERROR));
                return;
            }
            if(responseObj.optInt(KEY_CODE) == RESULT_FAIL_NOT_GZMOBILE){
                postResult(false, ERROR_NOT_GZMOBILE, responseObj.optString(KEY_ERROR));
                return;
            }

            JSONObject retInfoObj = responseObj.getJSONObject(KEY_DATA);
            String retType = retInfoObj.optString("rettype");
            // Only rettype 0 succeeds, with ERROR_NONE and a null reason; for example, rettype 600
            // with retcode 5 is reported as ERROR_SERVER with retmsg.
            if (StringUtils.equals(retType, "0")) {
                postResult(true, ERROR_NONE, null);
            } else {
                postResult(false, ERROR_SERVER, retInfoObj.optString("retmsg"));
            }
        } catch (IOException | JSONException | ClassCastException e) {
            e.printStackTrace();
            postResult(false, ERROR_INTERNAL, null);
        }
    }

    /**
     * result, errorCode and reason are captured in the Runnable; nothing is posted when no
     * callback was supplied.
     */
    private void postResult(boolean result, int errorCode, String reason) {
        if (mCallback != null) {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onOrderFreeProResult(result, errorCode, reason);
                }
            });
        }
    }
}
