/*
 * Tests the call history on the home screen: that it lists a missed call, calls back from a row,
 * the chooser and the details screen, and deletes a row. Every test starts from
 * missedCallThenHistory, which sets up the peer Bob with a nickname and leaves one missed incoming
 * call from him. row() lays out the list so that view holders exist for the positions asked for,
 * and historyRows leaves out the two extra rows the adapter always adds. tearDown closes the
 * CallUsers created for each test.
 */
package com.zenrimex.cyvabex;

import static com.zenrimex.cyvabex.CallUsers.next;
import static com.zenrimex.cyvabex.CallUsers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyvabex.R;
import com.cyvabex.cloud.server.CloudClient;
import com.zenrimex.model.CallLog;
import com.zenrimex.realm.RealmHelper;

import io.realm.Realm;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The call history on the home screen's first tab: list, call back, details, delete. */
@RunWith(RobolectricTestRunner.class)
public class CallLogTest {
    private CallUsers mUsers;
    private String mBobName;
    private CloudClient mBob;

    @After
    public void tearDown() {
        if (mUsers != null) {
            mUsers.close();
        }
    }

    /** Bob (nickname "Bob") calls and gives up before the app answers: a missed call in the log. */
    private MainActivity missedCallThenHistory() throws Exception {
        mUsers = new CallUsers();
        mBobName = CallUsers.name("bob");
        mBob = mUsers.peer(mBobName);
        // Bob's nickname is stored as his "Public.Info" property, so the history shows "Bob"
        // rather than his account name.
        mBob.send("MtcUeSetProperty", 0, new JSONObject().put("name", "Public.Info")
                .put("value", new JSONObject().put("Basic.NickName", "Bob").toString()));
        // Waiting for the Ok makes sure the nickname is stored before the call starts.
        next(mBob, "MtcUeSetPropertyOkNotification");
        // The call uses id 1, and the same id is used below to end it.
        mBob.send("MtcCallCall", 0, new JSONObject().put("id", 1).put("to", mUsers.uri).put("video", false));
        CallActivity call = mUsers.started(CallActivity.class).get();
        mBob.send("MtcCallTerm", 0, new JSONObject().put("id", 1).put("reason", 1000));
        CallScreenTest.waitState(call, call.getString(R.string.Call_ended));
        // Waits for Bob's incoming log row to reach state 3, a missed call.
        CallScreenTest.waitLog(mBobName, true, 3);
        // Gives the ended call screen time to close and the history time to refresh.
        CallUsers.later(2000);
        return mUsers.home;
    }

    /** The history row at this position (0 is the daily row), laid out as on screen. */
    private static View row(MainActivity main, int position) {
        // The list is measured and laid out at 480 by 800 first. The view holder lookup returns
        // null for a position that has not been laid out, and so does this method.
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static int historyRows(MainActivity main) {
        // the daily row on top and a blank row at the bottom
        return ((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter().getItemCount() - 2;
    }

    @Test
    public void historyListsTheMissedCallAndCallsBack() throws Exception {
        MainActivity main = missedCallThenHistory();
        assertEquals(1, historyRows(main));
        View row = row(main, 1);
        assertEquals("Bob", ((TextView) row.findViewById(R.id.call_log_item_name)).getText().toString());

        // Bob's call was voice only, so calling back from the row must ring him as a voice call
        // too.
        row.performClick();
        CallActivity call = mUsers.started(CallActivity.class).get();
        JSONObject incoming = next(mBob, "MtcCallIncomingNotification");
        assertFalse(incoming.getJSONObject("priv").getBoolean("video"));
        assertEquals("Bob", ((TextView) call.findViewById(R.id.call_name)).getText().toString());
    }

    /** In the chooser of "start call", a tap on the recent caller's row calls him. */
    @Test
    public void recentCallerIsCalledFromTheChooser() throws Exception {
        MainActivity main = missedCallThenHistory();
        ChooseUserActivity.startCall(main, 0);
        ChooseUserActivity chooser = mUsers.started(ChooseUserActivity.class).get();
        View bobRow = CallUsers.rowWithText((RecyclerView) chooser.findViewById(R.id.recycler_view), "Bob");
        assertNotNull(bobRow);
        bobRow.performClick();
        // The chooser closes as soon as a row is picked.
        assertTrue(chooser.isFinishing());
        mUsers.started(CallActivity.class);
        assertNotNull(next(mBob, "MtcCallIncomingNotification"));
    }

    @Test
    public void detailsShowTheCallWhoseRowCallsBack() throws Exception {
        MainActivity main = missedCallThenHistory();
        // The info button on the row opens the details screen with the call log card shown.
        row(main, 1).findViewById(R.id.call_log_info).performClick();
        InfoActivity info = mUsers.started(InfoActivity.class).get();
        assertEquals(View.VISIBLE, info.findViewById(R.id.call_log_entry_card_view).getVisibility());
        info.findViewById(R.id.log_entry_card_item).performClick();
        mUsers.started(CallActivity.class);
        assertFalse(next(mBob, "MtcCallIncomingNotification").getJSONObject("priv").getBoolean("video"));
    }

    @Test
    public void deletingTheRowEmptiesTheHistory() throws Exception {
        final MainActivity main = missedCallThenHistory();
        // A long click starts the selection and must be handled, which brings up the delete action
        // in the window's decor view.
        assertTrue(row(main, 1).performLongClick());
        View delete = main.getWindow().getDecorView().findViewById(R.id.action_delete);
        assertNotNull(delete);
        delete.performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CallUsers.idle();
        // The deletion takes effect later, so the test polls until no history rows are left.
        waitFor("history emptied", new CallUsers.Check() {
            @Override
            public boolean ok() {
                return historyRows(main) == 0;
            }
        });
        Realm realm = RealmHelper.getInstance();
        // The Realm must have no call log left for Bob, not just an empty list on screen.
        assertEquals(0, realm.where(CallLog.class).equalTo("accountId", mBobName).findAll().size());
        realm.close();
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty).getVisibility());
    }
}
