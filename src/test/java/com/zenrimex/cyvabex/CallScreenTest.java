/*
 * Exercises CallActivity against peers that are CloudClients on the server. The tests cover
 * outgoing and incoming calls, refused and blocked calls, a second caller waiting, in-call
 * controls, and voice and group conferences, each checked through screen state and the call log
 * stored in Realm. The static helpers are shared with the other call tests. state reads the status
 * text and waitState polls it against a regex. waitLog polls Realm for one peer's log row in a
 * given direction and state, and slide drags the incoming-call handle. Each test creates its own
 * CallUsers in mUsers, which tearDown closes.
 */
package com.zenrimex.cyvabex;

import static com.zenrimex.cyvabex.CallUsers.info;
import static com.zenrimex.cyvabex.CallUsers.later;
import static com.zenrimex.cyvabex.CallUsers.next;
import static com.zenrimex.cyvabex.CallUsers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvabex.R;
import com.cyvabex.cloud.server.CloudClient;
import com.zenrimex.cyvabex.calllog.GroupCallLog;
import com.zenrimex.cyvabex.contact.UserInfo;
import com.zenrimex.cyvabex.model.CallCell;
import com.zenrimex.cyvabex.view.CallIncomingSlideView;
import com.zenrimex.model.CallLog;
import com.zenrimex.realm.RealmHelper;

import io.realm.Realm;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/**
 * Calls placed from the info screen and received from other users on
 * the server, through CallActivity, with the call log as the app stores it.
 */
@RunWith(RobolectricTestRunner.class)
public class CallScreenTest {
    /**
     * Set at the start of each test and closed in tearDown. It stays null if a test fails before
     * creating it.
     */
    private CallUsers mUsers;

    @After
    public void tearDown() {
        if (mUsers != null) {
            mUsers.close();
        }
    }

    static String state(CallActivity call) {
        return ((TextView) call.findViewById(R.id.call_state)).getText().toString();
    }

    /**
     * String.matches must match the whole text, so "\\d\\d:\\d\\d" only accepts a bare timer,
     * while a "Ringing.*" pattern allows text after the word.
     */
    static void waitState(final CallActivity call, final String regex) throws Exception {
        waitFor("call state " + regex, new CallUsers.Check() {
            @Override
            public boolean ok() {
                return state(call).matches(regex);
            }
        });
    }

    /** The peer's call log row of this direction once it is in this state (0 new, 4 talking, 1 ended, 2 failed, 3 missed). */
    static CallLog waitLog(final String accountId, final boolean incoming, final int state) throws Exception {
        // The anonymous Check cannot assign a local variable, so the match is handed out through a
        // one-element array.
        final CallLog[] found = new CallLog[1];
        waitFor("call log " + accountId + " in state " + state, new CallUsers.Check() {
            @Override
            public boolean ok() {
                // Each poll opens its own Realm and closes it in finally.
                Realm realm = RealmHelper.getInstance();
                try {
                    for (CallLog l : realm.where(CallLog.class).equalTo("accountId", accountId).findAll()) {
                        // The first row with the wanted direction and state wins; rows of the same
                        // account in other states are passed over.
                        if (l.isIncoming() == incoming && l.getState() == state) {
                            found[0] = l;
                            return true;
                        }
                    }
                    return false;
                } finally {
                    realm.close();
                }
            }
        });
        return found[0];
    }

    /**
     * Counts every log row of the account, whatever its direction or state.
     */
    static int logCount(String accountId) {
        Realm realm = RealmHelper.getInstance();
        try {
            return realm.where(CallLog.class).equalTo("accountId", accountId).findAll().size();
        } finally {
            realm.close();
        }
    }

    /**
     * Depth-first search for the first incoming-call slide view under v, or null if there is none.
     */
    static CallIncomingSlideView slideView(View v) {
        if (v instanceof CallIncomingSlideView) {
            return (CallIncomingSlideView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                CallIncomingSlideView s = slideView(((ViewGroup) v).getChildAt(i));
                if (s != null) {
                    return s;
                }
            }
        }
        return null;
    }

