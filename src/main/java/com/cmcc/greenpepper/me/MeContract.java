/*
 * Declares how the profile view and its presenter meet: the presenter pushes each display value
 * through one View callback per item, and the View also exposes its Context.
 */
package com.cmcc.greenpepper.me;

import android.content.Context;

import com.cmcc.greenpepper.base.BasePresenter;
import com.cmcc.greenpepper.base.BaseView;

public class MeContract {
    public interface View extends BaseView<Presenter> {
        void onDisplayNameUpdated(String name);
        void onThumbUpdated(String url);
        void onSchoolInfoUpdated(String school, String clazz);
        void onVerifyStateUpdated(boolean verified);
        void onWelfareEnabled(boolean enabled);
        void onSetWelfareCount(int count);
        Context getContext();
    }

    public interface Presenter extends BasePresenter {

    }
}
