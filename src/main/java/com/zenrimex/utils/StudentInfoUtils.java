package com.zenrimex.utils;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.zenrimex.model.BuddyInfo;

import org.json.JSONObject;

/**
 * Reads the student record of the campus service (miyou/api/student/*) into a BuddyInfo. The JSON
 * keys are the BuddyInfo field names; the class name may come as "class" or "clazz".
 */
public class StudentInfoUtils {

    private StudentInfoUtils() {
    }

    /**
     * Null gives null. Missing strings stay null and missing numbers 0; source is left for the
     * caller to set. The sort key is the toneless pinyin of the name.
     */
    public static BuddyInfo jsonToStudentInfo(JSONObject json) {
        if (json == null) {
            return null;
        }
        BuddyInfo info = new BuddyInfo();
        info.setPhone(getString(json, "phone"));
        info.setName(getString(json, "name"));
        info.setType(json.optInt("type"));
        info.setSex(json.optInt("sex"));
        info.setUniversity(getString(json, "university"));
        info.setSchool(getString(json, "school"));
        String clazz = getString(json, "class");
        info.setClazz(clazz != null ? clazz : getString(json, "clazz"));
        info.setNumber(getString(json, "number"));
        info.setYear(getString(json, "year"));
        info.setMonth(getString(json, "month"));
        info.setProvince(getString(json, "province"));
        info.setCity(getString(json, "city"));
        info.setDistrict(getString(json, "district"));
        info.setIsGzMobile(json.optInt("isGzMobile"));
        info.setSchoolBadgeUrl(getString(json, "schoolBadgeUrl"));
        info.setWelfareCount(json.optInt("welfareCount"));
        info.setIsAuthLogRead(json.optInt("isAuthLogRead"));
        info.setSortKey(sortKey(info.getName()));
        return info;
    }

    private static String getString(JSONObject json, String key) {
        if (!json.has(key) || json.isNull(key)) {
            return null;
        }
        // Numbers such as a student number arrive as JSON numbers too; optString gives their text.
        return json.optString(key);
    }

    private static String sortKey(String name) {
        if (StringUtils.isEmpty(name)) {
            return name;
        }
        try {
            return PinyinHelper.convertToPinyinString(name, "", PinyinFormat.WITHOUT_TONE);
        } catch (PinyinException e) {
            return name;
        }
    }
}
