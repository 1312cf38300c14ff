/*
 * Walks an avatar from camera to server. The picker opens the camera; the test writes the photo to
 * the file the camera intent names and returns the result, and the picker then starts the cropper,
 * which is recreated once before its done action. The crop result goes back to the picker, whose
 * own result holds the avatar path. The avatar is uploaded through AvatarUploader, and a second
 * user reads the shared link property and fetches the file, whose size must match the local one.
 */
package com.zenrimex.cyvabex.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import com.cmcc.greenpepper.me.MeTestSupport;
import com.cyvabex.R;
import com.zenrimex.cyvabex.CropperActivity;
import com.cyvabex.ui.MtcFsHelper;
import com.zenrimex.cyvabex.profile.AvatarUploader;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * Picking and cropping an avatar: a photo taken from the picker is cropped square, and the
 * cropped picture is uploaded to the server's file store, where others fetch it by its shared
 * link.
 */
@RunWith(RobolectricTestRunner.class)
public class AvatarPickTest {
    private final MeTestSupport mCloud = new MeTestSupport();

    @Before
    public void setUp() throws Exception {
        mCloud.start();
    }

    @After
    public void tearDown() {
        mCloud.stop();
    }

    @Test
    public void takenPhotoIsCroppedAndUploaded() throws Exception {
        // Login happens in the test, since the logged-in user's uri is needed at the end.
        MeTestSupport.User me = mCloud.logInApp();
        MeTestSupport.User other = mCloud.newUser("5678");

        // Camera as first item makes position 0 the camera entry; the crop post action sends the
        // picked photo through the cropper.
        Intent pick = new Intent().putExtra(MediaPickActivity.EXTRA_USE_CAMERA_AS_FIRST, true)
                .putExtra(MediaPickActivity.EXTRA_POST_ACTION, MediaPickActivity.EXTRA_POST_ACTION_CROP);
        MediaPickActivity picker = Robolectric.buildActivity(MediaPickActivity.class, pick).setup().get();
        MeTestSupport.itemView((RecyclerView) picker.findViewById(R.id.media_grid), 0).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A plain red 400 by 300 PNG is written where the capture intent asked for the photo.
        Bitmap taken = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        taken.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo.getPath())) {
            taken.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries no data intent; the photo is found through the output path.
        shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK, null);

        Intent crop = shadowOf(picker).getNextStartedActivityForResult().intent;
        // turned while cropping: the photo is still there for the recreated screen to load
        CropperActivity cropper = Robolectric.buildActivity(CropperActivity.class, crop).setup().recreate().get();
        // The file handed to the cropper is still there after the recreation.
        assertTrue(new File(crop.getData().getPath()).exists());
        shadowOf(cropper).clickMenuItem(R.id.action_done);
        shadowOf(picker).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        assertTrue(picker.isFinishing());
        String avatar = shadowOf(picker).getResultIntent().getStringExtra(MediaPickActivity.EXTRA_OUT_IMAGE_PATH);
        long size = new File(avatar).length();
        assertTrue(size > 0);

        // A one-element array, since the anonymous listener can only change state it reaches
        // through a final reference.
        final boolean[] uploaded = new boolean[1];
        AvatarUploader.UploadAvatarListener listener = new AvatarUploader.UploadAvatarListener() {
            @Override
            public void onUploadAvatarOk(MtcFsHelper.FileTransferBean fileTransferBean) {
                uploaded[0] = true;
            }

            @Override
            public void onUploadAvatarFailed(MtcFsHelper.FileTransferBean fileTransferBean) {
            }
        };
        // The listener is registered on the shared uploader before the upload and removed in
        // finally, so it never stays attached after this test, even when the wait fails.
        AvatarUploader.getInstance().addListener(listener);
        try {
            AvatarUploader.getInstance().uploadMyAvatar(avatar);
            MeTestSupport.waitFor("avatar uploaded", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return uploaded[0];
                }
            });
        } finally {
            AvatarUploader.getInstance().removeListener(listener);
        }

        // The other user asks for this user's user_avatar_share_uri property; the reply's info
        // field is a JSON string holding the value.
        other.client.send("MtcBuddyQueryProperty", 0, new JSONObject().put("uri", me.uri).put("name", "user_avatar_share_uri"));
        String link = new JSONObject(MeTestSupport.expect(other.client, "MtcBuddyQueryPropertyOkNotification")
                .getString("info")).getString("MtcBuddyPropertyValueKey");
        // fs.read on the link, waiting up to 5000 ms, reports the stored file's size.
        JSONObject file = other.client.call("fs.read", new JSONObject().put("src", link), 5000);
        assertEquals(size, file.getLong("size"));
    }
}
