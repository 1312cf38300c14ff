/*
 * Screen that sets a first password or changes the existing one, with the mode chosen by
 * needSetPassword when the screen is created. onCreate shows either one or two password fields,
 * each with a show/hide toggle, and registers for MtcNotify callbacks. onSetPassword checks the
 * input through getPassword, shows a progress dialog and sends Mtc_UeChangePassword with mCookie.
 * The result comes back through mtcNotified: changeOk stores the new password and closes the
 * screen, and changeFailed shows an error dialog. A request rejected at once also reaches
 * changeFailed. The callback is removed in onDestroy.
 */
package com.zenrimex.cyvabex.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.zenrimex.mtc.MtcNotify;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcConstants;
import com.cyvabex.cloud.lemon.MtcProf;
import com.cyvabex.cloud.lemon.MtcUe;
import com.cyvabex.cloud.lemon.MtcUeDb;
import com.cyvabex.ui.MtcDelegate;
import com.cyvabex.ui.MtcThemeColor;
import com.cyvabex.ui.MtcUtils;

public class PasswordActivity extends BaseActionBarActivity implements View.OnFocusChangeListener,
        View.OnClickListener, MtcNotify.Callback {

    /**
     * Old-password field; null in set mode, so code that touches it either checks for null or runs
     * only in change mode.
     */
    private EditText mETOldLayoutPassword;
    private EditText mETNewLayoutPassword;
    private ImageButton mBtnOldLayoutShowPassword;
    private ImageButton mBtnNewLayoutShowPassword;
    private Button mBtnNext;
    /**
     * Token from MtcNotify.addCallback. It is passed with the change request and later used to
     * remove the callback.
     */
    private int mCookie;
    private ProgressDialog mProgressDialog;
    /**
     * Fixed once in onCreate. It picks the titles and messages, whether the old field is shown,
     * and whether getPassword checks the old password.
     */
    private boolean mNeedSetPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);

        // Decided before the toolbar is set up, because the title depends on it.
        mNeedSetPassword = needSetPassword();
        MtcUtils.setupToolbar(this,
                getString(mNeedSetPassword ? R.string.Set_password : R.string.Change_password));

        View oldPwLayout = findViewById(R.id.old_password);
        if (mNeedSetPassword) {
            oldPwLayout.setVisibility(View.GONE);
        } else {
            oldPwLayout.setVisibility(View.VISIBLE);
            mETOldLayoutPassword = (EditText) oldPwLayout.findViewById(R.id.et_password);
            mETOldLayoutPassword.setOnFocusChangeListener(this);
            mETOldLayoutPassword.setHint(getString(R.string.Enter_your_old_password));
            mBtnOldLayoutShowPassword = (ImageButton) oldPwLayout.findViewById(R.id.btn_show_password);
            mBtnOldLayoutShowPassword.setOnClickListener(this);
            // The toggle icon is visible only while its field has focus. Starting as selected
            // means masked, matching how onClick reads the selected state.
            mBtnOldLayoutShowPassword.setVisibility(mETOldLayoutPassword.hasFocus() ? View.VISIBLE : View.INVISIBLE);
            mBtnOldLayoutShowPassword.setSelected(true);
        }
        View newPwLayout = findViewById(R.id.new_password);
        mETNewLayoutPassword = (EditText) newPwLayout.findViewById(R.id.et_password);
        mETNewLayoutPassword.setOnFocusChangeListener(this);
        mETNewLayoutPassword.setHint(getString(R.string.Set_new_password));
        mBtnNewLayoutShowPassword = (ImageButton) newPwLayout.findViewById(R.id.btn_show_password);
        mBtnNewLayoutShowPassword.setOnClickListener(this);
        mBtnNewLayoutShowPassword.setVisibility(mETNewLayoutPassword.hasFocus() ? View.VISIBLE : View.INVISIBLE);
        mBtnNewLayoutShowPassword.setSelected(true);

        mBtnNext = (Button) findViewById(R.id.btn_next);

        setupThemeColor();

        // Registered after every view is bound, so changeOk and changeFailed can use the fields.
        mCookie = MtcNotify.addCallback(this);
    }

    @Override
    protected void onDestroy() {
        // Closes any open progress dialog and re-enables the button before notifications for this
        // cookie stop.
        dismissProgressDialog();
        MtcNotify.removeCallback(mCookie, this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        // In change mode the keyboard is hidden using the old field's window token, and the real
        // finish runs 100 ms later. In set mode the screen finishes at once.
        if (mETOldLayoutPassword != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mETOldLayoutPassword.getWindowToken(), 0);
            mETOldLayoutPassword.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PasswordActivity.super.finish();
                }
            }, 100);
        } else {
            super.finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow acts like back. The item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the two password fields register this listener. The old field is null in set mode,
        // so only the new field can match then.
        if (v == mETOldLayoutPassword) {
            mBtnOldLayoutShowPassword.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
        } else if (v == mETNewLayoutPassword) {
            mBtnNewLayoutShowPassword.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // The selected state is flipped first, so afterwards selected means masked. Example: the
        // toggle starts selected, the first click clears it, and the field switches to
        // visible-password input.
        view.setSelected(!view.isSelected());
        if (view == mBtnOldLayoutShowPassword) {
            if (view.isSelected()) {
                mETOldLayoutPassword.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                mETOldLayoutPassword.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
            // Puts the cursor back at the end of the text after the input type changes.
            Selection.setSelection(mETOldLayoutPassword.getEditableText(), mETOldLayoutPassword.getText().length());
        } else if (view == mBtnNewLayoutShowPassword) {
            if (view.isSelected()) {
                mETNewLayoutPassword.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                mETNewLayoutPassword.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
            Selection.setSelection(mETNewLayoutPassword.getEditableText(), mETNewLayoutPassword.getText().length());
        }
    }

    @Override
    public void mtcNotified(String name, int cookie, String info) {
        // Matches on the notification name only. Any other name is ignored.
        if ("MtcUeChangePasswordOkNotification".equals(name)) {
            changeOk();
        } else if ("MtcUeChangePasswordDidFailNotification".equals(name)) {
            changeFailed();
        }
    }

    /**
     * Returns false for any id type other than 1, whatever is stored. The null test comes first so
     * the length checks never run on null.
     */
    public static boolean needSetPassword() {
        if (MtcUeDb.Mtc_UeDbGetIdType() == 1) {
            String password = MtcUeDb.Mtc_UeDbGetPassword();
            //如果 password 等于设备 ID，或者 password 小于4位，大于16位则需要设置密码
            return (password == null || TextUtils.equals(MtcDelegate.getDeviceId(), password)
                    || password.length() > 16 || password.length() < 4);
        }
        return false;
    }

    /**
     * A null from getPassword means a toast was already shown and nothing is sent.
     */
    public void onSetPassword(View view) {
        if (mETOldLayoutPassword != null) hideKeyboard(mETOldLayoutPassword);
        hideKeyboard(mETNewLayoutPassword);
        String password = getPassword();
        if (password != null) {
            showProgressDialog();
            // Sends the stored old password. In change mode getPassword has already checked that
            // it equals the typed one.
            int r = MtcUe.Mtc_UeChangePassword(mCookie, MtcUeDb.Mtc_UeDbGetPassword(), password);
            if (r != MtcConstants.ZOK) {
                // A non-ZOK result is handled by posting changeFailed to MtcDelegate.sHandler,
                // which closes the dialog and shows the error.
                MtcDelegate.sHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        changeFailed();
                    }
                });
            }
        }
    }

    private void changeOk() {
        dismissProgressDialog();
        // Saves the text of the new field, which is the value that passed getPassword, then calls
        // Mtc_ProfSaveProvision.
        MtcUeDb.Mtc_UeDbSetPassword(mETNewLayoutPassword.getText().toString());
        MtcProf.Mtc_ProfSaveProvision();
        Toast.makeText(this, mNeedSetPassword ? R.string.Set_password_successfully
                : R.string.Change_password_successfully, Toast.LENGTH_LONG).show();
        finish();
    }

    private void changeFailed() {
        dismissProgressDialog();
        String failedText = getString(R.string.Please_check_the_network_and_try_again);
        // A getNet result of -2 shows the network message. Any other value shows the
        // service-unavailable message.
        if (MtcDelegate.getNet() == -2) {
            showErrorDialog(failedText);
        } else {
            showErrorDialog(getString(R.string.Service_temporarily_unavailable));
        }
    }

    /**
     * Stops at the first failed check and shows a toast for it. In change mode the old password
     * must be non-empty and equal to the stored one. The new password must then be 4 to 16
     * characters and differ from the stored one.
     */
    private String getPassword() {
        String password = MtcUeDb.Mtc_UeDbGetPassword();

        if (!mNeedSetPassword) {
            String oldPassword = mETOldLayoutPassword.getText().toString();
            if (TextUtils.isEmpty(oldPassword)) {
                Toast.makeText(this, R.string.Please_enter_password, Toast.LENGTH_LONG).show();
                return null;
            } else if (!TextUtils.equals(oldPassword, password)) {
                Toast.makeText(this, R.string.Old_password_incorrect, Toast.LENGTH_LONG).show();
                return null;
            }
        }

        String newPassword = mETNewLayoutPassword.getText().toString();
        // Example: "abc" (3) and a 17-character entry are rejected, while "abcd" (4) passes.
        if (TextUtils.isEmpty(newPassword) || newPassword.length() < 4 || newPassword.length() > 16) {
            Toast.makeText(this, R.string.Please_set_new_password, Toast.LENGTH_LONG).show();
            return null;
        } else if (TextUtils.equals(password, newPassword)) {
            Toast.makeText(this, R.string.Password_is_the_same, Toast.LENGTH_LONG).show();
            return null;
        }

        return newPassword;
    }

    private void showErrorDialog(String msg) {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(mNeedSetPassword ? R.string.Failed_to_set_password : R.string.Failed_to_change_password);
        b.setMessage(msg);
        b.setPositiveButton(R.string.OK, null);
        b.create().show();
    }

    private void showProgressDialog() {
        // The button stays disabled until dismissProgressDialog. A new dialog is only created when
        // none is showing.
        mBtnNext.setEnabled(false);
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            mProgressDialog = ProgressDialog.show(this, null, getString(R.string.Setting_password), true);
        }
    }

    private void dismissProgressDialog() {
        // Re-enables the button even when no dialog exists, as on the failure path.
        mBtnNext.setEnabled(true);
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Posted to v so the keyboard is hidden after the current event has finished. The application
     * context supplies the input method service.
     */
    protected void hideKeyboard(final View v) {
        v.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getApplicationContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                //hide keyboard
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
    }

    /**
     * Old-field views are null in set mode, hence the checks. onCreate calls this only after every
     * view is bound.
     */
    protected void setupThemeColor() {
        mBtnNext.setBackgroundDrawable(MtcThemeColor.getButtonBackgroundWithThemeColor());
        if (mETOldLayoutPassword != null) mETOldLayoutPassword.setBackgroundDrawable(MtcThemeColor.getEditTextBackground());
        if (mETNewLayoutPassword != null) mETNewLayoutPassword.setBackgroundDrawable(MtcThemeColor.getEditTextBackground());
        if (mBtnOldLayoutShowPassword != null) mBtnOldLayoutShowPassword.setImageDrawable(MtcThemeColor.getShowPasswordDrawable());
        if (mBtnNewLayoutShowPassword != null) mBtnNewLayoutShowPassword.setImageDrawable(MtcThemeColor.getShowPasswordDrawable());
    }
}
