/*
 * Declares storage of BuddyInfo records: start and stop, reads of all records or of one source
 * type, bulk insert-or-update, and removal by phone, record, source or all.
 */
package com.zenrimex.domain.repository;

import com.zenrimex.model.BuddyInfo;

import java.util.List;

public interface BuddyInfoRepository {

    void start();

    void stop();

    List<BuddyInfo> getBuddyInfosBySource(int fromType);

    List<BuddyInfo> getBuddyInfos();

    void insertOrUpdateBuddyInfos(List<BuddyInfo> pojos);

    void removeBuddyInfoByPhone(String phone);

    void removeBuddyInfo(BuddyInfo pojo);

    void removeAllBuddyInfos();

    void removeAllBuddyInfosBySource(int fromType);
}
