// Stand-in for the cloud SDK's MtcBuddy: the user's buddy relations on the cloud server (with
// update times for incremental refresh), uid look-up by URI, other users' status and properties.
package com.cyvabex.cloud.lemon;

import org.json.JSONException;

public class MtcBuddy {

    /** updateTime 0: the whole list; otherwise the changes since then (7003: refresh fully). */
    public static int Mtc_BuddyRefresh(int cookie, long updateTime) {
        return CloudLink.request("MtcBuddyRefresh", cookie, CloudLink.json("time", updateTime));
    }

    public static int Mtc_BuddyAddRelation(int cookie, int type, String uid, String displayName, String tag) {
        return CloudLink.request("MtcBuddyAddRelation", cookie, CloudLink.json("type", type, "uid", uid,
                "name", displayName, "tag", tag));
    }

    /** type 1 updates, 4 removes. */
    public static int Mtc_BuddyUpdateRelation(int cookie, int type, String uid, String displayName, String tag) {
        return CloudLink.request("MtcBuddyUpdateRelation", cookie, CloudLink.json("type", type, "uid", uid,
                "name", displayName, "tag", tag));
    }

    /** json: [{MtcBuddyUidKey, RelationType, DisplayName, Tag}] */
    public static int Mtc_BuddyAddBatchRelations(int cookie, String json) {
        return send("MtcBuddyAddBatchRelations", cookie, "add", json);
    }

    /** add and update as for AddBatchRelations, remove a JSON array of uids; null when empty. */
    public static int Mtc_BuddySetRelations(int cookie, String add, String update, String remove) {
        return send("MtcBuddySetRelations", cookie, "add", add, "update", update, "remove", remove);
    }

    /** json: [uris]; the result is an array [[uri, uid]], on DidFail holding the uris found. */
    public static int Mtc_BuddyQueryUserId(int cookie, String json) {
        return send("MtcBuddyQueryUserId", cookie, "uris", json);
    }

    /** json: [uris]; the result is an array [{MtcBuddyUriKey, DriveStatus, Status, T/LastOnline}]. */
    public static int Mtc_BuddyQueryUsersStatus(int cookie, String json) {
        return send("MtcBuddyQueryUsersStatus", cookie, "uris", json);
    }

    public static int Mtc_BuddyQueryLoginProperties(int cookie, String uri) {
        return CloudLink.request("MtcBuddyQueryLoginProperties", cookie, CloudLink.json("uri", uri));
    }

    public static int Mtc_BuddyQueryProperty(int cookie, String uri, String name) {
        return CloudLink.request("MtcBuddyQueryProperty", cookie, CloudLink.json("uri", uri, "name", name));
    }

    /** Sends the JSON texts given as key, value pairs as parsed JSON. */
    private static int send(String op, int cookie, String... kv) {
        try {
            Object[] parsed = new Object[kv.length];
            for (int i = 0; i < kv.length; i += 2) {
                parsed[i] = kv[i];
                parsed[i + 1] = CloudLink.parse(kv[i + 1]);
            }
            return CloudLink.request(op, cookie, CloudLink.json(parsed));
        } catch (JSONException e) {
            return MtcConstants.ZFAILED;
        }
    }
}
