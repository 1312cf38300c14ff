/*
 * Keeps the Realm table of suggested contacts keyed by uri: it adds or refreshes a row per source,
 * matches rows to server friends, marks rows read or ignored, counts unread rows and deletes them.
 * Each public method gets its own Realm from RealmHelper and closes it in a finally block, and
 * writes inside a transaction. Most methods cancel that transaction if anything throws. The source
 * string written by addContact decides the isNew flag and which rows removeRequestedContact may
 * delete. Rows whose friend value is 3 are left out of friend matching and of the unread count.
 */
package com.zenrimex.cyvabex.realm;

import com.zenrimex.model.ServerFriend;
import com.zenrimex.model.SuggestedContact;
import com.zenrimex.mtc.MtcLog;
import com.zenrimex.realm.RealmHelper;
import com.cyvabex.cloud.lemon.MtcUser;

import io.realm.Realm;
import io.realm.RealmResults;

public class SuggestedContactStorage {

    public static void updateFriendInfoForAll() {
        log("updateFriendInfoForAll");
        Realm realm = RealmHelper.getInstance();
        try {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Rows with friend 3 are excluded by the query and rows with friend 2 are skipped
                // below, so only the remaining values are matched again. Each pass either promotes
                // a row to 2, taking the server name, or resets it to 0.
                RealmResults<SuggestedContact> suggestedContacts =
                        realm.where(SuggestedContact.class).notEqualTo("friend", 3).findAll();
                for (SuggestedContact suggestedContact : suggestedContacts) {
                    if (suggestedContact.getFriend() == 2) continue;
                    // MtcUser splits the uri into an id type and an id. The first ServerFriend
                    // whose account infos carry both is taken as the match.
                    ServerFriend serverFriend = realm.where(ServerFriend.class)
                            .equalTo("accountInfos.accountType", MtcUser.Mtc_UserGetIdTypeX(suggestedContact.getUri()))
                            .equalTo("accountInfos.accountId", MtcUser.Mtc_UserGetId(suggestedContact.getUri()))
                            .findFirst();
                    if (serverFriend != null) {
                        suggestedContact.setName(serverFriend.getName());
                        suggestedContact.setFriend(2);
                    } else {
                        suggestedContact.setFriend(0);
                    }
                }
            }
        });
        } finally {
            // Closing in finally releases the instance even when the transaction throws; the
            // exception then reaches the caller.
            realm.close();
        }
    }

    /**
     * The four wrappers differ only in the source tag they pass. The friend-request and name-card
     * wrappers always store friend 0, and only the name-card one records a sender name.
     */
    public static SuggestedContact addContactFromRegistered(String name, String uri, int friend) {
        return addContact(name, uri, friend, null, "from_registered");
    }

    public static SuggestedContact addContactFromLocal(String name, String uri, int friend) {
        return addContact(name, uri, friend, null, "from_new_contact");
    }

    public static SuggestedContact addContactFromFriendRequest(String name, String uri) {
        return addContact(name, uri, 0, null, "from_friend_request");
    }

    public static SuggestedContact addContactFromNameCard(String name, String uri, String senderName) {
        return addContact(name, uri, 0, senderName, "from_name_card");
    }

    /**
     * Deletes the row for uri only when its source is from_friend_request. Returns true whenever
     * nothing throws, including when no such row exists. Returns false when no Realm is available
     * or when the lookup or delete throws.
     */
    public static boolean removeRequestedContact(final String uri) {
        boolean result = false;
        Realm realm = RealmHelper.getInstance();
        if (realm != null) {
            try {
                final SuggestedContact contact = realm.where(SuggestedContact.class).equalTo("uri", uri)
                        .equalTo("source", "from_friend_request").findFirst();
                if (contact != null) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            contact.deleteFromRealm();
                        }
                    });
                }
                result = true;
            } catch (Throwable th) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                result = false;
            } finally {
                realm.close();
            }
        }
        return result;
    }

    /**
     * Upserts by uri: an existing valid row is updated in place, otherwise a new managed row is
     * copied in, and either way that row is returned. Returns null if no Realm is available or if
     * any step throws, after cancelling the open transaction.
     */
    public static SuggestedContact addContact(String name, String uri, int friend, String senderName, String source) {
        log("addContact");
        SuggestedContact suggestedContact = null;
        Realm realm = RealmHelper.getInstance();
        if (realm != null) {
            log("addContact @1 source: " + source + " uri: " + uri);
            try {
                suggestedContact = realm.where(SuggestedContact.class).equalTo("uri", uri).findFirst();
                log("addContact @2 begin transaction");
                realm.beginTransaction();
                if (suggestedContact != null && suggestedContact.isValid()) {
                    log("addContact @3 contact is NOT null");
                    suggestedContact.setName(name);
                    suggestedContact.setCreateDate(System.currentTimeMillis());
                    suggestedContact.setFriend(friend);
                    // Adding a contact again always clears an earlier ignore, and it overwrites
                    // friend, name and create date whatever the source.
                    suggestedContact.setIgnored(false);
                    if ("from_friend_request".equals(source)) {
                        suggestedContact.setNew(true);
                        suggestedContact.setSenderName(null);
                    } else if ("from_name_card".equals(source)) {
                        suggestedContact.setNew(true);
                        suggestedContact.setSenderName(senderName);
                    } else {
                        // The old source is read here, before setSource below overwrites it.
                        // Example: a row first stored from_new_contact and then added
                        // from_registered keeps its current isNew value, while the same row added
                        // from_name_card is flagged new again.
                        if (!"from_new_contact".equals(suggestedContact.getSource())) {
                            suggestedContact.setNew(true);
                        }
                        suggestedContact.setSenderName(null);
                    }
                    log("addContact @3 before source: " + suggestedContact.getSource());
                    suggestedContact.setSource(source);
                } else {
                    log("addContact @3 contact is null");
                    // A new row always starts as new and not ignored, and it keeps the sender name
                    // as given, even for sources that clear it on update.
                    SuggestedContact tmp = new SuggestedContact();
                    tmp.setName(name);
                    tmp.setUri(uri);
                    tmp.setCreateDate(System.currentTimeMillis());
                    tmp.setIgnored(false);
                    tmp.setNew(true);
                    tmp.setFriend(friend);
                    tmp.setSenderName(senderName);
                    tmp.setSource(source);
                    suggestedContact = realm.copyToRealm(tmp);
                }
                realm.commitTransaction();
                log("addContact @2 commit transaction");
            } catch (Throwable th) {
                if (realm.isInTransaction()) {
                    log("addContact @2 cancel transaction");
                    realm.cancelTransaction();
                }
                suggestedContact = null;
            } finally {
                realm.close();
            }
        }
        return suggestedContact;
    }

    public static void markNewAsRead() {
        log("markNewAsRead");
        Realm realm = RealmHelper.getInstance();
        if (realm != null) {
            log("markNewAsRead @1");
            try {
                RealmResults<SuggestedContact> contacts = realm.where(SuggestedContact.class).equalTo("isNew", true).findAll();
                if (contacts.isEmpty()) {
                    log("markNewAsRead @3 contacts is empty");
                    // Returning here still runs the finally block, so the Realm is closed and no
                    // transaction is opened.
                    return;
                }
                log("markNewAsRead @2 begin transaction");
                realm.beginTransaction();
                for (SuggestedContact contact : contacts) {
                    log("markNewAsRead @4 set new as false: " + contact);
                    contact.setNew(false);
                }
                realm.commitTransaction();
                log("markNewAsRead @2 commit transaction");
            } catch (Throwable th) {
                if (realm.isInTransaction()) {
                    log("markNewAsRead @2 cancel transaction");
                    realm.cancelTransaction();
                }
            } finally {
                realm.close();
            }
        }
    }

    /**
     * Sets ignored on the row for uri; an unknown uri changes nothing. The row stays in storage,
     * so getNewCount stops counting it while markNewAsRead and other queries still see it.
     */
    public static void ignore(String uri) {
        Realm realm = RealmHelper.getInstance();
        if (realm != null) {
            try {
                SuggestedContact contact = realm.where(SuggestedContact.class).equalTo("uri", uri).findFirst();
                if (contact == null) return;
                realm.beginTransaction();
                contact.setIgnored(true);
                realm.commitTransaction();
            } catch (Throwable th) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
            } finally {
                realm.close();
            }
        }
    }

    public static int getNewCount() {
        int count = 0;
        Realm realm = RealmHelper.getInstance();
        if (realm != null) {
            try {
                // Counts rows that are new, not ignored and whose friend is not 3, narrowing
                // Realm's long count to int. Stays 0 when no Realm is available.
                count = (int) realm.where(SuggestedContact.class)
                        .equalTo("ignored", false)
                        .equalTo("isNew", true)
                        .notEqualTo("friend", 3)
                        .count();
            } finally {
                realm.close();
            }
        }
        return count;
    }

    private static void log(String msg) {
        MtcLog.log("SuggestedContact", msg);
    }

    /**
     * Removes the row for uri whatever its source, and changes nothing if no row exists. The
     * transaction runs through RealmHelper rather than on a locally opened instance.
     */
    public static void delete(final String uri) {
        RealmHelper.executeTransaction(new Realm.Transaction() {
            @Override public void execute(Realm realm) {
                SuggestedContact contact = realm.where(SuggestedContact.class).equalTo("uri", uri).findFirst();
                if (contact != null) contact.deleteFromRealm();
            }
        });
    }
}
