/*
 * Supplies the Executor implementation that interactors are handed to, with a private static
 * nested holder class.
 */
package com.zenrimex.domain.excutor.impl;

import com.zenrimex.domain.excutor.Executor;
import com.zenrimex.domain.interactors.base.AbstractInteractor;

public class MainExecutor implements Executor {

    private static final class MainExcutorHandler {
        
    }

    @Override
    public void execute(final AbstractInteractor interactor) {
    }
}
