/*
 * Declares start and stop plus get, set and update-from-BuddyInfo operations for one PersonalInfo
 * record.
 */
package com.zenrimex.domain.repository;

import com.zenrimex.model.BuddyInfo;
import com.zenrimex.model.PersonalInfo;

public interface PersonalInfoRepository {

    void start();

    void stop();

    PersonalInfo getPersonalInfo();

    void updatePersonalInfo(BuddyInfo buddyInfo);

    void setPersonalInfo(PersonalInfo personalInfo);

}
