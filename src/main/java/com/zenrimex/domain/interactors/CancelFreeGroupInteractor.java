/*
 * Declares the group cancel interactor and its callbacks for a successful or failed cancellation.
 */
package com.zenrimex.domain.interactors;

import com.zenrimex.domain.interactors.base.Interactor;

public interface CancelFreeGroupInteractor extends Interactor {

    interface Callback {

        void onFreeGroupCanceled();

        void onCancelFreeGroupFailed();
    }
}
