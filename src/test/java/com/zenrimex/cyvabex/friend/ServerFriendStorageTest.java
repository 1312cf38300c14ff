/*
 * Checks how ServerFriendStorage stores ServerFriend records in a Realm and reads them back. The
 * tests cover lookup by uid and by nested account fields, ordering by sortKey, the status given on
 * add, change notification of live results, and refusal of a second friend with the same uid. Each
 * test gets its own Realm from setUp, opened under a random configuration name, and tearDown
 * closes it. Records come from the friend helper, which gives each friend one phone account.
 */
package com.zenrimex.cyvabex.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.zenrimex.model.AccountInfo;
import com.zenrimex.model.ServerFriend;
import com.zenrimex.realm.RealmHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerFriendStorageTest {
    private Realm mRealm;

    @Before
    public void setUp() {
        // Realm.init has to run before any Realm is opened; the Robolectric application serves as
        // its context.
        Realm.init(RuntimeEnvironment.getApplication());
        // One store per configuration name: a fresh name keeps the tests apart.
        mRealm = RealmHelper.getInstance(UUID.randomUUID().toString());
    }

    @After
    public void tearDown() {
        // Closes the instance opened in setUp, so no open Realm carries into the next test.
        mRealm.close();
    }

    /**
     * Builds an unmanaged friend with status "uploaded" and exactly one AccountInfo of type
     * "phone" whose id is the given number; the account is appended to the list that
     * realmGet$accountInfos returns.
     */
    private static ServerFriend friend(String uid, String name, String phone) {
        ServerFriend f = new ServerFriend();
        f.setUid(uid);
        f.setName(name);
        f.setStatus("uploaded");
        AccountInfo account = new AccountInfo();
        account.setAccountType("phone");
        account.setAccountId(phone);
        f.realmGet$accountInfos().add(account);
        return f;
    }

    @Test
    public void savedFriendIsFoundByUidAndByAccountId() {
        ServerFriendStorage.save(mRealm, 0, Collections.singletonList(friend("u1", "Alice", "13800000001")), null, null);

        assertEquals("Alice", ServerFriendStorage.getFriendByUid(mRealm, "u1").getName());
        // The dotted field names reach into the linked accountInfos records, so a friend is found
        // through its account's type and id rather than its own fields.
        ServerFriend byAccount = mRealm.where(ServerFriend.class)
                .equalTo("accountInfos.accountType", "phone")
                .equalTo("accountInfos.accountId", "13800000001").findFirst();
        assertEquals("u1", byAccount.getUid());
        // equalTo compares the whole id, so a prefix of a stored number finds nothing.
        assertNull(mRealm.where(ServerFriend.class).equalTo("accountInfos.accountId", "139").findFirst());
    }

    @Test
    public void addedFriendsComeBackSortedByPinyinKey() {
        // The friends are built with status "uploaded", yet the last assertion expects "adding",
        // so addFriends sets the status itself.
        ServerFriendStorage.addFriends(mRealm, Arrays.asList(
                friend("u1", "张三", "1"), friend("u2", "李四", "2"), friend("u3", "Bob", "3")));

        // By the assertions, the Latin name sorts first, then 李四 before 张三, which follows their
        // pinyin readings (li before zhang) rather than the characters as given.
        RealmResults<ServerFriend> sorted = mRealm.where(ServerFriend.class).findAllSorted("sortKey", Sort.ASCENDING);
        assertEquals("Bob", sorted.get(0).getName());
        assertEquals("李四", sorted.get(1).getName());
        assertEquals("张三", sorted.get(2).getName());
        assertEquals("adding", sorted.get(2).getStatus());
    }

    @Test
    public void liveResultsCallTheirListenerAfterACommit() {
        // The cast gives access to addChangeListener; the results stay live, so the same object
        // sees later commits.
        RealmResults<ServerFriend> all = (RealmResults<ServerFriend>) ServerFriendStorage.getAllFriends(mRealm);
        // A one-element array lets the anonymous listener count calls, since it can only capture
        // effectively final locals.
        final int[] calls = {0};
        all.addChangeListener(new RealmChangeListener<RealmResults<ServerFriend>>() {
            @Override
            public void onChange(RealmResults<ServerFriend> results) {
                calls[0]++;
            }
        });

        assertNotNull(ServerFriendStorage.addFriend(mRealm, friend("u1", "Alice", "1")));
        // Realm delivers change notifications through the looper of the thread that holds the
        // results; idling the main looper runs them before the count is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, calls[0]);
        // The results were queried before the add and now hold the new record without a new query.
        assertEquals(1, all.size());
    }

    @Test
    public void aDuplicatePrimaryKeyIsRefused() {
        // addFriend returns non-null when the insert succeeds.
        assertNotNull(ServerFriendStorage.addFriend(mRealm, friend("u1", "Alice", "1")));

        // The same uid a second time gives null, and the stored record keeps the first name, so
        // nothing is overwritten.
        assertNull(ServerFriendStorage.addFriend(mRealm, friend("u1", "Eve", "2")));
        assertEquals("Alice", ServerFriendStorage.getFriendByUid(mRealm, "u1").getName());
    }
}
