/*
 * Opens Realm databases named after a prefix, by default the current user database id, and defines
 * the schema they start from. Configurations are cached per file name in a static map guarded by
 * the class lock, so callers asking for the same name reuse one RealmConfiguration.
 * executeTransaction opens the default Realm, runs one transaction and closes the instance even
 * when the transaction throws. The nested Migration builds every class when moving up from version
 * 0 and throws when a higher target has no step.
 */
package com.zenrimex.realm;

import android.support.annotation.NonNull;

import com.cyvabex.cloud.lemon.MtcUeDb;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Static helpers only; the configuration cache is shared by every thread in the process.
 */
public class RealmHelper {

    /**
     * Schema version written into each configuration; raising it needs a matching step in
     * Migration, otherwise migrate throws.
     */
    private static final int CURRENT_VERSION = 0;
    /**
     * Keyed by the file name, for example prefix "abc" maps to "abc.realm"; entries are added but
     * never removed.
     */
    private static HashMap<String, RealmConfiguration> sConfigurationMap = new HashMap<>();

    /**
     * Opens the Realm of the current user database, so each id from MtcUeDb gets its own file; the
     * caller must close the returned instance.
     */
    public static Realm getInstance() {
        return getInstance(MtcUeDb.Mtc_UeDbGetId());
    }

    /**
     * Every distinct prefix gives a separate file and cached configuration; a null prefix becomes
     * "null.realm" through string concatenation.
     */
    public static Realm getInstance(String prefix) {
        String realmName = prefix + ".realm";
        RealmConfiguration configuration;
        // Lookup and insertion happen under one lock, so two threads asking for a new name at the
        // same time do not build and store two configurations.
        synchronized (RealmHelper.class) {
            configuration = sConfigurationMap.get(realmName);
            if (configuration == null) {
                // The migration is attached to every configuration; Realm calls it when an
                // existing file's stored schema version is older than the configured one.
                configuration = new RealmConfiguration.Builder().name(realmName).schemaVersion(CURRENT_VERSION).migration(new Migration()).build();
                sConfigurationMap.put(realmName, configuration);
            }
        }
        // Each call returns a Realm instance that the caller owns and must close.
        return Realm.getInstance(configuration);
    }

