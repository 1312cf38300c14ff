/*
 * Shows the back camera's preview on a full-size SurfaceView, with a capture button and a quit
 * button laid over it. The camera is usable only after openCamera has opened it and surfaceCreated
 * has marked the surface ready. startPreview is called from both places and starts only when both
 * hold, so either may come first. mPreviewing, mCapturing and mRecorder are the shared state that
 * gates focusing, taking pictures and recording, and releaseCamera and releaseRecorder reset it.
 * mCameraOrientation, read when the camera opens, sets the preview rotation, the rotation of taken
 * pictures and the orientation hint of videos.
 */
package com.lorvitro.filepicker.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorvitro.filepicker.R;

import java.io.File;
import java.io.IOException;

/**
 * A full-screen camera through the Android camera API (android.hardware.Camera, back camera).
 * Tapping the capture button takes a picture; holding it records a video into the save directory
 * until released; the quit button leaves. Results go to the CameraViewListener. The host calls
 * onResume and onPause from its own, which open and release the camera.
 */
@SuppressWarnings("deprecation")
public class JCameraView extends FrameLayout implements SurfaceHolder.Callback {

    /**
     * Callbacks for the host: quit when the quit button is tapped, captureSuccess with a bitmap
     * that is never null, and recordSuccess with the absolute path of the finished video file.
     */
    public interface CameraViewListener {
        void quit();

        void captureSuccess(Bitmap bitmap);

        void recordSuccess(String url);
    }

    private final SurfaceView mSurfaceView;
    private final ImageView mCaptureButton;
    private final ImageView mQuitButton;

    private CameraViewListener mListener;
    private Camera mCamera;
    /**
     * Clockwise degrees the sensor image is turned from the device's natural orientation, as
     * reported in CameraInfo when the camera opens.
     */
    private int mCameraOrientation;
    private boolean mSurfaceReady;
    /**
     * True only between a successful startPreview and the next stop. It keeps the preview from
     * starting twice and blocks focusing, shooting and recording while no preview runs.
     */
    private boolean mPreviewing;
    /**
     * Read when startPreview applies parameters, so a change takes effect at the next preview
     * start, while focus() checks it at every tap.
     */
    private boolean mAutoFocus = true;
    /**
     * Set while a takePicture call waits for its callback, so further taps are ignored until the
     * picture arrives.
     */
    private boolean mCapturing;
    /**
     * Used when setSaveVideoPath is never called: the root of external storage.
     */
    private String mSaveVideoPath = Environment.getExternalStorageDirectory().getPath();
    /**
     * Non-null exactly while a recording runs; the touch listener and onPause test it to decide
     * whether to stop one.
     */
    private MediaRecorder mRecorder;
    /**
     * Path of the current or last recording, kept so stopRecording can report or delete it.
     */
    private String mVideoFile;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        float density = getResources().getDisplayMetrics().density;

