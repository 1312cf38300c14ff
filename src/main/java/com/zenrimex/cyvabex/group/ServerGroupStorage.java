/*
 * Persists server groups, their member lists and one ServerGroupInfo row holding the overall sync
 * time in Realm. Each group carries a status string that follows its local upload life: addGroups
 * writes "adding", addGroup writes "uploaded", updateGroup and updateMember write "updating",
 * setGroupRemoving writes "removing", and the failure setters write "add_failed", "update_failed"
 * or "remove_failed". getPendingData gathers the three failed states back up. Sync results are
 * applied either incrementally (save) or by replacement (clearAndSave), at both the group and the
 * member level. Every path that writes a time goes through tryUpdateUpdateTime, so stored times
 * only move forward. Methods that open transactions by hand catch errors, roll back and return
 * null, while those using executeTransaction let the exception reach the caller.
 */
package com.zenrimex.cyvabex.group;

import android.support.annotation.NonNull;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.zenrimex.cyvabex.calllog.ContactLogManager;
import com.zenrimex.model.ContactLog;
import com.zenrimex.model.GroupMember;
import com.zenrimex.model.ServerGroup;
import com.zenrimex.model.ServerGroupInfo;
import com.zenrimex.mtc.MtcLog;
import com.cyvabex.cloud.lemon.MtcGroup;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServerGroupStorage {

    static long getUpdateTime(Realm realm, @NonNull String groupId) {
        // Returns 0 both when the group is not stored and when the query fails, so callers cannot
        // tell those cases apart.
        long updateTime = 0;
        try {
            ServerGroup cached = realm.where(ServerGroup.class).equalTo("groupId", groupId).findFirst();
            if (cached != null) {
                updateTime = cached.getUpdateTime();
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        return updateTime;
    }

    static long getUpdateTime(Realm realm) {
        long updateTime = 0;
        try {
            // Only the first ServerGroupInfo row is read. tryUpdateUpdateTime creates that row
            // only when none exists.
            ServerGroupInfo groupInfo = realm.where(ServerGroupInfo.class).findFirst();
            if (groupInfo != null) {
                updateTime = groupInfo.getUpdateTime();
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        return updateTime;
    }

    static boolean isSelfGroupOwner(Realm realm, @NonNull String groupId) {
        // Returns false when the group is not stored.
        ServerGroup source = realm.where(ServerGroup.class).equalTo("groupId", groupId).findFirst();
        // 257 is the relation type of the group owner
        return source != null && source.getSelfRelationType() == 257;
    }

    static Map<String, List<ServerGroup>> getPendingData(Realm realm) {
        Map<String, List<ServerGroup>> result = null;
        try {
            // The map holds a key only for states that have at least one group. For example, two
            // "add_failed" groups and nothing else give a map with the single key "add_failed".
            // The values are live RealmResults tied to this realm.
            result = new HashMap<>();
            String[] states = {"add_failed", "update_failed", "remove_failed"};
            for (String state : states) {
                RealmResults<ServerGroup> items = realm.where(ServerGroup.class).equalTo("status", state).findAll();
                if (items.size() > 0) {
                    result.put(state, items);
                }
            }

            // An empty map is turned into null, so callers must check for null rather than for
            // emptiness.
            if (result.size() <= 0) {
                result = null;
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
            result = null;
        }
        return result;
    }

    static void save(Realm realm, final long updateTime, final List<ServerGroup> addedList, final List<ServerGroup> changedList, final List<String> removedList) {
        log("ServerGroupStorage.save:");
        // Skips the transaction only when there is no new time and every list is null or empty. A
        // nonzero time alone still opens a transaction so that the time can advance.
        if (updateTime == 0
                && (addedList == null || addedList.size() == 0)
                && (changedList == null || changedList.size() == 0)
                && (removedList == null || removedList.size() == 0)) {
            log("ServerGroupStorage.save: nothing to update");
            return;
        }

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                if (addedList != null && addedList.size() > 0) {
                    log("ServerGroupStorage.save: added, size=" + addedList.size());
                    for (ServerGroup newItem : addedList) {
                        log("ServerGroupStorage.save: added, " + newItem);
                        // Only added groups get their last contact log attached before insertion,
                        // so they are stored together with it.
                        newItem.setLastLog(ContactLogManager.getLastLog(newItem.getGroupId()));
                    }
                    realm.insertOrUpdate(addedList);
                }

                if (changedList != null && changedList.size() > 0) {
                    log("ServerGroupStorage.save: changed, size=" + changedList.size());
                    for (ServerGroup newItem : changedList) {
                        log("ServerGroupStorage.save: changed, " + newItem);
                    }
                    realm.insertOrUpdate(changedList);
                }

                if (removedList != null && removedList.size() > 0) {
                    log("ServerGroupStorage.save: removed, size=" + removedList.size());
                    for (String removedItem : removedList) {
                        log("ServerGroupStorage.save: removed, uid=" + removedItem);
                    }
                    // Removal runs after the inserts, so a groupId that appears in both addedList
                    // and removedList ends up deleted.
                    RealmResults<ServerGroup> items = realm.where(ServerGroup.class)
                            .in("groupId", removedList.toArray(new String[removedList.size()]))
                            .findAll();
                    items.deleteAllFromRealm();
                }

                // The time is raised inside the same transaction, so it is stored only if all the
                // list changes commit.
                tryUpdateUpdateTime(realm, updateTime);
            }
        });
        log("ServerGroupStorage.save: done");
    }

    static void clearAndSave(Realm realm, final long updateTime, final List<ServerGroup> allList) {
        log("ServerGroupStorage.save:");
        if (updateTime == 0
                && (allList == null || allList.size() == 0)) {
            log("ServerGroupStorage.save: nothing to update");
            return;
        }

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                // Existing groups are wiped only when a non-empty replacement list arrives. An
                // empty list with a nonzero time only advances the time and keeps the stored
                // groups.
                if (allList != null && allList.size() > 0) {
                    log("ServerGroupStorage.save: added, size=" + allList.size());
                    for (ServerGroup newItem : allList) {
                        log("ServerGroupStorage.save: added, " + newItem);
                    }
                    // Deleting before inserting drops any stored group that is not in allList.
                    realm.where(ServerGroup.class).findAll().deleteAllFromRealm();
                    realm.insertOrUpdate(allList);
                }

                tryUpdateUpdateTime(realm, updateTime);
            }
        });
        log("ServerGroupStorage.save: done");
    }

    static void save(Realm realm, final String groupId, final long updateTime, final List<GroupMember> addedList, final List<GroupMember> changedList, final List<String> removedList) {
        log("ServerGroupStorage.save:");
        if (updateTime == 0
                && (addedList == null || addedList.size() == 0)
                && (changedList == null || changedList.size() == 0)
                && (removedList == null || removedList.size() == 0)) {
            log("ServerGroupStorage.save: nothing to update");
            return;
        }

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                ServerGroup parent = realm.where(ServerGroup.class).equalTo("groupId", groupId).findFirst();
                // If the parent group is missing, the whole transaction does nothing, including
                // the time update.
                if (parent == null) {
                    return;
                }

                RealmList<GroupMember> relationList = parent.getGroupMembers();

                // added
                if (addedList != null && addedList.size() > 0) {
                    log("ServerGroupStorage.save: added, size=" + addedList.size());
                    for (int i = 0; i < addedList.size(); i++) {
                        GroupMember contact = addedList.get(i);
                        log("ServerGroupStorage.save: added, " + contact);

                        // Added and changed members are handled the same way: a stored member with
                        // the same uid is updated from the incoming one, and otherwise the
                        // incoming member is appended.
                        GroupMember exist = relationList.where().equalTo("uid", contact.getUid()).findFirst();
                        if (exist != null) {
                            exist.update(contact);
                        } else {
                            relationList.add(contact);
                        }
                    }
                }

                // changed
                if (changedList != null && changedList.size() > 0) {
                    log("ServerGroupStorage.save: changed, size=" + changedList.size());
                    for (int i = 0; i < changedList.size(); i++) {
                        GroupMember contact = changedList.get(i);
                        log("ServerGroupStorage.save: changed, " + contact);

                        GroupMember exist = relationList.where().equalTo("uid", contact.getUid()).findFirst();
                        if (exist != null) {
                            exist.update(contact);
                        } else {
                            relationList.add(contact);
                        }
                    }
                }

                // removed
                if (removedList != null && removedList.size() > 0) {
                    log("ServerGroupStorage.save: removed, size=" + removedList.size());
                    for (String removedItem : removedList) {
                        log("ServerGroupStorage.save: removed, uid=" + removedItem);
                    }
                    // The query is scoped to this group's member list, but deleteAllFromRealm
                    // removes the matching member objects from the realm, not only from the list.
                    RealmResults<GroupMember> items = relationList.where()
                            .in("uid", removedList.toArray(new String[removedList.size()]))
                            .findAll();
                    items.deleteAllFromRealm();
                }

                tryUpdateUpdateTime(realm, groupId, updateTime);
            }
        });

        log("ServerGroupStorage.save: done");
    }

    static void clearAndSave(Realm realm, final String groupId, final long updateTime, final List<GroupMember> relationList) {
        log("ServerGroupStorage.save:");
        if (updateTime == 0
                && (relationList == null || relationList.size() == 0)) {
            log("ServerGroupStorage.save: nothing to update");
            return;
        }

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                ServerGroup parent = realm.where(ServerGroup.class).equalTo("groupId", groupId).findFirst();
                if (parent == null) {
                    return;
                }

                RealmList<GroupMember> contactList = parent.getGroupMembers();

                // clear & added
                if (relationList != null && relationList.size() > 0) {
                    log("ServerGroupStorage.save: added, size=" + relationList.size());
                    // RealmList.clear only unlinks the members from this group before the new list
                    // is linked.
                    contactList.clear();
                    contactList.addAll(relationList);
                }

                tryUpdateUpdateTime(realm, groupId, updateTime);
            }
        });

        log("ServerGroupStorage.save: done");
    }

    static ServerGroup getGroupByUid(Realm realm, String groupId) {
        // Returns a managed object, or null when no group has this id.
        return realm.where(ServerGroup.class).equalTo("groupId", groupId).findFirst();
    }

    static ServerGroup addGroup(Realm realm, final ServerGroup source) {
        // The sort key and status are set on the unmanaged source before copying, so the stored
        // copy carries them. The source stays mutated even when the copy fails.
        if (source.isManaged()) {
            throw new IllegalArgumentException("should use un-managed ServerGroup object");
        }

        ServerGroup group = null;
        try {
            realm.beginTransaction();
            source.setSortKey(calculateSortKey(source.getName()));
            source.setStatus("uploaded");
            group = realm.copyToRealm(source);
            // The last log is attached to the managed copy inside the same transaction.
            group.setLastLog(ContactLogManager.getLastLog(source.getGroupId()));
            realm.commitTransaction();
        } catch (Throwable tr) {
            if (realm != null && realm.isInTransaction() && !realm.isClosed()) {
                realm.cancelTransaction();
            }
            // Any failure rolls back and yields null, so a null result means nothing was stored.
            group = null;
        }
        return group;
    }

    static ServerGroup addMembers(Realm realm, ServerGroup colGroup, List<GroupMember> groupMemberList, long updateTime) {
        // Requires a managed group because its member list is edited in place. The same object is
        // returned on success and null after a rollback.
        if (!colGroup.isManaged()) {
            throw new IllegalArgumentException("should use managed ServerGroup object");
        }
        try {
            realm.beginTransaction();
            colGroup.getGroupMembers().addAll(groupMemberList);
            tryUpdateUpdateTime(realm, colGroup.getGroupId(), updateTime);
            realm.commitTransaction();
        } catch (Throwable tr) {
            if (realm != null && realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            colGroup = null;
        }
        return colGroup;
    }

    static ServerGroup removeMember(Realm realm, ServerGroup colGroup, String memberUid, long updateTime) {
        if (!colGroup.isManaged()) {
            throw new IllegalArgumentException("should use managed ServerGroup object");
        }
        try {
            realm.beginTransaction();
            // Every member with this uid is deleted from the realm, not only unlinked.
            colGroup.getGroupMembers().where().equalTo("uid", memberUid).findAll().deleteAllFromRealm();
            tryUpdateUpdateTime(realm, colGroup.getGroupId(), updateTime);
            realm.commitTransaction();
        } catch (Throwable tr) {
            if (realm != null && realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            colGroup = null;
        }
        return colGroup;
    }

    static List<ServerGroup> addGroups(Realm realm, final List<ServerGroup> sources) {
        List<ServerGroup> list = null;
        if (sources != null && !sources.isEmpty()) {
            // The check and the field setup run before the transaction, so a managed entry found
            // partway through throws after the earlier sources have already been changed.
            for (ServerGroup source : sources) {
                if (source.isManaged()) {
                    throw new IllegalArgumentException("should use un-managed ServerGroup object(s)");
                }
                source.setSortKey(calculateSortKey(source.getName()));
                source.setStatus("adding");
            }

            try {
                realm.beginTransaction();
                // copyToRealmOrUpdate replaces stored groups that have the same primary key. Null
                // is returned when sources is empty or the transaction fails.
                list = realm.copyToRealmOrUpdate(sources);
                realm.commitTransaction();
            } catch (Throwable tr) {
                if (realm != null && realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
            }
        }
        return list;
    }

    static void setGroupUploadSucceeded(Realm realm, final ServerGroup group) {
        // A group that is no longer valid (deleted, or its realm closed) is skipped without any
        // error.
        if (!group.isValid()) {
            return;
        }

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                group.setStatus("uploaded");
            }
        });
    }

    static void setGroupUploadAddFailed(Realm realm, final ServerGroup group) {
        if (!group.isValid()) {
            return;
        }

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                // getPendingData later collects groups in this state.
                group.setStatus("add_failed");
            }
        });
    }

    static void setGroupUploadUpdateFailed(Realm realm, final ServerGroup group) {
        if (!group.isValid()) {
            return;
        }

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                group.setStatus("update_failed");
            }
        });
    }

    static ServerGroup setGroupRemoving(Realm realm, String groupId) {
        ServerGroup group = null;
        try {
            // Returns the managed group after marking it, or null when it is missing or the write
            // fails.
            group = realm.where(ServerGroup.class).equalTo("groupId", groupId).findFirst();
            if (group == null) {
                group = null;
            } else {
                realm.beginTransaction();
                group.setStatus("removing");
                realm.commitTransaction();
            }
        } catch (Throwable tr) {
            if (realm != null && realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            group = null;
        }
        return group;
    }

    static void removeGroup(Realm realm, final ServerGroup group, final long updateTime) {
        // The deletion and the time update commit or roll back together.
        if (!group.isValid()) {
            return;
        }

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                group.deleteFromRealm();
                tryUpdateUpdateTime(realm, updateTime);
            }
        });
    }

    static void removeGroup(Realm realm, final ServerGroup group) {
        if (!group.isValid()) {
            return;
        }

        // Logs are marked read before the delete, because the group id can no longer be read once
        // the object is deleted. This step runs outside the transaction, so it stays done even if
        // the delete then fails.
        ContactLogManager.markContactLogsAsRead(group.getGroupId());
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                group.deleteFromRealm();
            }
        });
    }

    static void setGroupRemoveFailed(Realm realm, final ServerGroup group) {
        if (!group.isValid()) {
            return;
        }

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                group.setStatus("remove_failed");
            }
        });
    }

    static void setGroupsUploadAddFailed(Realm realm, final List<ServerGroup> groups) {
        if (groups == null || groups.isEmpty()) {
            return;
        }

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                // Invalid entries are skipped one by one, so the remaining groups are still marked
                // within the single transaction.
                for (ServerGroup group : groups) {
                    if (group.isValid()) {
                        group.setStatus("add_failed");
                    }
                }
            }
        });
    }

    static ServerGroup updateGroup(Realm realm, final ServerGroup group, String newDisplayName) {
        if (group == null || !group.isValid()) {
            return null;
        }

        ServerGroup mg = null;
        try {
            realm.beginTransaction();
            // mg is the same managed object as group, so the caller's reference sees the changes
            // too.
            mg = group;
            //修改
            mg.setStatus("updating");
            mg.setName(newDisplayName);
            // The sort key is recomputed from the new name so that ordering follows the rename.
            mg.setSortKey(calculateSortKey(newDisplayName));

            realm.commitTransaction();

        } catch (Throwable tr) {
            if (realm != null && realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            mg = null;
        }
        return mg;
    }

    static ServerGroup updateMember(Realm realm, final ServerGroup group, String uid, String displayName) {
        if (group == null || !group.isValid()) {
            return null;
        }

        ServerGroup mg = null;
        try {
            realm.beginTransaction();
            mg = group;
            GroupMember contact = mg.getGroupMembers().where().equalTo("uid", uid).findFirst();
            // The status changes only when the uid matches a member. An unknown uid commits an
            // empty transaction and returns the group unchanged.
            if (contact != null) {
                contact.setDisplayName(displayName);
                //修改
                mg.setStatus("updating");
            }

            realm.commitTransaction();

        } catch (Throwable tr) {
            if (realm != null && realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            mg = null;
        }
        return mg;
    }

    static List<ServerGroup> getAllGroups(Realm realm) {
        // Returns live results that reflect later writes to the realm.
        return realm.where(ServerGroup.class).findAll();
    }

    static String calculateSortKey(String displayName) {
        String sortKey;
        try {
            // Characters that convert to pinyin become toneless syllables joined with no
            // separator, so names sort by their romanized spelling.
            sortKey = PinyinHelper.convertToPinyinString(displayName, "", PinyinFormat.WITHOUT_TONE);
        } catch (PinyinException tr) {
            // If conversion fails, the raw name is used, so sorting still works, just by the
            // original characters.
            sortKey = displayName;
        }
        return sortKey;
    }

    private static void tryUpdateUpdateTime(Realm realm, long updateTime) {
        // Must run inside a write transaction, because it may create the single ServerGroupInfo
        // row, keyed by MtcGroup.Mtc_GroupGetUid.
        ServerGroupInfo current = realm.where(ServerGroupInfo.class).findFirst();
        if (current == null) {
            current = realm.createObject(ServerGroupInfo.class, MtcGroup.Mtc_GroupGetUid());
        }
        // The time only rises. With a stored 100, an update of 90 is ignored and an update of 120
        // is stored, and a time of 0 never changes anything.
        if (updateTime > current.getUpdateTime()) {
            current.setUpdateTime(updateTime);
        }
    }

    private static void tryUpdateUpdateTime(Realm realm, String groupId, long updateTime) {
        // A missing group is ignored. The same rule of only rising applies per group.
        ServerGroup current = realm.where(ServerGroup.class).equalTo("groupId", groupId).findFirst();
        if (current != null && updateTime > current.getUpdateTime()) {
            current.setUpdateTime(updateTime);
        }
    }

    private static void log(String log) {
        // Every message in this class is logged under the "ServerGroup" tag.
        MtcLog.log("ServerGroup", log);
    }

    public static void updateLastLog(Realm realm, final ServerGroup group, final ContactLog contactLog) {
        // The group must be managed because it is written in place inside the transaction.
        if (!group.isManaged()) {
            throw new IllegalArgumentException("should use managed ContactLog object");
        }
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                group.setLastLog(contactLog);
            }
        });
    }
}
