/*
 * Sets up a talking video call between the app and a peer client named Bob, then drives the call's
 * extra features one at a time: doodle, video recording, picture sharing and a game. Each test
 * calls talking() first, which fills the shared fields mUsers, mBob, mBobName and mSid, and
 * tearDown closes mUsers afterwards. Results are checked on Bob's side by reading the stream data,
 * file and game notifications he receives. On the app's side they are checked through Realm
 * records, toasts, dialogs and view state. Static helpers search a view tree by class, drag across
 * a view with synthetic touches, and pick a bottom-sheet row by its text.
 */
package com.zenrimex.cyvabex;

import static com.zenrimex.cyvabex.CallUsers.info;
import static com.zenrimex.cyvabex.CallUsers.next;
import static com.zenrimex.cyvabex.CallUsers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cyvabex.R;
import com.cyvabex.cloud.server.CloudClient;
import com.zenrimex.cyvabex.avatar.MediaPickActivity;
import com.zenrimex.cyvabex.contact.UserInfo;
import com.zenrimex.cyvabex.doodle.DoodleLayout;
import com.zenrimex.cyvabex.doodle.DoodleView;
import com.zenrimex.cyvabex.doodle.MyFavoriteManager;
import com.zenrimex.model.RecollectionItem;
import com.zenrimex.realm.RealmHelper;

import io.realm.Realm;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Doodle, recording, picture share and the game over a talking video call. */
@RunWith(RobolectricTestRunner.class)
public class CallLayersTest {
    /**
     * Created by talking(), so it stays null in a test that fails before that point.
     */
    private CallUsers mUsers;
    private CloudClient mBob;
    private String mBobName;
    /**
     * Session id of the call, taken from Bob's incoming-call notification and needed for his
     * answer.
     */
    private String mSid;

    @After
    public void tearDown() {
        // Skips closing when no test got as far as creating the users.
        if (mUsers != null) {
            mUsers.close();
        }
    }

    /** The app video-calls Bob from his info screen and Bob answers. */
    private CallActivity talking() throws Exception {
        mUsers = new CallUsers();
        mBobName = CallUsers.name("bob");
        mBob = mUsers.peer(mBobName);
        // The info screen is opened for Bob's "username:" uri; its video button then places the
        // call.
        InfoActivity.openUserInfo(mUsers.home, new UserInfo("username:" + mBobName, "Bob"), "test");
        mUsers.started(InfoActivity.class).get().findViewById(R.id.video_button).performClick();
        CallActivity call = mUsers.started(CallActivity.class).get();
        // Bob has to answer with the same sid that arrived in the "priv" object of his incoming
        // notification.
        mSid = next(mBob, "MtcCallIncomingNotification").getJSONObject("priv").getString("sid");
        mBob.send("MtcCallAnswer", 0, new JSONObject().put("sid", mSid).put("video", true));
        // The state text only becomes a bare "mm:ss" timer once both sides talk, so the features
        // below are never used before the call is connected.
        CallScreenTest.waitState(call, "\\d\\d:\\d\\d");
        return call;
    }

    /** Stream data that reached Bob, by name, until one named last. */
    private List<JSONObject> streamDataUntil(String last) throws Exception {
        List<JSONObject> got = new ArrayList<>();
        // Loops until an entry named last arrives and keeps every entry before it, so callers can
        // read the value just before the last. For the doodle that is "sync_doodle", followed by
        // "data_name_action".
        while (true) {
            JSONObject d = info(next(mBob, "MtcCallStreamDataReceivedNotification"));
            got.add(d);
            // Entries are matched by their name key, not by value.
            if (last.equals(d.getString("MtcCallDataNameKey"))) {
                return got;
            }
        }
    }

