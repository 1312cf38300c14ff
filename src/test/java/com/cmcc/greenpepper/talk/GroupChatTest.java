/*
 * Drives group chat end to end. ChatCloud creates alice (the app's user), bob and carol, and bob
 * creates the Hikers group with the other two as members. Tests act through GroupChatActivity and
 * the screens it opens: the emoji panel, the hold-to-record button, the video shooting screen, the
 * vote web page with its "native" JavaScript bridge, and notice cards. They then check that each
 * other member's client gets the matching text or info notification, that the Realm row keyed by
 * the group id reaches its end state, and what the message list shows. DeviceRecorder, configured
 * as the MediaRecorder shadow, supplies the captured bytes and the two-second duration that the
 * audio and video tests compare against.
 */
package com.cmcc.greenpepper.talk;

import static com.cmcc.greenpepper.talk.ChatCloud.expectInfo;
import static com.cmcc.greenpepper.talk.ChatCloud.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.home.HomeActivity;
import com.cmcc.greenpepper.me.AuthActivity;
import com.cmcc.greenpepper.webbean.BaseWebBean;
import com.lorvitro.filepicker.ShootActivity;
import com.zenrimex.model.RealmImMessage;
import com.zenrimex.model.ServerGroup;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;

import java.time.Duration;

/**
 * The group chat of the app's user with two other members on
 * their own connections. Pictures are in PictureMessageTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceRecorder.class)
public class GroupChatTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own cloud, users and group.
     */
    private final ChatCloud mCloud = new ChatCloud();
    private ChatCloud.User mMe;
    private ChatCloud.User mBob;
    private ChatCloud.User mCarol;
    /**
     * Id returned by newGroup. Stored group messages use it as their uid, and bob's sends put it
     * in "to".
     */
    private String mGroupId;
    private Realm mRealm;

    @Before
    public void setUp() throws Exception {
        ChatCloud.idle();
        mCloud.start();
        mMe = mCloud.newUser("alice");
        mBob = mCloud.newUser("bob");
        mCarol = mCloud.newUser("carol");
        // bob is passed as the first argument, and alice and carol follow the group name. The app
        // logs in only after the group exists.
        mGroupId = mCloud.newGroup(mBob, "Hikers", mMe, mCarol);
        mCloud.logInApp(mMe);
        mRealm = RealmHelper.getInstance();
    }

    @After
    public void tearDown() {
        mRealm.close();
        mCloud.stop();
    }

    @Test
    public void textAndEmojiGoToEveryMemberAndTheirRepliesAreShown() throws Exception {
        // The action bar title shows that the Hikers group was opened.
        GroupChatActivity chat = ChatCloud.openGroupChat();
        assertEquals("Hikers", chat.getSupportActionBar().getTitle().toString());

        EditText input = (EditText) chat.findViewById(R.id.et_chat);
        input.setText("hello all ");
        // The smile button brings up the emoji panel in the view with id replace. Idling lets the
        // panel show before it is searched.
        chat.findViewById(R.id.iv_chat_smile).performClick();
        ChatCloud.idle();
        View panel = chat.findViewById(R.id.replace);
        ChatCloud.assertShown("emoji panel", panel);
        // Clicking the first emoji appends its text to the typed "hello all ". That gives the
        // exact string every member must receive.
        TextView emoji = firstEmoji(panel);
        emoji.performClick();
        String sent = "hello all " + emoji.getText();
        assertEquals(sent, input.getText().toString());
        chat.findViewById(R.id.btn_chat_send).performClick();

        // bob and carol must each get the same text, with category "2" and the group id as the
        // label. alice's own client is not checked.
        for (ChatCloud.User member : new ChatCloud.User[]{mBob, mCarol}) {
            JSONObject got = expectInfo(member.client, "MtcImTextDidReceiveNotification");
            assertEquals(sent, got.getString("MtcImTextKey"));
            assertEquals("2", got.getString("MtcImCategoryKey"));
            assertEquals(mGroupId, got.getString("MtcImLabelKey"));
        }
        // The sent row is keyed by the group id and is polled until its state is 1, which this
        // test labels sent.
        waitFor("sent", () -> {
            RealmImMessage m = mRealm.where(RealmImMessage.class).equalTo("uid", mGroupId).findFirst();
            return m != null && m.getState() == 1;
        });

        // bob's reply is addressed to the group id, so it arrives in the open Hikers chat.
        mBob.client.send("MtcImSendText", 0, new JSONObject().put("to", mGroupId).put("text", "hi from bob"));
        RecyclerView messages = (RecyclerView) chat.findViewById(R.id.rv_messages);
        // Two rows are expected: alice's own message at position 0 and bob's reply at 1. Only the
        // reply row is checked for the sender's display name.
        waitFor("both shown", () -> messages.getAdapter().getItemCount() == 2);
        ChatCloud.idle();
        View row = messages.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("hi from bob", ((TextView) row.findViewById(com.cyvabex.R.id.text_content)).getText().toString());
        assertEquals("bob", ((TextView) row.findViewById(com.cyvabex.R.id.display_name)).getText().toString());
        assertEquals(sent, ((TextView) messages.findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.cyvabex.R.id.text_content)).getText().toString());
    }

    @Test
    public void eachOpenChatActsOnItsOwnGroup() throws Exception {
        // A second group that also includes alice. openGroups is given 2, the number of groups she
        // now belongs to.
        String climbers = mCloud.newGroup(mBob, "Climbers", mMe);
        ChatCloud.openGroups(2);
        // Both chat activities exist at once, with Hikers built before Climbers. The details item
        // clicked on Hikers must carry Hikers' id, not the id of the chat opened after it.
        GroupChatActivity hikers = Robolectric.buildActivity(GroupChatActivity.class,
                new Intent().putExtra("group_id", mGroupId)).setup().get();
        Robolectric.buildActivity(GroupChatActivity.class, new Intent().putExtra("group_id", climbers)).setup();

        shadowOf(hikers).clickMenuItem(R.id.action_details);
        assertEquals(mGroupId, shadowOf(hikers).getNextStartedActivity().getStringExtra("group_id"));
    }

    @Test
    public void memberJoiningTheGroupCallIsStoredAndNotifiedWhileAway() throws Exception {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // Waits until the Hikers group row is stored before alice leaves. The notification title
        // asserted below is that group's name.
        waitFor("group loaded", () -> mRealm.where(ServerGroup.class).equalTo("groupId", mGroupId).findFirst() != null);
        home.pause().stop();
        // 31 seconds of looper time pass so the app counts as away, as in the one-to-one test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));

        // The info type is MessageTypeJoinMultiCall, and its content is a JSON object serialized
        // to a string, holding the text under MessageJoinMultiCallContentKey.
        mBob.client.send("MtcImSendInfo", 0, new JSONObject().put("to", mGroupId).put("type", "MessageTypeJoinMultiCall")
                .put("content", new JSONObject().put("MessageJoinMultiCallContentKey", "bob is in the call").toString()));
        waitFor("stored", () -> mRealm.where(RealmImMessage.class).equalTo("uid", mGroupId).findFirst() != null);
        assertEquals("bob is in the call", mRealm.where(RealmImMessage.class).equalTo("uid", mGroupId).findFirst().getContent());
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Hikers", shadowOf(posted).getContentTitle().toString());
        // The body is the sender's name, a colon, and the app's join_multi_call string.
        assertEquals("bob:" + RuntimeEnvironment.getApplication().getString(com.cyvabex.R.string.join_multi_call),
                shadowOf(posted).getContentText().toString());
    }

    @Test
    public void heldRecordingGoesAsVoiceMessageToEveryMember() throws Exception {
        GroupChatActivity chat = ChatCloud.openGroupChat();
        View hold = chat.findViewById(R.id.iv_chat_recording);
        // Both touch events share one downTime. The up event's eventTime comes 1100 ms later,
        // matching the real sleep between them.
        long down = SystemClock.uptimeMillis();
        hold.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ChatCloud.assertShown("recording", chat.findViewById(R.id.record_view));
        // the user holds the button for more than the shortest voice message, one second
        Thread.sleep(1100);
        ChatCloud.idle();
        hold.dispatchTouchEvent(MotionEvent.obtain(down, down + 1100, MotionEvent.ACTION_UP, 10, 10, 0));

        for (ChatCloud.User member : new ChatCloud.User[]{mBob, mCarol}) {
            JSONObject got = expectInfo(member.client, "MtcImInfoDidReceiveNotification");
            assertEquals("MessageTypeAudio", got.getString("MtcImInfoTypeKey"));
            JSONObject content = new JSONObject(got.getString("MtcImInfoContentKey"));
            // The duration "2" matches DeviceRecorder's 2000 ms metadata expressed in whole
            // seconds.
            assertEquals("2", content.getString("MessageFileDurationKey"));
            assertTrue(content.getString("MessageFileDownloadUrlKey").endsWith(".amr"));
            // The uploaded file, downloaded back from its URL, must equal DeviceRecorder.CAPTURED
            // byte for byte.
            assertArrayEquals(DeviceRecorder.CAPTURED, ChatCloud.download(content.getString("MessageFileDownloadUrlKey")));
        }
        waitFor("sent", () -> {
            RealmImMessage m = mRealm.where(RealmImMessage.class).equalTo("uid", mGroupId).findFirst();
            // This voice message's row ends at state 10, where the text rows in these tests end at
            // 1.
            return m != null && m.getState() == 10;
        });
        RecyclerView messages = (RecyclerView) chat.findViewById(R.id.rv_messages);
        waitFor("shown", () -> messages.getAdapter().getItemCount() == 1);
        ChatCloud.idle();
        // The row shows the duration as a 2 followed by two apostrophes.
        assertEquals("2''", ((TextView) messages.findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.cyvabex.R.id.duration)).getText().toString());
    }

    @Test
    public void shotVideoGoesToEveryMember() throws Exception {
        // the device has a back camera that records in high quality
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera 0 is reported as back-facing. The QUALITY_HIGH profile registered for it records
        // 1280x720 H.264 in MPEG-4 with AAC sound.
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH, ShadowCamcorderProfile.createProfile(
                0, CamcorderProfile.QUALITY_HIGH, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264,
                2000000, 30, 1280, 720, MediaRecorder.AudioEncoder.AAC, 96000, 44100, 1));
        GroupChatActivity chat = ChatCloud.openGroupChat();
        chat.findViewById(R.id.iv_chat_more).performClick();
        ChatCloud.idle();
        // The short-video entry starts ShootActivity. Its intent is taken from the chat's shadow
        // and launched separately.
        chat.findViewById(R.id.tv_chat_group_short_video).performClick();
        Intent shootIntent = shadowOf(chat).getNextStartedActivity();
        ShootActivity shoot = (ShootActivity) ChatCloud.launch(shootIntent);
        ViewGroup camera = (ViewGroup) shoot.findViewById(R.id.cameraview);
        SurfaceView preview = (SurfaceView) camera.getChildAt(0);
        // The fake surface is never created by itself, so every registered SurfaceHolder callback
        // is told by hand that the surface exists.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        View capture = shoot.findViewById(R.id.jcv_capture);
        // A long press starts the capture. The up event, timed 2000 ms after down, ends it, and
        // the shooting screen then finishes.
        assertTrue(capture.performLongClick());
        long down = SystemClock.uptimeMillis();
        capture.dispatchTouchEvent(MotionEvent.obtain(down, down + 2000, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(shoot.isFinishing());
        // The shoot screen's result code and data are passed back to the chat through its shadow,
        // against the intent that started it.
        shadowOf(chat).receiveResult(shootIntent, shadowOf(shoot).getResultCode(), shadowOf(shoot).getResultIntent());

        for (ChatCloud.User member : new ChatCloud.User[]{mBob, mCarol}) {
            JSONObject got = expectInfo(member.client, "MtcImInfoDidReceiveNotification");
            assertEquals("MessageTypeVideo", got.getString("MtcImInfoTypeKey"));
            JSONObject content = new JSONObject(got.getString("MtcImInfoContentKey"));
            // The video's duration is "2", the same two seconds DeviceRecorder reports, and the
            // download is the same captured bytes.
            assertEquals("2", content.getString("MessageFileDurationKey"));
            assertArrayEquals(DeviceRecorder.CAPTURED, ChatCloud.download(content.getString("MessageFileDownloadUrlKey")));
        }
        waitFor("sent", () -> {
            RealmImMessage m = mRealm.where(RealmImMessage.class).equalTo("uid", mGroupId).findFirst();
            return m != null && m.getState() == 10;
        });
        assertEquals(3, mRealm.where(RealmImMessage.class).equalTo("uid", mGroupId).findFirst().getType());
    }

    @Test
    public void voteMadeOnItsPageGoesAsACardToEveryMember() throws Exception {
        // Base URL of the web pages, read from the app's resources. The vote and notice URLs below
        // are built on it.
        String pages = RuntimeEnvironment.getApplication().getString(R.string.invite_qjxy_base_url);
        GroupChatActivity chat = ChatCloud.openGroupChat();
        chat.findViewById(R.id.iv_chat_more).performClick();
        ChatCloud.idle();
        chat.findViewById(R.id.tv_chat_group_vote).performClick();
        CreateVoteActivity page = (CreateVoteActivity) ChatCloud.next(chat);
        WebView web = (WebView) page.findViewById(R.id.web_view);
        assertEquals(pages + "vote/create", shadowOf(web).getLastLoadedUrl());

        // what the page's script asks of its "native" bridge
        BaseWebBean bridge = (BaseWebBean) shadowOf(web).getJavascriptInterface("native");
        // Called as the page would call it, with request id "7" and callback "onGroup". The app
        // answers by loading a javascript: URL that calls onGroup with 7 and the group's id and
        // name.
        bridge.getGroupInfoFuncName("7", "onGroup");
        ChatCloud.idle();
        assertEquals("javascript:onGroup(7," + new JSONObject().put("id", mGroupId).put("name", "Hikers") + ")",
                shadowOf(web).getLastLoadedUrl());
        // The card JSON the page would send: type "2", the vote page URL, a title and content, and
        // empty start and end times.
        bridge.sendGroupCardMessage(new JSONObject().put("type", "2").put("url", pages + "vote/42")
                .put("title", "Where to?").put("content", "lake or hill").put("startTime", "").put("endTime", "").toString());
        // dismissWebView closes the page, as the isFinishing check confirms.
        bridge.dismissWebView();
        ChatCloud.idle();
        assertTrue(page.isFinishing());

        // Each other member gets a MessageTypeVote info whose content carries the card's URL and
        // title.
        for (ChatCloud.User member : new ChatCloud.User[]{mBob, mCarol}) {
            JSONObject got = expectInfo(member.client, "MtcImInfoDidReceiveNotification");
            assertEquals("MessageTypeVote", got.getString("MtcImInfoTypeKey"));
            JSONObject card = new JSONObject(got.getString("MtcImInfoContentKey"));
            assertEquals(pages + "vote/42", card.getString("MessageCardUrlKey"));
            assertEquals("Where to?", card.getString("MessageCardTitleKey"));
        }
        RecyclerView messages = (RecyclerView) chat.findViewById(R.id.rv_messages);
        // rowWithText searches the list for a row showing the card title. Exactly one row must
        // exist.
        waitFor("card shown", () -> ChatCloud.rowWithText(messages, "Where to?") != null);
        assertEquals(1, messages.getAdapter().getItemCount());
        assertEquals(7, mRealm.where(RealmImMessage.class).equalTo("uid", mGroupId).findFirst().getType());
    }

    @Test
    public void receivedNoticeCardOpensItsPage() throws Exception {
        String pages = RuntimeEnvironment.getApplication().getString(R.string.invite_qjxy_base_url);
        GroupChatActivity chat = ChatCloud.openGroupChat();
        // bob sends a MessageTypeInform card whose content is a JSON string holding the URL, title
        // and content keys.
        mBob.client.send("MtcImSendInfo", 0, new JSONObject().put("to", mGroupId).put("type", "MessageTypeInform")
                .put("content", new JSONObject().put("MessageCardUrlKey", pages + "notice/5")
                        .put("MessageCardTitleKey", "Meet at the gate").put("MessageCardContentKey", "8 am").toString()));
        RecyclerView messages = (RecyclerView) chat.findViewById(R.id.rv_messages);
        waitFor("card shown", () -> messages.getAdapter().getItemCount() == 1);
        ChatCloud.idle();
        View row = messages.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Meet at the gate", ((TextView) row.findViewById(com.cyvabex.R.id.card_title)).getText().toString());
        assertEquals("8 am", ((TextView) row.findViewById(com.cyvabex.R.id.card_content)).getText().toString());

        // Tapping the card opens LoadWebActivity on the card URL, titled with the group's name.
        ChatCloud.tap(messages, 0, null);
        LoadWebActivity page = (LoadWebActivity) ChatCloud.next(chat);
        assertEquals(pages + "notice/5", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("Hikers", page.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void groupActivityAsksAnUncertifiedUserToCertifyFirst() throws Exception {
        GroupChatActivity chat = ChatCloud.openGroupChat();
        chat.findViewById(R.id.iv_chat_more).performClick();
        ChatCloud.idle();
        chat.findViewById(R.id.tv_chat_group_activity).performClick();
        // For an uncertified alice, the group activity entry shows an alert instead of a page. Its
        // positive button starts AuthActivity.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ChatCloud.idle();
        assertEquals(AuthActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Depth-first search under v, checking v first and then children in index order. Returns the
     * first view with id tv_emoji_item, or null if there is none, in which case the caller's
     * performClick throws.
     */
    private static TextView firstEmoji(View v) {
        if (v.getId() == R.id.tv_emoji_item) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = firstEmoji(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
