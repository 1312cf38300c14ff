/*
 * Builds localized one-line descriptions of group membership and meeting events from JSON update
 * records carried in contact logs or passed in directly. Each public entry point parses the JSON
 * through GroupIm.Info and hands the group id, the uid of whoever made the update, the update type
 * and the member uids to formMemo. formMemo picks a string resource by update type and fills it
 * with display names looked up in the group's stored member list. The name helpers fall back to
 * empty strings or raw uids when the group or a member cannot be found.
 */
package com.zenrimex.cyvabex.group;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zenrimex.cyvabex.JApplication;
import com.zenrimex.model.ContactLog;
import com.zenrimex.model.GroupMember;
import com.zenrimex.model.ServerGroup;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcUe;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupMemoHelper {

    public static String getLastMemo(ServerGroup group) {
        // A group with no last log yields an empty memo instead of a parse of missing content.
        ContactLog contactLog = group.getLastLog();
        String memo;
        if (contactLog == null) {
            memo = "";
        } else {
            GroupIm.Info info = GroupIm.Info.parseJSONString(contactLog.getContent());
            // The name lookup here uses the log's own uid as the group id, not the group id inside
            // the JSON.
            memo = formMemo(contactLog.getUid(), contactLog.getSenderUid(), info.getUpdateType(), info.getMemberUids());
        }
        return memo;
    }

    public static String parseMemoFromContactLog(ContactLog log) {
        String memo;
        try {
            // throws if the content is not JSON, in which case it is shown as is
            new JSONObject(log.getContent());
            GroupIm.Info info = GroupIm.Info.parseJSONString(log.getContent());
            // The sender of the log is treated as the person who made the update, so that person
            // is left out of the listed member names.
            memo = formMemo(info.getGroupId(), log.getSenderUid(), info.getUpdateType(), info.getMemberUids());
        } catch (JSONException e) {
            memo = log.getContent();
        }
        return memo;
    }

    public static String getMemo(String json, String invokerUid) {
        String memo;
        // Null or empty JSON gives an empty memo without any parsing.
        if (TextUtils.isEmpty(json)) {
            memo = "";
        } else {
            GroupIm.Info info = GroupIm.Info.parseJSONString(json);
            memo = formMemo(info.getGroupId(), invokerUid, info.getUpdateType(), info.getMemberUids());
        }
        return memo;
    }

    private static String formMemo(String groupId, String invokerUid, int updateType, @NonNull List<String> uids) {
        // Member names are computed before the switch, even for type 8, which does not use them.
        String memberNames = getMemberNamesExcludeSender(groupId, uids, invokerUid);
        String text = "";
        String invokerName = getInvokerName(groupId, invokerUid);
        Context context = JApplication.sContext;
        // Only types 1, 4, 5, 7 and 8 produce text, and any other type returns an empty string.
        // Types 1, 4, 5 and 7 also return empty when no member names remain once the invoker is
        // removed. For example, when the only listed uid is the invoker's, type 4 returns "".
        switch (updateType) {
            case 5:
                if (!TextUtils.isEmpty(memberNames)) {
                    text = context.getString(R.string.Group_info_somebody_left_group_format, memberNames);
                }
                break;
            case 1:
            case 4:
                if (!TextUtils.isEmpty(memberNames)) {
                    text = context.getString(R.string.Group_info_somebody_invited_to_group_format, invokerName, memberNames);
                }
                break;
            case 7:
                if (!TextUtils.isEmpty(memberNames)) {
                    text = context.getString(R.string.Group_info_somebody_invited_to_meeting_format, invokerName, memberNames);
                }
                break;
            case 8:
                text = context.getString(R.string.Group_info_somebody_ended_meeting, invokerName);
                break;
            default:
                break;
        }
        return text;
    }

    /**
     * display_name
     *
     * @param groupId    groupId
     * @param invokerUid update发起者的uid
     * @return name
     */
    private static String getInvokerName(String groupId, String invokerUid) {
        String invokerName;
        // A null invoker gives an empty name, which the format strings then receive as is.
        if (invokerUid == null) {
            invokerName = "";
        } else {
            ServerGroup group = ServerGroupManager.getGroupByUid(groupId);
            if (group == null) {
                invokerName = "";
            } else {
                StringBuilder builder = new StringBuilder();
                // A uid that is not in the member list leaves the builder empty, so the name comes
                // out as "".
                GroupMember member = group.getGroupMembers().where().equalTo("uid", invokerUid).findFirst();
                if (member != null) {
                    if (TextUtils.equals(MtcUe.Mtc_UeGetUid(), member.getUid())) {
                        // This uses the capitalized R.string.You resource, while getMemberNames
                        // uses R.string.you for the same uid match.
                        builder.append(JApplication.sContext.getString(R.string.You));
                    } else {
                        builder.append(member.getDisplayName());
                    }
                }
                invokerName = builder.toString();
            }
        }
        return invokerName;
    }

    /**
     * display_name
     *
     * @param groupId    groupID
     * @param uids       标签的成员的uid列表
     * @param invokerUid update发起者的id，需要排除在计算names之外
     * @return name1，name2，name3
     */
    private static String getMemberNamesExcludeSender(String groupId, @NonNull List<String> uids, String invokerUid) {
        // Removal works on a copy, so the caller's list is never changed. List.remove drops only
        // the first match, and a null invokerUid removes the first null entry if there is one. For
        // example, uids [a, b, c] with invoker b leave [a, c].
        List<String> uidsFinal = new ArrayList<>(uids);
        uidsFinal.remove(invokerUid);
        return getMemberNames(groupId, uidsFinal);
    }

    /**
     * display_name
     *
     * @param groupId groupId
     * @param uids    成员的uid列表
     * @return name1，name2，name3
     */
    private static String getMemberNames(String groupId, @NonNull List<String> uids) {
        String memberNames;
        ServerGroup group = ServerGroupManager.getGroupByUid(groupId);
        // An unknown group gives an empty string even when uids were passed in, which makes
        // formMemo skip most update types.
        if (group == null) {
            memberNames = "";
        } else {
            StringBuilder builder = new StringBuilder();
            boolean first = true;
            for (String uid : uids) {
                GroupMember member = group.getGroupMembers().where().equalTo("uid", uid).findFirst();
                if (member != null) {
                    // The first flag puts ", " between entries only, so a single name has no
                    // leading separator.
                    if (!first) {
                        builder.append(", ");
                    } else {
                        first = false;
                    }
                    if (TextUtils.equals(MtcUe.Mtc_UeGetUid(), member.getUid())) {
                        builder.append(JApplication.sContext.getString(R.string.you));
                    } else {
                        builder.append(member.getDisplayName());
                    }
                } else {
                    if (!first) {
                        builder.append(", ");
                    } else {
                        first = false;
                    }
                    // A uid with no matching member is shown raw, so for [u1, u2] where only u1 is
                    // stored as "Ann" the result is "Ann, u2".
                    builder.append(uid);
                }
            }
            memberNames = builder.toString();
        }
        return memberNames;
    }
}
