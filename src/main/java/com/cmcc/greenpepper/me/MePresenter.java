/*
 * Feeds the profile screen from the first PersonalInfo row in Realm. start opens a Realm and an
 * asynchronous query whose change listener turns that row into View callbacks. stop removes the
 * listener and closes the Realm, so start must run before stop. updateView falls back from
 * nickname to name to the phone number from MtcUeDb, and reports school and class only for
 * certified students.
 */
package com.cmcc.greenpepper.me;

import android.support.annotation.NonNull;

import com.zenrimex.model.PersonalInfo;
import com.zenrimex.realm.RealmHelper;
import com.zenrimex.utils.StringUtils;
import com.cyvabex.cloud.lemon.MtcUeDb;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

class MePresenter implements MeContract.Presenter {
    private MeContract.View mView;

    private Realm mRealm;
    private RealmResults<PersonalInfo> mPersonalInfo;

    MePresenter(MeContract.View view) {
        // The presenter registers itself on the view through setPresenter.
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        mRealm = RealmHelper.getInstance();
        mPersonalInfo = mRealm.where(PersonalInfo.class).findAllAsync();
        mPersonalInfo.addChangeListener(new RealmChangeListener<RealmResults<PersonalInfo>>() {
            @Override
            public void onChange(@NonNull RealmResults<PersonalInfo> personalInfos) {
                if (personalInfos.size() > 0) {
                    updateView(personalInfos.get(0));
                }
            }
        });
    }

    @Override
    public void stop() {
        // A null mRealm means start never ran, so there is nothing to release.
        if (mRealm != null) {
            mPersonalInfo.removeAllChangeListeners();
            mRealm.close();
        }
    }

    private void updateView(PersonalInfo personalInfo) {

        String displayName = null;
        String school = null;
        String clazz = null;
        boolean verificationState = false;
        // These defaults are sent when the row is null: no school or class, unverified, and a
        // welfare count of 0.
        int gwCount = 0;

        if (personalInfo != null) {
            displayName = personalInfo.getNickname();
            if (StringUtils.isEmpty(displayName)) {
                displayName = personalInfo.getName();
            }
            verificationState = personalInfo.isCertificationStudent();
            if (verificationState) {
                school = personalInfo.getUniversity();
                clazz = personalInfo.getClazz();
            }

            gwCount = personalInfo.getWelfareCount();

            // Welfare enabling is reported only for a non-null row, so a null row leaves the
            // view's previous setting.
            mView.onWelfareEnabled(personalInfo.isGzMobile());
        }

        // For example, an empty nickname and an empty name give the phone number from MtcUeDb.
        if (StringUtils.isEmpty(displayName)) {
            displayName = MtcUeDb.Mtc_UeDbGetPhone();
        }

        // 名字
        mView.onDisplayNameUpdated(displayName);

        // 认证学校信息
        mView.onSchoolInfoUpdated(school, clazz);

        // 认证状态
        mView.onVerifyStateUpdated(verificationState);

        mView.onSetWelfareCount(gwCount);
    }
}
