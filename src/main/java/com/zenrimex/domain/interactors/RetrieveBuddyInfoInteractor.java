/*
 * Declares the buddy info lookup interactor: success delivers one BuddyInfo, and failure delivers
 * the phone with an error code and optional reason.
 */
package com.zenrimex.domain.interactors;

import com.zenrimex.domain.interactors.base.Interactor;
import com.zenrimex.model.BuddyInfo;

public interface RetrieveBuddyInfoInteractor extends Interactor {

    interface Callback {

        void onBuddyInfoRetrieved(BuddyInfo info);

        void onBuddyInfoRetrieveFail(String phone, int errorCode, String reasonIfExist);
    }
}
