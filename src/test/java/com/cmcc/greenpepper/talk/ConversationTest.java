/*
 * Drives one-to-one chat end to end under Robolectric. A ChatCloud started for each test provides
 * alice, who is logged into the app, and her buddy bob, whose own client sends and receives
 * messages. Each test works the real activities through their views. It then checks the outcome in
 * three places: bob's client notifications, the Realm rows (a RealmImMessage per message and a
 * RealmConversations per peer uid), and the RecyclerView rows on screen. Results that arrive
 * asynchronously are awaited with waitFor instead of being asserted at once.
 */
package com.cmcc.greenpepper.talk;

import static com.cmcc.greenpepper.talk.ChatCloud.expectInfo;
import static com.cmcc.greenpepper.talk.ChatCloud.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.buddies.friends.FriendsActivity;
import com.cmcc.greenpepper.home.HomeActivity;
import com.zenrimex.cyvabex.JApplication;
import com.zenrimex.model.RealmConversations;
import com.zenrimex.model.RealmImMessage;
import com.zenrimex.realm.RealmHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.realm.Realm;

import java.time.Duration;
import java.util.List;

/**
 * One-to-one messages between the app's user and a friend on their own connection.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {
    /**
     * JUnit creates a new test instance for each test method, so each test starts with its own
     * ChatCloud.
     */
    private final ChatCloud mCloud = new ChatCloud();
    /**
     * alice is the app's user and is logged in by setUp. mBob is her buddy and has a client
     * connection of his own.
     */
    private ChatCloud.User mMe;
    private ChatCloud.User mBob;
    /**
     * Opened after login and closed in tearDown. Tests query it directly to see what the app
     * stored.
     */
    private Realm mRealm;

    @Before
    public void setUp() throws Exception {
        ChatCloud.idle();
        mCloud.start();
        mMe = mCloud.newUser("alice");
        mBob = mCloud.newUser("bob");
        // bob becomes alice's buddy before she logs in, so the friend list holds just him. The
        // first test waits for a count of one.
        mCloud.addBuddy(mMe, mBob);
        mCloud.logInApp(mMe);
        mRealm = RealmHelper.getInstance();
    }

    @After
    public void tearDown() {
        // Closed before the cloud stops, the reverse of the order in setUp.
        mRealm.close();
        mCloud.stop();
    }

    @Test
    public void textToAFriendIsSentStoredShownAndReceived() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist and are
        // attached.
        FriendsActivity friends = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) friends.findViewById(com.cmcc.greenpepper.R.id.recycler_view);
        // The list fills asynchronously. The tap must wait until bob's single row exists, or it
        // would hit an empty adapter.
        waitFor("friend listed", () -> list.getAdapter().getItemCount() == 1);
        ChatCloud.tap(list, 0, null);
        // The cast only succeeds if the tapped row opened a ConversationActivity.
        ConversationActivity chat = (ConversationActivity) ChatCloud.next(friends);

        ((EditText) chat.findViewById(R.id.et_chat)).setText("hello Bob");
        chat.findViewById(R.id.btn_chat_send).performClick();

        // bob's client proves the delivery: the received notification carries the typed text and
        // alice's uid as the sender.
        JSONObject got = expectInfo(mBob.client, "MtcImTextDidReceiveNotification");
        assertEquals("hello Bob", got.getString("MtcImTextKey"));
        assertEquals(mMe.uid, got.getString("MtcImSenderUidKey"));
        // Sending completes asynchronously. The row keyed by bob's uid is polled until its state
        // is 1, which this test labels sent, and only then are its content and the conversation
        // summary read.
        waitFor("sent", () -> {
            RealmImMessage m = mRealm.where(RealmImMessage.class).equalTo("uid", mBob.uid).findFirst();
            return m != null && m.getState() == 1;
        });
        assertEquals("hello Bob", mRealm.where(RealmImMessage.class).equalTo("uid", mBob.uid).findFirst().getContent());
        // The per-peer conversation row keeps the last message, which must be the text just sent.
        RealmConversations conversation = mRealm.where(RealmConversations.class).equalTo("uid", mBob.uid).findFirst();
        assertEquals("hello Bob", conversation.getLastMessage());
        RecyclerView messages = (RecyclerView) chat.findViewById(R.id.rv_messages);
        waitFor("shown", () -> messages.getAdapter().getItemCount() == 1);
        // A successful send also empties the input box.
        assertEquals("", ((EditText) chat.findViewById(R.id.et_chat)).getText().toString());
        // Idled so the list lays out its row. findViewHolderForAdapterPosition returns null for a
        // position that is not laid out yet.
        ChatCloud.idle();
        TextView content = (TextView) messages.findViewHolderForAdapterPosition(0).itemView.findViewById(com.cyvabex.R.id.text_content);
        assertEquals("hello Bob", content.getText().toString());
        // The peer's name may be on the window title or on the support action bar, so either one
        // passes.
        assertTrue(chat.getTitle().toString().contains("bob") || chat.getSupportActionBar().getTitle().toString().contains("bob"));
    }

    @Test
    public void textFromAFriendIsStoredListedShownAndNotifiedWhileAway() throws Exception {
        // Started with the MAIN/LAUNCHER intent and built through setup(). The controller is kept
        // so the activity can later be paused and stopped.
        ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // the user leaves the app: it counts as away once the background delay has passed
        homeController.pause().stop();
        // Advances the main looper's clock by 31 seconds and runs whatever falls due in that span,
        // before the app must report itself in the background.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(JApplication.isBackground());

        // bob sends to alice's uri with his phone number as the display name in ext. The
        // notification and list checks below still expect "bob".
        mBob.client.send("MtcImSendText", 0, new JSONObject().put("to", mMe.uri).put("text", "hi Alice")
                .put("ext", new JSONObject().put("MtcImDisplayNameKey", mBob.phone)));
        // Polls until bob's conversation row exists and holds the new text. The message row and
        // unread count are then read without waiting again.
        waitFor("stored", () -> {
            RealmConversations c = mRealm.where(RealmConversations.class).equalTo("uid", mBob.uid).findFirst();
            return c != null && "hi Alice".equals(c.getLastMessage());
        });
        RealmImMessage stored = mRealm.where(RealmImMessage.class).equalTo("uid", mBob.uid).findFirst();
        assertEquals("hi Alice", stored.getContent());
        assertEquals(mBob.uid, stored.getSenderUid());
        // One unseen message gives an unread count of 1. The list row below shows it as "1", and
        // opening the chat must bring it to 0.
        assertEquals(1, mRealm.where(RealmConversations.class).equalTo("uid", mBob.uid).findFirst().getUnReadCount());

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        // While alice is away, exactly one notification is posted, titled with the sender and
        // showing the text.
        assertEquals(1, posted.size());
        assertEquals("bob", shadowOf(posted.get(0)).getContentTitle().toString());
        assertEquals("hi Alice", shadowOf(posted.get(0)).getContentText().toString());
        // The notification's pending intent is unwrapped to the Intent it would fire. Launching
        // that Intent stands in for the user tapping the notification.
        Intent tapped = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        HomeActivity home = (HomeActivity) ChatCloud.launch(tapped);

        // The conversation list lives inside the fragment tagged home_tab_0, not directly in the
        // activity's layout.
        View tab = home.getSupportFragmentManager().findFragmentByTag("home_tab_0").getView();
        RecyclerView list = (RecyclerView) tab.findViewById(R.id.recycler_view);
        waitFor("listed", () -> list.getAdapter().getItemCount() == 1);
        ChatCloud.idle();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("bob", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("hi Alice", ((TextView) row.findViewById(R.id.tv_message)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_unread_count)).getText().toString());

        ChatCloud.tap(list, 0, null);
        ConversationActivity chat = (ConversationActivity) ChatCloud.next(home);
        RecyclerView messages = (RecyclerView) chat.findViewById(R.id.rv_messages);
        // Opening the chat marks bob's conversation read, so its unread count is polled until it
        // reaches 0.
        waitFor("read", () -> mRealm.where(RealmConversations.class).equalTo("uid", mBob.uid).findFirst().getUnReadCount() == 0);
        assertEquals(1, messages.getAdapter().getItemCount());
        TextView content = (TextView) messages.findViewHolderForAdapterPosition(0).itemView.findViewById(com.cyvabex.R.id.text_content);
        assertEquals("hi Alice", content.getText().toString());
    }

    /**
     * Opens ConversationActivity directly with the name, number and uid extras, skipping the
     * friend list. Tests use it for peers that need no list row, including one no ChatCloud user
     * has.
     */
    private ConversationActivity openChatWith(String name, String number, String uid) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class)
                .putExtra("name", name).putExtra("number", number).putExtra("uid", uid);
        return Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
    }

    @Test
    public void emptyInputSendsNothing() throws Exception {
        ConversationActivity chat = openChatWith("bob", mBob.phone, mBob.uid);
        chat.findViewById(R.id.btn_chat_send).performClick();
        ChatCloud.idle();
        // Clicking send with an empty box delivers nothing to bob within the 500 wait passed to
        // next, and stores no message row at all.
        assertNull(mBob.client.next("MtcImTextDidReceiveNotification", 500));
        assertEquals(0, mRealm.where(RealmImMessage.class).count());
    }

    @Test
    public void textToAnUnknownNumberIsMarkedFailed() throws Exception {
        // This number and uid belong to none of the users created in setUp.
        ConversationActivity chat = openChatWith("nobody", "+8613900000000", "nobody-uid");
        ((EditText) chat.findViewById(R.id.et_chat)).setText("anyone there?");
        chat.findViewById(R.id.btn_chat_send).performClick();
        // The message is still stored, and its row reaches state 3, which this test labels failed.
        waitFor("failed", () -> {
            RealmImMessage m = mRealm.where(RealmImMessage.class).equalTo("uid", "nobody-uid").findFirst();
            return m != null && m.getState() == 3;
        });
        RecyclerView messages = (RecyclerView) chat.findViewById(R.id.rv_messages);
        waitFor("shown", () -> messages.getAdapter().getItemCount() == 1);
        ChatCloud.idle();
        // The failed row is still listed, and it shows its msg_failed mark.
        ChatCloud.assertShown("failed mark", messages.findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.cyvabex.R.id.msg_failed));
    }
}
