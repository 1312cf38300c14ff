/*
 * Stores a chat group mirrored from the server, keyed by groupId. It holds a sync status, name,
 * sort key, update time, latest message log and member list. setLastLog copies the log's time into
 * lastLogTime, so that time is kept as a separate column. The self-related methods query the
 * member list for the current user's uid, taken from MtcUe, and read that member's relation type
 * or display name. Each of them falls back to a fixed value when the user is not a member.
 */
package com.zenrimex.model;

import com.cyvabex.cloud.lemon.MtcUe;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.ServerGroupRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.internal.RealmObjectProxy;

/**
 * 在服务器上的群组
 *
 * status          数据同步状态
 * groupId         群组 id
 * name            群组名称
 * sortKey         排序字段
 * updateTime      更新时间戳
 * lastLog          最新一条消息记录
 * lastLogTime      最新一条消息记录时间
 * groupMembers   群成员列表
 *
 * */
public class ServerGroup extends RealmObject implements ServerGroupRealmProxyInterface {

    /** 修正名字确保非空。 */
    public static final boolean CONFIG_AUTO_CORRECT_NAME = true;

    /** 最大长度限定 */
    public static final int MAX_LENGTH_NAME = 64;

    /** 群组 id */
    @PrimaryKey
    private String groupId;

    /**
     * Must be non-null when stored. It holds one of the STATUS_ constants by convention, but
     * setStatus does not check.
     */
    @Required
    private String status;

    /** 群组名称 */
    private String name;

    /** 排序字段 */
    private String sortKey;

    /** 更新时间戳 */
    private long updateTime;

    /** 最新一条消息记录 */
    private ContactLog lastLog;

    /** 最新一条消息记录时间 */
    private long lastLogTime;

    /** 群成员列表 */
    public RealmList<GroupMember> groupMembers;

    public static final String TABLE_NAME = "ServerGroup";

    /**
     * These column names are used in Realm queries and must match the field names above.
     */
    public static final String FIELD_GROUP_ID = "groupId";

    /** 设计为非空 */
    public static final String FIELD_STATUS = "status";

    public static final String FIELD_NAME = "name";
    public static final String FIELD_SORT_KEY = "sortKey";
    public static final String FIELD_UPDATE_TIME = "updateTime";
    public static final String FIELD_LAST_LOG = "lastLog";
    public static final String FIELD_LAST_LOG_TIME = "lastLogTime";
    public static final String FIELD_GROUP_MEMBERS = "groupMembers";

    // 本地状态语义
    // 本地正在提交
    public static final String STATUS_ADDING = "adding";
    /**
     * The same status strings as ServerFriend, declared again for this table.
     */
    public static final String STATUS_UPDATING = "updating";
    public static final String STATUS_REMOVING = "removing";
    // 本地操作失败
    public static final String STATUS_ADD_FAILED = "add_failed";
    public static final String STATUS_UPDATE_FAILED = "update_failed";
    public static final String STATUS_REMOVE_FAILED = "remove_failed";
    // 被服务器同步 (本地数据和服务器同步)
    public static final String STATUS_UPLOADED = "uploaded";

    /**
     * Starts with an empty member list so that getGroupMembers returns a list on a freshly built
     * group.
     */
    public ServerGroup() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$groupMembers(new RealmList<GroupMember>());
    }

    public String getGroupId() {
        return realmGet$groupId();
    }

    /**
     * The argument is stored as the group id.
     */
    public void setGroupId(String uid) {
        realmSet$groupId(uid);
    }

    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getSortKey() {
        return realmGet$sortKey();
    }

    public void setSortKey(String sortKey) {
        realmSet$sortKey(sortKey);
    }

    public long getUpdateTime() {
        return realmGet$updateTime();
    }

    public void setUpdateTime(long updateTime) {
        realmSet$updateTime(updateTime);
    }

    public RealmList<GroupMember> getGroupMembers() {
        return realmGet$groupMembers();
    }

    public ContactLog getLastLog() {
        return realmGet$lastLog();
    }

    public void setLastLog(ContactLog lastLog) {
        realmSet$lastLog(lastLog);
        // lastLogTime changes only when the log is non-null. Passing null clears lastLog but keeps
        // the previous time, so a log with time 1000 followed by null leaves lastLogTime at 1000.
        if (lastLog != null) {
            realmSet$lastLogTime(lastLog.getTime());
        }
    }

    public long getLastLogTime() {
        return realmGet$lastLogTime();
    }

    public int getSelfRelationType() {
        // 259 is the result when the current user is not in the member list. Otherwise the
        // matching member's relation type is returned.
        int relationType = 259;
        // Queries the linked members for the current user's uid. findFirst gives null when nothing
        // matches and only the first member when several match.
        GroupMember member = realmGet$groupMembers().where().equalTo("uid", MtcUe.Mtc_UeGetUid()).findFirst();
        if (member != null) {
            relationType = member.getRelationType();
        }
        return relationType;
    }

    public boolean isSelfGroupOwner() {
        // True only for relation type 257, so a group without the current user, which yields the
        // 259 default, never counts.
        return getSelfRelationType() == 257;
    }

    public String getSelfNickname() {
        GroupMember member = realmGet$groupMembers().where().equalTo("uid", MtcUe.Mtc_UeGetUid()).findFirst();
        // Returns an empty string, not null, when the current user is not a member.
        return member != null ? member.getDisplayName() : "";
    }

    /**
     * 限定：不为空，不超过64
     */
    public static boolean isNameValid(String name) {
        // Same rule as ServerFriend.isNameValid: non-null and 1 to 64 chars, so 65 chars fails.
        return name != null && name.length() > 0 && name.length() <= MAX_LENGTH_NAME;
    }

    @Override
    public String toString() {
        // Reads through the getters so that a managed group prints its stored values.
        StringBuilder sb = new StringBuilder(100);
        sb.append("ServerGroup{")
                .append("uid='").append(getGroupId()).append('\'')
                .append(", status='").append(getStatus()).append('\'')
                .append(", name='").append(getName()).append('\'')
                .append(", sortKey='").append(getSortKey()).append('\'')
                .append(", status='").append(getStatus()).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Field accessors that the Realm proxy overrides for managed objects. The public methods call
     * them so that both cases work.
     */
    @Override
    public String realmGet$groupId() {
        return groupId;
    }

    @Override
    public RealmList<GroupMember> realmGet$groupMembers() {
        return groupMembers;
    }

    @Override
    public ContactLog realmGet$lastLog() {
        return lastLog;
    }

    @Override
    public long realmGet$lastLogTime() {
        return lastLogTime;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$sortKey() {
        return sortKey;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public long realmGet$updateTime() {
        return updateTime;
    }

    @Override
    public void realmSet$groupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public void realmSet$groupMembers(RealmList groupMembers) {
        this.groupMembers = groupMembers;
    }

    @Override
    public void realmSet$lastLog(ContactLog lastLog) {
        this.lastLog = lastLog;
    }

    @Override
    public void realmSet$lastLogTime(long lastLogTime) {
        this.lastLogTime = lastLogTime;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$sortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$updateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
