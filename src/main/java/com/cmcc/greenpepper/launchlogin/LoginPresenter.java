/*
 * Drives password login and the forgot-password flow through MtcDelegate. Both flows open the
 * client for the entered user, store a password (empty for forgot-password), save the provision,
 * register the state callback and query the account. The callback then branches on delegate status
 * codes. A finished query either logs in or, in the verify flow, offers SMS verification;
 * startAuth requests the code, and its success opens the verify screen. Failures become a dialog
 * text chosen from the error code and the network state.
 */
package com.cmcc.greenpepper.launchlogin;

import android.text.TextUtils;

import com.cmcc.fun.R;
import com.zenrimex.cyvabex.login.LaunchActivity;
import com.zenrimex.utils.StringUtils;
import com.cyvabex.cloud.lemon.MtcConstants;
import com.cyvabex.cloud.lemon.MtcProf;
import com.cyvabex.cloud.lemon.MtcUeDb;
import com.cyvabex.ui.MtcDelegate;

class LoginPresenter extends BaseLoginPresenter<LoginContract.View> implements LoginContract.Presenter {

    /**
     * Set by forgetPassword so that a successful query leads to SMS verification instead of a
     * password login. A password login resets it.
     */
    private boolean mIsVerifyLogin = false;
    private boolean mIsRetryCallInfrom = false;
    /**
     * The user that startAuth last requested a code for. Switching to a different user resets the
     * delegate's retry count.
     */
    private String mUser;

    /**
     * Registered in login and forgetPassword. Unregistered in loginOk, requestOk, fetchOk and
     * gotoSignUp, while the failure and not-exist paths leave it registered.
     */
    private MtcDelegate.Callback mMtcDelegateCallback = new MtcDelegate.Callback() {
        @Override
        public void mtcDelegateStateChanged(int status, int error) {
            switch (status) {
                case 16: {
                    loginOk();
                    break;
                }
                case 3: {
                    // Error 1 means the queried account does not exist.
                    if (error == 1) {
                        logInAccountNotExist();
                    } else {
                        queryOk();
                    }
                    break;
                }
                case 4:
                case 7:
                case 10:
                case 15:
                case 19: {
                    // For these three errors the account query is retried first. The failure is
                    // reported only if the retry returns ZFAILED; otherwise a later state change
                    // decides.
                    if (error == -1002 ||
                            error == 6 ||
                            error == 57611) {
                        // Don't notify error immediately.
                        if (MtcDelegate.retryQueryAccount() == MtcConstants.ZFAILED) {
                            loginFailed(error);
                        }
                        break;
                    }
                    loginFailed(error);
                    break;
                }
                case 6: {
                    requestOk();
                    break;
                }
                case 9: {
                    fetchOk();
                    break;
                }
                case 8:
                case 14: {
                    // Re-shows the logging-in progress while the delegate is still working.
                    mView.onShowProgressDialog(R.string.Logging_in);
                    break;
                }
            }
        }

        @Override
        public void mtcDelegateNetChanged(int net, int previousNet) {
        }
    };

    LoginPresenter(LoginContract.View view) {
        super(view);
    }

    @Override
    public void login() {
        String user = getUser();
        // An empty user or password returns silently, with no progress dialog and no error.
        if (!StringUtils.isEmpty(user)) {
            String password = getPassword();
            if (!StringUtils.isEmpty(password)) {
                mView.onShowProgressDialog(R.string.Logging_in);
                // The client is opened for the user before the password is stored and saved, and
                // the callback is registered before the query, so the query's state changes reach
                // this presenter.
                LaunchActivity.cliOpen(1, user);
                MtcUeDb.Mtc_UeDbSetPassword(password);
                MtcProf.Mtc_ProfSaveProvision();
                MtcDelegate.registerCallback(mMtcDelegateCallback);
                // Clearing the flag makes a successful query lead to MtcDelegate.login instead of
                // the SMS dialog.
                mIsVerifyLogin = false;
                MtcDelegate.queryAccount(1, MtcUeDb.Mtc_UeDbGetPhone());
            }
        }
    }

