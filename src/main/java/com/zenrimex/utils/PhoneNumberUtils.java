package com.zenrimex.utils;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public class PhoneNumberUtils {

    private static final String CHINA_CODE = "86";
    /** Length of a mainland mobile number without its country code. */
    private static final int CHINA_MOBILE_LENGTH = 11;

    private PhoneNumberUtils() {
    }

    /**
     * Drops the country code: "+8613812345678", "008613812345678" and "8613812345678" all give
     * "13812345678". Other "+" numbers lose their own country code ("+4915112345678" gives
     * "15112345678"). Spaces and dashes are removed first; null gives null.
     */
    public static String removePhoneCountryCode(String number) {
        if (number == null) {
            return null;
        }
        String n = number.replaceAll("[\\s-]", "");
        if (n.startsWith("00")) {
            n = "+" + n.substring(2);
        }
        if (n.startsWith("+" + CHINA_CODE)) {
            return n.substring(CHINA_CODE.length() + 1);
        }
        if (n.startsWith("+")) {
            try {
                Phonenumber.PhoneNumber phoneNumber = PhoneNumberUtil.getInstance().parse(n, null);
                return PhoneNumberUtil.getInstance().getNationalSignificantNumber(phoneNumber);
            } catch (Exception e) {
                return n.substring(1);
            }
        }
        if (n.startsWith(CHINA_CODE) && n.length() == CHINA_CODE.length() + CHINA_MOBILE_LENGTH) {
            return n.substring(CHINA_CODE.length());
        }
        return n;
    }
}
