/*
 * Fetches one student's details from the server by phone number and reports the result to a
 * callback on the main thread. The constructor builds a GET URL that ends in the phone. run()
 * sends that request and reads a JSON object whose "code" must be 1, then converts its "data"
 * object into a BuddyInfo. It also refreshes the stored personal info when the phone is the user's
 * own. Failures carry code 1 for a missing URL, 2 for an empty or rejected response, and 3 for
 * I/O, JSON or cast errors.
 */
package com.zenrimex.domain.interactors.impl;

import com.zenrimex.domain.excutor.Executor;
import com.zenrimex.domain.excutor.MainThread;
import com.zenrimex.domain.interactors.RetrieveBuddyInfoInteractor;
import com.zenrimex.domain.interactors.base.AbstractInteractor;
import com.zenrimex.domain.repository.PersonalInfoRepository;
import com.zenrimex.model.BuddyInfo;
import com.zenrimex.model.PersonalInfo;
import com.zenrimex.utils.StringUtils;
import com.zenrimex.utils.StudentInfoUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class RetrieveBuddyInfoInteractorImpl extends AbstractInteractor implements RetrieveBuddyInfoInteractor {

    public RetrieveBuddyInfoInteractorImpl(
            Executor threadExecutor, MainThread mainThread, String phone,
            Callback callback, PersonalInfoRepository personalInfoRepository) {
        super(threadExecutor, mainThread);
        mCallback = callback;
        mPersonalInfoRepository = personalInfoRepository;
        // An empty phone leaves both mUrl and mPhone null and nothing is thrown here, so run()
        // reports failure code 1 and the callback receives a null phone.
        if (StringUtils.isEmpty(phone)) {
            mUrl = null; // run() reports the failure
        } else {
            mPhone = phone;
            HttpUrl url = new HttpUrl.Builder()
                    .scheme("http")
                    .host(HOST_COLLEGE_CANTEEN)
                    .port(PORT_COLLEGE_CANTEEN)
                    .addPathSegments(BUSINESS_SEGMENTS)
                    .addPathSegment(phone)
                    .build();
            mUrl = url.toString();
        }
    }

    /**
     * Replaces the URL built by the constructor; run() reads mUrl only when it executes, so this
     * must be called before run().
     */
    void setUrl(String url) {
        mUrl = url;
    }

    @Override
    public void run() {
        if (StringUtils.isEmpty(mUrl)) {
            postRetrieveFailed(1, null);
            return;
        }
        Request request = new Request.Builder()
                .url(mUrl)
                .build();
        try {
            OkHttpClient okHttpClient = new OkHttpClient();
            // execute() is synchronous and blocks until the response arrives, so run() holds its
            // thread for the whole request.
            Response response = okHttpClient.newCall(request).execute();
            if (response == null) {
                postRetrieveFailed(2, null);
                return;
            }
            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                postRetrieveFailed(2, null);
                return;
            }
            // If the top-level JSON value is not an object, the cast throws ClassCastException,
            // which is reported as code 3.
            JSONObject responseObj = (JSONObject) new JSONTokener(responseBody.string()).nextValue();
            log("response: " + responseObj);
            // A missing or non-numeric code defaults to 0 and counts as a failure; only exactly 1
            // means success.
            int code = responseObj.optInt("code", 0);
            if (code == 1) {
                JSONObject jsonObject = responseObj.optJSONObject("data");
                final BuddyInfo buddyInfo = StudentInfoUtils.jsonToStudentInfo(jsonObject);
                // Storage is written before the callback is posted, so a listener that reads the
                // repository sees the new data.
                updateSelfInfoIfNeed(buddyInfo);
                postRetrieveSuccess(buddyInfo);
            } else {
                // When the server rejects the request, updatePersonalInfo receives null, but only
                // if the saved personal info belongs to this phone.
                updateSelfInfoIfNeed(null);
                String reason = responseObj.optString("error");
                postRetrieveFailed(2, reason);
            }
        } catch (IOException | JSONException | ClassCastException e) {
            e.printStackTrace();
            postRetrieveFailed(3, null);
        }
    }

    /**
     * Delivers the result on the main thread; with no callback the result is dropped, although
     * storage has already been updated.
     */
    private void postRetrieveSuccess(final BuddyInfo buddyInfo) {
        if (mCallback != null) {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onBuddyInfoRetrieved(buddyInfo);
                }
            });
        }
    }

    private void postRetrieveFailed(
            final int errorCode, final String reasonIfExist) {
        if (mCallback != null) {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onBuddyInfoRetrieveFail(mPhone, errorCode, reasonIfExist);
                }
            });
        }
    }

    /**
     * Calls updatePersonalInfo only when the saved personal info has the same phone as this
     * request; stop() is called either way, and nothing happens without a repository.
     */
    private void updateSelfInfoIfNeed(BuddyInfo buddyInfo) {
        if (mPersonalInfoRepository != null) {
            mPersonalInfoRepository.start();
            PersonalInfo personalInfo = mPersonalInfoRepository.getPersonalInfo();
            if (personalInfo != null && StringUtils.equals(personalInfo.getPhone(), mPhone)) {
                mPersonalInfoRepository.updatePersonalInfo(buddyInfo);
            }
            mPersonalInfoRepository.stop();
        }
    }

    static final String HOST_COLLEGE_CANTEEN = DEFAULT_HOST;
    static final int PORT_COLLEGE_CANTEEN = DEFAULT_PORT;
    static final String BUSINESS_SEGMENTS = "miyou/api/student/info/";

    private Callback mCallback;

    private String mUrl;

    private String mPhone;

    private PersonalInfoRepository mPersonalInfoRepository;

}
