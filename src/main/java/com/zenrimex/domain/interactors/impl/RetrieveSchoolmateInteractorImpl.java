/*
 * Fetches the schoolmates of a phone number from the server, mirrors them into the buddy store as
 * source-0 entries, and reports them on the main thread. The constructor builds a GET URL ending
 * in the phone. run() reads a JSON object whose "code" must be 1 and converts each object in the
 * "data" array with StudentInfoUtils. updateStorage replaces stale source-0 entries before the
 * callback is posted. Failures carry code 1 for a missing URL, 2 for an empty or rejected
 * response, and 3 for I/O, JSON or cast errors.
 */
package com.zenrimex.domain.interactors.impl;

import com.zenrimex.domain.excutor.Executor;
import com.zenrimex.domain.excutor.MainThread;
import com.zenrimex.domain.interactors.RetrieveSchoolmateInteractor;
import com.zenrimex.domain.interactors.base.AbstractInteractor;
import com.zenrimex.domain.repository.BuddyInfoRepository;
import com.zenrimex.model.BuddyInfo;
import com.zenrimex.utils.StringUtils;
import com.zenrimex.utils.StudentInfoUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class RetrieveSchoolmateInteractorImpl
          extends AbstractInteractor implements RetrieveSchoolmateInteractor {

    public RetrieveSchoolmateInteractorImpl(Executor threadExecutor, MainThread mainThread,
            String phone, Callback callback, BuddyInfoRepository buddyInfoRepository) {
        super(threadExecutor, mainThread);
        mCallback = callback;
        mBuddyInfoRepository = buddyInfoRepository;
        // An empty phone posts failure code 1 directly from the constructor and leaves mUrl null.
        if (StringUtils.isEmpty(phone)) {
            postSchoolmateRetrieveFailed(1, null);
        } else {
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
     * Replaces the constructor's URL; it must be called before run(), which reads mUrl when it
     * executes.
     */
    void setUrl(String url) {
        mUrl = url;
    }

    @Override
    public void run() {
        // mUrl is empty when the phone was empty or when setUrl set it that way; this is reported
        // as code 1.
        if (StringUtils.isEmpty(mUrl)) {
            postSchoolmateRetrieveFailed(1, null);
            return;
        }

        try {
            OkHttpClient okHttpClient = new OkHttpClient();
            Request request = new Request.Builder().url(mUrl).build();
            Response response = okHttpClient.newCall(request).execute();
            if (response == null) {
                postSchoolmateRetrieveFailed(2, null);
                return;
            }
            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                postSchoolmateRetrieveFailed(2, null);
                return;
            }
            JSONTokener tokener = new JSONTokener(responseBody.string());
            // If the top-level JSON value is not an object, the cast throws ClassCastException,
            // which is reported as code 3.
            JSONObject responseObj = (JSONObject) tokener.nextValue();
            log("response: " + responseObj);
            // A missing code defaults to 0, so only an explicit 1 counts as success.
            int code = responseObj.optInt("code", 0);
            if (code == 1) {
                List<BuddyInfo> infoList = new ArrayList<>();
                JSONArray jsonArray = responseObj.optJSONArray("data");
                // A missing or empty data array still counts as success and yields an empty list,
                // which in turn clears all stored schoolmates.
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        // Entries that are not objects, and entries the converter turns into null,
                        // are skipped; the rest are tagged source 0 so updateStorage can tell them
                        // apart from other buddies.
                        if (jsonObject != null) {
                            BuddyInfo buddyInfo = StudentInfoUtils.jsonToStudentInfo(jsonObject);
                            if (buddyInfo != null) {
                                buddyInfo.setSource(0);
                                infoList.add(buddyInfo);
                            }
                        }
                    }
                }
                updateStorage(infoList);
                postSchoolmateRetrieved(infoList);
            } else {
                // A rejected request clears all stored schoolmates before the failure is posted;
                // the reason falls back to "Unknown" when the response has no error field.
                updateStorage(null);
                postSchoolmateRetrieveFailed(2,
                        responseObj.optString("error", "Unknown"));
            }
        } catch (IOException | JSONException | ClassCastException e) {
            e.printStackTrace();
            postSchoolmateRetrieveFailed(3, null);
        }
    }

    /**
     * A null or empty list removes every source-0 buddy. Otherwise, stored source-0 buddies whose
     * phone is absent from the new list are removed, and the list is inserted or updated. Example:
     * stored {A, B} with fetched {B, C} removes A and upserts B and C. Without a repository
     * nothing is stored.
     */
    private void updateStorage(List<BuddyInfo> buddyInfos) {
        if (mBuddyInfoRepository == null) {
            return;
        }

        mBuddyInfoRepository.start();
        if (buddyInfos != null && !buddyInfos.isEmpty()) {
            List<BuddyInfo> schoolmates = mBuddyInfoRepository.getBuddyInfosBySource(
                    0);
            for (BuddyInfo schoolmate : schoolmates) {
                boolean exist = false;
                for (BuddyInfo target : buddyInfos) {
                    if (StringUtils.equals(target.getPhone(), schoolmate.getPhone())) {
                        exist = true;
                        break;
                    }
                }
                if (!exist) {
                    mBuddyInfoRepository.removeBuddyInfo(schoolmate);
                }
            }
            mBuddyInfoRepository.insertOrUpdateBuddyInfos(buddyInfos);
        } else {
            mBuddyInfoRepository.removeAllBuddyInfosBySource(0);
        }
        mBuddyInfoRepository.stop();
    }

    /**
     * Posted after storage is updated, so the callback runs on the main thread with the same list
     * that was saved; a null callback drops the result.
     */
    private void postSchoolmateRetrieved(final List<BuddyInfo> buddyInfos) {
        if (mCallback != null) {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onSchoolmateRetrieved(buddyInfos);
                }
            });
        }
    }

    private void postSchoolmateRetrieveFailed(final int errorCode,
            final String reason) {
        if (mCallback != null) {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onSchoolmateRetrieveFailed(errorCode, reason);
                }
            });
        }
    }

    /**
     * Uses the same host and port as the other lookups; only the path differs.
     */
    static final String HOST_COLLEGE_CANTEEN = DEFAULT_HOST;
    static final int PORT_COLLEGE_CANTEEN = DEFAULT_PORT;
    static final String BUSINESS_SEGMENTS = "miyou/api/student/schoolmate/";

    private String mUrl;

    private Callback mCallback;

    private BuddyInfoRepository mBuddyInfoRepository;

}
