/*
 * Robolectric tests for the peer info screen, run against the CloudUsers cloud, which setUp
 * starts, logs the app into and gives a peer named Bob, and which tearDown stops. Helpers open
 * InfoActivity and drain pending work with CloudUsers.idle, rebuild and read the toolbar menu,
 * take the next activity started through the application, and read Bob's block flag and stored
 * friend name straight from Realm. Each test clicks buttons and menu items and confirms dialogs,
 * calling idle after each step. Where the outcome arrives asynchronously from the cloud, it polls
 * with CloudTestSupport.waitFor.
 */
package com.zenrimex.cyvabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.EditText;

import com.cmcc.greenpepper.CloudUsers;
import com.cyvabex.R;
import com.cyvabex.ui.CloudTestSupport;
import com.cyvabex.ui.MtcCallDelegate;
import com.zenrimex.model.RealmBlockFriend;
import com.zenrimex.model.ServerFriend;
import com.zenrimex.realm.RealmHelper;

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

/** The peer info screen (InfoActivity / InfoFragment) and its actions. */
@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {
    /**
     * Shared cloud fixture; it is created with the test instance and started, logged in and
     * stopped per test.
     */
    private final CloudUsers mUsers = new CloudUsers();
    private CloudTestSupport.Peer mBob;

    @Before
    public void setUp() throws Exception {
        // Order matters here: the cloud starts, then the app logs in, then Bob is created as the
        // peer that every test uses.
        mUsers.start();
        mUsers.loginApp();
        mBob = mUsers.newPeer("Bob");
    }

    @After
    public void tearDown() {
        mUsers.stop();
    }

    /**
     * setup() takes the activity through create, start and resume; the idle that follows lets work
     * queued during startup finish before the test reads any views.
     */
    private InfoActivity open(Intent intent) throws Exception {
        final InfoActivity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
        CloudUsers.idle();
        return info;
    }

    /**
     * Invalidating first makes item visibility reflect the current state, for example after a
     * block. The idle lets the rebuild run, and the items are read from the toolbar's menu.
     */
    private static Menu menu(InfoActivity info) {
        info.supportInvalidateOptionsMenu();
        CloudUsers.idle();
        return ((Toolbar) info.findViewById(R.id.toolbar)).getMenu();
    }

    /**
     * Reads from the application's shadow, so activities started through any context are seen;
     * each call takes one intent off the queue and returns null when none is left.
     */
    private static Intent nextCall() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The block record is keyed by the phone with the "+86" prefix rather than by uid; a missing
     * record counts as not blocked. The Realm instance is closed before returning.
     */
    private boolean blocked() {
        Realm realm = RealmHelper.getInstance();
        RealmBlockFriend block = realm.where(RealmBlockFriend.class).equalTo("id", "+86" + mBob.phone).findFirst();
        boolean result = block != null && block.isBlock();
        realm.close();
        return result;
    }

    /**
     * Returns null when no ServerFriend with Bob's uid exists, which is how the removal step
     * detects that the friend is gone.
     */
    private String storedName() {
        Realm realm = RealmHelper.getInstance();
        ServerFriend friend = realm.where(ServerFriend.class).equalTo("uid", mBob.uid).findFirst();
        String name = friend == null ? null : friend.getName();
        realm.close();
        return name;
    }

    /** A friend's info calls (voice and video), texts, and is renamed, blocked and removed. */
    @Test
    public void friendInfoCallsRenamesBlocksAndRemoves() throws Exception {
        // Bob is made a friend before the screen opens, and the extras give his uid with the
        // "friends" scenario.
        CloudUsers.befriend(mBob, "Bob");
        final InfoActivity info = open(new Intent(RuntimeEnvironment.getApplication(), InfoActivity.class)
                .putExtra("uid", mBob.uid).putExtra("add_friend_scenario_type", "friends"));

        // The call buttons call once the peer's status is known.
        CloudTestSupport.waitFor("voice call", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The click is repeated on each poll. A poll passes only when the started intent
                // carries Bob's uri and VIDEO is false; the default of true makes a missing extra
                // fail.
                info.findViewById(R.id.voice_button).performClick();
                CloudUsers.idle();
                Intent call = nextCall();
                return call != null && mBob.uri.equals(call.getStringExtra(MtcCallDelegate.URI))
                        && !call.getBooleanExtra(MtcCallDelegate.VIDEO, true);
            }
        });
        // The status is known by now, so one click suffices; the default false makes a missing
        // VIDEO extra fail.
        info.findViewById(R.id.video_button).performClick();
        assertTrue(nextCall().getBooleanExtra(MtcCallDelegate.VIDEO, false));

        // For a friend, the menu offers SMS and hides the add item.
        Menu menu = menu(info);
        assertTrue(menu.findItem(R.id.action_sms).isVisible());
        assertFalse(menu.findItem(R.id.action_add).isVisible());
        shadowOf(info).clickMenuItem(R.id.action_sms);
        CloudUsers.idle();
        Intent sms = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The SMS goes out as ACTION_SENDTO to "smsto:" followed by the phone with its "+86"
        // prefix.
        assertEquals("smsto:+86" + mBob.phone, sms.getDataString());

        // Rename flow: open the dialog, type the new name, confirm, then wait until both Realm and
        // the toolbar title show "Bobby".
        shadowOf(info).clickMenuItem(R.id.action_edit_name);
        CloudUsers.idle();
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edit_text)).setText("Bobby");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CloudUsers.idle();
        CloudTestSupport.waitFor("renamed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Bobby".equals(storedName()) && "Bobby".contentEquals(info.getSupportActionBar().getTitle());
            }
        });

        // Blocking needs confirmation; afterwards Realm holds the block and the rebuilt menu
        // offers removal from the blacklist instead.
        shadowOf(info).clickMenuItem(R.id.action_add_to_blacklist);
        CloudUsers.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CloudUsers.idle();
        assertTrue(blocked());
        assertTrue(menu(info).findItem(R.id.action_remove_from_blacklist).isVisible());

        // Removal also needs confirmation; the wait ends once Bob's ServerFriend row is gone and
        // the screen is finishing.
        shadowOf(info).clickMenuItem(R.id.action_remove_friend);
        CloudUsers.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CloudUsers.idle();
        CloudTestSupport.waitFor("removed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return storedName() == null && info.isFinishing();
            }
        });
    }

    /** A user of the app who is not a friend is added from the info menu. */
    @Test
    public void otherUserIsAddedFromInfo() throws Exception {
        // The home screen is set up and idled before the info screen opens in this scenario.
        Robolectric.buildActivity(com.cmcc.greenpepper.home.HomeActivity.class).setup();
        CloudUsers.idle();
        // A non-friend is passed as a UserInfo with Bob's uri under the "search_phone" scenario
        // instead of a uid, so the menu shows the add item.
        final InfoActivity info = open(new Intent(RuntimeEnvironment.getApplication(), InfoActivity.class)
                .putExtra("user_info", new com.zenrimex.cyvabex.contact.UserInfo(mBob.uri, "Bob"))
                .putExtra("add_friend_scenario_type", "search_phone"));
        assertTrue(menu(info).findItem(R.id.action_add).isVisible());
        shadowOf(info).clickMenuItem(R.id.action_add);
        CloudUsers.idle();
        // The add is complete once the cloud reports Bob's friend status as "uploaded"; the local
        // store then holds the name "Bob".
        CloudTestSupport.waitFor("friend added", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "uploaded".equals(CloudUsers.friendStatus(mBob.uid));
            }
        });
        assertEquals("Bob", storedName());
    }
}
