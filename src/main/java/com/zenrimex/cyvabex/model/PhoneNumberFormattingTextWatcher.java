package com.zenrimex.cyvabex.model;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

/**
 * Rewrites the whole field in the as-you-type format of one region after each edit, keeping the
 * cursor after the same digit it followed before.
 */
public class PhoneNumberFormattingTextWatcher implements TextWatcher {
    /**
     * Regions for which reformat feeds a '0' ahead of the typed digits and drops the first
     * character of the result. Matching is exact and case-sensitive.
     */
    private static final String[] COUNTRY_FORMAT_ZERO_ARRAY = new String[] {
        "GB", "SA", "AE", "BR", "IN", "FR", "VN", "TH", "IQ", "IT", "DE", "KR", "PK", "TW", "NL",
        "GG", "IM", "JE"
    };
    /**
     * Stores the phone number formatter.
     */
    private AsYouTypeFormatter mFormatter;

    /**
     * Stores the country code.
     */
    private String mCountryCode;

    /**
     * Whether the current text change is our own reformatting, so that it is not handled again.
     */
    private boolean mSelfChange = false;

    /**
     * A null region throws. The formatter stays bound to this region for the watcher's lifetime.
     */
    public PhoneNumberFormattingTextWatcher(String countryCode) {
        if (countryCode == null) {
            throw new IllegalArgumentException();
        }

        mFormatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(countryCode);
        mCountryCode = countryCode;
    }

    public PhoneNumberFormattingTextWatcher() {
        this(Locale.getDefault().getCountry());
    }

    @Override
    public void beforeTextChanged(
            CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public synchronized void afterTextChanged(Editable s) {
        // s.replace below calls afterTextChanged again on this watcher. This flag ends that nested
        // call at once.
        if (mSelfChange) {
            // Our own reformatting. We don't need to do anything.
            return;
        }

        // We're now making a modification to the source string we're checking. Wrap with
        // mSelfChange.
        String formatted = reformat(s, Selection.getSelectionEnd(s));

        // null means the text held no digit, so it is left unchanged.
        if (formatted != null) {
            mSelfChange = true;

            int rememberedPos = mFormatter.getRememberedPosition();

            // A leading '0' was fed to the formatter and stripped from the result,
            // so the remembered position is one too far.
            if (needZeroBeforeFormat(mCountryCode)) {
                rememberedPos--;
            }

            s.replace(0, s.length(), formatted, 0, formatted.length());

            if (rememberedPos >= 0) {
                Selection.setSelection(s, rememberedPos);
            }

            mSelfChange = false;
        }
    }

    /**
     * Reformats the digits of the text, remembering the position of the digit before the cursor.
     */
    private String reformat(CharSequence s, int cursor) {
        String formatted = null;

        // The formatter keeps state, and every pass feeds it the whole text again.
        mFormatter.clear();

        boolean needZero = needZeroBeforeFormat(mCountryCode);

        // The index of the digit to the left of the cursor.
        int curIndex = cursor - 1;

        // Separators left of the cursor are skipped, so the digit remembered is the last one
        // before the cursor. If there is none this is -1, and no digit is remembered.
        while (curIndex >= 0 && !isDigit(s.charAt(curIndex))) {
            curIndex--;
        }

        // The extra '0' has to come before every typed digit so that substring(1) removes exactly
        // it.
        if (needZero) {
            mFormatter.inputDigit('0');
        }

        for (int i = 0; i < s.length(); ++i) {
            char curChar = s.charAt(i);
            if (isDigit(curChar)) {
                if (i == curIndex) {
                    formatted = mFormatter.inputDigitAndRememberPosition(curChar);
                } else {
                    formatted = mFormatter.inputDigit(curChar);
                }
            }
        }

        if (!TextUtils.isEmpty(formatted)) {
            if (needZero) {
                // remove first zero if need to append zero
                formatted = formatted.substring(1);
            }

            // The formatter output can end in a separator space. It is trimmed so the field does
            // not end with one.
            if (formatted.endsWith(" ")) {
                formatted = formatted.substring(0, formatted.length() - 1);
            }
        }

        return formatted;
    }

    public static boolean needZeroBeforeFormat(String countryCode) {
        boolean need = false;

        for (int i = 0; i < COUNTRY_FORMAT_ZERO_ARRAY.length; i++) {
            if (TextUtils.equals(COUNTRY_FORMAT_ZERO_ARRAY[i], countryCode)) {
                need = true;

                break;
            }
        }

        return need;
    }

    private static boolean isDigit(char c) {
        return '0' <= c && c <= '9';
    }
}
