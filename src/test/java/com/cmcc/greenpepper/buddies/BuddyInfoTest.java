/*
 * Opens BuddyInfoActivity for a friend and for a user who sent a friend request, and checks which
 * buttons each one gets and what they do. Each test logs in through CloudUsers and sets up the
 * home activity once. A profile opens either from the intent another screen started or from an
 * intent carrying extra_number, and open checks the intent's target before building it. Stored
 * names and friend statuses are read back to confirm that an action reached storage and the
 * server.
 */
package com.cmcc.greenpepper.buddies;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.CloudUsers;
import com.cmcc.greenpepper.buddies.buddyinfo.BuddyInfoActivity;
import com.cmcc.greenpepper.buddies.friends.FriendsActivity;
import com.cmcc.greenpepper.home.HomeActivity;
import com.cmcc.greenpepper.talk.ConversationActivity;
import com.cyvabex.ui.CloudTestSupport;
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

/** A buddy's profile and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class BuddyInfoTest {
    private final CloudUsers mUsers = new CloudUsers();

    @Before
    public void setUp() throws Exception {
        mUsers.start();
        mUsers.loginApp();
        // The home activity is set up and idled once after login, before any profile opens.
        Robolectric.buildActivity(HomeActivity.class).setup();
        CloudUsers.idle();
    }

    @After
    public void tearDown() {
        mUsers.stop();
    }

    private static BuddyInfoActivity open(Intent intent) throws Exception {
        // Fails at once if the screen started something other than the profile.
        assertEquals(BuddyInfoActivity.class.getName(), intent.getComponent().getClassName());
        BuddyInfoActivity info = Robolectric.buildActivity(BuddyInfoActivity.class, intent).setup().get();
        CloudUsers.idle();
        return info;
    }

    private static String text(BuddyInfoActivity info, int id) {
        return ((TextView) info.findViewById(id)).getText().toString();
    }

    private static String storedName(String uid) {
        Realm realm = RealmHelper.getInstance();
        // findFirst gives null when no friend with this uid is stored, and getName then throws.
        // The name is read before close because a managed Realm object cannot be read once its
        // Realm is closed.
        String name = realm.where(ServerFriend.class).equalTo("uid", uid).findFirst().getName();
        realm.close();
        return name;
    }

    /** From a friend's chat to the profile: "Send message" opens the chat, a rename is kept. */
    @Test
    public void friendProfileSendsMessageAndKeepsRename() throws Exception {
        final CloudTestSupport.Peer bob = mUsers.newPeer("Bob");
        CloudUsers.befriend(bob, "Bob");
        FriendsActivity friends = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        RecyclerView list = CloudUsers.list(friends);
        // Tapping a friend opens the chat, not the profile; the profile is reached through the
        // chat's info menu item.
        CloudUsers.tap(list, CloudUsers.waitForRow(list, "Bob"));
        Intent chat = shadowOf(friends).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class, chat).setup().get();
        shadowOf(conversation).clickMenuItem(R.id.action_info);

        final BuddyInfoActivity info = open(shadowOf(conversation).getNextStartedActivity());
        // The buttons switch to friend mode only after the profile loads, so the test polls until
        // the negative button reads Edit_name.
        CloudTestSupport.waitFor("friend mode", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return info.getString(R.string.Edit_name).equals(text(info, R.id.btn_negative));
            }
        });
        assertEquals("Bob", text(info, R.id.name));
        assertEquals(info.getString(R.string.Send_message), text(info, R.id.btn_positive));

        info.findViewById(R.id.btn_positive).performClick();
        CloudUsers.idle();
        Intent message = shadowOf(info).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), message.getComponent().getClassName());
        // The chat intent carries the friend's uid under the extra named uid.
        assertEquals(bob.uid, message.getStringExtra("uid"));

        info.findViewById(R.id.btn_negative).performClick();
        // The negative button opens a dialog with a text field, and that dialog's positive button
        // applies the new name.
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edit_text)).setText("Bobby");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CloudUsers.idle();
        CloudTestSupport.waitFor("renamed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Bobby".equals(text(info, R.id.name));
            }
        });
        assertEquals("Bobby", storedName(bob.uid));
        // After the rename, the friend's status reads uploaded.
        assertEquals("uploaded", CloudUsers.friendStatus(bob.uid));

        // Opening the profile anew by its +86 number still shows Bobby, so the rename outlives the
        // screen.
        BuddyInfoActivity again = open(new Intent(info, BuddyInfoActivity.class)
                .putExtra("extra_number", "+86" + bob.phone));
        assertEquals("Bobby", text(again, R.id.name));
    }

    /** A user who asked to be friends gets "Accept" on the profile, which makes them friends. */
    @Test
    public void requesterProfileAccepts() throws Exception {
        final CloudTestSupport.Peer carol = mUsers.newPeer("Carol");
        // Carol's request is sent before the profile opens, so the profile comes up in accept
        // mode.
        CloudUsers.sendInfo(carol, mUsers.uri, "FriendRequest", "+86" + carol.phone, "Carol");
        final BuddyInfoActivity info = open(new Intent(RuntimeEnvironment.getApplication(), BuddyInfoActivity.class)
                .putExtra("extra_number", "+86" + carol.phone));
        CloudTestSupport.waitFor("accept mode", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return info.getString(R.string.Accept).equals(text(info, R.id.btn_positive));
            }
        });
        assertEquals(info.getString(R.string.Reject), text(info, R.id.btn_negative));
        info.findViewById(R.id.btn_positive).performClick();
        // Accepting sends Carol a FriendResponses info naming the app's user.
        assertEquals(mUsers.uri, CloudUsers.nextInfo(carol, "FriendResponses").getString("MtcImUserUriKey"));
        // The status is polled because it may change only after the click has returned.
        CloudTestSupport.waitFor("friend uploaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "uploaded".equals(CloudUsers.friendStatus(carol.uid));
            }
        });
    }
}