    /** Drags the incoming call's handle from the middle to the answer (right) or decline (left) end. */
    static void slide(CallActivity call, boolean video, boolean answer) {
        CallIncomingSlideView v = slideView(call.getWindow().getDecorView());
        assertTrue(v.isShown());
        // The touch height inside the padding sets the row: two thirds down for video and half way
        // for voice. With 300 px and no padding, that gives 200 and 150.
        float h = v.getHeight() - v.getPaddingTop() - v.getPaddingBottom();
        float y = v.getPaddingTop() + (video ? h * 2 / 3 : h / 2);
        float x = v.getPaddingLeft() + (v.getWidth() - v.getPaddingLeft() - v.getPaddingRight()) / 2f;
        // The handle ends one pixel inside the padding, at the right edge to answer or the left
        // edge to decline.
        float to = answer ? v.getWidth() - v.getPaddingRight() - 1 : v.getPaddingLeft() + 1;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // One MOVE straight to the end and then UP, 10 ms later, make up the whole drag.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, to, y, 0));
    }

    private CallActivity callFromInfo(String peerUri, int button) throws Exception {
        InfoActivity.openUserInfo(mUsers.home, new UserInfo(peerUri, "Bob"), "test");
        InfoActivity info = mUsers.started(InfoActivity.class).get();
        info.findViewById(button).performClick();
        return mUsers.started(CallActivity.class).get();
    }

    /** The peer's call: sends MtcCallCall and waits until this app shows it. */
    private CallActivity incomingFrom(CloudClient peer, boolean video) throws Exception {
        // The userData carries call_type_key 3 for video and 1 for voice, next to the video flag.
        peer.send("MtcCallCall", 0, new JSONObject().put("id", 1).put("to", mUsers.uri).put("video", video)
                .put("userData", new JSONObject().put("call_type_key", video ? 3 : 1).toString()));
        // The incoming call has to open the call screen by itself, without any tap.
        return mUsers.started(CallActivity.class).get();
    }

    @Test
    public void voiceCallFromInfoScreenRingsTalksEndsAndIsLogged() throws Exception {
        mUsers = new CallUsers();
        String bobName = CallUsers.name("bob");
        CloudClient bob = mUsers.peer(bobName);
        CallActivity call = callFromInfo("username:" + bobName, R.id.voice_button);
        assertEquals(bobName, ((TextView) call.findViewById(R.id.call_name)).getText().toString());

        JSONObject incoming = next(bob, "MtcCallIncomingNotification");
        assertFalse(incoming.getJSONObject("priv").getBoolean("video"));
        // While Bob has not answered, the state starts with the Ringing text.
        waitState(call, call.getString(R.string.Ringing) + ".*");
        bob.send("MtcCallAnswer", 0, new JSONObject().put("sid", incoming.getJSONObject("priv").getString("sid")));
        waitState(call, "\\d\\d:\\d\\d");
        // Once talking, the outgoing log row is in state 4.
        waitLog(bobName, false, 4);

        call.findViewById(R.id.call_button_end).performClick();
        // Ending from the app reaches Bob with status code 1000.
        assertEquals(1000, info(next(bob, "MtcCallTermedNotification")).getInt("MtcCallStatusCodeKey"));
        assertEquals(call.getString(R.string.Call_ended), state(call));
        // After about two seconds the ended screen closes itself.
        later(2000);
        assertTrue(call.isFinishing());
        CallLog log = waitLog(bobName, false, 1);
        // The voice call is logged with type 0; the video calls below are logged with type 1.
        assertEquals(0, log.getType());
    }

    @Test
    public void busyCalleeShowsBusyAndRedialCallsAgain() throws Exception {
        mUsers = new CallUsers();
        String bobName = CallUsers.name("bob");
        CloudClient bob = mUsers.peer(bobName);
        CallActivity call = callFromInfo("username:" + bobName, R.id.video_button);

        JSONObject incoming = next(bob, "MtcCallIncomingNotification");
        assertTrue(incoming.getJSONObject("priv").getBoolean("video"));
        // Bob refuses with reason 1002, which the caller shows as Busy.
        bob.send("MtcCallTerm", 0, new JSONObject().put("sid", incoming.getJSONObject("priv").getString("sid")).put("reason", 1002));
        waitState(call, call.getString(R.string.Busy));
        // Unlike an ended call, a busy screen stays open after two seconds so redial can be used.
        later(2000);
        assertFalse(call.isFinishing());
        View redial = call.findViewById(R.id.call_button_redial);
        assertTrue(redial.isShown());
        // The busy outgoing call is logged in state 2, failed.
        waitLog(bobName, false, 2);

        redial.performClick();
        // Redial places the same kind of call again, so Bob is rung for video once more.
        assertTrue(next(bob, "MtcCallIncomingNotification").getJSONObject("priv").getBoolean("video"));
        waitState(call, call.getString(R.string.Ringing) + ".*");
    }

