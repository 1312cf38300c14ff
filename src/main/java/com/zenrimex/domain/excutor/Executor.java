/*
 * Contract that takes an AbstractInteractor to run; implementations choose how it runs.
 */
package com.zenrimex.domain.excutor;

import com.zenrimex.domain.interactors.base.AbstractInteractor;

public interface Executor {

    void execute(final AbstractInteractor interactor);
}
