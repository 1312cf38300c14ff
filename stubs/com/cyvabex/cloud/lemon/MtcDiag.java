// Stand-in for the cloud SDK's MtcDiag: network diagnostics.
package com.cyvabex.cloud.lemon;

public class MtcDiag implements MtcDiagConstants {
    /** The stand-in cloud is on loopback: nothing to probe. */
    public static void Mtc_DiagCheckReachable(String host) {
    }
}
