/*
 * Helpers for contact search and lists: subsequence matching against name, pinyin and account id;
 * counting uid holders in lists sorted with those first; and two kinds of phone-number formatting.
 * One formatter normalises a number to a "+country" digit string, and the other formats it with
 * libphonenumber's AsYouTypeFormatter.
 */
package com.zenrimex.cyvabex.contact;

import android.text.TextUtils;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.zenrimex.cyvabex.model.PhoneNumberFormattingTextWatcher;
import com.zenrimex.model.ExpectantBean;
import com.cyvabex.cloud.lemon.MtcProfDb;
import com.cyvabex.ui.MtcUtils;

import java.util.List;

public class Utils {

    /**
     * True when the characters of value appear in target in the same order, with gaps allowed. For
     * "zhangsan", "zs" finds 'z' at 0 and 's' at 5, so it is true; "sz" finds 's' at 5 but no 'z'
     * after it, so it is false. A null value matches anything and a null target matches nothing.
     */
    public static boolean containsSequence(String target, String value) {
        if (target == null) {
            return false;
        }
        if (value == null) {
            return true;
        }
        if (value.length() > target.length()) {
            return false;
        }

        int p = -1;
        int n = value.length();
        for (int i = 0; i < n; i++) {
            char c = value.charAt(i);
            // Each search starts just past the last match, so every character of value uses a
            // different position in target.
            p = target.indexOf(c, p + 1);
            if (p <= -1) {
                return false;
            }
        }

        return true;
    }

    public static boolean isMatch(ExpectantBean bean, String keyword) {
        // A set friend name overrides both the contact name and its stored pinyin.
        String target = bean.getFriendName();

        String name = TextUtils.isEmpty(target) ? bean.getName() : target;
        String pinyin = TextUtils.isEmpty(target) ? bean.getPinyin() : target;

        if (!TextUtils.isEmpty(target)) {
            try {
                // If conversion throws, pinyin stays as the friend name itself.
                pinyin = PinyinHelper.convertToPinyinString(target, "", PinyinFormat.WITHOUT_TONE);
            } catch (PinyinException e) {
                e.printStackTrace();
            }
        }

        // Any one of name, pinyin or account id matching is enough.
        return containsSequence(name, keyword) || containsSequence(pinyin, keyword) || containsSequence(bean.getAccountId(), keyword);
    }

    /**
     * 已排序的列表中包含justalk个数.
     */
    public static int countCyvaBex(List<ExpectantBean> list) {
        // Justalk在最前面，所以可以使用二分法.
        int index = 0;
        // Binary search for the first bean with a null uid, which is only correct when all uid
        // holders come first. Example: five beans with uids at 0 to 2 check positions 2, 4 and 3
        // and return 3.
        if (list == null || list.size() == 0) {
            return index;
        }

        int len = list.size();
        while (len > 0) {
            int half = len >> 1;
            int middle = index + half;
            // A non-null uid means the boundary is to the right; an empty uid still counts here.
            if (list.get(middle).getUid() != null) {
                index = middle + 1;
                len = len - half - 1;
            } else {
                len = half;
            }
        }

        return index;
    }

    /**
     * 已排序的列表中是否存在非好友justalk.
     */
    public static boolean existNonFriendCyvaBex(List<ExpectantBean> list) {
        if (list == null || list.size() == 0) {
            return false;
        }
        boolean exist = false;

        // Scans every bean, so it does not depend on the list order.
        for (ExpectantBean bean : list) {
            // Unlike countCyvaBex, an empty uid is not counted here.
            if (!TextUtils.isEmpty(bean.getUid())) {
                if (!bean.isFriend()) {
                    exist = true;
                    break;
                }
            }
        }
        return exist;
    }

    /**
     * 已排序的列表中包含justalk个数（不包括好友）.
     */
    public static int countNonFriendCyvaBex(List<ExpectantBean> list) {
        int index = 0;
        if (list == null || list.size() == 0) {
            return index;
        }

        // Counts beans that have a non-empty uid and are not friends, in linear time.
        for (ExpectantBean bean : list) {
            if (!TextUtils.isEmpty(bean.getUid())) {
                if (!bean.isFriend()) {
                    index++;
                }
            }
        }
        return index;
    }

