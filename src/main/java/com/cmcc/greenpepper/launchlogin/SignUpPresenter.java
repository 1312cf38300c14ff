/*
 * Runs the sign-up step of the login flow. startSignUp checks the user and password, applies the
 * request throttle, registers mMtcDelegateCallback, opens the client for the user, stores the
 * password and queries the account. The callback then dispatches on the delegate state: an
 * existing account is offered a login, a new one gets the SMS verification dialog, and failures
 * may retry the account query first. The callback is unregistered on each terminal outcome and in
 * stop(), and mUser carries the last user between startAuth calls.
 */
package com.cmcc.greenpepper.launchlogin;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.cmcc.fun.R;
import com.cyvabex.cloud.lemon.MtcConstants;
import com.cyvabex.cloud.lemon.MtcProf;
import com.cyvabex.cloud.lemon.MtcUeDb;
import com.cyvabex.ui.MtcDelegate;
import com.zenrimex.cyvabex.login.LaunchActivity;

class SignUpPresenter extends BaseLoginPresenter<SignUpContract.View>
        implements SignUpContract.Presenter {

    /**
     * User an auth code was last requested for, so startAuth can tell when the user has changed;
     * empty until the first startAuth.
     */
    private String mUser;

    SignUpPresenter(SignUpContract.View view) {
        super(view);
    }

    @Override
    public void start() {
        // The callback is not registered here but in startSignUp, so no state changes reach this
        // presenter before a sign-up attempt.
        super.start();
    }

    @Override
    public void stop() {
        super.stop();
        // Unregistering here stops delegate state changes from reaching a view that is no longer
        // running.
        MtcDelegate.unregisterCallback(mMtcDelegateCallback);
    }

    @Override
    public void startSignUp() {
        // A null user or password ends the attempt before any throttle check, dialog or request.
        String user = getUser();
        if (user == null) {
            return;
        }
        String pwd = getPassword();
        if (pwd == null) {
            return;
        }
        // When throttled, e.g. waitMinutes() is 3, "3" fills R.plurals.minute_format and that text
        // fills Too_frequent_description_format; the method returns before registering the
        // callback.
        if (!MtcDelegate.allowRequest()) {
            int minutes = MtcDelegate.waitMinutes();
            String formatter = mView.getContext().getResources().getQuantityString(
                    R.plurals.minute_format, minutes, String.valueOf(minutes));
            String msg = mView.getContext().getString(R.string.Too_frequent_description_format,
                    formatter);
            mView.onShowTooFrequentDialog(msg);
            return;
        }

        mView.onShowProgressDialog(R.string.Signing_up);
        // The callback is registered before cliOpen and queryAccount so the state changes those
        // requests produce are delivered to it.
        MtcDelegate.registerCallback(mMtcDelegateCallback);
        LaunchActivity.cliOpen(1, user);

        MtcUeDb.Mtc_UeDbSetPassword(pwd);
        MtcProf.Mtc_ProfSaveProvision();
        // The account query takes the phone read back from MtcUeDb, not the user string passed to
        // cliOpen.
        MtcDelegate.queryAccount(1, MtcUeDb.Mtc_UeDbGetPhone());
    }

    /**
     * Reuses the callback registered by startSignUp and registers none itself.
     */
    @Override
    public void startAuth() {
        mView.onShowProgressDialog(R.string.Receiving_verification_code);
        String user = getUser();
        // The retry count resets only when an earlier user is recorded and differs: "a" then "b"
        // resets it, "a" then "a" does not, and the first call never does.
        if (!TextUtils.isEmpty(mUser) && !TextUtils.equals(user, mUser)) {
            MtcDelegate.resetRetryCount();
        }
        mUser = user;
        MtcDelegate.requestAuthCode("sms");
    }

    /**
     * Reached on state 3 with a nonzero statCode.
     */
    private void queryOk() {
        mView.onDismissProgressDialog();
        mView.onShowVerifyViaSmsDialog();
    }

    /**
     * Reached on state 3 with statCode 0; the callback stays registered, so the login started from
     * the dialog is reported through states 16, 10, 15 and 19.
     */
    private void signUpAccountExist() {
        mView.onDismissProgressDialog();
        mView.onShowAccountExistDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mView.onShowProgressDialog(R.string.Logging_in);
                MtcDelegate.login(1);
            }
        });
    }

    /**
     * Handles state 6; unregistering before gotoVerify stops this presenter from reacting to later
     * state changes.
     */
    private void requestOk() {
        mView.onDismissProgressDialog();
        MtcDelegate.unregisterCallback(mMtcDelegateCallback);
        mView.gotoVerify();
    }

    /**
     * Handles state 12; the callback is removed before login(1), so this presenter never sees that
     * login's outcome and reports success at once.
     */
    private void signUpOk() {
        MtcDelegate.unregisterCallback(mMtcDelegateCallback);
        MtcDelegate.login(1);
        mView.onSignUpOrLoginOk();
        MtcDelegate.setPhoneNotVerified(MtcUeDb.Mtc_UeDbGetPhone());
    }

    /**
     * The network check comes first, so statCode 5 while offline still shows the network message;
     * online, statCode 42 shows the Service_temporarily_unavailable text followed by " (code:42)".
     */
    private void signUpFailed(int statCode) {
        mView.onDismissProgressDialog();
        Context ctx = mView.getContext();
        if (!MtcDelegate.checkNet()) {
            mView.onShowSignUpFailedDialog(ctx.getString(R.string.Please_check_the_network_and_try_again));
        } else if (statCode == 5) {
            mView.onShowBlockedDialog();
        } else {
            String err = ctx.getString(R.string.Service_temporarily_unavailable)
                    + " (code:" + statCode + ")";
            mView.onShowSignUpFailedDialog(err);
        }
    }

    private void loginOk() {
        mView.onDismissProgressDialog();
        MtcDelegate.unregisterCallback(mMtcDelegateCallback);
        mView.onSignUpOrLoginOk();
    }

    /**
     * Starts from the network text and falls back to it when getNet() returns -2, whatever the
     * statCode.
     */
    private void loginFailed(int statCode) {
        mView.onDismissProgressDialog();
        Context ctx = mView.getContext();
        String errText = ctx.getString(R.string.Please_check_the_network_and_try_again);

        final int net = MtcDelegate.getNet();
        if (net == -2) {
            mView.onShowLoginFailedDialog(errText);
        } else {
            switch (statCode) {
            case 2:
                errText = ctx.getString(R.string.Incorrect_verification_code);
                break;
            case 3:
            case 4:
                errText = ctx.getString(R.string.Verification_code_expired_description);
                break;
            case 5:
                mView.onShowBlockedDialog();
                return;
            // For 57603 no dialog is shown; the callback is removed and the view returns to
            // launch.
            case 57603:
                MtcDelegate.unregisterCallback(mMtcDelegateCallback);
                mView.gotoLaunch();
                return;
            default:
                // When getState() is 16, the network text is kept instead of the coded service
                // message.
                if (MtcDelegate.getState() != 16) {
                    errText = ctx.getString(R.string.Service_temporarily_unavailable)
                            + " (code:" + statCode + ")";
                }
                break;
            }
            mView.onShowLoginFailedDialog(errText);
        }
    }

    /**
     * Maps each delegate state to an outcome: states 3 and 6 belong to sign-up and verification,
     * 4, 7 and 13 to sign-up failure, 12 to sign-up success, 16 to login success, and 10, 15 and
     * 19 to login failure.
     */
    private MtcDelegate.Callback mMtcDelegateCallback = new MtcDelegate.Callback() {
        @Override
        public void mtcDelegateStateChanged(int state, int statCode) {
            switch (state) {
            case 3:
                if (statCode == 0) {
                    signUpAccountExist();
                } else {
                    queryOk();
                }
                break;

            case 6:
                requestOk();
                break;

            case 4:
            case 7:
            case 13:
                // Transient errors retry the account query before reporting failure
                if (statCode == -1002
                        || statCode == 6
                        || statCode == 57611) {
                    // Failure is reported only when the retry cannot be issued; otherwise the
                    // method waits for the state change the retry produces.
                    if (MtcDelegate.retryQueryAccount() == MtcConstants.ZFAILED) {
                        signUpFailed(statCode);
                    }
                } else {
                    signUpFailed(statCode);
                }
                break;

            case 12:
                signUpOk();
                break;

            case 16:
                loginOk();
                break;

            case 10:
            case 15:
            case 19:
                // The login failure states retry the account query, not the login, for the same
                // three codes.
                if (statCode == -1002
                        || statCode == 6
                        || statCode == 57611) {
                    if (MtcDelegate.retryQueryAccount() == MtcConstants.ZFAILED) {
                        loginFailed(statCode);
                    }
                } else {
                    loginFailed(statCode);
                }
                break;

            case 2:
            case 5:
            case 11:
                // States 2, 5 and 11 show the signing-up progress dialog again.
                mView.onShowProgressDialog(R.string.Signing_up);
                break;

            default:
                break;
            }
        }

        @Override
        public void mtcDelegateNetChanged(int net, int previousNet) {
        }
    };
}
