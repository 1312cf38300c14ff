// Stand-in for the cloud SDK's MtcUeDb: the account settings of the open profile (ue.json in the
// profile directory, written by Mtc_ProfSaveProvision).
package com.cyvabex.cloud.lemon;

public class MtcUeDb {

    /** 1 phone, 3 username, 4 uid; 0 when not set. */
    public static int Mtc_UeDbGetIdType() {
        return CloudLink.store("ue").optInt("IdType");
    }

    public static void Mtc_UeDbSetIdType(int idType) {
        CloudLink.put("ue", "IdType", idType);
    }

    /** The login id: the phone for id type 1, else the user name. */
    public static String Mtc_UeDbGetId() {
        return Mtc_UeDbGetIdType() == 1 ? Mtc_UeDbGetPhone() : Mtc_UeDbGetUserName();
    }

    /** The own URI, formed from the id type and id. */
    public static String Mtc_UeDbGetAccountId() {
        String uri = MtcUser.Mtc_UserFormUri(Mtc_UeDbGetIdType(), Mtc_UeDbGetId());
        return uri != null ? uri : "";
    }

    public static String Mtc_UeDbGetPhone() {
        return CloudLink.str("ue", "Phone");
    }

    public static void Mtc_UeDbSetPhone(String phone) {
        CloudLink.put("ue", "Phone", phone);
    }

    public static String Mtc_UeDbGetUserName() {
        return CloudLink.str("ue", "UserName");
    }

    public static void Mtc_UeDbSetUserName(String userName) {
        CloudLink.put("ue", "UserName", userName);
    }

    public static String Mtc_UeDbGetPassword() {
        return CloudLink.str("ue", "Password");
    }

    public static void Mtc_UeDbSetPassword(String password) {
        CloudLink.put("ue", "Password", password);
    }

    /** No Facebook binding exists on the stand-in cloud, so this stays empty unless stored. */
    public static String Mtc_UeDbGetFacebook() {
        return CloudLink.str("ue", "Facebook");
    }

    public static void Mtc_UeDbSetAppKey(String appKey) {
        CloudLink.put("ue", "AppKey", appKey);
    }

    /** Kept as given; the stand-in always reaches the server at CloudClient.serverAddress(). */
    public static void Mtc_UeDbSetNetwork(String network) {
        CloudLink.put("ue", "Network", network);
    }

    /** host:port of the cloud server; empty means CloudClient.serverAddress(). */
    public static void Mtc_UeDbSetEntry(String entry) {
        CloudLink.put("ue", "Entry", entry);
    }

    public static void Mtc_UeDbSetAuthCountryCode(String cc) {
        CloudLink.put("ue", "AuthCountryCode", cc);
    }
}
