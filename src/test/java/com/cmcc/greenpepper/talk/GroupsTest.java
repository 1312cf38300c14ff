/*
 * Robolectric tests that drive the app's group screens as alice, while bob and carol act over
 * their own ChatCloud client connections. Each test checks both alice's Realm store and what the
 * other members receive. Every test gets a fresh ChatCloud with three users, and alice is
 * befriended with the other two. Seven of the nine tests create a group on the cloud before alice
 * logs into the app, and only then open activities. Assertions about peers read notifications with
 * expectInfo on their clients. The server's view is read back by sending requests such as
 * MtcGroupRefresh or MtcGroupGetProperties.
 */
package com.cmcc.greenpepper.talk;

import static com.cmcc.greenpepper.talk.ChatCloud.expect;
import static com.cmcc.greenpepper.talk.ChatCloud.expectInfo;
import static com.cmcc.greenpepper.talk.ChatCloud.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.buddies.groups.GroupsActivity;
import com.zenrimex.cyvabex.ChooseUserActivity;
import com.zenrimex.cyvabex.calllog.ContactLogManager;
import com.zenrimex.cyvabex.group.CreateGroupActivity;
import com.zenrimex.cyvabex.group.GroupIm;
import com.zenrimex.model.ContactLog;
import com.zenrimex.model.RealmConversations;
import com.zenrimex.model.ServerGroup;
import com.zenrimex.realm.RealmHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;

