// Stand-in for the cloud SDK's MtcGroup: groups on the cloud server (members, name, nicknames),
// and the user's list of groups, both with update times for incremental refresh.
package com.cyvabex.cloud.lemon;

import org.json.JSONException;

public class MtcGroup {

    /** relations: [{UserUid, RelationType (257 owner, 259 member), DisplayName, Tag}] */
    public static int Mtc_GroupCreate(int cookie, int type, String name, String props, String relations) {
        try {
            return CloudLink.request("MtcGroupCreate", cookie, CloudLink.json("type", type, "name", name,
                    "props", CloudLink.parse(props), "relations", CloudLink.parse(relations)));
        } catch (JSONException e) {
            return MtcConstants.ZFAILED;
        }
    }

    public static int Mtc_GroupGetProperties(int cookie, String groupId) {
        return CloudLink.request("MtcGroupGetProperties", cookie, CloudLink.json("gid", groupId));
    }

    public static int Mtc_GroupSetProperties(int cookie, String groupId, String props) {
        try {
            return CloudLink.request("MtcGroupSetProperties", cookie, CloudLink.json("gid", groupId,
                    "props", CloudLink.parse(props)));
        } catch (JSONException e) {
            return MtcConstants.ZFAILED;
        }
    }

    public static int Mtc_GroupRemove(int cookie, String groupId) {
        return CloudLink.request("MtcGroupRemove", cookie, CloudLink.json("gid", groupId));
    }

    /** groupId null: the user's group list; otherwise that group's members. */
    public static int Mtc_GroupRefresh(int cookie, String groupId, long updateTime) {
        return CloudLink.request("MtcGroupRefresh", cookie, CloudLink.json("gid", groupId, "time", updateTime));
    }

    /** Members to add, update and remove (uids); with groupId null, groups of the user's list. */
    public static int Mtc_GroupSetRelations(int cookie, String groupId, String add, String update, String remove) {
        try {
            return CloudLink.request("MtcGroupSetRelations", cookie, CloudLink.json("gid", groupId,
                    "add", CloudLink.parse(add), "update", CloudLink.parse(update), "remove", CloudLink.parse(remove)));
        } catch (JSONException e) {
            return MtcConstants.ZFAILED;
        }
    }

    public static int Mtc_GroupUpdateRelation(int cookie, String groupId, int type, String uid, String displayName, String tag) {
        return CloudLink.request("MtcGroupUpdateRelation", cookie, CloudLink.json("gid", groupId, "type", type,
                "uid", uid, "name", displayName, "tag", tag));
    }

    /** The id of the user's group list: the user's uid ("" before the first login). */
    public static String Mtc_GroupGetUid() {
        String uid = MtcUe.Mtc_UeGetUid();
        return uid != null ? uid : "";
    }
}
