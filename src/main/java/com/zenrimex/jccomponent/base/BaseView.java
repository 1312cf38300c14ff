/*
 * View contract that takes a non-null presenter of type T.
 */
package com.zenrimex.jccomponent.base;

import android.support.annotation.NonNull;

public interface BaseView<T> {

    void setPresenter(@NonNull T presenter);

}
