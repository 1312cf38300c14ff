/*
 * Declares the view and presenter interfaces for the SMS verification screen, which
 * VerifyPresenter implements and drives.
 */
package com.cmcc.greenpepper.launchlogin;

import android.content.Context;

import com.cmcc.greenpepper.base.BasePresenter;
import com.cmcc.greenpepper.base.BaseView;

class VerityContract {

    interface View extends BaseView<Presenter> {

        Context getContext();

        void onSetPhoneNumber(String phoneNumber);

        void onCountDownTextUpdated(String text);

        void onShowProgressDialog(int msgId);

        void onDismissProgressDialog();

        /**
         * Called with false while the resend countdown runs and with true once it ends or the code
         * expires.
         */
        void onResendStateChanged(boolean enabled);

        void onCancelVerify();

        void onShowResendDialog();

        void onShowBlockedDialog();

        /**
         * VerifyPresenter passes false when a resend request is throttled.
         */
        void onShowTooFrequentDialog(boolean verify);

        void onShowToast(int id);

        /**
         * An empty result makes verify() show a toast instead of sending anything.
         */
        String getVerificationCode();

        void onShowErrorDialog(String errText);

        void onVerifyOk();

        void onVerificationCodeFocused();
    }

    interface Presenter extends BasePresenter {

        void changeNumber();

        void retryRequestAuthCode();

        void resendAuthCode();

        void verify();
    }
}
