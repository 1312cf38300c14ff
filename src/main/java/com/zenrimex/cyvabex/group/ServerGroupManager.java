/*
 * Keeps the user's server-side groups and their members in step between the MTC group service and
 * a local Realm store, with ServerGroupStorage doing the database work and GroupIm carrying change
 * notices to other members. Every method shares the static Realm that init opens, so init must run
 * before any other call. On login, locally failed uploads are pushed in one batch; if there are
 * none, the group list is refreshed and then each group is refreshed. Edits update the local
 * record first, then call the server, and the asynchronous callback records the upload result and
 * sends an IM notice. Incoming notices come back through onReceiveGroupIm, which picks between a
 * full list refresh and a refresh of a single group.
 */
package com.zenrimex.cyvabex.group;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.zenrimex.cyvabex.calllog.ContactLogManager;
import com.zenrimex.cyvabex.profile.NameManager;
import com.zenrimex.model.ContactLog;
import com.zenrimex.model.GroupMember;
import com.zenrimex.model.ServerGroup;
import com.zenrimex.mtc.MtcLog;
import com.zenrimex.mtc.MtcNotify;
import com.zenrimex.realm.RealmHelper;
import com.cyvabex.cloud.lemon.Mtc;
import com.cyvabex.cloud.lemon.MtcConstants;
import com.cyvabex.cloud.lemon.MtcGroup;
import com.cyvabex.cloud.lemon.MtcUe;
import com.cyvabex.ui.MtcDelegate;
import com.cyvabex.ui.MtcDiag;
import com.cyvabex.ui.MtcImResult;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A layer to manage server groups. It helps to call MTC API to upload data and manage local database.
 */
public class ServerGroupManager {

    /**
     * Key of the only field in the member Tag JSON that createMemberTag writes;
     * jsonToServerGroupMember reads the same "Uri" key back when parsing members.
     */
    private static final String KEY_URI = "Uri";
    /**
     * Failure detail from a remove request that removeGroupFromServer treats as success: the local
     * record is deleted and the listener gets onRemoveGroupOk.
     */
    private static final String GROUP_REASON_SERVER_REMOVE_NOT_EXISTS = "params-error:remove_not_exist";
    /**
     * Failure detail from setGroupMembers on which the group is deleted locally and the listener
     * is told the update succeeded, not that it failed.
     */
    private static final String GROUP_REASON_INVOKER_NOT_BELONG_TO_ORG = "permission-denied:invoker_not_belong_to_org";
    /**
     * Realm shared by every method in the class and opened only by init. getGroupCount is the only
     * method that checks it for null or closed; hasGroups and the queries in onLoginOk dereference
     * it directly.
     */
    private static Realm sRealm;
    /**
     * One listener instance is kept so that onLogoutOk can remove exactly the object that
     * onLoginOk added.
     */
    private static GroupIm.ReceiveListener sReceiveListener = result -> onReceiveGroupIm(result);

    /**
     * Closes any Realm from an earlier init before taking a new instance, so calling init twice
     * does not leave the old one open.
     */
    public static void init() {
        log("ServerGroupManager.init");
        if (sRealm != null) sRealm.close();
        sRealm = RealmHelper.getInstance();
    }

    public static void onLoginOk() {
        log("ServerGroupManager.onLoginOk");
        // A network value of -2 is the same case that the upload paths report as
        // FAIL_REASON_NETWORK_UNAVAILABLE. Here it skips both listener registration and syncing.
        if (MtcDelegate.getNet() == -2) return;
        // The listener is registered before any sync starts, so group IMs that arrive during the
        // refresh are still handled.
        GroupIm.addReceiveListener(sReceiveListener);
        // A null map leads to the full refresh path. Any other map sends its failed adds, updates
        // and removals in one batch, and the batch's success callback then runs refreshAll.
        Map<String, List<ServerGroup>> pendingMap = ServerGroupStorage.getPendingData(sRealm);
        if (pendingMap == null) {
            refreshAll(new RefreshListener() {

                @Override
                public void onRefreshOk() {
                    // The list refresh has finished at this point, so every stored group gets its
                    // own member and name refresh; each call is a separate asynchronous server
                    // request.
                    RealmResults<ServerGroup> groups = sRealm.where(ServerGroup.class).findAll();
                    for(int i = 0; i <  groups.size(); i++){
                        ServerGroup serverGroup = groups.get(i);
                        refreshGroup(serverGroup.getGroupId());
                    }
                }

                @Override
                public void onRefreshFailed() {
                    //Ignore.
                }
            });
        } else {
            // A key missing from the map gives a null list, which listToJson and listToRemoveJson
            // turn into a null string for that part of the batch.
            List<ServerGroup> toAddList = pendingMap.get("add_failed");
            List<ServerGroup> toUpdateList = pendingMap.get("update_failed");
            List<ServerGroup> toRemoveList = pendingMap.get("remove_failed");
            uploadBatchGroups(toAddList, toUpdateList, toRemoveList);
        }
    }

    public static void onLogoutOk() {
        log("ServerGroupManager.onLogoutOk");
        GroupIm.removeReceiveListener(sReceiveListener);
    }

    /**
     * Throws if init has not run, because sRealm is used without a null check.
     */
    public static boolean hasGroups() {
        return sRealm.where(ServerGroup.class).findFirst() != null;
    }

    /**
     * Returns 0 rather than failing when init has not run or the Realm has been closed.
     */
    public static int getGroupCount() {
        if (sRealm == null || sRealm.isClosed()) {
            return 0;
        } else {
            return (int) sRealm.where(ServerGroup.class).count();
        }
    }

    public static ServerGroup getGroupByUid(String groupUid) {
        return ServerGroupStorage.getGroupByUid(sRealm, groupUid);
    }


    /**
     * Refresh a single group.
     */
    public static void refreshGroup(@NonNull String groupId) {
        // Uses the group's stored update time so that the server can answer with only what changed
        // since then.
        refreshGroup(groupId, ServerGroupStorage.getUpdateTime(sRealm, groupId), null);
    }

