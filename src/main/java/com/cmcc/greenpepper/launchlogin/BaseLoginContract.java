/*
 * Pairs the login screen's view with its presenter. View has two halves: callbacks the presenter
 * calls to update the screen (country, hint and button texts, progress, toasts, dialogs), and
 * getters it calls to read the user's input. Presenter adds nothing to BasePresenter;
 * login-specific contracts extend both.
 */
package com.cmcc.greenpepper.launchlogin;

import android.content.Context;

import com.cmcc.greenpepper.base.BasePresenter;
import com.cmcc.greenpepper.base.BaseView;

/**
 * Interface for {@link BaseLoginActivity} & {@link BaseLoginPresenter}.
 */
class BaseLoginContract {
    interface View extends BaseView<Presenter> {
        void onSetCountry(String s);

        void onSetCountryCode(String s);

        void onSetPasswordHint();

        void onSetLoginHelpText();

        /**
         * resId is a string resource shown as the dialog message; repeated calls update one
         * dialog, as described in BaseLoginActivity.
         */
        void onShowProgressDialog(int resId);

        void onDismissProgressDialog();

        void onShowToast(int resId);

        void onSetNextButtonText();

        void onShowBlockedDialog();

        void onShowLoginFailedDialog(String desc);

        void onShowTooFrequentDialog(String desc);

        // For presenter getting data
        Context getContext();

        String getCountryCode();

        String getNumber();

        String getPassword();
    }

    interface Presenter extends BasePresenter {
    }
}
