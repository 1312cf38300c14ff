/*
 * Robolectric tests, run with native graphics, of picture and video messages in a group "Hikers"
 * that bob owns with alice and carol. setUp creates the group, logs alice into the app and opens
 * her Realm. For sending, pickPicture drives the image picker and hands its result back to the
 * chat; peers then get a MessageTypeImg notice whose download URL returns the file's exact bytes.
 * A second test stops the server before picking and expects the stored message in the failed state
 * with its mark shown. For receiving, bob shares files over his client; tapping each row downloads
 * it, and tapping again opens ImageActivity or VideoPlayActivity.
 */
package com.cmcc.greenpepper.talk;

import static com.cmcc.greenpepper.talk.ChatCloud.expectInfo;
import static com.cmcc.greenpepper.talk.ChatCloud.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.cmcc.fun.R;
import com.lorvitro.filepicker.filepicker.activity.ImagePickActivity;
import com.zenrimex.cyvabex.im.ImageActivity;
import com.zenrimex.cyvabex.im.VideoPlayActivity;
import com.zenrimex.model.RealmImMessage;
import com.zenrimex.realm.RealmHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowVideoView;

import io.realm.Realm;

import java.io.File;
import java.nio.file.Files;

/**
 * Pictures and videos in the group chat: the chat shows their thumbnails, which only the
 * native graphics decode (it needs the surefire argLine --add-opens=java.base/java.io=ALL-UNNAMED).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureMessageTest {
    private final ChatCloud mCloud = new ChatCloud();
    private ChatCloud.User mBob;
    private ChatCloud.User mCarol;
    /**
     * Used both as the uid of alice's stored RealmImMessage rows and as the label peers see on
     * incoming notices.
     */
    private String mGroupId;
    private Realm mRealm;

    @Before
    public void setUp() throws Exception {
        ChatCloud.idle();
        mCloud.start();
        ChatCloud.User me = mCloud.newUser("alice");
        mBob = mCloud.newUser("bob");
        mCarol = mCloud.newUser("carol");
        // The group is created before the app logs in, so alice is already a member when the app
        // starts.
        mGroupId = mCloud.newGroup(mBob, "Hikers", me, mCarol);
        mCloud.logInApp(me);
        mRealm = RealmHelper.getInstance();
    }

    @After
    public void tearDown() {
        // No null check is needed, since setUp always opens the Realm.
        mRealm.close();
        mCloud.stop();
    }

    /** More, picture, the device's one picture chosen in the picker, done. */
    private static void pickPicture(GroupChatActivity chat) throws Exception {
        // The image-reading permission is granted before the picker opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        chat.findViewById(R.id.iv_chat_more).performClick();
        ChatCloud.idle();
        chat.findViewById(R.id.tv_chat_group_pic).performClick();
        // The picker is launched from the intent the chat tried to start. Its result code and
        // intent are later fed back to the chat with receiveResult for that same intent.
        Intent pickIntent = shadowOf(chat).getNextStartedActivity();
        ImagePickActivity pick = (ImagePickActivity) ChatCloud.launch(pickIntent);
        RecyclerView images = (RecyclerView) pick.findViewById(R.id.lps_image_list);
        // Waits until the picker lists exactly one picture, the one the test added to the device.
        waitFor("pictures listed", () -> images.getAdapter().getItemCount() == 1);
        ChatCloud.idle();
        images.findViewHolderForAdapterPosition(0).itemView.performClick();
        pick.findViewById(R.id.lps_done).performClick();
        // Clicking done must finish the picker, or there would be no result to hand back.
        assertTrue(pick.isFinishing());
        shadowOf(chat).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
    }

    @Test
    public void pickedPictureGoesThroughTheFileStoreToEveryMember() throws Exception {
        File picture = DeviceMedia.addPicture("lake.png");
        GroupChatActivity chat = ChatCloud.openGroupChat();
        pickPicture(chat);

        for (ChatCloud.User member : new ChatCloud.User[]{mBob, mCarol}) {
            // Bob and carol each receive the picture as MessageTypeImg under the group's label.
            JSONObject got = expectInfo(member.client, "MtcImInfoDidReceiveNotification");
            assertEquals("MessageTypeImg", got.getString("MtcImInfoTypeKey"));
            assertEquals(mGroupId, got.getString("MtcImLabelKey"));
            JSONObject content = new JSONObject(got.getString("MtcImInfoContentKey"));
            assertTrue(content.getString("MessageFileThumbnailKey").length() > 0);
            // The thumbnail must be non-empty, and the file fetched from the download URL must
            // match the picked file byte for byte.
            assertArrayEquals(Files.readAllBytes(picture.toPath()), ChatCloud.download(content.getString("MessageFileDownloadUrlKey")));
        }
        waitFor("sent", () -> {
            RealmImMessage m = mRealm.where(RealmImMessage.class).equalTo("uid", mGroupId).findFirst();
            // Success is state 10, the value the upload-failure test contrasts with state 11.
            return m != null && m.getState() == 10;
        });
        RealmImMessage stored = mRealm.where(RealmImMessage.class).equalTo("uid", mGroupId).findFirst();
        // The stored message has type 2 and keeps the original picked path, and its thumbnail
        // exists as a file.
        assertEquals(2, stored.getType());
        assertEquals(picture.getPath(), stored.getFilePath());
        assertTrue(new File(stored.getThumbPath()).isFile());
        RecyclerView messages = (RecyclerView) chat.findViewById(R.id.rv_messages);
        waitFor("shown", () -> messages.getAdapter().getItemCount() == 1);
        ChatCloud.idle();
        ChatCloud.assertShown("picture", messages.findViewHolderForAdapterPosition(0).itemView.findViewById(com.cyvabex.R.id.tv_image));
    }

    @Test
    public void pictureThatCannotBeUploadedIsMarkedFailed() throws Exception {
        DeviceMedia.addPicture("lake.png");
        GroupChatActivity chat = ChatCloud.openGroupChat();
        // The server stops after the chat is open but before the picture is picked, so the upload
        // has no server to reach.
        mCloud.server.stop();
        pickPicture(chat);
        waitFor("failed", () -> {
            RealmImMessage m = mRealm.where(RealmImMessage.class).equalTo("uid", mGroupId).findFirst();
            return m != null && m.getState() == 11;
        });
        RecyclerView messages = (RecyclerView) chat.findViewById(R.id.rv_messages);
        waitFor("shown", () -> messages.getAdapter().getItemCount() == 1);
        ChatCloud.idle();
        ChatCloud.assertShown("failed mark", messages.findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.cyvabex.R.id.msg_failed));
    }

    @Test
    public void receivedPictureAndVideoAreDownloadedOpenedAndPlayed() throws Exception {
        // The full picture is 400x300 while the thumbnails sent with both files are 40x30. This
        // lets the later width check tell the downloaded image from its thumbnail.
        byte[] picture = DeviceMedia.png(400, 300);
        byte[] video = "a short clip".getBytes("UTF-8");
        GroupChatActivity chat = ChatCloud.openGroupChat();
        ChatCloud.sendFileInfo(mBob, mGroupId, "MessageTypeImg", ChatCloud.shareFile(mBob, picture, "lake.jpg"),
                DeviceMedia.png(40, 30), null);
        // The video is sent with "3" as the last argument where the picture passed null.
        ChatCloud.sendFileInfo(mBob, mGroupId, "MessageTypeVideo", ChatCloud.shareFile(mBob, video, "lake.mp4"),
                DeviceMedia.png(40, 30), "3");
        RecyclerView messages = (RecyclerView) chat.findViewById(R.id.rv_messages);
        waitFor("both listed", () -> messages.getAdapter().getItemCount() == 2);
        ChatCloud.idle();
        // Each received row shows the download badge and the sender's name, and the first tap on
        // its image starts the download.
        for (int i = 0; i < 2; i++) {
            View row = messages.findViewHolderForAdapterPosition(i).itemView;
            ChatCloud.assertShown("download badge", row.findViewById(com.cyvabex.R.id.is_download));
            assertEquals("bob", ((TextView) row.findViewById(com.cyvabex.R.id.display_name)).getText().toString());
            row.findViewById(com.cyvabex.R.id.tv_image).performClick();
        }
        // Both messages must reach state 5 before their files are read.
        waitFor("downloaded", () -> mRealm.where(RealmImMessage.class).equalTo("uid", mGroupId).equalTo("state", 5).count() == 2);
        // stored[0] is taken as the picture and stored[1] as the video, in send order.
        RealmImMessage[] stored = mRealm.where(RealmImMessage.class).equalTo("uid", mGroupId).findAll().toArray(new RealmImMessage[0]);
        assertArrayEquals(picture, Files.readAllBytes(new File(stored[0].getFilePath()).toPath()));
        assertArrayEquals(video, Files.readAllBytes(new File(stored[1].getFilePath()).toPath()));

        ChatCloud.idle();
        messages.findViewHolderForAdapterPosition(0).itemView.findViewById(com.cyvabex.R.id.tv_image).performClick();
        ImageActivity image = (ImageActivity) ChatCloud.next(chat);
        assertTrue(!image.isFinishing());
        // An intrinsic width of 400 shows the opened image is the downloaded picture, not the
        // 40-pixel thumbnail.
        assertEquals(400, ((ImageView) image.findViewById(com.cyvabex.R.id.image_view)).getDrawable().getIntrinsicWidth());

        messages.findViewHolderForAdapterPosition(1).itemView.findViewById(com.cyvabex.R.id.tv_image).performClick();
        VideoPlayActivity player = (VideoPlayActivity) ChatCloud.next(chat);
        VideoView videoView = (VideoView) player.findViewById(com.cyvabex.R.id.videoView);
        // The player must be given the downloaded file's path and be in the START state.
        assertEquals(stored[1].getFilePath(), shadowOf(videoView).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(videoView).getCurrentVideoState());
    }
}