    /**
     * Runs one write against the default Realm, opening and closing the instance around it so the
     * caller never holds one.
     */
    public static void executeTransaction(Realm.Transaction transaction) {
        Realm realm = null;
        try {
            realm = RealmHelper.getInstance();
            // Realm's executeTransaction commits when the transaction returns and cancels it if it
            // throws, letting the exception propagate through the finally below.
            realm.executeTransaction(transaction);
        } finally {
            // realm stays null when getInstance itself threw, so close is skipped in that case.
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Builds the schema through the dynamic API, by class name strings, without relying on the
     * generated model classes.
     */
    private static class Migration implements RealmMigration {

        /**
         * oldVersion is the version stored in the file and newVersion the one from the
         * configuration.
         */
        @Override
        public void migrate(@NonNull DynamicRealm realm, long oldVersion, long newVersion) {
            RealmSchema schema = realm.getSchema();
            // Version 0 is the only step: it creates every class from nothing in one pass. Link
            // targets are created first and kept in variables (accountObject, recollectItem,
            // contact, log) because ServerFriend, RecollectionGroup and ServerGroup pass them to
            // addRealmListField or addRealmObjectField; reordering those calls would refer to a
            // class that does not exist yet. Classes with a PRIMARY_KEY reject duplicate keys, and
            // REQUIRED string fields reject null.
            if (oldVersion == 0) {
                // 黑名单
                schema.create("RealmBlockFriend")
                        .addField("contactId", int.class)
                        .addField("isBlock", boolean.class)
                        .addField("id", String.class)
                        .addField("type", int.class)
                        .addField("name", String.class);

                //是否从服务器拉取了好友列表
                schema.create("ServerFriendInfo")
                        .addField("uid", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("imported", boolean.class)
                        .addField("updateTime", long.class);

                //账号id和账号类型
                RealmObjectSchema accountObject = schema.create("AccountInfo")
                        .addField("accountId", String.class)
                        .addField("accountType", String.class);

                // 联系人
                schema.create("ServerFriend")
                        .addField("uid", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("name", String.class)
                        .addField("nickname", String.class)
                        .addField("category", String.class)
                        .addField("label", String.class)
                        .addField("favorite", boolean.class)
                        .addField("sortKey", String.class)
                        .addField("status", String.class, FieldAttribute.REQUIRED)
                        .addField("lastContactLog", String.class)
                        .addField("lastContactLogTime", long.class)
                        .addRealmListField("accountInfos", accountObject);

                // 通话记录
                schema.create("CallLog")
                        .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                        .addField("callId", String.class)
                        .addField("timestamp", long.class)
                        .addField("startTime", long.class)
                        .addField("endTime", long.class)
                        .addField("accountType", String.class)
                        .addField("accountId", String.class)
                        .addField("incoming", boolean.class)
                        .addField("state", int.class)
                        .addField("type", int.class)
                        .addField("reason", int.class)
                        .addField("name", String.class)
                        .addField("read", boolean.class)
                        .addField("groupId", int.class, FieldAttribute.INDEXED);


                // 建议联系人
                schema.create("SuggestedContact")
                        .addField("uri", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("name", String.class)
                        .addField("ignored", boolean.class)
                        .addField("createDate", long.class)
                        .addField("isNew", boolean.class)
                        .addField("friend", int.class)
                        .addField("senderName", String.class)
                        .addField("source", String.class);

                // RecollectionItem has no primary key; its three REQUIRED strings may not be null,
                // and date is INDEXED.
                RealmObjectSchema recollectItem = schema.create("RecollectionItem")
                        .addField("date", Date.class, FieldAttribute.INDEXED)
                        .addField("fileKey", String.class, FieldAttribute.REQUIRED)
                        .addField("type", String.class, FieldAttribute.REQUIRED)
                        .addField("uri", String.class, FieldAttribute.REQUIRED);

                // A group keyed by uri holds a list of items and separately links one of them as
                // latestItem; latestDate is REQUIRED, so it cannot be null.
                schema.create("RecollectionGroup")
                        .addField("uri", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("latestDate", Date.class, FieldAttribute.REQUIRED)
                        .addField("name", String.class)
                        .addRealmListField("items", recollectItem)
                        .addRealmObjectField("latestItem", recollectItem);

                // 群组成员
                RealmObjectSchema contact = schema.create("GroupMember")
                        .addField("uid", String.class)
                        .addField("displayName", String.class)
                        .addField("relationType", int.class);

                // 服务器是否拉取了群列表的数据
                schema.create("ServerGroupInfo")
                        .addField("uid", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("updateTime", long.class);

                // 联系人消息
                final RealmObjectSchema log = schema.create("ContactLog")
                        .addField("imdnId", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("msgId", String.class)
                        .addField("senderUid", String.class)
                        .addField("uid", String.class)
                        .addField("type", int.class)
                        .addField("content", String.class)
                        .addField("time", long.class)
                        .addField("state", int.class)
                        .addField("isRead", boolean.class)
                        .addField("incoming", boolean.class)
                        .addField("orgType", int.class);

                // 服务端群信息
                schema.create("ServerGroup")
                        .addField("groupId", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("name", String.class)
                        .addField("sortKey", String.class)
                        .addField("status", String.class, FieldAttribute.REQUIRED)
                        .addField("updateTime", long.class)
                        .addField("lastLogTime", long.class)
                        .addRealmListField("groupMembers", contact)
                        .addRealmObjectField("lastLog", log);

                // 会话列表
                schema.create("RealmConversations")
                        .addField("uri", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("uid", String.class)
                        .addField("lastMessage", String.class)
                        .addField("updateTime", Date.class)
                        .addField("isNotify", boolean.class)
                        .addField("unReadCount", int.class);

                // 消息
                schema.create("RealmImMessage")
                        .addField("imdnId", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("content", String.class)
                        .addField("isRead", boolean.class)
                        .addField("messageId", String.class)
                        .addField("uid", String.class)
                        .addField("timeStamp", long.class)
                        .addField("senderUid", String.class)
                        .addField("state", int.class)
                        .addField("displayName", String.class)
                        .addField("type", int.class)
                        .addField("downloadUrl", String.class)
                        .addField("fileName", String.class)
                        .addField("filePath", String.class)
                        .addField("fileDuration", String.class)
                        .addField("thumbPath", String.class)
                        .addField("fileSize", int.class)
                        .addField("fileTransSize", int.class)
                        .addField("cardTitle", String.class)
                        .addField("cardDetail", String.class)
                        .addField("cardUrl", String.class);

                // 认证添加好友
                schema.create("BuddyInfo")
                        .addField("phone", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("name", String.class)
                        .addField("type", int.class)
                        .addField("sex", int.class)
                        .addField("university", String.class)
                        .addField("school", String.class)
                        .addField("clazz", String.class)
                        .addField("number", String.class)
                        .addField("year", String.class)
                        .addField("month", String.class)
                        .addField("province", String.class)
                        .addField("city", String.class)
                        .addField("district", String.class)
                        .addField("isGzMobile", int.class)
                        .addField("schoolBadgeUrl", String.class)
                        .addField("welfareCount", int.class)
                        .addField("isAuthLogRead", int.class)
                        .addField("source", int.class)
                        .addField("sortKey", String.class);

                // 自己的个人信息
                schema.create("PersonalInfo")
                        .addField("uid", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("nickname", String.class)
                        .addField("certification", int.class)
                        .addField("name", String.class)
                        .addField("phone", String.class)
                        .addField("gender", int.class)
                        .addField("university", String.class)
                        .addField("school", String.class)
                        .addField("clazz", String.class)
                        .addField("number", String.class)
                        .addField("year", String.class)
                        .addField("month", String.class)
                        .addField("province", String.class)
                        .addField("city", String.class)
                        .addField("district", String.class)
                        .addField("isGzMobile", int.class)
                        .addField("schoolBadgeUrl", String.class)
                        .addField("welfareCount", int.class)
                        .addField("isAuthLogRead", int.class)
                        .addField("extraInfo", String.class);

                // Advancing oldVersion marks the version 0 step as done, so the check below sees
                // how far migration got; for example, stored 0 and target 1 leave oldVersion at 1
                // and the check passes.
                oldVersion++;
            }
            // Any remaining gap with no step ends in an exception instead of opening a partly
            // migrated file; for example, target 2 from stored 0 reaches here with oldVersion 1
            // and throws.
            if (oldVersion < newVersion) {
                // Locale.ENGLISH keeps the number formatting fixed, giving for example "Migration
                // missing from v1 to v2".
                throw new IllegalStateException(String.format(Locale.ENGLISH, "Migration missing from v%d to v%d", oldVersion, newVersion));
            }
        }
    }


}
