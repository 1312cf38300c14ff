/*
 * Supplies the multi-call component with display names for participants, looked up among the
 * members of one group. The first request for a user id returns an entry with an empty name and
 * starts an asynchronous uid lookup. When that lookup succeeds, the cached entry is renamed in
 * place, and later requests return it straight from the map.
 */
package com.zenrimex.cyvabex.group.meeting;

import com.zenrimex.jccomponent.multicall.JCMultiCallManager;
import com.zenrimex.jccomponent.multicall.model.JCParticipantExtraInfo;
import com.zenrimex.cyvabex.friend.UidManager;
import com.zenrimex.cyvabex.group.ServerGroupManager;
import com.zenrimex.model.GroupMember;
import com.zenrimex.model.ServerGroup;
import com.cyvabex.view.AvatarHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class MeetingEventHandler implements JCMultiCallManager.JCMultiCallEventHandler {

    /**
     * Entries keyed by user id; the lookup callback renames whichever entry is mapped for the id
     * when it fires.
     */
    private final HashMap<String, JCParticipantExtraInfo> map = new HashMap<>();
    /**
     * Ids whose uid lookup succeeded. A failed lookup leaves the id out, so the next request
     * starts another lookup and maps a new empty-named entry.
     */
    private final HashSet<String> queried = new HashSet<>();
    private final String groupId;

    public MeetingEventHandler(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public void onRequestAddParticipant() {

    }

    @Override
    public JCParticipantExtraInfo onRequestParticipantInfo(String userId) {
        JCParticipantExtraInfo partpInfo;
        if (queried.contains(userId)) {
            partpInfo = map.get(userId);
        } else {
            queryUidToFindName(userId);
            partpInfo = new JCParticipantExtraInfo();
            setPartpName(partpInfo, "");
            map.put(userId, partpInfo);
        }
        return partpInfo;
    }

    private void setPartpName(JCParticipantExtraInfo partpInfo, String displayName) {
        AvatarHelper.setName(partpInfo, displayName);
    }

    private void queryUidToFindName(final String userId) {
        UidManager.findUid(userId, new UidManager.UidFindListener() {
            @Override
            public void onFindUidSucceeded(Map<String, String> uriUidMap) {
                String uid = uriUidMap.get(userId);
                setPartpName(map.get(userId), findNameFromGroup(uid));
                queried.add(userId);
            }

            @Override
            public void onFindUidFailed(int reason, Map<String, String> uriUidMap) {

            }
        });
    }

    /**
     * Returns an empty name when the group is not cached or has no member with this uid.
     */
    private String findNameFromGroup(String uid) {
        ServerGroup group = ServerGroupManager.getGroupByUid(groupId);
        if (group == null) {
            return "";
        }
        GroupMember groupMember = group.realmGet$groupMembers().where().equalTo("uid", uid).findFirst();
        return groupMember == null ? "" : groupMember.getDisplayName();
    }
}
