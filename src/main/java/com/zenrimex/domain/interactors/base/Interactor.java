/*
 * Minimal contract for a use case that is started by calling execute.
 */
package com.zenrimex.domain.interactors.base;

public interface Interactor {

    void execute();
}
