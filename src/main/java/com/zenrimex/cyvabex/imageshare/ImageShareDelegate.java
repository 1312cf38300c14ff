/*
 * Keeps the image-share state for a call and passes start/stop signals both ways. startImageShare
 * and stopImageShare send the two marker strings to the peer over the call's stream data through
 * MtcCall. Incoming stream data carrying those markers becomes onStartAction or onStopAction on a
 * weakly held Callback. mCallId records the call in use, and an analytics event is logged when a
 * share begins while no call is recorded.
 */
package com.zenrimex.cyvabex.imageshare;

import android.os.Bundle;

import com.zenrimex.cyvabex.JApplication;
import com.zenrimex.cyvabex.analytics.AppEventsTracker;
import com.zenrimex.cyvabex.analytics.ParametersBuilder;
import com.zenrimex.cyvabex.model.CallData;
import com.cyvabex.cloud.lemon.MtcCall;
import com.cyvabex.cloud.lemon.MtcConstants;

import java.lang.ref.WeakReference;

public class ImageShareDelegate {
    /**
     * 显示
     */
    public static final String START_IMAGE_SHARE = "start_image_share";

    /**
     * 隐藏
     */
    public static final String STOP_IMAGE_SHARE = "stop_image_share";

    /**
     * INVALIDID means no share is recorded; startImageShare sets it, while stopImageShare and
     * destroy reset it.
     */
    private int mCallId = MtcConstants.INVALIDID;

    /**
     * In this code it is only compared with 0 and reset to 0.
     */
    private long mSession = 0;

    /**
     * Held weakly, so the delegate does not keep the callback alive; get() may return null once it
     * is collected.
     */
    private WeakReference<Callback> mCallback;

    /**
     * Does nothing unless a share or session is active. Otherwise it tells the callback to stop and resets the
     * call and session.
     */
    public void destroy() {
        // Only the local callback is notified; unlike stopImageShare, nothing is sent to the peer.
        if (mCallId != MtcConstants.INVALIDID || mSession != 0) {
            dispatchStopAction();
            mCallId = MtcConstants.INVALIDID;
            mSession = 0;
        }
    }

    /**
     * Lets callers route stream data to this delegate only when its type is one of the two
     * markers.
     */
    public static boolean isImageShareStreamData(String type) {
        return START_IMAGE_SHARE.equals(type)
                || STOP_IMAGE_SHARE.equals(type);
    }

    public void callStreamDataReceived(String sType, String sInfo) {
        parseImageShareData(sType, sInfo);
    }

    /**
     * sInfo is not used, and other types are ignored. An exception thrown by the callback is
     * caught and printed here.
     */
    public void parseImageShareData(String sType, String sInfo) {
        try {
            if (START_IMAGE_SHARE.equals(sType)) {
                dispatchStartAction();
            } else if (STOP_IMAGE_SHARE.equals(sType)) {
                dispatchStopAction();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCallback(Callback callback) {
        // Passing null clears the callback, making both dispatch methods no-ops.
        mCallback = (callback == null ? null : new WeakReference<>(callback));
    }

    public Callback getCallback() {
        return mCallback == null ? null : mCallback.get();
    }

    /**
     * An invalid id is ignored. The event is logged only when no call is recorded yet, so repeated
     * starts on the same call count once, but the start marker is sent every time.
     * CallData.get(callId) is expected to return data for this id.
     */
    public void startImageShare(int callId) {
        if (!(callId == MtcConstants.INVALIDID)) {
            if (mCallId == MtcConstants.INVALIDID) { // 开启分享次数
                boolean isVideo = CallData.get(callId).isVideo();
                Bundle eventAttributes = new ParametersBuilder()
                        .putString("call_video_type", isVideo ? "video" : "voice")
                        .create();
                AppEventsTracker.trackEvent(JApplication.sContext, "image_share_start", eventAttributes);
            }

            mCallId = callId;
            MtcCall.Mtc_CallSendStreamData(mCallId, true, START_IMAGE_SHARE, null);
        }
    }

    /**
     * The marker is sent only if a call is recorded, but the state is reset either way.
     */
    public void stopImageShare() {
        if (mCallId != MtcConstants.INVALIDID) {
            MtcCall.Mtc_CallSendStreamData(mCallId, true, STOP_IMAGE_SHARE, null); // 隐藏对方图片
        }
        mCallId = MtcConstants.INVALIDID;
        mSession = 0;
    }

    /**
     * Does nothing if no callback was set or it has been collected; dispatchStopAction follows the
     * same rule.
     */
    public void dispatchStartAction() {
        if (mCallback != null) {
            final Callback callback = mCallback.get();

            if (callback != null) {
                callback.onStartAction();
            }
        }
    }

    public void dispatchStopAction() {
        if (mCallback != null) {
            final Callback callback = mCallback.get();

            if (callback != null) {
                callback.onStopAction();
            }
        }
    }

    public interface Callback {
        void onStartAction();

        void onStopAction();
    }
}
