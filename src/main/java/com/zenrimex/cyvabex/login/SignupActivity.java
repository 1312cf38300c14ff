/*
 * Runs the phone-number sign-up screen on top of the shared login layout. onLogin checks the
 * phone, password and nickname, stores them in the client's provisioning data, then asks
 * MtcDelegate whether the account exists. Each result comes back through mtcDelegateStateChanged
 * and moves the flow along: account query, auth-code request, account creation, and finally login
 * or an error dialog. The flags mIsNeedVerify and mIsCallVerify, set along the way, decide whether
 * the SMS path runs and whether requestOk opens VerifyActivity or creates the account directly.
 * VerifyCallUtils callbacks drive a call-based verification path that hands control back to
 * MtcDelegate once the call check succeeds.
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

import com.zenrimex.domain.excutor.impl.ThreadExecutor;
import com.zenrimex.domain.interactors.impl.OrderFreeProInteractorImpl;
import com.zenrimex.domain.threading.MainThreadImpl;
import com.zenrimex.cyvabex.JApplication;
import com.zenrimex.cyvabex.WebViewActivity;
import com.zenrimex.cyvabex.model.LoginInfoManager;
import com.zenrimex.cyvabex.model.StatisticsHelper;
import com.zenrimex.cyvabex.model.VerifyCallUtils;
import com.zenrimex.cyvabex.realm.SuggestedContactManager;
import com.zenrimex.utils.PhoneNumberUtils;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcConstants;
import com.cyvabex.cloud.lemon.MtcProf;
import com.cyvabex.cloud.lemon.MtcProfDb;
import com.cyvabex.cloud.lemon.MtcUeDb;
import com.cyvabex.cloud.lemon.MtcUtil;
import com.cyvabex.ui.MtcCallDelegate;
import com.cyvabex.ui.MtcDelegate;
import com.cyvabex.ui.MtcDiag;

/**
 * Listens to both MtcDelegate and VerifyCallUtils, and swaps between them as the flow moves. A
 * callback that is unregistered stops delivering events here, so each hand-off unregisters one and
 * sometimes re-registers the other.
 */
