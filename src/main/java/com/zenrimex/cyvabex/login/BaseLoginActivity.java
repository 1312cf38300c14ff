/*
 * Base activity for the phone-number login and signup screens. It builds a themed form with
 * country code, phone, password and nickname fields, then prefills the number from the stored
 * profile, the SIM or the locale. The country code watcher keeps a leading "+" and resolves the
 * code to a country ISO. setCountryIso then updates the country name, the validity flag and the
 * phone formatting watcher. getLoginUser validates the fields and builds the login string, and
 * protected helpers manage the progress dialog, error dialogs and keyboard. onActivityResult takes
 * the country picker's choice and passes success from later steps back to the caller.
 */
package com.zenrimex.cyvabex.login;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.zenrimex.cyvabex.CountryListActivity;
import com.zenrimex.cyvabex.FeedbackActivity;
import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.zenrimex.cyvabex.contact.Utils;
import com.zenrimex.cyvabex.model.CountryManager;
import com.zenrimex.cyvabex.model.PhoneNumberFormattingTextWatcher;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcProfDb;
import com.cyvabex.cloud.lemon.MtcUeDb;
import com.cyvabex.ui.MtcDelegate;
import com.cyvabex.ui.MtcThemeColor;
import com.cyvabex.ui.MtcUtils;

import java.util.Locale;

/**
 * Acts as the focus listener for the password and nickname fields, so the show-password button is
 * visible only while one of them has focus.
 */
public class BaseLoginActivity extends BaseActionBarActivity implements View.OnFocusChangeListener {

    protected TextView mTVLoginHelp;
    protected TextView mTVCountryName;
    protected EditText mETCountryCode;
    protected EditText mETPhone;
    protected EditText mETPassword;
    protected EditText mETNickName;
    protected ImageButton mBtnShowPassword;
    protected Button mBtnNext;
    protected TextView mTVAgree;
    /**
     * Written only by setCountryIso; it stays true until a typed or picked code fails to resolve
     * to a known country.
     */
    protected boolean mIsCountryCodeValid = true;
    /**
     * Formatting watcher currently attached to the phone field; it is swapped out each time a
     * country resolves, so only one is attached at a time.
     */
    protected TextWatcher mPhoneFormatTextWatcher;

