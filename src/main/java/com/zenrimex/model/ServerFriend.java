/*
 * Stores a friend record mirrored from the server, keyed by uid. It holds a sync status, naming
 * and sort fields, the last contact log with its time, and a list of linked accounts. The STATUS_
 * strings record whether a local add, update or remove is pending, has failed, or matches the
 * server. getDisplayName picks the name or falls back to the nickname. getDefaultUri builds an
 * address through MtcUser from the phone account, else the Facebook account, else the uid. tempUri
 * is @Ignore, so it exists only on the in-memory object.
 */
package com.zenrimex.model;

import com.zenrimex.utils.StringUtils;
import com.cyvabex.cloud.lemon.MtcUser;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.ServerFriendRealmProxyInterface;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.internal.RealmObjectProxy;

import java.util.Iterator;

/**
 * 在服务器上的好友
 *
 * status     数据同步状态
 * uid        用户唯一标识
 * name       备注名
 * nickname   昵称
 * category   分类
 * sortKey    排序字段
 * favorite   是否是收藏
 * label      小标签
 *
 * */
public class ServerFriend extends RealmObject implements ServerFriendRealmProxyInterface {

    /** 修正名字确保非空。 */
    public static final boolean CONFIG_AUTO_CORRECT_NAME = true;

    /** 暂不启用收藏 */
    public static final boolean CONFIG_ENABLE_FAVORITE = false;

    /** 最大长度限定 */
    public static final int MAX_LENGTH_NAME = 64;

    /**
     * The primary key allows only one stored friend for each uid.
     */
    @PrimaryKey
    private String uid;

    /**
     * Must be non-null when stored. It is expected to hold one of the STATUS_ constants, though
     * setStatus accepts any string.
     */
    @Required
    private String status;

    private String name;
    private String nickname;
    private String category;
    private String sortKey;
    private String label;
    /**
     * These primitive fields start as false and 0 on a new object, so an unset favorite reads
     * false and an unset time reads 0.
     */
    private boolean favorite;
    private String lastContactLog;
    private long lastContactLogTime;

    // 不持久化的临时 uri
    @Ignore
    private String tempUri;

    /** 同步表记录账号 */
    public RealmList<AccountInfo> accountInfos;

    public static final String TABLE_NAME = "ServerFriend";

    /** 设计为非空 */
    public static final String FIELD_STATUS = "status";

    public static final String FIELD_UID = "uid";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_NICKNAME = "nickname";
    public static final String FIELD_CATEGORY = "category";
    public static final String FIELD_LABEL = "label";
    public static final String FIELD_SORT_KEY = "sortKey";
    public static final String FIELD_FAVORITE = "favorite";
    public static final String FIELD_LAST_CONTACT_LOG = "lastContactLog";
    public static final String FIELD_LAST_CONTACT_LOG_TIME = "lastContactLogTime";

    public static final String FIELD_ACCOUNT_INFOS = "accountInfos";
    /**
     * Dotted paths let a ServerFriend query filter on fields of the linked AccountInfo rows, for
     * example friends with a given account type and id.
     */
    public static final String FIELD_ACCOUNT_INFO_TYPE = "accountInfos.accountType";
    public static final String FIELD_ACCOUNT_INFO_ID = "accountInfos.accountId";