    public static String formatNumber(String phone) {
        // Uses the country code stored in the profile database.
        String countryCode = MtcProfDb.Mtc_ProfDbGetCountryCode();
        return formatNumberWithCountryCode(countryCode, phone);
    }

    public static String formatNumberWithCountryCode(String cc, String number) {
        if (number == null) {
            return null;
        }

        // 号码小于等于4位且都是数字，直接返回.
        if (number.length() <= 4 && allDialable(number)) {
            return number;
        }

        // 去除国家码前的"+"
        if (TextUtils.isEmpty(cc)) {
            cc = "";
        } else {
            if (cc.startsWith("+")) {
                cc = cc.substring(1);
            }
        }

        // 确保号码最前面有"+"
        StringBuilder ret = new StringBuilder();
        int i = 0;
        // A leading "00" or "+" is treated as already international; otherwise the country code is
        // put in front. With an empty cc and no prefix, the result has no "+".
        if (number.startsWith("00")) {
            ret.append("+");
            i = 2;
        } else if (number.startsWith("+")) {
            ret.append("+");
            i = 1;
        } else {
            if (cc.length() > 0) {
                ret.append("+").append(cc);
                // When cc is "1" and the number starts with "1", that digit is skipped, so
                // "1234567" becomes "+1234567".
                if ("1".equals(cc) && number.startsWith("1")) {
                    // 北美特殊处理
                    i = 1;
                }
            }
            // One leading trunk zero is dropped: cc "86" and "0123456" give "+86123456".
            if (number.startsWith("0")) {
                i = 1;
            }
        }

        for (; i < number.length(); i++) {
            char c = number.charAt(i);
            // Spaces, dashes and any other non-digits are removed.
            if (isDialable(c)) {
                ret.append(c);
            }
        }

        // 号码无效且国家码重复时，去掉重复的国家码
        String result = ret.toString();
        if (!MtcUtils.isValidNumber(result)) {
            // If the country code ended up twice, one copy is removed only when the result is not
            // valid: "+8686123" becomes "+86123".
            String cccc = "+" + cc + cc;
            if (result.startsWith(cccc)) {
                result = "+" + result.substring(cc.length() + 1);
            }
        }
        return result;
    }

    public static String formatNumber(String countryCode, String number) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        // The formatter is created for the given region code.
        AsYouTypeFormatter mFormatter = phoneUtil.getAsYouTypeFormatter(countryCode);
        final boolean shouldAddTrunkCode = PhoneNumberFormattingTextWatcher.needZeroBeforeFormat(countryCode);
        if (shouldAddTrunkCode) {
            // The extra '0' is fed first for regions that need a trunk prefix, and the first
            // character of the output is removed again afterwards.
            mFormatter.inputDigit('0');
        }

        StringBuilder buff = new StringBuilder();
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            // Only ASCII digits are kept, so a leading '+' is dropped too.
            if ((c >= '0' && c <= '9')) {
                buff.append(number.charAt(i));
            }
        }
        String numberClean =  buff.toString();

        String formattedNumber = "";
        for (int i = 0; i < numberClean.length(); i++) {
            // Each inputDigit returns the formatting so far, so the last call holds the full
            // result; an input with no digits returns "".
            formattedNumber = mFormatter.inputDigit(numberClean.charAt(i));
        }
        if (!TextUtils.isEmpty(formattedNumber)) {
            if (shouldAddTrunkCode) {
                formattedNumber = formattedNumber.substring(1); // 防止第一位自动显示是0
            }
            // Only one trailing space is removed.
            if (formattedNumber.endsWith(" ")) {  // 删除尾部空格
                formattedNumber = formattedNumber.substring(0, formattedNumber.length() - 1);
            }
        }
        return formattedNumber;
    }

    private static boolean isDialable(char c) {
        // Only the ASCII digits 0 to 9 count; '+', '*' and '#' do not.
        return (c >= '0' && c <= '9');
    }

    private static boolean allDialable(String number) {
        if (number == null) {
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
