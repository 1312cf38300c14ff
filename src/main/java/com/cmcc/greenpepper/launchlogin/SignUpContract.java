/*
 * Declares the calls between the sign-up screen and its presenter beyond the shared login
 * contract. The view shows dialogs, opens verification or login and reports the outcome; the
 * presenter starts sign-up and code requests.
 */
package com.cmcc.greenpepper.launchlogin;

import android.content.Context;
import android.content.DialogInterface;

class SignUpContract {
    interface View extends BaseLoginContract.View {
        void onSignUpOrLoginOk();
        void onShowVerifyViaSmsDialog();
        void onShowAccountExistDialog(DialogInterface.OnClickListener confirmLogin);
        void gotoVerify();
        void gotoLaunch();
        void onShowSignUpFailedDialog(String message);
        Context getContext();
    }

    interface Presenter extends BaseLoginContract.Presenter {
        void startAuth();
        void startSignUp();
    }
}
