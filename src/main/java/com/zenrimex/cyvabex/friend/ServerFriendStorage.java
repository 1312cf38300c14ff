/*
 * Stores server-side friend records in Realm and tracks each record's sync state in a status
 * string. Local edits set adding, updating or removing, and later calls mark a record uploaded or
 * add_failed, update_failed or remove_failed. getPendingData groups the records in those failed
 * states by status, and save applies a server delta of added, changed and removed records in one
 * transaction. A single ServerFriendInfo row holds the last update time, and tryUpdateUpdateTime
 * only ever moves it forward. Methods that open their own transaction cancel it on any Throwable
 * and return null; methods using executeTransaction let the exception propagate after Realm
 * cancels.
 */
package com.zenrimex.cyvabex.friend;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.zenrimex.model.AccountInfo;
import com.zenrimex.model.ServerFriend;
import com.zenrimex.model.ServerFriendInfo;
import com.zenrimex.mtc.MtcLog;
import com.zenrimex.realm.RealmHelper;
import com.cyvabex.cloud.lemon.MtcUe;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServerFriendStorage {

    /**
     * 获取最后更新时间
     */
    static long getUpdateTime(Realm realm) {
        // Stays 0 when no info row exists or the query throws. A 0 time never advances the stored
        // time in tryUpdateUpdateTime.
        long updateTime = 0;
        try {
            ServerFriendInfo info = realm.where(ServerFriendInfo.class).findFirst();
            if (info != null) {
                updateTime = info.getUpdateTime();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return updateTime;
    }

    /**
     * query pending data
     */
    static Map<String, List<ServerFriend>> getPendingData(Realm realm) {
        Map<String, List<ServerFriend>> result = null;
        try {
            result = new HashMap<>();
            // Only these three failed states are collected. Each status with at least one match
            // becomes a key whose value is a live RealmResults tied to this realm's thread.
            String[] statusList = new String[] {

                    "add_failed",
                    "update_failed",
                    "remove_failed",
            };
            for (String status : statusList) {
                RealmResults<ServerFriend> list = realm.where(ServerFriend.class).equalTo("status", status).findAll();
                if (list.size() > 0) {
                    result.put(status, list);
                }
            }
            if (result.size() <= 0) {
                result = null;
            }
        } catch (Throwable t) {
            t.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * 将服务器返回结果写入数据库
     */
    static void save(Realm realm, final long updateTime,
                     final List<ServerFriend> addedList, final List<ServerFriend> changedList,
                     final List<String> removedList) {
        log("ServerFriendStorage.save:");
        // Returns early only when the time is 0 and every list is null or empty. A nonzero time
        // alone still opens a transaction so the stored time can advance.
        if (updateTime == 0 &&
                (addedList == null || addedList.size() == 0) &&
                (changedList == null || changedList.size() == 0) &&
                (removedList == null || removedList.size() == 0)) {
            log("ServerFriendStorage.save: nothing to update");
            return;
        }
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // add new
                if (addedList != null && addedList.size() > 0) {
                    log("ServerFriendStorage.save: added, size=" + addedList.size());
                    for (ServerFriend f : addedList) {
                        log("ServerFriendStorage.save: added, " + f);
                    }
                    // Records are written as received. Unlike addFriend, no sort key or status is
                    // assigned here.
                    realm.insertOrUpdate(addedList);
                }
                // changed
                if (changedList != null && changedList.size() > 0) {
                    log("ServerFriendStorage.save: changed, size=" + changedList.size());
                    for (ServerFriend f : changedList) {
                        log("ServerFriendStorage.save: changed, " + f);
                    }
                    realm.insertOrUpdate(changedList);
                }
                // remove
                if (removedList != null && removedList.size() > 0) {
                    log("ServerFriendStorage.save: removed, size=" + removedList.size());
                    for (String uid : removedList) {
                        log("ServerFriendStorage.save: removed, uid=" + uid);
                    }
                    // Records are matched by uid with Realm's in(), which needs an array, hence
                    // the toArray conversion.
                    RealmResults<ServerFriend> results = realm.where(ServerFriend.class)
                            .in("uid", removedList.toArray(new String[removedList.size()])).findAll();
                    results.deleteAllFromRealm();
                }
                // update updated_time
                tryUpdateUpdateTime(realm, updateTime);
            }
        });
        log("ServerFriendStorage.save: done");
    }

    /**
     * 通过 uid 查找好友
     *
     * @param realm Realm
     * @param uid   uid
     * @return 好友实例
     */
    static ServerFriend getFriendByUid(Realm realm, String uid) {
        // Returns null when no friend has this uid.
        return realm.where(ServerFriend.class).equalTo("uid", uid).findFirst();
    }

    /**
     * 添加新好友
     *
     * @param realm  Realm
     * @param friend 新好友实例, 须未被管理
     * @return 添加成功, 返回好友实例; 添加失败, 返回{@code null}
     */
    static ServerFriend addFriend(Realm realm, ServerFriend friend) {
        // Precondition: the object must be unmanaged. A managed one throws before any transaction
        // opens.
        if (friend.isManaged()) {
            throw new IllegalArgumentException("should use un-managed ServerFriend object");
        }
        try {
            realm.beginTransaction();
            // Sort key and status are set before copyToRealm so the managed copy receives them.
            // The returned reference is that managed copy, not the argument.
            friend.setSortKey(calculateSortKey(friend.getDisplayName()));
            friend.setStatus("adding");
            friend = realm.copyToRealm(friend);
            realm.commitTransaction();
        } catch (Throwable t) {
            if (realm != null && realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            friend = null;
        }
        return friend;
    }

    /**
     * 添加多个新好友
     *
     * @param realm Realm
     * @param add   新好友列表, 须未被管理
     * @return 添加成功, 返回好友列表; 添加失败, 返回{@code null}
     */
    static List<ServerFriend> addFriends(Realm realm, List<ServerFriend> add) {
        List<ServerFriend> result = null;
        // Null or empty input returns null, the same value as a failed write.
        if (add == null || add.isEmpty()) {
            return result;
        }
        // All items are checked and mutated before the transaction. A managed item partway through
        // the list throws after earlier items have already had their sort key and status changed.
        for (ServerFriend friend : add) {
            if (friend.isManaged()) {
                throw new IllegalArgumentException("should use un-managed ServerFriend object(s)");
            }
            friend.setSortKey(calculateSortKey(friend.getDisplayName()));
            friend.setStatus("adding");
        }
        try {
            realm.beginTransaction();
            // Returns the managed copies; on any failure the transaction is cancelled and result
            // stays null.
            result = realm.copyToRealmOrUpdate(add);
            realm.commitTransaction();
        } catch (Throwable t) {
            if (realm != null && realm.isInTransaction()) {
                realm.cancelTransaction();
            }
        }
        return result;
    }

    /**
     * 设置好友上传服务器成功, 更新最后更新时间
     *
     * @param realm      Realm
     * @param friend     好友实例
     * @param updateTime 最后更新时间
     */
    static void setFriendUploadSucceeded(Realm realm, final ServerFriend friend, final long updateTime) {
        // An invalid object (deleted, or its Realm closed) makes this a silent no-op; the other
        // status setters follow the same rule.
        if (!friend.isValid()) {
            return;
        }
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The status and the advanced update time commit together in one transaction.
                friend.setStatus("uploaded");
                // update friend update time
                tryUpdateUpdateTime(realm, updateTime);
            }
        });
    }

    /**
     * 设置好友添加失败
     *
     * @param realm  Realm
     * @param friend 好友实例
     */
    static void setFriendUploadAddFailed(Realm realm, final ServerFriend friend) {
        if (!friend.isValid()) {
            return;
        }
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                friend.setStatus("add_failed");
            }
        });
    }

    /**
     * 设置好友更新失败
     *
     * @param realm  Realm
     * @param friend 好友实例
     */
    static void setFriendUploadUpdateFailed(Realm realm, final ServerFriend friend) {
        if (!friend.isValid()) {
            return;
        }
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                friend.setStatus("update_failed");
            }
        });
    }

    /**
     * 设置好友删除中
     *
     * @param realm Realm
     * @param uid   好友 uid
     * @return 删除成功, 返回好友实例; 删除失败, 返回{@code null}
     */
    static ServerFriend setFriendRemoving(Realm realm, String uid) {
        ServerFriend friend;
        try {
            // A missing uid returns null without opening a transaction. Otherwise the managed
            // object, now in removing state, is returned.
            friend = realm.where(ServerFriend.class).equalTo("uid", uid).findFirst();
            if (friend == null) {
                friend = null;
            } else {
                realm.beginTransaction();
                friend.setStatus("removing");
                realm.commitTransaction();
            }
        } catch (Throwable t) {
            if (realm != null && realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            friend = null;
        }
        return friend;
    }

    /**
     * 删除好友, 更新最后更新时间
     *
     * @param realm      Realm
     * @param friend     要删除的好友实例
     * @param updateTime 最后更新时间
     */
    static void removeFriend(Realm realm, final ServerFriend friend, final long updateTime) {
        if (!friend.isValid()) {
            return;
        }
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Account infos are deleted first because, once deleteFromRealm runs, the friend
                // is invalid and its list can no longer be reached.
                friend.realmGet$accountInfos().deleteAllFromRealm();
                friend.deleteFromRealm();
                // update friend update time
                tryUpdateUpdateTime(realm, updateTime);
            }
        });
    }

    /**
     * 删除好友, 不更新最后更新时间
     *
     * @param realm  Realm
     * @param friend 要删除的好友实例
     */
    static void removeFriend(Realm realm, final ServerFriend friend) {
        if (!friend.isValid()) {
            return;
        }
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Same deletion order as the timed overload, but the stored update time is left
                // unchanged.
                friend.realmGet$accountInfos().deleteAllFromRealm();
                friend.deleteFromRealm();
            }
        });
    }

    /**
     * 设置好友删除失败
     *
     * @param realm  Realm
     * @param friend 好友实例
     */
    static void setFriendRemoveFailed(Realm realm, final ServerFriend friend) {
        if (!friend.isValid()) {
            return;
        }
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                friend.setStatus("remove_failed");
            }
        });
    }

    /**
     * 设置多个好友添加失败
     *
     * @param realm   Realm
     * @param friends 好友对象列表
     */
    static void setFriendsUploadAddFailed(Realm realm, final List<ServerFriend> friends) {
        // Null or empty input is a no-op. Invalid entries are skipped one by one rather than
        // aborting the batch.
        if (friends == null || friends.isEmpty()) {
            return;
        }
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (ServerFriend f : friends) {
                    if (f.isValid()) {
                        f.setStatus("add_failed");
                    }
                }
            }
        });
    }

    /**
     * 设置好友更新中
     *
     * @param realm    Realm
     * @param friend   好友实例
     * @param name     新的昵称
     * @param favorite 是否收藏
     * @return 更新成功, 返回好友实例; 更新失败, 返回{@code null}
     */
    static ServerFriend updateFriend(Realm realm, ServerFriend friend,
                                     final String name, final boolean favorite) {
        // An invalid friend returns null with no transaction, the same value as a failed write.
        if (!friend.isValid()) {
            friend = null;
        } else {
            try {
                realm.beginTransaction();
                // Status, name, sort key (recomputed from the new name) and favorite change in one
                // transaction, so a failure rolls back all of them.
                friend.setStatus("updating");
                // update name
                friend.setName(name);
                // update sort key
                friend.setSortKey(calculateSortKey(name));
                // update favorite
                friend.setFavorite(favorite);
                realm.commitTransaction();
            } catch (Throwable t) {
                if (realm != null && realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                friend = null;
            }
        }
        return friend;
    }

    /**
     * 读取所有好友
     *
     * @param realm Realm
     * @return 好友列表
     */
    static List<ServerFriend> getAllFriends(Realm realm) {
        // Returns a live RealmResults covering every status, including removing and the failed
        // states.
        return realm.where(ServerFriend.class).findAll();
    }

    /**
     * 添加好友注册账号
     *
     * @param serverFriend 好友实例
     * @param accountInfo  注册账号信息
     */
    static void addFriendAccounts(final ServerFriend serverFriend, final AccountInfo accountInfo) {
        if (!serverFriend.isValid()) {
            return;
        }
        // No Realm is passed in; the write goes through RealmHelper, and the friend is marked
        // updating just as updateFriend does.
        RealmHelper.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                serverFriend.realmGet$accountInfos().add(accountInfo);
                serverFriend.setStatus("updating");
            }
        });
    }

    //------------------------------------------------------------------------------------------
    // helper functions

    /**
     * 计算字符串的 sort key
     *
     * @param displayName 显示名字
     * @return sort key
     */
    static String calculateSortKey(String displayName) {
        String sortKey;
        try {
            // Converts to toneless pinyin joined with no separator, e.g. "张三" becomes "zhangsan",
            // so Chinese names sort alphabetically.
            sortKey = PinyinHelper.convertToPinyinString(displayName, "", PinyinFormat.WITHOUT_TONE);
        } catch (PinyinException e) {
            // If conversion fails, the raw display name is used as the key.
            sortKey = displayName;
        }
        return sortKey;
    }

    /**
     * 如果给定的时间更新, 更新给定的 Realm 中的最后更新时间
     *
     * @param realm      Realm
     * @param updateTime 最后更新时间
     */
    private static void tryUpdateUpdateTime(Realm realm, long updateTime) {
        // The info row is created on first use, keyed by the current user's uid from MtcUe.
        ServerFriendInfo info = realm.where(ServerFriendInfo.class).findFirst();
        if (info == null) {
            info = realm.createObject(ServerFriendInfo.class, MtcUe.Mtc_UeGetUid());
        }
        // The time only moves forward: with 1000 stored, 900 leaves 1000 and 1200 stores 1200.
        if (updateTime > info.getUpdateTime()) {
            info.setUpdateTime(updateTime);
        }
    }

    /**
     * Uses the same ServerFriend log tag as UidManager.
     */
    private static void log(String log) {
        MtcLog.log("ServerFriend", log);
    }

}
