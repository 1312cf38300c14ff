/*
 * Derives a one-character avatar label and a fill color from a display name, for either an avatar
 * view or a call participant's extra info. An empty label falls back to the default contact
 * bitmap. Otherwise the bitmap is cleared so that the label shows on the colored fill.
 */
package com.cyvabex.view;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.github.stuxuhai.jpinyin.ChineseHelper;
import com.zenrimex.jccomponent.multicall.model.JCParticipantExtraInfo;
import com.zenrimex.jccomponent.view.CircleAvatarView;
import com.zenrimex.cyvabex.JApplication;
import com.cyvabex.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AvatarHelper {
    private static int[] sColorArray;

    public static void setName(CircleAvatarView v, String name) {
        String identicalName = calculateIdenticalName(name);
        if (TextUtils.isEmpty(identicalName)) {
            v.setNameCharacter("");
            v.setAvatarBitmap(BitmapFactory.decodeResource(v.getResources(), R.drawable.contact_default_avatar));
        } else {
            v.setNameCharacter(identicalName);
            int index = getBackgroundColorByName(v.getResources(), identicalName);
            v.setFillColor(index);
            v.setAvatarBitmap(null);
        }
    }

    public static void setName(JCParticipantExtraInfo p, String name) {
        p.setDisplayName(name);
        String identicalName = calculateIdenticalName(name);
        if (TextUtils.isEmpty(identicalName)) {
            p.setNameCharacter("");
            p.setAvatartBitmap(BitmapFactory.decodeResource(JApplication.sContext.getResources(), R.drawable.contact_default_avatar));
        } else {
            p.setNameCharacter(identicalName);
            int index = getBackgroundColorByName(JApplication.sContext.getResources(), identicalName);
            p.setAvatarColor(index);
            p.setAvatartBitmap(null);
        }
    }

    /**
     * Empty or whitespace-only names give "". Otherwise the trimmed name is used: a phone number
     * gives its first digit ("+8613" gives "8"), a name containing Chinese gives its last
     * character, and any other name gives its first character (" alice " gives "a").
     */
    private static String calculateIdenticalName(String name) {
        if (!TextUtils.isEmpty(name) && name.trim().length() != 0) {
            name = name.trim();
            return isPhoneNumber(name) ? getFirstDigit(name) : (ChineseHelper.containsChinese(name) ? name.substring(name.length() - 1) : name.substring(0, 1));
        } else {
            return "";
        }
    }

    public static boolean isPhoneNumber(final String phoneNum) {
        Pattern p = Pattern.compile("^[+]?[0-9]+$");
        Matcher m = p.matcher(phoneNum);
        return m.matches();
    }

    /**
     * Each character is tested for a digit, so the '+' prefix that isPhoneNumber allows is
     * skipped, and a name with no digit gives "".
     */
    private static String getFirstDigit(String name) {
        if (!TextUtils.isEmpty(name)) {
            for (int i = 0; i < name.length(); ++i) {
                if (name.charAt(i) >= '0' && name.charAt(i) <= '9') {
                    return name.substring(i, i + 1);
                }
            }
        } else {
            return "";
        }
        return "";
    }

    /**
     * Sums the name's character codes and wraps the sum by the palette size, so the same name
     * always maps to the same color. For "a" (97) and an eight-color palette, the result is entry
     * 1. The palette is loaded once from the first Resources passed in and then cached.
     */
    public static int getBackgroundColorByName(Resources res, String name) {
        if (sColorArray == null) {
            sColorArray = res.getIntArray(R.array.avatar_colors);
        }
        int sum = 0;
        if (!TextUtils.isEmpty(name)) {
            for (int i = 0; i < name.length(); i++) {
                sum += name.charAt(i);
            }
        }
        return sColorArray[sum % sColorArray.length];
    }
}