    @Test
    public void incomingCallAnsweredBySlidingThenEndedByCaller() throws Exception {
        mUsers = new CallUsers();
        String bobName = CallUsers.name("bob");
        CloudClient bob = mUsers.peer(bobName);
        CallActivity call = incomingFrom(bob, false);
        assertEquals(call.getString(R.string.Voice_incoming), state(call));
        assertEquals(bobName, ((TextView) call.findViewById(R.id.call_name)).getText().toString());
        // A ringing incoming call is logged right away in state 0, new.
        waitLog(bobName, true, 0);

        // Sliding to the right answers, and Bob is then told the call is talking.
        slide(call, false, true);
        next(bob, "MtcCallTalkingNotification");
        waitState(call, "\\d\\d:\\d\\d");
        // Bob ends his own call by the id he placed it with.
        bob.send("MtcCallTerm", 0, new JSONObject().put("id", 1).put("reason", 1000));
        waitState(call, call.getString(R.string.Call_ended));
        later(2000);
        assertTrue(call.isFinishing());
        waitLog(bobName, true, 1);
    }

    @Test
    public void incomingCallDeclinedWithTextTellsCallerTheText() throws Exception {
        mUsers = new CallUsers();
        String bobName = CallUsers.name("bob");
        CloudClient bob = mUsers.peer(bobName);
        CallActivity call = incomingFrom(bob, true);
        assertEquals(call.getString(R.string.Video_incoming), state(call));

        call.findViewById(R.id.call_button_text_decline).performClick();
        View messages = call.findViewById(R.id.im_message_view);
        assertEquals(View.VISIBLE, messages.getVisibility());
        // The first preset message in the radio group is the one sent when nothing else is picked.
        String text = ((TextView) ((ViewGroup) messages.findViewById(R.id.radio_group)).getChildAt(0)).getText().toString();
        assertFalse(text.isEmpty());
        messages.findViewById(R.id.send).performClick();

        // Declining with text reaches Bob as status 1001, with the message as its description.
        JSONObject termed = info(next(bob, "MtcCallTermedNotification"));
        assertEquals(1001, termed.getInt("MtcCallStatusCodeKey"));
        assertEquals(text, termed.getString("MtcCallDescriptionKey"));
        later(2000);
        assertTrue(call.isFinishing());
        // The declined video call is logged as missed, state 3, with type 1.
        assertEquals(1, waitLog(bobName, true, 3).getType());
    }

    @Test
    public void callerWhoHangsUpLeavesMissedCall() throws Exception {
        mUsers = new CallUsers();
        String bobName = CallUsers.name("bob");
        CloudClient bob = mUsers.peer(bobName);
        CallActivity call = incomingFrom(bob, false);
        bob.send("MtcCallTerm", 0, new JSONObject().put("id", 1).put("reason", 1000));
        // Bob's confirmation of his own hang-up comes before the app's screen ends.
        next(bob, "MtcCallDidTermNotification");
        waitState(call, call.getString(R.string.Call_ended));
        later(2000);
        assertTrue(call.isFinishing());
        waitLog(bobName, true, 3);
    }

