/*
 * Runs two end-to-end scenarios between the app's logged-in user and a second peer: a friend
 * request followed by the peer's acceptance, and a text sent followed by a reply received. setUp
 * starts the server and registers a StateLog as the MtcDelegate callback. It then creates the app
 * user's account through a peer whose own client is closed at once, logs in through the delegate,
 * repeats the login-success steps, opens a Realm and creates the second peer. Each test calls the
 * app's managers directly, reads what the peer's client receives and answers through that client.
 * It then checks rows in the shared Realm, and tearDown releases what setUp took.
 */
package com.cyvabex.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvabex.cloud.lemon.MtcProf;
import com.cyvabex.cloud.lemon.MtcUe;
import com.zenrimex.cyvabex.JApplication;
import com.zenrimex.cyvabex.friend.ServerFriendManager;
import com.zenrimex.cyvabex.im.ChatSession;
import com.zenrimex.cyvabex.im.ChatSessionManager;
import com.zenrimex.model.RealmConversations;
import com.zenrimex.model.RealmImMessage;
import com.zenrimex.model.ServerFriend;
import com.zenrimex.realm.RealmHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import io.realm.Realm;

/**
 * The app's user (logged in through MtcDelegate) and a second user on its own CloudClient
 * connection, against a cloud server started here: a friend request and its acceptance, and
 * one-to-one texts, sent and received.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendAndChatCloudTest {
    private final CloudTestSupport mCloud = new CloudTestSupport();
    /**
     * Registered as the delegate's callback in setUp; its logIn and await calls drive the login
     * and block on the state it reaches.
     */
    private final CloudTestSupport.StateLog mLog = new CloudTestSupport.StateLog();
    private CloudTestSupport.Peer mPeer;
    /**
     * The app user's URI after login: the friend request must carry it, and the peer's replies are
     * addressed to it.
     */
    private String mMyUri;
    /**
     * Opened in setUp and closed in tearDown; friend() and message() query through it.
     */
    private Realm mRealm;

    @Before
    public void setUp() throws Exception {
        mCloud.start();
        MtcDelegate.registerCallback(mLog);
        // Drains the main-looper tasks queued so far before the account is created and the login
        // starts.
        shadowOf(Looper.getMainLooper()).idle();
        CloudTestSupport.Peer me = mCloud.newPeer("alice1");
        // Only the account is needed from this peer, so its connection is closed and the account
        // is used only through the app's login below.
        me.client.close();
        mLog.logIn(me.phone, "alice1");
        mLog.await(MtcDelegate.STATE_LOGINED);
        // LoginActivity.loginOk
        MtcDelegate.setLoginedUser(MtcProf.Mtc_ProfGetCurUser());
        JApplication.sContext.loginOk();
        mMyUri = MtcUe.Mtc_UeGetUri();
        mRealm = RealmHelper.getInstance();
        // This second peer keeps its client open; tests read its notifications and send as it
        // through that client.
        mPeer = mCloud.newPeer("bobby1");
    }

    @After
    public void tearDown() {
        mRealm.close();
        MtcDelegate.setLoginedUser(null);
        MtcDelegate.unregisterCallback(mLog);
        shadowOf(Looper.getMainLooper()).idle();
        mCloud.stop();
    }

    @Test
    public void aFriendRequestReachesThePeerAndItsAcceptanceMakesTheFriend() throws Exception {
        ServerFriend bob = new ServerFriend();
        bob.setNickname("Bob");
        // A one-element array lets the anonymous listener count callbacks; the wait below needs
        // exactly one onAddFriendOk.
        final int[] sent = {0};
        ServerFriendManager.friendRequest(mPeer.uri, bob, new ServerFriendManager.FriendListener() {
            @Override
            public void onAddFriendOk(ServerFriend savedFriend) {
                sent[0]++;
            }
        });
        CloudTestSupport.waitFor("request sent", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sent[0] == 1;
            }
        });

        // The request reaches the peer as an info notification whose info field is itself a JSON
        // string, hence the second parse.
        JSONObject request = new JSONObject(CloudTestSupport.expect(mPeer.client, "MtcImInfoDidReceiveNotification")
                .getString("info"));
        assertEquals("FriendRequest", request.getString("MtcImInfoTypeKey"));
        assertEquals(mMyUri, request.getString("MtcImUserUriKey"));
        // Before any answer arrives, the local friend row already exists with status adding.
        assertEquals("adding", friend().getStatus());

        // the peer accepts, as ServerFriendManager.friendResponse does on its side
        mPeer.client.send("MtcImSendInfo", 0, new JSONObject().put("to", request.getString("MtcImUserUriKey"))
                .put("type", "FriendResponses").put("content", "2")
                .put("ext", new JSONObject().put("MtcImDisplayNameKey", "Bobby")));
        // Acceptance is handled asynchronously, so the test waits for the row to move from adding
        // to uploaded.
        CloudTestSupport.waitFor("friend uploaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "uploaded".equals(friend().getStatus());
            }
        });
        // The stored account id is the peer's phone with +86 in front, the same form the chat test
        // uses to open a session.
        assertEquals("+86" + mPeer.phone, friend().accountInfos.get(0).getAccountId());
    }

    @Test
    public void aTextGoesToThePeerAndItsReplyIsStored() throws Exception {
        // ConversationActivity's send, with the number and uid of the friend's row
        ChatSession session = ChatSessionManager.getInstance()
                .createChatSessionWithNumber("+86" + mPeer.phone, mPeer.uid, RuntimeEnvironment.getApplication());
        session.sendTextMsg("hello Bob", mRealm);

        // The text fields sit inside the info string, as with the friend request, so it is parsed
        // again.
        JSONObject got = new JSONObject(CloudTestSupport.expect(mPeer.client, "MtcImTextDidReceiveNotification")
                .getString("info"));
        assertEquals("hello Bob", got.getString("MtcImTextKey"));
        assertEquals(MtcUe.Mtc_UeGetUid(), got.getString("MtcImSenderUidKey"));
        // The wait's label calls state 1 the sent state; the outgoing row is found by the peer's
        // uid and its text.
        CloudTestSupport.waitFor("sent state", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RealmImMessage m = message("hello Bob");
                return m != null && m.getState() == 1;
            }
        });

        // The reply is addressed to the app user's URI captured in setUp.
        mPeer.client.send("MtcImSendText", 0, new JSONObject().put("to", mMyUri).put("text", "hi Alice"));
        CloudTestSupport.waitFor("reply stored", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The conversation row is keyed by the peer's uid, the same key message() uses for
                // messages.
                RealmConversations c = mRealm.where(RealmConversations.class).equalTo("uid", mPeer.uid).findFirst();
                return message("hi Alice") != null && c != null && "hi Alice".equals(c.getLastMessage());
            }
        });
        assertEquals(mPeer.uid, message("hi Alice").getSenderUid());
        // The single incoming reply is expected to leave this conversation's unread count at 1.
        assertEquals(1, mRealm.where(RealmConversations.class).equalTo("uid", mPeer.uid).findFirst().getUnReadCount());
    }

    /**
     * Returns the first friend row for the peer's uid, or null while none is stored.
     */
    private ServerFriend friend() {
        return mRealm.where(ServerFriend.class).equalTo(ServerFriend.FIELD_UID, mPeer.uid).findFirst();
    }

    /** The message of this conversation with that text. */
    private RealmImMessage message(String content) {
        // Matches both uid and content; returns null until such a row exists, which the waits
        // check before reading it.
        return mRealm.where(RealmImMessage.class).equalTo("uid", mPeer.uid).equalTo("content", content).findFirst();
    }
}