    public static void refreshGroup(@NonNull String groupId, RefreshListener refreshListener) {
        refreshGroup(groupId, ServerGroupStorage.getUpdateTime(sRealm, groupId), refreshListener);
    }

    /**
     * Starts a separate asynchronous property fetch for the name, then asks the server for members
     * changed since updateTime. The reply is either a full member list or added, changed and
     * removed deltas.
     */
    public static void refreshGroup(@NonNull String groupId, long updateTime, RefreshListener refreshListener) {
        Preconditions.checkNotNull(groupId);
        Preconditions.checkNotNull(updateTime);
        log("refreshGroup groupId:" + groupId + " updateTime:" + updateTime);
        refreshGroupName(groupId);
        GroupContract.GroupRefreshListener refreshListenerMTC = new GroupContract.GroupRefreshListener() {
            @Override
            public void onRefreshOk(long serverUpdateTime, String ridType, String rid,
                                    JSONArray relationArray, JSONArray addedRelationArray,
                                    JSONArray changedRelationArray, JSONArray removedRelationArray) {
                try {
                    // An empty or absent full list means the server sent deltas. For example, two
                    // added entries and one removed uid give toAddMembers of size 2 and
                    // toRemoveMemberUids of size 1, and both are applied together.
                    if (relationArray == null || relationArray.length() <= 0) {
                        ArrayList<GroupMember> toAddMembers = new ArrayList<>();
                        if (addedRelationArray != null && addedRelationArray.length() > 0) {
                            for (int i = 0; i < addedRelationArray.length(); i++) {
                                JSONObject jsonObject = addedRelationArray.getJSONObject(i);
                                GroupMember groupMember = jsonToServerGroupMember(jsonObject);
                                toAddMembers.add(groupMember);
                            }
                        }
                        ArrayList<GroupMember> toUpdateMembers = new ArrayList<>();
                        if (changedRelationArray != null && changedRelationArray.length() > 0) {
                            for (int i = 0; i < changedRelationArray.length(); i++) {
                                JSONObject jsonObject = changedRelationArray.getJSONObject(i);
                                GroupMember groupMember = jsonToServerGroupMember(jsonObject);
                                toUpdateMembers.add(groupMember);
                            }
                        }
                        ArrayList<String> toRemoveMemberUids = new ArrayList<>();
                        if (removedRelationArray != null && removedRelationArray.length() > 0) {
                            for (int i = 0; i < removedRelationArray.length(); i++) {
                                // Removed entries are plain uid strings, not objects, so they are
                                // read with getString.
                                String uid = removedRelationArray.getString(i);
                                toRemoveMemberUids.add(uid);
                            }
                        }
                        // The server's update time is stored together with the deltas, so the next
                        // refreshGroup(groupId) call requests only later changes.
                        ServerGroupStorage.save(sRealm, rid, serverUpdateTime, toAddMembers, toUpdateMembers, toRemoveMemberUids);
                        if (refreshListener != null) refreshListener.onRefreshOk();
                    } else {
                        // A non-empty full list replaces all stored members of the group through
                        // clearAndSave.
                        ArrayList<GroupMember> allMembers = new ArrayList<>();
                        for (int i = 0; i < relationArray.length(); i++) {
                            JSONObject jsonObject = relationArray.getJSONObject(i);
                            GroupMember groupMember = jsonToServerGroupMember(jsonObject);
                            allMembers.add(groupMember);
                        }
                        ServerGroupStorage.clearAndSave(sRealm, rid, serverUpdateTime, allMembers);
                        if (refreshListener != null) refreshListener.onRefreshOk();
                    }
                } catch (JSONException e) {
                    if (refreshListener != null) refreshListener.onRefreshFailed();
                }
            }

            @Override
            public void onRefreshFailed(int ridType, String rid, int reasonCode, String reasonDetail) {
                if (refreshListener != null) refreshListener.onRefreshFailed();
            }
        };
        MtcGroup.Mtc_GroupRefresh(refreshListenerMTC.newCallback(), groupId, updateTime);
    }

    /**
     * Refresh all groups.
     */
    public static void refreshAll() {
        // Uses the update time of the whole list, which is kept apart from the per-group times
        // that refreshGroup reads.
        refreshAll(ServerGroupStorage.getUpdateTime(sRealm), null);
    }

    public static void refreshAll(RefreshListener refreshListener) {
        refreshAll(ServerGroupStorage.getUpdateTime(sRealm), refreshListener);
    }

