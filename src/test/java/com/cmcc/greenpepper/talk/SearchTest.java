/*
 * A single Robolectric test of the search opened from the home screen's menu. Alice is friends
 * with bobby, who owns a group "Picnic club" with her. Bobby sends one direct and one group
 * message containing "picnic". The query "icnic" must find the group name and both messages, and a
 * later group message must add exactly one row. The test then checks that a friend found by "bob"
 * and a group message found by "noon" each open the right chat when tapped.
 */
package com.cmcc.greenpepper.talk;

import static com.cmcc.greenpepper.talk.ChatCloud.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.home.HomeActivity;
import com.zenrimex.model.RealmImMessage;
import com.zenrimex.realm.RealmHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;

/**
 * Search from the home's conversations tab: groups, friends and message text.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private final ChatCloud mCloud = new ChatCloud();
    /**
     * Set only partway through the test; tearDown closes it without a null check.
     */
    private Realm mRealm;

    @After
    public void tearDown() {
        mRealm.close();
        mCloud.stop();
    }

    @Test
    public void groupsFriendsAndMessageTextAreFoundAndOpened() throws Exception {
        ChatCloud.idle();
        mCloud.start();
        ChatCloud.User me = mCloud.newUser("alice");
        ChatCloud.User bob = mCloud.newUser("bobby");
        mCloud.addBuddy(me, bob);
        String groupId = mCloud.newGroup(bob, "Picnic club", me);
        mCloud.logInApp(me);
        mRealm = RealmHelper.getInstance();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        bob.client.send("MtcImSendText", 0, new JSONObject().put("to", me.uri).put("text", "picnic on sunday?"));
        bob.client.send("MtcImSendText", 0, new JSONObject().put("to", groupId).put("text", "picnic at noon"));
        // Both messages must be stored before searching; the count is 2.
        waitFor("received", () -> mRealm.where(RealmImMessage.class).count() == 2);

        shadowOf(home).clickMenuItem(R.id.action_chats_search);
        SearchActivity search = (SearchActivity) ChatCloud.next(home);
        EditText input = (EditText) search.findViewById(R.id.span_text_view);
        RecyclerView results = (RecyclerView) search.findViewById(R.id.recycler_view);

        // "icnic" skips the first letter, so it matches "Picnic club" as well as "picnic on
        // sunday?" and "picnic at noon", three rows.
        input.setText("icnic");
        waitFor("three found", () -> results.getAdapter().getItemCount() == 3);
        ChatCloud.idle();
        assertNotNull(ChatCloud.rowWithText(results, "Picnic club"));
        assertNotNull(ChatCloud.rowWithText(results, "picnic on sunday?"));
        // A group message row is prefixed with its sender's name and a colon.
        assertNotNull(ChatCloud.rowWithText(results, "bobby:picnic at noon"));
        // A new match while the search is open adds its row once.
        bob.client.send("MtcImSendText", 0, new JSONObject().put("to", groupId).put("text", "picnic again"));
        waitFor("received", () -> mRealm.where(RealmImMessage.class).count() == 3);
        ChatCloud.idle();
        // Checked once after idling rather than polled: 3 earlier rows plus 1 new one gives 4, and
        // a duplicate row would give 5.
        assertEquals(4, results.getAdapter().getItemCount());

        input.setText("bob");
        waitFor("friend found", () -> results.getAdapter().getItemCount() == 1);
        ChatCloud.idle();
        // The friend's row is found by bobby's phone number.
        assertNotNull(ChatCloud.rowWithText(results, bob.phone));
        ChatCloud.tap(results, 0, null);
        ConversationActivity chat = (ConversationActivity) ChatCloud.next(search);
        RecyclerView messages = (RecyclerView) chat.findViewById(R.id.rv_messages);
        // Only the direct message belongs to this one-to-one chat, so it shows one item.
        assertEquals(1, messages.getAdapter().getItemCount());
        // The chat is finished so that the next ChatCloud.next(search) returns the group chat.
        chat.finish();

        input.setText("noon");
        // Only the group message contains "noon", so its row is the single result tapped.
        waitFor("group message found", () -> results.getAdapter().getItemCount() == 1);
        ChatCloud.tap(results, 0, null);
        GroupChatActivity groupChat = (GroupChatActivity) ChatCloud.next(search);
        assertEquals("Picnic club", groupChat.getSupportActionBar().getTitle().toString());
    }
}
