/*
 * Contract for posting a Runnable; interactors use it to deliver callback invocations.
 */
package com.zenrimex.domain.excutor;

public interface MainThread {

    void post(final Runnable runnable);
}
