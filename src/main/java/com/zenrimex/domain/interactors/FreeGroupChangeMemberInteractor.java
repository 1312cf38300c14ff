/*
 * Declares the member change interactor; both callbacks receive the member phone, and failure adds
 * an error code and optional reason.
 */
package com.zenrimex.domain.interactors;

import com.zenrimex.domain.interactors.base.Interactor;

public interface FreeGroupChangeMemberInteractor extends Interactor {

    interface Callback {

        void onFreeGroupChangeMemberSucceeded(String phone);

        void onFreeGroupChangeMemberFailed(String phone, int errorCode, String reasonIfExist);
    }
}
