// Stand-in for the cloud SDK's MtcProfDb: the app's per-profile settings (prof.json in the
// profile directory, written by Mtc_ProfSaveProvision).
package com.cyvabex.cloud.lemon;

import org.json.JSONObject;

public class MtcProfDb {

    private static JSONObject ext() {
        JSONObject ext = CloudLink.store("prof").optJSONObject("Ext");
        if (ext == null) {
            ext = new JSONObject();
            CloudLink.put("prof", "Ext", ext);
        }
        return ext;
    }

    /** null when not set. */
    public static String Mtc_ProfDbGetExtParm(String key) {
        synchronized (CloudLink.class) {
            return ext().has(key) ? ext().optString(key) : null;
        }
    }

    /** A null value deletes the key. */
    public static void Mtc_ProfDbSetExtParm(String key, String value) {
        synchronized (CloudLink.class) {
            if (value == null) {
                ext().remove(key);
            } else {
                try {
                    ext().put(key, value);
                } catch (org.json.JSONException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
    }

    public static String Mtc_ProfDbGetCountryCode() {
        return CloudLink.str("prof", "CountryCode");
    }

    public static void Mtc_ProfDbSetCountryCode(String cc) {
        CloudLink.put("prof", "CountryCode", cc);
    }

    public static String Mtc_ProfDbGetAppVer() {
        return CloudLink.str("prof", "AppVer");
    }

    public static void Mtc_ProfDbSetAppVer(String appVer) {
        CloudLink.put("prof", "AppVer", appVer);
    }
}
