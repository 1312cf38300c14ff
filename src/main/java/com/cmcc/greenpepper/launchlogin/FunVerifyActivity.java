/*
 * Runs the screen where the user enters the SMS verification code, as the view half of
 * VerifyPresenter. The presenter arrives through setPresenter after initData creates it, and it is
 * started on resume and stopped on pause. Next and Resend forward to the presenter. The presenter
 * pushes text, enabled state, dialogs and toasts back through the contract methods. The screen
 * ends with RESULT_OK on success or RESULT_CANCELED when verification is abandoned. Back does not
 * leave directly; it asks whether to change the number.
 */
package com.cmcc.greenpepper.launchlogin;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cmcc.greenpepper.R;
import com.cmcc.greenpepper.base.BaseActionBarActivity;
import com.cyvabex.ui.MtcDelegate;

public class FunVerifyActivity extends BaseActionBarActivity implements VerityContract.View {

    @BindView(R.id.tv_phone_number) TextView mTvPhoneNumber;
    @BindView(R.id.et_verification_code) EditText mETVerificationCode;
    @BindView(R.id.btn_next) Button mBtnNext;
    @BindView(R.id.tv_resend) TextView mTVResend;
    /**
     * Filled only by setPresenter and dereferenced in lifecycle methods and click handlers.
     */
    private VerifyPresenter mPresenter;

    /**
     * Non-null only between onShowProgressDialog and onDismissProgressDialog, and it lets repeated
     * show calls reuse the dialog already on screen.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.stop();
    }

    @Override
    protected int getLayoutId() {
        // The layout and strings come from com.cmcc.fun.R, while the bound view ids come from
        // com.cmcc.greenpepper.R. Those ids must resolve to views in this layout.
        return com.cmcc.fun.R.layout.activity_verify;
    }

    @Override
    protected void initData() {
        // The presenter is not kept here; it registers itself through setPresenter.
        new VerifyPresenter(this);
    }

    @Override
    protected void setupAppBar() {
        super.setupAppBar();
        if (mAppBar != null) {
            mAppBar.setTitle(com.cmcc.fun.R.string.Enter_verification_code);
        }
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(com.cmcc.fun.R.string.Change_number_confirm);
        b.setNegativeButton(com.cmcc.fun.R.string.Cancel, null);
        b.setPositiveButton(com.cmcc.fun.R.string.Change_number, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.changeNumber();
            }
        });
        b.create().show();
    }

    @Override
    public void setPresenter(VerityContract.Presenter presenter) {
        mPresenter = (VerifyPresenter) presenter;
    }

    @Override
    public void onSetPhoneNumber(String phoneNumber) {
        mTvPhoneNumber.setText(phoneNumber);
    }

    @Override
    public void onResendStateChanged(boolean enable) {
        mTVResend.setEnabled(enable);
    }

    @Override
    public void onCountDownTextUpdated(String newText) {
        mTVResend.setText(newText);
    }

    @Override
    public void onVerificationCodeFocused() {
        mETVerificationCode.requestFocus();
    }

    @Override
    public void onShowProgressDialog(int stringId) {
        // Next stays disabled while work is pending, so the same code cannot be submitted twice.
        mBtnNext.setEnabled(false);
        // A new dialog is created only when none is showing. A second call while one is visible
        // keeps the first message.
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            mProgressDialog = ProgressDialog.show(this, null, getString(stringId), true);
        }
    }

    @Override
    public void onDismissProgressDialog() {
        mBtnNext.setEnabled(true);
        // Nulling after dismiss lets the next show create a fresh dialog.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void onShowToast(int stringId) {
        Toast.makeText(this, stringId, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onShowTooFrequentDialog(boolean resend) {

    }

    @Override
    public void onShowResendDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(com.cmcc.fun.R.string.Send_code_again_via);
        b.setMessage(com.cmcc.fun.R.string.Receiving_sms);
        // OK is the only button; it asks the presenter to resend the code.
        b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.resendAuthCode();
            }
        });
        b.create().show();
    }

    @Override
    public void onShowErrorDialog(String message) {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(com.cmcc.fun.R.string.Log_in_failed);
        b.setMessage(message);
        b.setPositiveButton(com.cmcc.fun.R.string.OK, null);
        b.create().show();
    }

    @Override
    public void onShowBlockedDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(com.cmcc.fun.R.string.Service_unavailable);
        // When requests are blocked, the wait time is shown. For example, minutes = 5 selects the
        // plural form for 5, formats "5" into it, and places that phrase into the description.
        if (!MtcDelegate.allowRequest()) {
            int minutes = MtcDelegate.waitMinutes();
            String minuteString = getResources().getQuantityString(com.cmcc.fun.R.plurals.minute_format, minutes, String.valueOf(minutes));
            b.setMessage(getString(com.cmcc.fun.R.string.Service_unavailable_description_format, minuteString));
        } else {
            b.setMessage(com.cmcc.fun.R.string.Service_unavailable_description);
        }
        b.setNegativeButton(com.cmcc.fun.R.string.Feedback, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        b.setPositiveButton(com.cmcc.fun.R.string.OK, null);
        AlertDialog dialog = b.create();
        // Unlike the sign-up dialogs, an outside touch dismisses this one.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onVerifyOk() {
        // The caller receives RESULT_OK; onCancelVerify reports RESULT_CANCELED instead.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCancelVerify() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public String getVerificationCode() {
        // Returned as typed, with no trimming or length check.
        return mETVerificationCode.getText().toString();
    }

    @Override
    public Context getContext() {
        // The application context is returned, not the activity, so callers get resources and
        // strings but nothing tied to this window.
        return getApplicationContext();
    }

    @OnClick(R.id.btn_next) public void onNext() {
        // Any view in the window supplies the token, so the button is used to hide the keyboard of
        // the code field.
        hideKeyboard(mBtnNext);
        mPresenter.verify();
    }

    @OnClick(R.id.tv_resend) public void onResend() {
        mPresenter.retryRequestAuthCode();
    }

    private void hideKeyboard(final View v) {
        // Posting defers the work to the view's message queue, after the current click has been
        // handled.
        v.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
    }

}
