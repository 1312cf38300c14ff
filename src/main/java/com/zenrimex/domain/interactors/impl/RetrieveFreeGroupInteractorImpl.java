/*
 * Queries the server for the free-service group of a phone number, keeps the buddy store's
 * source-1 entries in step with it, and reports the other members on the main thread. The
 * constructor builds a fixed POST URL, and run() sends the phone in a form body. run() then checks
 * the outer "code" and the inner retinfo "rettype" before scanning "grouplist". That value is
 * either an array of groups or an object that wraps one "group". checkMemberList accepts a group
 * only when this phone is its main number, and it both writes the repository and posts the
 * members. When no group matches, run() clears source-1 entries and posts an empty list.
 */
package com.zenrimex.domain.interactors.impl;

import android.util.Log;

import com.zenrimex.domain.excutor.Executor;
import com.zenrimex.domain.excutor.MainThread;
import com.zenrimex.domain.interactors.RetrieveFreeGroupInteractor;
import com.zenrimex.domain.interactors.base.AbstractInteractor;
import com.zenrimex.domain.repository.BuddyInfoRepository;
import com.zenrimex.model.BuddyInfo;
import com.zenrimex.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class RetrieveFreeGroupInteractorImpl extends AbstractInteractor implements RetrieveFreeGroupInteractor {

    public RetrieveFreeGroupInteractorImpl(Executor threadExecutor, MainThread mainThread,
            String phone, Callback callback, BuddyInfoRepository buddyInfoRepository) {
        super(threadExecutor, mainThread);
        mCallback = callback;
        mBuddyInfoRepository = buddyInfoRepository;
        // Unlike the other lookups, the phone is not part of the path; it travels in the form
        // body, so the URL is the same for every phone.
        HttpUrl url = new HttpUrl.Builder().scheme("http").host(HOST_COLLEGE_CANTEEN)
                .port(PORT_COLLEGE_CANTEEN).addPathSegments(BUSINESS_SEGMENTS).build();
        mUrl = url.toString();
        mPhone = phone;
    }

    /**
     * Replaces the URL built by the constructor; this has to happen before run() executes, because
     * run() reads mUrl then.
     */
    void setUrl(String url) {
        mUrl = url;
    }

    @Override
    public void run() {
        log("start run.");
        // Both the URL and the phone are required here because the phone is sent in the body; if
        // either is empty, failure code 1 is reported.
        if (StringUtils.isEmpty(mUrl) || StringUtils.isEmpty(mPhone)) {
            postFreeGroupRetrieveFailed(1, null);
            return;
        }
        try {
            // The form body is operationReq=richmanmemberquey and serverPhone=<phone>.
            RequestBody requestBody = new FormBody.Builder()
                    .add(BODY_KEY_OPERATION_REQ, BODY_VALUE_OPERATION_REQ)
                    .add(BODY_KEY_SERVER_PHONE, mPhone)
                    .build();
            OkHttpClient okHttpClient = new OkHttpClient();
            Request request =
                      new Request.Builder().url(mUrl).post(requestBody)
                              .build();
            Response response = okHttpClient.newCall(request).execute();
            if (response == null) {
                return;
            }

            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                return;
            }

            JSONTokener tokener = new JSONTokener(responseBody.string());
            JSONObject responseObj = (JSONObject) tokener.nextValue();
            log("response: " + responseObj);
            // optInt without a default returns 0 for a missing or non-numeric code, so an absent
            // code is treated like an explicit 0 and reported as code 2.
            int errorCode = responseObj.optInt("code");
            if (errorCode == 0) {
                postFreeGroupRetrieveFailed(2, null);
                return;
            }
            JSONObject normalObj = responseObj.optJSONObject("data");
            // The server's own status lives in data.richmanmemberqueyresp.msgheader.retinfo;
            // rettype "0" means success, and any other value is passed on as code 2 with retmsg as
            // the reason.
            JSONObject errorObj = normalObj.optJSONObject(KEY_RICHMAN_MEMBER_RESP)
                    .optJSONObject("msgheader").optJSONObject("retinfo");
            String retType = errorObj.optString("rettype");
            if (!StringUtils.equals(retType, VALUE_RETRIEVE_SUCCESS)) {
                String retMsg = errorObj.optString("retmsg");
                postFreeGroupRetrieveFailed(2, retMsg);
                return;
            }

            // optJSONArray returns null when grouplist is a JSON object, which sends a
            // single-group response to the else branch; an empty array goes there too and finds no
            // group object.
            JSONArray jsonArray = normalObj.optJSONObject(KEY_RICHMAN_MEMBER_RESP)
                    .optJSONObject("msgbody").optJSONArray("grouplist");
            if (jsonArray != null && jsonArray.length() != 0) {
                //There are multiple groups.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject groupObj = jsonArray.optJSONObject(i);
                    // Only groups whose prodid is 85817 are examined; the first one whose member
                    // list names this phone as main number ends run(), because checkMemberList has
                    // already stored and posted its members.
                    if (StringUtils.equals(groupObj.optString("prodid"),
                            GROUP_ID_OF_FREE_SERVICE)) {
                        boolean ready = checkMemberList(groupObj.optJSONArray("memberlist"));
                        if (ready) {
                            return;
                        }
                    }
                }
                // Reached when no matching group has this phone as main number: every stored
                // source-1 buddy is removed and an empty list is reported as a success, not as a
                // failure.
                updateRepository(null);
                postFreeGroupRetrieved(new ArrayList<BuddyInfo>());
            } else {
                //There is only one group.
                JSONObject groupListObj = normalObj.optJSONObject(KEY_RICHMAN_MEMBER_RESP)
                        .optJSONObject("msgbody").optJSONObject("grouplist");
                // Handles the single-group form grouplist.group; a missing wrapper or a missing
                // group means there is no free group.
                JSONObject groupObj = groupListObj == null ? null : groupListObj.optJSONObject("group");
                if (groupObj == null) {
                    updateRepository(null);
                    postFreeGroupRetrieved(new ArrayList<BuddyInfo>());
                    return;
                }
                // If checkMemberList succeeds it has already posted, so nothing more is done;
                // otherwise the same empty result as in the multi-group path is stored and posted.
                if (!StringUtils.equals(groupObj.optString("prodid"), GROUP_ID_OF_FREE_SERVICE)
                        || !checkMemberList(groupObj.optJSONArray("memberlist"))) {
                    updateRepository(null);
                    postFreeGroupRetrieved(new ArrayList<BuddyInfo>());
                }
            }
        } catch (IOException | JSONException | ClassCastException e) {
            e.printStackTrace();
            postFreeGroupRetrieveFailed(3, null);
        }
    }

    /**
     * Returns true only if some member has this phone with mainflag "1". Every member whose number
     * differs from this phone becomes a source-1 BuddyInfo, and this phone itself is never
     * included. Example: members self(main=1), B(main=0), C(main=0) give true and post [B, C]. If
     * self has mainflag 0 instead, nothing is stored or posted and false is returned.
     */
    private boolean checkMemberList(JSONArray memberArray) {
        if (memberArray == null || memberArray.length() <= 0) {
            return false;
        }
        boolean isThisArray = false;
        List<BuddyInfo> freeGroupMembers = new ArrayList<>();
        for (int j = 0; j < memberArray.length(); j++) {
            JSONObject memberObj = memberArray.optJSONObject(j);
            BuddyInfo buddyInfo = new BuddyInfo();
            buddyInfo.setPhone(memberObj.optString("servnumber"));
            buddyInfo.setSource(1);
            String mainflag = memberObj.optString("mainflag");
            if (StringUtils.equals(mainflag, MAIN_NUMBER)
                    && StringUtils.equals(buddyInfo.getPhone(), mPhone)) {
                isThisArray = true;
            } else {
                if (!StringUtils.equals(buddyInfo.getPhone(), mPhone)) {
                    //Collect other free group members
                    freeGroupMembers.add(buddyInfo);
                }
            }
        }
        if (isThisArray) {
            updateRepository(freeGroupMembers);
            postFreeGroupRetrieved(freeGroupMembers);
            return true;
        } else {
            return false;
        }
    }

    private void postFreeGroupRetrieved(final List<BuddyInfo> infos) {
        log("retrieve free group success");
        if (mCallback != null) {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onFreeGroupRetrieved(infos);
                }
            });
        }
    }

    private void postFreeGroupRetrieveFailed(final int errorCode, final String reason) {
        log("retrieve free group failed");
        if (mCallback != null) {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onRetrieveFreeGroupFailed(errorCode, reason);
                }
            });
        }
    }

    /**
     * Passing null clears every source-1 buddy. Passing a list, even an empty one, first removes
     * stored source-1 buddies whose phone is not in it, then inserts or updates the whole list.
     * Example: stored {B, D} with new {B, C} removes D and upserts B and C. start() and stop()
     * bracket the whole update.
     */
    private void updateRepository(List<BuddyInfo> buddyInfos) {
        if (mBuddyInfoRepository != null) {
            mBuddyInfoRepository.start();
            if (buddyInfos != null) {
                List<BuddyInfo> freeGroupMembers =
                        mBuddyInfoRepository.getBuddyInfosBySource(1);
                for (BuddyInfo buddyInfo : freeGroupMembers) {
                    boolean exist = false;
                    for (BuddyInfo target : buddyInfos) {
                        if (StringUtils.equals(buddyInfo.getPhone(), target.getPhone())) {
                            exist = true;
                            break;
                        }
                    }
                    if (!exist) {
                        mBuddyInfoRepository.removeBuddyInfo(buddyInfo);
                    }
                }
                mBuddyInfoRepository.insertOrUpdateBuddyInfos(buddyInfos);
            } else {
                Log.d("TESTING","updateRepository: removeAllBuddyInfosBySource");
                mBuddyInfoRepository.removeAllBuddyInfosBySource(1);
            }
            mBuddyInfoRepository.stop();
        }
    }

    final static String HOST_COLLEGE_CANTEEN = DEFAULT_HOST;
    final static int PORT_COLLEGE_CANTEEN = DEFAULT_PORT;
    final static String BUSINESS_SEGMENTS = "miyou/api/student/eaopQuery/";

    private static final String BODY_KEY_OPERATION_REQ = "operationReq";
    private static final String BODY_VALUE_OPERATION_REQ = "richmanmemberquey";
    private static final String BODY_KEY_SERVER_PHONE = "serverPhone";

    /**
     * The prodid value that marks the free-service group inside grouplist.
     */
    private static final String GROUP_ID_OF_FREE_SERVICE = "85817";
    private static final String KEY_RICHMAN_MEMBER_RESP = "richmanmemberqueyresp";
    private static final String VALUE_RETRIEVE_SUCCESS = "0";

    /**
     * The mainflag value that marks a group's main number.
     */
    private static final String MAIN_NUMBER = "1";
    private String mUrl;

    private String mPhone;

    private Callback mCallback;

    private BuddyInfoRepository mBuddyInfoRepository;

}
