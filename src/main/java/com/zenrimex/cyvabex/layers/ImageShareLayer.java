/*
 * Shows a shared-image overlay during a one-to-one call and keeps it in step with the peer. show()
 * adds an ImageShareLayout to the parent view on first use, starts sharing on the call, and sends
 * a sync start unless incoming stream data triggered it; hide() sends the matching stop. A chosen
 * image is shown locally at once and sent as files on a background thread, with a smaller
 * thumbnail first when the encoded file is large. Incoming data and files pass through
 * handleStreamData and handleStreamFile, which ask the EventReceiver to show or hide instead of
 * doing it themselves.
 */
package com.zenrimex.cyvabex.layers;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.zenrimex.cyvabex.analytics.AppEventsTracker;
import com.zenrimex.cyvabex.avatar.MediaUtils;
import com.zenrimex.cyvabex.imageshare.ImageShareDelegate;
import com.zenrimex.cyvabex.imageshare.ImageShareLayout;
import com.zenrimex.cyvabex.model.CallCell;
import com.zenrimex.mtc.MtcLog;
import com.cyvabex.cloud.lemon.MtcCall;
import com.cyvabex.ui.BitmapUtil;

import java.io.File;

public class ImageShareLayer extends Layer {
    public static final String EVENT_REQUEST_HIDE = "request_hide";
    public static final String EVENT_REQUEST_SHOW = "request_show";
    public static final String EVENT_CHANGE_IMAGE = "change_image";
    public static final String EVENT_SHOWN = "shown";
    public static final String EVENT_HIDDEN = "hidden";
    public static final String EVENT_DESTROYED = "destroyed";
    public static final String EVENT_REQUEST_HIDE_SYSTEM_UI = "request_hide_system_ui";
    /**
     * Sync value that marks start and stop messages as belonging to image sharing.
     */
    public static final String SYNC_VALUE = "sync_image_share";

    public static final String EVENT_DOODLE = "doodle";

    public interface EventReceiver {
        void onEvent(String event, String... args);
    }

    /**
     * Above this encoded size, a thumbnail built with this size limit is sent before the full
     * image.
     */
    private static final long MAX_THUMBNAIL_FILE_LENGTH = 20 * 1024; // 20 KB
    /**
     * Quality of the first encoding, also passed as the starting quality for the thumbnail.
     */
    private static final int INITIAL_QUALITY = 80;

    private EventReceiver mEventReceiver;
    private ViewGroup mParentView;
    private ImageShareLayout mImageShareLayout;

    /**
     * True only while the matching handler runs, so show() or hide() called back synchronously
     * from an event does not echo sync messages to the peer.
     */
    private boolean mIsHandlingStreamData;
    private boolean mIsHandlingStreamFile;
    /**
     * Holds the session id; stream messages for any other id are ignored.
     */
    private int mCallId;
    private final Context mContext;

    public ImageShareLayer(Context context) {
        mContext = context;
    }

    public void setParentView(ViewGroup parentView) {
        mParentView = parentView;
    }

    public void setEventReceiver(EventReceiver listener) {
        mEventReceiver = listener;
    }

    public void setSessionId(int sessionId) {
        log("setSessionId: " + sessionId);
        mCallId = sessionId;
    }

