/*
 * Validation shared by login-style presenters. The constructor registers itself with the view.
 * start sets the country to CN and asks the view for its texts. getUser and getPassword read the
 * view's input, and when input is invalid they show a toast and return null, so every caller must
 * check for null before use.
 */
package com.cmcc.greenpepper.launchlogin;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.utils.PhoneNumberUtils;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.zenrimex.cyvabex.model.CountryManager;

/**
 * Implementation of {@link BaseLoginContract},
 * present data for {@link BaseLoginActivity}.
 */
class BaseLoginPresenter<T extends BaseLoginContract.View> implements BaseLoginContract.Presenter {
    /**
     * The view this presenter drives, set once in the constructor.
     */
    T mView;

    BaseLoginPresenter(T view) {
        mView = view;
        // Registering from inside the constructor lets a caller discard the new object, as
        // FunLoginActivity.initData does; the view then holds the only reference.
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        loadCountryInfo();

        mView.onSetPasswordHint();
        mView.onSetNextButtonText();
        mView.onSetLoginHelpText();
    }

    @Override
    public void stop() {

    }

    /**
     * Returns "code)number", or null after a toast. For example, with code "+86" and input "+86
     * 138-0013-8000", hasCode is true, the digits become "8613800138000", and "86" is cut to leave
     * "13800138000". If formatting then yields "+8613800138000" (14 chars, starting "+861"), the
     * result is "+86)13800138000".
     */
    String getUser() {
        // Get validate params
        String uid = null;
        String code = mView.getCountryCode();
        String num = mView.getNumber();
        // A leading '+' means the country code was typed in front of the number.
        boolean hasCode = num.trim().startsWith("+");

        // Keep digits only
        StringBuilder buff = new StringBuilder();
        for (int i = 0; i < num.length(); ++i) {
            char ch = num.charAt(i);
            if (ch >= '0' && ch <= '9') {
                buff.append(num.charAt(i));
            }
        }
        num = buff.toString();

        if (num.length() == 0) {
            mView.onShowToast(R.string.Enter_your_phone_number);
        } else {
            // Remove country code, '+' and a leading 0
            String codeDigits = code.replace("+", "");
            // The typed country digits are removed only when the user typed a leading '+'. A
            // number such as "8613..." typed without '+' keeps its digits.
            if (hasCode && num.startsWith(codeDigits)) {
                num = num.substring(codeDigits.length());
            }
            if (num.startsWith("+")) {
                num = num.substring(1);
            }
            // Only one leading 0 is dropped, so "013800138000" becomes "13800138000".
            if (num.startsWith("0")) {
                num = num.substring(1);
            }

            // Format the number with the country code
            num = PhoneNumberUtils.formatNumberWithCountryCode(code, num);
            int len = num.length();
            // The formatted number must be at least 5 characters longer than the code; with "+86"
            // it needs 8 or more characters.
            if (len < code.length() + 5) {
                mView.onShowToast(R.string.Phone_number_too_short);
            } else {
                // China phone validation
                if (code.equals("+86")) {
                    boolean invalid = false;
                    // For +86 the accepted formatted lengths are 12 to 14, and each length needs
                    // its own prefix: 14 needs "+861", 13 needs "+86574" and 12 needs "+8610".
                    if (len < 12 || len > 14) {
                        invalid = true;
                    } else if (len == 14 && !num.startsWith("+861")) {
                        invalid = true;
                    } else if (len == 13 && !num.startsWith("+86574")) {
                        invalid = true;
                    } else if (len == 12 && !num.startsWith("+8610")) {
                        invalid = true;
                    }
                    if (invalid) {
                        mView.onShowToast(R.string.Phone_number_is_invalid);
                        return null;
                    }
                } else { // Other country phone validation
                    try {
                        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
                        // libphonenumber uses region "CN" only as the fallback for text without a
                        // leading '+'. The number must pass both isPossibleNumber and
                        // isValidNumber, and any parse exception also counts as invalid.
                        Phonenumber.PhoneNumber pn = util.parse(num, "CN");
                        if (!util.isPossibleNumber(pn) || !util.isValidNumber(pn)) {
                            mView.onShowToast(R.string.Phone_number_is_invalid);
                            return null;
                        }
                    } catch (Exception e) {
                        mView.onShowToast(R.string.Phone_number_is_invalid);
                        return null;
                    }
                }

                // 'User name' = country code + ) + msisdn
                uid = code + ")" + num.substring(code.length());
            }
        }
        return uid;
    }

    String getPassword() {
        // Get password
        String pwd = mView.getPassword();
        // The length must be 4 to 16 inclusive, counted after the view trims the input. For
        // example, "123" fails and "1234" passes; only the length is checked.
        if (pwd.length() < 4 || pwd.length() > 16) {
            mView.onShowToast(R.string.Please_enter_digit_password);
            pwd = null;
        }
        return pwd;
    }

    private void loadCountryInfo() {
        // Set country info
        String code = CountryManager.getCountryCode("CN");
        if (!code.startsWith("+")) {
            code = "+" + code;
        }
        mView.onSetCountryCode(code);
        mView.onSetCountry(CountryManager.getCountry("CN"));
    }
}
