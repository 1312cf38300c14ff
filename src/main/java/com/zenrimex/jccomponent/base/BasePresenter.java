/*
 * Minimal presenter contract whose only member is start().
 */
package com.zenrimex.jccomponent.base;

public interface BasePresenter {

    void start();

}
