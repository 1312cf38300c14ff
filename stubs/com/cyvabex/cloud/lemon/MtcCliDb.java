// Stand-in for the cloud SDK's MtcCliDb: applying the profile settings to the client.
package com.cyvabex.cloud.lemon;

public class MtcCliDb {
    /** The stand-in reads UeDb and ProfDb values when it uses them, so they are always applied. */
    public static int Mtc_CliDbApplyAll() {
        return MtcConstants.ZOK;
    }
}
