/*
 * Runs the drawing overlay of a call as a layer. It creates the drawing view lazily on the first
 * show and attaches that view's color, stroke, eraser and sticker controls to slots in the main
 * view. It reports what happens as string events to a single receiver. Showing and hiding are
 * mirrored to the other party through LayerSyncManager, while handleStreamData turns the peer's
 * start, stop, drawing and face-mode messages into local actions or events. Face-mode state
 * travels as small JSON objects under one key. Call setParentView and setMainView before the first
 * show, because inflating uses both.
 */
package com.zenrimex.cyvabex.layers;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenrimex.cyvabex.doodle.DoodleDelegate;
import com.zenrimex.cyvabex.doodle.DoodleLayout;
import com.zenrimex.cyvabex.model.CallCell;
import com.zenrimex.cyvabex.model.CallData;
import com.zenrimex.mtc.MtcLog;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcCall;
import com.cyvabex.cloud.lemon.MtcConstants;
import com.cyvabex.ui.MtcUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DoodleLayer extends Layer {
    public static final String EVENT_DESTROYED = "destroyed";
    public static final String EVENT_HIDDEN = "hidden";
    public static final String EVENT_DELETE_ALERT_DIALOG_DIMISSED = "delete_alert_dialog_dimissed";
    public static final String EVENT_SAVED_OR_SHARED = "saved_or_shared";
    public static final String EVENT_SWITCH_SURFACE = "switch_surface";
    public static final String EVENT_REQUEST_SHOW = "request_show";
    public static final String EVENT_REQUEST_HIDE = "request_hide";
    public static final String EVENT_DATA_CHANGED = "data_changed";
    public static final String EVENT_SHOWN = "shown";
    public static final String EVENT_ENABLE_MIRROR = "enable_mirror";
    public static final String EVENT_DISABLE_MIRROR = "disable_mirror";

    private static final String DOODLE_STATE = "doodle_state";
    private static final String DOODLE_STATE_LARGE_SURFACE = "large_surface";
    private static final String DOODLE_STATE_SMALL_SURFACE = "small_surface";
    private static final String DOODLE_STATE_LOCAL = "local";
    private static final String DOODLE_STATE_REMOTE = "remote";
    private static final String DOODLE_STATE_SUPPORT_FACE_MODE = "doodle_state_support_face_mode";
    private static final String DOODLE_STATE_STOP_FACE_MODE = "doodle_state_stop_face_mode";

    /**
     * Sent as the data of LayerSyncManager start and stop messages, so this layer can recognise
     * its own sync messages among others.
     */
    public static final String SYNC_VALUE = "sync_doodle";

    private final Context mContext;
    private DoodleLayout mDoodleLayout;
    private ViewGroup mMainView;
    private ViewGroup mViewColorSelector;
    private ViewGroup mViewStrokeSeekBar;
    private ViewGroup mViewEraserStrokeSeekBar;
    private ViewGroup mViewStickerSelector;
    private ViewGroup mParentView;
    private int mSessionId;
    private int mOrientation;
    private String mPlaybackData;
    private EventReceiver mEventReceiver;
    private String mUserUri, mDefaultName;
    /**
     * True when the local camera view sits in the small surface; it decides the surface roles sent
     * to the peer and whether mirroring may be turned on.
     */
    private boolean mLocalViewInSmallSurfaceView;
    /**
     * True for the whole handleStreamData call, so a show or hide triggered by the peer does not
     * send start or stop back to it.
     */
    private boolean mIsHandlingStreamData;
    private DoodleLayout.BackgroundProvider mBackgroundProvider;
    /**
     * Set while a surface switch requested by the peer is handled, so the resulting change of
     * mLocalViewInSmallSurfaceView does not send the state straight back.
     */
    private boolean mIsHandlingSwitchSurface = false;

    public DoodleLayer(Context context) {
        mContext = context;
    }

    public void setParentView(ViewGroup parent) {
        mParentView = parent;
    }

    public void setMainView(ViewGroup mainView) {
        mMainView = mainView;
    }

    public void setEventReceiver(EventReceiver listener) {
        mEventReceiver = listener;
    }

    /**
     * The provider is kept so that a layout created later by inflate gets the same one.
     */
    public void setBackgroundProvider(DoodleLayout.BackgroundProvider provider){
        mBackgroundProvider = provider;
        if (mDoodleLayout != null){
            mDoodleLayout.setBackgroundProvider(mBackgroundProvider);
        }
    }

    public void setSessionId(int sessionId) {
        log("setSessionId: " + sessionId);

        mSessionId = sessionId;

        if (mDoodleLayout != null) {
            mDoodleLayout.setCallId(mSessionId);
        }

        // The control margins depend on whether this session is a video call, so they are applied
        // again for the new id.
        refreshMainView();
    }

    public void setUserUri(String uri, String defaultName) {
        log("setUserUri: " + uri);

        mUserUri = uri;
        mDefaultName = defaultName;

        if (mDoodleLayout != null) {
            mDoodleLayout.setUserUri(uri, defaultName);
        }
    }

    public void setPlaybackData(String data) {
        log("setPlaybackData: " + data);

        // Kept until the next show, which plays it once and clears it.
        mPlaybackData = data;
    }

    public boolean hasPlaybackData() {
        return !TextUtils.isEmpty(mPlaybackData);
    }

    public void setLocalViewInSmallSurfaceView(boolean localViewInSmallSurfaceView) {
        log("setLocalViewInSmallSurfaceView: " + localViewInSmallSurfaceView);

        boolean doodleOld = mLocalViewInSmallSurfaceView;
        mLocalViewInSmallSurfaceView = localViewInSmallSurfaceView;

        // The new value is stored first, so an unchanged value returns early without sending
        // anything.
        if (doodleOld == localViewInSmallSurfaceView) {
            return;
        }

        log("setLocalViewInSmallSurfaceView, changed, visible: " + isVisible());

        // The peer only needs the new surface roles while face drawing is active; a change caused
        // by the peer's own switch request is skipped.
        if (isInFaceMode() && !mIsHandlingSwitchSurface) {
            sendDoodleStateInfo();
            guaranteeMirrorState(true);
        }
    }

    public boolean isVisible() {
        return mDoodleLayout != null && mDoodleLayout.getVisibility() == View.VISIBLE;
    }

    public boolean isInFaceMode() {
        return isVisible() && mDoodleLayout.isInFaceMode();
    }

    /**
     * A layout that was never created counts as destroyed, the same as one that was stopped.
     */
    public boolean isDestroyed() {
        return mDoodleLayout == null || mDoodleLayout.isStopped();
    }

    @Override
    public void show() {
        log("show");

        // Lazy creation: the first show builds the layout under mParentView.
        if (mDoodleLayout == null) {
            inflate(mParentView);
        }

        // After destroy the layout is kept but stopped, so showing it again restarts it for the
        // current session.
        if (mDoodleLayout.isStopped()) {
            mDoodleLayout.startDoodle(mSessionId);
        }

        mDoodleLayout.show(mOrientation);
        sendEvent(EVENT_SHOWN);

        // The controls live in the main view rather than inside the layout, so they are made
        // visible and raised above the call views here.
        mViewColorSelector.setVisibility(View.VISIBLE);
        mViewStrokeSeekBar.setVisibility(View.VISIBLE);
        mViewEraserStrokeSeekBar.setVisibility(View.VISIBLE);
        mViewStickerSelector.setVisibility(View.VISIBLE);
        mViewColorSelector.bringToFront();
        mViewStrokeSeekBar.bringToFront();
        mViewEraserStrokeSeekBar.bringToFront();
        mViewStickerSelector.bringToFront();
        mMainView.requestLayout();
        mMainView.invalidate();

        // A show caused by the peer's start message must not send start again.
        if (!mIsHandlingStreamData) {
            LayerSyncManager.start(mSessionId, SYNC_VALUE);
        }

        // Playback data is played once and then cleared, so a later show does not replay it.
        if (mPlaybackData != null) {
            mDoodleLayout.playDoodleJSON(mPlaybackData);
            mPlaybackData = null;
        }
    }

    @Override
    public void hide() {
        log("hide");

        if (mDoodleLayout != null) {
            // Stop is sent only if the layer was actually shown and the hide did not come from the
            // peer.
            if (visible() && !mIsHandlingStreamData) {
                LayerSyncManager.stop(mSessionId, SYNC_VALUE);
            }

            mDoodleLayout.hide();
            sendEvent(EVENT_HIDDEN);

            mViewColorSelector.setVisibility(View.GONE);
            mViewStrokeSeekBar.setVisibility(View.GONE);
            mViewEraserStrokeSeekBar.setVisibility(View.GONE);
            mViewStickerSelector.setVisibility(View.GONE);

            // Always sends the disable-mirror event, because mirroring only applies while face
            // drawing is active.
            guaranteeMirrorState(false);
        }
    }

    @Override
    public boolean visible() {
        return mDoodleLayout != null && mDoodleLayout.getVisibility() == View.VISIBLE;
    }

    public void destroy() {
        log("destroy");

        // Runs only while the layout exists and is running, so a second call sends no second
        // destroyed event.
        if (mDoodleLayout != null && !mDoodleLayout.isStopped()) {
            log("destroy really");

            mDoodleLayout.stopDoodle();
            mDoodleLayout.destroy();
            mDoodleLayout.hide();
            sendEvent(EVENT_DESTROYED);
        }
    }

    /**
     * Returns false for another session or an unknown key. It returns true for drawing data, the
     * doodle state key, or a start or stop message carrying SYNC_VALUE.
     */
    public boolean handleStreamData(int sessionId, String key, String data) {
        if (sessionId != mSessionId) {
            return false;
        }

        log("handleStreamData: " + key);
        boolean resut = false;

        mIsHandlingStreamData = true;

        if (DoodleDelegate.isDoodleStreamData(key)) {
            // In a conference, drawing data is consumed but ignored; the flag is cleared here
            // because this path returns early.
            if (CallCell.isConference()) {
                mIsHandlingStreamData = false;
                return true;
            }

            // The peer is drawing while the local layer is absent or stopped, so the receiver is
            // asked to show it.
            if (isDestroyed()) {
                sendEvent(EVENT_REQUEST_SHOW);
            }

            // If one user enter in doodle mode before the other, mDoodleLayout is null.
            if (mDoodleLayout != null) {
                mDoodleLayout.parseStreamData(key, data);
            }

            resut = true;
        } else if (DOODLE_STATE.equals(key)) {
            // Face-mode state matters only while the drawing is visible in a video call; otherwise
            // the message is consumed with no effect.
            boolean isVideo = CallData.get(mSessionId).isVideo();
            boolean isVisible = isVisible();
            try {
                if (isVisible && isVideo) {
                    JSONObject object = new JSONObject(data);
                    final boolean stopFaceMode = object.optBoolean(DOODLE_STATE_STOP_FACE_MODE); //另一方关闭了人脸模式

                    if (stopFaceMode) {
                        if (mDoodleLayout != null) {
                            mDoodleLayout.setFaceMode(false, false);
                            guaranteeMirrorState(false);
                        }
                    } else {
                        //默认开启了画图功能 或者在人脸模式下，一般传输过来都是支持人脸模式的.
                        //如果用户主动关闭了画图或者正在 人脸模式下画图，那么 需要关闭
                        final boolean support = object.optBoolean(DOODLE_STATE_SUPPORT_FACE_MODE);
                        if (support || (mDoodleLayout != null && !mDoodleLayout.isFaceModeSelfClosed() && !mDoodleLayout.isTriggeredByFirstDraw())) { //另一方也支持人脸模式
                            mDoodleLayout.setFaceMode(false, true);
                            // getString throws JSONException when large_surface is missing; the
                            // catch below then skips the surface switch and the mirror update.
                            String large = object.getString(DOODLE_STATE_LARGE_SURFACE);
                            // The peer sends which view it shows large, and the switch makes both
                            // sides show the same person large. Example: the peer sends
                            // large=remote (its local view is small, so it shows us large); if our
                            // local view is also small, we switch and our own video becomes large
                            // on both screens.
                            if (DOODLE_STATE_REMOTE.equals(large)) {
                                if (mLocalViewInSmallSurfaceView) {
                                    mIsHandlingSwitchSurface = true;
                                    sendEvent(EVENT_SWITCH_SURFACE);
                                    mIsHandlingSwitchSurface = false;
                                }
                            } else {
                                if (!mLocalViewInSmallSurfaceView) {
                                    mIsHandlingSwitchSurface = true;
                                    sendEvent(EVENT_SWITCH_SURFACE);
                                    mIsHandlingSwitchSurface = false;
                                }
                            }

                            // Checked again after any switch, because mirroring is turned on only
                            // when the local view is in the large surface.
                            guaranteeMirrorState(true);
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            resut = true;
        } else if (LayerSyncManager.isStart(key) && SYNC_VALUE.equals(data)) {
            // The peer started its drawing layer; the receiver decides whether to show it, and
            // mIsHandlingStreamData stops that show from sending start back.
            sendEvent(EVENT_REQUEST_SHOW);

            resut = true;
        } else if (LayerSyncManager.isStop(key) && SYNC_VALUE.equals(data)) {
            sendEvent(EVENT_REQUEST_HIDE);

            resut = true;
        }

        // Cleared on every path except the conference early return, which clears it itself.
        mIsHandlingStreamData = false;
        return resut;
    }


    /**
     * Tells the peer which view is large and that face mode is supported. Example: with the local
     * view small it sends
     * {"large_surface":"remote","small_surface":"local","doodle_state_support_face_mode":true}.
     */
    public void sendDoodleStateInfo() {
        log("sendDoodleStateInfo, mLocalViewInSmallSurfaceView=" + mLocalViewInSmallSurfaceView);

        JSONObject object = new JSONObject();
        try {
            if (mLocalViewInSmallSurfaceView) {
                object.put(DOODLE_STATE_LARGE_SURFACE, DOODLE_STATE_REMOTE);
                object.put(DOODLE_STATE_SMALL_SURFACE, DOODLE_STATE_LOCAL);
            } else {
                object.put(DOODLE_STATE_LARGE_SURFACE, DOODLE_STATE_LOCAL);
                object.put(DOODLE_STATE_SMALL_SURFACE, DOODLE_STATE_REMOTE);
            }
            object.put(DOODLE_STATE_SUPPORT_FACE_MODE, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MtcCall.Mtc_CallSendStreamData(mSessionId, true, DOODLE_STATE, object.toString());
    }

    /**
     * Sent when local face mode is turned off; the peer handles it in the stop-face-mode branch of
     * handleStreamData.
     */
    public void sendStopFaceModeInfo() {
        log("sendDoodleStateInfo=");
        JSONObject object = new JSONObject();
        try {
            object.put(DOODLE_STATE_STOP_FACE_MODE, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MtcCall.Mtc_CallSendStreamData(mSessionId, true, DOODLE_STATE, object.toString());
    }


    private void inflate(ViewGroup parent) {
        if (mDoodleLayout == null) {
            mDoodleLayout = new DoodleLayout(mContext);
            mDoodleLayout.setBackgroundProvider(mBackgroundProvider);
            mDoodleLayout.setDelegate(new DoodleDelegate(mContext));
            mDoodleLayout.setDrawListener(new DoodleLayout.DrawListener() {
                @Override
                public void onFirstDraw() {

                }

                @Override
                public void onDataChanged(int size) {
                    sendEvent(EVENT_DATA_CHANGED, String.valueOf(size));
                }

                @Override
                public void onDoodleSavedOrShared() {
                    sendEvent(EVENT_SAVED_OR_SHARED);
                }
            });

            mDoodleLayout.setDeleteAlertDialogDismissedListener(new DoodleLayout.DeleteAlertDialogDismissedListener() {
                @Override
                public void onDeleteAlertDialogDismissed() {
                    sendEvent(EVENT_DELETE_ALERT_DIALOG_DIMISSED);
                }
            });

            // Starts hidden, so only show makes it visible.
            mDoodleLayout.hide();
            mDoodleLayout.setHideListener(new DoodleLayout.HideListener() {
                @Override
                public void onHideRequest() {
                    sendEvent(EVENT_REQUEST_HIDE);
                }
            });

            // Local face-mode toggles first update mirroring, then tell the peer using the same
            // state messages that handleStreamData reads.
            mDoodleLayout.setFaceModeListener(new DoodleLayout.FaceModeListener() {
                @Override
                public void onFaceModeSwitch(boolean enable) {
                    if (enable) {
                        guaranteeMirrorState(true);
                        sendDoodleStateInfo();
                    } else {
                        guaranteeMirrorState(false);
                        sendStopFaceModeInfo();
                    }
                }
            });
            mDoodleLayout.setCallId(mSessionId);
            mDoodleLayout.setUserUri(mUserUri, mDefaultName);
            parent.addView(mDoodleLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            initViews();
        }
    }

    /**
     * mMainView must contain the four slot views; each slot gets the matching control from the
     * layout. Because inflate runs this once per new layout, the controls are added only once.
     */
    private void initViews() {
        mViewColorSelector = (ViewGroup) mMainView.findViewById(R.id.call_color_selector);
        mViewStrokeSeekBar = (ViewGroup) mMainView.findViewById(R.id.call_stroke_seek_bar);
        mViewEraserStrokeSeekBar = (ViewGroup) mMainView.findViewById(R.id.call_eraser_stroke_seek_bar);
        mViewStickerSelector = (ViewGroup) mMainView.findViewById(R.id.call_sticker_selector);

        mViewColorSelector.addView(mDoodleLayout.getColorSelectorView());
        mViewStrokeSeekBar.addView(mDoodleLayout.getStrokeSeekBarView());
        mViewEraserStrokeSeekBar.addView(mDoodleLayout.getEraserStrokeSeekBarView());
        mViewStickerSelector.addView(mDoodleLayout.getStickerSelectorView());

        if (MtcUtils.isPad(mContext)){
            updateDoodleSelectorInPad();
        }
    }

    /**
     * Top margins differ between video and voice calls. Nothing happens until both a valid session
     * id and the main view are set; the layout params are changed in place and the view is then
     * invalidated.
     */
    public void refreshMainView(){
        if (mSessionId != MtcConstants.INVALIDID && mMainView != null){
            boolean isVideo = CallData.get(mSessionId).isVideo();
            RelativeLayout.LayoutParams colorSelectorLp = (RelativeLayout.LayoutParams) mMainView.findViewById(R.id.call_color_selector).getLayoutParams();
            RelativeLayout.LayoutParams strokeSelectorLp = (RelativeLayout.LayoutParams) mMainView.findViewById(R.id.call_stroke_seek_bar).getLayoutParams();
            RelativeLayout.LayoutParams eraserSelectorLp = (RelativeLayout.LayoutParams) mMainView.findViewById(R.id.call_eraser_stroke_seek_bar).getLayoutParams();
            RelativeLayout.LayoutParams stickerSelectorLp = (RelativeLayout.LayoutParams) mMainView.findViewById(R.id.call_sticker_selector).getLayoutParams();
            Resources resources = mContext.getResources();
            if (isVideo){
                colorSelectorLp.topMargin = resources.getDimensionPixelOffset(R.dimen.call_video_color_selector);
                strokeSelectorLp.topMargin = resources.getDimensionPixelOffset(R.dimen.call_video_stroke_seek_bar);
                eraserSelectorLp.topMargin = resources.getDimensionPixelOffset(R.dimen.call_video_eraser_stroke_seek_bar);
                stickerSelectorLp.topMargin = resources.getDimensionPixelOffset(R.dimen.call_video_sticker_selector);
            }else {
                colorSelectorLp.topMargin = resources.getDimensionPixelOffset(R.dimen.call_voice_color_selector);
                strokeSelectorLp.topMargin = resources.getDimensionPixelOffset(R.dimen.call_voice_stroke_seek_bar);
                eraserSelectorLp.topMargin = resources.getDimensionPixelOffset(R.dimen.call_voice_eraser_stroke_seek_bar);
                stickerSelectorLp.topMargin = resources.getDimensionPixelOffset(R.dimen.call_voice_sticker_selector);
            }
            mMainView.invalidate();
        }
    }

    /**
     * Mirroring is turned on only when asked for and the local view is in the large surface; every
     * other case sends disable.
     */
    private void guaranteeMirrorState(boolean mirror) {
        if (mirror && !mLocalViewInSmallSurfaceView) {
            sendEvent(EVENT_ENABLE_MIRROR);
        } else {
            sendEvent(EVENT_DISABLE_MIRROR);
        }
    }

    /**
     * Events are dropped when no receiver is set; args carries extra values such as the size from
     * onDataChanged.
     */
    private void sendEvent(String event, String ... args) {
        if (mEventReceiver != null) {
            log("send event: " + event);

            mEventReceiver.onEvent(event, args);
        }
    }

    public void updateButtonContainerLayoutInPad(){
        if (mDoodleLayout != null){
            updateDoodleSelectorInPad();
            mDoodleLayout.updateButtonContainerLayoutInPad();
        }
    }

    /**
     * The same margin is applied as the right margin and, from API 17 where it exists, as the end
     * margin, so it also holds in right-to-left layouts.
     */
    private void updateDoodleSelectorInPad(){
        RelativeLayout.LayoutParams colorSelectorLp = (RelativeLayout.LayoutParams) mViewColorSelector.getLayoutParams();
        RelativeLayout.LayoutParams strokeSelectorLp = (RelativeLayout.LayoutParams) mViewStrokeSeekBar.getLayoutParams();
        RelativeLayout.LayoutParams eraserSelectorLp = (RelativeLayout.LayoutParams) mViewEraserStrokeSeekBar.getLayoutParams();
        RelativeLayout.LayoutParams stickerSelectorLp = (RelativeLayout.LayoutParams) mViewStickerSelector.getLayoutParams();

        Resources resources = mContext.getResources();
        int size = resources.getDimensionPixelSize(R.dimen.doodle_seekbar_margin_right);
        colorSelectorLp.rightMargin = size;
        strokeSelectorLp.rightMargin = size;
        eraserSelectorLp.rightMargin = size;
        stickerSelectorLp.rightMargin = size;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            colorSelectorLp.setMarginEnd(size);
            strokeSelectorLp.setMarginEnd(size);
            eraserSelectorLp.setMarginEnd(size);
            stickerSelectorLp.setMarginEnd(size);
        }

        mViewColorSelector.setLayoutParams(colorSelectorLp);
        mViewStrokeSeekBar.setLayoutParams(strokeSelectorLp);
        mViewEraserStrokeSeekBar.setLayoutParams(eraserSelectorLp);
        mViewStickerSelector.setLayoutParams(stickerSelectorLp);
    }

    public void onOrientationChange(int orientation){
        // Stored so that the next show passes the current orientation, even to a layout created
        // later.
        mOrientation = orientation;
        if (mDoodleLayout != null){
            mDoodleLayout.onOrientationChange(orientation);
        }
    }

    public void resetCallType(int sessId) {
        if (mDoodleLayout != null) {
            mDoodleLayout.resetCallType(sessId);
        }
    }

    public interface EventReceiver {
        void onEvent(String event, String ... args);
    }

    private static void log(String msg) {
        MtcLog.log("DoodleLayer", msg);
    }
}
