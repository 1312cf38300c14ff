/*
 * Robolectric tests drive the app's add-friend and new-friend screens against peers from
 * CloudUsers, checking what each peer receives and what the app stores. Each test starts with the
 * app user logged in by setUp. Peers come from newPeer, and nextInfo reads each peer's incoming
 * messages by type. The add-friend tests reach AddFriendActivity through FriendsActivity's menu,
 * find list rows by their text, tap the row buttons, then wait for a toast, a message or a friend
 * status. The accept test starts from the home screen's second tab instead.
 */
package com.cmcc.greenpepper.buddies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.CloudUsers;
import com.cmcc.greenpepper.DeviceContacts;
import com.cmcc.greenpepper.buddies.addfriend.AddFriendActivity;
import com.cmcc.greenpepper.buddies.friends.FriendsActivity;
import com.cmcc.greenpepper.buddies.newfriend.NewFriendActivity;
import com.cmcc.greenpepper.home.HomeActivity;
import com.cyvabex.ui.CloudTestSupport;
import com.zenrimex.model.ServerFriend;
import com.zenrimex.realm.RealmHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import io.realm.Realm;

/** A friend request from the add-friend screen, and one accepted under new friends. */
@RunWith(RobolectricTestRunner.class)
public class FriendRequestTest {
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own CloudUsers
     * and app user.
     */
    private final CloudUsers mUsers = new CloudUsers();

    @Before
    public void setUp() throws Exception {
        // start comes before loginApp. The logged-in user's mUsers.uri is what peers later see as
        // the sender.
        mUsers.start();
        mUsers.loginApp();
    }

    @After
    public void tearDown() {
        mUsers.stop();
    }

    /** FriendsActivity's "add friend" item opens AddFriendActivity; contacts access is granted. */
    private AddFriendActivity openAddFriend() {
        // setup() runs create, start and resume, so the options menu exists before clickMenuItem
        // presses the add-friend item.
        FriendsActivity friends = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        shadowOf(friends).clickMenuItem(R.id.action_add_friend);
        // Robolectric only records the started intent. The add screen is built from that same
        // intent so that any extras the friends screen put on it reach AddFriendActivity.
        Intent next = shadowOf(friends).getNextStartedActivity();
        assertEquals(AddFriendActivity.class.getName(), next.getComponent().getClassName());
        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class, next).setup().get();
        // Runs the posted work, so any dialog the add screen raises on start is shown before it is
        // looked up.
        CloudUsers.idle();
        Dialog consent = ShadowDialog.getLatestDialog();
        // No dialog may appear at all, so only a showing one is answered with its positive button.
        if (consent != null && consent.isShowing()) {
            ((AlertDialog) consent).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        return add;
    }

