/*
 * Exercises name cards both ways against a test cloud with peer clients. Sending goes from Bob's
 * info screen through its share menu to the user chooser and a confirm dialog, then reads what
 * Carol's client receives. Receiving has Carol send a card for Dave to the app's user, then polls
 * the Realm store until the suggestion is kept and looks for the matching notification.
 */
package com.zenrimex.cyvabex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.cmcc.greenpepper.CloudUsers;
import com.cyvabex.R;
import com.cyvabex.ui.CloudTestSupport;
import com.zenrimex.cyvabex.realm.SuggestedContactManager;
import com.zenrimex.model.SuggestedContact;
import com.zenrimex.realm.RealmHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import io.realm.Realm;

/** A name card shared with a friend, and one received from a friend. */
@RunWith(RobolectricTestRunner.class)
public class ShareNameCardTest {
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

    /** From Bob's info screen the app's user shares Bob's card with Carol, who receives it. */
    @Test
    public void cardSharedFromInfoReachesTheFriend() throws Exception {
        CloudTestSupport.Peer bob = mUsers.newPeer("Bob");
        CloudTestSupport.Peer carol = mUsers.newPeer("Carol");
        // Both peers are made friends first; the chooser is then expected to list Carol.
        CloudUsers.befriend(bob, "Bob");
        CloudUsers.befriend(carol, "Carol");
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                InfoActivity.class).putExtra("uid", bob.uid)).setup().get();
        CloudUsers.idle();
        shadowOf(info).clickMenuItem(R.id.action_share_name_cared);
        // The share item leads to ChooseUserActivity, which is built below from the very intent
        // that was started, so it gets the same extras.
        Intent choose = shadowOf(info).getNextStartedActivity();
        assertEquals(ChooseUserActivity.class.getName(), choose.getComponent().getClassName());

        ChooseUserActivity chooser = Robolectric.buildActivity(ChooseUserActivity.class, choose).setup().get();
        RecyclerView list = (RecyclerView) chooser.findViewById(R.id.recycler_view);
        // Tapping Carol's row is followed by a confirm dialog, whose positive button sends the
        // card.
        CloudUsers.waitForRow(list, "Carol").performClick();
        CloudUsers.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CloudUsers.idle();

        // The card's sender is the app's user, and its content is a JSON string nested inside the
        // message, holding the shared contact's uri.
        JSONObject card = CloudUsers.nextInfo(carol, "ShareNameCard");
        assertEquals(mUsers.uri, card.getString("MtcImUserUriKey"));
        JSONObject content = new JSONObject(card.getString("MtcImInfoContentKey"));
        assertEquals(bob.uri, content.getString("ShareUri"));
    }

    /** A friend's card arrives among the suggestions with its sender, and a notification shows it. */
    @Test
    public void cardFromAFriendIsKept() throws Exception {
        CloudTestSupport.Peer carol = mUsers.newPeer("Carol");
        final CloudTestSupport.Peer dave = mUsers.newPeer("Dave");
        CloudUsers.befriend(carol, "Carol");
        // Cards are notified unless the suggestions screen is in front (an earlier test may have
        // left one resumed).
        SuggestedContactManager.setPostNotification(true);
        CloudUsers.sendInfo(carol, mUsers.uri, "ShareNameCard",
                new JSONObject().put("ShareUri", dave.uri).put("ShareDisplayName", "Dave").toString(), "Carol");
        // Polled because the card arrives from the peer client asynchronously.
        CloudTestSupport.waitFor("card kept", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll opens its own Realm and closes it only after reading the fields, since
                // objects from a closed Realm can no longer be read.
                Realm realm = RealmHelper.getInstance();
                SuggestedContact card = realm.where(SuggestedContact.class).equalTo("uri", dave.uri)
                        .equalTo("source", "from_name_card").findFirst();
                boolean kept = card != null && "Dave".equals(card.getName()) && "Carol".equals(card.getSenderName());
                realm.close();
                return kept;
            }
        });
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        String text = null;
        // Scans all posted notifications; if none has Dave as title, text stays null and the
        // assertion fails.
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            if ("Dave".equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                text = n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
            }
        }
        // The notification text is the From string formatted with the sender's name.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.From, "Carol"), text);
    }
}
