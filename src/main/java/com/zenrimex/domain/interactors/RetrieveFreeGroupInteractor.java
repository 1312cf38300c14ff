/*
 * Declares the group retrieval interactor: success delivers a list of BuddyInfo, and failure
 * delivers an error code with an optional reason, which may be absent.
 */
package com.zenrimex.domain.interactors;

import com.zenrimex.domain.interactors.base.Interactor;
import com.zenrimex.model.BuddyInfo;

import java.util.List;

public interface RetrieveFreeGroupInteractor extends Interactor {

    interface Callback {

        void onFreeGroupRetrieved(List<BuddyInfo> infos);

        void onRetrieveFreeGroupFailed(int errorCode, String reasonIfExist);
    }
}
