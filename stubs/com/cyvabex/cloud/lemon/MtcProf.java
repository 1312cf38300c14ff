// Stand-in for the cloud SDK's MtcProf: the per-user profiles under the profiles directory.
package com.cyvabex.cloud.lemon;

import java.io.File;

public class MtcProf {
    /** Writes the open profile's settings stores (UeDb, ProfDb, CliDb, ...) to its directory. */
    public static void Mtc_ProfSaveProvision() {
        CloudLink.saveStores();
    }

    public static String Mtc_ProfGetCurUser() {
        return CloudLink.sUser;
    }

    public static boolean Mtc_ProfExistUser(String user) {
        return user != null && CloudLink.sProfilesDir != null && new File(CloudLink.sProfilesDir, user).isDirectory();
    }

    /**
     * Drops the provisioned values that the app sets again afterwards (country code, app version,
     * device info); account settings and the ProfDb ext parms stay.
     */
    public static void Mtc_ProfResetProvision() {
        CloudLink.store("prof").remove("CountryCode");
        CloudLink.store("prof").remove("AppVer");
        CloudLink.store("cli").remove("DevInfo");
    }
}
