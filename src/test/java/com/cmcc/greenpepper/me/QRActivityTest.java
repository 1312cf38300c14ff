/*
 * Checks that the QR image shown for the logged-in app user decodes to JSON holding that user's
 * uid and uri. Before each test the cloud helper is started and the app logged in, and after it
 * the helper is stopped. The test opens the details screen, follows the intent its QR button
 * starts, reads the bitmap's pixels and decodes them with ZXing.
 */
package com.cmcc.greenpepper.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.CloudUsers;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** My QR code, from the account details screen, encodes my uid and uri. */
@RunWith(RobolectricTestRunner.class)
public class QRActivityTest {
    private final CloudUsers mUsers = new CloudUsers();

    @Before
    public void setUp() throws Exception {
        mUsers.start();
        mUsers.loginApp();
    }

    @After
    public void tearDown() {
        mUsers.stop();
    }

    @Test
    public void myCodeHoldsMyUidAndUri() throws Exception {
        MeDetailsActivity details = Robolectric.buildActivity(MeDetailsActivity.class).setup().get();
        CloudUsers.idle();
        details.findViewById(R.id.show_qr_code).performClick();
        // The intent the click recorded; it is null if nothing was started, and the next line then
        // throws.
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(QRActivity.class.getName(), next.getComponent().getClassName());
        QRActivity qr = Robolectric.buildActivity(QRActivity.class, next).setup().get();

        // The image view must hold a BitmapDrawable, or the cast throws and the test fails.
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // The pixels are filled row by row, with the stride equal to the width.
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // PURE_BARCODE tells the reader the image holds only the code, so it does not search for
        // one; decode throws if no code is found.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // The decoded text must be a JSON object, or JSONException fails the test.
        JSONObject content = new JSONObject(text);
        assertEquals(mUsers.uid, content.getString(QRActivity.KEY_QR_UID));
        assertEquals(mUsers.uri, content.getString(QRActivity.KEY_QR_URI));
    }
}