    /**
     * Non-null only between showProgressDialog and dismissProgressDialog.
     */
    protected ProgressDialog mProgressDialog;
    /**
     * Keeps the country code field starting with "+" and resolves each edit to a country.
     */
    protected TextWatcher mCountryCodeTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String countryCode = s.toString();
            // Rewriting the text re-enters onTextChanged with the "+"-prefixed string, which then
            // takes the else branch. For example, typing "1" into an empty field gives "+1", the
            // callback runs again, and "+1" is resolved. The cursor is placed after the "+".
            if (!countryCode.startsWith("+")) {
                mETCountryCode.setText("+" + countryCode);
                Editable editable = mETCountryCode.getText();
                if (editable != null) {
                    Selection.setSelection((Spannable) editable, 1);
                }
            } else {
                String countryIso = null;
                // A lone "+" passes null to setCountryIso, which shows the select-country prompt
                // instead of an error.
                if (countryCode.length() > 1) {
                    countryIso = CountryManager.getCountryIso(countryCode);
                }
                setCountryIso(countryIso);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Has three outcomes. A null ISO shows the select prompt. An empty ISO, or one with no country
     * name, shows the invalid message. Otherwise it shows the name and switches phone formatting
     * to that country; only this last case sets the flag true.
     */
    protected void setCountryIso(String countryIso) {
        if (countryIso == null) {
            mTVCountryName.setText(R.string.Select_your_country_region);
            mIsCountryCodeValid = false;
        } else {
            if (TextUtils.isEmpty(countryIso)) {
                mTVCountryName.setText(R.string.Invalid_country_region);
                mIsCountryCodeValid = false;
            } else {
                String country = CountryManager.getCountry(countryIso);
                if (TextUtils.isEmpty(country)) {
                    mTVCountryName.setText(R.string.Invalid_country_region);
                    mIsCountryCodeValid = false;
                } else {
                    mTVCountryName.setText(country);
                    mIsCountryCodeValid = true;
                    setPhoneFormatTextWatcher(countryIso);
                }
            }
        }
    }

    /**
     * The old watcher is removed first so formatting is never applied twice. If the constructor
     * throws, the field still holds the previous instance, and that one is attached again.
     */
    protected void setPhoneFormatTextWatcher(String countryIso) {
        if (mPhoneFormatTextWatcher != null) {
            mETPhone.removeTextChangedListener(mPhoneFormatTextWatcher);
        }
        try {
            mPhoneFormatTextWatcher = new PhoneNumberFormattingTextWatcher(countryIso);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mPhoneFormatTextWatcher != null) {
            mETPhone.addTextChangedListener(mPhoneFormatTextWatcher);
        }
        // getNumber strips everything but digits, and setting the text runs the newly attached
        // watcher, so the number is reformatted for the new country.
        mETPhone.setText(Utils.formatNumber(countryIso, getNumber()));
    }

    /**
     * The chosen code comes back in onActivityResult under the same request code.
     */
    public void onCountry(View view) {
        Intent intent = new Intent(this, CountryListActivity.class);
        intent.putExtra("extra_country_code", "");
        // The request code is matched in onActivityResult.
        startActivityForResult(intent, LaunchActivity.REQUEST_COUNTRY);
    }

    /**
     * The selected state means the password is masked. onCreate starts the button selected, so the
     * first tap shows the text in plain form.
     */
    public void onPasswordSwitch(View view) {
        view.setSelected(!view.isSelected());
        if (view.isSelected()) {
            mETPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            mETPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        // Puts the cursor back at the end after the input type changes.
        Selection.setSelection(mETPassword.getEditableText(), mETPassword.getText().length());
    }

    /**
     * Order matters here. The watcher is attached before the prefill, so setting the country code
     * near the end runs the watcher. That call reaches setCountryIso, which formats the phone text
     * already set just before it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        MtcUtils.setupToolbar(this);

        mTVCountryName = (TextView) findViewById(R.id.tv_country_name);
        mTVCountryName.setTextColor(MtcThemeColor.getThemeColor());
        mETCountryCode = (EditText) findViewById(R.id.et_country_code);
        mETCountryCode.setTextColor(MtcThemeColor.getThemeColor());
        mETCountryCode.addTextChangedListener(mCountryCodeTextWatcher);
        // The country code field's focused state tints the field's own background, while the other
        // fields tint the textfield_focused resource. Each field gets its own StateListDrawable.
        StateListDrawable stateListDrawable2 = new StateListDrawable();
        Drawable foucusedDrawable2 = mETCountryCode.getBackground();
        foucusedDrawable2.setColorFilter(MtcThemeColor.getThemeColor(), PorterDuff.Mode.SRC_ATOP);
        stateListDrawable2.addState(new int[]{android.R.attr.state_focused}, foucusedDrawable2);
        stateListDrawable2.addState(new int[]{}, getResources().getDrawable(R.drawable.textfield_default));
        mETCountryCode.setBackgroundDrawable(stateListDrawable2);


        mETPhone = (EditText) findViewById(R.id.et_phone);
        StateListDrawable stateListDrawable1 = new StateListDrawable();
        Drawable foucusedDrawable1 = getResources().getDrawable(R.drawable.textfield_focused);
        foucusedDrawable1.setColorFilter(MtcThemeColor.getThemeColor(), PorterDuff.Mode.SRC_ATOP);
        stateListDrawable1.addState(new int[]{android.R.attr.state_focused}, foucusedDrawable1);
        stateListDrawable1.addState(new int[]{}, getResources().getDrawable(R.drawable.textfield_default));
        mETPhone.setBackgroundDrawable(stateListDrawable1);
        mETPassword = (EditText) findViewById(R.id.et_password);
        mETPassword.setOnFocusChangeListener(this);
        mETNickName = (EditText) findViewById(R.id.et_nickname);
        mETNickName.setOnFocusChangeListener(this);
        mTVAgree = (TextView) findViewById(R.id.agreement);
        StateListDrawable stateListDrawable = new StateListDrawable();
        Drawable foucusedDrawable = getResources().getDrawable(R.drawable.textfield_focused);
        foucusedDrawable.setColorFilter(MtcThemeColor.getThemeColor(), PorterDuff.Mode.SRC_ATOP);
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, foucusedDrawable);
        stateListDrawable.addState(new int[]{}, getResources().getDrawable(R.drawable.textfield_default));
        mETPassword.setBackgroundDrawable(stateListDrawable);
        // Each field gets its own StateListDrawable instance so focus states stay separate.
        StateListDrawable nickNameDrawable = new StateListDrawable();
        Drawable nickNameFocusedDrawable = getResources().getDrawable(R.drawable.textfield_focused);
        nickNameFocusedDrawable.setColorFilter(MtcThemeColor.getThemeColor(), PorterDuff.Mode.SRC_ATOP);
        nickNameDrawable.addState(new int[]{android.R.attr.state_focused}, nickNameFocusedDrawable);
        nickNameDrawable.addState(new int[]{}, getResources().getDrawable(R.drawable.textfield_default));
        mETNickName.setBackgroundDrawable(nickNameDrawable);
        mBtnShowPassword = (ImageButton) findViewById(R.id.btn_show_password);
        // Visibility follows the password field's focus at startup; after that, onFocusChange
        // keeps it updated.
        mBtnShowPassword.setVisibility(mETPassword.hasFocus() ? View.VISIBLE : View.INVISIBLE);
        mBtnShowPassword.setSelected(true);
        mBtnShowPassword.setColorFilter(MtcThemeColor.getThemeColor(), PorterDuff.Mode.SRC_ATOP);

        mBtnNext = (Button) findViewById(R.id.btn_next);

        mTVLoginHelp = (TextView) findViewById(R.id.tv_login_help);

        String phone = null;
        String countryCode = null;
        String countryIso = null;

        // Prefill order: first the stored number split by the stored country code, then the ISO
        // from that code, the SIM, the default locale and finally "US".
        String msisdn = MtcUeDb.Mtc_UeDbGetPhone();
        if (!TextUtils.isEmpty(msisdn)) {
            countryCode = MtcProfDb.Mtc_ProfDbGetCountryCode();
            if (!TextUtils.isEmpty(countryCode)) {
                // Skips the "+" and the code digits. For example, "+15551234567" with code "1"
                // skips two characters and leaves "5551234567".
                phone = msisdn.substring(countryCode.length() + 1);
            }
        }
        if (!TextUtils.isEmpty(countryCode)) {
            countryIso = CountryManager.getCountryIso(countryCode);
        }

        if (TextUtils.isEmpty(countryIso)) {
            countryIso = MtcUtils.getSimCountryIso(this);
            if (TextUtils.isEmpty(countryIso)) {
                countryIso = Locale.getDefault().getCountry();
                if (TextUtils.isEmpty(countryIso)) {
                    countryIso = "US";
                } else {
                    // Uppercasing with Locale.US keeps the ISO lookup unaffected by
                    // locale-specific case rules.
                    countryIso = countryIso.toUpperCase(Locale.US);
                }
            }
        }
        // Only when no stored number was found, the SIM number is parsed with libphonenumber,
        // using the ISO as the default region. On success, both the code and the national number
        // are replaced; on failure, the earlier values stay.
        if (TextUtils.isEmpty(phone)) {
            String simPhoneNumber = MtcUtils.getSimPhoneNumber(this);
            if (!TextUtils.isEmpty(simPhoneNumber)) {
                try {
                    PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                    Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(simPhoneNumber, countryIso);
                    countryCode = String.valueOf(phoneNumber.getCountryCode());
                    phone = String.valueOf(phoneNumber.getNationalNumber());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        String country = CountryManager.getCountry(countryIso);
        // The code is derived from the ISO only when neither the profile nor the SIM supplied one.
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = CountryManager.getCountryCode(countryIso);
        }

        mETPhone.setText(phone);
        mTVCountryName.setText(country);
        mETCountryCode.setText(countryCode);
        // With the number already filled in, focus goes straight to the password.
        if (!TextUtils.isEmpty(phone)) {
            mETPassword.requestFocus();
        }

        setupThemeColor();
        setupEditTextPadding();

        // The country row, divider and code field are hidden, but the code field still holds its
        // value and watcher, so validation and formatting keep working.
        findViewById(R.id.country_region).setVisibility(View.INVISIBLE);
        findViewById(R.id.view_divider).setVisibility(View.INVISIBLE);
        findViewById(R.id.et_country_code).setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here leaves no dialog attached to the finishing window. The watcher is
        // detached and cleared before the views go away.
        dismissProgressDialog();
        if (mCountryCodeTextWatcher != null) {
            mETCountryCode.removeTextChangedListener(mCountryCodeTextWatcher);
            mCountryCodeTextWatcher = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow acts as back; the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The watcher is detached while the picked code is written, so the "+" insertion and
        // lookup don't run. setCountryIso is then called once directly, and the cursor moves to
        // the end of the phone number.
        if (requestCode == LaunchActivity.REQUEST_COUNTRY) {
            if (resultCode == RESULT_OK) {
                String countryCode = data.getStringExtra("extra_country_code");
                mETCountryCode.removeTextChangedListener(mCountryCodeTextWatcher);
                mETCountryCode.setText(countryCode);
                mETCountryCode.addTextChangedListener(mCountryCodeTextWatcher);
                String countryIso = CountryManager.getCountryIso(countryCode);
                setCountryIso(countryIso);
                mETPhone.setSelection(mETPhone.getText().length());
            }
        } else if (requestCode == LaunchActivity.REQUEST_AUTHCODE || requestCode == LaunchActivity.REQUEST_LOGIN
                || requestCode == LaunchActivity.REQUEST_SIGNUP) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        mBtnShowPassword.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * If MtcDelegate currently refuses requests, the message includes the wait in minutes;
     * otherwise the generic text is shown. Feedback opens the feedback screen with login step 4,
     * and Verify later chains to the second dialog.
     */
    protected void showBlockedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.Service_unavailable);
        if (!MtcDelegate.allowRequest()) {
            int minutes = MtcDelegate.waitMinutes();
            String minuteString = getResources().getQuantityString(R.plurals.minute_format, minutes, String.valueOf(minutes));
            builder.setMessage(getString(R.string.Service_unavailable_description_format, minuteString));
        } else {
            builder.setMessage(R.string.Service_unavailable_description);
        }
        builder.setNegativeButton(R.string.Feedback, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(BaseLoginActivity.this, FeedbackActivity.class);
                intent.putExtra("extra_login_step", 4);
                startActivity(intent);
            }
        });
        builder.setPositiveButton(R.string.Verify_later, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showVerifyLaterDialog();
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Both buttons only close the dialog.
     */
    protected void showVerifyLaterDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.Verify_later);
        builder.setMessage(R.string.Unverified_number_description);
        builder.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setNegativeButton(R.string.Cancel, null);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * The minute count picks the plural form, so a wait of 1 uses the singular form of the
     * minute_format plural.
     */
    protected void showTooFrequentDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.Try_again_later);
        int minutes = MtcDelegate.waitMinutes();
        String minuteString = getResources().getQuantityString(R.plurals.minute_format, minutes, String.valueOf(minutes));
        builder.setMessage(getString(R.string.Too_frequent_description_format, minuteString));
        builder.setPositiveButton(R.string.OK, null);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Disables Next while a request runs. If a dialog is already showing, its message is updated
     * instead of opening a second one.
     */
    protected void showProgressDialog(int stringId) {
        mBtnNext.setEnabled(false);
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.setMessage(getString(stringId));
        } else {
            mProgressDialog = ProgressDialog.show(this, null, getString(stringId), true);
        }
    }

    /**
     * Re-enables Next even when no dialog is showing, so calling it twice does no harm.
     */
    protected void dismissProgressDialog() {
        mBtnNext.setEnabled(true);
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    protected void setupThemeColor() {
        mBtnNext.setBackgroundDrawable(MtcThemeColor.getButtonBackgroundWithThemeColor());
        findViewById(R.id.country_region).setBackgroundDrawable(MtcThemeColor.getListItemBackground());
        findViewById(R.id.phone_number).setBackgroundDrawable(MtcThemeColor.getListItemBackground());
        mTVLoginHelp.setTextColor(MtcThemeColor.getTextColor());
    }

    protected void setupEditTextPadding() {
        // Converts 10dp to pixels; at a density of 2.0 this gives 20px, with the cast truncating
        // any fraction.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        findViewById(R.id.et_country_code).setPadding(padding, 0, 0, 0);
        findViewById(R.id.et_phone).setPadding(padding, 0, 0, 0);
        findViewById(R.id.et_password).setPadding(padding, 0, 0, 0);
    }

    /**
     * Posted to the view's queue so it runs after pending UI work; it uses that view's window
     * token.
     */
    protected void hideKeyboard(final View v) {
        v.post(new Runnable() {

            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
    }

    /**
     * Checks the fields in order and returns null after the first failure, showing a toast. The
     * country code is fixed to "+86" here, so the "+86" branch below is the one that runs. The
     * label checks compare against the country text currently displayed.
     */
    protected String getLoginUser() {
        String countryName = mTVCountryName.getText().toString();
        String countryCode = "+86";
        if (TextUtils.equals(countryName, getString(R.string.Select_your_country_region)) || countryCode.length() == 1) {
            Toast.makeText(this, R.string.Select_your_country_region, Toast.LENGTH_LONG).show();
            return null;
        }
        if (TextUtils.equals(countryName, getString(R.string.Invalid_country_region))) {
            Toast.makeText(this, R.string.Invalid_country_region, Toast.LENGTH_LONG).show();
            return null;
        }
        String phone = getNumber();
        if (phone.length() == 0) {
            Toast.makeText(this, R.string.Enter_your_phone_number, Toast.LENGTH_LONG).show();
            return null;
        }
        // The normalized number drops a leading code, then a "+", then one leading zero, so
        // "013812345678" becomes "13812345678".
        if (phone.startsWith(countryCode)) {
            phone = phone.substring(countryCode.length());
        }
        if (phone.startsWith("+")) {
            phone = phone.substring(1);
        }
        if (phone.startsWith("0")) {
            phone = phone.substring(1);
        }
        // The full number must have at least five characters more than the code.
        String msisdn = Utils.formatNumberWithCountryCode(countryCode, phone);
        int len = msisdn.length();
        if (len < countryCode.length() + 5) {
            Toast.makeText(this, R.string.Phone_number_too_short, Toast.LENGTH_LONG).show();
            return null;
        }
        // For "+86" the full string must be 12 to 14 characters long. At 14 it must start "+861",
        // at 13 "+86574" and at 12 "+8610". For example, "+8613812345678" has 14 characters and
        // starts "+861", so it passes.
        if (countryCode.equals("+86")) {
            if (len < 12 || len > 14 || (len == 14 && !msisdn.startsWith("+861")) || (len == 13 && !msisdn.startsWith("+86574")) || (len == 12 && !msisdn.startsWith("+8610"))) {
                Toast.makeText(this, R.string.Phone_number_is_invalid, Toast.LENGTH_LONG).show();
                return null;
            }
        } else {
            // Other codes are parsed with "CN" as the default region and must be both possible and
            // valid. A parse exception counts as invalid.
            try {
                PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
                Phonenumber.PhoneNumber parsePhoneNumber = phoneNumberUtil.parse(msisdn, "CN");
                if (!phoneNumberUtil.isPossibleNumber(parsePhoneNumber) || !phoneNumberUtil.isValidNumber(parsePhoneNumber)) {
                    Toast.makeText(this, R.string.Phone_number_is_invalid, Toast.LENGTH_LONG).show();
                    return null;
                }
            } catch (Exception e) {
                Toast.makeText(this, R.string.Phone_number_is_invalid, Toast.LENGTH_LONG).show();
                return null;
            }
        }
        // Joins the code and the rest with ")"; for a number "+8613812345678" this returns
        // "+86)13812345678".
        return countryCode + ")" + msisdn.substring(countryCode.length());
    }

    /**
     * Keeps only the ASCII digits 0-9, dropping the spaces or dashes the formatter inserts. An
     * empty field gives an empty string.
     */
    protected String getNumber() {
        String phone = mETPhone.getText().toString();
        StringBuilder buff = new StringBuilder();
        char c;
        for (int i = 0; i < phone.length(); i++) {
            c = phone.charAt(i);
            if (c >= '0' && c <= '9') {
                buff.append(phone.charAt(i));
            }
        }
        return buff.toString();
    }

    /**
     * Unlike the other dialogs, this one can't be dismissed by touching outside it, so the user
     * has to press OK.
     */
    protected void showLogInErrorDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.Log_in_failed);
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.OK, null);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