    public boolean isVisible() {
        return mImageShareLayout != null && mImageShareLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Counts as destroyed when never inflated or when sharing was stopped; handleStreamData then
     * requests a show before passing data on.
     */
    public boolean isDestroyed() {
        return mImageShareLayout == null || mImageShareLayout.isStopped();
    }

    @Override
    public void show() {
        log("show");
        // The layout is inflated only once, and sharing restarts if a previous destroy() stopped
        // it.
        if (mImageShareLayout == null) inflate(mParentView);
        if (mImageShareLayout.isStopped()) mImageShareLayout.startImageShare(mCallId);
        mImageShareLayout.show();
        sendEvent(EVENT_SHOWN);
        if (!isHandlingStream()) {
            LayerSyncManager.start(mCallId, ImageShareLayer.SYNC_VALUE);
        }
    }

    @Override
    public void hide() {
        log("hide");
        if (mImageShareLayout != null) {
            // Only a visible layer hidden by the local user tells the peer to stop. A hide caused
            // by the peer's stop, or of an already hidden layer, sends nothing.
            if (visible() && !isHandlingStream()) {
                LayerSyncManager.stop(mCallId, ImageShareLayer.SYNC_VALUE);
            }
            mImageShareLayout.hide();
            sendEvent(EVENT_HIDDEN);
        }
    }

    @Override
    public boolean visible() {
        return mImageShareLayout != null && mImageShareLayout.getVisibility() == View.VISIBLE;
    }

    public Bitmap getDrawableCache() {
        return mImageShareLayout != null ? mImageShareLayout.getDrawableCache() : null;
    }

    public void showOperations() {
        if (mImageShareLayout != null) mImageShareLayout.showOperations();
    }

    public void hideOperations() {
        if (mImageShareLayout != null) mImageShareLayout.hideOperations();
    }

    public void onOrientationChanged(int orientation) {
        if (mImageShareLayout != null) mImageShareLayout.onOrientationChanged(orientation);
    }

    public void destroy() {
        log("destroy");
        // Acts only on a running share, so repeated calls do nothing. The layout stays attached
        // and show() can restart it.
        if (mImageShareLayout != null && !mImageShareLayout.isStopped()) {
            log("destroy really");
            mImageShareLayout.stopImageShare();
            mImageShareLayout.destroy();
            mImageShareLayout.hide();
            sendEvent(EVENT_DESTROYED);
        }
    }

    public void shareImage(final String path) {
        if (mImageShareLayout != null) {
            // Nothing happens until the layout exists. The image is decoded to screen width and
            // shown at once, and encoding and sending run off the UI thread.
            final Bitmap bitmap = BitmapUtil.loadBitmapWithCorrectOrientation(path, mContext.getResources().getDisplayMetrics().widthPixels);
            if (bitmap != null) {
                mImageShareLayout.hideOperations();
                mImageShareLayout.setImageBitmap(bitmap);
                new Thread() {
                    @Override
                    public void run() {
                        String sentPath = MediaUtils.createImageTempPath();
                        File sentFile = new File(sentPath);
                        BitmapUtil.saveBitmapToFile(bitmap, sentPath, INITIAL_QUALITY);
                        long length1 = sentFile.length();
                        log("sent file created, length=" + length1);

                        // For example, a 60 KB first encoding exceeds 20 KB, so a thumbnail
                        // limited to 20 KB is sent first, then the 60 KB file; a 15 KB file is
                        // sent alone.
                        if (length1 > MAX_THUMBNAIL_FILE_LENGTH) {
                            String thumbPath = MediaUtils.createImageTempPath();
                            File thumbFile = new File(thumbPath);
                            BitmapUtil.saveBitmapWithMaxFileSize(bitmap, thumbPath, MAX_THUMBNAIL_FILE_LENGTH, INITIAL_QUALITY, length1);
                            log("thumbnail created, length=" + thumbFile.length());
                            int result0 = MtcCall.Mtc_CallSendStreamFile(mCallId, thumbFile.getName(), thumbPath, null);
                            log("thumbnail send result=" + result0);
                        }

                        // The full file is sent after the thumbnail, if there was one.
                        int result1 = MtcCall.Mtc_CallSendStreamFile(mCallId, sentFile.getName(), sentPath, null);
                        log("send result=" + result1);
                    }
                }.start();
            }
        }
    }

    public boolean handleStreamData(int sessionId, String key, String data) {
        // Returns true when the message was consumed.
        if (sessionId != mCallId) return false;
        log("handleStreamData: " + key);
        boolean result = false;
        mIsHandlingStreamData = true;

        if (ImageShareDelegate.isImageShareStreamData(key)) { // image share data
            // In a conference, image-share data is consumed but ignored. Otherwise a destroyed
            // layer first asks the receiver to show it, and the data is parsed only if a layout
            // exists afterwards.
            if (!CallCell.isConference()) {
                if (isDestroyed()) {
                    sendEvent(EVENT_REQUEST_SHOW);
                }
                if (mImageShareLayout != null) {
                    mImageShareLayout.parseStreamData(key, data);
                }
            }
            result = true;
        } else if (LayerSyncManager.isStart(key)) { // peer layers sync start
            // Only sync messages carrying this layer's value are claimed; any other value, such as
            // a game's, returns false.
            if (SYNC_VALUE.equals(data)) {
                sendEvent(EVENT_REQUEST_SHOW);
                result = true;
            }
        } else if (LayerSyncManager.isStop(key)) { // peer layers sync stop
            if (SYNC_VALUE.equals(data)) {
                sendEvent(EVENT_REQUEST_HIDE);
                result = true;
            }
        }

        mIsHandlingStreamData = false;

        return result;
    }

    public boolean handleStreamFile(int sessionId, String key, String filePath) {
        // Files are ignored until the layout exists. Any file for this call is tracked and decoded
        // as an image at screen width, and the result is true only when decoding succeeds.
        if (sessionId != mCallId || mImageShareLayout == null) return false;

        AppEventsTracker.trackEvent(mContext, "image_share_received", null);

        log("handleStreamFile: " + key + " path:" + filePath);
        boolean result = false;
        mIsHandlingStreamFile = true;
        final Bitmap bitmap = BitmapUtil.loadBitmapWithCorrectOrientation(filePath, mContext.getResources().getDisplayMetrics().widthPixels);
        if (bitmap != null) {
            mImageShareLayout.hideOperations();
            mImageShareLayout.setImageBitmap(bitmap);
            result = true;
        }
        mIsHandlingStreamFile = false;
        return result;
    }

    private boolean isHandlingStream() {
        // Lets show() and hide() tell local actions from ones the peer triggered.
        return mIsHandlingStreamData || mIsHandlingStreamFile;
    }

    private void inflate(ViewGroup parentView) {
        // Creates the layout once and maps its user actions to EVENT_* requests, tracking
        // analytics for image change and doodle. It is added hidden and fills the parent.
        if (mImageShareLayout == null) {
            mImageShareLayout = new ImageShareLayout(mContext);
            mImageShareLayout.setDelegate(new ImageShareDelegate());
            mImageShareLayout.setEventListener(new ImageShareLayout.EventListener() {
                @Override
                public void onHideRequest() {
                    sendEvent(EVENT_REQUEST_HIDE);
                }

                @Override
                public void onRequestPickImage() {
                    AppEventsTracker.trackEvent(mContext, "image_share_change", null);
                    sendEvent(EVENT_CHANGE_IMAGE);
                }

                @Override
                public void onDoodleSwitch() {
                    AppEventsTracker.trackEvent(mContext, "image_share_doodle_draw", null);
                    sendEvent(EVENT_DOODLE);
                }

                @Override
                public void onRequestHideSystemUI() {
                    sendEvent(ImageShareLayer.EVENT_REQUEST_HIDE_SYSTEM_UI);
                }
            });
            mImageShareLayout.hide();
            parentView.addView(mImageShareLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void sendEvent(String event, String... data) {
        // Events are dropped when no receiver has been set.
        if (mEventReceiver != null) {
            log("send event: " + event);
            mEventReceiver.onEvent(event, data);
        }
    }

    private static void log(String message) {
        MtcLog.log(TAG, message);
    }

    private static final String TAG = "ImageShareLayer";

    public void updateImageRotation() {
        // Does nothing until the layout exists.
        if (mImageShareLayout != null) {
            mImageShareLayout.updateImageRotation();
        }
    }
}