public class SignupActivity extends BaseLoginActivity implements MtcDelegate.Callback,
        VerifyCallUtils.Callback{
    /**
     * Set only in onLogin, then read by queryOk and requestOk, so editing the country code after
     * tapping sign-up does not change the path already chosen.
     */
    private boolean mIsNeedVerify;
    /**
     * Holds the user from the last SMS request and is empty before the first one; a later request
     * for a different user resets the delegate's retry count.
     */
    private String mUser;
    /**
     * True once a call check has succeeded; requestOk then creates the account straight away
     * instead of opening VerifyActivity. Choosing SMS sets it back to false.
     */
    private boolean mIsCallVerify = false;
    private static final String EXTRA_NICKNAME = "extra_nickname";
    /**
     * Set when the Call button finds the inform step must be retried. After that, onCallInformOk
     * dials directly without showing its dialog, and onCallInformDidFail chooses between the SMS
     * fallback and an error dialog.
     */
    private boolean mIsRetryCallInfrom = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the login layout but relabels the button and shows the nickname field and
        // agreement link, which are only needed for sign-up.
        mBtnNext.setText(getString(R.string.Sign_up));
        mETNickName.setVisibility(View.VISIBLE);
        mTVAgree.setVisibility(View.VISIBLE);
        mTVAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.loadUrl(SignupActivity.this, getString(R.string.agreement_url),
                        R.string.term_of_service);
            }
        });
        // The help text is set while the view stays invisible, so it takes no taps here.
        mTVLoginHelp.setVisibility(View.INVISIBLE);
        mTVLoginHelp.setText(getString(R.string.Encounter_a_problem));
        mETPassword.setHint(R.string.Set_digit_password);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setTitle(getString(R.string.Phone_number_sign_up));
        }
    }

    @Override
    protected void onDestroy() {
        // Both registries are cleared before the activity goes away so no later state or call
        // event is delivered to it.
        MtcDelegate.unregisterCallback(this);
        VerifyCallUtils.unregisterCallback(this);
        super.onDestroy();
    }

    /**
     * 仅+86号码需要短信验证
     */
    public boolean needVerify() {
        // Compares the exact field text, so "86" without the plus or "+86 " with a trailing space
        // does not take the SMS verification path.
        return TextUtils.equals(mETCountryCode.getText().toString(),
                "+86");
    }

    public void onLogin(View view) {
        hideKeyboard(mETPhone);
        hideKeyboard(mETPassword);
        // Each getter shows its own message and returns null on bad input, so the first invalid
        // field (phone, then password, then nickname) stops the sign-up.
        String user = getLoginUser();
        if(user == null) {
            return;
        }

        String password = getPassword();
        if(password == null) {
            return;
        }

        String nickname = getNickName();
        if (nickname == null) {
            return;
        }

        mIsNeedVerify = needVerify();
        if (mIsNeedVerify) {
            // The rate limit is checked only on the verification path; other country codes go
            // ahead without it.
            if (!MtcDelegate.allowRequest()) {
                showTooFrequentDialog();
                return;
            }
        }

        showProgressDialog(R.string.Signing_up);
        // Registration must come before the query so the state changes that queryAccount triggers
        // reach mtcDelegateStateChanged.
        MtcDelegate.registerCallback(this);
        // The client is opened for the user before the password and nickname are written and
        // saved, and the query then uses the phone read back from MtcUeDb rather than the text
        // field.
        LaunchActivity.cliOpen(1, user);
        MtcUeDb.Mtc_UeDbSetPassword(password);
        MtcProfDb.Mtc_ProfDbSetExtParm(EXTRA_NICKNAME, nickname);
        MtcProf.Mtc_ProfSaveProvision();
        MtcDelegate.queryAccount(1, MtcUeDb.Mtc_UeDbGetPhone());
    }

    public void onLoginHelp(View view) {
    }

    private String getPassword() {
        String password = mETPassword.getText().toString();
        // Only the length is checked, from 4 to 16 characters inclusive: "123" yields a toast and
        // null, while "1234" is returned unchanged.
        if (password.length() < 4 || password.length() > 16) {
            Toast.makeText(SignupActivity.this, R.string.Please_set_digit_password, Toast.LENGTH_LONG).show();
            password = null;
        }
        return password;
    }

    private String getNickName() {
        String nickname = mETNickName.getText().toString();
        // Only an empty string is rejected; a nickname made only of spaces passes.
        if (TextUtils.isEmpty(nickname)) {
            Toast.makeText(SignupActivity.this, R.string.Nickname_empty_note, Toast.LENGTH_SHORT)
                    .show();
            nickname = null;
        }
        return nickname;
    }

    @Override
    public void mtcDelegateStateChanged(int state, int statCode) {
        // States 2, 5 and 11 keep the progress dialog up. State 3 with statCode 0 goes to the
        // already-signed-up dialog and any other code goes to queryOk. States 6, 12 and 16
        // continue to requestOk, signUpOk and loginOk.
        switch (state) {
            case 2:
            case 5:
            case 11:
                showProgressDialog(R.string.Signing_up);
                break;
            case 3:
                if (statCode == 0) {
                    signUpAccountExist();
                } else {
                    queryOk();
                }
                break;
            case 4:
            case 7:
            case 13:
                // For statCodes -1002, 6 and 57611 a query retry is tried first, and the failure
                // is shown only if the retry returns ZFAILED. For example, state 4 with code 6
                // shows nothing if the retry is accepted and waits for the next state.
                if (statCode == -1002
                        || statCode == 6
                        || statCode == 57611) {
                    if (MtcDelegate.retryQueryAccount() == MtcConstants.ZFAILED) {
                        signUpFailed(statCode);
                    }
                } else {
                    signUpFailed(statCode);
                }
                break;
            case 6:
                requestOk();
                break;
            case 10:
            case 15:
            case 19:
                // Uses the same retry rule as the group above, but an unrecoverable code goes to
                // the login error dialog instead of the sign-up one.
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
            case 12:
                signUpOk();
                break;
            case 16:
                loginOk();
                break;
        }
    }

    @Override
    public void mtcDelegateNetChanged(int net, int previousNet) {
    }

    private void queryOk() {
        dismissProgressDialog();
        // The SMS path asks the user to confirm and then sends an SMS request; other numbers
        // confirm first and then request a client auth code.
        if (mIsNeedVerify) {
            showVerifyViaSmsDialog();
        } else {
            AlertDialog.Builder b = new AlertDialog.Builder(this)
                    .setTitle(R.string.Phone_number_confirmation)
                    .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showProgressDialog(R.string.Signing_up);
                            // A successful request comes back as state 6, which leads to requestOk
                            // and account creation.
                            MtcDelegate.requestClientAuthCode(2, 1, MtcUeDb.Mtc_UeDbGetPhone());
                        }
                    })
                    .setNegativeButton(getString(R.string.Change_number), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mETPhone.requestFocus();
                        }
                    });
            // Shows the number as the country-code field and the phone field joined by one space.
            String number = mETCountryCode.getText().toString() + " " + mETPhone.getText().toString();
            b.setMessage(getString(R.string.Phone_number_signup_confirm_description, number));
            b.show();
        }
    }

    private void requestOk() {
        if (mIsNeedVerify) {
            //验证码已由系统获取，接下来会显示验证码界面并设置验证码进入登录环节，故此activity不用执行后续操作，移除回调
            if (mIsCallVerify) {
                // The call check has already succeeded, so the account is created with the stored
                // auth code, phone and password without another screen.
                MtcDelegate.createWithAuthCode(MtcDelegate.getAuthCode(), 1, MtcUeDb.Mtc_UeDbGetPhone(), MtcUeDb.Mtc_UeDbGetPassword());
            } else {
                MtcDelegate.unregisterCallback(this);
                startActivityForResult(new Intent(this, VerifyActivity.class), LaunchActivity.REQUEST_AUTHCODE);
                // VerifyActivity's result comes back under REQUEST_AUTHCODE; this activity stays
                // paused behind it without the MtcDelegate callback.
                dismissProgressDialog();
            }
        } else {
            // Numbers outside the SMS path create the account right away with the code fetched by
            // requestClientAuthCode.
            MtcDelegate.createWithAuthCode(MtcDelegate.getAuthCode(), 1, MtcUeDb.Mtc_UeDbGetPhone(), MtcUeDb.Mtc_UeDbGetPassword());
        }
    }

    private void signUpOk() {
        // The order interactor gets the stored phone with its country code stripped, and null as
        // its last argument.
        String phone = PhoneNumberUtils.removePhoneCountryCode(MtcUeDb.Mtc_UeDbGetPhone());
        new OrderFreeProInteractorImpl(ThreadExecutor.getInstance(), MainThreadImpl.getInstance(), phone, null).execute();
        StatisticsHelper.onOnceEvent(this, "user_activate");
        // Unregistering before login(1) means the login's own state changes are not handled by
        // this screen; LaunchActivity takes over from here.
        MtcDelegate.unregisterCallback(this);
        MtcDelegate.login(1);
        LaunchActivity.loginOk(this);
        MtcDelegate.setPhoneNotVerified(MtcUeDb.Mtc_UeDbGetPhone());
        // 标记当前用户为新注册用户
        SuggestedContactManager.getInstance().setCurrentUserIsNew(true);
    }

    private void signUpFailed(int statCode) {
        dismissProgressDialog();
        // When the network check fails, only the network message is shown and no diagnostic
        // feedback is sent.
        if (!MtcDelegate.checkNet()) {
            showSignUpErrorDialog(getString(R.string.Please_check_the_network_and_try_again));
        } else {
            MtcDelegate.getErrorReason(statCode);
            // The feedback text joins the tag, the status code, the last client error and the
            // current delegate state, e.g. "signup_fail" followed by 7 and then the reason.
            String reason = MtcUtil.Mtc_GetLastError() + MtcDelegate.getState();
            MtcDiag.feedback(0, "signup_fail" + statCode + reason);
            // Status 5 opens the blocked dialog; any other code shows the generic message with the
            // code added, e.g. " (code:7)".
            if (statCode == 5) {
                showBlockedDialog();
            } else {
                showSignUpErrorDialog(getString(R.string.Service_temporarily_unavailable)
                        + " (code:" + statCode + ")");
            }
        }
    }

    private void signUpAccountExist() {
        dismissProgressDialog();
        showSignedUpDialog();
    }

    private void showSignedUpDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(getString(R.string.The_phone_number_have_signed_up));
        b.setMessage(mETCountryCode.getText().toString() + " " + mETPhone.getText().toString()
                + " " + getString(R.string.The_phone_number_have_signed_up_description));
        // Logging in uses the credentials already provisioned in onLogin. Since the callback is
        // still registered, the result arrives as state 16 or as one of the login failure states.
        b.setPositiveButton(getString(R.string.Log_in), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showProgressDialog(R.string.Logging_in);
                MtcDelegate.login(1);
            }
        });
        b.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismissProgressDialog();
            }
        });
        Dialog d = b.create();
        d.setCanceledOnTouchOutside(false);
        d.show();
    }

    private void loginOk() {
        // Saves the country code from provisioning, and the number and password read again from
        // the fields, before LaunchActivity and the application are told that login succeeded.
        LoginInfoManager.getInstance().setCountryCode(this, MtcProfDb.Mtc_ProfDbGetCountryCode());
        LoginInfoManager.getInstance().setNumber(this, getNumber());
        LoginInfoManager.getInstance().setPassword(this, getPassword());
        StatisticsHelper.onOnceEvent(this, "user_activate");
        MtcDelegate.unregisterCallback(this);
        LaunchActivity.loginOk(this);
        JApplication.sContext.loginOk();
    }

    private void startLoginActivity() {
        dismissProgressDialog();
        MtcDelegate.unregisterCallback(this);
        Intent intent = new Intent(this, LoginActivity.class);
        // Together these flags bring back an existing LoginActivity if one is in the task,
        // clearing any activities above it, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(intent, LaunchActivity.REQUEST_LOGIN);
    }

    private void showSignUpErrorDialog(String msg) {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(R.string.Sign_up_failed);
        b.setMessage(msg);
        b.setPositiveButton(R.string.OK, null);
        Dialog d = b.create();
        d.setCanceledOnTouchOutside(false);
        d.show();
    }

    private void showVerifyCallErrorDialog(String msg) {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(R.string.Verify_number_failed);
        b.setMessage(msg);
        b.setPositiveButton(R.string.OK, null);
        // The negative button offers SMS as a fallback after a failed call verification.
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
    private void showVerifyViaSmsDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(this)
                .setTitle(R.string.Phone_number_verification)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProgressDialog(R.string.Receiving_verification_code);
                        String user = getLoginUser();
                        // The retry count is reset only when an earlier request exists for a
                        // different user: A then B resets it, A then A does not, and the first
                        // request never does.
                        if (!TextUtils.isEmpty(mUser) && !TextUtils.equals(user, mUser)) {
                            MtcDelegate.resetRetryCount();
                        }
                        mUser = user;
                        // Clearing the call flag sends the coming state 6 through VerifyActivity
                        // instead of creating the account directly.
                        mIsCallVerify = false;
                        MtcDelegate.requestAuthCode("sms");
                    }
                })
                .setNegativeButton(getString(R.string.Change_number), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mETPhone.requestFocus();
                    }
                });
        String number = mETCountryCode.getText().toString() + " " + mETPhone.getText().toString();
        b.setMessage(getString(R.string.Phone_number_login_confirm_description, number));
        b.show();
    }

    private void loginFailed(int statCode) {
        dismissProgressDialog();
        String failedText = getString(R.string.Please_check_the_network_and_try_again);
        // A network value of -2 shows the network message at once and skips the status-code switch
        // and any feedback.
        if (MtcDelegate.getNet() == -2) {
            showLogInErrorDialog(failedText);
        } else {
            switch (statCode) {
                // These three codes send diagnostic feedback and then fall through into default,
                // which picks the message text.
                case -1002:
                case 57606:
                case 57611:
                    String reason = MtcUtil.Mtc_GetLastError() + MtcDelegate.getState();
                    MtcDiag.feedback(0, "login_fail:"+ statCode + reason);
                default:
                    // While the delegate state is 16 the network message is kept; otherwise the
                    // generic message with the status code is used.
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
                // This code hands over to LoginActivity, with REQUEST_LOGIN, and leaves this
                // screen's dialogs and callback behind.
                case 57603:
                    startLoginActivity();
                    return;
            }
            // Every case that does not return ends here with the chosen text.
            showLogInErrorDialog(failedText);
        }
    }

    @Override
    public void onCallInformOk() {
        // On a retried inform the user has already tapped Call, so the number is dialled and the
        // countdown started without asking again.
        if (mIsRetryCallInfrom) {
            String number = VerifyCallUtils.getInformNumber();
            MtcCallDelegate.regularCall(number);
            VerifyCallUtils.startCountDown();
        } else {
            dismissProgressDialog();
            AlertDialog.Builder b = new AlertDialog.Builder(this)
                    .setTitle(R.string.Phone_number_verification)
                    .setPositiveButton(getString(R.string.Call), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showProgressDialog(R.string.Hanging_on);
                            // When the inform must be retried, the flag is set and the reply comes
                            // back to onCallInformOk, which then dials directly.
                            if (VerifyCallUtils.needToRetryCallInform()){
                                mIsRetryCallInfrom = true;
                                VerifyCallUtils.callInform();
                            } else {
                                String number = VerifyCallUtils.getInformNumber();
                                MtcCallDelegate.regularCall(number);
                                VerifyCallUtils.startCountDown();
                            }
                        }
                    }).setNegativeButton(R.string.Verify_call_via_sms, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showVerifyViaSmsDialog();
                        }
                    }).setNeutralButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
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
            // During a retry, codes 421 and 422 drop call verification and offer SMS; other codes
            // show the call error dialog, which still offers SMS.
            if (statCode == 421 || statCode == 422) {
                VerifyCallUtils.unregisterCallback(this);
                showVerifyViaSmsDialog();
            } else {
                showVerifyCallErrorDialog(VerifyCallUtils.getCallInformFailedText(statCode));
            }
        } else {
            // A failed first inform goes straight to the SMS dialog and stops listening for call
            // events.
            VerifyCallUtils.unregisterCallback(this);
            showVerifyViaSmsDialog();
        }
    }

    @Override
    public void onCallCheckReceiveOk() {
        // The call check is done, so listening moves back to MtcDelegate. With mIsCallVerify set,
        // the state 6 from this request makes requestOk create the account directly.
        VerifyCallUtils.unregisterCallback(this);
        MtcDelegate.registerCallback(this);
        showProgressDialog(R.string.Signing_up);
        mIsCallVerify = true;
        MtcDelegate.requestClientAuthCode(2, 1, MtcUeDb.Mtc_UeDbGetPhone());
    }

    @Override
    public void onCallCheckReceiveDidFail(int statCode) {
        dismissProgressDialog();
        String number = mETCountryCode.getText().toString() + " " + mETPhone.getText().toString();
        // The failure text includes the number formatted as country code, a space and the phone
        // field, and the dialog offers SMS as a fallback.
        showVerifyCallErrorDialog(VerifyCallUtils.getCallCheckReceiveFailedText(statCode, number));
    }
}
