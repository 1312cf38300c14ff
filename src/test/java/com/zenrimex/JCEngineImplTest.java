/*
 * Checks that the app's meeting engine joins a room the peer created, sees that peer and is seen
 * by it, notices the peer leaving, and then leaves itself. setUp logs the app user in through
 * MtcDelegate, creates the peer on its own client, and adds a handler to the engine manager that
 * turns three callbacks into strings in mEvents. tearDown removes that handler so it does not
 * outlive the test. The test waits for those strings to appear rather than for fixed times, and
 * reads the peer's side through bobGets.
 */
package com.zenrimex;

import static com.cyvabex.ui.CloudTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvabex.cloud.server.CloudClient;
import com.cyvabex.ui.CloudTestSupport;
import com.cyvabex.ui.MtcDelegate;
import com.zenrimex.jccomponent.JCEngineManager;
import com.zenrimex.jccomponent.USEventHandler;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A meeting room through the app's engine (JCEngineManager's JCEngineImpl, ConferenceEngine,
 * MtcConf), the app's user logged in through MtcDelegate, and bob on his own CloudClient.
 */
@RunWith(RobolectricTestRunner.class)
public class JCEngineImplTest {
    private final CloudTestSupport mCloud = new CloudTestSupport();
    private final CloudTestSupport.StateLog mLog = new CloudTestSupport.StateLog();
    private CloudTestSupport.Peer mMe;
    private CloudTestSupport.Peer mBob;
    /**
     * Written by the engine's callbacks and read by the test's waits; entries are only appended,
     * and the waits test them with contains.
     */
    private final List<String> mEvents = new ArrayList<>();
    private final USEventHandler.SimpleEventHandler mHandler = new USEventHandler.SimpleEventHandler() {
        @Override
        public void onJoinRoomSuccess() {
            mEvents.add("joined");
        }

        @Override
        public void onParticipantLeft(String participantUserId, int reason) {
            // The leaver's user id is part of the entry, so the test can wait for one specific
            // participant.
            mEvents.add("left " + participantUserId);
        }

        @Override
        public void onLeftRoom(int reason) {
            mEvents.add("left room");
        }
    };

    @Before
    public void setUp() throws Exception {
        mCloud.start();
        MtcDelegate.registerCallback(mLog);
        shadowOf(Looper.getMainLooper()).idle();
        mMe = mCloud.newPeer("alice1");
        mMe.client.close();
        mLog.logIn(mMe.phone, "alice1");
        mLog.await(MtcDelegate.STATE_LOGINED);
        mBob = mCloud.newPeer("bobby1");
        JCEngineManager.getInstance().getEventHandler().addEventHandler(mHandler);
    }

    @After
    public void tearDown() {
        JCEngineManager.getInstance().getEventHandler().removeEventHandler(mHandler);
        MtcDelegate.unregisterCallback(mLog);
        shadowOf(Looper.getMainLooper()).idle();
        mCloud.stop();
    }

    /** The info of bob's next notification of that name, the app running meanwhile. */
    private JSONObject bobGets(final String name) throws Exception {
        final CloudClient bob = mBob.client;
        final JSONObject[] got = new JSONObject[1];
        waitFor("bob: " + name, () -> (got[0] = bob.next(name, 0)) != null);
        // Unlike the call test's helper, this returns the parsed info object rather than the whole
        // notification.
        return new JSONObject(got[0].getString("info"));
    }

    @Test
    public void twoUsersJoiningARoomSeeEachOther() throws Exception {
        // A random eight-character suffix gives each run its own room name.
        String room = "room" + UUID.randomUUID().toString().substring(0, 8);
        // The peer joins first with create set, so the room exists before the app joins it.
        mBob.client.send("MtcConfJoin", 0, new JSONObject().put("h", 1).put("room", room).put("create", true)
                .put("state", 3).put("name", "Bob"));
        bobGets("MtcConfJoinOkNotification");
        JCEngine engine = JCEngineManager.getInstance().getJCEngine();

        // joinRoom returns 0 at once; the join itself is confirmed later through
        // onJoinRoomSuccess.
        assertEquals(0, engine.joinRoom(room, "Alice"));
        waitFor("joined", () -> mEvents.contains("joined"));
        assertEquals("Bob", engine.getParticipant(mBob.uri).getDisplayName());
        JSONObject joined = bobGets("MtcConfJoinedNotification");
        assertEquals(mMe.uri, joined.getString("MtcConfUserUriKey"));
        assertEquals("Alice", joined.getString("MtcConfDisplayNameKey"));

        mBob.client.send("MtcConfLeave", 0, new JSONObject().put("h", 1).put("room", room));
        waitFor("bob gone here", () -> mEvents.contains("left " + mBob.uri));
        // Once the peer is gone, the engine's participant list holds exactly one entry.
        assertEquals(1, engine.getParticipants().size());
        engine.leave();
        waitFor("left the room", () -> mEvents.contains("left room"));
    }
}
