package com.zenrimex.utils;

/**
 * Null-safe string checks for code that also runs outside the Android framework.
 */
public class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null and for "" only; a string of spaces is not empty.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Two nulls are equal; null never equals a non-null string.
     */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
