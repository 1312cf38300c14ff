/*
 * Drives the home activity's buddies tab and the friend list against CloudUsers. setUp starts it
 * and logs the app in, each test adds peers and friendships through it, and tearDown stops it. The
 * overview is read from the RecyclerView in fragment home_tab_1. There, row 0 holds the
 * new-request badge, row 1 the friends count and row 2 the groups count. Tapping row 1 leads to
 * FriendsActivity, whose visible rows names reads. Anything that changes as the app reacts is
 * polled with CloudTestSupport.waitFor before it is asserted.
 */
package com.cmcc.greenpepper.buddies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.CloudUsers;
import com.cyvabex.ui.CloudTestSupport;
import com.cmcc.greenpepper.buddies.friends.FriendsActivity;
import com.cmcc.greenpepper.home.HomeActivity;
import com.zenrimex.cyvabex.JApplication;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/** The buddies overview, the friend list with its search, removing a friend. */
@RunWith(RobolectricTestRunner.class)
public class BuddiesTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own CloudUsers and no peers
     * carry over.
     */
    private final CloudUsers mUsers = new CloudUsers();

    @Before
    public void setUp() throws Exception {
        mUsers.start();
        mUsers.loginApp();
    }

    @After
    public void tearDown() {
        // @After runs after every test, a failed one too, so the test users are always stopped.
        mUsers.stop();
    }

    private HomeActivity openBuddiesTab() {
        // Tab index 1 is the tab whose fragment rows later looks up under the tag home_tab_1.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra(HomeActivity.EXTRA_TAB_INDEX, 1)).setup().get();
        CloudUsers.idle();
        return home;
    }

    private static RecyclerView rows(HomeActivity home) {
        return (RecyclerView) home.getSupportFragmentManager().findFragmentByTag("home_tab_1").getView()
                .findViewById(com.cmcc.greenpepper.R.id.recycler_view);
    }

    private static String rowTitle(HomeActivity home, int position) {
        // The holder is null for a position that is not laid out, and the next line then throws,
        // so callers poll or idle first.
        RecyclerView.ViewHolder holder = rows(home).findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(R.id.partner_regular_title)).getText().toString();
    }

    /** The overview counts new friend requests, friends and groups (free members: FreeMembersTest). */
    @Test
    public void overviewCountsFromStorage() throws Exception {
        CloudTestSupport.Peer bob = mUsers.newPeer("Bob");
        CloudTestSupport.Peer carol = mUsers.newPeer("Carol");
        // Carol made a group with the app's user while the app was in the background; the app
        // comes to the front again (it loads the user's data).
        JApplication.enterBackground();
        // Carol creates a group listing the app's user among its relations while the app is in the
        // background. The OK notification is awaited so the group exists before the app returns.
        carol.client.send("MtcGroupCreate", 0, new JSONObject().put("name", "Hikers").put("relations",
                new JSONArray().put(new JSONObject().put("UserUid", mUsers.uid).put("DisplayName", "me").put("RelationType", 259))));
        CloudTestSupport.expect(carol.client, "MtcGroupCreateOkNotification");
        CloudUsers.idleFor(31000);

        final HomeActivity home = openBuddiesTab();
        CloudUsers.befriend(bob, "Bob");
        // Carol's request is an info message to the app user's uri, carrying her +86 number and
        // her name.
        CloudUsers.sendInfo(carol, mUsers.uri, "FriendRequest", "+86" + carol.phone, "Carol");

        // The counts arrive separately, so all three are polled together; asserting one early
        // could race the others.
        CloudTestSupport.waitFor("counts", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowTitle(home, 1).endsWith("(1)")
                        && rowTitle(home, 2).endsWith("(1)") && badge(home).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(home.getString(R.string.my_friends) + " (1)", rowTitle(home, 1));
        assertEquals(home.getString(R.string.my_groups) + " (1)", rowTitle(home, 2));
        // The badge on row 0 shows Carol's one pending request, while Bob counts as a friend and
        // Hikers as a group.
        assertEquals("1", ((TextView) badge(home).findViewById(R.id.partner_regular_new_count)).getText().toString());
        BottomNavigationView navigation = (BottomNavigationView) home.findViewById(R.id.navigation);
        // The bottom navigation's buddies item also shows a count in its title, here (1).
        assertEquals("Buddies (1)", navigation.getMenu().findItem(R.id.navigation_buddies).getTitle().toString());
    }

    /** The friends row opens the friend list, and its search narrows it by name or number. */
    @Test
    public void friendListOpensAndSearches() throws Exception {
        CloudTestSupport.Peer bob = mUsers.newPeer("Bob");
        CloudTestSupport.Peer carol = mUsers.newPeer("Carol");
        final HomeActivity home = openBuddiesTab();
        CloudUsers.befriend(bob, "Bob");
        CloudUsers.befriend(carol, "Carol");
        CloudTestSupport.waitFor("two friends", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rowTitle(home, 1).endsWith("(2)");
            }
        });

        // Robolectric only records started intents, so the intent from tapping the friends row is
        // checked and then built into a real FriendsActivity.
        CloudUsers.tap(rows(home), rows(home).findViewHolderForAdapterPosition(1).itemView);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(FriendsActivity.class.getName(), next.getComponent().getClassName());
        final FriendsActivity friends = Robolectric.buildActivity(FriendsActivity.class, next).setup().get();
        CloudTestSupport.waitFor("friends listed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return names(friends).size() == 2;
            }
        });
        // Friends are listed in the order Bob, Carol.
        assertEquals(Arrays.asList("Bob", "Carol"), names(friends));

        SearchView search = (SearchView) ((Toolbar) friends.findViewById(R.id.toolbar)).getMenu()
                .findItem(com.cmcc.greenpepper.R.id.search).getActionView();
        search.setQuery("Car", false);
        CloudUsers.idle();
        assertEquals(Collections.singletonList("Carol"), names(friends));
        // Searching by a number fragment: the phone from its fourth character on must still pick
        // out Bob alone.
        search.setQuery(bob.phone.substring(3), false);
        CloudUsers.idle();
        assertEquals(Collections.singletonList("Bob"), names(friends));
        // A query that matches no one empties the list.
        search.setQuery("zzz", false);
        CloudUsers.idle();
        assertEquals(Collections.<String>emptyList(), names(friends));
    }

    /** A long press in the friend list removes the friend here, on the server and at the friend. */
    @Test
    public void removedFriendIsGoneForBoth() throws Exception {
        final CloudTestSupport.Peer bob = mUsers.newPeer("Bob");
        openBuddiesTab();
        CloudUsers.befriend(bob, "Bob");
        FriendsActivity friends = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        RecyclerView list = CloudUsers.list(friends);
        CloudUsers.longPress(list, CloudUsers.waitForRow(list, "Bob"));
        // The long press opens a list dialog whose first item is the delete action.
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(friends.getString(R.string.Delete_friend), menu.getListView().getAdapter().getItem(0).toString());
        shadowOf(menu.getListView()).performItemClick(0);

        // Bob's client receives a FriendRemove naming the app's user, which shows the removal
        // reached the friend.
        assertEquals(mUsers.uri, CloudUsers.nextInfo(bob, "FriendRemove").getString("MtcImUserUriKey"));
        CloudUsers.waitForToast(friends.getString(R.string.Friend_deleted));
        // Once the deleted toast has shown, no friend status is left for Bob.
        assertNull(CloudUsers.friendStatus(bob.uid));
        // A final copy that the anonymous Callable can capture.
        final FriendsActivity shown = friends;
        CloudTestSupport.waitFor("row gone", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return names(shown).isEmpty();
            }
        });
    }

    /** The other side: a friend who removes the app's user is gone from its friends. */
    @Test
    public void friendWhoRemovesIsGone() throws Exception {
        final CloudTestSupport.Peer bob = mUsers.newPeer("Bob");
        openBuddiesTab();
        CloudUsers.befriend(bob, "Bob");
        // Bob sends FriendRemove to the app's user, and the app must drop him with no action in
        // the UI.
        CloudUsers.sendInfo(bob, mUsers.uri, "FriendRemove", "2", "Bob");
        CloudTestSupport.waitFor("friend removed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return CloudUsers.friendStatus(bob.uid) == null;
            }
        });
    }

    private static List<String> names(FriendsActivity friends) {
        RecyclerView list = CloudUsers.list(friends);
        List<String> names = new ArrayList<>();
        // Only attached child views are read, so the result holds the laid-out rows, not every
        // adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.text_primary)).getText().toString());
        }
        return names;
    }

    private static View badge(HomeActivity home) {
        // The view on row 0 that must become visible when a request is pending.
        return rows(home).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.partner_regular_new);
    }
}
