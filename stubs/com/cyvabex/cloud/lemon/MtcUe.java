// Stand-in for the cloud SDK's MtcUe: account requests (sign-up, auth codes, password,
// relations, properties, status) sent to the cloud server; results come as MtcUe* notifications.
package com.cyvabex.cloud.lemon;

import org.json.JSONArray;
import org.json.JSONException;

public class MtcUe implements MtcUeConstants {

    /** user null: an anonymous account (id type 3) with password pwd, e.g. the device id. */
    public static int Mtc_UeCreate(int cookie, String user, String pwd) {
        return CloudLink.request("MtcUeCreate", cookie, CloudLink.json("user", user, "password", pwd));
    }

    public static int Mtc_UeQueryAccount(int cookie, int idType, String id) {
        return CloudLink.request("MtcUeQueryAccount", cookie, CloudLink.json("idType", idType, "id", id));
    }

    /** The server "sends" the code by SMS or call ("by"); template holds %s for the code. */
    public static int Mtc_UeRequestAuthCode(int cookie, int reserved, int idType, String id, int validity,
                                            int retryCount, String by, String template) {
        return CloudLink.request("MtcUeRequestAuthCode", cookie, CloudLink.json("idType", idType, "id", id,
                "validity", validity, "retry", retryCount, "by", by, "template", template));
    }

    /** The code comes back to the client in MtcUeAuthCodeKey. */
    public static int Mtc_UeRequestClientAuthCode(int reqType, int cookie, int idType, String id, int validity) {
        return CloudLink.request("MtcUeRequestClientAuthCode", cookie, CloudLink.json("reqType", reqType,
                "idType", idType, "id", id, "validity", validity));
    }

    public static int Mtc_UeCreateWithAuthCode(int cookie, String code, int idType, String id, String pwd) {
        return CloudLink.request("MtcUeCreate", cookie, CloudLink.json("code", code != null ? code : "",
                "idType", idType, "id", id, "password", pwd));
    }

    /** On success the account's password is stored in the UeDb. */
    public static int Mtc_UeFetchPassword(int cookie, String code, int idType, String id) {
        return CloudLink.request("MtcUeFetchPassword", cookie, CloudLink.json("code", String.valueOf(code), "idType", idType, "id", id));
    }

    public static int Mtc_UeBindRelationship(int cookie, String code, int idType, String id) {
        return CloudLink.request("MtcUeBindRelationship", cookie, CloudLink.json("code", String.valueOf(code), "idType", idType, "id", id));
    }

    public static int Mtc_UeUnbindRelationship(int cookie, int idType, String id) {
        return CloudLink.request("MtcUeUnbindRelationship", cookie, CloudLink.json("idType", idType, "id", id));
    }

    public static int Mtc_UeGetAllRelations(int cookie) {
        return CloudLink.request("MtcUeGetAllRelations", cookie, null);
    }

    public static int Mtc_UeChangePassword(int cookie, String oldPwd, String newPwd) {
        return CloudLink.request("MtcUeChangePassword", cookie, CloudLink.json("old", oldPwd, "new", newPwd));
    }

    public static int Mtc_UeSetProperty(int cookie, String name, String value) {
        return CloudLink.request("MtcUeSetProperty", cookie, CloudLink.json("name", name, "value", value));
    }

    public static int Mtc_UeGetProperty(int cookie, String name) {
        return CloudLink.request("MtcUeGetProperty", cookie, CloudLink.json("name", name));
    }

    /** json: [{MtcUePropertyNameKey, MtcUePropertyValueKey}] */
    public static int Mtc_UeSetProperties(int cookie, String json) {
        try {
            return CloudLink.request("MtcUeSetProperties", cookie, CloudLink.json("list", new JSONArray(json)));
        } catch (JSONException e) {
            return MtcConstants.ZFAILED;
        }
    }

    /** json: [names]; the Ok payload is an array [{MtcUePropertyNameKey, MtcUePropertyValueKey}]. */
    public static int Mtc_UeGetProperties(int cookie, String json) {
        try {
            return CloudLink.request("MtcUeGetProperties", cookie, CloudLink.json("names", new JSONArray(json)));
        } catch (JSONException e) {
            return MtcConstants.ZFAILED;
        }
    }

    /** "T/LastOnline" is set to the server's time whatever the value. */
    public static int Mtc_UeSetStatus(int cookie, String name, String value) {
        return CloudLink.request("MtcUeSetStatus", cookie, CloudLink.json("name", name, "value", value));
    }

    /** The own uid, known after the first login; null before. */
    public static String Mtc_UeGetUid() {
        String uid = CloudLink.str("ue", "Uid");
        return uid.isEmpty() ? null : uid;
    }

    /** The own URI of the current login, known after the first login; null before. */
    public static String Mtc_UeGetUri() {
        String uri = CloudLink.str("ue", "Uri");
        return uri.isEmpty() ? null : uri;
    }

    public static String Mtc_UeGetId() {
        String uri = Mtc_UeGetUri();
        return uri != null ? MtcUser.Mtc_UserGetId(uri) : MtcUeDb.Mtc_UeDbGetId();
    }
}
