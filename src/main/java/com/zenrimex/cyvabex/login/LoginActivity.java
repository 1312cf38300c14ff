/*
 * Runs phone-number login and the forgot-password recovery flow on the form fields inherited from
 * BaseLoginActivity. onLogin and onLoginHelp both open the client for the entered user and query
 * the account. MtcDelegate then reports progress through mtcDelegateStateChanged, which hands off
 * to queryOk, requestOk, fetchOk, loginOk or loginFailed. The mIsVerifyLogin flag, set when the
 * flow starts, decides whether a found account logs in at once or goes into verification by an
 * inform call (VerifyCallUtils) or an SMS code. The activity registers itself as a callback only
 * while a flow runs, and unregisters when it hands off to another activity, completes login or is
 * destroyed.
 */
package com.zenrimex.cyvabex.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zenrimex.cyvabex.JApplication;
import com.zenrimex.cyvabex.model.LoginInfoManager;
import com.zenrimex.cyvabex.model.StatisticsHelper;
import com.zenrimex.cyvabex.model.VerifyCallUtils;
import com.zenrimex.cyvabex.settings.AdvancedSettingsActivity;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcCli;
import com.cyvabex.cloud.lemon.MtcConstants;
import com.cyvabex.cloud.lemon.MtcProf;
import com.cyvabex.cloud.lemon.MtcProfDb;
import com.cyvabex.cloud.lemon.MtcUeDb;
import com.cyvabex.cloud.lemon.MtcUtil;
import com.cyvabex.ui.MtcCallDelegate;
import com.cyvabex.ui.MtcDelegate;
import com.cyvabex.ui.MtcDiag;

/**
 * Listens to two callback sources: MtcDelegate for account, auth-code and login states, and
 * VerifyCallUtils for the call-based phone verification.
 */
