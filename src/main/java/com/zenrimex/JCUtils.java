/*
 * Checks whether a userId equals the own user id in default settings.
 */
package com.zenrimex;

import com.zenrimex.utils.StringUtils;

public class JCUtils {
    public static boolean isSelf(String userId) {
        return StringUtils.equals(userId, DefaultSettingsManager.getInstance().getDefaultSettings().getOwnUserId());
    }
}
