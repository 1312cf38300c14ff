/*
 * Normalises phone numbers for dialling and display with the libphonenumber library.
 * formatNumberWithCountryCode rewrites a raw number into a plus-prefixed digit string. It applies
 * a default country code when the input has no international prefix, then calls isValidNumber to
 * decide whether to undo a doubled country code. formatNumber feeds the digits through an
 * as-you-type formatter to get a grouped display string. The private helpers treat only ASCII 0-9
 * as dialable, so spaces, dashes and brackets are dropped.
 */
package com.cmcc.greenpepper.utils;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.zenrimex.cyvabex.model.PhoneNumberFormattingTextWatcher;
import com.zenrimex.utils.StringUtils;

public class PhoneNumberUtils {

    /**
     * Null is returned unchanged, and so is an all-digit number of four or fewer characters; a
     * longer number, or one containing any other character, is rebuilt.
     */
    public static String formatNumberWithCountryCode(final String countryCode, final String inputNumber) {
        String number = inputNumber;
        if (number != null && (number.length() > 4 || !allDialable(number))) {
            String cc = StringUtils.isEmpty(countryCode) ? "" : countryCode.startsWith("+") ? countryCode.substring(1) : countryCode;
            final StringBuilder sb = new StringBuilder();
            int start = 0;
            if (number.startsWith("00")) {
                sb.append("+");
                start = 2;
            } else if (number.startsWith("+")) {
                sb.append("+");
                start = 1;
            } else {
                if (cc.length() > 0) {
                    sb.append("+").append(cc);
                    if ("1".equals(cc)) {
                        if (number.startsWith("1")) {
                            start = 1;
                        }
                    }
                }

                // A single leading trunk zero is skipped; for example, cc 86 and input 0138 1234
                // 5678 give +8613812345678.
                if (number.startsWith("0")) {
                    start = 1;
                }
            }
            for (int i = start; i < number.length(); i++) {
                final char c = number.charAt(i);
                if (isDialable(c)) {
                    sb.append(c);
                }
            }
            number = sb.toString();

            // Drop a duplicated country code when the result is not a valid number
            if (!isValidNumber(number) && number.startsWith("+" + cc + cc)) {
                number = "+" + number.substring(cc.length() + 1);
            }
        }
        return number;
    }

    /**
     * Parsing with no default region means only numbers that start with a plus can succeed; any
     * parse failure is printed and reported as false.
     */
    public static boolean isValidNumber(String number) {
        try {
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(number, null);
            return phoneUtil.isValidNumber(phoneNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * countryCode is passed to the formatter as a region code. Non-digits are removed from phone,
     * and the result is the string returned by the last inputDigit call, so an empty or digit-free
     * phone gives an empty string.
     */
    public static String formatNumber(String countryCode, String phone) {
        AsYouTypeFormatter formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(countryCode);

        boolean needZeroBeforeFormat = PhoneNumberFormattingTextWatcher.needZeroBeforeFormat(countryCode);
        if (needZeroBeforeFormat) {
            formatter.inputDigit('0');
        }
        StringBuilder buff = new StringBuilder();
        for (int i = 0; i < phone.length(); i++) {
            char c = phone.charAt(i);
            if (c >= '0' && c <= '9') {
                buff.append(phone.charAt(i));
            }
        }
        String formatPhoneNumber = "";
        String phoneString = buff.toString();
        for (int i = 0; i < phoneString.length(); i++) {
            char digit = phoneString.charAt(i);
            formatPhoneNumber = formatter.inputDigit(digit);
        }
        if (!StringUtils.isEmpty(formatPhoneNumber)) {
            // Drops the first output character, which is where the seeded zero was fed, so the
            // display omits it.
            if (needZeroBeforeFormat) {
                formatPhoneNumber = formatPhoneNumber.substring(1);
            }
            // 如果末尾含有空格，去掉空格
            if (formatPhoneNumber.endsWith(" ")) {
                formatPhoneNumber = formatPhoneNumber.substring(0, formatPhoneNumber.length() - 1);
            }
        }

        return formatPhoneNumber;
    }

    private static boolean isDialable(char c) {
        return (c >= '0' && c <= '9');
    }

    private static boolean allDialable(String number) {
        if (null == number) {
            return false;
        }
        for (int i = 0; i < number.length(); i++) {
            if (!isDialable(number.charAt(i))) {
                return false;
            }
        }
        return true;
    }

}
