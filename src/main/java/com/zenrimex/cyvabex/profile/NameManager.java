/*
 * Returns the cached profile's nickname when it is present and non-empty, and otherwise falls back
 * to the phone number from MtcUeDb.
 */
package com.zenrimex.cyvabex.profile;

import android.text.TextUtils;

import com.cyvabex.cloud.lemon.MtcUeDb;

public class NameManager {

    public static String getUserNickname() {
        final ProfileBean profileBean = ProfileManager.getInstance().getCachedProfile();

        final String nickname;
        if (profileBean != null && !TextUtils.isEmpty(profileBean.getNickname())) {
            nickname = profileBean.getNickname();
        } else {
            nickname = MtcUeDb.Mtc_UeDbGetPhone();
        }

        return nickname;
    }

}
