/*
 * Decides whether the user gets a free group and keeps two flags across runs in profile extension
 * parameters: one marks the feature as unavailable and the other marks the group as created. load
 * takes one of two paths. When the group is already marked created, it goes straight to retrieval.
 * Otherwise it runs a create request whose success callback saves the created flag and then
 * retrieves. mHasFreeGroup reports the in-memory result for this session.
 */
package com.zenrimex.business;

import com.zenrimex.domain.excutor.impl.ThreadExecutor;
import com.zenrimex.domain.interactors.CreateFreeGroupInteractor;
import com.zenrimex.domain.interactors.impl.CreateFreeGroupInteractorImpl;
import com.zenrimex.domain.interactors.impl.RetrieveFreeGroupInteractorImpl;
import com.zenrimex.domain.threading.MainThreadImpl;
import com.zenrimex.storage.BuddyInfoStorage;
import com.zenrimex.utils.StringUtils;
import com.cyvabex.cloud.lemon.MtcProfDb;
import com.cyvabex.cloud.lemon.MtcUeDb;

public class FreeGroupManager {

    private static final String PARMS_TRUE = "true";
    private static final String PARMS_FALSE = "false";

    private static final String FREE_GROUP_NOT_AVAILABLE = "free_group_not_available";
    private static final String FREE_GROUP_ODER_KEY = "free_group_oder_key";

    private boolean mHasFreeGroup;

    public static FreeGroupManager getInstance() {
        return FreeGroupManagerHolder.INSTANCE;
    }

    private static final class FreeGroupManagerHolder {
        private static final FreeGroupManager INSTANCE = new FreeGroupManager();
    }

    private FreeGroupManager() {}

    public void load() {
        // Cleared first, so it stays false unless the created flag or a successful create sets it.
        mHasFreeGroup = false;
        if (isGzMobile()) {
            if (hasCreated()) {
                mHasFreeGroup = true;
                retrieveFreeGroup();
            } else {
                createFreeGroup();
            }
        }
    }

    public boolean hasFreeGroup() {
        return mHasFreeGroup;
    }

    /**
     * True unless the unavailable parameter holds exactly "true", so an unset parameter counts as
     * available.
     */
    public boolean isGzMobile() {
        return !StringUtils.equals(MtcProfDb.Mtc_ProfDbGetExtParm(FREE_GROUP_NOT_AVAILABLE), PARMS_TRUE);
    }

    private void createFreeGroup() {
        String phoneNo = MtcUeDb.Mtc_UeDbGetPhone();
        // The "+86" prefix is stripped before sending, so "+86123" becomes "123". Empty or other
        // numbers pass through unchanged.
        if (!StringUtils.isEmpty(phoneNo) && phoneNo.startsWith("+86")) {
            phoneNo = phoneNo.substring(3);
        }
        new CreateFreeGroupInteractorImpl(
                ThreadExecutor.getInstance(),
                MainThreadImpl.getInstance(),
                phoneNo,
                new CreateFreeGroupInteractor.Callback() {
                    @Override
                    public void onFreeGroupCreated() {
                        mHasFreeGroup = true;
                        setCreated(true);
                        retrieveFreeGroup();
                    }

                    // On failure neither flag is stored, so the next load tries to create again.
                    @Override
                    public void onFreeGroupCreateFailed(int result, String error) {

                    }

                    @Override
                    public void onNotGZMobile() {
                        // Storing the unavailable flag makes isGzMobile false, so later loads skip
                        // both creating and retrieving.
                        MtcProfDb.Mtc_ProfDbSetExtParm(FREE_GROUP_NOT_AVAILABLE, PARMS_TRUE);
                    }
                }
        ).execute();
    }

    /**
     * True only when the stored value is exactly "true"; setCreated(false) and an unset value both
     * read as not created.
     */
    private boolean hasCreated() {
        return StringUtils.equals(MtcProfDb.Mtc_ProfDbGetExtParm(FREE_GROUP_ODER_KEY), PARMS_TRUE);
    }

    private void setCreated(boolean created) {
        MtcProfDb.Mtc_ProfDbSetExtParm(FREE_GROUP_ODER_KEY, created ? PARMS_TRUE : PARMS_FALSE);
    }

    private void retrieveFreeGroup() {
        String phoneNo = MtcUeDb.Mtc_UeDbGetPhone();
        if (!StringUtils.isEmpty(phoneNo) && phoneNo.startsWith("+86")) {
            phoneNo = phoneNo.substring(3);
        }
        new RetrieveFreeGroupInteractorImpl(
                ThreadExecutor.getInstance(),
                MainThreadImpl.getInstance(),
                phoneNo,
                null,
                BuddyInfoStorage.newInstance()).execute();
    }

}
