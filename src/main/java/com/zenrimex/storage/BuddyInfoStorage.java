package com.zenrimex.storage;

import com.zenrimex.domain.repository.BuddyInfoRepository;
import com.zenrimex.model.BuddyInfo;
import com.zenrimex.realm.RealmHelper;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * BuddyInfo records in the current user's Realm. start() opens the Realm on the calling thread and
 * stop() closes it; every other call must come between the two, on that thread. Records read here
 * are live Realm objects and are valid only until stop().
 */
public class BuddyInfoStorage implements BuddyInfoRepository {

    private static final String FIELD_PHONE = "phone";
    private static final String FIELD_SOURCE = "source";

    private Realm mRealm;

    private BuddyInfoStorage() {
    }

    public static BuddyInfoStorage newInstance() {
        return new BuddyInfoStorage();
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

    @Override
    public List<BuddyInfo> getBuddyInfosBySource(int fromType) {
        // Copied into a plain list, so removing records while iterating it is safe.
        return new ArrayList<>(realm().where(BuddyInfo.class).equalTo(FIELD_SOURCE, fromType).findAll());
    }

    @Override
    public List<BuddyInfo> getBuddyInfos() {
        return new ArrayList<>(realm().where(BuddyInfo.class).findAll());
    }

    /**
     * phone is the primary key: a record with a stored phone replaces the stored one.
     */
    @Override
    public void insertOrUpdateBuddyInfos(List<BuddyInfo> pojos) {
        if (pojos == null || pojos.isEmpty()) {
            return;
        }
        Realm realm = realm();
        realm.beginTransaction();
        realm.insertOrUpdate(pojos);
        realm.commitTransaction();
    }

    @Override
    public void removeBuddyInfoByPhone(String phone) {
        Realm realm = realm();
        realm.beginTransaction();
        realm.where(BuddyInfo.class).equalTo(FIELD_PHONE, phone).findAll().deleteAllFromRealm();
        realm.commitTransaction();
    }

    /**
     * A record not read from this storage is removed by its phone.
     */
    @Override
    public void removeBuddyInfo(BuddyInfo pojo) {
        if (pojo == null) {
            return;
        }
        if (pojo.isManaged()) {
            if (!pojo.isValid()) {
                return;
            }
            Realm realm = realm();
            realm.beginTransaction();
            pojo.deleteFromRealm();
            realm.commitTransaction();
        } else {
            removeBuddyInfoByPhone(pojo.getPhone());
        }
    }

    @Override
    public void removeAllBuddyInfos() {
        removeAll(realm().where(BuddyInfo.class).findAll());
    }

    @Override
    public void removeAllBuddyInfosBySource(int fromType) {
        removeAll(realm().where(BuddyInfo.class).equalTo(FIELD_SOURCE, fromType).findAll());
    }

    private void removeAll(RealmResults<BuddyInfo> results) {
        Realm realm = realm();
        realm.beginTransaction();
        results.deleteAllFromRealm();
        realm.commitTransaction();
    }

    private Realm realm() {
        if (mRealm == null) {
            throw new IllegalStateException("BuddyInfoStorage used before start()");
        }
        return mRealm;
    }
}