    // 本地状态语义
    // 本地正在提交
    public static final String STATUS_ADDING = "adding";
    /**
     * The pending states each pair with a failed state (adding with add_failed, and so on). All of
     * them are plain strings compared against the stored status column.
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
     * Creates an empty account list so that getAccountInfos and the account lookups do not meet
     * null on a freshly built object. The assignment goes through realmSet$ so that a managed
     * proxy handles it too.
     */
    public ServerFriend() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$accountInfos(new RealmList<AccountInfo>());
    }

    public String getUid() {
        return realmGet$uid();
    }

    public void setUid(String uid) {
        realmSet$uid(uid);
    }

    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    public String getDisplayName() {
        // Returns the stored name unless StringUtils.isEmpty judges it empty, in which case it
        // returns the nickname. The result is null when that fallback nickname is unset.
        return StringUtils.isEmpty(realmGet$name()) ? realmGet$nickname() : realmGet$name();
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getNickname() {
        return realmGet$nickname();
    }

    public void setNickname(String nickname) {
        realmSet$nickname(nickname);
    }

    public String getCategory() {
        return realmGet$category();
    }

    public void setCategory(String category) {
        realmSet$category(category);
    }

    public String getLabel() {
        return realmGet$label();
    }

    public void setLabel(String label) {
        realmSet$label(label);
    }

    public boolean isFavorite() {
        return realmGet$favorite();
    }

    public void setFavorite(boolean favorite) {
        realmSet$favorite(favorite);
    }

    public String getSortKey() {
        return realmGet$sortKey();
    }

    public void setSortKey(String sortKey) {
        realmSet$sortKey(sortKey);
    }


    /**
     * There is no setter, so accounts are added to the returned RealmList. For a managed friend,
     * Realm allows that only inside a write transaction.
     */
    public RealmList<AccountInfo> getAccountInfos() {
        return realmGet$accountInfos();
    }

    public String getLastContactLog() {
        return realmGet$lastContactLog();
    }

    public void setLastContactLog(String lastContactLog) {
        realmSet$lastContactLog(lastContactLog);
    }

    public long getLastContactLogTime() {
        return realmGet$lastContactLogTime();
    }

    public void setLastContactLogTime(long lastContactLogTime) {
        realmSet$lastContactLogTime(lastContactLogTime);
    }

    /**
     * 限定：不为空，不超过64
     */
    public static boolean isNameValid(String name) {
        // The null check comes first, so length() is never called on null. Length counts UTF-16
        // chars: a 64-char name passes, a 65-char name fails, and null or "" fails.
        return name != null && name.length() > 0 && name.length() <= MAX_LENGTH_NAME;
    }

    /**
     * 返回类型为 facebook 的 AccountInfo
     * */
    public AccountInfo getFacebookAccount() {
        // A linear scan that returns the first account whose type equals "facebook" exactly, or
        // null when none does. If there are duplicates, list order decides which one is returned.
        // Calling equals on the literal keeps a null account type from throwing.
        Iterator iterator = realmGet$accountInfos().iterator();
        while (iterator.hasNext()) {
            AccountInfo accountInfo = (AccountInfo) iterator.next();
            if ("facebook".equals(accountInfo.getAccountType())) {
                return accountInfo;
            }
        }
        return null;
    }

    /**
     * 返回类型为 phone 的 AccountInfo
     * */
    public AccountInfo getPhoneAccount() {
        // The same first-match scan as getFacebookAccount, but for the "phone" type, returning
        // null when no such account exists.
        Iterator iterator = realmGet$accountInfos().iterator();
        while (iterator.hasNext()) {
            AccountInfo accountInfo = (AccountInfo) iterator.next();
            if ("phone".equals(accountInfo.getAccountType())) {
                return accountInfo;
            }
        }
        return null;
    }

    public String getDefaultUri() {
        // Choice order is phone account, then Facebook account, then the uid. So a friend with
        // both accounts gets the phone-based address.
        AccountInfo accountInfo = getPhoneAccount();
        if (accountInfo == null) {// 好友没手机就换成 Facebook
            accountInfo = getFacebookAccount();
        }
        // When an account is found, its type and id are passed to Mtc_UserFormUriX. Otherwise
        // Mtc_UserFormUri is called with the fixed first argument 4 and the uid.
        return accountInfo != null ?
                MtcUser.Mtc_UserFormUriX(accountInfo.getAccountType(), accountInfo.getAccountId()) :
                MtcUser.Mtc_UserFormUri(4, getUid());
    }

    /**
     * Not persisted: a copy read again from Realm does not carry this value, so it is meaningful
     * only on this instance.
     */
    public String getTempUri() {
        return tempUri;
    }

    public void setTempUri(String tempUri) {
        this.tempUri = tempUri;
    }

    @Override
    public String toString() {
        // 100 is only the starting capacity, and the builder grows as needed.
        StringBuilder sb = new StringBuilder(100);
        sb.append("ServerFriend{")
                .append("uid='").append(getUid()).append('\'')
                .append(", status='").append(getStatus()).append('\'')
                .append(", name='").append(getName()).append('\'')
                .append(", sortKey='").append(getSortKey()).append('\'')
                .append(", status='").append(getStatus()).append('\'');

        sb.append(", accounts=[");
        // The cast is needed because realmGet$accountInfos returns a raw RealmList. Each account
        // is appended followed by ", ".
        for (AccountInfo accountInfo : (RealmList<AccountInfo>) realmGet$accountInfos()) {
            sb.append("AccountInfo{")
                    .append("type='").append(accountInfo.getAccountType()).append('\'')
                    .append(", id='").append(accountInfo.getAccountId()).append('\'')
                    .append("}, ");
        }
        sb.append(']');
        return sb.toString();
    }

    /**
     * Plain field accessors that the Realm proxy overrides for managed objects. The public methods
     * above depend on that.
     */
    @Override
    public RealmList realmGet$accountInfos() {
        return accountInfos;
    }

    @Override
    public String realmGet$category() {
        return category;
    }

    @Override
    public boolean realmGet$favorite() {
        return favorite;
    }

    @Override
    public String realmGet$label() {
        return label;
    }

    @Override
    public String realmGet$lastContactLog() {
        return lastContactLog;
    }

    @Override
    public long realmGet$lastContactLogTime() {
        return lastContactLogTime;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$nickname() {
        return nickname;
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
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public void realmSet$accountInfos(RealmList accountInfos) {
        this.accountInfos = accountInfos;
    }

    @Override
    public void realmSet$category(String category) {
        this.category = category;
    }

    @Override
    public void realmSet$favorite(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public void realmSet$label(String label) {
        this.label = label;
    }

    @Override
    public void realmSet$lastContactLog(String lastContactLog) {
        this.lastContactLog = lastContactLog;
    }

    @Override
    public void realmSet$lastContactLogTime(long lastContactLogTime) {
        this.lastContactLogTime = lastContactLogTime;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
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
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }
}
