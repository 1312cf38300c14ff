// Stand-in for the cloud SDK's MtcCli: client lifecycle (init, open a profile, start, login,
// logout) over CloudLink; login results arrive as MtcCliServer* notifications.
package com.cyvabex.cloud.lemon;

import org.json.JSONObject;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MtcCli implements MtcCliConstants {
    private static final Pattern TYPED_USER = Pattern.compile("(\\d+)\\)(.*)");

    public static int Mtc_CliInit(String profilesDir, Object reserved) {
        File dir = new File(profilesDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            CloudLink.sLastError = "cannot create " + profilesDir;
            return MtcConstants.ZFAILED;
        }
        Mtc_CliStop();
        CloudLink.resetAll(profilesDir);
        CloudLink.sState = CloudLink.STATE_IDLE;
        return MtcConstants.ZOK;
    }

    public static void Mtc_CliSetJavaNotify(String slashClass, String method) {
        CloudLink.setNotify(slashClass, method);
    }

    /**
     * Opens (creating if needed) the profile of this user: "+cc)phone", "type)account" or a bare
     * phone number. A new profile takes its id type and id from the name, e.g. "3)bob" gives
     * user name "bob" and "+8613800000000" phone "+8613800000000".
     */
    public static void Mtc_CliOpen(String user) {
        if (CloudLink.sProfilesDir == null || user == null) return;
        if (!user.equals(CloudLink.sUser)) {
            Mtc_CliStop();
            CloudLink.saveStores();
            CloudLink.resetStores();
        }
        CloudLink.sUser = user;
        CloudLink.profileDir().mkdirs();
        // "+cc)phone" is left to the app, which splits it into country code and phone
        if (CloudLink.store("ue").optInt("IdType") <= 0 && !(user.startsWith("+") && user.contains(")"))) {
            Matcher m = TYPED_USER.matcher(user);
            int type = m.matches() ? Integer.parseInt(m.group(1)) : 1;
            String id = m.matches() ? m.group(2) : user;
            CloudLink.put("ue", "IdType", type);
            CloudLink.put("ue", type == 1 ? "Phone" : "UserName", id);
        }
        if (CloudLink.sState < CloudLink.STATE_OPENED) CloudLink.sState = CloudLink.STATE_OPENED;
    }

    public static int Mtc_CliStart() {
        if (CloudLink.sState == CloudLink.STATE_INVALID) return MtcConstants.ZFAILED;
        if (CloudLink.sState == CloudLink.STATE_OPENED) CloudLink.sState = CloudLink.STATE_STARTED;
        return MtcConstants.ZOK;
    }

    /** Ends the session without notifications; requests still waiting get their DidFail. */
    public static void Mtc_CliStop() {
        if (CloudLink.sState >= CloudLink.STATE_STARTED) CloudLink.sState = CloudLink.STATE_OPENED;
        CloudLink.disconnect();
    }

    public static void Mtc_CliClose() {
        Mtc_CliStop();
        CloudLink.saveStores();
        CloudLink.resetStores();
        CloudLink.sUser = null;
        if (CloudLink.sState > CloudLink.STATE_IDLE) CloudLink.sState = CloudLink.STATE_IDLE;
    }

    public static void Mtc_CliDestroy() {
        Mtc_CliClose();
        CloudLink.sState = CloudLink.STATE_INVALID;
    }

    /** Logs in with the id type, id and password of the open profile's UeDb. */
    public static int Mtc_CliLogin(int option, String ip) {
        String id = MtcUeDb.Mtc_UeDbGetId();
        if (CloudLink.sState < CloudLink.STATE_STARTED || MtcUeDb.Mtc_UeDbGetIdType() <= 0 || id.isEmpty()) {
            CloudLink.sLastError = "client not started or no account";
            return MtcConstants.ZFAILED;
        }
        CloudLink.sState = CloudLink.STATE_LOGINING;
        JSONObject dev = CloudLink.store("cli").optJSONObject("DevInfo");
        return CloudLink.request("MtcCliServerLogin", 0, CloudLink.json("idType", MtcUeDb.Mtc_UeDbGetIdType(),
                "id", id, "password", MtcUeDb.Mtc_UeDbGetPassword(), "devId", CloudLink.devId(),
                "option", option, "devInfo", dev));
    }

    public static int Mtc_CliLogout() {
        if (CloudLink.sState != CloudLink.STATE_LOGINED && CloudLink.sState != CloudLink.STATE_LOGINING) {
            return MtcConstants.ZFAILED;
        }
        CloudLink.sState = CloudLink.STATE_LOGOUTING;
        return CloudLink.request("MtcCliServerLogout", 0, new JSONObject());
    }

    public static int Mtc_CliGetState() {
        return CloudLink.sState;
    }

    public static String Mtc_CliGetDevId() {
        return CloudLink.devId();
    }

    public static void Mtc_CliApplyDevId(String devId) {
        CloudLink.sDevId = devId;
    }

    public static void Mtc_CliSetDevInfo(String key, String value) {
        synchronized (CloudLink.class) {
            JSONObject dev = CloudLink.store("cli").optJSONObject("DevInfo");
            if (dev == null) {
                dev = new JSONObject();
                CloudLink.put("cli", "DevInfo", dev);
            }
            try {
                dev.put(key, value);
            } catch (org.json.JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    /**
     * net: -2 no network, otherwise up. Losing the network while logged in gives
     * MtcCliReconnecting; getting it back gives MtcCliReconnectOk.
     */
    public static void Mtc_CliNetworkChanged(int net) {
        if (CloudLink.sState != CloudLink.STATE_LOGINED) return;
        if (net == -2 && !CloudLink.sReconnecting) {
            CloudLink.sReconnecting = true;
            CloudLink.deliver("MtcCliReconnectingNotification", 0, "{}", null);
        } else if (net != -2 && CloudLink.sReconnecting) {
            CloudLink.sReconnecting = false;
            CloudLink.deliver("MtcCliReconnectOkNotification", 0, "{}", null);
        }
    }

    /** The loopback link needs no re-registration. */
    public static void Mtc_CliRefresh() {
    }

    /** No power management on the stand-in. */
    public static void Mtc_CliWakeup(boolean foreground) {
    }

    /** Push templates are kept with the profile; the stand-in cloud has no push service. */
    public static void Mtc_CliSetPushParm(String json) {
        CloudLink.put("cli", "PushParm", json);
    }
}
