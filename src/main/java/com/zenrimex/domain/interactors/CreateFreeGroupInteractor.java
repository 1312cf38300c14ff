/*
 * Declares the group create interactor and its three outcomes: success, failure with code and
 * optional reason, and onNotGZMobile.
 */
package com.zenrimex.domain.interactors;

import com.zenrimex.domain.interactors.base.Interactor;

public interface CreateFreeGroupInteractor extends Interactor {

    interface Callback {

        void onFreeGroupCreated();

        void onFreeGroupCreateFailed(int errorCode, String reasonIfExist);

        void onNotGZMobile();
    }
}
