/*
 * Declares the extra calls the password-login screen and LoginPresenter exchange beyond the shared
 * login contract.
 */
package com.cmcc.greenpepper.launchlogin;

public class LoginContract extends BaseLoginContract {
    interface View extends BaseLoginContract.View {
        void onLoginOk();

        void onShowVerifyViaSmsDialog(String note);

        void onShowSignUp();
        void onShowDidNotSignUpDialog();


        void onShowVerify();
    }
    interface Presenter extends BaseLoginContract.Presenter {
        void forgetPassword();
        void startAuth();
        void gotoSignUp();
        void login();
    }
}
