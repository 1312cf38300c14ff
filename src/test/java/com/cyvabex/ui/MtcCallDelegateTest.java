/*
 * Exercises MtcCallDelegate with the app's user and a peer on a separate client. It covers an
 * outgoing voice call answered and then hung up from the call screen, an incoming video call ended
 * by the caller, and an incoming call from a blocked user. It also covers doodle stream data sent
 * in both directions. setUp initialises the call delegate with this test's Application, logs the
 * app user in and creates the peer. bobGets and startedScreen wait for the peer's next
 * notification and for the activity the delegate started; talkingCall combines them to reach a
 * talking call that two tests build on.
 */
package com.cyvabex.ui;

import static com.cyvabex.ui.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cmcc.fun.R;
import com.cyvabex.cloud.lemon.MtcUser;
import com.cyvabex.cloud.server.CloudClient;
import com.zenrimex.cyvabex.CallActivity;
import com.zenrimex.cyvabex.layers.OperationLayer;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import io.realm.Realm;

/**
 * 1:1 calls (placing, receiving, and the stream data of a doodle) between the app's user, logged in
 * through MtcDelegate, and bob on his own CloudClient connection, against a cloud server started
 * here.
 */
@RunWith(RobolectricTestRunner.class)
public class MtcCallDelegateTest {
    private final CloudTestSupport mCloud = new CloudTestSupport();
    private final CloudTestSupport.StateLog mLog = new CloudTestSupport.StateLog();
    private CloudTestSupport.Peer mMe;
    private CloudTestSupport.Peer mBob;
    /**
     * Set by startedScreen and null in tests that never open the call screen, which is why
     * tearDown checks it before pausing, stopping and destroying.
     */
    private ActivityController<CallActivity> mScreen;

