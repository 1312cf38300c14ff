/*
 * Posts a cancel request for one phone's group to the student service as a blocking HTTP form POST
 * and reads the JSON reply. The constructor builds the endpoint, setUrl may replace it before run,
 * and run does the network work on whichever thread calls it.
 */
package com.zenrimex.domain.interactors.impl;

import com.zenrimex.domain.excutor.Executor;
import com.zenrimex.domain.excutor.MainThread;
import com.zenrimex.domain.interactors.CancelFreeGroupInteractor;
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

public class CancelFreeGroupInteractorImpl extends AbstractInteractor implements CancelFreeGroupInteractor {

    /**
     * operationReq=cancelrichman，
     * serverPhone，
     * mainprod=85817
     */
    static final String BUSINESS_SEGMENTS = "miyou/api/student/eaop/";

    private CancelFreeGroupInteractor.Callback mCallback;

    private String mPhone, mUrl;

    /**
     * Stores the inputs and builds the default endpoint from the http scheme, the shared host and
     * port, then BUSINESS_SEGMENTS.
     */
    public CancelFreeGroupInteractorImpl(Executor threadExecutor, MainThread mainThread, String phone, Callback callback) {
        super(threadExecutor, mainThread);
        this.mPhone = phone;
        this.mCallback = callback;

        HttpUrl httpUrl = new HttpUrl.Builder()
                .scheme(HTTP)
                .host(DEFAULT_HOST)
                .port(DEFAULT_PORT)
                .addPathSegments(BUSINESS_SEGMENTS)
                .build();
        this.mUrl = httpUrl.toString();
    }

    /**
     * Package-private endpoint override, read only when run starts; an empty value makes run
     * return without sending.
     */
    void setUrl(String url){
        this.mUrl = url;
    }

    @Override
    public void run() {
        // Nothing is sent and no callback is posted when the endpoint or the phone is empty.
        if (StringUtils.isEmpty(mUrl) || StringUtils.isEmpty(mPhone)) {
            return;
        }

        try {
            RequestBody body = new FormBody.Builder()
                    .add("operationReq", "cancelrichman")
                    .add("serverPhone", mPhone)
                    .add("mainprod", "85817")
                    .build();

            OkHttpClient httpClient = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(mUrl)
                    .post(body)
                    .build();
            Call call = httpClient.newCall(request);
            Response response = call.execute();
            if (response != null) {
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    // A reply that is an array or plain string fails the cast, and malformed text
                    // throws JSONException; both land in the catch.
                    JSONObject responseObj = (JSONObject) new JSONTokener(responseBody.string()).nextValue();
                    // optInt gives 0 for a missing or non-numeric code, so such replies skip the
                    // rettype read; any nonzero code, including -2, enters it.
                    if (responseObj.optInt(KEY_CODE) != 0) {
                        JSONObject retInfoObj = responseObj.optJSONObject(KEY_DATA);
                        // With no data object, retType stays null and the comparison below is
                        // false.
                        String retType = retInfoObj != null ? retInfoObj.optString("rettype") : null;
                        // The result is currently not reported to the callback.
                        StringUtils.equals(retType, "0");
                    }
                }
            }
        } catch (IOException | JSONException | ClassCastException e) {
            e.printStackTrace();
        }
    }
}
