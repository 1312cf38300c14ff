/*
 * Reads the stored phone number of the current user and starts a background schoolmate lookup with
 * it. The repository is opened only to read that value and is closed before the lookup runs.
 */
package com.zenrimex.business;

import com.zenrimex.domain.excutor.impl.ThreadExecutor;
import com.zenrimex.domain.interactors.impl.RetrieveSchoolmateInteractorImpl;
import com.zenrimex.domain.repository.PersonalInfoRepository;
import com.zenrimex.domain.threading.MainThreadImpl;
import com.zenrimex.model.PersonalInfo;
import com.zenrimex.storage.BuddyInfoStorage;
import com.zenrimex.storage.PersonalInfoStorage;

public class BuddyInfoLoader {

    public static BuddyInfoLoader getInstance() {
        return BuddyInfoLoaderHolder.INSTANCE;
    }

    private static final class BuddyInfoLoaderHolder {
        private static final BuddyInfoLoader INSTANCE = new BuddyInfoLoader();
    }

    private BuddyInfoLoader() {}

    public void load() {
        String phone = null;
        PersonalInfoRepository personalInfoRepo = PersonalInfoStorage.newInstance();
        personalInfoRepo.start();
        PersonalInfo personalInfo = personalInfoRepo.getPersonalInfo();
        if (personalInfo != null) {
            phone = personalInfo.getPhone();
        }
        // The repository is stopped first. The phone passed on is null when no personal info is
        // stored.
        personalInfoRepo.stop();
        new RetrieveSchoolmateInteractorImpl(
                ThreadExecutor.getInstance(),
                MainThreadImpl.getInstance(),
                phone,
                null,
                BuddyInfoStorage.newInstance()).execute();
    }
}
