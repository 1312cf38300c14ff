/*
 * Single shared holder of one Camera and one MediaRecorder that drives a live preview, grabs still
 * frames from it and records video. openPreview must run first: it opens the requested camera or
 * the other facing one, and sets orientation, focus and preview size. It then resizes the
 * SurfaceView and registers itself as the preview callback, so onPreviewFrame keeps the latest
 * frame for getCurrentBitmap. startRecord prepares and starts the recorder on a background thread,
 * and stopRecord and releaseMediaRecorder share the object's lock with that task.
 */
package com.zenrimex.cyvabex.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.support.v4.os.AsyncTaskCompat;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

public class MediaRecordHelper implements Camera.PreviewCallback {

    private Camera mCamera;
    private MediaRecorder mMediaRecorder;
    private byte[] mCurrentBitmapData;

    /**
     * Created eagerly; every caller shares this one camera and recorder state.
     */
    private static MediaRecordHelper sInstance = new MediaRecordHelper();

    private int mCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;

    public static MediaRecordHelper getInstance() {
        return sInstance;
    }

    private MediaRecordHelper() {

    }

    public int getCameraId() {
        return mCameraId;
    }

    /**
     * Any id other than the back camera maps to the back camera.
     */
    public int getTheOtherCameraId() {
        return (mCameraId == Camera.CameraInfo.CAMERA_FACING_BACK)
                ? Camera.CameraInfo.CAMERA_FACING_FRONT
                : Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    public void openPreview(int cameraId, SurfaceView surfaceView, int desWidth, int desHeight) {
        // Frees any camera this helper already holds before opening another one.
        releaseCamera();
        //初始化
        mCameraId = cameraId;
        mCamera = CameraHelper.getDefaultCamera(mCameraId);

        //所选摄像头不可用时换另一个
        if (mCamera == null) {
            mCameraId = (mCameraId == Camera.CameraInfo.CAMERA_FACING_BACK)
                    ? Camera.CameraInfo.CAMERA_FACING_FRONT
                    : Camera.CameraInfo.CAMERA_FACING_BACK;
            mCamera = CameraHelper.getDefaultCamera(mCameraId);
            // With neither facing available the method returns with mCamera null, so no preview
            // starts and getCurrentBitmap returns null.
            if (mCamera == null) return;
        }
        //设置预览方向
        int value = getCameraDisplayOrientation(mCameraId);
        mCamera.setDisplayOrientation(value);
        Camera.Parameters parameters = mCamera.getParameters();
        List<String> mFocusList = parameters.getSupportedFocusModes();
        //判断是否支持自动连续聚焦
        if (mFocusList.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }

        //处理预览大小
        List<Camera.Size> mSupportedPreviewSizes = parameters.getSupportedPreviewSizes();
        Camera.Size optimalSize = CameraHelper.getOptimalPreviewSize(mSupportedPreviewSizes, desHeight, desWidth);
        parameters.setPreviewSize(optimalSize.width, optimalSize.height);

        //修改预览的显示比例
        float ratio = (float) optimalSize.width / (float) optimalSize.height;
        changeSurfaceViewSize(surfaceView, desWidth, desHeight, ratio);
        //最后把所有设置给相机
        mCamera.setParameters(parameters);

        //预览数据
        mCamera.setPreviewCallback(this);
        //开始预览
        try {
            mCamera.setPreviewDisplay(surfaceView.getHolder());
            mCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compresses the last preview frame to JPEG at quality 100 using the preview format and size,
     * and decodes it. It then mirrors the result horizontally for the front camera and rotates it
     * by the preview display angle. Returns null before a camera is open or before the first frame
     * arrives.
     */
    public Bitmap getCurrentBitmap() {
        if (mCamera == null || mCurrentBitmapData == null) {
            return null;
        }
        android.hardware.Camera.Parameters parameters = mCamera.getParameters();
        android.hardware.Camera.Size size = parameters.getPreviewSize();
        //创建YuvImage 将data 转字节流
        YuvImage image = new YuvImage(mCurrentBitmapData, parameters.getPreviewFormat(), size.width, size.height, null);
        //截取数据
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, image.getWidth(), image.getHeight()), 100, bos);
        byte[] bytes = bos.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        Matrix matrix = new Matrix();
        if (mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            matrix.postScale(-1, 1);
        }
        matrix.postRotate(getCameraDisplayOrientation(mCameraId));
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return bitmap;
    }

    public void startRecord() {
        AsyncTaskCompat.executeParallel(new MediaPrepareTask());
    }

    /**
     * MediaRecorder.stop can throw, and both paths release the recorder; the lock is shared with
     * MediaPrepareTask, so stopping cannot interleave with prepare and start.
     */
    public synchronized void stopRecord() {
        if (mMediaRecorder != null) {
            try {
                mMediaRecorder.stop();
            } catch (Exception e) {
                releaseMediaRecorder();
                return;
            }
            releaseMediaRecorder();
        }
    }

    public void releaseCamera() {
        if (mCamera != null) {
            // Clearing the callback first keeps frames from arriving for a released camera; the
            // stored frame stays, but getCurrentBitmap checks mCamera.
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
        }
    }

    public synchronized void releaseMediaRecorder() {
        if (mMediaRecorder != null) {
            // clear recorder configuration
            mMediaRecorder.reset();
            // release the recorder object
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    /**
     * Expects the camera opened by openPreview and unlocks it so MediaRecorder can take it.
     * Sources are set before the output format, and the format before the encoders, following
     * MediaRecorder's required order. On a failed prepare the recorder is released and false is
     * returned.
     */
    private boolean prepareVideoRecorder() {
        mMediaRecorder = new MediaRecorder();
        // Step 1: Unlock and set camera to MediaRecorder
        mCamera.unlock();
        mMediaRecorder.setCamera(mCamera);
        // Step 2: Set sources
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        // Step 3: Set a CamcorderProfile

        CamcorderProfile profile = CamcorderProfile.get(mCameraId, CamcorderProfile.QUALITY_HIGH);
        mMediaRecorder.setOutputFormat(profile.fileFormat);
        mMediaRecorder.setVideoSize(profile.videoFrameWidth, profile.videoFrameHeight);
        mMediaRecorder.setVideoEncodingBitRate(profile.videoBitRate);
        mMediaRecorder.setVideoEncoder(profile.videoCodec);
        mMediaRecorder.setAudioEncodingBitRate(profile.audioBitRate);
        mMediaRecorder.setAudioChannels(profile.audioChannels);
        mMediaRecorder.setAudioSamplingRate(profile.audioSampleRate);
        mMediaRecorder.setAudioEncoder(profile.audioCodec);
        // Lets players rotate the video to match the camera sensor orientation.
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        mMediaRecorder.setOrientationHint(info.orientation);
        // Step 4: Prepare configured MediaRecorder
        try {
            mMediaRecorder.prepare();
        } catch (IllegalStateException | IOException e) {
            releaseMediaRecorder();
            return false;
        }
        return true;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Stores the array as delivered; getCurrentBitmap reads whichever frame came last.
        this.mCurrentBitmapData = data;
    }

    class MediaPrepareTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Holding the helper's lock makes stopRecord and releaseMediaRecorder wait until the
            // recorder is started or released.
            synchronized (MediaRecordHelper.this) {
                // initialize video camera
                if (prepareVideoRecorder()) {
                    // Camera is available and unlocked, MediaRecorder is prepared,
                    // now you can start recording
                    mMediaRecorder.start();
                    return true;
                } else {
                    // prepare didn't work, release the recorder
                    releaseMediaRecorder();
                    // prepareVideoRecorder has already released the recorder when it returns
                    // false, so the release call above finds null and does nothing.
                    return false;
                }
            }
        }

    }

    private void changeSurfaceViewSize(SurfaceView surfaceView, int desWidth, int desHeight, final float radio) {
        // 按预览数据的比例调整surface view的长宽，并居中显示
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
        // With desWidth 1080 and desHeight 1920, a 1280x960 preview gives ratio 1.333 and 1080 ×
        // 1.333 = 1440, which is not above 1920. So height becomes 1920 and width 1920 / 1.333 =
        // 1440, and margins of (1080 − 1440) / 2 = −180 on each side centre the view as it
        // overflows sideways. The first branch does the same vertically.
        if (desWidth * radio > desHeight) {
            params.width = desWidth;
            params.height = (int) (desWidth * radio);
            params.setMargins(0, (desHeight - params.height) / 2, 0, (desHeight - params.height) / 2);
        } else {
            params.height = desHeight;
            params.width = (int) (desHeight / radio);
            params.setMargins((desWidth - params.width) / 2, 0, (desWidth - params.width) / 2, 0);
        }
        surfaceView.setLayoutParams(params);
    }

    /**
     * Gives the angle for setDisplayOrientation: a front sensor is counter-rotated, so orientation
     * 270 becomes (360 − 270) % 360 = 90, while a back sensor's orientation is used as is. If
     * getCameraInfo throws, index is compared with the facing constants, giving 90 for the front
     * value and 270 otherwise.
     */
    public static int getCameraDisplayOrientation(int index) {
        int result = 90;
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            Camera.getCameraInfo(index, info);
        } catch (Exception e) {
            if (index == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                result = 90;
            } else {
                result = 270;
            }
            return result;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (360 - info.orientation) % 360;
        } else {
            result = info.orientation;
        }
        return result;
    }

}