    /**
     * Uses a raw MtcNotify cookie instead of a contract listener. The callback handles the first
     * notification delivered for its cookie, whatever its name, and then unregisters itself.
     */
    public static void refreshAll(long updateTime, RefreshListener refreshListener) {
        log("ServerGroupManager.refreshAll: updateTime=" + updateTime);
        int cookie = MtcNotify.addCallback(new MtcNotify.Callback() {
            @Override
            public void mtcNotified(String name, int cookie, String info) {
                log("ServerGroupManager.Mtc_GroupRefresh.mtcNotified: " + name);
                if ("MtcGroupRefreshOkNotification".equals(name)) {
                    try {
                        JSONObject jsonObject = new JSONObject(info);
                        // optLong returns 0 when UpdateTime is missing, and that 0 is then stored
                        // as the list's update time.
                        long serverUpdateTime = jsonObject.optLong("UpdateTime");
                        JSONArray allArray = jsonObject.optJSONArray("RelationList");
                        // Uses the same full-versus-delta rule as refreshGroup, but the entries
                        // here are groups rather than members.
                        if (allArray == null || allArray.length() <= 0) {
                            JSONArray addedArray = jsonObject.optJSONArray("AddedRelationList");
                            ArrayList<ServerGroup> toAddList = new ArrayList<>();
                            if (addedArray != null && addedArray.length() > 0) {
                                for (int i = 0; i < addedArray.length(); i++) {
                                    // jsonToServerGroup copies the members of any stored group
                                    // with the same id, so a list refresh does not wipe member
                                    // data.
                                    toAddList.add(jsonToServerGroup(addedArray.getJSONObject(i)));
                                }
                            }
                            JSONArray changedArray = jsonObject.optJSONArray("ChangedRelationList");
                            ArrayList<ServerGroup> toUpdateList = new ArrayList<>();
                            if (changedArray != null && changedArray.length() > 0) {
                                for (int i = 0; i < changedArray.length(); i++) {
                                    toUpdateList.add(jsonToServerGroup(changedArray.getJSONObject(i)));
                                }
                            }
                            JSONArray removedArray = jsonObject.optJSONArray("RemovedRelationList");
                            // Removed entries are group id strings.
                            ArrayList<String> removedFriends = new ArrayList<>();
                            if (removedArray != null && removedArray.length() > 0) {
                                for (int i = 0; i < removedArray.length(); i++) {
                                    removedFriends.add(removedArray.getString(i));
                                }
                            }
                            ServerGroupStorage.save(sRealm, serverUpdateTime, toAddList, toUpdateList, removedFriends);
                            if (refreshListener != null) refreshListener.onRefreshOk();
                        } else {
                            ArrayList<ServerGroup> allList = new ArrayList<>();
                            for (int i = 0; i < allArray.length(); i++) {
                                ServerGroup group = jsonToServerGroup(allArray.getJSONObject(i));
                                allList.add(group);
                            }
                            ServerGroupStorage.clearAndSave(sRealm, serverUpdateTime, allList);
                            if (refreshListener != null) refreshListener.onRefreshOk();
                        }
                    } catch (JSONException e) {
                        if (refreshListener != null) refreshListener.onRefreshFailed();
                    }
                } else if ("MtcGroupRefreshDidFailNotification".equals(name)) {
                    try {
                        JSONObject jsonObject = new JSONObject(info);
                        int reasonCode = jsonObject.optInt("ReasonCode");
                        // Reason code 2003 starts a new refresh with update time 0 and passes on
                        // the same listener, so the caller's listener is answered by that retry.
                        if (reasonCode == 2003) {
                            refreshAll(0, refreshListener);
                        }
                    } catch (JSONException e) {
                        if (refreshListener != null) refreshListener.onRefreshFailed();
                    }
                }
                // The retry registers its own cookie, so removing this callback here does not
                // affect the retry's callback.
                MtcNotify.removeCallback(cookie, this);
            }
        });
        // A null group id asks for the whole group list rather than one group's members.
        int r = MtcGroup.Mtc_GroupRefresh(cookie, null, updateTime);
        log("ServerGroupManager.refreshAll: done, r=" + r);
    }

