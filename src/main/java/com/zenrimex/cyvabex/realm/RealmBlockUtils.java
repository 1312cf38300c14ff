/*
 * Answers whether a user URI is blocked by looking up rows in the Realm block table, and runs two
 * one-time migrations of that table. tryUpdateBlock first rewrites rows keyed by a legacy contact
 * id into type 1 rows keyed by number and name. It then deletes rows stored with isBlock false.
 * Each migration runs only while its flag in the profile database's extended parameters is empty,
 * and sets the flag to "true" and saves provisioning when it finishes. Every method that opens a
 * Realm from RealmHelper closes it in a finally block.
 */
package com.zenrimex.cyvabex.realm;

import android.text.TextUtils;

import com.zenrimex.cyvabex.contact.ContactInfo;
import com.zenrimex.cyvabex.model.LegacyMtcDbReader;
import com.zenrimex.model.RealmBlockFriend;
import com.zenrimex.mtc.MtcLog;
import com.zenrimex.realm.RealmHelper;
import com.cyvabex.cloud.lemon.MtcProf;
import com.cyvabex.cloud.lemon.MtcProfDb;
import com.cyvabex.cloud.lemon.MtcUser;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealmBlockUtils {

    private static final String KEY_BLOCK_UPDATE = "KEY_BLOCK_UPDATE";
    private static final String KEY_BLOCK_UPDATE_2 = "KEY_BLOCK_UPDATE_2";

    /**
     * Splits the URI into id and id type, and counts rows that match both with isBlock true. Any
     * exception during the lookup returns false, so a failed lookup reads as not blocked.
     */
    public static boolean isBlock(String uri) {
        final Realm realm = RealmHelper.getInstance();
        boolean isBlock;
        try {
            String id = MtcUser.Mtc_UserGetId(uri);
            int type = MtcUser.Mtc_UserGetIdType(uri);
            final RealmResults<RealmBlockFriend> realmFriend = realm.where(RealmBlockFriend.class)
                    .equalTo("id", id)
                    .equalTo("isBlock", true)
                    .equalTo("type", type)
                    .findAll();
            isBlock = realmFriend.size() > 0;
        } catch (Exception e) {
            return false;
        }finally {
            realm.close();
        }
        return isBlock;
    }

    public static void tryUpdateBlock() {
        tryUpdateBlockDataWithLegacyContactId();
        tryUpdateUnblockDataByFalseValue();
    }

    private static void tryUpdateUnblockDataByFalseValue() {
        // An empty flag means this cleanup has not finished yet. If the transaction throws, the
        // flag below is never written and the cleanup runs again on the next call.
        String updatedString = MtcProfDb.Mtc_ProfDbGetExtParm(KEY_BLOCK_UPDATE_2);
        if (TextUtils.isEmpty(updatedString)) {
            final Realm realm = RealmHelper.getInstance();
            try {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmResults<RealmBlockFriend> unblockedData = realm.where(RealmBlockFriend.class)
                                .equalTo("isBlock", false)
                                .findAll();
                        log("tryUpdateUnblockDataByFalseValue delete " + unblockedData.size());
                        unblockedData.deleteAllFromRealm();
                    }
                });
            } finally {
                realm.close();
            }
            // The flag is written only after the delete transaction has committed, then persisted
            // with Mtc_ProfSaveProvision.
            MtcProfDb.Mtc_ProfDbSetExtParm(KEY_BLOCK_UPDATE_2, "true");
            MtcProf.Mtc_ProfSaveProvision();
            log("tryUpdateUnblockDataByFalseValue update done");
        }
    }

    /**
     * Update Realm block data stored with legacy database contact id.
     * We will query contact id for every realm block friend item and convert contact id to
     * contact number and name to store.
     */
    private static void tryUpdateBlockDataWithLegacyContactId() {
        // Same flag guard as the unblock cleanup, using a separate key so the two migrations are
        // tracked independently.
        String updatedString = MtcProfDb.Mtc_ProfDbGetExtParm(KEY_BLOCK_UPDATE);
        if (TextUtils.isEmpty(updatedString)) {
            Realm realm = RealmHelper.getInstance();
            try {
                final HashMap<String,String> map = getAllBlockedFriendsWithContactId(realm);
                // A null map means reading the legacy store failed. Returning here skips setting
                // the flag, so the migration is retried on the next call; the finally block still
                // closes the Realm.
                if (map == null) {
                    return;
                }
                // Drops numbers that already exist as type 1 rows, so the second size check can
                // find nothing left to insert.
                if (map.size() > 0) {
                    removeExistedBlockedFriends(realm, map);
                }
                // When nothing remains, replaceContactIdBlockedFriends is skipped and its delete
                // of rows with a nonzero contactId does not run, but the flag below is still set.
                if (map.size() > 0) {
                    log("tryUpdateBlockDataWithLegacyContactId: found " + map.size() + " items to update");
                    replaceContactIdBlockedFriends(realm, map);
                }
                MtcProfDb.Mtc_ProfDbSetExtParm(KEY_BLOCK_UPDATE, "true");
                MtcProf.Mtc_ProfSaveProvision();
            } finally {
                realm.close();
            }
            log("tryUpdateBlockDataWithLegacyContactId update done");
        }
    }

    /**
     * Builds a number-to-name map from every blocked row with a nonzero contactId. A number seen
     * twice keeps the last name. An exception stops the scan and returns null.
     */
    private static HashMap<String,String> getAllBlockedFriendsWithContactId(Realm realm) {
        final RealmResults<RealmBlockFriend> all = realm.where(RealmBlockFriend.class)
                .notEqualTo("contactId", 0)
                .equalTo("isBlock", true)
                .findAll();
        // ContactNumber<->ContactName
        HashMap<String,String> map = new HashMap<>();
        // The reader is closed in the finally block on both success and failure.
        LegacyMtcDbReader reader = new LegacyMtcDbReader();
        try {
            for (RealmBlockFriend bean: all) {
                int contactId = bean.getContactId();
                List<ContactInfo> infoList = reader.getRcsContactInfoList(contactId);
                // One contact id can yield several ContactInfo entries; each number becomes its
                // own key.
                for (ContactInfo info: infoList) {
                    map.put(info.getNumber(), info.getName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            reader.close();
        }
        return map;
    }

    /**
     * Checks every type 1 row, whatever its isBlock value, and removes matching numbers from the
     * map in place without touching Realm. For example, map {A:x, B:y} and a type 1 row with id A
     * leaves {B:y}.
     */
    private static void removeExistedBlockedFriends(Realm realm, HashMap<String,String> map) {
        final RealmResults<RealmBlockFriend> all =
                realm.where(RealmBlockFriend.class).equalTo("type", 1)
                        .findAll();
        for (RealmBlockFriend f: all) {
            if (map.containsKey(f.getId())) {
                log("removeExistedBlockedFriends removed: " + f.getId());
                map.remove(f.getId());
            }
        }
    }

    /**
     * Runs as one transaction, so the inserts and the delete commit together or not at all.
     */
    private static void replaceContactIdBlockedFriends(Realm realm, final HashMap<String,String> map) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Creates one blocked type 1 row per remaining number, with the contact name as
                // its name. These rows do not set contactId.
                for (Map.Entry<String, String> entry: map.entrySet()) {
                    RealmBlockFriend f = realm.createObject(RealmBlockFriend.class);
                    f.setType(1);
                    f.setId(entry.getKey());
                    f.setName(entry.getValue());
                    f.setBlock(true);
                }
                // Query contactId != 0 data or without id number, and remove them.
                realm.where(RealmBlockFriend.class)
                        .notEqualTo("contactId", 0)
                        .or()
                        .isEmpty("id")
                        .findAll()
                        .deleteAllFromRealm();

            }
        });
        log("replaceContactIdBlockedFriends done");
    }

    /**
     * Writes to MtcLog under the tag "RealmBlockUtils".
     */
    private static void log(String s) {
        MtcLog.log("RealmBlockUtils", s);
    }
}
