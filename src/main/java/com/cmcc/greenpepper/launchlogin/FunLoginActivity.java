/*
 * Concrete phone-number login screen. It reuses BaseLoginActivity's views and adds login texts,
 * dialogs and navigation. initData creates a LoginPresenter, which registers itself through
 * setPresenter; onResume starts it and onPause stops it, so initData must run before the first
 * resume. The next button leads to LoginPresenter.login. The presenter answers through View
 * callbacks: the SMS verification dialog, the not-signed-up dialog, the sign-up screen, the verify
 * screen, or onLoginOk, which returns OK to the caller.
 */
package com.cmcc.greenpepper.launchlogin;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import butterknife.OnClick;

import com.cmcc.fun.R;
import com.cyvabex.cloud.lemon.MtcCli;

/**
 * Activity for phone number login.
 */
public class FunLoginActivity extends BaseLoginActivity implements LoginContract.View {
    /**
     * Set only through setPresenter and null until initData runs.
     */
    private LoginPresenter mPresenter;

    @Override
    protected void onResume() {
        super.onResume();
        // start runs on every resume, so the country info and texts are set again each time the
        // screen comes back.
        mPresenter.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.stop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On top of the base handling, a cancelled verification stops the client, and a successful
        // one runs the login again with the current input.
        if (requestCode == FunLaunchActivity.REQUEST_AUTHCODE) {
            if (resultCode == RESULT_CANCELED) {
                // Verification cancelled, stop the client
                getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        MtcCli.Mtc_CliStop();
                    }
                });
            } else if (resultCode == RESULT_OK) {
                // Verified, log in again
                onLogin();
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        new LoginPresenter(this);
    }

    @Override
    protected void setupAppBar() {
        super.setupAppBar();
        // Set appbar
        if (mAppBar != null) {
            mAppBar.setTitle(R.string.Phone_number_log_in);
        }
    }

    @Override
    public void setPresenter(BaseLoginContract.Presenter p) {
        // Only a LoginPresenter may be passed in; any other Presenter type throws
        // ClassCastException here.
        mPresenter = (LoginPresenter) p;
    }

    @Override
    public void onSetPasswordHint() {
        mETPassword.setHint(R.string.Your_password);
    }

    @Override
    public void onSetNextButtonText() {
        mBtnNext.setText(getString(R.string.Log_in));
    }

    @Override
    public void onSetLoginHelpText() {
        mTVLoginHelp.setText(getString(R.string.Forgot_password));
    }

    @Override
    public void onShowVerifyViaSmsDialog(String msg) {
        // OK asks the presenter to start authentication. "Change number" only moves focus to the
        // phone field so the user can edit it.
        AlertDialog.Builder b = new AlertDialog.Builder(this).setTitle(R.string.Phone_number_verification)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mPresenter.startAuth();
                    }
                }).setNegativeButton(getString(R.string.Change_number), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mETPhone.requestFocus();
                    }
                });
        b.setMessage(msg);
        b.show();
    }

    @Override
    public void onShowDidNotSignUpDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(getString(R.string.The_phone_number_did_not_sign_up));
        // The message shows the code and number as typed, for example "+86 13800138000 " followed
        // by the description.
        String body = mETCountryCode.getText().toString() + " " + mETPhone.getText().toString() + " " +
                getString(R.string.The_phone_number_did_not_sign_up_description);
        b.setMessage(body);
        b.setPositiveButton(getString(R.string.Sign_up), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mPresenter.gotoSignUp();
            }
        });
        b.setNegativeButton(R.string.Cancel, null);
        Dialog dlg = b.create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
    }

    @Override
    public void onShowSignUp() {
        // Show the signup view
        Intent it = new Intent(this, FunSignUpActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing sign-up screen in the task is brought back
        // instead of a new one being created. An OK result under REQUEST_SIGNUP then closes this
        // screen with OK through the base handler.
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(it, FunLaunchActivity.REQUEST_SIGNUP);
    }

    @Override
    public void onShowVerify() {
        // The result of the verify screen comes back under REQUEST_AUTHCODE in onActivityResult.
        startActivityForResult(new Intent(this, FunVerifyActivity.class), FunLaunchActivity.REQUEST_AUTHCODE);
    }

    @Override
    public void onLoginOk() {
        // OK tells FunLaunchActivity to open the home page.
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.btn_next)
    public void onLogin() {
        // Both fields are handled because either one may hold focus. The hides are posted, so they
        // run after this click handler and presenter.login() return.
        hideKeyboard(mETPhone);
        hideKeyboard(mETPassword);
        mPresenter.login();
    }

    @OnClick(R.id.tv_login_help)
    public void onForgetPassword() {
        hideKeyboard(mETPhone);
        hideKeyboard(mETPassword);
        mPresenter.forgetPassword();
    }
}
