// Stand-in for the cloud SDK's MtcVer: component version strings.
package com.cyvabex.cloud.lemon;

public class MtcVer {
    public static String Mtc_GetLemonVersion() {
        return "lemon stand-in 1.0";
    }

    public static String Mtc_GetAvatarVersion() {
        return "avatar stand-in 1.0";
    }

    public static String Mtc_GetGiraffeVersion() {
        return "giraffe stand-in 1.0";
    }
}
