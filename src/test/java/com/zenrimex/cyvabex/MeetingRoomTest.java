/*
 * Robolectric tests for a group's meeting room, with a CallUsers peer client "bob" acting as the
 * other member. groupWithBob creates mUsers and has Bob create the group "Team" with the app's
 * user in it. It then refreshes the app's groups and waits until the group is known; bobJoins puts
 * Bob in the room whose id is the group id. The tests cover starting a meeting from the group
 * chat, joining from an invitation, and being refused by a full room. In each case the test checks
 * what Bob is notified of and the app's room screen and call state.
 */
package com.zenrimex.cyvabex;

import static com.zenrimex.cyvabex.CallUsers.info;
import static com.zenrimex.cyvabex.CallUsers.next;
import static com.zenrimex.cyvabex.CallUsers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cmcc.greenpepper.talk.GroupChatActivity;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcUe;
import com.cyvabex.cloud.server.CloudClient;
import com.zenrimex.cyvabex.group.GroupIm;
import com.zenrimex.cyvabex.group.ServerGroupManager;
import com.zenrimex.cyvabex.group.meeting.MeetingInviteActivity;
import com.zenrimex.jccomponent.multicall.JCMultiCallManager;
import com.zenrimex.jccomponent.multicall.MultiCallActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.android.controller.ActivityController;

/** A group's meeting room, started from the group chat or joined from an invitation. */
@RunWith(RobolectricTestRunner.class)
public class MeetingRoomTest {
    /**
     * Stays null until groupWithBob runs, so tearDown closes it only when it was created.
     */
    private CallUsers mUsers;
    private CloudClient mBob;
    private String mBobUid;
    private String mGroupId;

    @After
    public void tearDown() {
        if (mUsers != null) {
            mUsers.close();
        }
    }

    /** Bob makes a group "Team" with the app's user in it; the app refreshes its groups. */
    private void groupWithBob() throws Exception {
        mUsers = new CallUsers();
        String bobName = CallUsers.name("bob");
        mBob = mUsers.peer(bobName);
        // loginPriv returns a JSON object whose "uid" is Bob's user id.
        mBobUid = mUsers.loginPriv(mBob).getString("uid");
        // Two relations are added: Bob, and the app's own user from MtcUe's uid and uri. Each has
        // a display name and a Tag holding a JSON string with its Uri.
        JSONArray relations = new JSONArray()
                .put(new JSONObject().put("UserUid", mBobUid).put("RelationType", 257).put("DisplayName", "Bob")
                        .put("Tag", new JSONObject().put("Uri", "username:" + bobName).toString()))
                .put(new JSONObject().put("UserUid", MtcUe.Mtc_UeGetUid()).put("RelationType", 259).put("DisplayName", "Alice")
                        .put("Tag", new JSONObject().put("Uri", MtcUe.Mtc_UeGetUri()).toString()));
        mBob.send("MtcGroupCreate", 0, new JSONObject().put("type", 0).put("name", "Team")
                .put("props", new JSONObject()).put("relations", relations));
        // The Rid from Bob's create notification is the group id; it later serves as the room id
        // as well.
        mGroupId = info(next(mBob, "MtcGroupCreateOkNotification")).getString("Rid");
        // A one-element array lets the anonymous listener set the flag. A failed refresh leaves it
        // false, so the wait keeps polling.
        final boolean[] done = new boolean[1];
        ServerGroupManager.refreshAll(new ServerGroupManager.RefreshListener() {
            @Override
            public void onRefreshOk() {
                done[0] = true;
            }

            @Override
            public void onRefreshFailed() {
            }
        });
        waitFor("groups refreshed", new CallUsers.Check() {
            @Override
            public boolean ok() {
                // The wait needs both the refresh callback and the group lookup by id to succeed.
                return done[0] && ServerGroupManager.getGroupByUid(mGroupId) != null;
            }
        });
    }

    /** Bob joins the room (its id is the group id) and returns the members he sees there. */
    private JSONArray bobJoins() throws Exception {
        // Bob joins with "create" set, so the room is made if absent; the reply lists the members
        // he sees.
        mBob.send("MtcConfJoin", 0, new JSONObject().put("h", 1).put("room", mGroupId).put("state", 15).put("create", true));
        return info(next(mBob, "MtcConfJoinOkNotification")).getJSONArray("MtcConfPartpLstKey");
    }

    private static void waitParticipants(final MultiCallActivity room, final int count) throws Exception {
        waitFor(count + " in the room", new CallUsers.Check() {
            @Override
            public boolean ok() {
                // The participant count is read from the engine's participant list, not from the
                // room's views.
                return com.zenrimex.jccomponent.JCEngineManager.getInstance().getJCEngine().getParticipants().size() == count;
            }
        });
    }

    @Test
    public void meetingStartedFromGroupChatInvitesMembersWhoMeetInTheRoom() throws Exception {
        groupWithBob();
        GroupChatActivity chat = mUsers.open(GroupChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class).putExtra("group_id", mGroupId)).get();
        chat.findViewById(R.id.btn_start_meeting).performClick();

        // The next IM info Bob receives is the invitation, with the group info type and a JSON
        // string as content. The content's update type is 7, and its uid list includes Bob.
        JSONObject invite = info(next(mBob, "MtcImInfoDidReceiveNotification"));
        assertEquals(GroupIm.INFO_TYPE, invite.getString("MtcImInfoTypeKey"));
        JSONObject content = new JSONObject(invite.getString("MtcImInfoContentKey"));
        assertEquals(7, content.getInt(GroupIm.KEY_UPDATE_TYPE));
        assertTrue(content.getJSONArray(GroupIm.KEY_USER_UIDS).toString().contains(mBobUid));