    private static void search(Activity activity, String query) {
        // The search field is the action view of the toolbar menu item whose id comes from
        // com.cmcc.greenpepper.R, not from com.cmcc.fun.R.
        SearchView search = (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu()
                .findItem(com.cmcc.greenpepper.R.id.search).getActionView();
        // Passing false changes the query text without submitting it. The idle call then runs
        // whatever the text change posted.
        search.setQuery(query, false);
        CloudUsers.idle();
    }

    /**
     * Finds the row in the activity's list whose text matches, waiting until it appears.
     */
    private static View waitForRow(Activity activity, String text) throws Exception {
        return CloudUsers.waitForRow(CloudUsers.list(activity), text);
    }

    private static RecyclerView list(Activity activity) {
        return CloudUsers.list(activity);
    }

    private static void waitForToast(String text) throws Exception {
        CloudUsers.waitForToast(text);
    }

    /** A device contact who uses the app is listed with "Add", and the request reaches him. */
    @Test
    public void contactWhoUsesTheAppGetsTheRequest() throws Exception {
        CloudTestSupport.Peer bob = mUsers.newPeer("Bob");
        // Bob is stored with his peer's phone number, so he is a registered user and gets "Add".
        // "Nobody" has a number that belongs to no peer, so he gets "Invite".
        DeviceContacts.install(new String[]{"Bob Smith", bob.phone}, new String[]{"Nobody", "13700002222"});
        AddFriendActivity add = openAddFriend();

        View bobRow = waitForRow(add, "Bob Smith");
        assertEquals(add.getString(R.string.Add), ((TextView) bobRow.findViewById(R.id.button)).getText().toString());
        assertEquals(add.getString(R.string.Invite),
                ((TextView) waitForRow(add, "Nobody").findViewById(R.id.button)).getText().toString());
        // The tap goes through the list helper, using the row's button view taken from the row
        // found above.
        CloudUsers.tap(list(add), bobRow.findViewById(R.id.button));

        // Waits for the next FriendRequest message to reach Bob. Its MtcImUserUriKey field holds
        // the app user's uri.
        JSONObject request = CloudUsers.nextInfo(bob, "FriendRequest");
        assertEquals(mUsers.uri, request.getString("MtcImUserUriKey"));
        waitForToast(add.getString(R.string.Invitation_sent_note));
        // While Bob has not answered, the app's friend record for his uid is in the "adding"
        // status.
        assertEquals("adding", CloudUsers.friendStatus(bob.uid));

        // The request is still pending: adding again sends it again, and keeps one friend row.
        CloudUsers.tap(list(add), waitForRow(add, "Bob Smith").findViewById(R.id.button));
        CloudUsers.nextInfo(bob, "FriendRequest");
        // The Realm instance opened here is closed right after the count.
        Realm realm = RealmHelper.getInstance();
        assertEquals(1, realm.where(ServerFriend.class).equalTo("uid", bob.uid).count());
        realm.close();

        // Bob accepts on his side: he becomes the app user's friend.
        CloudUsers.sendInfo(bob, mUsers.uri, "FriendResponses", "2", "Bobby");
        // Once Bob's response is handled, the status goes from "adding" to "uploaded". waitFor
        // polls the check until it returns true.
        CloudTestSupport.waitFor("friend uploaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "uploaded".equals(CloudUsers.friendStatus(bob.uid));
            }
        });
    }

    /** A friend request by a typed number; an unregistered number offers the invitation instead. */
    @Test
    public void typedNumberGetsTheRequestAndUnregisteredIsInvited() throws Exception {
        CloudTestSupport.Peer carol = mUsers.newPeer("Carol");
        // No contacts are installed, so the only rows are the ones the typed number produces.
        DeviceContacts.install();
        AddFriendActivity add = openAddFriend();

        // The bare number is typed. The row then shows it with the "+86" prefix, for example "+86"
        // followed by Carol's phone.
        search(add, carol.phone);
        CloudUsers.tap(list(add), waitForRow(add, "+86" + carol.phone).findViewById(R.id.button));
        assertEquals(mUsers.uri, CloudUsers.nextInfo(carol, "FriendRequest").getString("MtcImUserUriKey"));
        waitForToast(add.getString(R.string.Invitation_sent_note));

        // A number that belongs to no peer, so its row offers Invite instead of Add.
        search(add, "13700003333");
        View unregistered = waitForRow(add, "+8613700003333");
        assertEquals(add.getString(R.string.Invite), ((TextView) unregistered.findViewById(R.id.button)).getText().toString());
        CloudUsers.tap(list(add), unregistered.findViewById(R.id.button));
        // Invite sends no friend request. It opens a bottom-sheet dialog instead.
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
    }

    /** Adding a number that is already a friend is refused with the app's note. */
    @Test
    public void existingFriendIsRefused() throws Exception {
        // The peer is final because the anonymous Callable below reads dave.uid.
        final CloudTestSupport.Peer dave = mUsers.newPeer("Dave");
        DeviceContacts.install();
        AddFriendActivity add = openAddFriend();
        search(add, dave.phone);
        CloudUsers.tap(list(add), waitForRow(add, "+86" + dave.phone).findViewById(R.id.button));
        CloudUsers.nextInfo(dave, "FriendRequest");
        // Dave answers the request, so he becomes a friend before the second tap.
        CloudUsers.sendInfo(dave, mUsers.uri, "FriendResponses", "2", "Dave");
        CloudTestSupport.waitFor("friend uploaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "uploaded".equals(CloudUsers.friendStatus(dave.uid));
            }
        });

        // The same row is tapped after the friendship is uploaded. This time no request goes out
        // and a toast refuses it.
        CloudUsers.tap(list(add), waitForRow(add, "+86" + dave.phone).findViewById(R.id.button));
        waitForToast(add.getString(R.string.Friend_already_exists));
    }

    /** Another user's request shows under new friends; accepting makes both friends. */
    @Test
    public void requestIsAcceptedUnderNewFriends() throws Exception {
        final CloudTestSupport.Peer carol = mUsers.newPeer("Carol");
        // EXTRA_TAB_INDEX 1 opens the second tab. Its fragment is found below under the tag
        // "home_tab_1".
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra(HomeActivity.EXTRA_TAB_INDEX, 1)).setup().get();
        // Carol sends the app user a request carrying her "+86" number and her display name.
        CloudUsers.sendInfo(carol, mUsers.uri, "FriendRequest", "+86" + carol.phone, "Carol");
        // Row 0 of this tab's list is the one tapped below. Its partner_regular_new badge turns
        // visible when the request arrives.
        final RecyclerView overview = (RecyclerView) home.getSupportFragmentManager().findFragmentByTag("home_tab_1")
                .getView().findViewById(com.cmcc.greenpepper.R.id.recycler_view);
        CloudTestSupport.waitFor("new friend badge", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return overview.getChildAt(0).findViewById(R.id.partner_regular_new).getVisibility() == View.VISIBLE;
            }
        });
        CloudUsers.tap(overview, overview.getChildAt(0));
        // Tapping row 0 starts NewFriendActivity, which is then built from that intent.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NewFriendActivity.class.getName(), next.getComponent().getClassName());
        NewFriendActivity newFriends = Robolectric.buildActivity(NewFriendActivity.class, next).setup().get();

        View request = waitForRow(newFriends, "Carol");
        // A pending request shows the accept control on its row.
        assertEquals(View.VISIBLE, request.findViewById(R.id.tv_nf_accept).getVisibility());
        CloudUsers.tap(list(newFriends), request.findViewById(R.id.tv_nf_accept));

        // Accepting sends Carol a FriendResponses message that carries the app user's uri as the
        // sender.
        JSONObject response = CloudUsers.nextInfo(carol, "FriendResponses");
        assertEquals(mUsers.uri, response.getString("MtcImUserUriKey"));
        CloudTestSupport.waitFor("friend uploaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "uploaded".equals(CloudUsers.friendStatus(carol.uid));
            }
        });
        // After the upload, the row is looked up again and now shows the accepted mark.
        assertEquals(View.VISIBLE, waitForRow(newFriends, "Carol").findViewById(R.id.tv_nf_accepted).getVisibility());
    }
}