    @Before
    public void setUp() throws Exception {
        mCloud.start();
        MtcDelegate.registerCallback(mLog);
        // Robolectric makes an Application per test while statics live on, and the app's start
        // inits the delegates once: they get this test's Application, as on a device they have
        // the process's one.
        MtcCallDelegate.init(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        mMe = mCloud.newPeer("alice1");
        mMe.client.close();
        mLog.logIn(mMe.phone, "alice1");
        mLog.await(MtcDelegate.STATE_LOGINED);
        mBob = mCloud.newPeer("bobby1");
    }

    @After
    public void tearDown() {
        if (mScreen != null) {
            mScreen.pause().stop().destroy();
        }
        MtcDelegate.unregisterCallback(mLog);
        shadowOf(Looper.getMainLooper()).idle();
        mCloud.stop();
    }

    /** Bob's next notification of that name, the app running meanwhile. */
    private JSONObject bobGets(final String name) throws Exception {
        final CloudClient bob = mBob.client;
        // An array slot lets the lambda keep the notification it found, since a lambda can only
        // capture effectively final locals.
        final JSONObject[] got = new JSONObject[1];
        // The assignment happens inside the condition, so the non-null result that ends the wait
        // is the one returned.
        waitFor("bob: " + name, () -> (got[0] = bob.next(name, 0)) != null);
        return got[0];
    }

    /**
     * Notifications carry their details as a JSON string in the info field; this parses it into an
     * object.
     */
    private static JSONObject info(JSONObject notification) throws Exception {
        return new JSONObject(notification.getString("info"));
    }

    /** Brings up the call screen that the delegate started. */
    private CallActivity startedScreen() throws Exception {
        final Intent[] started = new Intent[1];
        // The intent is taken from the application's shadow and then used to build the real
        // activity, so the screen gets the extras the delegate put in it.
        waitFor("call screen started", () ->
                (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(CallActivity.class.getName(), started[0].getComponent().getClassName());
        // setup() takes the activity through create, start and resume; the controller is kept in
        // mScreen for tearDown.
        mScreen = Robolectric.buildActivity(CallActivity.class, started[0]).setup();
        return mScreen.get();
    }

    /** The app calls bob (a voice call) and he answers; returns the server's call id. */
    private String talkingCall() throws Exception {
        // A voice call, which the peer is expected to see as call type 1 in the user data checked
        // below.
        MtcCallDelegate.call(mBob.uri, "Bob", false, MtcCallDelegate.SCENARIO_DIALER);
        startedScreen();
        JSONObject incoming = bobGets("MtcCallIncomingNotification");
        assertEquals(mMe.uri, incoming.getJSONObject("priv").getString("peerUri"));
        assertEquals(1, new JSONObject(info(incoming).getString("MtcUserDataKey")).getInt(MtcCallDelegate.CALL_TYPE_KEY));
        // The server's session id from the incoming notification is what the answer, and later the
        // stream data, refer to.
        String sid = incoming.getJSONObject("priv").getString("sid");
        mBob.client.send("MtcCallAnswer", 0, new JSONObject().put("sid", sid));
        bobGets("MtcCallTalkingNotification");
        // The peer sees talking first; the app side counts as talking only once it has a positive
        // call id.
        waitFor("talking here", () -> MtcCallDelegate.getCallId() > 0);
        return sid;
    }

    @Test
    public void aCallReachesThePeerAsIncomingAndHangingUpEndsItOnBothSides() throws Exception {
        talkingCall();
        CallActivity screen = mScreen.get();

        screen.findViewById(R.id.call_button_end).performClick();
        assertEquals(1000, info(bobGets("MtcCallTermedNotification")).getInt("MtcCallStatusCodeKey"));
        // Advances the main looper over three seconds of virtual time, so tasks posted with delays
        // up to that long run before the screen is checked.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(MtcCallDelegate.isCalling());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anIncomingCallOpensTheScreenAndEndsWhenTheCallerHangsUp() throws Exception {
        // The peer places the call with video on and call_type_key 3; the screen is then expected
        // to show the incoming video text.
        mBob.client.send("MtcCallCall", 0, new JSONObject().put("id", 1).put("to", mMe.uri)
                .put("video", true).put("userData", "{\"call_type_key\":3}"));
        // The peer learns the session id from its own outgoing notification and needs it to end
        // the call.
        String sid = bobGets("MtcCallOutgoingNotification").getJSONObject("priv").getString("sid");
        CallActivity screen = startedScreen();
        assertTrue(MtcCallDelegate.isCalling());
        assertEquals(screen.getString(R.string.Video_incoming),
                ((TextView) screen.findViewById(R.id.call_state)).getText().toString());

        mBob.client.send("MtcCallTerm", 0, new JSONObject().put("sid", sid).put("reason", 1000));
        bobGets("MtcCallDidTermNotification");
        // Waits for the app side to stop calling first, then idles for delayed screen work as in
        // the hang-up test.
        waitFor("call ended here", () -> !MtcCallDelegate.isCalling());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aBlockedCallerIsDeclinedWithoutAScreen() throws Exception {
        // as the contact card's "block" writes it (InfoFragment.onBlock)
        Realm realm = RealmHelper.getInstance();
        realm.beginTransaction();
        RealmBlockFriend blocked = realm.createObject(RealmBlockFriend.class);
        // The block row is keyed by the id and id type parsed from the peer's URI, and is
        // committed before the call arrives.
        blocked.setId(MtcUser.Mtc_UserGetId(mBob.uri));
        blocked.setType(MtcUser.Mtc_UserGetIdType(mBob.uri));
        blocked.setBlock(true);
        realm.commitTransaction();
        realm.close();

        mBob.client.send("MtcCallCall", 0, new JSONObject().put("id", 1).put("to", mMe.uri)
                .put("video", false).put("userData", "{\"call_type_key\":1}"));
        // The peer is told the call ended with status code 1001, not the 1000 seen when the app
        // hangs up.
        assertEquals(1001, info(bobGets("MtcCallTermedNotification")).getInt("MtcCallStatusCodeKey"));
        ShadowLooper.idleMainLooper();
        // No started activity means the call was declined without showing a screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void streamDataSentInACallArrivesAtThePeer() throws Exception {
        String sid = talkingCall();
        CallActivity screen = mScreen.get();

        screen.onEvent(OperationLayer.EVENT_DOODLE);
        // Opening the doodle sends two stream-data messages in order: start_doodle, then
        // sync_start_key with value sync_doodle.
        assertEquals("start_doodle", info(bobGets("MtcCallStreamDataReceivedNotification")).getString("MtcCallDataNameKey"));
        JSONObject sync = info(bobGets("MtcCallStreamDataReceivedNotification"));
        assertEquals("sync_start_key", sync.getString("MtcCallDataNameKey"));
        assertEquals("sync_doodle", sync.getString("MtcCallDataValueKey"));
        final View doodleTools = screen.findViewById(R.id.call_color_selector);
        assertEquals(View.VISIBLE, doodleTools.getVisibility());

        // The peer sends the stop counterpart with the same value, and the test waits for the
        // color selector to be hidden.
        mBob.client.send("MtcCallSendStreamData", 0, new JSONObject().put("sid", sid)
                .put("name", "sync_stop_key").put("value", "sync_doodle"));
        waitFor("the peer closed the doodle here", () -> doodleTools.getVisibility() == View.GONE);
    }
}