        ActivityController<MultiCallActivity> controller = mUsers.started(MultiCallActivity.class);
        MultiCallActivity room = controller.get();
        // Only the app's user is in the room at first. Bob's join reply lists two members, and the
        // engine then counts two.
        waitParticipants(room, 1);
        assertEquals(2, bobJoins().length());
        waitParticipants(room, 2);
        final TextView timer = (TextView) room.findViewById(R.id.multi_call_chronometer);
        waitFor("timer running", new CallUsers.Check() {
            @Override
            public boolean ok() {
                // The chronometer must show a two-digit, colon-separated time such as "00:05".
                return timer.getText().toString().matches("\\d\\d:\\d\\d");
            }
        });

        // minimised: the room goes on in a floating window, whose tap brings the room back
        controller.userLeaving().pause().stop();
        View floating = floatingWindow();
        assertNotNull(floating);
        // A down event and an up event 50 ms apart at (5,5) form a tap on the floating window. The
        // room is then brought back with the intent it was started with, the floating window is
        // gone, and Bob sees no leave notice within 100 ms.
        long t = SystemClock.uptimeMillis();
        floating.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        floating.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        controller.newIntent(mUsers.startedIntent(MultiCallActivity.class)).restart().resume();
        assertNull(floatingWindow());
        assertNull(mBob.next("MtcConfLeavedNotification", 100));

        leave(room);
    }

    /** The end button: the others see this user leave, the room screen closes and the meeting is over here. */
    private void leave(final MultiCallActivity room) throws Exception {
        // Bob's leave notice must carry the app user's uri. The room then finishes and the
        // multi-call manager no longer reports a call.
        room.findViewById(R.id.multi_call_button_end).performClick();
        JSONObject left = info(next(mBob, "MtcConfLeavedNotification"));
        assertEquals(MtcUe.Mtc_UeGetUri(), left.getString("MtcConfUserUriKey"));
        waitFor("room closed", new CallUsers.Check() {
            @Override
            public boolean ok() {
                return room.isFinishing();
            }
        });
        assertFalse(JCMultiCallManager.getInstance().isCalling());
    }

    /** The meeting's floating window (call_float), if one is shown. */
    private static View floatingWindow() {
        // The views added to the window manager are scanned through its shadow. The floating
        // window is recognised by its float_chronometer child, and null is returned when none is
        // shown.
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (v.findViewById(R.id.float_chronometer) != null) {
                return v;
            }
        }
        return null;
    }

    @Test
    public void invitedMemberJoinsFromTheInvitation() throws Exception {
        groupWithBob();
        // Bob is in the room before he sends the invitation, so the app's user has someone to meet
        // there.
        bobJoins();
        // The content mirrors the app's own invitation: group id, update type 7, and a uid list
        // holding only the app's user. It is sent as info to the group.
        JSONObject content = new JSONObject().put(GroupIm.KEY_GROUP_ID, mGroupId).put(GroupIm.KEY_UPDATE_TYPE, 7)
                .put(GroupIm.KEY_USER_UIDS, new JSONArray().put(MtcUe.Mtc_UeGetUid()));
        mBob.send("MtcImSendInfo", 0, new JSONObject().put("to", mGroupId).put("type", GroupIm.INFO_TYPE)
                .put("content", content.toString()));

        mUsers.started(MeetingInviteActivity.class);
        // A one-element array carries the dialog out of the polling check.
        final android.app.Dialog[] shown = new android.app.Dialog[1];
        waitFor("invitation", new CallUsers.Check() {
            @Override
            public boolean ok() {
                shown[0] = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                return shown[0] != null && shown[0].isShowing();
            }
        });
        android.app.Dialog dialog = shown[0];
        // The dialog names the group "Team"; ll_join accepts the invitation.
        assertEquals("Team", ((TextView) dialog.findViewById(R.id.tv_group_name)).getText().toString());
        dialog.findViewById(R.id.ll_join).performClick();

        MultiCallActivity room = mUsers.started(MultiCallActivity.class).get();
        // Bob's joined notice carries the app user's uri.
        assertEquals(MtcUe.Mtc_UeGetUri(), info(next(mBob, "MtcConfJoinedNotification")).getString("MtcConfUserUriKey"));
        waitParticipants(room, 2);
        leave(room);
    }

    @Test
    public void fullRoomIsRefusedWithANoteAndLeft() throws Exception {
        groupWithBob();
        // Bob opened the group's room for himself alone
        mBob.send("MtcConfJoin", 0, new JSONObject().put("h", 1).put("room", mGroupId).put("state", 15)
                .put("create", true).put("capacity", 1));
        next(mBob, "MtcConfJoinOkNotification");
        GroupChatActivity chat = mUsers.open(GroupChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class).putExtra("group_id", mGroupId)).get();
        chat.findViewById(R.id.btn_start_meeting).performClick();
        final MultiCallActivity room = mUsers.started(MultiCallActivity.class).get();

        final android.app.Dialog[] note = new android.app.Dialog[1];
        waitFor("error note", new CallUsers.Check() {
            @Override
            public boolean ok() {
                note[0] = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                return note[0] != null && note[0].isShowing();
            }
        });
        // The refusal shows Multi_call_error_note. Confirming it closes the room and ends the
        // call, and Bob sees no join within 100 ms.
        assertEquals(room.getString(R.string.Multi_call_error_note),
                ((TextView) note[0].findViewById(android.R.id.message)).getText().toString());
        ((android.support.v7.app.AlertDialog) note[0]).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("room closed", new CallUsers.Check() {
            @Override
            public boolean ok() {
                return room.isFinishing();
            }
        });
        assertFalse(JCMultiCallManager.getInstance().isCalling());
        assertNull(mBob.next("MtcConfJoinedNotification", 100));
    }
}
