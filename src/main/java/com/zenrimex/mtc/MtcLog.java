/*
 * Forwards tagged info log messages to MtcUtil's logger as plain strings.
 */
package com.zenrimex.mtc;

import com.cyvabex.cloud.lemon.MtcUtil;

public class MtcLog {

    public static boolean DEBUG = false;

    public static void log(String tag, String msg) {
        MtcUtil.Mtc_AnyLogInfoStr(tag, msg);
    }
}
