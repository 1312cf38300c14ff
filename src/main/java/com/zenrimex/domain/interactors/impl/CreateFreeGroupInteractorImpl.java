/*
 * Asks the student service to create a group for one phone through a blocking HTTP form POST and
 * turns the JSON reply into one callback. run checks the inputs, sends the request and walks the
 * reply's code and data fields; each exit path ends in one of three post helpers. Those helpers
 * log, then hand the callback invocation to MainThread.post. The endpoint comes from the shared
 * host, port and path unless setUrl replaces it before run.
 */
package com.zenrimex.domain.interactors.impl;

import com.zenrimex.domain.excutor.Executor;
import com.zenrimex.domain.excutor.MainThread;
import com.zenrimex.domain.interactors.CreateFreeGroupInteractor;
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

public class CreateFreeGroupInteractorImpl extends AbstractInteractor implements CreateFreeGroupInteractor {


    /**
     * operationReq=createrichman，
     * serverPhone，
     * mainprod=85817
     */
    static final String BUSINESS_SEGMENTS = "miyou/api/student/eaop/";

    private CreateFreeGroupInteractor.Callback mCallback;

    private String mPhone, mUrl;

    public CreateFreeGroupInteractorImpl(Executor threadExecutor, MainThread mainThread, String phone, Callback callback) {
        super(threadExecutor, mainThread);
        this.mPhone = phone;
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

    /**
     * Package-private endpoint override; it takes effect only if called before run, and an empty
     * value makes run fail with ERROR_INVALID_PARMS.
     */
    void setUrl(String url){
        this.mUrl = url;
    }

    @Override
    public void run() {
        if (StringUtils.isEmpty(mUrl) || StringUtils.isEmpty(mPhone)) {
            postCreateFreeGroupFailed(ERROR_INVALID_PARMS, null);
            return;
        }

        try {
            RequestBody body = new FormBody.Builder()
                    .add("operationReq", "createrichman")
                    .add("serverPhone", mPhone)
                    .add("mainprod", "85817")
                    .build();

            OkHttpClient httpClient = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(mUrl)
                    .post(body)
                    .build();
            Call call = httpClient.newCall(request);
            // run blocks here until the server answers; the catch maps an IOException to
            // ERROR_INTERNAL.
            Response response = call.execute();
            if (response == null) {
                postCreateFreeGroupFailed(ERROR_INTERNAL, null);
                return;
            }

            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                postCreateFreeGroupFailed(ERROR_INTERNAL, null);
                return;
            }

            // A top-level JSON array or string fails the cast, and malformed text throws
            // JSONException; both end as ERROR_INTERNAL.
            JSONObject responseObj = (JSONObject) new JSONTokener(responseBody.string()).nextValue();
            log("response: " + responseObj);
            // Code 0 is a server failure without a reason, and so is a missing code, since optInt
            // defaults to 0. Code -2 goes to onNotGZMobile. Any other value, such as 1, goes on to
            // data.
            if (responseObj.optInt(KEY_CODE) == 0) {
                postCreateFreeGroupFailed(ERROR_SERVER, null);
                return;
            }
            if(responseObj.optInt(KEY_CODE) == RESULT_FAIL_NOT_GZMOBILE) {
                postNotGZMobile();
                return;
            }
            // getJSONObject throws when data is missing or not an object, so such a reply ends as
            // ERROR_INTERNAL, not ERROR_SERVER.
            JSONObject retInfoObj = responseObj.getJSONObject(KEY_DATA);
            String retType = retInfoObj.optString("rettype");
            // Success is rettype 0, or rettype 600 with retcode 5. Anything else fails with retmsg
            // as the reason: for example 600 with retcode 7, or a missing rettype, which optString
            // turns into an empty string.
            if (StringUtils.equals(retType, "0")) {
                postCreateFreeGroupSucceeded();
            } else if (StringUtils.equals(retType, "600") && StringUtils.equals(retInfoObj.optString("retcode"), "5")) {
                postCreateFreeGroupSucceeded();
            } else {
                postCreateFreeGroupFailed(ERROR_SERVER, retInfoObj.optString("retmsg"));
            }
        } catch (IOException | JSONException | ClassCastException e) {
            e.printStackTrace();
            postCreateFreeGroupFailed(ERROR_INTERNAL, null);
        }
    }

    /**
     * Each helper logs on the calling thread, then posts a Runnable wrapping the callback to
     * MainThread; with a null callback only the log happens.
     */
    private void postCreateFreeGroupSucceeded() {
        log("create success");
        if (mCallback != null) {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onFreeGroupCreated();
                }
            });
        }
    }

    private void postCreateFreeGroupFailed(int errorCode, String reasonIfExist) {
        log("create failed");
        if (mCallback != null) {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onFreeGroupCreateFailed(errorCode, reasonIfExist);
                }
            });
        }
    }
    private void postNotGZMobile() {
        log("not guangzhou mobile");
        if (mCallback != null) {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onNotGZMobile();
                }
            });
        }
    }
}