    @Test
    public void callMissedWhileOfflineIsFetchedIntoTheLogAfterLogin() throws Exception {
        final String bobName = CallUsers.name("bob");
        // Bob places his call inside the Offline callback given to CallUsers, and the server ends
        // it with 1101.
        mUsers = new CallUsers(new CallUsers.Offline() {
            @Override
            public void run(CallUsers users) throws Exception {
                CloudClient bob = users.peer(bobName);
                bob.send("MtcCallCall", 0, new JSONObject().put("id", 1).put("to", users.uri).put("video", true));
                assertEquals(1101, info(next(bob, "MtcCallTermedNotification")).getInt("MtcCallStatusCodeKey"));
            }
        });
        // The call must still appear as a missed video call, fetched into the log later.
        CallLog missed = waitLog(bobName, true, 3);
        assertEquals(1, missed.getType());
        // No call screen may be started for the missed call.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void blockedCallerIsRefusedWithoutScreenOrLog() throws Exception {
        mUsers = new CallUsers();
        String bobName = CallUsers.name("bob");
        CloudClient bob = mUsers.peer(bobName);
        InfoActivity.openUserInfo(mUsers.home, new UserInfo("username:" + bobName, "Bob"), "test");
        InfoActivity info = mUsers.started(InfoActivity.class).get();
        // The blacklist entry in the info screen's menu asks for confirmation first, which is then
        // accepted.
        assertTrue(shadowOf(info).clickMenuItem(R.id.action_add_to_blacklist));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CallUsers.idle();

        bob.send("MtcCallCall", 0, new JSONObject().put("id", 1).put("to", mUsers.uri).put("video", false));
        JSONObject termed = info(next(bob, "MtcCallTermedNotification"));
        // A blocked caller is refused with 1001, and the app starts no screen and writes no log.
        assertEquals(1001, termed.getInt("MtcCallStatusCodeKey"));
        CallUsers.idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(0, logCount(bobName));
    }

    @Test
    public void secondCallerWaitsAndIsDeclinedBusy() throws Exception {
        mUsers = new CallUsers();
        String bobName = CallUsers.name("bob");
        String carolName = CallUsers.name("carol");
        CloudClient bob = mUsers.peer(bobName);
        CloudClient carol = mUsers.peer(carolName);
        CallActivity call = incomingFrom(bob, false);
        slide(call, false, true);
        waitState(call, "\\d\\d:\\d\\d");

        // Carol calls while the app is talking with Bob, which must bring up a call-waiting
        // dialog.
        carol.send("MtcCallCall", 0, new JSONObject().put("id", 1).put("to", mUsers.uri).put("video", false));
        final Dialog[] waiting = new Dialog[1];
        waitFor("call waiting dialog", new CallUsers.Check() {
            @Override
            public boolean ok() {
                // The dialog shows up later, so each poll reads the latest dialog again.
                waiting[0] = ShadowDialog.getLatestDialog();
                return waiting[0] != null && waiting[0].isShowing();
            }
        });
        ListView items = ((AlertDialog) waiting[0]).getListView();
        // The third item of the dialog's list, at index 2, must be Decline.
        assertEquals(call.getString(R.string.Decline), items.getAdapter().getItem(2).toString());
        // The click goes through the list with the row view, position 2 and id 2, as a tap would.
        items.performItemClick(items.getAdapter().getView(2, null, items), 2, 2);

        // Carol is declined with 1002, while the call with Bob goes on.
        assertEquals(1002, info(next(carol, "MtcCallTermedNotification")).getInt("MtcCallStatusCodeKey"));
        assertTrue(state(call).matches("\\d\\d:\\d\\d"));
        // With a 200 limit Bob gets no termination, so his call is left untouched.
        assertNull(bob.next("MtcCallTermedNotification", 200));
        waitLog(carolName, true, 3);
    }