public class LoginActivity extends BaseLoginActivity
        implements MtcDelegate.Callback, VerifyCallUtils.Callback {


    /**
     * False for a normal password login and true for the forgot-password flow; queryOk reads it to
     * choose between logging in and verifying the number.
     */
    private boolean mIsVerifyLogin = false;
    /**
     * Set once the inform call has been confirmed as received, so requestOk fetches the password
     * directly instead of opening VerifyActivity.
     */
    private boolean mIsCallVerify = false;
    /**
     * True after the user taps Call and VerifyCallUtils asks for a fresh inform request;
     * onCallInformOk then dials straight away instead of showing the call dialog again.
     */
    private boolean mIsRetryCallInfrom = false;
    /**
     * Like mIsCallVerify, makes requestOk fetch the password with the auth code rather than open
     * VerifyActivity.
     */
    private boolean mIsDigitsVerify = false;
    /**
     * The user that last asked for an SMS code, compared on the next request to decide whether the
     * retry count is reset.
     */
    private String mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBtnNext.setText(getString(R.string.Log_in));
        mTVLoginHelp.setText(getString(R.string.Forgot_password));
        mETPassword.setHint(R.string.Your_password);
        // Pre-fills the form once from saved login info and then clears the flag, so a later
        // recreation of the activity starts empty.
        if (LoginInfoManager.getInstance().needShowLoginInfo()) {
            LoginInfoManager.getInstance().setShowLoginInfo(false);
            mETPhone.setText(LoginInfoManager.getInstance().getNumber(this));
            mETPassword.setText(LoginInfoManager.getInstance().getPassword(this));
            mETCountryCode.setText(LoginInfoManager.getInstance().getCountryCode(this));
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.Phone_number_log_in));  // Log in with phone number
        }
    }

    @Override
    protected void onDestroy() {
        MtcDelegate.unregisterCallback(this);
        VerifyCallUtils.unregisterCallback(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_AUTHCODE is VerifyActivity. On cancel the client is stopped from a posted
        // Runnable, so the stop runs on the UI thread only after this result has been handled.
        if (requestCode == LaunchActivity.REQUEST_AUTHCODE) {
            if (resultCode == RESULT_CANCELED) {
                getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        MtcCli.Mtc_CliStop();
                    }
                });
            }
        }
    }

    /**
     * Stops at the first invalid field, because getLoginUser and getPassword return null after
     * their own feedback. Otherwise it shows progress, registers for delegate states and starts
     * the account query with mIsVerifyLogin false, so a found account leads to MtcDelegate.login.
     */
    public void onLogin(View view) {
        hideKeyboard(mETPhone);
        hideKeyboard(mETPassword);
        String user = getLoginUser();
        if (user == null) return;
        String password = getPassword();
        if (password == null) return;
        showProgressDialog(R.string.Logging_in);
        MtcDelegate.registerCallback(this);
        // A null country-code field is stored as an empty string rather than dereferenced.
        JApplication.setCountryCode(mETCountryCode == null ? "" : mETCountryCode.getText().toString());
        MtcProf.Mtc_ProfSaveProvision();
        LaunchActivity.cliOpen(1, user);
        // The password is stored after cliOpen for the user, and the provision is saved again
        // after that.
        MtcUeDb.Mtc_UeDbSetPassword(password);
        MtcProf.Mtc_ProfSaveProvision();
        mIsVerifyLogin = false;
        MtcDelegate.queryAccount(1, MtcUeDb.Mtc_UeDbGetPhone());
    }

    /**
     * Forgot-password entry: it checks only the user field, is throttled by
     * MtcDelegate.allowRequest, clears the stored password and sets mIsVerifyLogin so the account
     * query ends in phone verification instead of a login.
     */
    public void onLoginHelp(View view) {
        hideKeyboard(mETPhone);
        hideKeyboard(mETPassword);
        String user = getLoginUser();
        if (user == null) return;
        if (!MtcDelegate.allowRequest()) {
            showTooFrequentDialog();
            return;
        }
        showProgressDialog(R.string.Wait_for_a_moment_please);
        MtcDelegate.registerCallback(this);
        LaunchActivity.cliOpen(1, user);
        MtcUeDb.Mtc_UeDbSetPassword("");
        MtcProf.Mtc_ProfSaveProvision();
        mIsVerifyLogin = true;
        MtcDelegate.queryAccount(1, MtcUeDb.Mtc_UeDbGetPhone());
    }

    /**
     * Only the length is checked here: 4 to 16 characters inclusive pass. A 3- or 17-character
     * entry shows a toast and returns null.
     */
    private String getPassword() {
        String password = mETPassword.getText().toString();
        if (password.length() < 4 || password.length() > 16) {
            Toast.makeText(this, R.string.Please_enter_digit_password, Toast.LENGTH_LONG).show();
            return null;
        }
        return password;
    }

    @Override
    public void mtcDelegateStateChanged(int state, int statCode) {
        switch (state) {
            case 3:
                // In state 3, stat code 1 means the account query found no account; any other code
                // continues with queryOk.
                if (statCode == 1) {
                    logInAccountNotExist();
                } else {
                    queryOk();
                }
                break;
            case 4:
            case 7:
            case 10:
            case 15:
            case 19:
                // For stat codes -1002, 6 and 57611 the query is retried first, and the failure is
                // shown only when MtcDelegate cannot retry (ZFAILED). Any other code fails at
                // once.
                if (statCode == -1002 ||
                        statCode == 6 ||
                        statCode == 57611) {
                    if (MtcDelegate.retryQueryAccount() == MtcConstants.ZFAILED) {
                        loginFailed(statCode);
                    }
                } else {
                    loginFailed(statCode);
                }
                break;
            case 6:
                requestOk();
                break;
            case 8:
            case 14:
                showProgressDialog(R.string.Logging_in);
                break;
            case 9:
                fetchOk();
                break;
            case 16:
                loginOk();
                break;
            default:
                break;
        }
    }

    @Override
    public void mtcDelegateNetChanged(int type, int sub) {

    }

    /**
     * After a found account: a plain login proceeds to MtcDelegate.login. In the help flow the
     * order of preference is the Account Kit path when the country code allows it, then an inform
     * call if VerifyCallUtils offers one, else the SMS confirmation dialog.
     */
    private void queryOk() {
        if (!mIsVerifyLogin) {
            MtcDelegate.login(1);
        } else {
            if (accountKitVerifyAvailable()) {
                dismissProgressDialog();
                String countryCode = mETCountryCode.getText().toString();
                String phoneNumber = mETPhone.getText().toString();
                onLoginByAccountKit(countryCode, phoneNumber);
            } else if (VerifyCallUtils.verifyCallAvailable()) {
                mIsRetryCallInfrom = false;
                VerifyCallUtils.registerCallback(this);
                VerifyCallUtils.callInform();
            } else {
                dismissProgressDialog();
                showVerifyViaSmsDialog();
            }
        }
    }

    /**
     * Runs when an auth-code request succeeds. After a call or digits verification the password is
     * fetched at once with the code MtcDelegate holds. For an SMS request the code must be typed
     * in VerifyActivity.
     */
    private void requestOk() {
        if (mIsDigitsVerify) {
            MtcDelegate.fetchPassword(MtcDelegate.getAuthCode(), 1, MtcUeDb.Mtc_UeDbGetPhone());
        } else {
        if (mIsCallVerify) {
            MtcDelegate.fetchPassword(MtcDelegate.getAuthCode(), 1, MtcUeDb.Mtc_UeDbGetPhone());
        } else {
              // Unregistering hands the flow to VerifyActivity with REQUEST_AUTHCODE; a cancel there
              // is handled in onActivityResult.
              MtcDelegate.unregisterCallback(this);
            startActivityForResult(new Intent(this, VerifyActivity.class), LaunchActivity.REQUEST_AUTHCODE);
            dismissProgressDialog();
        }
        }
    }

    /**
     * Unregistering first keeps later delegate states from reaching this activity while the login
     * it starts runs and LaunchActivity takes over.
     */
    private void fetchOk() {
        MtcDelegate.unregisterCallback(this);
        MtcDelegate.login(1);
        LaunchActivity.loginOk(this);
        //手机验证ok取消验证
        MtcDelegate.setPhoneNotVerified("0");
    }

    /**
     * Final success step: saves the country code from the profile database, the number and the
     * password for the next pre-fill, logs a one-time activation event, stops listening and hands
     * over to LaunchActivity and the application.
     */
    private void loginOk() {
        //保存帐号信息用
        LoginInfoManager.getInstance().setCountryCode(this, MtcProfDb.Mtc_ProfDbGetCountryCode());
        LoginInfoManager.getInstance().setNumber(this, getNumber());
        LoginInfoManager.getInstance().setPassword(this, getPassword());

        StatisticsHelper.onOnceEvent(this, "user_activate");
        MtcDelegate.unregisterCallback(this);
        LaunchActivity.loginOk(this);
        JApplication.sContext.loginOk();
    }

    /**
     * Without network it always shows the network message. Otherwise the stat code picks the text.
     * For example, 57603 gives the password error, 2 the wrong-code message, and 3 or 4 the
     * expired-code message. Code 5 shows the blocked dialog and returns without the generic error
     * dialog.
     */
    private void loginFailed(int statCode) {
        dismissProgressDialog();
        String failedText = getString(R.string.Please_check_the_network_and_try_again);
        if (!MtcDelegate.checkNet()) {
            showLogInErrorDialog(failedText);
        } else {
            String reason = null;
            switch (statCode) {
                case -1002:
                case 57606:
                case 57611:
                    // These codes also send a diagnostic feedback line made of the stat code, the
                    // last client error and the delegate state.
                    reason = MtcUtil.Mtc_GetLastError() + MtcDelegate.getState();
                    MtcDiag.feedback(0, "login_fail:" + statCode + reason);
                    // falls through to the generic message
                default:
                    // Unlisted codes keep the network text when the delegate state is 16, and
                    // otherwise get a service-unavailable text carrying the code, e.g.
                    // "(code:57606)".
                    if (MtcDelegate.getState() != 16) {
                        failedText = getString(R.string.Service_temporarily_unavailable)
                                + " (code:" + statCode + ")";
                    }
                    break;
                case 2:
                    failedText = getString(R.string.Incorrect_verification_code);
                    break;
                case 3:
                case 4:
                    failedText = getString(R.string.Verification_code_expired_description);
                    break;
                case 5:
                    showBlockedDialog();
                    return;
                case 57603:
                    failedText = getString(R.string.Password_error_description);
                    break;
            }
            showLogInErrorDialog(failedText);
        }
    }

    private void logInAccountNotExist() {
        dismissProgressDialog();
        showDidNotSignUpDialog();
    }

    /**
     * Offers sign-up for the number that was not found. The dialog cannot be dismissed by touching
     * outside it, so the user must pick a button.
     */
    protected void showDidNotSignUpDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(getString(R.string.The_phone_number_did_not_sign_up));
        b.setMessage(mETCountryCode.getText().toString() + " "
                + mETPhone.getText().toString()
                + " " + getString(R.string.The_phone_number_did_not_sign_up_description));
        b.setPositiveButton(getString(R.string.Sign_up), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This activity stops receiving delegate states before SignupActivity starts,
                // since that flow has its own handling.
                MtcDelegate.unregisterCallback(LoginActivity.this);
                Intent intent = new Intent(LoginActivity.this, SignupActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivityForResult(intent, LaunchActivity.REQUEST_SIGNUP);
            }
        });
        b.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // the phone number didn't sign up
                dismissProgressDialog();
            }
        });
        Dialog d = b.create();
        d.setCanceledOnTouchOutside(false);
        d.show();
    }

    /**
     * OK just closes the dialog; the second button falls back to SMS verification.
     */
    private void showVerifyCallErrorDialog(String msg) {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(R.string.Verify_number_failed);
        b.setMessage(msg);
        b.setPositiveButton(R.string.OK, null);
        b.setNegativeButton(getString(R.string.Verify_via_sms), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showVerifyViaSmsDialog();
            }
        });
        Dialog d = b.create();
        d.setCanceledOnTouchOutside(false);
        d.show();
    }

    /**
     * Asks the user to confirm the number, built from the country code and phone fields. OK
     * requests an SMS code, and Change number only moves focus back to the phone field.
     */
    private void showVerifyViaSmsDialog() {
        String number = mETCountryCode.getText().toString() + " " + mETPhone.getText().toString();
        String note = getString(R.string.Phone_number_login_confirm_description, number);
        AlertDialog.Builder b = new AlertDialog.Builder(this)
                .setTitle(R.string.Phone_number_verification)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        showProgressDialog(R.string.Receiving_verification_code);
                        String user = getLoginUser();
                        // The retry count is reset only when an earlier user exists and differs
                        // from the current one. The first request, or a repeat for the same user,
                        // keeps the count.
                        if (!TextUtils.isEmpty(mUser) && !TextUtils.equals(user,mUser) ){
                            MtcDelegate.resetRetryCount();
                        }
                        mUser = user;
                        // Both flags are cleared so requestOk sends this SMS request to
                        // VerifyActivity instead of fetching the password.
                        mIsCallVerify = false;
                        mIsDigitsVerify = false;
                        MtcDelegate.requestAuthCode("sms");
                    }
                })
                .setNegativeButton(getString(R.string.Change_number),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                mETPhone.requestFocus();
                            }
                        });
        b.setMessage(note);
        b.show();
    }

    @Override
    public void onCallInformOk() {
        if (mIsRetryCallInfrom) {
            String number = VerifyCallUtils.getInformNumber();
            MtcCallDelegate.regularCall(number);
            VerifyCallUtils.startCountDown();
        } else {
            dismissProgressDialog();
            AlertDialog.Builder b = new AlertDialog.Builder(this)
                    .setTitle(R.string.Phone_number_verification)
                    .setPositiveButton(getString(R.string.Call),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    showProgressDialog(R.string.Hanging_on);
                                    // If VerifyCallUtils wants a fresh inform request, dialing
                                    // waits for the next onCallInformOk with mIsRetryCallInfrom
                                    // set.
                                    if (VerifyCallUtils.needToRetryCallInform()) {
                                        mIsRetryCallInfrom = true;
                                        VerifyCallUtils.callInform();
                                    } else {
                                        String number = VerifyCallUtils.getInformNumber();
                                        MtcCallDelegate.regularCall(number);
                                        VerifyCallUtils.startCountDown();
                                    }
                                }
                            })
                    .setNegativeButton(R.string.Verify_call_via_sms,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    showVerifyViaSmsDialog();
                                }
                            }
                    )
                    .setNeutralButton(R.string.Cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {}
                            }
                    );
            b.setMessage(getString(R.string.Call_verify_content_description));
            Dialog d = b.create();
            d.setCanceledOnTouchOutside(false);
            d.show();
        }
    }

    @Override
    public void onCallInformDidFail(int statCode) {
        dismissProgressDialog();
        if (mIsRetryCallInfrom) {
            if (statCode == 421 ||
                    statCode == 422) {
                VerifyCallUtils.unregisterCallback(this);
                showVerifyViaSmsDialog();
            } else {
                showVerifyCallErrorDialog(VerifyCallUtils.getCallInformFailedText(statCode));
            }
        } else {
            VerifyCallUtils.unregisterCallback(this);
            showVerifyViaSmsDialog();
        }
    }

    @Override
    public void onCallCheckReceiveOk() {
        VerifyCallUtils.unregisterCallback(this);
        MtcDelegate.registerCallback(this);
        mIsCallVerify = true;
        mIsDigitsVerify = false;
        showProgressDialog(R.string.Logging_in);
        MtcDelegate.requestClientAuthCode(0, 1, MtcUeDb.Mtc_UeDbGetPhone());
    }

    @Override
    public void onCallCheckReceiveDidFail(int statCode) {
        dismissProgressDialog();
        String number = mETCountryCode.getText().toString() + " " + mETPhone.getText().toString();
        showVerifyCallErrorDialog(VerifyCallUtils.getCallCheckReceiveFailedText(statCode, number));
    }

    /**
     * In test mode any non-empty country code qualifies. Otherwise the code must also not be
     * contained in the excluded string, so "+86" is rejected while "+44" passes.
     */
    public boolean accountKitVerifyAvailable() {
        CharSequence countryCode = mETCountryCode.getText();
        if(AdvancedSettingsActivity.isTestMode(this)) {
            return !TextUtils.isEmpty(countryCode);
        } else {
            return !TextUtils.isEmpty(countryCode) && (!sNoAccountKitCountryCodes.contains(countryCode));
        }
    }

    private static final int ACCOUNTKIT_LOGIN_REQUEST_CODE = 10;
    private static final String sNoAccountKitCountryCodes = "+86";

    private void onLoginByAccountKit(final String countryCode, final String phoneNumber) {
    }

}
