/*
 * Adds or removes one member phone in the group identified by serverPhone by posting a form to the
 * student service, then reports the outcome through the callback. run sends chgtype 1 for an add
 * and 2 for a removal, decodes the JSON reply and routes each exit path into a success or failure
 * helper. On success, an injected BuddyInfoRepository is updated on the thread running run before
 * the callback is posted to MainThread, so the store has already changed when the listener runs.
 */
package com.zenrimex.domain.interactors.impl;

import com.zenrimex.domain.excutor.Executor;
import com.zenrimex.domain.excutor.MainThread;
import com.zenrimex.domain.interactors.FreeGroupChangeMemberInteractor;
import com.zenrimex.domain.interactors.base.AbstractInteractor;
import com.zenrimex.domain.repository.BuddyInfoRepository;
import com.zenrimex.model.BuddyInfo;
import com.zenrimex.utils.PhoneNumberUtils;
import com.zenrimex.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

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

public class FreeGroupChangeMemberInteractorImpl extends AbstractInteractor implements FreeGroupChangeMemberInteractor {

    /**
     * 增加家庭成员：
     *
     * operationReq=chgrichmanmember，serverPhone，mainprod=85817，chgtype=1，memberPhone
     *
     * 删除家庭成员：
     *
     * operationReq=chgrichmanmember，serverPhone，mainprod=85817，chgtype=2，
     * memberPhone
     */
    static final String BUSINESS_SEGMENTS = "miyou/api/student/eaop/";

    private FreeGroupChangeMemberInteractor.Callback mCallback;
    private BuddyInfoRepository mBuddyInfoRepository;

    private String mPhone, mUrl, mMemberPhone;
    /**
     * Selects chgtype, which retcode counts as success, and whether the repository inserts or
     * removes.
     */
    private boolean mIsAdd;

    /**
     * The member phone is normalized here, so the sent, stored and echoed value is the stripped
     * form; the endpoint has no setter in this class.
     */
    public FreeGroupChangeMemberInteractorImpl(Executor threadExecutor, MainThread mainThread, String phone, String memberPhone, boolean isAdd, Callback callback, BuddyInfoRepository buddyInfoRepository) {
        super(threadExecutor, mainThread);
        this.mCallback = callback;
        this.mPhone = phone;
        this.mMemberPhone = PhoneNumberUtils.removePhoneCountryCode(memberPhone); //将86和+86去掉
        this.mIsAdd = isAdd;
        this.mBuddyInfoRepository = buddyInfoRepository;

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
        // Any empty input fails with ERROR_INVALID_PARMS before a request is built.
        if (StringUtils.isEmpty(mPhone) || StringUtils.isEmpty(mUrl) || StringUtils.isEmpty(mMemberPhone)) {
            postFreeGroupChangeFailed(ERROR_INVALID_PARMS, null);
            return;
        }

        RequestBody body = new FormBody.Builder()
                .add("operationReq", "chgrichmanmember")
                .add("serverPhone", mPhone)
                .add("mainprod", "85817")
                .add("chgtype", mIsAdd ? "1" : "2")
                .add("memberPhone", mMemberPhone)
                .build();

        OkHttpClient httpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(mUrl)
                .post(body)
                .build();
        try {
            Call call = httpClient.newCall(request);
            Response response = call.execute();
            if (response == null) {
                postFreeGroupChangeFailed(ERROR_INTERNAL, null);
                return;
            }

            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                postFreeGroupChangeFailed(ERROR_INTERNAL, null);
                return;
            }

            // Arrays, plain strings or malformed text fail here and end as ERROR_INTERNAL through
            // the catch, as does a missing data object below.
            JSONObject responseObj = (JSONObject) new JSONTokener(responseBody.string()).nextValue();
            log("response: " + responseObj);
            // A code of 0, or a missing code, is a server failure whose reason is the error field,
            // or an empty string if that is absent. No branch handles -2 here, so it proceeds to
            // data like 1.
            if (responseObj.optInt(KEY_CODE) == 0) {
                postFreeGroupChangeFailed(ERROR_SERVER, responseObj.optString(KEY_ERROR));
                return;
            }
            JSONObject retInfoObj = responseObj.getJSONObject(KEY_DATA);
            String retType = retInfoObj.optString("rettype");
            if (StringUtils.equals(retType, "0")) {
                postFreeGroupChangeSucceeded();
            } else if (StringUtils.equals(retType, "600") && ((StringUtils.equals(retInfoObj.optString("retcode"), "5") && mIsAdd) || (StringUtils.equals(retInfoObj.optString("retcode"), "9") && !mIsAdd))) {
                postFreeGroupChangeSucceeded();
            } else {
                postFreeGroupChangeFailed(ERROR_SERVER, retInfoObj.optString("retmsg"));
            }

        } catch (IOException | JSONException | ClassCastException e) {
            e.printStackTrace();
            postFreeGroupChangeFailed(ERROR_INTERNAL, null);
        }
    }

    /**
     * The repository update finishes before posting, and the callback receives the normalized
     * member phone.
     */
    private void postFreeGroupChangeSucceeded() {
        updateBuddyInfoRepositoryIfNeed();
        if (mCallback != null) {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onFreeGroupChangeMemberSucceeded(mMemberPhone);
                }
            });
        }
    }

    /**
     * Failures echo the normalized member phone with the code and reason captured by the posted
     * Runnable.
     */
    private void postFreeGroupChangeFailed(int errorCode, String reasonIfExist) {
        if (mCallback != null) {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onFreeGroupChangeMemberFailed(mMemberPhone, errorCode, reasonIfExist);
                }
            });
        }
    }

    /**
     * Skipped when no repository was injected; otherwise one change is bracketed by start and
     * stop.
     */
    private void updateBuddyInfoRepositoryIfNeed() {
        if (mBuddyInfoRepository != null) {
            mBuddyInfoRepository.start();
            if (mIsAdd) {
                // An added member becomes a new BuddyInfo holding only the phone and source 1,
                // written through the list-based insertOrUpdate call.
                BuddyInfo info = new BuddyInfo();
                info.setSource(1);
                info.setPhone(mMemberPhone);

                List<BuddyInfo> infos = new ArrayList<>();
                infos.add(info);
                mBuddyInfoRepository.insertOrUpdateBuddyInfos(infos);
            } else {
                // A removal deletes stored entries by the normalized phone.
                mBuddyInfoRepository.removeBuddyInfoByPhone(mMemberPhone);
            }
            mBuddyInfoRepository.stop();
        }
    }
}