    @Test
    public void inCallControlsReachThePeer() throws Exception {
        mUsers = new CallUsers();
        String bobName = CallUsers.name("bob");
        CloudClient bob = mUsers.peer(bobName);
        final CallActivity call = callFromInfo("username:" + bobName, R.id.voice_button);
        JSONObject incoming = next(bob, "MtcCallIncomingNotification");
        String sid = incoming.getJSONObject("priv").getString("sid");
        bob.send("MtcCallAnswer", 0, new JSONObject().put("sid", sid));
        waitState(call, "\\d\\d:\\d\\d");

        // mute and speaker
        call.findViewById(R.id.call_button_mute).performClick();
        assertTrue(call.findViewById(R.id.call_button_mute).isSelected());
        android.media.AudioManager audio = (android.media.AudioManager) call.getSystemService(android.content.Context.AUDIO_SERVICE);
        // The speaker starts off, and the audio button turns it on.
        assertFalse(audio.isSpeakerphoneOn());
        call.findViewById(R.id.call_button_audio).performClick();
        assertTrue(audio.isSpeakerphoneOn());

        // camera on: the peer is asked to turn the call into video and accepts
        call.findViewById(R.id.call_button_camera_on).performClick();
        // Turning the camera on asks Bob to add video; the large view appears once he accepts.
        next(bob, "MtcCallAddVideoRequestNotification");
        bob.send("MtcCallAddVideoAnswer", 0, new JSONObject().put("sid", sid).put("accept", true));
        waitFor("video shown", new CallUsers.Check() {
            @Override
            public boolean ok() {
                return call.findViewById(R.id.call_video_large).getVisibility() == View.VISIBLE;
            }
        });
        // camera off: the peer is told
        call.findViewById(R.id.call_button_camera_off).performClick();
        // Turning the camera off reaches Bob as an info message with the body "Video Off".
        assertEquals("Video Off", info(next(bob, "MtcCallInfoReceivedNotification")).getString("MtcCallBodyKey"));
        // back to voice
        call.findViewById(R.id.call_button_switch_to_voice).performClick();
        // Switching back to voice removes the video, and the large view is hidden again.
        next(bob, "MtcCallRmvVideoOkNotification");
        waitFor("voice again", new CallUsers.Check() {
            @Override
            public boolean ok() {
                return call.findViewById(R.id.call_video_large).getVisibility() == View.GONE;
            }
        });
        // a message to the peer
        call.findViewById(R.id.call_button_im).performClick();
        View messages = call.findViewById(R.id.im_message_view);
        // Sending straight away delivers a text message to Bob.
        messages.findViewById(R.id.send).performClick();
        assertNotNull(next(bob, "MtcImTextDidReceiveNotification"));
        // statistics
        call.findViewById(R.id.call_statistic).performClick();
        TextView stats = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The statistics dialog must mention the call's sid; the full text is the failure message.
        assertTrue(stats.getText().toString(), stats.getText().toString().contains(sid));
        // minimise
        call.findViewById(R.id.call_button_minimize).performClick();
        // Minimising moves the task to the back rather than ending the call.
        assertTrue(shadowOf(call).isTaskMovedToBack());
    }

    /** A voice call, then "add call" and a contact chosen from the list: a voice conference. */
    @Test
    public void chosenContactIsAddedIntoAVoiceConference() throws Exception {
        mUsers = new CallUsers();
        String bobName = CallUsers.name("bob");
        String carolName = CallUsers.name("carol");
        CloudClient bob = mUsers.peer(bobName);
        CloudClient carol = mUsers.peer(carolName);
        // Carol is a friend (added as the info screen adds one)
        CallUsers.addFriend(carolName, "Carol");

        final CallActivity call = callFromInfo("username:" + bobName, R.id.voice_button);
        bob.send("MtcCallAnswer", 0, new JSONObject().put("sid",
                next(bob, "MtcCallIncomingNotification").getJSONObject("priv").getString("sid")));
        waitState(call, "\\d\\d:\\d\\d");

        call.findViewById(R.id.call_button_add_call).performClick();
        ChooseUserActivity chooser = mUsers.started(ChooseUserActivity.class).get();
        View carolRow = CallUsers.rowWithText((RecyclerView) chooser.findViewById(R.id.recycler_view), "Carol");
        assertNotNull(carolRow);
        carolRow.performClick();
        assertTrue(chooser.isFinishing());

        // the chosen contact comes back to the call screen and is called into the conference
        mUsers.screen(call).newIntent(mUsers.startedIntent(CallActivity.class));
        JSONObject incoming = next(carol, "MtcCallIncomingNotification");
        assertFalse(incoming.getJSONObject("priv").getBoolean("video"));
        // Once the second call is placed, the call is a conference.
        assertTrue(CallCell.isConference());
        carol.send("MtcCallAnswer", 0, new JSONObject().put("sid", incoming.getJSONObject("priv").getString("sid")));
        waitFor("both talking", new CallUsers.Check() {
            @Override
            public boolean ok() {
                // Polls until both calls exist and the conference is talking.
                return CallCell.getCallArray().size() == 2 && CallCell.isTalking();
            }
        });
        ListView members = (ListView) call.findViewById(R.id.call_conference);
        // The conference list shows two members, Bob and Carol.
        assertEquals(2, members.getAdapter().getCount());

        call.findViewById(R.id.call_button_end).performClick();
        // Ending the conference terminates the call with each peer.
        next(bob, "MtcCallTermedNotification");
        next(carol, "MtcCallTermedNotification");
    }