    /** A click on a feature button; the first use shows its introduction, whose OK goes on. */
    private static void clickFeature(CallActivity call, int buttonId) {
        View button = call.findViewById(buttonId);
        button.performClick();
        // The latest dialog may be left over from earlier or be of another kind. Only a showing
        // support AlertDialog is taken as the introduction and confirmed, so a later use without
        // an introduction goes straight on.
        Dialog intro = ShadowDialog.getLatestDialog();
        if (intro != null && intro.isShowing() && intro instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) intro).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Lets the work queued by the click and the dialog run before the caller checks anything.
        CallUsers.idle();
    }

    /**
     * Depth-first search that returns v itself when it matches, otherwise the first match among
     * its children in order, or null when nothing matches.
     */
    static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Sends DOWN at the start, then five MOVEs each 20 ms apart and a fifth of the way further,
     * then UP at the end at t+120. For a drag from (20,20) to (120,160), the second MOVE lands at
     * (60,76).
     */
    static void drag(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // The in-between moves give the stroke enough points for the later check that its path
        // holds more than two.
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void doodleStrokesReachThePeerAndAreSavedToRecollections() throws Exception {
        final CallActivity call = talking();
        clickFeature(call, R.id.call_button_doodle_switch);
        // The DoodleLayout is looked up inside the container by class, because the switch adds it
        // there.
        DoodleLayout doodle = find(call.findViewById(R.id.call_doodle_container), DoodleLayout.class);
        assertTrue(find(doodle, DoodleView.class).isShown());
        drag(doodle, 20, 20, 120, 160);
        CallUsers.idle();
        List<JSONObject> data = streamDataUntil("data_name_action");
        // The next-to-last entry announces the doodle with "sync_doodle"; the last one carries the
        // stroke itself as JSON text.
        assertEquals("sync_doodle", data.get(data.size() - 2).getString("MtcCallDataValueKey"));
        JSONObject stroke = new JSONObject(data.get(data.size() - 1).getString("MtcCallDataValueKey"));
        assertTrue(stroke.getJSONArray("path").length() > 2);

        // save: the share sheet's "save doodle" row
        doodle.findViewById(R.id.onlineShare).performClick();
        // The share button opens a bottom sheet, which is the latest dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        rowWithText(sheet, call.getString(R.string.Save_doodle)).performClick();
        // Saving finishes later, so the test polls until the latest toast shows the success text.
        waitFor("doodle saved", new CallUsers.Check() {
            @Override
            public boolean ok() {
                return call.getString(R.string.Save_successfully).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        Realm realm = RealmHelper.getInstance();
        // Any stored recollection of type "doodle" counts as the saved doodle.
        RecollectionItem item = realm.where(RecollectionItem.class).equalTo("type", "doodle").findFirst();
        assertNotNull(item);
        realm.close();
    }

    /** The record button records the call's video into Memories, until pressed again or the call ends. */
    @Test
    public void recordedVideoIsKeptInMemoriesForThePeer() throws Exception {
        CallActivity call = talking();
        View record = call.findViewById(R.id.call_button_record_video);
        View point = call.findViewById(R.id.call_record_video_point);
        assertTrue(record.isShown());
        // The first press goes through clickFeature, in case it shows the introduction dialog.
        clickFeature(call, R.id.call_button_record_video);
        assertTrue(record.isSelected());
        assertEquals(View.VISIBLE, point.getVisibility());
        record.performClick();
        assertFalse(record.isSelected());
        assertEquals(View.GONE, point.getVisibility());
        // Stopping by hand stores one video for Bob's uri.
        assertEquals(1, videosOf("username:" + mBobName));

        // A second recording is left running while the call ends. Ending must stop it and still
        // keep the video, which brings the count to two.
        record.performClick();
        call.findViewById(R.id.call_button_end).performClick();
        assertFalse(record.isSelected());
        assertEquals(2, videosOf("username:" + mBobName));
    }

    /** The peer's Memories videos, each checked to have its file. */
    private static int videosOf(String uri) {
        // Counts video recollections for this uri and asserts that the file behind each one
        // exists. The Realm is closed in finally, even when an assertion fails.
        Realm realm = RealmHelper.getInstance();
        try {
            int n = 0;
            for (RecollectionItem item : realm.where(RecollectionItem.class).equalTo("type", RecollectionItem.TYPE_VIDEO).findAll()) {
                if (uri.equals(item.getUri())) {
                    assertTrue(new File(MyFavoriteManager.getFullPath(item.getFileKey())).isFile());
                    n++;
                }
            }
            return n;
        } finally {
            realm.close();
        }
    }

    /** The row of the bottom sheet's list that shows this text. */
    static View rowWithText(Dialog sheet, String text) {
        // The RecyclerView only creates its row views after measure and layout, so it is given a
        // fixed 480 by 1600 area first.
        RecyclerView list = (RecyclerView) sheet.findViewById(R.id.recycler_view_bottom_sheet);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.TextView t = (android.widget.TextView) list.getChildAt(i).findViewById(R.id.text);
            // contentEquals compares with the CharSequence as shown, so styled text still matches.
            if (t != null && text.contentEquals(t.getText())) {
                return list.getChildAt(i);
            }
        }
        // A missing row fails the test here instead of returning null.
        throw new AssertionError("no row " + text);
    }

    @Test
    public void pictureSharedDuringCallReachesThePeer() throws Exception {
        CallActivity call = talking();
        call.findViewById(R.id.call_button_image_share).performClick();
        // The picker is started for a result; its intent is kept so that the result can be
        // delivered for it later.
        Intent pick = shadowOf(call).getNextStartedActivityForResult().intent;
        assertEquals(MediaPickActivity.class.getName(), pick.getComponent().getClassName());
        // Pressing share already tells Bob: the last entry, named "sync_start_key", must carry
        // "sync_image_share".
        List<JSONObject> opened = streamDataUntil("sync_start_key");
        assertEquals("sync_image_share", opened.get(opened.size() - 1).getString("MtcCallDataValueKey"));

        // the picker hands back a picture from the phone
        File picture = new File(call.getCacheDir(), "picked.png");
        // A small red PNG is written to the cache directory, so the picker's result points at a
        // real file.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(call).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra(MediaPickActivity.EXTRA_OUT_IMAGE_PATH, picture.getPath()));
        // Bob gets the picture as a file notification, with a file name and its bytes
        // base64-encoded under "priv".
        JSONObject file = next(mBob, "MtcCallStreamFileReceivedNotification");
        assertTrue(info(file).getString("MtcCallFileNameKey").length() > 0);
        byte[] data = Base64.decode(file.getJSONObject("priv").getString("data"), Base64.DEFAULT);
        assertTrue(data.length > 0);
    }

    @Test
    public void gamePlayedDuringCallIsScoredOnTheServerAndRanked() throws Exception {
        final CallActivity call = talking();
        clickFeature(call, R.id.call_button_game_switch);
        // Opening the game invites Bob; the last entry names the game "flappy_2015".
        List<JSONObject> opened = streamDataUntil("game_invitation");
        assertEquals("flappy_2015", opened.get(opened.size() - 1).getString("MtcCallDataValueKey"));

        // my scene: Santa waits for the first tap, which makes him fly
        ViewGroup mine = (ViewGroup) ((ViewGroup) call.findViewById(R.id.my_game_view)).getChildAt(0);
        final View ready = mine.findViewById(R.id.ready);
        final View gameOver = mine.findViewById(R.id.game_over);
        waitFor("ready", new CallUsers.Check() {
            @Override
            public boolean ok() {
                return ready.getVisibility() == View.VISIBLE;
            }
        });
        long t = SystemClock.uptimeMillis();
        // A single DOWN is enough to start: the ready view must be gone right away.
        mine.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.GONE, ready.getVisibility());
        // The first stream entry up to "flappy_game_key" carries the tap as a "sync_event" action.
        JSONObject flap = new JSONObject(streamDataUntil("flappy_game_key").get(0).getString("MtcCallDataValueKey"));
        assertEquals("sync_event", flap.getString("action"));
        // without more taps he falls: the game is over and its score goes to the server
        waitFor("game over", new CallUsers.Check() {
            @Override
            public boolean ok() {
                return gameOver.getVisibility() == View.VISIBLE;
            }
        });
        // Bob asks the server for the ranking, and its first entry must be the app's user. This
        // proves the score was sent.
        mBob.send("MtcGameGetRanking", 0, new JSONObject().put("game", "flappy_2015"));
        JSONObject rank = new org.json.JSONArray(next(mBob, "MtcGameGetRankingOkNotification").getString("info")).getJSONObject(0);
        assertEquals(mUsers.uri, rank.getString("MtcGameUserUriKey"));

        // Carol, a friend who never played, has no record: the ranking still completes
        String carolName = CallUsers.name("carol");
        mUsers.peer(carolName);
        CallUsers.addFriend(carolName, "Carol");

        // after the call the ranking comes up
        call.findViewById(R.id.call_button_end).performClick();
        // Gives the call screen time to close and the ranking screen time to start.
        CallUsers.later(2000);
        final GameRankingActivity ranking = mUsers.started(GameRankingActivity.class).get();
        waitFor("ranking", new CallUsers.Check() {
            @Override
            public boolean ok() {
                // The app's user is expected at rank "#1".
                return "#1".equals(((android.widget.TextView) ranking.findViewById(R.id.ranking)).getText().toString());
            }
        });
    }
}