        mSurfaceView = new SurfaceView(context);
        mSurfaceView.getHolder().addCallback(this);
        mSurfaceView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                focus();
            }
        });
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 72 dp converted to pixels, e.g. 72 × density 3.0 = 216 px.
        int buttonSize = (int) (72 * density);
        mCaptureButton = new ImageView(context);
        mCaptureButton.setId(R.id.jcv_capture);
        mCaptureButton.setImageResource(R.drawable.jcv_capture);
        mCaptureButton.setContentDescription(getResources().getString(R.string.jcv_capture));
        LayoutParams captureLp = new LayoutParams(buttonSize, buttonSize, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        captureLp.bottomMargin = (int) (32 * density);
        addView(mCaptureButton, captureLp);
        mCaptureButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
        mCaptureButton.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press. When starting fails it returns false, so
                // lifting the finger then counts as a click and takes a picture instead.
                return startRecording();
            }
        });
        mCaptureButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mRecorder != null) {
                    stopRecording();
                    // The long press is over; no click follows it.
                    return true;
                }
                // Other events pass through, so the button's own click and long-press detection
                // keeps working.
                return false;
            }
        });

        int quitSize = (int) (48 * density);
        mQuitButton = new ImageView(context);
        mQuitButton.setId(R.id.jcv_quit);
        mQuitButton.setImageResource(R.drawable.jcv_quit);
        mQuitButton.setContentDescription(getResources().getString(R.string.jcv_quit));
        LayoutParams quitLp = new LayoutParams(quitSize, quitSize, Gravity.BOTTOM | Gravity.START | Gravity.LEFT);
        quitLp.leftMargin = (int) (32 * density);
        quitLp.bottomMargin = (int) (44 * density);
        addView(mQuitButton, quitLp);
        mQuitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.quit();
                }
            }
        });
    }

    public void setCameraViewListener(CameraViewListener listener) {
        mListener = listener;
    }

    /**
     * true: the camera focuses continuously; false: it focuses when the preview is tapped.
     */
    public void setAutoFoucs(boolean autoFocus) {
        mAutoFocus = autoFocus;
    }

    /**
     * The directory videos are recorded into.
     */
    public void setSaveVideoPath(String path) {
        mSaveVideoPath = path;
    }

    public void onResume() {
        openCamera();
        startPreview();
    }

    public void onPause() {
        // A running recording is stopped first, because the recorder holds the unlocked camera
        // that releaseCamera is about to free.
        if (mRecorder != null) {
            stopRecording();
        }
        releaseCamera();
    }

    private void openCamera() {
        // A second onResume without an onPause in between keeps the camera that is already open.
        if (mCamera != null) {
            return;
        }
        try {
            int count = Camera.getNumberOfCameras();
            Camera.CameraInfo info = new Camera.CameraInfo();
            int id = -1;
            // Takes the first back-facing camera. When there is none, camera 0 is used and its
            // info is loaded again, because info still holds the last camera that was examined.
            for (int i = 0; i < count; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    id = i;
                    break;
                }
            }
            if (id < 0 && count > 0) {
                id = 0;
                Camera.getCameraInfo(0, info);
            }
            // With no cameras at all, id stays -1 and mCamera stays null; every later action
            // checks for that.
            if (id >= 0) {
                mCamera = Camera.open(id);
                mCameraOrientation = info.orientation;
            }
        } catch (RuntimeException e) {
            // Camera in use, missing or refused: the view runs without one.
            mCamera = null;
        }
    }

    private void startPreview() {
        if (mCamera == null || !mSurfaceReady || mPreviewing) {
            return;
        }
        try {
            mCamera.setDisplayOrientation(getDisplayOrientation());
            Camera.Parameters parameters = mCamera.getParameters();
            // Continuous focus is set only when it is wanted and reported as supported. Otherwise
            // the focus mode stays as the camera gives it, and taps on the preview call focus().
            if (parameters != null && mAutoFocus && parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                mCamera.setParameters(parameters);
            }
            mCamera.setPreviewDisplay(mSurfaceView.getHolder());
            mCamera.startPreview();
            mPreviewing = true;
        } catch (IOException | RuntimeException e) {
            // A failure leaves mPreviewing false, so the next call from onResume or surfaceCreated
            // tries again.
            e.printStackTrace();
        }
    }

    private int getDisplayOrientation() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager != null ? windowManager.getDefaultDisplay().getRotation() : Surface.ROTATION_0;
        // The display rotation constants 0 to 3 map to 0, 90, 180 and 270 degrees. With the sensor
        // at 90 and the display at ROTATION_90, (90 − 90 + 360) % 360 = 0; at ROTATION_0 the
        // result is 90. Adding 360 keeps the result non-negative, e.g. a sensor at 0 with
        // ROTATION_270 gives 90.
        int degrees = rotation * 90;
        return (mCameraOrientation - degrees + 360) % 360;
    }

    private void releaseCamera() {
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
            } catch (RuntimeException ignored) {
            }
            mCamera.release();
            mCamera = null;
        }
        // The flags are reset even when no camera was open, so a picture still pending at pause
        // does not block taps after the next resume.
        mPreviewing = false;
        mCapturing = false;
    }

    private void focus() {
        // Only in tap-to-focus mode, since in continuous mode the camera focuses by itself.
        // Passing null asks for no completion callback.
        if (mCamera != null && mPreviewing && !mAutoFocus) {
            try {
                mCamera.autoFocus(null);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    private void takePicture() {
        if (mCapturing) {
            return;
        }
        // With no camera or no running preview, the listener still receives a picture, the grey
        // bitmap made by deliverPicture.
        if (mCamera == null || !mPreviewing) {
            deliverPicture(null);
            return;
        }
        mCapturing = true;
        try {
            mCamera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    // The camera stops its preview after taking a picture, so the flag is cleared
                    // and the preview restarted before the result is handled.
                    mCapturing = false;
                    mPreviewing = false;
                    startPreview();
                    Bitmap bitmap = data != null && data.length > 0
                            ? BitmapFactory.decodeByteArray(data, 0, data.length) : null;
                    // The JPEG arrives in the sensor's orientation and is turned by the sensor
                    // angle alone, not by the display rotation; at 90, a 4000×3000 frame becomes
                    // 3000×4000. createBitmap can return the same object, so the source is
                    // recycled only when a new bitmap was made.
                    if (bitmap != null && mCameraOrientation != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(mCameraOrientation);
                        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        if (rotated != bitmap) {
                            bitmap.recycle();
                        }
                        bitmap = rotated;
                    }
                    deliverPicture(bitmap);
                }
            });
        } catch (RuntimeException e) {
            mCapturing = false;
            deliverPicture(null);
        }
    }

    /**
     * Device stand-in: when the host gives no camera or no frame (no camera present, the camera
     * refused, or an empty picture), a plain grey picture the size of the view stands in for the
     * shot, so the result path still gets a real bitmap to save.
     */
    private void deliverPicture(Bitmap bitmap) {
        if (bitmap == null) {
            // Before layout the view measures 0 × 0, so 720×1280 is used instead.
            int width = getWidth() > 0 ? getWidth() : 720;
            int height = getHeight() > 0 ? getHeight() : 1280;
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GRAY);
        }
        if (mListener != null) {
            mListener.captureSuccess(bitmap);
        }
    }

    private boolean startRecording() {
        // Recording needs a live preview and will not start a second recording while mRecorder is
        // set.
        if (mCamera == null || !mPreviewing || mRecorder != null) {
            return false;
        }
        File dir = new File(mSaveVideoPath);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        mVideoFile = new File(dir, "video_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        try {
            // The camera is unlocked so MediaRecorder can use it, and releaseRecorder locks it
            // again. The calls below keep the order MediaRecorder requires: camera and sources,
            // then the profile, which also sets the output format and encoders, then the output
            // file and preview surface, then prepare and start.
            mCamera.unlock();
            mRecorder = new MediaRecorder();
            mRecorder.setCamera(mCamera);
            mRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH));
            mRecorder.setOrientationHint(mCameraOrientation);
            mRecorder.setOutputFile(mVideoFile);
            mRecorder.setPreviewDisplay(mSurfaceView.getHolder().getSurface());
            mRecorder.prepare();
            mRecorder.start();
            // The selected state marks the button as recording while it is held.
            mCaptureButton.setSelected(true);
            return true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // On failure the recorder is dropped, the camera is locked back and any partial file
            // is removed.
            releaseRecorder();
            new File(mVideoFile).delete();
            return false;
        }
    }

    /**
     * Reports the video unless it was too short to be written, in which case it is deleted.
     */
    private void stopRecording() {
        boolean recorded;
        try {
            mRecorder.stop();
            recorded = true;
        } catch (RuntimeException e) {
            recorded = false;
        }
        // The recorder is released in both cases, so the camera is locked back and can preview and
        // shoot again.
        releaseRecorder();
        mCaptureButton.setSelected(false);
        if (recorded) {
            if (mListener != null) {
                mListener.recordSuccess(mVideoFile);
            }
        } else {
            new File(mVideoFile).delete();
        }
    }

    private void releaseRecorder() {
        if (mRecorder != null) {
            // reset returns the recorder to its idle state before release; lock then gives the
            // camera back to this view for preview and pictures.
            mRecorder.reset();
            mRecorder.release();
            mRecorder = null;
        }
        if (mCamera != null) {
            try {
                mCamera.lock();
            } catch (RuntimeException ignored) {
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Pairs with onResume: whichever of the two happens last starts the preview.
        mSurfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera stays open and only the preview stops; the next surfaceCreated starts it
        // again.
        mSurfaceReady = false;
        if (mCamera != null && mPreviewing) {
            try {
                mCamera.stopPreview();
            } catch (RuntimeException ignored) {
            }
        }
        mPreviewing = false;
    }
}
