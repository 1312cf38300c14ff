// Stand-in for the cloud SDK's MtcProvDb: global provisioning settings shared by all profiles
// (provision.json in the profiles directory, saved on every change).
package com.cyvabex.cloud.lemon;

import org.json.JSONException;
import org.json.JSONObject;

public class MtcProvDb {

    private static void set(String key, Object value) {
        synchronized (CloudLink.class) {
            try {
                CloudLink.prov().put(key, value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            CloudLink.saveProv();
        }
    }

    /** ZOK and the value in out when the parameter exists, else ZFAILED. */
    public static int Mtc_ProvDbGetExtnParm(String key, MtcString out) {
        synchronized (CloudLink.class) {
            JSONObject extn = CloudLink.prov().optJSONObject("Extn");
            if (extn == null || !extn.has(key)) return MtcConstants.ZFAILED;
            out.setValue(extn.optString(key));
            return MtcConstants.ZOK;
        }
    }

    public static void Mtc_ProvDbRmvExtnParm(String key) {
        synchronized (CloudLink.class) {
            JSONObject extn = CloudLink.prov().optJSONObject("Extn");
            if (extn != null && extn.remove(key) != null) CloudLink.saveProv();
        }
    }

    public static void Mtc_ProvDbSetTempDir(String dir) {
        set("TempDir", dir);
    }

    public static boolean Mtc_ProvDbGetArcTcpMode() {
        synchronized (CloudLink.class) {
            return CloudLink.prov().optBoolean("ArcTcpMode");
        }
    }

    public static void Mtc_ProvDbSetArcTcpMode(boolean tcp) {
        set("ArcTcpMode", tcp);
    }
}
