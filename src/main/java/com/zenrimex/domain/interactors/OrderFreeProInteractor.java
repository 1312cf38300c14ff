/*
 * Declares the order interactor, whose single callback reports a success flag, an error code and a
 * reason.
 */
package com.zenrimex.domain.interactors;

import com.zenrimex.domain.interactors.base.Interactor;

public interface OrderFreeProInteractor extends Interactor {

    interface Callback {

        void onOrderFreeProResult(boolean result, int errorCode, String reason);
    }
}
