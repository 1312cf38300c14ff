/*
 * Builds the local personal info record on first load and keeps its nickname and gender in step
 * with the cloud profile through ProfileManager callbacks. load registers this object as a
 * listener and, when no local record exists, seeds one: it uses a leftover local nickname and
 * pushes it to the cloud, or else copies the cached profile and requests a refresh. onGetProfile
 * and onSetProfile then copy cloud values into the single stored record inside a transaction. load
 * ends by starting a background buddy info lookup for the phone number.
 */
package com.zenrimex.business;

import com.zenrimex.domain.excutor.impl.ThreadExecutor;
import com.zenrimex.domain.interactors.impl.RetrieveBuddyInfoInteractorImpl;
import com.zenrimex.domain.repository.PersonalInfoRepository;
import com.zenrimex.domain.threading.MainThreadImpl;
import com.zenrimex.cyvabex.profile.ProfileBean;
import com.zenrimex.cyvabex.profile.ProfileManager;
import com.zenrimex.model.PersonalInfo;
import com.zenrimex.realm.RealmHelper;
import com.zenrimex.storage.PersonalInfoStorage;
import com.zenrimex.utils.StringUtils;
import com.cyvabex.cloud.lemon.MtcProfDb;
import com.cyvabex.cloud.lemon.MtcUe;
import com.cyvabex.cloud.lemon.MtcUeDb;

import io.realm.Realm;

/**
 * 本地缓存数据保存在 realm
 * 昵称以云端为准
 */
public class PersonalInfoManager implements ProfileManager.ProfileListener {

    public static PersonalInfoManager getInstance() {
        return PersonalInfoManagerHolder.INSTANCE;
    }

    private static final class PersonalInfoManagerHolder {
        private static final PersonalInfoManager INSTANCE = new PersonalInfoManager();
    }

    public void load() {
        ProfileManager.getInstance().addListener(this);

        // The "+86" prefix is dropped, so "+86123" is stored and looked up as "123".
        String phone = MtcUeDb.Mtc_UeDbGetPhone();
        if (!StringUtils.isEmpty(phone) && phone.startsWith("+86")) {
            phone = phone.substring(3);
        }
        PersonalInfoRepository personalInfoRepo = PersonalInfoStorage.newInstance();
        personalInfoRepo.start();
        PersonalInfo personalInfo = personalInfoRepo.getPersonalInfo();
        // Seeding happens only when nothing is stored; an existing record is left as it is.
        if (personalInfo == null) {
            personalInfo = new PersonalInfo();
            personalInfo.setUid(MtcUe.Mtc_UeGetUid());
            personalInfo.setPhone(phone);
            // -1 marks gender as unset; both callbacks skip a -1 gender, so a later profile can
            // still fill it in.
            personalInfo.setGender(-1);

            personalInfo.addCertification(0);

            // 如果有遗留的昵称，就保存下来并同步到云端，否则从云端获取
            String lastNickName = MtcProfDb.Mtc_ProfDbGetExtParm("extra_nickname");
            if (StringUtils.isEmpty(lastNickName)) {
                // The cached profile gives an immediate value, and refreshProfile asks for the
                // current one, which onGetProfile writes into the record once it arrives.
                ProfileBean cachedBean = ProfileManager.getInstance().getCachedProfile();
                if (cachedBean != null) {
                    if (cachedBean.getNickname() != null) {
                        personalInfo.setNickname(cachedBean.getNickname());
                    }
                    if (cachedBean.getGender() != -1) {
                        personalInfo.setGender(cachedBean.getGender());
                    }
                }
                refreshProfile();
            } else {
                // The leftover value is cleared before use, so it is pushed to the cloud only
                // once.
                MtcProfDb.Mtc_ProfDbSetExtParm("extra_nickname", "");

                personalInfo.setNickname(lastNickName);

                updateNickname(lastNickName);
            }

            // The record is saved before the listener callbacks can read it with findFirst.
            personalInfoRepo.setPersonalInfo(personalInfo);
        }
        personalInfoRepo.stop();

        new RetrieveBuddyInfoInteractorImpl(
                ThreadExecutor.getInstance(),
                MainThreadImpl.getInstance(),
                phone,
                null,
                PersonalInfoStorage.newInstance()
        ).execute();
    }

    public void refreshProfile() {
        ProfileManager.getInstance().getProfile();
    }

    public void updateNickname(String name) {
        ProfileBean bean = new ProfileBean();
        bean.setNickname(name);
        ProfileManager.getInstance().updateProfile(bean);
    }

    public void updateGender(int gender) {
        // Only 0 and 1 are accepted; any other value returns without touching storage or the
        // cloud.
        if (gender != 1 && gender != 0) {
            return;
        }

        PersonalInfoRepository personalInfoRepo = PersonalInfoStorage.newInstance();
        personalInfoRepo.start();
        PersonalInfo personalInfo = personalInfoRepo.getPersonalInfo();
        if (personalInfo != null) {
            // For a certified student no update is sent. The local record is not changed here
            // either way; onSetProfile writes the cached profile back after a successful update.
            if (!personalInfo.isCertificationStudent()) {
                ProfileBean bean = new ProfileBean();
                bean.setGender(gender);
                ProfileManager.getInstance().updateProfile(bean);
            }
        }
        personalInfoRepo.stop();
    }

    @Override
    public void onGetProfile(boolean success, ProfileBean bean) {
        // Failures and a null bean are ignored. The nickname is copied only when present and the
        // gender only when it is not -1.
        if (success && bean != null) {
            Realm realm = RealmHelper.getInstance();
            PersonalInfo personalInfo = realm.where(PersonalInfo.class).findFirst();
            if (personalInfo != null) {
                realm.beginTransaction();
                if (bean.getNickname() != null) {
                    personalInfo.setNickname(bean.getNickname());
                }
                if (bean.getGender() != -1) {
                    personalInfo.setGender(bean.getGender());
                }
                realm.commitTransaction();
            }
            realm.close();
        }
    }

    @Override
    public void onSetProfile(boolean success) {
        if (success) {
            Realm realm = RealmHelper.getInstance();
            ProfileBean bean = ProfileManager.getInstance().getCachedProfile();
            PersonalInfo personalInfo = realm.where(PersonalInfo.class).findFirst();
            if (bean != null && personalInfo != null) {
                realm.beginTransaction();
                // Unlike onGetProfile, the nickname is copied even when the cached value is null,
                // while gender is copied only when it is 0 or above.
                personalInfo.setNickname(bean.getNickname());
                if (bean.getGender() >= 0) {
                    personalInfo.setGender(bean.getGender());
                }
                realm.commitTransaction();
            }
            realm.close();
        }
    }

}
