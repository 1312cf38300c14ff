/*
 * Converts between date strings and epoch milliseconds with SimpleDateFormat. It builds a new
 * formatter on each call and falls back to the default locale when locale is null.
 */
package com.zenrimex.cyvabex.model;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CalendarUtils {

    /**
     * 时间转长整型
     *
     * @param date   日期字符串
     * @param format 日期的格式
     * @param locale 语言指定
     * @return 日期对应的毫秒数，解析失败返回-1
     */
    public static long getTime(String date, String format, Locale locale) {
        // Null or empty input returns -1 without parsing. A failed parse also returns -1, so that
        // result cannot be told apart from a real time one millisecond before the epoch.
        if (!TextUtils.isEmpty(date)) {
            try {
                if (locale == null) {
                    locale = Locale.getDefault();
                }
                SimpleDateFormat sdf = new SimpleDateFormat(format, locale);
                // parse(String) reads from the start of the text and ignores anything after a
                // successful match.
                return sdf.parse(date).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 长整型转日期字符串
     */
    public static String date2String(long time, String format, Locale locale) {
        if (locale == null) {
            locale = Locale.getDefault();
        }
        // The millisecond value is rendered in the formatter's default time zone.
        return new SimpleDateFormat(format, locale).format(new Date(time));
    }
}