    /** The group call log's video button holds a conference; an invited member joins it. */
    @Test
    public void groupVideoCallFromAGroupCallLogHoldsAConference() throws Exception {
        mUsers = new CallUsers();
        String bobName = CallUsers.name("bob");
        String carolName = CallUsers.name("carol");
        CloudClient bob = mUsers.peer(bobName);
        CloudClient carol = mUsers.peer(carolName);
        // an earlier group call with both (the logs a conference leaves, one group id)
        GroupCallLog group = new GroupCallLog(7);
        for (String name : new String[]{bobName, carolName}) {
            CallLog log = new CallLog();
            log.setAccountType("username");
            log.setAccountId(name);
            log.setName(name);
            // Each log has type 1 and state 1, ended.
            log.setType(1);
            log.setState(1);
            log.setGroupId(7);
            group.addAccountId(log, name);
        }
        InfoActivity.openGroupCallLog(mUsers.home, java.util.Collections.singletonList(group));
        InfoActivity info = mUsers.started(InfoActivity.class).get();
        info.findViewById(R.id.group_video_call_button).performClick();

        final CallActivity call = mUsers.started(CallActivity.class).get();
        // Both members are invited to the same room.
        String room = info(next(bob, "MtcConfInviteReceivedNotification")).getString("MtcConfUriKey");
        assertEquals(room, info(next(carol, "MtcConfInviteReceivedNotification")).getString("MtcConfUriKey"));
        bob.send("MtcConfJoin", 0, new JSONObject().put("h", 1).put("room", room).put("state", 15)
                .put("password", "123456"));
        // After Bob joins, the room lists two participants: Bob and the app.
        assertEquals(2, info(next(bob, "MtcConfJoinOkNotification")).getJSONArray("MtcConfPartpLstKey").length());
        waitState(call, "\\d\\d:\\d\\d");
        // The group conference view is shown once the conference is talking.
        assertEquals(View.VISIBLE, call.findViewById(R.id.call_group_conference).getVisibility());

        call.findViewById(R.id.call_button_end).performClick();
        // Hanging up shows Bob that the app left; Carol, who never joined, gets her invitation
        // cancelled.
        assertEquals(mUsers.uri, info(next(bob, "MtcConfLeavedNotification")).getString("MtcConfUserUriKey"));
        next(carol, "MtcConfCancelReceivedNotification");
    }

    /** The invited side: a conference invitation rings as a group video call and is answered into it. */
    @Test
    public void conferenceInvitationIsAnsweredIntoTheConference() throws Exception {
        mUsers = new CallUsers();
        String bobName = CallUsers.name("bob");
        CloudClient bob = mUsers.peer(bobName);
        // Bob creates a conference, joins it and invites the app; the app sees only the
        // invitation.
        bob.send("MtcConfCreate", 0, new JSONObject().put("title", "conf").put("password", "123456").put("capacity", 16));
        String room = info(next(bob, "MtcConfCreateOkNotification")).getString("MtcConfUriKey");
        bob.send("MtcConfJoin", 0, new JSONObject().put("h", 1).put("room", room).put("state", 15).put("password", "123456"));
        next(bob, "MtcConfJoinOkNotification");
        bob.send("MtcConfInvite", 0, new JSONObject().put("h", 1).put("room", room).put("uri", mUsers.uri));
        next(bob, "MtcConfInviteOkNotification");

        CallActivity call = mUsers.started(CallActivity.class).get();
        assertEquals(call.getString(R.string.Video_incoming), state(call));
        // The invitation rings as video, so the handle is dragged along the video row.
        slide(call, true, true);
        // Answering joins the app to Bob's conference.
        assertEquals(mUsers.uri, info(next(bob, "MtcConfJoinedNotification")).getString("MtcConfUserUriKey"));
        waitState(call, "\\d\\d:\\d\\d");
        call.findViewById(R.id.call_button_end).performClick();
        next(bob, "MtcConfLeavedNotification");
    }

    /**
     * Depth-first check for a TextView whose whole text equals text exactly.
     */
    static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
