/*
 * Shared screen logic for phone-number login activities. It binds the country, code, phone,
 * password, show-password, next and help views, and initData themes them. It also implements the
 * display half of BaseLoginContract.View, so a presenter can push country info, progress, toasts
 * and dialogs to the screen and pull back the entered code, number and password. Subclasses supply
 * the remaining View callbacks: password hint, button text, help text and setPresenter. An OK
 * result from a sign-up, login or auth-code child closes this activity with OK as well, so success
 * travels back up the stack. mProgressDialog is the only mutable state, and the show and dismiss
 * calls share it.
 */
package com.cmcc.greenpepper.launchlogin;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.cmcc.greenpepper.R;
import com.cmcc.greenpepper.base.BaseActionBarActivity;
import com.cyvabex.ui.MtcDelegate;
import com.cyvabex.ui.MtcThemeColor;

/**
 * Base activity for login flows. Contains UI.
 */
public abstract class BaseLoginActivity extends BaseActionBarActivity implements BaseLoginContract.View, View.OnFocusChangeListener {
    /**
     * The seven annotated fields are filled by BaseLoginActivity_ViewBinding from the matching
     * ids. They are null before binding and null again after unbind.
     */
    @BindView(R.id.tv_country_name)
    protected TextView mTVCountryName;
    @BindView(R.id.et_country_code)
    protected EditText mETCountryCode;
    @BindView(R.id.et_phone)
    protected EditText mETPhone;
    @BindView(R.id.et_password)
    protected EditText mETPassword;
    @BindView(R.id.btn_show_password)
    protected ImageButton mBtnShowPassword;
    @BindView(R.id.btn_next)
    protected Button mBtnNext;
    @BindView(R.id.tv_login_help)
    protected TextView mTVLoginHelp;

    /**
     * Holds the progress dialog currently on screen, or null when there is none;
     * onShowProgressDialog reads it to decide whether to reuse a dialog or create one.
     */
    protected ProgressDialog mProgressDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An OK result for any of these three request codes means the flow below this screen
        // finished, so OK is passed on and the screen closes. Any other code or result leaves the
        // screen open.
        if ((requestCode == FunLaunchActivity.REQUEST_AUTHCODE || requestCode == FunLaunchActivity.REQUEST_LOGIN
                || requestCode == FunLaunchActivity.REQUEST_SIGNUP) && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return com.cmcc.fun.R.layout.activity_login;
    }

    @Override
    protected void initData() {
        // Set drawables
        mTVCountryName.setTextColor(MtcThemeColor.getThemeColor());

        mETCountryCode.setTextColor(MtcThemeColor.getThemeColor());
        // The focused state reuses the field's current background tinted with the theme colour,
        // and every other state uses textfield_default. The focused entry is added first because
        // StateListDrawable picks the first matching entry, and the empty state set matches
        // everything.
        StateListDrawable bgCountryCode = new StateListDrawable();
        Drawable focused = mETCountryCode.getBackground();
        focused.setColorFilter(MtcThemeColor.getThemeColor(), PorterDuff.Mode.SRC_ATOP);
        bgCountryCode.addState(new int[]{android.R.attr.state_focused}, focused);
        bgCountryCode.addState(new int[]{}, getResources().getDrawable(com.cmcc.fun.R.drawable.textfield_default));
        mETCountryCode.setBackgroundDrawable(bgCountryCode);

        StateListDrawable bgPhone = new StateListDrawable();
        // The phone and password fields start their focused state from textfield_focused rather
        // than from their own background. Otherwise they are built the same way as the country
        // code field.
        focused = getResources().getDrawable(com.cmcc.fun.R.drawable.textfield_focused);
        focused.setColorFilter(MtcThemeColor.getThemeColor(), PorterDuff.Mode.SRC_ATOP);
        bgPhone.addState(new int[]{android.R.attr.state_focused}, focused);
        bgPhone.addState(new int[]{}, getResources().getDrawable(com.cmcc.fun.R.drawable.textfield_default));
        mETPhone.setBackgroundDrawable(bgPhone);

        mETPassword.setOnFocusChangeListener(this);
        StateListDrawable bgPassword = new StateListDrawable();
        focused = getResources().getDrawable(com.cmcc.fun.R.drawable.textfield_focused);
        focused.setColorFilter(MtcThemeColor.getThemeColor(), PorterDuff.Mode.SRC_ATOP);
        bgPassword.addState(new int[]{android.R.attr.state_focused}, focused);
        bgPassword.addState(new int[]{}, getResources().getDrawable(com.cmcc.fun.R.drawable.textfield_default));
        mETPassword.setBackgroundDrawable(bgPassword);
        mBtnShowPassword.setVisibility(mETPassword.hasFocus() ? View.VISIBLE : View.INVISIBLE);
        mBtnShowPassword.setSelected(true);
        mBtnShowPassword.setColorFilter(MtcThemeColor.getThemeColor(), PorterDuff.Mode.SRC_ATOP);

        // The country code is fixed to whatever the presenter pushes through onSetCountryCode.
        // Because the country name is not clickable, the user cannot change the country on this
        // screen.
        mETCountryCode.setEnabled(false);
        mTVCountryName.setClickable(false);

        mBtnNext.setBackgroundDrawable(MtcThemeColor.getButtonBackgroundWithThemeColor());

        findViewById(com.cmcc.fun.R.id.country_region).setBackgroundDrawable(MtcThemeColor.getListItemBackground());
        findViewById(com.cmcc.fun.R.id.phone_number).setBackgroundDrawable(MtcThemeColor.getListItemBackground());
        mTVLoginHelp.setTextColor(MtcThemeColor.getTextColor());
    }

