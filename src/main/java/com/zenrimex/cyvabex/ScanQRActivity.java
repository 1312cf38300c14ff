/*
 * Runs a QR scan screen in which the legacy camera API feeds one preview frame at a time to a
 * zxing QRCodeReader on a HandlerThread. A readable JSON code with a valid user uri opens that
 * user's info. The camera opens only when the screen is resumed, a surface exists and the camera
 * permission is granted. Because those three things happen in different callbacks, each of them
 * calls openCamera, and openCamera checks all three. Each frame goes from onPreviewFrame to decode
 * on the worker, and then to a main-thread runnable that either asks for the next frame or sets
 * mResultFound and calls handResult.
 */
package com.zenrimex.cyvabex;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.WriterException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.zenrimex.cyvabex.contact.UserInfo;
import com.zenrimex.cyvabex.profile.ProfileBean;
import com.zenrimex.cyvabex.profile.ProfileManager;
import com.zenrimex.cyvabex.zxing.encoding.EncodingHandler;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcUeDb;
import com.cyvabex.cloud.lemon.MtcUser;
import com.cyvabex.ui.MtcUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Scans a friend's QR code with the back camera and opens that user's info; below the preview it
 * shows the user's own code and name for the other side to scan. Preview frames are decoded one
 * at a time on a worker thread until a code is read; resetPreview() resumes scanning.
 */
