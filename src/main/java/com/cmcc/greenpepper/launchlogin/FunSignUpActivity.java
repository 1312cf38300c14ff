/*
 * Runs the phone-number sign-up screen as the view half of a presenter pair, on top of the shared
 * login form fields. The SignUpPresenter created in initData is stored only when it is handed back
 * through setPresenter, and it is started on every resume and stopped on every pause. Tapping Next
 * asks the presenter to sign up. The presenter then drives the screen through the contract
 * callbacks: confirmation and error dialogs, opening the verification or login screen for a
 * result, and finishing with RESULT_OK.
 */
package com.cmcc.greenpepper.launchlogin;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import butterknife.OnClick;

import com.cmcc.fun.R;

public class FunSignUpActivity extends BaseLoginActivity implements SignUpContract.View  {
    /**
     * Assigned only in setPresenter; onResume, onPause, onNext and the dialog buttons all
     * dereference it, so it must be set before the first resume.
     */
    private SignUpPresenter mPresenter;

    @Override
    protected void onResume() {
        super.onResume();
        // Start and stop are paired with resume and pause, so the presenter is active only while
        // the screen is in the foreground.
        mPresenter.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.stop();
    }

    @Override
    protected void initData() {
        super.initData();
        // The reference is not kept here; mPresenter is filled only when this presenter calls
        // setPresenter with itself.
        new SignUpPresenter(this);
    }
    @Override
    protected void setupAppBar() {
        super.setupAppBar();
        // The app bar may be absent, so the title is set only when it exists.
        if (mAppBar != null) {
            mAppBar.setTitle(R.string.Phone_number_sign_up);
        }
    }
    @Override
    public void setPresenter(BaseLoginContract.Presenter presenter) {
        // The cast means any other BaseLoginContract.Presenter passed in throws
        // ClassCastException.
        mPresenter = (SignUpPresenter) presenter;
    }

    @Override
    public void onSetPasswordHint() {
        mETPassword.setHint(R.string.Set_digit_password);
    }

    @Override
    public void onSetNextButtonText() {
        mBtnNext.setText(R.string.Sign_up);
    }

    @Override
    public void onSetLoginHelpText() {
        mTVLoginHelp.setText(R.string.Encounter_a_problem);
    }

    @Override
    public void onShowVerifyViaSmsDialog() {
        // OK starts the SMS code request. Change number only moves focus back to the phone field
        // and sends nothing.
        AlertDialog.Builder b = new AlertDialog.Builder(this).setTitle(R.string.Phone_number_verification).setPositiveButton(R.string.OK,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.startAuth();
                    }
                }).setNegativeButton(getString(R.string.Change_number), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mETPhone.requestFocus();
            }
        });
        // Country code text and phone text are joined by one space and passed as the format
        // argument of the confirmation message.
        String number = mETCountryCode.getText().toString() + " " + mETPhone.getText().toString();
        b.setMessage(getString(R.string.Phone_number_login_confirm_description, number));
        b.show();
    }

    @Override
    public void onShowAccountExistDialog(DialogInterface.OnClickListener confirmLogin) {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(getString(R.string.The_phone_number_have_signed_up));
        // Unlike the SMS dialog, this message is built by concatenation, with the fixed
        // description appended after the number.
        b.setMessage(mETCountryCode.getText().toString() + " " + mETPhone.getText().toString() + " " + getString(R.string.The_phone_number_have_signed_up_description));
        // The caller's listener decides what Log in does. Cancel has no listener and only
        // dismisses the dialog.
        b.setPositiveButton(getString(R.string.Log_in), confirmLogin);
        b.setNegativeButton(R.string.Cancel, null);
        Dialog d = b.create();
        // An outside touch is ignored so the choice is not dropped by accident.
        d.setCanceledOnTouchOutside(false);
        d.show();
    }

    @Override
    public void onShowSignUpFailedDialog(String message) {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(R.string.Sign_up_failed);
        b.setMessage(message);
        b.setPositiveButton(R.string.OK, null);
        Dialog d = b.create();
        d.setCanceledOnTouchOutside(false);
        d.show();
    }

    @Override
    public void gotoVerify() {
        // The request code comes from FunLaunchActivity, so the result is matched against that
        // shared constant.
        startActivityForResult(new Intent(this, FunVerifyActivity.class), FunLaunchActivity.REQUEST_AUTHCODE);
    }

    @Override
    public void gotoLaunch() {
        Intent intent = new Intent(this, FunLoginActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing login activity in the task is brought forward
        // and the activities above it are removed, instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, FunLaunchActivity.REQUEST_LOGIN);
    }

    @Override
    public void onSignUpOrLoginOk() {
        // RESULT_OK tells the activity that started this screen that sign-up or login succeeded.
        setResult(RESULT_OK);
        finish();
    }
    /**
     * Both fields' keyboards are hidden before the presenter takes over, so it can show dialogs
     * without the keyboard covering them.
     */
    @OnClick(R.id.btn_next) public void onNext() {
        hideKeyboard(mETPhone);
        hideKeyboard(mETPassword);
        mPresenter.startSignUp();
    }
}