    @Override
    protected void setupAppBar() {
        super.setupAppBar();
        // Set appbar
        if (mAppBar != null) {
            mAppBar.setDisplayShowHomeEnabled(true);
            mAppBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like back. The item is still passed to super, and super's return value
        // is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        // Set for password field
        mBtnShowPassword.setVisibility(focused ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onSetCountry(String s) {
        mTVCountryName.setText(s);
    }

    @Override
    public void onSetCountryCode(String s) {
        mETCountryCode.setText(s);
    }

    @Override
    public void onShowProgressDialog(int resId) {
        // The next button stays disabled until onDismissProgressDialog re-enables it, which blocks
        // a second submit while a request runs. If a dialog is already showing, only its message
        // changes, so repeated calls do not stack dialogs.
        mBtnNext.setEnabled(false);
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.setMessage(getString(resId));
        } else {
            mProgressDialog = ProgressDialog.show(this, null, getString(resId), true);
        }
    }

    @Override
    public void onDismissProgressDialog() {
        // This can be called when no dialog exists; it then only re-enables the button. Clearing
        // the field makes the next show create a fresh dialog.
        mBtnNext.setEnabled(true);
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void onShowToast(int resId) {
        // A resId of 0 or below is ignored, so a caller can pass 0 to show nothing.
        if (resId > 0) {
            Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onShowTooFrequentDialog(String desc) {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(com.cmcc.fun.R.string.Try_again_later);
        b.setMessage(desc);
        b.setPositiveButton(com.cmcc.fun.R.string.OK, null);
        AlertDialog dlg = b.create(); // cancel on touch outside
        dlg.setCanceledOnTouchOutside(true);
        dlg.show();
    }

    @Override
    public void onShowLoginFailedDialog(String desc) {
        // Unlike the too-frequent and blocked dialogs, this one cannot be dismissed by touching
        // outside; only OK or back closes it.
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(com.cmcc.fun.R.string.Log_in_failed);
        b.setMessage(desc);
        b.setPositiveButton(com.cmcc.fun.R.string.OK, null);
        Dialog dlg = b.create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
    }

    @Override
    public void onShowBlockedDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(com.cmcc.fun.R.string.Service_unavailable);
        // Set message
        if (!MtcDelegate.allowRequest()) {
            int min = MtcDelegate.waitMinutes();
            final String minutes = getResources().getQuantityString(com.cmcc.fun.R.plurals.minute_format, min, String.valueOf(min));
            b.setMessage(getString(com.cmcc.fun.R.string.Service_unavailable_description_format, minutes));
        } else {
            b.setMessage(com.cmcc.fun.R.string.Service_unavailable_description);
        }
        b.setNegativeButton(com.cmcc.fun.R.string.Feedback, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // "Verify later" opens a second dialog through showVerifyLaterDialog after this one
        // closes.
        b.setPositiveButton(com.cmcc.fun.R.string.Verify_later, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showVerifyLaterDialog();
            }
        });
        AlertDialog dlg = b.create();
        dlg.setCanceledOnTouchOutside(true);
        dlg.show();
    }

    @Override
    public String getCountryCode() {
        // The code and the password are trimmed. The number is returned raw because the presenter
        // detects a leading '+' and strips non-digits itself.
        return mETCountryCode.getText().toString().trim();
    }

    @Override
    public String getNumber() {
        return mETPhone.getText().toString();
    }

    @Override
    public String getPassword() {
        return mETPassword.getText().toString().trim();
    }

    @Override
    public Context getContext() {
        // Hands the presenter the application context rather than this activity.
        return getApplicationContext();
    }

    protected void showVerifyLaterDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(com.cmcc.fun.R.string.Verify_later);
        b.setMessage(com.cmcc.fun.R.string.Unverified_number_description);
        b.setPositiveButton(com.cmcc.fun.R.string.OK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        b.setNegativeButton(com.cmcc.fun.R.string.Cancel, null);
        AlertDialog dlg = b.create();
        dlg.setCanceledOnTouchOutside(true);
        dlg.show();
    }

    /**
     * Hiding is posted to the view's message queue, so it runs after the current click or focus
     * handling returns. The view's window token tells InputMethodManager which window to hide the
     * keyboard for.
     */
    protected void hideKeyboard(final View v) {
        v.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(
                        INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
    }
}
