/*
 * Feeds a QR code straight into the scanner screen as a camera preview frame and checks the
 * outcome. setUp registers one back-facing camera with the Robolectric camera shadow and grants
 * the camera permission; tearDown clears the cameras again so the next test starts with none.
 * frame builds the image, scanner brings up the screen with its preview surface, and show hands
 * the frame over and polls until the expected result appears, since it may arrive later.
 */
package com.zenrimex.cyvabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceView;

import com.cmcc.greenpepper.CloudUsers;
import com.cmcc.greenpepper.buddies.buddyinfo.BuddyInfoActivity;
import com.cmcc.greenpepper.me.QRActivity;
import com.cyvabex.R;
import com.cyvabex.ui.CloudTestSupport;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * Scanning a buddy's QR code (the form QRActivity shows) opens the buddy. The camera is the
 * device's: the test hands the screen a preview frame holding the code, as the camera would.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanQRActivity2Test {
    private final CloudUsers mUsers = new CloudUsers();

    @Before
    public void setUp() throws Exception {
        mUsers.start();
        mUsers.loginApp();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera.open() with no argument opens the first back-facing camera, which frame relies on
        // to read the preview size.
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        ShadowCamera.clearCameraInfo();
        mUsers.stop();
    }

    /** A camera preview frame (NV21) of the camera's preview size with the text's QR code in it. */
    private static byte[] frame(String text) throws Exception {
        // The camera is opened only to read its preview size, and released at once.
        Camera camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();
        camera.release();
        // NV21 is a full-size luma plane followed by interleaved chroma at quarter resolution, so
        // a 640 by 480 preview needs 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // Every luma byte starts white.
        Arrays.fill(nv21, (byte) 0xFF);
        // The code covers three quarters of the shorter side and is centred: for 640 by 480, side
        // is 360, left is 140 and top is 60.
        int side = Math.min(size.width, size.height) * 3 / 4;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        int left = (size.width - side) / 2;
        int top = (size.height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    // Dark modules get luma 0; only the luma plane is drawn, indexed row by row at
                    // the preview width.
                    nv21[(top + y) * size.width + left + x] = 0;
                }
            }
        }
        // Chroma 0x80 is neutral, leaving a plain black-and-white image.
        Arrays.fill(nv21, size.width * size.height, nv21.length, (byte) 0x80);
        return nv21;
    }

    private static ScanQRActivity2 scanner() {
        ScanQRActivity2 scanner = Robolectric.buildActivity(ScanQRActivity2.class).setup().get();
        // The host's surface for the preview is ready.
        scanner.surfaceCreated(((SurfaceView) scanner.findViewById(R.id.scan_preview)).getHolder());
        return scanner;
    }

    private static void show(final ScanQRActivity2 scanner, String text, final Callable<Boolean> done) throws Exception {
        // The frame goes in with no Camera object, as the null second argument.
        scanner.onPreviewFrame(frame(text), null);
        CloudTestSupport.waitFor("scan result", done);
    }

    @Test
    public void scannedCodeOpensTheBuddy() throws Exception {
        final CloudTestSupport.Peer bob = mUsers.newPeer("Bob");
        // The same three fields QRActivity puts in its code: uid, uri and name.
        String code = new JSONObject().put(QRActivity.KEY_QR_UID, bob.uid).put(QRActivity.KEY_QR_URI, bob.uri)
                .put(QRActivity.KEY_QR_NAME, "Bob").toString();
        final ScanQRActivity2 scanner = scanner();
        show(scanner, code, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Finishing marks that the scan was accepted and the next screen was started.
                return scanner.isFinishing();
            }
        });
        Intent buddy = shadowOf(scanner).getNextStartedActivity();
        assertEquals(BuddyInfoActivity.class.getName(), buddy.getComponent().getClassName());
        // The buddy is opened by phone number with the +86 prefix.
        assertEquals("+86" + bob.phone, buddy.getStringExtra("extra_number"));
    }

    /** A code that is not a buddy's is refused and scanning goes on. */
    @Test
    public void otherCodeIsRefused() throws Exception {
        final ScanQRActivity2 scanner = scanner();
        show(scanner, "https://example.invalid/not-a-buddy", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for any toast at all; the assertions below then check it is the failure
                // one.
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals(scanner.getString(R.string.Scan_failed), ShadowToast.getTextOfLatestToast());
        // The scanner stays open, so scanning can continue.
        assertTrue(!scanner.isFinishing());
    }
}
