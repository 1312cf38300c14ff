/*
 * Checks call blocking end to end. A blocked number is written straight into Realm, and a
 * CloudUsers peer calling the app's user must be refused. The blacklist screen must then show the
 * entry and remove it, after which a second call must ring and start CallActivity. call() drives
 * the peer side by sending MtcCallCall and waiting for one named notification, and blockedCount()
 * reads the same Realm table the blacklist screen edits.
 */
package com.zenrimex.cyvabex.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cmcc.greenpepper.CloudUsers;
import com.cyvabex.R;
import com.cyvabex.ui.CloudTestSupport;
import com.cyvabex.ui.MtcCallDelegate;
import com.zenrimex.cyvabex.CallActivity;
import com.zenrimex.model.RealmBlockFriend;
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

/** The blacklist lists and unblocks, and a blocked caller's call is refused. */
@RunWith(RobolectricTestRunner.class)
public class BlacklistActivityTest {
    /**
     * Started and logged in before each test, stopped after it.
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

    /** The peer calls the app's user; returns the info of the call event of that name it gets back. */
    private JSONObject call(CloudTestSupport.Peer from, int id, String event) throws Exception {
        // The id tells the peer's two calls apart (1 and 2); "video" false makes it a voice call.
        from.client.send("MtcCallCall", 0, new JSONObject().put("id", id).put("to", mUsers.uri).put("video", false));
        // Deadline of 10000 ms wall time; each pass idles the app for 20, then polls the peer for
        // 5, so the app can act on the call between polls. If the event never arrives, the
        // AssertionError names it.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            CloudUsers.idleFor(20);
            JSONObject m = from.client.next(event, 5);
            if (m != null) {
                return new JSONObject(m.getString("info"));
            }
        }
        throw new AssertionError("no " + event);
    }

    private static long blockedCount() {
        // Opens its own Realm instance and closes it right after counting, so no instance is left
        // open.
        Realm realm = RealmHelper.getInstance();
        long n = realm.where(RealmBlockFriend.class).equalTo("isBlock", true).count();
        realm.close();
        return n;
    }

    @Test
    public void blockedCallerIsRefusedUntilUnblocked() throws Exception {
        CloudTestSupport.Peer bob = mUsers.newPeer("Bob");
        // Blocked as the info screen blocks a number (InfoFragment.onBlock).
        Realm realm = RealmHelper.getInstance();
        realm.beginTransaction();
        // Stored with the "+86" prefix as both name and id; the same string is later expected as
        // the blacklist row's text.
        RealmBlockFriend block = realm.createObject(RealmBlockFriend.class);
        block.setName("+86" + bob.phone);
        block.setId("+86" + bob.phone);
        block.setType(1);
        block.setBlock(true);
        realm.commitTransaction();
        realm.close();

        // The refused call must end with status code 1001, and no activity may be started for it.
        assertEquals(1001, call(bob, 1, "MtcCallTermedNotification").getInt("MtcCallStatusCodeKey"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        BlacklistActivity blacklist = Robolectric.buildActivity(BlacklistActivity.class).setup().get();
        RecyclerView list = CloudUsers.layOut((RecyclerView) blacklist.findViewById(R.id.blacklist_recyclerview));
        assertEquals(1, list.getChildCount());
        assertEquals("+86" + bob.phone, ((TextView) list.getChildAt(0).findViewById(R.id.blacklist_name)).getText().toString());
        list.getChildAt(0).findViewById(R.id.item_rootview).performClick();
        // Idles after the row click so the confirmation dialog exists before it is read.
        CloudUsers.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CloudUsers.idle();
        assertEquals(0, blockedCount());
        assertEquals(0, CloudUsers.layOut(list).getChildCount());

        // Unblocked, the call rings: the call screen comes up for it.
        call(bob, 2, "MtcCallAlertedNotification");
        // One-element array so the anonymous Callable can keep the matching intent for the check
        // below.
        final Intent[] screen = new Intent[1];
        CloudTestSupport.waitFor("call screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll takes the next started intent off the queue; other activities are
                // printed and skipped until one for CallActivity appears.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null) {
                    System.out.println("started " + next);
                }
                if (next != null && CallActivity.class.getName().equals(next.getComponent().getClassName())) {
                    screen[0] = next;
                }
                return screen[0] != null;
            }
        });
        assertTrue(screen[0].hasExtra(MtcCallDelegate.CALL_ID));
    }
}