    @Override
    public void forgetPassword() {
        String user = getUser();
        // Only null stops this path, so an empty user string still proceeds.
        if (user != null) {
            // While requests are blocked, only the wait time is shown and no query is sent.
            if (!MtcDelegate.allowRequest()) {

                int minutes = MtcDelegate.waitMinutes();
                String minuteString = mView.getContext().getResources().getQuantityString(R.plurals.minute_format, minutes, String.valueOf(minutes));
                mView.onShowTooFrequentDialog(mView.getContext().getString(R.string.Too_frequent_description_format, minuteString));
            } else {
                mView.onShowProgressDialog(R.string.Wait_for_a_moment_please);
                MtcDelegate.registerCallback(mMtcDelegateCallback);
                LaunchActivity.cliOpen(1, user);
                MtcUeDb.Mtc_UeDbSetPassword("");
                MtcProf.Mtc_ProfSaveProvision();
                mIsVerifyLogin = true;
                MtcDelegate.queryAccount(1, MtcUeDb.Mtc_UeDbGetPhone());
            }
        }
    }

    @Override
    public void startAuth() {
        mView.onShowProgressDialog(R.string.Receiving_verification_code);
        String user = getUser();
        // Example: mUser empty means no reset; mUser "A" with user "B" resets the count; the same
        // user again keeps the count.
        if (!TextUtils.isEmpty(mUser) && !TextUtils.equals(user, mUser)) {
            MtcDelegate.resetRetryCount();
        }
        mUser = user;
        // Success arrives as status 6 and reaches requestOk; failures go through loginFailed.
        MtcDelegate.requestAuthCode("sms");
    }

    @Override
    public void gotoSignUp() {
        // Unregistering before leaving means delegate events during sign-up no longer reach this
        // presenter.
        MtcDelegate.unregisterCallback(mMtcDelegateCallback);
        mView.onShowSignUp();
    }

    private void queryOk() {
        if (!mIsVerifyLogin) {
            MtcDelegate.login(1);
        } else {
            mView.onDismissProgressDialog();
            String number = mView.getCountryCode() + " " + mView.getNumber();
            String note = mView.getContext().getString(R.string.Phone_number_login_confirm_description, number);
            mView.onShowVerifyViaSmsDialog(note);
        }
    }

    private void logInAccountNotExist() {
        mView.onDismissProgressDialog();
        mView.onShowDidNotSignUpDialog();
    }

    private void loginOk() {
        mView.onDismissProgressDialog();
        MtcDelegate.unregisterCallback(mMtcDelegateCallback);
        mView.onLoginOk();
    }

    private void loginFailed(int error) {
        mView.onDismissProgressDialog();
        String failedText = mView.getContext().getString(R.string.Please_check_the_network_and_try_again);

        // Without network, the generic check-network text is shown and the error code is ignored.
        if (!MtcDelegate.checkNet()) {
            mView.onShowLoginFailedDialog(failedText);
            return;
        }

        switch (error) {
            // Error 5 shows the blocked dialog instead of a failed dialog.
            case 5:
                mView.onShowBlockedDialog();
                return;
            case 57603:
                failedText = mView.getContext().getString(R.string.Password_error_description);
                break;
            case 2:
                failedText = mView.getContext().getString(R.string.Incorrect_verification_code);
                break;
            case 3:
            case 4:
                failedText = mView.getContext().getString(R.string.Verification_code_expired_description);
                break;
            default:
                // Example: error 42 while the state is not 16 gives the unavailable text plus "
                // (code:42)". In state 16, the network text is kept.
                if (MtcDelegate.getState() != 16) {
                    failedText = mView.getContext().getString(R.string.Service_temporarily_unavailable) + " (code:" + error + ")";
                }
                break;
        }
        mView.onShowLoginFailedDialog(failedText);
    }

    private void requestOk() {
        mView.onDismissProgressDialog();
        MtcDelegate.unregisterCallback(mMtcDelegateCallback);
        mView.onShowVerify();
    }

    private void fetchOk() {
        MtcDelegate.unregisterCallback(mMtcDelegateCallback);
        // Success is reported right after login is started, without waiting for status 16, and
        // then "0" is passed to setPhoneNotVerified.
        MtcDelegate.login(1);
        mView.onLoginOk();
        MtcDelegate.setPhoneNotVerified("0");
    }
}
