/*
 * Tests the add-friends hub and the screens it opens, against a cloud that CloudUsers starts and
 * logs into. openHub builds the hub for the add-friends scenario, and follow checks which activity
 * was started next and builds it from that intent. waitForFriend waits until a peer's friend row
 * reaches status uploaded. The first test adds a peer whose friend request shows as a suggestion,
 * and another found by number search. The second installs device contacts, adds the one who has an
 * account, checks the other is offered an invite, and sends an invitation through the SMS entry of
 * a bottom sheet.
 */
package com.zenrimex.cyvabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.cmcc.greenpepper.CloudUsers;
import com.cmcc.greenpepper.DeviceContacts;
import com.cyvabex.R;
import com.cyvabex.ui.CloudTestSupport;
import com.cyvabex.ui.MtcContactsPrivacy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** The add-friends hub (AddFriendsActivity with SuggestionsFragment) and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class AddFriendsActivityTest {
    /**
     * Started and logged in before each test and stopped after it; every peer in these tests comes
     * from it.
     */
    private final CloudUsers mUsers = new CloudUsers();

    @Before
    public void setUp() throws Exception {
        mUsers.start();
        mUsers.loginApp();
    }

    @After
    public void tearDown() {
        mUsers.stop();
    }

    private static AddFriendsActivity openHub() {
        AddFriendsActivity hub = Robolectric.buildActivity(AddFriendsActivity.class,
                new Intent().putExtra(AddFriendsActivity.SCENARIO, SuggestionsFragment.TYPE_ADD_FRIENDS_ITEM)).setup().get();
        // Idling after setup lets the hub's posted work run before callers look up its views.
        CloudUsers.idle();
        return hub;
    }

    private static void waitForFriend(final CloudTestSupport.Peer peer) throws Exception {
        CloudTestSupport.waitFor("friend uploaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "uploaded".equals(CloudUsers.friendStatus(peer.uid));
            }
        });
    }

    /**
     * Generic so each caller gets the activity type it asked for; the class-name check fails the
     * test if a different screen was started.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> to) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(to, next).setup().get();
        CloudUsers.idle();
        return activity;
    }

    /** A suggestion (a friend request) is added, and a number found by search is added. */
    @Test
    public void suggestionAndSearchedNumberAreAdded() throws Exception {
        CloudTestSupport.Peer carol = mUsers.newPeer("Carol");
        CloudTestSupport.Peer dave = mUsers.newPeer("Dave");
        // The request is sent before the hub opens, so the peer can be waited for in its rows.
        CloudUsers.sendInfo(carol, mUsers.uri, "FriendRequest", "+86" + carol.phone, "Carol");
        AddFriendsActivity hub = openHub();
        RecyclerView rows = CloudUsers.layOut((RecyclerView) hub.findViewById(R.id.recycler_view));
        CloudUsers.waitForRow(rows, "Carol").findViewById(R.id.button).performClick();
        waitForFriend(carol);

        hub.findViewById(R.id.item_add_friends_by_search).performClick();
        final SearchPhoneActivity search = follow(hub, SearchPhoneActivity.class);
        ((EditText) search.findViewById(R.id.search_view)).setText(dave.phone);
        // The search result should show the typed phone with +86 in front.
        final String number = "+86" + dave.phone;
        // Both conditions must hold: the row's button is shown and the primary text already reads
        // the full number, since results arrive asynchronously.
        CloudTestSupport.waitFor("number found", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return search.findViewById(R.id.button).isShown()
                        && number.equals(((TextView) search.findViewById(R.id.text_primary)).getText().toString());
            }
        });
        assertEquals(search.getString(R.string.Add), ((TextView) search.findViewById(R.id.button)).getText().toString());
        search.findViewById(R.id.button).performClick();
        CloudUsers.idle();
        // Clicking Add opens a name dialog; after idling it is the latest dialog shown.
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.edit_text)).setText("Dave");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForFriend(dave);
        // The direct add also asks Dave to add back.
        assertEquals(mUsers.uri, CloudUsers.nextInfo(dave, "FriendRequest").getString("MtcImUserUriKey"));
    }

    /** Device contacts who use the app are listed and added; invitations go out by SMS. */
    @Test
    public void contactsWhoUseTheAppAreAddedAndOthersInvited() throws Exception {
        final CloudTestSupport.Peer erin = mUsers.newPeer("Erin");
        // One contact's number belongs to a peer with an account and one does not; the first is
        // expected to get an add button, the second an invite.
        DeviceContacts.install(new String[]{"Erin Lee", erin.phone}, new String[]{"Nobody", "13700002222"});
        // Contacts access is marked as authorised before the hub opens the contacts screen.
        MtcContactsPrivacy.setAuthorized(RuntimeEnvironment.getApplication(), true);
        AddFriendsActivity hub = openHub();

        hub.findViewById(R.id.item_add_friends_by_contacts).performClick();
        FindContactsActivity contacts = follow(hub, FindContactsActivity.class);
        RecyclerView rows = CloudUsers.list(contacts);
        CloudUsers.waitForRow(rows, "Erin Lee").findViewById(R.id.button).performClick();
        waitForFriend(erin);
        assertEquals(hub.getString(R.string.Invite),
                ((TextView) CloudUsers.waitForRow(rows, "Nobody").findViewById(R.id.button)).getText().toString());

        hub.findViewById(R.id.item_add_friends_by_invite).performClick();
        CloudUsers.idle();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        RecyclerView items = CloudUsers.layOut((RecyclerView) sheet.findViewById(R.id.recycler_view_bottom_sheet));
        TextView sms = null;
        // The SMS entry is found by its label text among the sheet's children; sms stays null if
        // no child matches.
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView label = (TextView) items.getChildAt(i).findViewById(R.id.text);
            if (label != null && hub.getString(R.string.Sms).equals(label.getText().toString())) {
                sms = label;
            }
        }
        ((android.view.View) sms.getParent()).performClick();
        // The click above goes to the label's parent row, and the resulting SENDTO intent must
        // carry a non-empty sms_body extra.
        Intent invite = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, invite.getAction());
        assertTrue(invite.getStringExtra("sms_body").length() > 0);
    }
}
