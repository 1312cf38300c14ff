// Stand-in for the cloud SDK's MtcCliCfg: client configuration before init.
package com.cyvabex.cloud.lemon;

import android.content.Context;

public class MtcCliCfg implements MtcCliCfgConstants {
    static int sLogLevel;
    static String sAppVer;
    static Context sContext;

    public static void Mtc_CliCfgSetLogLevel(int level) {
        sLogLevel = level;
    }

    public static void Mtc_CliCfgSetAppVer(String appVer) {
        sAppVer = appVer;
    }

    public static void Mtc_CliCfgSetLogDir(String dir) {
        MtcUtil.setLogDir(dir);
    }

    public static void Mtc_CliCfgSetContext(Context context) {
        sContext = context;
    }
}
