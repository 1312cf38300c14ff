/*
 * Reports whether one specific package is installed, delegating the check to MtcUtils.
 */
package com.zenrimex.cyvabex.security;

import android.content.Context;

import com.cyvabex.ui.MtcUtils;

public class FinanceSecurity {

    public static boolean hasHackApps(Context context) {
        return MtcUtils.isAppInstalled(context, "cc.madkite.freedom");
    }
}
