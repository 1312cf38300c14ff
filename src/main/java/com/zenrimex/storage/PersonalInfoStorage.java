package com.zenrimex.storage;

import com.zenrimex.domain.repository.PersonalInfoRepository;
import com.zenrimex.model.BuddyInfo;
import com.zenrimex.model.PersonalInfo;
import com.zenrimex.realm.RealmHelper;

import io.realm.Realm;

/**
 * The single PersonalInfo record in the current user's Realm. start() opens the Realm on the
 * calling thread and stop() closes it; every other call must come between the two, on that
 * thread. The record returned is a live Realm object, valid only until stop().
 */
public class PersonalInfoStorage implements PersonalInfoRepository {

    private Realm mRealm;

    private PersonalInfoStorage() {
    }

    public static PersonalInfoStorage newInstance() {
        return new PersonalInfoStorage();
    }

    @Override
    public void start() {
        if (mRealm == null) {
            mRealm = RealmHelper.getInstance();
        }
    }

    @Override
    public void stop() {
        if (mRealm != null) {
            mRealm.close();
            mRealm = null;
        }
    }

    /**
     * Null when no record is stored.
     */
    @Override
    public PersonalInfo getPersonalInfo() {
        return realm().where(PersonalInfo.class).findFirst();
    }

    /**
     * Copies the student data of buddyInfo, the server's record for the user's own phone, into the
     * stored record and marks the user a certified student. A null buddyInfo means the server has
     * no student record for the phone: the student mark is cleared and the other fields are kept.
     * Nothing happens when no record is stored.
     */
    @Override
    public void updatePersonalInfo(BuddyInfo buddyInfo) {
        Realm realm = realm();
        PersonalInfo info = realm.where(PersonalInfo.class).findFirst();
        if (info == null) {
            return;
        }
        realm.beginTransaction();
        if (buddyInfo == null) {
            info.setCertification(info.getCertification()
                    & ~(1 << PersonalInfo.CERTIFICATION_STUDENT));
        } else {
            info.setName(buddyInfo.getName());
            info.setGender(buddyInfo.getSex());
            info.setUniversity(buddyInfo.getUniversity());
            info.setSchool(buddyInfo.getSchool());
            info.setClazz(buddyInfo.getClazz());
            info.setNumber(buddyInfo.getNumber());
            info.setYear(buddyInfo.getYear());
            info.setMonth(buddyInfo.getMonth());
            info.setProvince(buddyInfo.getProvince());
            info.setCity(buddyInfo.getCity());
            info.setDistrict(buddyInfo.getDistrict());
            info.setIsGzMobile(buddyInfo.getIsGzMobile());
            info.setSchoolBadgeUrl(buddyInfo.getSchoolBadgeUrl());
            info.setWelfareCount(buddyInfo.getWelfareCount());
            info.setIsAuthLogRead(buddyInfo.getIsAuthLogRead());
            info.addCertification(PersonalInfo.CERTIFICATION_STUDENT);
        }
        realm.commitTransaction();
    }

    /**
     * Stores personalInfo as the only record, replacing whatever was stored. A record read from
     * this storage is already stored and is left as it is.
     */
    @Override
    public void setPersonalInfo(PersonalInfo personalInfo) {
        if (personalInfo == null || personalInfo.isManaged()) {
            return;
        }
        Realm realm = realm();
        realm.beginTransaction();
        realm.where(PersonalInfo.class).findAll().deleteAllFromRealm();
        realm.copyToRealm(personalInfo);
        realm.commitTransaction();
    }

    private Realm realm() {
        if (mRealm == null) {
            throw new IllegalStateException("PersonalInfoStorage used before start()");
        }
        return mRealm;
    }
}
