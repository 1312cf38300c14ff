/*
 * Presenter contract with start and stop hooks for its lifecycle.
 */
package com.cmcc.greenpepper.base;

public interface BasePresenter {
    void start();

    void stop();
}