public class ScanQRActivity extends BaseActionBarActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA = 1;

    protected TextView mNickname;
    protected ImageView mQrcode;

    private SurfaceHolder mSurfaceHolder;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; openCamera waits for it.
     */
    private boolean mHasSurface;
    /**
     * True between onResume and onPause; openCamera returns early otherwise.
     */
    private boolean mResumed;
    private Camera mCamera;
    /**
     * The preview size is read when the camera opens; decode needs it to find the luminance plane,
     * which is the first width*height bytes of each NV21 frame.
     */
    private int mPreviewWidth;
    private int mPreviewHeight;
    /** True from a decoded code until resetPreview(): no more frames are asked for. */
    private boolean mResultFound;

    /**
     * Created in onResume and quit in onPause, so a decode thread lives only while the screen is
     * resumed; onPreviewFrame drops frames while the handler is null.
     */
    private HandlerThread mDecodeThread;
    private Handler mDecodeHandler;
    /**
     * Bound to the looper of the main thread, which builds the activity. Decode results come back
     * through it to where the camera and views may be touched.
     */
    private final Handler mMainHandler = new Handler();
    /**
     * A single reader, used only on the decode thread and reset after every frame in decode.
     */
    private final QRCodeReader mReader = new QRCodeReader();
    /**
     * Decode hints; onCreate sets CHARACTER_SET to UTF-8 so that the code's text is read as UTF-8.
     */
    private final Map<DecodeHintType, Object> mHints = new EnumMap<>(DecodeHintType.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qr);
        mNickname = (TextView) findViewById(R.id.scan_nickname);
        mQrcode = (ImageView) findViewById(R.id.scan_my_qr_code);
        SurfaceView preview = (SurfaceView) findViewById(R.id.scan_preview);
        mSurfaceHolder = preview.getHolder();
        // The surface callbacks drive openCamera and closeCamera together with onResume and
        // onPause.
        mSurfaceHolder.addCallback(this);
        mHints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        init();
        hideSystemUI();
    }

    /**
     * Sets the toolbar and shows the user's own code: {"qr_uri": account id, "qr_name": name},
     * as the account screen's QR row encodes it.
     */
    protected void init() {
        MtcUtils.setupToolbar(this, getString(R.string.scan_qr_code));
        ProfileBean profile = ProfileManager.getInstance().getCachedProfile();
        // A missing profile or nickname gives an empty name, which both the label and the code
        // carry.
        String name = profile != null && profile.getNickname() != null ? profile.getNickname() : "";
        mNickname.setText(name);
        JSONObject content = new JSONObject();
        try {
            content.put("qr_uri", MtcUeDb.Mtc_UeDbGetAccountId());
            content.put("qr_name", name);
            int size = getResources().getDimensionPixelSize(R.dimen.screens_base_scan_my_code_size);
            mQrcode.setImageBitmap(EncodingHandler.createQRCode(content.toString(), size, Color.WHITE, Color.BLACK));
        } catch (JSONException | WriterException e) {
            // A JSON or encoding failure hides the code image but keeps its space in the layout,
            // since INVISIBLE is used and not GONE.
            mQrcode.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The preview fills the screen: the status bar is hidden.
     */
    protected void hideSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Reads the scanned text as {"qr_uri", "qr_name"} (the Fun app's QR_URI / QR_NAME also work)
     * and opens the user's info; anything else is a failed scan and scanning goes on.
     */
    protected void handResult(String result) {
        String uri = null;
        String name = null;
        try {
            JSONObject object = new JSONObject(result);
            // optString with a fallback: for {"QR_URI":"x"} the lower-case key is missing, so "x"
            // is used; when both keys are missing the result is the empty string, not null.
            uri = object.optString("qr_uri", object.optString("QR_URI"));
            name = object.optString("qr_name", object.optString("QR_NAME"));
        } catch (JSONException e) {
            // Not one of our codes.
        }
        // A null uri (the text was not JSON), an empty one, or one MtcUser rejects is a failed
        // scan: a toast, then resetPreview restarts frame requests, because mResultFound was set
        // before this call.
        if (TextUtils.isEmpty(uri) || !MtcUser.Mtc_UserIsValidUri(uri)) {
            Toast.makeText(this, R.string.Scan_failed, Toast.LENGTH_SHORT).show();
            resetPreview();
            return;
        }
        if (TextUtils.isEmpty(name)) {
            // With no name in the code, the value Mtc_UserGetId returns for the uri is shown
            // instead.
            name = MtcUser.Mtc_UserGetId(uri);
        }
        InfoActivity.openUserInfo(this, new UserInfo(uri, name), "scan_qr_code");
        // The scan screen closes once the info screen is started, so going back does not return to
        // it.
        finish();
    }

    /**
     * Scanning goes on with the next preview frame.
     */
    protected void resetPreview() {
        // mResultFound must be cleared first, or requestFrame would refuse to ask for a frame.
        mResultFound = false;
        requestFrame();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResumed = true;
        // A fresh decode thread on each resume, paired with quit in onPause.
        mDecodeThread = new HandlerThread("ScanQRDecode");
        mDecodeThread.start();
        mDecodeHandler = new Handler(mDecodeThread.getLooper());
        // Without the permission the system dialog is shown; its answer arrives in
        // onRequestPermissionsResult, which opens the camera or closes the screen.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    protected void onPause() {
        mResumed = false;
        // The camera is released before the thread quits; a decode that is already running may
        // still post to the main handler, where the mCamera null check drops the result.
        closeCamera();
        mDecodeThread.quit();
        mDecodeThread = null;
        mDecodeHandler = null;
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // An empty grantResults, as when the request is cancelled, counts as a denial and closes
        // the screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            Toast.makeText(this, R.string.screens_base_scan_camera_permission, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHasSurface = true;
        // openCamera still returns early unless onResume has also run and the permission is
        // granted.
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHasSurface = false;
        // The camera must stop drawing into a surface that no longer exists.
        closeCamera();
    }

    /**
     * Opens the back camera into the preview once the screen is resumed, the surface exists and
     * the camera may be used.
     */
    private void openCamera() {
        // When the camera is already open, the screen is not resumed, there is no surface or there
        // is no permission, nothing happens here; a later call from onResume, surfaceCreated or
        // the permission result tries again.
        if (mCamera != null || !mResumed || !mHasSurface
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            // Camera.open() with no argument opens the first back-facing camera and returns null
            // when there is none; the null is turned into an exception so the catch below handles
            // both cases alike.
            mCamera = Camera.open();
            if (mCamera == null) {
                throw new RuntimeException("no back camera");
            }
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK, info);
            // Preview rotation for a back camera is (sensor orientation - display degrees + 360) %
            // 360. A sensor at 90 gives 90 with the display at ROTATION_0 and gives 0 at
            // ROTATION_90; adding 360 keeps the value non-negative before the modulo.
            mCamera.setDisplayOrientation((info.orientation - getDisplayDegrees() + 360) % 360);
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous focus is set only where the camera lists it, since setParameters can
            // throw on an unsupported mode.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                mCamera.setParameters(parameters);
            }
            // The preview size is read back after the parameters are applied; it gives the
            // dimensions of every frame buffer that decode receives.
            Camera.Size size = mCamera.getParameters().getPreviewSize();
            mPreviewWidth = size.width;
            mPreviewHeight = size.height;
            mCamera.setPreviewDisplay(mSurfaceHolder);
            mCamera.startPreview();
        } catch (Exception e) {
            // Any failure releases whatever was opened and shows a toast; the screen stays open
            // with no preview.
            closeCamera();
            Toast.makeText(this, R.string.screens_base_scan_camera_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }
        // The first frame is asked for only once the preview is running.
        requestFrame();
    }

    private void closeCamera() {
        if (mCamera != null) {
            // The preview callback is cleared before stopping, so no frame reaches this activity
            // after release.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Display rotation in degrees for the orientation formula in openCamera; any other value
     * counts as 0.
     */
    private int getDisplayDegrees() {
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    private void requestFrame() {
        if (mCamera != null && !mResultFound) {
            // A one-shot callback delivers a single frame and then stops, so the handling of each
            // frame must ask for the next one, and at most one frame is decoded at a time.
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    /**
     * One NV21 frame: its luminance plane is decoded on the worker thread; the result, or the
     * request for the next frame, comes back to the main thread.
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // The handler and preview size are copied into locals on the main thread, so the worker
        // does not read fields that onPause or a camera reopen may change.
        final Handler decodeHandler = mDecodeHandler;
        if (data == null || decodeHandler == null) {
            return;
        }
        final int width = mPreviewWidth;
        final int height = mPreviewHeight;
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, width, height);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The result is dropped if the camera closed in the meantime or a result
                        // already arrived; reopening the camera asks for frames again.
                        if (mCamera == null || mResultFound) {
                            return;
                        }
                        // No code in this frame, so the next one is asked for; the loop runs until
                        // a code is read or the camera closes.
                        if (text == null) {
                            requestFrame();
                        } else {
                            // Set before handResult, so that after a failed scan only resetPreview
                            // restarts the loop.
                            mResultFound = true;
                            handResult(text);
                        }
                    }
                });
            }
        });
    }

    private String decode(byte[] data, int width, int height) {
        // The buffer must hold at least width*height luminance bytes, and a smaller buffer or an
        // unknown size counts as no code. A 640x480 preview needs 307200 bytes, while a full NV21
        // frame is 1.5 times that.
        if (width <= 0 || height <= 0 || data.length < width * height) {
            return null;
        }
        // The crop covers the whole frame, with no horizontal flip.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return mReader.decode(new BinaryBitmap(new HybridBinarizer(source)), mHints).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // reset clears the reader's state between frames, whether or not decoding succeeded.
            mReader.reset();
        }
    }
}