/**
 * Groups: the app's user, and bob and carol, friends of hers on their own connections.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {
    /**
     * JUnit builds a new test instance for each test method, so each test starts and stops its own
     * cloud here.
     */
    private final ChatCloud mCloud = new ChatCloud();
    /**
     * The three users are made anew in setUp; mMe is the account the app logs in as.
     */
    private ChatCloud.User mMe;
    private ChatCloud.User mBob;
    private ChatCloud.User mCarol;
    /**
     * Stays null until logIn runs, which is why tearDown checks it before closing.
     */
    private Realm mRealm;

    @Before
    public void setUp() throws Exception {
        ChatCloud.idle();
        mCloud.start();
        mMe = mCloud.newUser("alice");
        mBob = mCloud.newUser("bob");
        mCarol = mCloud.newUser("carol");
        // Both friendships are needed: ChooseUserActivity lists bob and carol only as alice's
        // buddies, and the tests pick them from that list.
        mCloud.addBuddy(mMe, mBob);
        mCloud.addBuddy(mMe, mCarol);
    }

    @After
    public void tearDown() {
        if (mRealm != null) {
            mRealm.close();
        }
        mCloud.stop();
    }

    /**
     * The app logs in first, and the Realm handle is taken afterwards; tests query it for
     * ServerGroup and RealmConversations rows keyed by group id.
     */
    private void logIn() throws Exception {
        mCloud.logInApp(mMe);
        mRealm = RealmHelper.getInstance();
    }

    @Test
    public void createdGroupOpensItsChatAndEveryMemberHasIt() throws Exception {
        logIn();
        GroupsActivity groups = ChatCloud.openGroups(0);
        RecyclerView list = (RecyclerView) groups.findViewById(R.id.rv_groups);
        // The create-group entry is the first row of the groups list, position 0.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.cyvabex.R.id.ll_group_create).performClick();
        ChatCloud.idle();
        CreateGroupActivity create = (CreateGroupActivity) ChatCloud.next(groups);
        ((EditText) create.findViewById(R.id.et_name)).setText("Climbers");
        create.findViewById(R.id.btn_next).performClick();
        ChooseUserActivity choose = (ChooseUserActivity) ChatCloud.next(create);

        RecyclerView friends = (RecyclerView) choose.findViewById(R.id.recycler_view);
        // The friend rows are not there at once, so the test polls until carol's row exists before
        // clicking both rows.
        waitFor("friends listed", () -> ChatCloud.rowWithText(friends, "carol") != null);
        ChatCloud.rowWithText(friends, "bob").performClick();
        ChatCloud.rowWithText(friends, "carol").performClick();
        ChatCloud.idle();
        // The chooser's confirm control is the start_voice_call view inside its call_button
        // layout.
        View createButton = choose.findViewById(R.id.call_button).findViewById(R.id.start_voice_call);
        ChatCloud.assertShown("create button", createButton);
        createButton.performClick();

        // The group chat is taken from the chooser only after the chooser is finishing, so
        // ChatCloud.next sees the activity it started.
        waitFor("chat opened", () -> choose.isFinishing());
        GroupChatActivity chat = (GroupChatActivity) ChatCloud.next(choose);
        String groupId = chat.getIntent().getStringExtra("group_id");
        assertEquals("Climbers", chat.getSupportActionBar().getTitle().toString());
        // Not only the chooser but also the create screen before it must be finishing once the
        // chat opens.
        assertTrue(create.isFinishing());
        ServerGroup stored = mRealm.where(ServerGroup.class).equalTo("groupId", groupId).findFirst();
        // Three members are expected: alice as creator plus bob and carol.
        assertEquals(3, stored.realmGet$groupMembers().size());
        // The conversation row may be written after the chat opens, so it is polled rather than
        // asserted at once.
        waitFor("conversation", () -> mRealm.where(RealmConversations.class).equalTo("uid", groupId).findFirst() != null);

        for (ChatCloud.User member : new ChatCloud.User[]{mBob, mCarol}) {
            JSONObject notice = expectInfo(member.client, "MtcImInfoDidReceiveNotification");
            assertEquals(GroupIm.INFO_TYPE, notice.getString("MtcImInfoTypeKey"));
            assertEquals(groupId, notice.getString("MtcImLabelKey"));
            // Each peer asks the server for its group list. Index 0 is read because these peers
            // belong to no other group on this fresh cloud.
            member.client.send("MtcGroupRefresh", 0, new JSONObject().put("time", 0));
            JSONObject theirGroups = expectInfo(member.client, "MtcGroupRefreshOkNotification");
            assertEquals(groupId, theirGroups.getJSONArray("RelationList").getJSONObject(0).getString("Rid"));
            assertEquals("Climbers", theirGroups.getJSONArray("RelationList").getJSONObject(0).getString("DisplayName"));
        }
    }

    @Test
    public void myGroupsShowTheirLastTwoMessages() throws Exception {
        // Bob owns "Hikers" with alice and carol as members, and the group exists before the app
        // logs in.
        String groupId = mCloud.newGroup(mBob, "Hikers", mMe, mCarol);
        logIn();
        // Position 1 is the group's row, because position 0 holds the create entry.
        GroupsActivity groups = ChatCloud.openGroups(1);
        RecyclerView list = (RecyclerView) groups.findViewById(R.id.rv_groups);

        // Three messages are sent, in this order: bob "at eight", carol "bring water", bob "and a
        // map". Each send waits for its OK notification before the next one.
        mBob.client.send("MtcImSendText", 0, new JSONObject().put("to", groupId).put("text", "at eight"));
        ChatCloud.expect(mBob.client, "MtcImSendTextOkNotification");
        mCarol.client.send("MtcImSendText", 0, new JSONObject().put("to", groupId).put("text", "bring water"));
        ChatCloud.expect(mCarol.client, "MtcImSendTextOkNotification");
        mBob.client.send("MtcImSendText", 0, new JSONObject().put("to", groupId).put("text", "and a map"));
        ChatCloud.expect(mBob.client, "MtcImSendTextOkNotification");
        // Each poll runs ChatCloud.idle, then requires that both of the last two lines are found
        // in the Hikers row itself and not in some other row.
        waitFor("messages shown", () -> {
            ChatCloud.idle();
            View row = list.findViewHolderForAdapterPosition(1).itemView;
            return ChatCloud.rowWithText(list, "bob : and a map") == row && ChatCloud.rowWithText(list, "carol : bring water") == row;
        });
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Hikers", ((TextView) row.findViewById(com.cyvabex.R.id.tv_name)).getText().toString());
        // Exactly two message lines: the oldest, "at eight", must not be shown.
        assertEquals(2, ((ViewGroup) row.findViewById(com.cyvabex.R.id.show_message)).getChildCount());
    }

    /** The group's details, opened from its chat's menu. */
    private GroupDetailsActivity openDetails(String groupId) throws Exception {
        // The groups screen is opened, and its result is unused. The chat itself is built directly
        // from an intent carrying group_id rather than reached by tapping a row.
        ChatCloud.openGroups(1);
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class,
                new Intent().putExtra("group_id", groupId)).setup().get();
        // The details screen is the one the chat starts when its action_details menu item is
        // clicked.
        shadowOf(chat).clickMenuItem(R.id.action_details);
        return (GroupDetailsActivity) ChatCloud.next(chat);
    }

    /** Types the text into the open edit dialog and confirms it. */
    private static void editDialog(String text) {
        // The latest dialog is whichever the preceding click opened, so this must be called right
        // after the click that shows the edit dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void renameAndNicknameReachEveryMember() throws Exception {
        String groupId = mCloud.newGroup(mBob, "Hikers", mMe, mCarol);
        logIn();
        GroupDetailsActivity details = openDetails(groupId);
        TextView name = (TextView) details.findViewById(R.id.tv_group_name);
        assertEquals("Hikers", name.getText().toString());

        details.findViewById(R.id.ll_group_name).performClick();
        // After confirming the rename, bob and carol each get a notice with update type 2. The
        // server's group properties must then report the new name.
        editDialog("Climbers");
        for (ChatCloud.User member : new ChatCloud.User[]{mBob, mCarol}) {
            JSONObject notice = expectInfo(member.client, "MtcImInfoDidReceiveNotification");
            assertEquals(2, new JSONObject(notice.getString("MtcImInfoContentKey")).getInt(GroupIm.KEY_UPDATE_TYPE));
            member.client.send("MtcGroupGetProperties", 0, new JSONObject().put("gid", groupId));
            assertEquals("Climbers", expectInfo(member.client, "MtcGroupGetPropertiesOkNotification")
                    .getJSONObject("Properties").getString("Name"));
        }
        // The details label and the stored ServerGroup name both change only after the round trip,
        // so the label is polled.
        waitFor("renamed", () -> "Climbers".equals(name.getText().toString()));
        assertEquals("Climbers", mRealm.where(ServerGroup.class).equalTo("groupId", groupId).findFirst().getName());

        details.findViewById(R.id.ll_nick_name).performClick();
        editDialog("Ali");
        // The nickname notice is checked only on bob, and it carries update type 6.
        JSONObject notice = expectInfo(mBob.client, "MtcImInfoDidReceiveNotification");
        assertEquals(6, new JSONObject(notice.getString("MtcImInfoContentKey")).getInt(GroupIm.KEY_UPDATE_TYPE));
        // Bob refreshes this group's members and finds alice's entry by uid. If she is missing,
        // myName stays null and the assertion fails.
        mBob.client.send("MtcGroupRefresh", 0, new JSONObject().put("gid", groupId).put("time", 0));
        JSONArray members = expectInfo(mBob.client, "MtcGroupRefreshOkNotification").getJSONArray("RelationList");
        String myName = null;
        for (int i = 0; i < members.length(); i++) {
            if (mMe.uid.equals(members.getJSONObject(i).getString("Rid"))) {
                myName = members.getJSONObject(i).getString("DisplayName");
            }
        }
        assertEquals("Ali", myName);
        waitFor("nickname shown", () -> "Ali".equals(((TextView) details.findViewById(R.id.tv_nickname)).getText().toString()));
    }

    @Test
    public void leftGroupIsGoneForMeAndOneMemberFewerForTheOthers() throws Exception {
        String groupId = mCloud.newGroup(mBob, "Hikers", mMe, mCarol);
        logIn();
        GroupDetailsActivity details = openDetails(groupId);
        details.findViewById(R.id.tv_leave_group).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        JSONObject notice = expectInfo(mBob.client, "MtcImInfoDidReceiveNotification");
        assertEquals(5, new JSONObject(notice.getString("MtcImInfoContentKey")).getInt(GroupIm.KEY_UPDATE_TYPE));
        // Leaving must both close the details screen and delete the local ServerGroup row before
        // the test goes on.
        waitFor("left", () -> details.isFinishing() && mRealm.where(ServerGroup.class).equalTo("groupId", groupId).findFirst() == null);
        mBob.client.send("MtcGroupRefresh", 0, new JSONObject().put("gid", groupId).put("time", 0));
        assertEquals(2, expectInfo(mBob.client, "MtcGroupRefreshOkNotification").getJSONArray("RelationList").length());
        GroupsActivity groups = ChatCloud.openGroups(0);
        // With the group gone, the fresh groups list holds a single item, matching the create
        // entry at position 0.
        assertEquals(1, ((RecyclerView) groups.findViewById(R.id.rv_groups)).getAdapter().getItemCount());
    }

    @Test
    public void chosenMembersAreInvitedToAMeeting() throws Exception {
        String groupId = mCloud.newGroup(mBob, "Hikers", mMe, mCarol);
        logIn();
        GroupDetailsActivity details = openDetails(groupId);
        details.findViewById(R.id.tv_member_count).performClick();
        GroupMembersActivity all = (GroupMembersActivity) ChatCloud.next(details);
        RecyclerView allList = (RecyclerView) all.findViewById(R.id.recycler_view);
        assertEquals(3, allList.getAdapter().getItemCount());
        // The full member list is finished first, so the next ChatCloud.next(details) returns the
        // meeting picker and not this screen.
        all.finish();
        ChatCloud.idle();

        details.findViewById(R.id.tv_start_meeting).performClick();
        GroupMembersActivity members = (GroupMembersActivity) ChatCloud.next(details);
        RecyclerView list = (RecyclerView) members.findViewById(R.id.recycler_view);
        ChatCloud.rowWithText(list, "carol").performClick();
        ChatCloud.idle();
        // rows bound again keep the choice
        list.getAdapter().notifyDataSetChanged();
        ChatCloud.idle();
        // After the rebind, carol's ic_me_feedback checkbox must still be checked.
        assertTrue(((CheckBox) ChatCloud.rowWithText(list, "carol").findViewById(R.id.ic_me_feedback)).isChecked());
        View start = members.findViewById(R.id.btn_start_meeting);
        ChatCloud.assertShown("start meeting", start);
        start.performClick();

        // Carol, the only chosen member, receives the invite; bob's side is not checked.
        JSONObject invite = expectInfo(mCarol.client, "MtcImInfoDidReceiveNotification");
        JSONObject content = new JSONObject(invite.getString("MtcImInfoContentKey"));
        assertEquals(GroupIm.UPDATE_TYPE_MEETING_INVITE, content.getInt(GroupIm.KEY_UPDATE_TYPE));
        // The uid array must serialize to exactly one element, for example ["<carol's uid>"], so
        // no other member was added.
        assertEquals("[\"" + mCarol.uid + "\"]", content.getJSONArray(GroupIm.KEY_USER_UIDS).toString());
        assertTrue(members.isFinishing());
    }

    /** A group's last log is its newest, in whatever order its logs were stored. */
    @Test
    public void lastLogOfAGroupIsItsNewest() throws Exception {
        logIn();
        // The two logs are saved oldest first (times 1000 then 2000), and getLastLog must return
        // the one at 2000.
        for (long time : new long[]{1000, 2000}) {
            ContactLog log = new ContactLog();
            // Distinct imdn ids ("memo1000", "memo2000") keep the two saves as separate logs for
            // the same uid "group1".
            log.setImdnId("memo" + time);
            log.setUid("group1");
            log.setTime(time);
            ContactLogManager.save(log);
        }
        assertEquals(2000, ContactLogManager.getLastLog("group1").getTime());
    }

    @Test
    public void addedMembersJoinTheGroup() throws Exception {
        String groupId = mCloud.newGroup(mBob, "Hikers", mMe);
        logIn();
        GroupDetailsActivity details = openDetails(groupId);
        details.findViewById(R.id.tv_add_members).performClick();
        ChooseUserActivity choose = (ChooseUserActivity) ChatCloud.next(details);
        RecyclerView friends = (RecyclerView) choose.findViewById(R.id.recycler_view);
        waitFor("friends listed", () -> ChatCloud.rowWithText(friends, "carol") != null);
        ChatCloud.rowWithText(friends, "carol").performClick();
        ChatCloud.idle();
        View add = choose.findViewById(R.id.call_button).findViewById(R.id.start_voice_call);
        ChatCloud.assertShown("add button", add);
        add.performClick();

        // Bob, an existing member, gets the member-invite update type. Carol, the new member, is
        // only required to get some info notice, whose content is not checked.
        JSONObject invite = expectInfo(mBob.client, "MtcImInfoDidReceiveNotification");
        JSONObject content = new JSONObject(invite.getString("MtcImInfoContentKey"));
        assertEquals(GroupIm.UPDATE_TYPE_GROUP_MEMBER_INVITE, content.getInt(GroupIm.KEY_UPDATE_TYPE));
        expect(mCarol.client, "MtcImInfoDidReceiveNotification");
        // Carol's refresh must show the group as her first and only group.
        mCarol.client.send("MtcGroupRefresh", 0, new JSONObject().put("time", 0));
        assertEquals(groupId, expectInfo(mCarol.client, "MtcGroupRefreshOkNotification")
                .getJSONArray("RelationList").getJSONObject(0).getString("Rid"));
        // Alice's stored member list grows from two to three once the addition is applied locally.
        waitFor("three members", () -> mRealm.where(ServerGroup.class).equalTo("groupId", groupId).findFirst()
                .realmGet$groupMembers().size() == 3);
        assertTrue(choose.isFinishing());
    }

    @Test
    public void ownerLeavingHandsTheGroupToAnotherMember() throws Exception {
        String groupId = mCloud.newGroup(mMe, "Hikers", mBob, mCarol);
        logIn();
        GroupDetailsActivity details = openDetails(groupId);
        details.findViewById(R.id.tv_leave_group).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor("left", () -> details.isFinishing() && mRealm.where(ServerGroup.class).equalTo("groupId", groupId).findFirst() == null);
        mBob.client.send("MtcGroupRefresh", 0, new JSONObject().put("gid", groupId).put("time", 0));
        JSONArray members = expectInfo(mBob.client, "MtcGroupRefreshOkNotification").getJSONArray("RelationList");
        assertEquals(2, members.length());
        int owners = 0;
        for (int i = 0; i < members.length(); i++) {
            // Counts the members whose RelationType is 257; exactly one may have it.
            owners += members.getJSONObject(i).getInt("RelationType") == 257 ? 1 : 0;
        }
        assertEquals(1, owners);
    }

    @Test
    public void leavingAGroupThatNoLongerExistsDropsIt() throws Exception {
        String groupId = mCloud.newGroup(mBob, "Hikers", mMe, mCarol);
        logIn();
        GroupDetailsActivity details = openDetails(groupId);
        mBob.client.send("MtcGroupRemove", 0, new JSONObject().put("gid", groupId));
        expect(mBob.client, "MtcGroupRemoveOkNotification");
        details.findViewById(R.id.tv_leave_group).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor("dropped", () -> details.isFinishing() && mRealm.where(ServerGroup.class).equalTo("groupId", groupId).findFirst() == null);
    }
}
