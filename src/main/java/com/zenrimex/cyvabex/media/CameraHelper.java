package com.zenrimex.cyvabex.media;

import android.hardware.Camera;
import android.util.Log;

import java.util.List;

public class CameraHelper {

    private static final String TAG = "CameraHelper";

    /**
     * Aspect ratios closer than this count as equal.
     */
    private static final double ASPECT_TOLERANCE = 0.1;

    private CameraHelper() {
    }

    /**
     * Opens the first camera facing the given way (Camera.CameraInfo.CAMERA_FACING_BACK or
     * CAMERA_FACING_FRONT). Null when there is none or it cannot be opened.
     */
    public static Camera getDefaultCamera(int facing) {
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                try {
                    return Camera.open(i);
                } catch (RuntimeException e) {
                    Log.e(TAG, "cannot open camera " + i, e);
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Among sizes, the one with the aspect ratio of width x height whose height is closest to
     * height; when no size has that ratio, the one whose height is closest. Null when sizes is
     * null or empty.
     */
    public static Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int width, int height) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        double targetRatio = (double) width / height;
        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) {
                continue;
            }
            if (Math.abs(size.height - height) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - height);
            }
        }
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - height) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - height);
                }
            }
        }
        return optimalSize;
    }
}