    /**
     * Add a new group.
     */
    public static void createGroup(@NonNull String groupName,
                                   @NonNull List<GroupMember> groupMembers,
                                   @Nullable GroupListener listener) {
        // Invalid names are not all rejected: an invalid name longer than 64 characters is cut to
        // its first 64, for example 70 characters become 64, and an invalid name of 1 to 64
        // characters is sent unchanged. Only a null or empty name fails, with
        // FAIL_REASON_DATA_INVALID.
        Preconditions.checkNotNull(groupName);
        log("CreateGroup groupName:" + groupName);
        if (!ServerGroup.isNameValid(groupName)) {
            if (groupName != null && groupName.length() > 0) {
                if (groupName.length() > 64) {
                    // Cut down group name, do not reject add for too long group name
                    groupName = groupName.substring(0, 64);
                }
            } else {
                notifyAddGroupFailed(listener, ServerGroupManager.GroupListener.FAIL_REASON_DATA_INVALID);
                return;
            }
        }
        // Effectively final copy of the possibly shortened name, so the callback can capture it.
        String finalGroupName = groupName;
        GroupContract.GroupCreateListener createListener = new GroupContract.GroupCreateListener() {
            @Override
            public void onCreateOk(String ridType, String rid, String infoContent) {
                ServerGroup savedGroup = null;
                // The local group is built only after the server reports success, using the
                // server-assigned rid as its id.
                ServerGroup newGroup = new ServerGroup();
                newGroup.setGroupId(rid);
                newGroup.setName(finalGroupName);
                // The realm member list gets the same GroupMember objects the caller passed in.
                newGroup.realmGet$groupMembers().addAll(groupMembers);
                savedGroup = ServerGroupStorage.addGroup(sRealm, newGroup);
                // addGroup returns null when the write fails; that is reported as
                // FAIL_REASON_SAVE_FAILED.
                if (savedGroup != null) {
                    if (listener != null) listener.onCreateGroupOk(savedGroup);
                    // Update type 1 makes receivers run a full refreshAll, then refresh this group
                    // and post a notification for the IM.
                    GroupIm.sendInfo(rid, 1, newGroup.realmGet$groupMembers());
                } else {
                    notifyAddGroupFailed(listener, GroupListener.FAIL_REASON_SAVE_FAILED);
                }
            }

            @Override
            public void onCreateFailed(int ridType, String rid, int reasonCode, String reasonDetail) {
                notifyAddGroupFailed(listener, GroupListener.FAIL_REASON_SERVER);
            }
        };
        // Each member is sent with UserUid, RelationType, DisplayName and a Tag JSON that holds
        // its Uri. A failure while building the array ends the call before any server request.
        JSONArray remotePropObject = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            for (GroupMember groupMember : groupMembers) {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("UserUid", groupMember.getUid());
                jsonObject1.put("RelationType", groupMember.getRelationType());
                jsonObject1.put("DisplayName", groupMember.getDisplayName());
                jsonObject1.put("Tag", createMemberTag(groupMember));
                remotePropObject.put(jsonObject1);
            }
        } catch (JSONException e) {
            notifyAddGroupFailed(listener, GroupListener.FAIL_REASON_JSON);
            return;
        }
        // A non-ZOK return is reported as FAIL_REASON_INTERNAL; the name sent is the possibly
        // shortened one.
        int r = MtcGroup.Mtc_GroupCreate(createListener.newCallback(), 0, groupName, jsonObject.toString(), remotePropObject.toString());
        if (r != MtcConstants.ZOK) {
            notifyAddGroupFailed(listener, GroupListener.FAIL_REASON_INTERNAL);
        }
    }

    /**
     * Fetches the group's properties and hands the raw infoContent string to storage. A failed
     * fetch leaves the stored name as it is.
     */
    static void refreshGroupName(@NonNull String groupId) {
        Preconditions.checkNotNull(groupId);
        log("setGroupName groupId:" + groupId);
        GroupContract.GroupGetPropertiesListener getPropertiesListener = new GroupContract.GroupGetPropertiesListener() {
            @Override
            public void onGetPropertiesOk(String ridType, String rid, String infoContent) {
                // The group is looked up when the callback runs, not when the request is made, so
                // storage gets the current record.
                ServerGroup serverGroup = ServerGroupStorage.getGroupByUid(sRealm, groupId);
                ServerGroupStorage.updateGroup(sRealm, serverGroup, infoContent);
            }

            @Override
            public void onGetPropertiesFailed(int ridType, String rid, int reasonCode, String reasonDetail) {

            }
        };
        MtcGroup.Mtc_GroupGetProperties(getPropertiesListener.newCallback(), groupId);
    }
    /**
     * Set group name.
     */
    public static void setGroupName(@NonNull String groupId, @NonNull String groupName, @Nullable GroupListener listener) {
        // The local record is renamed first; updateGroup returns the group to upload, or null when
        // no group has this id, and that null ends the call with FAIL_REASON_NO_GROUP.
        Preconditions.checkNotNull(groupId);
        Preconditions.checkNotNull(groupName);
        log("setGroupName groupId:" + groupId + " groupName:" + groupName);
        if (!ServerGroup.isNameValid(groupName)) {
            notifyUpdateGroupFailed(listener, GroupListener.FAIL_REASON_DATA_INVALID);
            return;
        }
        ServerGroup oldGroup = ServerGroupStorage.getGroupByUid(sRealm, groupId);
        ServerGroup backupGroup = ServerGroupStorage.updateGroup(sRealm, oldGroup, groupName);
        if (backupGroup == null) {
            notifyUpdateGroupFailed(listener, GroupListener.FAIL_REASON_NO_GROUP);
            return;
        }
        updateGroupNameToServer(backupGroup, groupName, listener);
    }

    public static String getGroupName(@NonNull String groupId) {
        // Returns "" rather than null when the group is not stored.
        String name = "";
        ServerGroup group = ServerGroupStorage.getGroupByUid(sRealm, groupId);
        if (group != null) {
            name = group.getName();
        }
        return name;
    }

    public static String getMemberName(String groupId, String memberId) {
        String name = "";
        ServerGroup group = ServerGroupStorage.getGroupByUid(sRealm, groupId);
        if (group != null) {
            // Matches the member on the "uid" field; returns "" when either the group or the
            // member is missing.
            GroupMember groupMember = group.realmGet$groupMembers().where().equalTo("uid", memberId).findFirst();
            if (groupMember != null) {
                name = groupMember.getDisplayName();
            }
        }
        return name;
    }

    public static void updateLastLog(String groupId, ContactLog contactLog) {
        ServerGroup serverGroup = ServerGroupManager.getGroupByUid(groupId);
        if (serverGroup != null) {
            // Skips silently when the group is not stored locally.
            ServerGroupStorage.updateLastLog(sRealm, serverGroup, contactLog);
        }
    }

    /**
     * Builds an unmanaged member for the current user with relation type 257, the same value
     * leaveGroup gives to the member who takes over.
     */
    public static GroupMember getSelfAsOwner() {
        GroupMember groupMember = new GroupMember();
        groupMember.setUid(MtcUe.Mtc_UeGetUid());
        groupMember.setUri(MtcUe.Mtc_UeGetUri());
        groupMember.setRelationType(257);
        groupMember.setDisplayName(NameManager.getUserNickname());
        return groupMember;
    }

    public static String getLastMemo(ServerGroup serverGroup) {
        return GroupMemoHelper.getLastMemo(serverGroup);
    }


    /**
     * Pushes a name the local store already holds. Each failure path marks the group's upload as
     * update-failed, so the local change is recorded as not uploaded.
     */
    private static void updateGroupNameToServer(ServerGroup group, String groupName,
                                                @Nullable GroupListener listener) {
        if (MtcDelegate.getNet() == -2) {
            ServerGroupStorage.setGroupUploadUpdateFailed(sRealm, group);
            notifyUpdateGroupFailed(listener, GroupListener.FAIL_REASON_NETWORK_UNAVAILABLE);
            return;
        }
        JSONObject commonPropObject = new JSONObject();
        try {
            // Only the Name property is sent, so other server properties are not part of this
            // update.
            commonPropObject.put("Name", groupName);
        } catch (JSONException e) {
            notifyUpdateGroupFailed(listener, GroupListener.FAIL_REASON_JSON);
            return;
        }
        GroupContract.GroupSetPropertiesListener setPropertiesListener = new GroupContract.GroupSetPropertiesListener() {
            @Override
            public void onSetPropertiesOk(String ridType, String rid) {
                ServerGroupStorage.setGroupUploadSucceeded(sRealm, group);
                if (listener != null) listener.onUpdateGroupOk(group);
                // Update type 2 makes every receiver run a full refresh and then refresh this
                // group.
                GroupIm.sendInfo(group.getGroupId(), 2);
            }

            @Override
            public void onSetPropertiesFailed(int ridType, String rid, int reasonCode, String reasonDetail) {
                ServerGroupStorage.setGroupUploadUpdateFailed(sRealm, group);
                // Reason code 2002 also uploads a diagnostic feedback report with the reason
                // detail.
                uploadLogIfServerError(reasonCode, reasonDetail);
                notifyUpdateGroupFailed(listener, GroupListener.FAIL_REASON_SERVER);
            }
        };

        int r = MtcGroup.Mtc_GroupSetProperties(setPropertiesListener.newCallback(), group.getGroupId(), commonPropObject.toString());
        if (r != MtcConstants.ZOK) {
            ServerGroupStorage.setGroupUploadUpdateFailed(sRealm, group);
            notifyUpdateGroupFailed(listener, GroupListener.FAIL_REASON_INTERNAL);
        }
    }

    /**
     * Set group nickname.
     */
    public static void setGroupNickname(@NonNull String groupId, @NonNull String displayName, @Nullable GroupListener listener) {
        Preconditions.checkNotNull(groupId);
        Preconditions.checkNotNull(displayName);
        // The nickname is always set for the current user's own uid, never for another member.
        String uriOrUid = MtcUe.Mtc_UeGetUid();
        log("setGroupNickname groupId:" + groupId + " uriOrUid:" + uriOrUid + " displayName:" + displayName);
        if (!GroupMember.isNameValid(displayName)) {
            notifyUpdateGroupFailed(listener, GroupListener.FAIL_REASON_DATA_INVALID);
            return;
        }
        ServerGroup oldGroup = ServerGroupStorage.getGroupByUid(sRealm, groupId);
        // updateMember changes the stored member's display name first and returns the group to
        // upload, or null when the group is missing.
        ServerGroup backupGroup = ServerGroupStorage.updateMember(sRealm, oldGroup, uriOrUid, displayName);
        if (backupGroup == null) {
            notifyUpdateGroupFailed(listener, GroupListener.FAIL_REASON_NO_GROUP);
            return;
        }
        updateGroupNicknameToServer(backupGroup, displayName, listener);
    }

    private static void updateGroupNicknameToServer(ServerGroup group, String displayName,
                                                    @Nullable GroupListener listener) {
        if (MtcDelegate.getNet() == -2) {
            ServerGroupStorage.setGroupUploadUpdateFailed(sRealm, group);
            notifyUpdateGroupFailed(listener, GroupListener.FAIL_REASON_NETWORK_UNAVAILABLE);
            return;
        }
        GroupContract.GroupUpdateMemberListener updateListener = new GroupContract.GroupUpdateMemberListener() {

            @Override
            public void onUpdateMemberOk(long updateTime) {
                ServerGroupStorage.setGroupUploadSucceeded(sRealm, group);
                if (listener != null) listener.onUpdateGroupOk(group);
                // Update type 6 with the sender's uid: receivers whose own uid is in that list run
                // a full refresh before refreshing the group.
                GroupIm.sendInfo(group.getGroupId(), 6, Collections.singletonList(MtcUe.Mtc_UeGetUid()), null);
            }

            @Override
            public void onUpdateMemberFailed(int reasonCode, String reasonDetail) {
                ServerGroupStorage.setGroupUploadUpdateFailed(sRealm, group);
                uploadLogIfServerError(reasonCode, reasonDetail);
                notifyUpdateGroupFailed(listener, GroupListener.FAIL_REASON_SERVER);
            }
        };

        // Sends the group's existing self relation type, so only the display name changes.
        int r = MtcGroup.Mtc_GroupUpdateRelation(updateListener.newCallback(), group.getGroupId(), group.getSelfRelationType(), MtcUe.Mtc_UeGetUid(), displayName, null);
        if (r != MtcConstants.ZOK) {
            ServerGroupStorage.setGroupUploadUpdateFailed(sRealm, group);
            notifyUpdateGroupFailed(listener, GroupListener.FAIL_REASON_INTERNAL);
        }
    }

    /**
     * Remove a group. It marks the group as removing in database, then removes it on server. Database records will
     * be removed after server has removed the group.
     */
    public static void removeGroup(@NonNull String groupId, @Nullable GroupListener listener) {
        Preconditions.checkNotNull(groupId);
        log("RemoveGroup groupId:" + groupId);
        // The group is marked as removing in storage; the record is deleted only when the server
        // confirms or reports that the group does not exist.
        ServerGroup backupGroup = ServerGroupStorage.setGroupRemoving(sRealm, groupId);
        if (backupGroup == null) {
            notifyRemoveGroupFailed(listener, GroupListener.FAIL_REASON_NO_GROUP);
        } else {
            removeGroupFromServer(backupGroup, listener);
        }
    }

    private static void removeGroupFromServer(ServerGroup group, @Nullable GroupListener listener) {
        log("ServerGroupManager.removeGroupFromServer");
        // Storage calls in this method need a Realm-managed object, so an unmanaged copy is
        // rejected with an exception instead of being passed on.
        if (!group.isManaged()) {
            throw new IllegalArgumentException("should use manged ServerGroup object");
        }
        // With no network the group is marked remove-failed and kept, rather than deleted locally.
        if (MtcDelegate.getNet() == -2) {
            ServerGroupStorage.setGroupRemoveFailed(sRealm, group);
            notifyRemoveGroupFailed(listener, GroupListener.FAIL_REASON_NETWORK_UNAVAILABLE);
            return;
        }
        GroupContract.GroupRemoveListener removeListener = new GroupContract.GroupRemoveListener() {

            @Override
            public void onRemoveOk(String ridType, String rid) {
                ServerGroupStorage.removeGroup(sRealm, group);
                if (listener != null) listener.onRemoveGroupOk();
                // Update type 3 makes receivers run a full list refresh; refreshGroupIfNeed does
                // nothing more for type 3.
                GroupIm.sendInfo(rid, 3);
            }

            @Override
            public void onRemoveFailed(int ridType, String rid, int reasonCode, String reasonDetail) {
                // The server reporting that the group does not exist counts as success, since the
                // end state matches a completed removal.
                if (GROUP_REASON_SERVER_REMOVE_NOT_EXISTS.equals(reasonDetail)) {
                    ServerGroupStorage.removeGroup(sRealm, group);
                    if (listener != null) listener.onRemoveGroupOk();
                } else {
                    ServerGroupStorage.setGroupRemoveFailed(sRealm, group);
                    uploadLogIfServerError(reasonCode, reasonDetail);
                    notifyRemoveGroupFailed(listener, GroupListener.FAIL_REASON_SERVER);
                }
            }
        };
        int r = MtcGroup.Mtc_GroupRemove(removeListener.newCallback(), group.getGroupId());
        // Checks against Mtc.ZOK, where other methods use MtcConstants.ZOK.
        if (r != Mtc.ZOK) {
            ServerGroupStorage.setGroupRemoveFailed(sRealm, group);
            notifyRemoveGroupFailed(listener, GroupListener.FAIL_REASON_INTERNAL);
        }
        log("ServerGroupManager.removeGroupFromServer done, r = " + r);
    }

    /**
     * Upload group lists to server.
     */
    private static void uploadBatchGroups(List<ServerGroup> toAddList, List<ServerGroup> toUpdateList, List<ServerGroup> toRemoveList) {
        // Null or empty lists become null strings, so each part of the batch can be left out on
        // its own.
        log("ServerGroupManager.uploadBatchGroups");
        String addString = listToJson(toAddList);
        String updateString = listToJson(toUpdateList);
        String removeString = listToRemoveJson(toRemoveList);
        int cookie = MtcNotify.addCallback(new MtcNotify.Callback() {

            @Override
            public void mtcNotified(String name, int cookie, String info) {
                log("ServerGroupManager.Mtc_GroupSetContacts.mtcNotified: " + name + "," + info);
                // Only success runs a refresh. On failure the callback just unregisters and leaves
                // the stored status as it was.
                if ("MtcGroupSetRelationsOkNotification".equals(name)) {
                    refreshAll();
                } else if ("MtcGroupSetRelationsDidFailNotification".equals(name)) {
                }
                MtcNotify.removeCallback(cookie, this);
            }
        });
        int r = MtcGroup.Mtc_GroupSetRelations(cookie, null, addString, updateString, removeString);
        log("ServerGroupManager.uploadBatchGroups: done, result=" + r);
    }

    public static void leaveGroup(String groupId, @Nullable GroupListener listener) {
        // The type 5 notice goes out first, and the membership change runs in its callback
        // whatever the send result is.
        GroupIm.sendInfo(groupId, 5, new GroupIm.SendListener() {
            @Override
            public void onSendResult(boolean result) {
                GroupMember groupMember = new GroupMember();
                groupMember.setUid(MtcUe.Mtc_UeGetUid());
                List<GroupMember> toUpdateList = new ArrayList<>();
                ServerGroup group = ServerGroupStorage.getGroupByUid(sRealm, groupId);
                // Only when the user owns the group: if no other member is left it removes the
                // group entirely, and the caller then gets onUpdateGroupOk(null) instead of a
                // remove callback.
                if (group.isSelfGroupOwner()) {
                    if (group.realmGet$groupMembers().size() <= 1) {
                        removeGroup(groupId, new GroupListener() {
                            @Override
                            public void onRemoveGroupOk() {
                                if (listener != null) listener.onUpdateGroupOk(null);
                            }

                            @Override
                            public void onLeaveGroupFailed(int reason) {
                                if (listener != null) listener.onUpdateGroupFailed(reason);
                            }
                        });
                        return;
                    } else {
                        // Hand the ownership over to the first other member
                        for (GroupMember member: group.realmGet$groupMembers()) {
                            if (TextUtils.equals(member.getUid(), MtcUe.Mtc_UeGetUid())) {
                                continue;
                            }
                            GroupMember owner = new GroupMember();
                            owner.setUid(member.getUid());
                            owner.setDisplayName(member.getDisplayName());
                            owner.setRelationType(257);
                            toUpdateList.add(owner);
                            break;
                        }
                    }
                }
                // Removes the user and, for an owner, also sends the new owner's update in the
                // same request.
                setGroupMembers(groupId, null, toUpdateList, Collections.singletonList(groupMember), listener);
            }
        });
    }

    /**
     * Upload member changes of a group to server.
     */
    public static void setGroupMembers(String groupId, List<GroupMember> toAddList, List<GroupMember> toUpdateList, List<GroupMember> toRemoveList, @Nullable GroupListener listener) {
        log("ServerGroupManager.setGroupMembers");
        // Any list may be null or empty, and that part is then sent as null.
        String addString = groupMemberListToJson(toAddList);
        String updateString = groupMemberListToJson(toUpdateList);
        String removeString = groupMemberListToRemoveJson(toRemoveList);
        // The group is read before the request, and the callback uses this copy.
        ServerGroup group = ServerGroupStorage.getGroupByUid(sRealm, groupId);
        int cookie = MtcNotify.addCallback(new MtcNotify.Callback() {

            @Override
            public void mtcNotified(String name, int cookie, String info) {
                log("ServerGroupManager.Mtc_GroupSetContacts.mtcNotified: " + name + "," + info);
                if ("MtcGroupSetRelationsOkNotification".equals(name)) {
                    // The caller's uid is matched against the uids in the remove list.
                    // When the caller removed themself, as leaveGroup does, the group is dropped
                    // locally after a full refresh and no group IM is sent here, since leaveGroup
                    // already sent its type 5 notice.
                    if (removeString != null && containsUid(toRemoveList, MtcUe.Mtc_UeGetUid())) {
                        // refreshAll only starts an asynchronous request, so the local removal
                        // here runs before that refresh completes.
                        refreshAll();
                        ServerGroupStorage.removeGroup(sRealm, group);
                    } else {
                        refreshGroup(groupId);
                        // Each notice type carries only its own list: 4 for added members, 6 for
                        // updated members, 5 for removed members.
                        if (toAddList != null && !toAddList.isEmpty()) GroupIm.sendInfo(groupId, 4, toAddList);
                        if (toUpdateList != null && !toUpdateList.isEmpty()) GroupIm.sendInfo(groupId, 6, toUpdateList);
                        if (toRemoveList != null && !toRemoveList.isEmpty()) GroupIm.sendInfo(groupId, 5, toRemoveList);
                    }
                    if (listener != null) listener.onUpdateGroupOk(group);
                } else if ("MtcGroupSetRelationsDidFailNotification".equals(name)) {
                    try {
                        JSONObject jsonObject = new JSONObject(info);
                        int reasonCode = jsonObject.optInt("ReasonCode");
                        String reasonDetails = jsonObject.optString("ReasonDetail");
                        if (GROUP_REASON_INVOKER_NOT_BELONG_TO_ORG.equals(reasonDetails)) {
                            ServerGroupStorage.removeGroup(sRealm, group);
                            if (listener != null) listener.onUpdateGroupOk(group);
                            MtcNotify.removeCallback(cookie, this);
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Any failure other than the organisation case, including an unreadable info
                    // string, is reported as FAIL_REASON_INTERNAL.
                    notifyUpdateGroupFailed(listener, GroupListener.FAIL_REASON_INTERNAL);
                }
                MtcNotify.removeCallback(cookie, this);
            }
        });
        // Passing the group id scopes the relation changes to this group, whereas
        // uploadBatchGroups passes null.
        int r = MtcGroup.Mtc_GroupSetRelations(cookie, groupId, addString, updateString, removeString);
        log("ServerGroupManager.setGroupMembers: done, result=" + r);
    }

    public static boolean isSelfGroupOwner(String groupId) {
        return ServerGroupStorage.isSelfGroupOwner(sRealm, groupId);
    }

    public static void deleteAllGroups() {
        // Sends every stored group as a removal in one batch; the stored records change only
        // through the refreshAll that runs after success.
        List<ServerGroup> removeList = ServerGroupStorage.getAllGroups(sRealm);
        uploadBatchGroups(null, null, removeList);
    }

    public interface RefreshListener {

        void onRefreshOk();

        void onRefreshFailed();
    }


    /**
     * Null-safe wrapper that logs the reason and then forwards it to onCreateGroupFailed.
     */
    private static void notifyAddGroupFailed(GroupListener changeObserver, int reason) {
        log("ServerGroupManager.onCreateGroupFailed: " + reason);
        if (changeObserver != null) {
            changeObserver.onCreateGroupFailed(reason);
        }
    }

    /**
     * Null-safe wrapper for update failures; leaveGroup and setGroupMembers report through it as
     * well.
     */
    private static void notifyUpdateGroupFailed(GroupListener changeObserver, int reason) {
        log("ServerGroupManager.onUpdateGroupFailed: " + reason);
        if (changeObserver != null) {
            changeObserver.onUpdateGroupFailed(reason);
        }
    }

    /**
     * Remove failures are forwarded to onLeaveGroupFailed, since GroupListener has no callback
     * named for remove failures.
     */
    private static void notifyRemoveGroupFailed(GroupListener changeObserver, int reason) {
        log("ServerGroupManager.onLeaveGroupFailed: " + reason);
        if (changeObserver != null) {
            changeObserver.onLeaveGroupFailed(reason);
        }
    }

    /**
     * Only reason code 2002 uploads feedback. Any exception from the upload is caught, so the
     * caller's own failure handling still runs.
     */
    private static void uploadLogIfServerError(int reasonCode, String reasonDetail) {
        if (2002 == reasonCode) {
            try {
                log("ServerGroupManager: auto upload server error: " + reasonDetail);
                MtcDiag.feedback(0, "friend: " + reasonDetail);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds an unmanaged group from a list entry: its id comes from Rid, its name from
     * DisplayName, its sort key is worked out from the name, its status is "uploaded" and the last
     * contact log is attached.
     */
    private static ServerGroup jsonToServerGroup(JSONObject groupJson) {
        String groupUid = groupJson.optString("Rid");
        String groupName = groupJson.optString("DisplayName");
        ServerGroup serverGroup = new ServerGroup();
        serverGroup.setGroupId(groupUid);
        serverGroup.setName(groupName);
        serverGroup.setSortKey(ServerGroupStorage.calculateSortKey(groupName));
        serverGroup.setStatus("uploaded");
        ContactLog lastLog = ContactLogManager.getLastLog(serverGroup.getGroupId());
        serverGroup.setLastLog(lastLog);
        // Members are not part of list entries, so they are copied from any stored group with the
        // same id; a new group starts with none.
        ServerGroup oldServerGroup = ServerGroupStorage.getGroupByUid(sRealm, groupUid);
        if (oldServerGroup != null) {
            serverGroup.realmGet$groupMembers().addAll(oldServerGroup.realmGet$groupMembers());
        }
        return serverGroup;
    }

    /**
     * The uid comes from Rid. The uri is read from the Tag JSON, and stays null when Tag cannot be
     * parsed as a JSON object.
     */
    private static GroupMember jsonToServerGroupMember(JSONObject groupMemberJSON) {
        String uid = groupMemberJSON.optString("Rid");
        String tag = groupMemberJSON.optString("Tag");
        String displayName = groupMemberJSON.optString("DisplayName");
        int relationType = groupMemberJSON.optInt("RelationType");
        String uri = null;
        try {
            JSONObject tagObject = new JSONObject(tag);
            uri = tagObject.optString("Uri");
        } catch (JSONException e) {
            // Ignore.
        }
        GroupMember groupMember = new GroupMember();
        groupMember.setUid(uid);
        groupMember.setUri(uri);
        groupMember.setDisplayName(displayName);
        groupMember.setRelationType(relationType);
        return groupMember;
    }

    /**
     * Every group entry gets relation type 4097. A JSONException stops the loop, but entries
     * already added are still returned, and an empty result becomes null.
     */
    private static String listToJson(List<ServerGroup> serverGroupList) {
        String jsonString = null;
        if (serverGroupList != null) {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = null;
            try {
                for (ServerGroup serverGroup : serverGroupList) {
                    jsonObject = new JSONObject();
                    jsonObject.put("Rid", serverGroup.getGroupId());
                    jsonObject.put("RelationType", 4097);
                    jsonObject.put("DisplayName", serverGroup.getName());
                    jsonArray.put(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonArray.length() > 0) {
                jsonString = jsonArray.toString();
            }
        }
        return jsonString;
    }

    /**
     * Removals are sent as a plain array of group ids; a null or empty list gives null.
     */
    private static String listToRemoveJson(List<ServerGroup> serverGroupList) {
        String jsonString = null;
        if (serverGroupList != null) {
            JSONArray jsonArray = new JSONArray();
            for (ServerGroup serverGroup : serverGroupList) {
                jsonArray.put(serverGroup.getGroupId());
            }
            if (jsonArray.length() > 0) {
                jsonString = jsonArray.toString();
            }
        }
        return jsonString;
    }

    /**
     * Uses the same member shape as createGroup (UserUid, RelationType, DisplayName, Tag); a JSON
     * error stops the loop and keeps the entries built so far.
     */
    private static String groupMemberListToJson(List<GroupMember> groupMemberList) {
        String jsonString = null;
        if (groupMemberList != null) {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = null;
            try {
                for (GroupMember groupMember : groupMemberList) {
                    jsonObject = new JSONObject();
                    jsonObject.put("UserUid", groupMember.getUid());
                    jsonObject.put("RelationType", groupMember.getRelationType());
                    jsonObject.put("DisplayName", groupMember.getDisplayName());
                    jsonObject.put("Tag", createMemberTag(groupMember));
                    jsonArray.put(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonArray.length() > 0) {
                jsonString = jsonArray.toString();
            }
        }
        return jsonString;
    }

    /**
     * Wraps the member's uri in a one-key JSON object and returns null if building it fails.
     */
    private static String createMemberTag(GroupMember groupMember) {
        String tagString = null;
        try {
            JSONObject tagObject = new JSONObject();
            tagObject.put(KEY_URI, groupMember.getUri());
            tagString = tagObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tagString;
    }

    /**
     * TextUtils.equals also matches when both uids are null; a null list gives false.
     */
    private static boolean containsUid(List<GroupMember> members, String uid) {
        if (members == null) return false;
        for (GroupMember member : members) {
            if (TextUtils.equals(member.getUid(), uid)) return true;
        }
        return false;
    }

    /**
     * Removals list only member uids; a null or empty list gives null.
     */
    private static String groupMemberListToRemoveJson(List<GroupMember> groupMemberList) {
        String jsonString = null;
        if (groupMemberList != null) {
            JSONArray jsonArray = new JSONArray();
            for (GroupMember groupMember : groupMemberList) {
                jsonArray.put(groupMember.getUid());
            }
            if (jsonArray.length() > 0) {
                jsonString = jsonArray.toString();
            }
        }
        return jsonString;
    }

    /**
     * Update types 1 to 3 always start a full refresh; types 4 to 6 do so only when the notice
     * names the current user. refreshGroupIfNeed runs after a successful full refresh, or at once
     * when none is needed.
     */
    static void onReceiveGroupIm(MtcImResult result) {
        String info = result.infoContent;
        GroupIm.Info parsedInfo = GroupIm.Info.parseJSONString(info);
        boolean refreshAll = false;
        boolean influenceSelf = false;
        // Without a member list, influenceSelf stays false, so types 4 to 6 skip the full refresh.
        if (parsedInfo.getMemberUids() != null) {
            influenceSelf = parsedInfo.getMemberUids().contains(MtcUe.Mtc_UeGetUid());
        }
        switch (parsedInfo.getUpdateType()) {
            case 1:
            case 2:
            case 3:
                refreshAll = true;
                break;
            case 4:
            case 5:
            case 6:
                if (influenceSelf) refreshAll = true;
                break;
        }
        if (refreshAll) {
            refreshAll(new RefreshListener() {
                @Override
                public void onRefreshOk() {
                    refreshGroupIfNeed(parsedInfo.getUpdateType(), parsedInfo.getGroupId(), result.imdnId);
                }

                @Override
                public void onRefreshFailed() {
                }
            });
        } else {
            refreshGroupIfNeed(parsedInfo.getUpdateType(), parsedInfo.getGroupId(), result.imdnId);
        }

    }

    private static void refreshGroupIfNeed(int updateType, String groupId, String imdnId) {
        // Type 1 refreshes the group and then posts a notification for the contact log matching
        // the IM id. Types 2, 4 and 6 refresh at once, and type 3 does nothing more.
        switch (updateType) {
            case 1:
                refreshGroup(groupId, new RefreshListener() {
                    @Override
                    public void onRefreshOk() {
                        ContactLog contactLog = ContactLogManager.getLog(imdnId);
                        GroupIm.postNotification(contactLog);
                    }

                    @Override
                    public void onRefreshFailed() {
                    }
                });
                break;
            case 5:
                // Type 5 waits 3000 ms before refreshing. The Handler is bound to the main looper,
                // so the refresh always runs on the main thread.
                new Handler(Looper.getMainLooper()).postDelayed(() -> refreshGroup(groupId), 3000);
                break;
            case 2:
            case 4:
            case 6:
                refreshGroup(groupId);
                break;
        }
    }

    /**
     * Every callback is a no-op by default, so a caller overrides only the outcomes it needs, as
     * leaveGroup does with two.
     */
    public abstract static class GroupListener {
        public static final int FAIL_REASON_NO_GROUP = 1;
        public static final int FAIL_REASON_SAVE_FAILED = 2;
        public static final int FAIL_REASON_INTERNAL = 3;
        public static final int FAIL_REASON_UID_INVALID = 4;
        public static final int FAIL_REASON_DATA_INVALID = 5;
        public static final int FAIL_REASON_ALREADY_EXISTS = 6;
        public static final int FAIL_REASON_SERVER = 7;
        public static final int FAIL_REASON_NETWORK_UNAVAILABLE = 8;
        public static final int FAIL_REASON_JSON = 9;

        /**
         * The array index equals the failure code, with "unknown" at index 0 because no code uses
         * 0.
         */
        private static final String[] FAIL_REASON_STRINGS = {
                "unknown",
                "no_group",
                "save_failed",
                "internal",
                "uid_invalid",
                "data_invalid",
                "already_exists",
                "server",
                "network_unavailable",
                "json",
        };

        /**
         * Codes outside the array map to "unknown"; for example 8 gives "network_unavailable" and
         * 12 gives "unknown".
         */
        public static String getReasonString(int reason) {
            if (reason >= 0 && reason < FAIL_REASON_STRINGS.length) {
                return FAIL_REASON_STRINGS[reason];
            }
            return "unknown";
        }

        public void onCreateGroupOk(ServerGroup group) {}
        public void onCreateGroupFailed(int reason) {}
        public void onRemoveGroupOk() {}
        public void onLeaveGroupFailed(int reason) {}
        public void onUpdateGroupOk(ServerGroup group) {}
        public void onUpdateGroupFailed(int reason) {}
    }

    private static void log(String msg) {
        // Every log line from this class uses the same tag.
        MtcLog.log("ServerGroupManager", msg);
    }


}
