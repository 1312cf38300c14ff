// Stand-in for the cloud SDK's ZmfVideo (media): cameras as the device reports them, captures
// and renderers as started/stopped state with their sources, recordings as files created on start
// and closed on stop; no frame is captured, converted, drawn or encoded.
package com.cyvabex.cloud.zmf;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class ZmfVideo {
    /** The capture id of the screen. */
    public static final String CaptureScreen = "screen";

    static Context sContext;
    /** capture id -> {width, height, fps} of the started captures. */
    static final Map<String, int[]> sCaptures = new HashMap<>();
    /** Captures whose frames the app feeds itself (onCapture until onCaptureDidStop). */
    static final Set<String> sFedCaptures = new HashSet<>();
    /** Renderers: the sources each shows; a renderer is in sRendering between start and stop. */
    static final Map<SurfaceView, List<String>> sRenders = new WeakHashMap<>();
    static final Set<SurfaceView> sRendering = java.util.Collections.newSetFromMap(new WeakHashMap<SurfaceView, Boolean>());
    static int sCaptureRotation, sRenderRotation, sScreenOrientation;
    /** The running recordings: file path -> the open file. */
    static final Map<String, FileOutputStream> sRecords = new HashMap<>();

    public static void initialize(Context context) {
        sContext = context;
    }

    public static int cameraGetCount() {
        return Camera.getNumberOfCameras();
    }

    /** out[0] the capture id ("camera<index>"), out[1] "front" or "back"; 0 on success. */
    public static int cameraGetName(int index, String[] out) {
        if (index < 0 || index >= cameraGetCount()) return 1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(index, info);
        out[0] = "camera" + index;
        if (out.length > 1) out[1] = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "front" : "back";
        return 0;
    }

    private static String camera(int facing) {
        for (int i = 0; i < cameraGetCount(); i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) return "camera" + i;
        }
        return null;
    }

    /** The front camera's capture id, null when there is none. */
    public static String CaptureFront() {
        return camera(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public static String CaptureBack() {
        return camera(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    /** The camera index of a capture id, -1 for anything else. */
    public static int captureGetIndex(String captureId) {
        String[] name = new String[2];
        for (int i = 0; i < cameraGetCount(); i++) {
            if (cameraGetName(i, name) == 0 && name[0].equals(captureId)) return i;
        }
        return -1;
    }

    /** 0 when captureId is a camera or CaptureScreen. */
    public static synchronized int captureStart(String captureId, int width, int height, int fps) {
        if (sContext == null || (!CaptureScreen.equals(captureId) && captureGetIndex(captureId) < 0)) return 1;
        sCaptures.put(captureId, new int[]{width, height, fps});
        return 0;
    }

    public static synchronized int captureStop(String captureId) {
        return sCaptures.remove(captureId) != null ? 0 : 1;
    }

    public static synchronized int captureStopAll() {
        sCaptures.clear();
        return 0;
    }

    /** mode 0 fixes the capture at angle; otherwise it follows the device rotation. */
    public static int captureListenRotation(int mode, int angle) {
        sCaptureRotation = mode == 0 ? angle : -1;
        return 0;
    }

    /** A frame of a capture the app feeds itself (I420). */
    public static synchronized void onCapture(String captureId, int angle, int mirror, int format, int[] crop, ByteBuffer i420) {
        sFedCaptures.add(captureId);
    }

    public static synchronized void onCaptureDidStop(String captureId) {
        sFedCaptures.remove(captureId);
    }

    /**
     * Would convert a frame of format (4: RGBA) to I420 in dst; no media work is done, only the
     * sizes are checked. 0 when dst can hold the cropped frame.
     */
    public static int convertToI420(ByteBuffer dst, int format, ByteBuffer src, int width, int height, int rotate, int[] crop) {
        int w = crop != null ? crop[0] : width, h = crop != null ? crop[1] : height;
        return dst != null && src != null && dst.capacity() >= w * h * 3 / 2 ? 0 : 1;
    }

    public static synchronized SurfaceView renderNew(Context context) {
        SurfaceView view = new SurfaceView(context);
        sRenders.put(view, new ArrayList<String>());
        return view;
    }

    public static synchronized int renderStart(SurfaceView view) {
        sRendering.add(view);
        return 0;
    }

    public static synchronized int renderStop(SurfaceView view) {
        return sRendering.remove(view) ? 0 : 1;
    }

    private static synchronized List<String> sources(SurfaceView view) {
        List<String> list = sRenders.get(view);
        if (list == null) sRenders.put(view, list = new ArrayList<>());
        return list;
    }

    /** Shows source (a capture id or a user's render id) in the view. */
    public static synchronized int renderAdd(SurfaceView view, String source, int index, int mode) {
        if (source == null) return 1;
        sources(view).add(source);
        return 0;
    }

    public static synchronized int renderReplace(SurfaceView view, String oldSource, String newSource) {
        List<String> list = sources(view);
        int i = list.indexOf(oldSource);
        if (i < 0 || newSource == null) return 1;
        list.set(i, newSource);
        return 0;
    }

    public static synchronized int renderRemoveAll(SurfaceView view) {
        sources(view).clear();
        return 0;
    }

    /** Records source (a capture id or a user's render id) into file, created now; 0 on success. */
    public static synchronized int recordStart(String file, String source) {
        if (source == null || sRecords.containsKey(file)) return 1;
        try {
            sRecords.put(file, new FileOutputStream(file));
        } catch (IOException e) {
            return 1;
        }
        return 0;
    }

    /** Ends the recording into file and closes it; 0 when it was recording. */
    public static synchronized int recordStop(String file) {
        FileOutputStream out = sRecords.remove(file);
        if (out == null) return 1;
        try {
            out.close();
        } catch (IOException e) {
            return 1;
        }
        return 0;
    }

    /** mode 0 fixes the renderers at angle; otherwise they follow the device rotation. */
    public static int renderListenRotation(int mode, int angle) {
        sRenderRotation = mode == 0 ? angle : -1;
        return 0;
    }

    /** The screen's orientation in degrees (negative = counter-clockwise). */
    public static int screenOrientation(int degrees) {
        sScreenOrientation = degrees;
        return 0;
    }
}
