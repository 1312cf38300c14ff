/*
 * Drives the in-call control overlay: it binds the call buttons, a two-page button pager, the
 * incoming-call slide view and the message panel, shows or hides them from the layout, video and
 * session state pushed in through setters, and turns taps into string events handed to one
 * EventReceiver. Setup goes through setParentView, which looks up every view under the parent and
 * wires click listeners; nearly every other method assumes those views exist. A nested container
 * holds the view references and pad-mode margins, a pager adapter serves the two button pages, and
 * a weak-referenced Handler returns the pager to its first page after some actions. Night-vision
 * and switch-to-voice requests travel to the peer as JSON over the call's stream-data channel, and
 * handleStreamData answers or applies the peer's messages, while first-use introduction dialogs
 * are gated by flags in the default SharedPreferences.
 */
package com.zenrimex.cyvabex.layers;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrimex.cyvabex.CallActivity;
import com.zenrimex.cyvabex.CallConferenceAdapter;
import com.zenrimex.cyvabex.JApplication;
import com.zenrimex.cyvabex.model.CallCell;
import com.zenrimex.cyvabex.model.GroupCallCell;
import com.zenrimex.cyvabex.view.CallIncomingSlideView;
import com.zenrimex.cyvabex.view.MessageView;
import com.zenrimex.mtc.MtcLog;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcCall;
import com.cyvabex.cloud.zmf.ZmfVideo;
import com.cyvabex.ui.MtcUtils;
import com.cyvabex.view.CircleButton;
import com.cyvabex.view.CirclePageIndicator;
import com.cyvabex.view.Rotatable;
import com.cyvabex.view.TwoStateScrollViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so one onClick dispatches every button by view id, and
 * CallIncomingSlideView.Callback so the incoming slide view's answer and decline gestures become
 * events. State is split between fields set by the owner (session id, layout, video and session
 * states, conference flags) and selection flags kept on the buttons themselves, which isMuted,
 * isAudioOn and isLocalLiveVideo read back, so clearing a button's selection also changes what
 * those getters report.
 */
public class OperationLayer extends Layer implements
        View.OnClickListener,
        CallIncomingSlideView.Callback {

    /**
     * Event names passed as the first argument of EventReceiver.onEvent; receivers should compare
     * against these constants. Only EVENT_IM and EVENT_GAME carry an extra string, every other
     * event is sent with an empty argument array.
     */
    public static final String EVENT_IM = "im";
    public static final String EVENT_END = "end";
    public static final String EVENT_AUDIO = "audio";
    public static final String EVENT_MUTE = "mute";
    public static final String EVENT_CAMERA_ON = "camera_on";
    public static final String EVENT_CAMERA_OFF = "camera_off";
    public static final String EVENT_SWITCH_FRONT_REAR = "switch_front_rear";
    public static final String EVENT_NOTIFY = "notify";
    public static final String EVENT_ADD_CALL = "add_call";
    public static final String EVENT_SWITCH_TO_VOICE = "switch_to_voice";
    public static final String EVENT_MINIMIZE = "contacts";
    public static final String EVENT_REDIAL = "redial";
    public static final String EVENT_TEXT_DECLINE = "text_decline";
    public static final String EVENT_ANSWER_DECLINE = "answer_decline";
    public static final String EVENT_ANSWER_CAMERA_OFF = "answer_camera_off";
    public static final String EVENT_ANSWER_DEFAULT = "answer_default";
    public static final String EVENT_SHOWN = "shown";
    public static final String EVENT_HIDDEN = "hidden";
    public static final String EVENT_STATISTIC = "statistic";
    public static final String EVENT_INVITE = "invite";
    public static final String EVENT_DOODLE = "doodle";
    public static final String EVENT_GAME = "game";
    public static final String EVENT_VIDEO_RECORD = "video_record";
    public static final String EVENT_IMAGE_SHARE = "image_share";
    public static final String EVENT_LIVE_VIDEO = "live_video";

    /**
     * JSON keys of the remote-action messages exchanged with the peer as stream data of type
     * REMOTE_ACTION. A message carries a feature and an action; responses add an integer result
     * under the result key.
     */
    private static final String REMOTE_OP_JSON_KEY_FEATURE = "remote_op_json_key_feature";
    private static final String REMOTE_OP_JSON_KEY_ACTION = "remote_op_json_key_action";
    private static final String REMOTE_OP_JSON_KEY_RESULT = "remote_op_json_key_result";

    /**
     * Feature values for night vision: sendNightVision picks start or stop from the button's
     * current selection, and a response naming either one is what updates the button.
     */
    private static final String REMOTE_OP_JSON_VALUE_FEATURE_NIGHT_VISION_START = "remote_op_json_value_feature_night_vision_start";
    private static final String REMOTE_OP_JSON_VALUE_FEATURE_NIGHT_VISION_STOP = "remote_op_json_value_feature_night_vision_stop";

    /**
     * Action values: a request expects a response echoing the same feature, while the
     * switch-to-voice action is sent alone, without a feature key, and is never answered.
     */
    private static final String REMOTE_OP_JSON_VALUE_ACTION_REQUEST = "remote_op_json_value_action_request";
    private static final String REMOTE_ACTION_JSON_VALUE_ACTION_RESPONE = "remote_action_json_value_action_respone";
    private static final String REMOTE_OP_JSON_VALUE_ACTION_SWITCH_TO_VOICE = "remote_op_json_value_action_switch_to_voice";

    /**
     * Stream-data type used for every message built here; handleStreamData returns false for any
     * other type.
     */
    private static final String REMOTE_ACTION = "remote_action";
    private static final String REMOTE_LIVE_VIDEO_ACTION = "remote_live_video_action";

    /**
     * Result codes carried in responses. Incoming requests are always answered with NOT_SUPPORT
     * (-2), and a response with no result key is also read as -2, so only an explicit 0 counts as
     * success.
     */
    private static final int REMOTE_OPERATION_JSON_VALUE_RESULT_OK = 0;
    private static final int REMOTE_OPERATION_JSON_VALUE_RESULT_UNKNOWN = -1;
    private static final int REMOTE_OPERATION_JSON_VALUE_RESULT_NOT_SUPPORT = -2;

    /**
     * SharedPreferences keys recording that a feature's introduction dialog was dismissed once;
     * the flag is written from the dismiss listener, so it is set whether the user pressed OK or
     * Cancel.
     */
    private static final String KEY_DOODLE_DIALOG_SHOWED = "key_doodle_dialog_showed";
    private static final String KEY_GAME_DIALOG_SHOWED = "key_game_dialog_showed";
    private static final String KEY_VIDEO_RECORD_DIALOG_SHOWED = "key_video_record_dialog_showed";
    private static final String KEY_NIGHT_VISION_DIALOG_SHOWED = "key_night_vision_dialog_showed";

    /**
     * Used for resources, toasts, dialogs and system services; initViews and the pad-mode margin
     * code cast it to Activity, so the layer must be built with an Activity context.
     */
    private final Context mContext;
    /**
     * Holds every looked-up view reference; created in the constructor but filled only when
     * setParentView runs initViews, so calls before that reach null views.
     */
    private UIElementsContainer mUIContainer;
    private ViewGroup mParentView;
    /**
     * The single receiver of all events; while it is null, sendEvent drops events without logging
     * or queueing them.
     */
    private EventReceiver mEventReceiver;
    private View mRootView;

    /**
     * True while the basic button container is shown instead of the expanded advanced buttons;
     * starts true, is cleared by hideBasicOperations at the end of the expand animation and set
     * again by showBasicOperations. toggleBaseOperation reads it to decide whether to collapse.
     */
    private boolean mIsBasicOperationsShowing;
    private boolean mIsIncoming;
    /**
     * Video state from setVideoState: values below 3 count as video (isVideo), and only 2 and 3
     * count as camera off (isCameraOff). The default 0 therefore means video with the camera not
     * off.
     */
    private int mVideoState;
    /**
     * Session this layer acts for: stream data for another session is ignored, and outgoing
     * requests and the conference state text use it.
     */
    private int mSessionId;
    /**
     * Session state from setSessState; isTalking accepts 6 through 9, and the message panel is
     * opened in incoming style when it equals 1.
     */
    private int mSessState;
    /**
     * Last value given to setLayoutState; the default 0 matches no case in its switch. onClick
     * reads it to turn an IM tap into EVENT_NOTIFY when it is 5.
     */
    private int mLayoutState = 0;
    /**
     * Kept so the owner can close an open introduction dialog through the public dismiss methods;
     * each is replaced when its dialog is shown again.
     */
    private AlertDialog mDoodleIntroductionDialog;
    private AlertDialog mGameIntroductionDialog;
    private AlertDialog mVideoRecordIntroductionDialog;
    private AlertDialog mNightVisionIntroductionDialog;

    /**
     * Posts the delayed return to the first pager page; see MyHandler and delayShowFirstPage.
     */
    private MyHandler mHandler;
    private static final int MESSAGE_SHOW_FIRST_PAGE = 1000;

    /**
     * Set by setIsVideoConference; steers setLayoutState and setStatusIncoming toward the
     * conference button row and makes isConferenceShowing true regardless of the participant list.
     */
    private boolean mIsVideoConference;

    /**
     * Duration in milliseconds of every fade and slide in the expand and collapse animations.
     */
    private static final long ANIMATION_DURATION = 300L;

    /**
     * Only prepares state and the handler; no view is touched until setParentView. Basic
     * operations start marked as showing, so toggleBaseOperation returns false until the advanced
     * set has been expanded.
     */
    public OperationLayer(Context context) {
        super();
        mIsBasicOperationsShowing = true;
        mContext = context;
        mUIContainer = new UIElementsContainer();
        mHandler = new MyHandler(this);
    }

    /**
     * Must be set before setLayoutState and setStatusIncoming run, since both read it to choose
     * between the conference and the one-to-one button rows.
     */
    public void setIsVideoConference(boolean isVideoConference) {
        mIsVideoConference = isVideoConference;
    }

    /**
     * Entry point for view setup: the parent is stored first because findViewById and the
     * container look up views under it. Touches on the pager pages are forwarded to the given
     * GestureDetector.
     */
    public void setParentView(ViewGroup parentView, final GestureDetector gestureDetector) {
        mParentView = parentView;

        initViews(gestureDetector);
    }

    public void setEventReceiver(EventReceiver listener) {
        mEventReceiver = listener;
    }

    /**
     * The container must find its views before paging and advanced buttons are disabled, the
     * message-view listener installed, colors applied and click listeners attached. The layer
     * starts with paging off (page 0, indicator hidden) and advanced buttons disabled until
     * onTalking or exitConference enables them.
     */
    @SuppressWarnings("deprecation")
    private void initViews(final GestureDetector gestureDetector) {
        mRootView = findViewById(R.id.operation_layer);

        // Every touch on a page background is fed to the gesture detector and consumed by
        // returning true.
        mUIContainer.initViews(mContext, mParentView, new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });
        mUIContainer.setPageEnabledInternal(false);
        setAdvancedButtonEnable(false);

        initViewsIm();

        colorCircleButtons();

        initClickListener();

        // On KitKat and later the root gets bottom padding equal to the navigation bar height, so
        // the bottom buttons sit above the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int mNavigationBarHeight = MtcUtils.getNavigationBarHeight((Activity) mContext);
            mRootView.setPadding(0, 0, 0, mNavigationBarHeight);
        }
    }

    /**
     * Every button routes to this class's onClick, which dispatches by view id; a button left out
     * here would not react to taps. The statistic view is wired the same way although it is not a
     * CircleButton.
     */
    private void initClickListener() {
        mUIContainer.mCircleButtonEnd.setOnClickListener(this);
        mUIContainer.mCircleButtonCancel.setOnClickListener(this);
        mUIContainer.mCircleButtonMute.setOnClickListener(this);
        mUIContainer.mCircleButtonAudio.setOnClickListener(this);
        mUIContainer.mCircleButtonTextDecline.setOnClickListener(this);
        mUIContainer.mCircleButtonIm.setOnClickListener(this);
        mUIContainer.mCircleButtonImLarge.setOnClickListener(this);
        mUIContainer.mCircleButtonSwitchToVoice.setOnClickListener(this);
        mUIContainer.mCircleButtonMinimize.setOnClickListener(this);
        mUIContainer.mCircleButtonCameraOff.setOnClickListener(this);
        mUIContainer.mCircleButtonAddCall.setOnClickListener(this);
        mUIContainer.mCircleButtonSwitchFrontRear.setOnClickListener(this);
        mUIContainer.mCircleButtonCameraOn.setOnClickListener(this);
        mUIContainer.mCircleButtonRedial.setOnClickListener(this);
        mUIContainer.mCircleButtonInvite.setOnClickListener(this);
        mUIContainer.mCircleButtonDoodleSwitch.setOnClickListener(this);
        mUIContainer.mCircleButtonRecordVideo.setOnClickListener(this);
        mUIContainer.mCircleButtonGameSwitch.setOnClickListener(this);
        mUIContainer.mCircleButtonNightVision.setOnClickListener(this);
        mUIContainer.mCircleButtonImageShare.setOnClickListener(this);
        mUIContainer.mCircleButtonShowAdvancedMore.setOnClickListener(this);
        mUIContainer.mCircleButtonLiveVideo.setOnClickListener(this);
        mUIContainer.mCircleButtonSwitchFrontRearConf.setOnClickListener(this);
        mUIContainer.mCircleButtonAddCallConf.setOnClickListener(this);
        mUIContainer.mCircleButtonCameraOffConf.setOnClickListener(this);
        mUIContainer.mViewStatistic.setOnClickListener(this);
    }

    /**
     * Dispatches by view id. Several ids share a branch: end and cancel both send EVENT_END, and
     * the one-to-one and conference variants of add call and camera switch send the same event.
     * Some branches change local UI before sending so the receiver sees the new state when it
     * queries this layer.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.call_button_end) {
            sendEvent(EVENT_END);
        } else if (id == R.id.call_button_cancel) {
            sendEvent(EVENT_END);
        } else if (id == R.id.call_button_mute) {
            // Toggled before sending so a receiver calling isMuted() while handling EVENT_MUTE
            // reads the new value.
            mUIContainer.mCircleButtonMute.setSelected(!mUIContainer.mCircleButtonMute.isSelected());
            sendEvent(EVENT_MUTE);
        } else if (id == R.id.call_button_audio) {
            sendEvent(EVENT_AUDIO);
        } else if (id == R.id.call_button_text_decline) {
            sendEvent(EVENT_TEXT_DECLINE);

        } else if (id == R.id.call_button_im || id == R.id.call_button_im_large) {
            // In layout state 5 the IM button notifies the receiver instead of opening the message
            // panel.
            if (mLayoutState == 5) {
                sendEvent(EVENT_NOTIFY);

            } else {
                // visible is true when the panel is currently not shown, meaning this tap opens
                // it; the advanced buttons are hidden while the panel is open and restored when it
                // closes, and the panel uses incoming style when mSessState is 1.
                boolean visible = mUIContainer.mMessageViewIm.getVisibility() != View.VISIBLE;
                setAdvancedButtonVisible(!visible);
                configMessageView(mSessState == 1, visible);
            }
        } else if (id == R.id.call_button_camera_off) {
            // Re-enables the camera-on combo, then sends the opposite of the current state:
            // mVideoState 2 or 3 sends EVENT_CAMERA_ON, while 0 or 1 sends EVENT_CAMERA_OFF.
            MtcUtils.setViewEnabled(mUIContainer.mComboButtonCameraOn, true);

            if (isCameraOff()) {
                sendEvent(EVENT_CAMERA_ON);
            } else {
                sendEvent(EVENT_CAMERA_OFF);
            }
        } else if (id == R.id.call_button_camera_on) {
            sendEvent(EVENT_CAMERA_ON);
        } else if (id == R.id.call_button_add_call || id == R.id.conference_call_button_add_call) {
            // Schedules a return to pager page 0 in 500 ms before the receiver acts;
            // onActivityResume removes any such pending message.
            delayShowFirstPage();
            sendEvent(EVENT_ADD_CALL);
        } else if (id == R.id.call_button_switch_front_rear || id == R.id.conference_call_button_switch_front_rear) {
            sendEvent(EVENT_SWITCH_FRONT_REAR);
        } else if (id == R.id.call_button_redial) {
            // Closes the message panel before redialing so it is not left open over the new call.
            configMessageView(false, false);
            sendEvent(EVENT_REDIAL);

        } else if (id == R.id.call_button_minimize) {
            delayShowFirstPage();
            sendEvent(EVENT_MINIMIZE);


        } else if (id == R.id.call_button_record_video) {
            // On first use an introduction dialog is shown whose OK button performs the same
            // action as the else branch; once its flag is stored, the action runs directly.
            // Doodle, game and night vision follow the same pattern.
            if (introductionDialogShouldShow(mContext, KEY_VIDEO_RECORD_DIALOG_SHOWED)) {
                showVideoRecordIntroductionDialog();
            } else {
                delayShowFirstPage();
                sendEvent(EVENT_VIDEO_RECORD);
            }
        } else if (id == R.id.call_button_doodle_switch) {
            if (introductionDialogShouldShow(mContext, KEY_DOODLE_DIALOG_SHOWED)) {
                showDoodleIntroductionDialog();
            } else {
                sendEvent(EVENT_DOODLE);
            }
        } else if (id == R.id.call_button_image_share) {
            sendEvent(EVENT_IMAGE_SHARE);

        } else if (id == R.id.call_button_game_switch) {
            if (introductionDialogShouldShow(mContext, KEY_GAME_DIALOG_SHOWED)) {
                showGameIntroductionDialog();
            } else {
                showGame();
            }
        } else if (id == R.id.call_button_advanced_more) {
            expandAdvancedMore();
        } else if (id == R.id.call_statistic) {
            sendEvent(EVENT_STATISTIC);
        } else if (id == R.id.call_button_invite) {
            sendEvent(EVENT_INVITE);
        } else if (id == R.id.call_button_night_vision) {
            if (introductionDialogShouldShow(mContext, KEY_NIGHT_VISION_DIALOG_SHOWED)) {
                showNightVisionIntroductionDialog();
            } else {
                // Sends the request only; the night-vision button's selection changes when the
                // peer's OK response reaches handleStreamData. The advanced buttons then collapse
                // back to the basic set.
                sendNightVision();
                collapseAdvancedMore();
            }
        } else if (id == R.id.conference_call_button_camera_off) {
            // Same toggle as the one-to-one camera button, without re-enabling the camera-on
            // combo.
            if (isCameraOff()) {
                sendEvent(EVENT_CAMERA_ON);
            } else {
                sendEvent(EVENT_CAMERA_OFF);
            }
        } else if (id == R.id.call_button_switch_to_voice) {
            // The peer is told through stream data first, then the local receiver gets
            // EVENT_SWITCH_TO_VOICE.
            sendSwitchToVoice();
            sendEvent(EVENT_SWITCH_TO_VOICE);
        } else if (id == R.id.call_button_live_video) {
            // Toggles the local live flag, then disables add call while either side is live;
            // isLiveVideo also counts the remote flag, so add call stays disabled while the peer
            // is still live even after the local toggle turns off.
            setLiveVideoButtonSelected(!mUIContainer.mCircleButtonLiveVideo.isSelected());
            setAddCallEnabled(!isLiveVideo());
            sendEvent(EVENT_LIVE_VIDEO);
        }

    }

    /**
     * Processes a stream-data message from the peer and returns whether it was consumed. Messages
     * for another session, of another type or with empty data return false. Any request is
     * answered with the same feature and result NOT_SUPPORT; a night-vision response shows a toast
     * and, on result 0, sets the night-vision button to match start or stop; a switch-to-voice
     * action raises EVENT_SWITCH_TO_VOICE. Malformed JSON is logged and yields false.
     */
    public boolean handleStreamData(int sessionId, String type, String data) {
        if (mSessionId != sessionId) {
            return false;
        }

        boolean handled = false;

        if (REMOTE_ACTION.equals(type) && !TextUtils.isEmpty(data)) {

            try {
                JSONObject jsonObject = new JSONObject(data);
                // optString yields an empty string for a missing key, so a message without an
                // action falls to the last branch and, not being switch-to-voice, is reported as
                // not handled.
                String feature = jsonObject.optString(REMOTE_OP_JSON_KEY_FEATURE);
                String action = jsonObject.optString(REMOTE_OP_JSON_KEY_ACTION);

                if (REMOTE_OP_JSON_VALUE_ACTION_REQUEST.equals(action)) {

                    // 发送 Respone
                    JSONObject responeJsonObject = new JSONObject();
                    try {
                        responeJsonObject.put(REMOTE_OP_JSON_KEY_FEATURE, feature);
                        responeJsonObject.put(REMOTE_OP_JSON_KEY_ACTION, REMOTE_ACTION_JSON_VALUE_ACTION_RESPONE);
                        // Every request gets NOT_SUPPORT (-2), echoing the requested feature so
                        // the peer can match the reply to its request.
                        responeJsonObject.put(REMOTE_OP_JSON_KEY_RESULT, REMOTE_OPERATION_JSON_VALUE_RESULT_NOT_SUPPORT);
                        MtcCall.Mtc_CallSendStreamData(mSessionId, true, REMOTE_ACTION, responeJsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Counted as handled even if building or sending the reply threw, since the
                    // exception is caught above.
                    handled = true;

                } else if (REMOTE_ACTION_JSON_VALUE_ACTION_RESPONE.equals(action)) {

                    if (REMOTE_OP_JSON_VALUE_FEATURE_NIGHT_VISION_START.equals(feature) || REMOTE_OP_JSON_VALUE_FEATURE_NIGHT_VISION_STOP.equals(feature)) {
                        // A missing result defaults to NOT_SUPPORT, so the toast reports not
                        // supported rather than success. Example: feature NIGHT_VISION_START,
                        // action RESPONE and result 0 shows the peer-started text and selects the
                        // button; the same message with result -1 shows the not-supported text and
                        // leaves the button unchanged.
                        int result = jsonObject.optInt(REMOTE_OP_JSON_KEY_RESULT, REMOTE_OPERATION_JSON_VALUE_RESULT_NOT_SUPPORT);
                        int messageId;
                        String named = mContext.getString(R.string.Night_vision);
                        boolean selected;

                        if (REMOTE_OP_JSON_VALUE_FEATURE_NIGHT_VISION_START.equals(feature)) {
                            messageId = R.string.Peer_started_format;
                            selected = true;
                        } else {
                            messageId = R.string.Peer_stopped_format;
                            selected = false;
                        }

                        handled = true;

                        if (result == REMOTE_OPERATION_JSON_VALUE_RESULT_OK) {
                            String text = mContext.getString(messageId, named);
                            Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
                            mUIContainer.mCircleButtonNightVision.setSelected(selected);
                        } else {
                            String text = mContext.getString(R.string.Operation_not_support_format, named);
                            Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // A response for any other feature is reported as not handled.
                        handled = false;
                    }

                } else {
                    if (REMOTE_OP_JSON_VALUE_ACTION_SWITCH_TO_VOICE.equals(action)) {
                        sendEvent(EVENT_SWITCH_TO_VOICE);

                        handled = true;
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return handled;
    }


    /**
     * Builds a request for the opposite of the button's current selection: unselected sends START,
     * selected sends STOP. The button is not changed here; it follows the response branch of
     * handleStreamData.
     */
    private void sendNightVision() {

        boolean selected = !mUIContainer.mCircleButtonNightVision.isSelected();
        String feature;
        if (selected) {
            feature = REMOTE_OP_JSON_VALUE_FEATURE_NIGHT_VISION_START;
        } else {
            feature = REMOTE_OP_JSON_VALUE_FEATURE_NIGHT_VISION_STOP;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(REMOTE_OP_JSON_KEY_FEATURE, feature);
            jsonObject.put(REMOTE_OP_JSON_KEY_ACTION, REMOTE_OP_JSON_VALUE_ACTION_REQUEST);
            MtcCall.Mtc_CallSendStreamData(mSessionId, true, REMOTE_ACTION, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Action-only message with no feature key; the receiving side of handleStreamData raises
     * EVENT_SWITCH_TO_VOICE without replying.
     */
    private void sendSwitchToVoice() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(REMOTE_OP_JSON_KEY_ACTION, REMOTE_OP_JSON_VALUE_ACTION_SWITCH_TO_VOICE);
            MtcCall.Mtc_CallSendStreamData(mSessionId, true, REMOTE_ACTION, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This selection is the only record of local live state; isLocalLiveVideo reads it back and
     * onSessionDestroyed clears it.
     */
    public void setLiveVideoButtonSelected(boolean selected) {
        mUIContainer.mCircleButtonLiveVideo.setSelected(selected);
    }

    /**
     * Static with a weak reference so a queued delayed message does not keep the layer reachable;
     * if the layer is gone when the message arrives, it is ignored.
     */
    private static class MyHandler extends Handler {

        private WeakReference<OperationLayer> mOperationLayerWeakReference;

        public MyHandler(OperationLayer operationLayer) {
            mOperationLayerWeakReference = new WeakReference<>(operationLayer);
        }

        @Override
        public void handleMessage(Message msg) {
            OperationLayer operationLayer = mOperationLayerWeakReference.get();
            if (operationLayer == null) {
                return;
            }
            // Only MESSAGE_SHOW_FIRST_PAGE is acted on; other message codes are ignored.
            switch (msg.what) {
                case MESSAGE_SHOW_FIRST_PAGE:
                    operationLayer.setPage(0);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Covers only the one-to-one add-call combo; the conference add-call combo follows
     * setButtonSetEnabledCamera instead.
     */
    public void setAddCallEnabled(boolean enabled) {
        MtcUtils.setMultipleViewsEnabled(enabled, mUIContainer.mComboButtonAddCall);
    }


    /**
     * Repeated taps queue repeated messages, each of which just sets page 0 again;
     * onActivityResume removes all of them at once.
     */
    private void delayShowFirstPage() {
        mHandler.sendEmptyMessageDelayed(MESSAGE_SHOW_FIRST_PAGE, 500L);
    }

    /**
     * Shares the 500 ms page reset with the other launching actions; the fixed string is passed to
     * the receiver unchanged as the event's argument.
     */
    private void showGame() {
        delayShowFirstPage();
        sendEvent(EVENT_GAME, "flappy_2015");
    }

    /**
     * Applies stroke, background and icon to every circle button. Normal-style buttons take a
     * separate background color when isVideo() holds, so setVideoState reruns this when the state
     * crosses between video and voice. Each icon is set again as well, replacing icons that
     * setLayoutState chose for the camera-off and redial buttons until that method runs again.
     */
    private void colorCircleButtons() {
        colorNormalCircleButton(mUIContainer.mCircleButtonMute, R.drawable.call_mute_state);
        colorNormalCircleButton(mUIContainer.mCircleButtonAudio, R.drawable.call_speaker_state);
        colorNormalCircleButton(mUIContainer.mCircleButtonCameraOff, R.drawable.call_camera_off_state);
        colorNormalCircleButton(mUIContainer.mCircleButtonSwitchFrontRear, R.drawable.call_switch_state);
        colorTransparentCircleButton(mUIContainer.mCircleButtonCancel, R.drawable.call_end_normal);
        colorEndCircleButton(mUIContainer.mCircleButtonEnd, R.drawable.call_end_state);
        colorRedialCircleButton(mUIContainer.mCircleButtonRedial, R.drawable.call_redial_voice_state);
        colorNormalCircleButton(mUIContainer.mCircleButtonInvite, R.drawable.call_invite);
        colorNormalCircleButton(mUIContainer.mCircleButtonCameraOn, R.drawable.call_camera_on_state);
        colorNormalCircleButton(mUIContainer.mCircleButtonAddCall, R.drawable.call_add_state);
        colorNormalCircleButton(mUIContainer.mCircleButtonTextDecline, R.drawable.call_decline_with_text_state);
        colorTransparentCircleButton(mUIContainer.mCircleButtonIm, R.drawable.call_send_message_state);
        colorTransparentCircleButton(mUIContainer.mCircleButtonImLarge, R.drawable.call_send_message_state);
        colorNormalCircleButton(mUIContainer.mCircleButtonDoodleSwitch, R.drawable.doodle_switch);
        colorNormalCircleButton(mUIContainer.mCircleButtonRecordVideo, R.drawable.call_record_video);
        colorNormalCircleButton(mUIContainer.mCircleButtonGameSwitch, R.drawable.game_switch);
        colorNormalCircleButton(mUIContainer.mCircleButtonNightVision, R.drawable.night_vision_state);
        colorNormalCircleButton(mUIContainer.mCircleButtonShowAdvancedMore, R.drawable.call_advanced_more);
        colorNormalCircleButton(mUIContainer.mCircleButtonLiveVideo, R.drawable.live_video_state);
        colorNormalCircleButton(mUIContainer.mCircleButtonMinimize, R.drawable.call_minimize_state);
        colorNormalCircleButton(mUIContainer.mCircleButtonImageShare, R.drawable.image_share);

        colorNormalCircleButton(mUIContainer.mCircleButtonAddCallConf, R.drawable.call_add_state);
        colorNormalCircleButton(mUIContainer.mCircleButtonCameraOffConf, R.drawable.call_camera_off_state);
        colorNormalCircleButton(mUIContainer.mCircleButtonSwitchFrontRearConf, R.drawable.call_switch_state);
        colorNormalCircleButton(mUIContainer.mCircleButtonSwitchToVoice, R.drawable.call_switch_to_voice_state);
    }

    /**
     * Any click reported by the message view closes the panel and restores the advanced buttons;
     * only the send button also emits EVENT_IM with the typed text. The soft keyboard is hidden
     * after every click.
     */
    private void initViewsIm() {
        mUIContainer.mMessageViewIm.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.send) {
                    String message = mUIContainer.mMessageViewIm.getMessage();
                    sendEvent(EVENT_IM, message);
                }

                boolean enabledMenu = true;
                setAdvancedButtonVisible(enabledMenu);
                configMessageView(mSessState == 1, false);

                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
    }

    /**
     * Same check as visible(); only VISIBLE counts, so the INVISIBLE state left by hide() reads as
     * not visible.
     */
    public boolean isVisible() {
        return mRootView.getVisibility() == View.VISIBLE;
    }

    /**
     * Sends EVENT_SHOWN before laying out the basic buttons for the current video state, which
     * also returns to the basic set if the advanced set was left expanded.
     */
    @Override
    public void show() {
        mRootView.setVisibility(View.VISIBLE);
        sendEvent(EVENT_SHOWN);

        showBasicOperations(isVideo());
    }

    /**
     * Uses INVISIBLE so the layer keeps its space in the layout, and resets the pager so the layer
     * reopens on the first page.
     */
    @Override
    public void hide() {
        mRootView.setVisibility(View.INVISIBLE);
        setPage(0);

        sendEvent(EVENT_HIDDEN);
    }

    @Override
    public boolean visible() {
        return mRootView.getVisibility() == View.VISIBLE;
    }

    /**
     * Removes every queued page-reset message, so a reset scheduled before leaving the activity
     * does not fire after it resumes.
     */
    public void onActivityResume() {
        mHandler.removeMessages(MESSAGE_SHOW_FIRST_PAGE);
    }

    /**
     * Shows and hides button combos for a numbered layout. 1 and 2 show the in-call set (mute,
     * speaker, end), with 1 adding the video rows and 2 the voice rows; 3, 4, 6 and 8 show cancel,
     * redial and the small IM button; 5 and 7 show cancel and the large IM button; 9 shows cancel
     * and invite. Every case except 1 and 2 disables the advanced buttons and locks the pager on
     * page 0, and any other value only stores the state.
     */
    public void setLayoutState(int layoutState) {
        mLayoutState = layoutState;

        switch (layoutState) {
            case 1:
            case 2: {
                // In the video branch add call and camera on become INVISIBLE rather than GONE, so
                // they still take up their place in the row.
                boolean isVideo = layoutState == 1;

                mUIContainer.mComboButtonMute.setVisibility(View.VISIBLE);
                mUIContainer.mComboButtonAudio.setVisibility(View.VISIBLE);
                mUIContainer.mCircleButtonEnd.setVisibility(View.VISIBLE);

                mUIContainer.mComboButtonCancel.setVisibility(View.GONE);
                mUIContainer.mComboButtonRedial.setVisibility(View.GONE);
                mUIContainer.mComboButtonInvite.setVisibility(View.GONE);
                mUIContainer.mComboButtonIm.setVisibility(View.GONE);
                mUIContainer.mComboButtonImLarge.setVisibility(View.GONE);

                if (isVideo) {
                    mUIContainer.mComboButtonAddCall.setVisibility(View.INVISIBLE);
                    mUIContainer.mComboButtonCameraOn.setVisibility(View.INVISIBLE);

                    mUIContainer.mComboButtonSwitchFrontRear.setVisibility(View.VISIBLE);
                    // Camera switching needs the camera not off and both a back and a front
                    // capture device; the conference switch button and its label follow the same
                    // flag.
                    boolean enabled = !isCameraOff() && supportTwoCamera();

                    MtcUtils.setMultipleViewsEnabled(enabled,
                            mUIContainer.mComboButtonSwitchFrontRear,
                            mUIContainer.mCircleButtonSwitchFrontRearConf,
                            mUIContainer.mTextViewSwitchFrontRearConf);

                    // In a video conference, an incoming call uses the one-to-one video row while
                    // a connected conference uses the conference row; in both the camera button's
                    // icon and label show the action it would take, camera on when the camera is
                    // off.
                    if (mIsVideoConference) {
                        if (mIsIncoming) {
                            mUIContainer.mVideoCallButtonLayout.setVisibility(View.VISIBLE);
                            mUIContainer.mVideoConfCallButtonLayout.setVisibility(View.GONE);
                            if (isCameraOff()) {
                                mUIContainer.mCircleButtonCameraOff.setImageResource(R.drawable.call_camera_on_state);
                                mUIContainer.mTextViewCameraOff.setText(mContext.getString(R.string.Camera_on));
                            } else {
                                mUIContainer.mCircleButtonCameraOff.setImageResource(R.drawable.call_camera_off_state);
                                mUIContainer.mTextViewCameraOff.setText(mContext.getString(R.string.Camera_off));
                            }
                        } else {
                            mUIContainer.mVideoCallButtonLayout.setVisibility(View.GONE);
                            mUIContainer.mVideoConfCallButtonLayout.setVisibility(View.VISIBLE);
                            if (isCameraOff()) {
                                mUIContainer.mTextViewCameraOffConf.setText(mContext.getString(R.string.Camera_on));
                                mUIContainer.mCircleButtonCameraOffConf.setImageResource(R.drawable.call_camera_on_state);
                            } else {
                                mUIContainer.mTextViewCameraOffConf.setText(mContext.getString(R.string.Camera_off));
                                mUIContainer.mCircleButtonCameraOffConf.setImageResource(R.drawable.call_camera_off_state);
                            }
                        }


                    } else {
                        // One-to-one video: switch to voice and the page-2 element view1 are
                        // shown, exactly one of camera off or camera on is visible, and the
                        // one-to-one video row is hidden while the camera is off.
                        mUIContainer.mComboButtonSwitchToVoice.setVisibility(View.VISIBLE);
                        mUIContainer.mPage2.findViewById(R.id.view1).setVisibility(View.VISIBLE);

                        mUIContainer.mVideoButtonCombo.setVisibility(View.VISIBLE);
                        mUIContainer.mVideoConfCallButtonLayout.setVisibility(View.INVISIBLE);
                        if (isCameraOff()) {
                            mUIContainer.mComboButtonCameraOff.setVisibility(View.GONE);
                            mUIContainer.mComboButtonCameraOn.setVisibility(View.VISIBLE);
                            mUIContainer.mVideoCallButtonLayout.setVisibility(View.GONE);
                        } else {
                            mUIContainer.mComboButtonCameraOff.setVisibility(View.VISIBLE);
                            mUIContainer.mComboButtonCameraOn.setVisibility(View.GONE);
                            mUIContainer.mVideoCallButtonLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Voice: every video row and camera control is removed and add call is shown
                    // in their place.
                    mUIContainer.mVideoConfCallButtonLayout.setVisibility(View.GONE);

                    mUIContainer.mVideoButtonCombo.setVisibility(View.GONE);
                    mUIContainer.mComboButtonSwitchToVoice.setVisibility(View.GONE);
                    mUIContainer.mPage2.findViewById(R.id.view1).setVisibility(View.GONE);

                    mUIContainer.mComboButtonAddCall.setVisibility(View.VISIBLE);
                    mUIContainer.mComboButtonCameraOn.setVisibility(View.GONE);
                    mUIContainer.mComboButtonCameraOff.setVisibility(View.GONE);
                    mUIContainer.mComboButtonSwitchFrontRear.setVisibility(View.GONE);
                }
            }
            break;

            case 3:
            case 4:
            case 6:
            case 8:
                // Disabling happens first so the advanced buttons cannot be used while the
                // ended-call buttons are being set up.
                setAdvancedButtonEnable(false);
                mUIContainer.mComboButtonMute.setVisibility(View.GONE);
                mUIContainer.mComboButtonAudio.setVisibility(View.GONE);
                mUIContainer.mCircleButtonEnd.setVisibility(View.GONE);
                mUIContainer.mComboButtonAddCall.setVisibility(View.GONE);
                mUIContainer.mComboButtonCameraOn.setVisibility(View.GONE);
                mUIContainer.mComboButtonCameraOff.setVisibility(View.GONE);
                mUIContainer.mComboButtonSwitchFrontRear.setVisibility(View.GONE);

                mUIContainer.mComboButtonCancel.setVisibility(View.VISIBLE);
                mUIContainer.mComboButtonRedial.setVisibility(View.VISIBLE);
                mUIContainer.mComboButtonInvite.setVisibility(View.GONE);
                mUIContainer.mComboButtonIm.setVisibility(View.VISIBLE);
                mUIContainer.mComboButtonImLarge.setVisibility(View.GONE);

                // The redial icon follows the call's video state: mVideoState 1 gives the video
                // redial icon, 3 the voice one.
                mUIContainer.mCircleButtonRedial.setImageResource(isVideo() ?
                        R.drawable.call_redial_video_state :
                        R.drawable.call_redial_voice_state);

                mUIContainer.setPageEnabledInternal(false);
                break;

            case 5:
            case 7:
                setAdvancedButtonEnable(false);
                mUIContainer.mComboButtonMute.setVisibility(View.GONE);
                mUIContainer.mComboButtonAudio.setVisibility(View.GONE);
                mUIContainer.mCircleButtonEnd.setVisibility(View.GONE);
                mUIContainer.mComboButtonAddCall.setVisibility(View.GONE);
                mUIContainer.mComboButtonCameraOn.setVisibility(View.GONE);
                mUIContainer.mComboButtonCameraOff.setVisibility(View.GONE);
                mUIContainer.mComboButtonSwitchFrontRear.setVisibility(View.GONE);

                mUIContainer.mComboButtonCancel.setVisibility(View.VISIBLE);
                mUIContainer.mComboButtonRedial.setVisibility(View.GONE);
                mUIContainer.mComboButtonInvite.setVisibility(View.GONE);
                mUIContainer.mComboButtonIm.setVisibility(View.GONE);
                mUIContainer.mComboButtonImLarge.setVisibility(View.VISIBLE);

                mUIContainer.mCircleButtonRedial.setImageResource(isVideo() ?
                        R.drawable.call_redial_video_state :
                        R.drawable.call_redial_voice_state);

                mUIContainer.setPageEnabledInternal(false);
                break;

            case 9:
                setAdvancedButtonEnable(false);
                mUIContainer.mComboButtonMute.setVisibility(View.GONE);
                mUIContainer.mComboButtonAudio.setVisibility(View.GONE);
                mUIContainer.mCircleButtonEnd.setVisibility(View.GONE);
                mUIContainer.mComboButtonAddCall.setVisibility(View.GONE);
                mUIContainer.mComboButtonCameraOn.setVisibility(View.GONE);
                mUIContainer.mComboButtonCameraOff.setVisibility(View.GONE);
                mUIContainer.mComboButtonSwitchFrontRear.setVisibility(View.GONE);

                mUIContainer.mComboButtonCancel.setVisibility(View.VISIBLE);
                mUIContainer.mComboButtonRedial.setVisibility(View.GONE);
                mUIContainer.mComboButtonInvite.setVisibility(View.VISIBLE);
                mUIContainer.mComboButtonIm.setVisibility(View.GONE);
                mUIContainer.mComboButtonImLarge.setVisibility(View.GONE);


                // Locks the pager on page 0 so the invite screen cannot scroll to the second page.
                mUIContainer.setPageEnabledInternal(false);
                break;

            default:
                break;
        }
    }

    /**
     * Both capture lookups must be non-null; with only one camera the front/rear switch buttons
     * stay disabled.
     */
    private boolean supportTwoCamera() {
        return ZmfVideo.CaptureBack() != null && ZmfVideo.CaptureFront() != null;
    }

    /**
     * Called when the call becomes active: a showing conference hides the advanced buttons, while
     * a one-to-one call only enables them and leaves their visibility as it is.
     */
    public void onTalking() {
        if (isConferenceShowing()) {
            // 会议模式
            setAdvancedButtonVisible(false);
        } else {
            // 单个通话
            setAdvancedButtonEnable(true);
        }
    }

    /**
     * Enables the camera combos together with minimize, switch to voice and the conference
     * add-call and camera combos; the front/rear switches also require two cameras, so enabled
     * true on a single-camera device still leaves them disabled.
     */
    public void setButtonSetEnabledCamera(boolean enabled) {
        MtcUtils.setMultipleViewsEnabled(enabled, mUIContainer.mComboButtonCameraOff,
                mUIContainer.mComboButtonCameraOn,
                mUIContainer.mComboButtonMinimize,
                mUIContainer.mComboButtonSwitchToVoice,
                mUIContainer.mComboButtonAddCallConf,
                mUIContainer.mComboButtonCameraOffConf);

        MtcUtils.setMultipleViewsEnabled(enabled && supportTwoCamera(), mUIContainer.mComboButtonSwitchFrontRear,
                mUIContainer.mComboButtonSwitchFrontRearConf);
    }

    /**
     * Covers the core controls: end, mute, speaker and the one-to-one add call.
     */
    public void setButtonSetEnabledNormal(boolean enabled) {
        MtcUtils.setMultipleViewsEnabled(enabled, mUIContainer.mCircleButtonEnd,
                mUIContainer.mComboButtonMute,
                mUIContainer.mComboButtonAudio,
                mUIContainer.mComboButtonAddCall);
    }

    public void setButtonSetEnabledAll(boolean enabled) {

        setButtonSetEnabledCamera(enabled);
        setButtonSetEnabledNormal(enabled);
    }

    public void startTimer() {
        mUIContainer.mChronometerState.start();
    }

    /**
     * Shows a status text in place of the timer, or the timer when the text is empty. In a
     * conference the text goes to CallCell for this session instead. Empty text restarts the
     * chronometer only if a base was set, otherwise clears it; other text stops the chronometer,
     * gets "..." appended when changing (Connecting becomes Connecting...) and takes the
     * poor-network color when degraded. The color is reset to opaque white on every call, so a
     * degraded tint never lingers.
     */
    public void setStateText(CharSequence text, boolean changing, boolean isDegraded) {

        if (CallCell.isConference()) {
            CallCell.setStateText(mSessionId, text.toString(), changing);
        } else {
            int textColor = 0xffffffff;
            if (TextUtils.isEmpty(text)) {
                // clear and start
                if (mUIContainer.mChronometerState.getBase() != 0) {
                    mUIContainer.mChronometerState.start();
                } else {
                    mUIContainer.mChronometerState.setText("");
                }
            } else {
                // stop and set text
                mUIContainer.mChronometerState.stop();
                if (changing) {
                    text = text.toString().concat("...");
                }
                if (isDegraded) {
                    textColor = mContext.getResources().getColor(R.color.call_poor_network_bg);
                }
                mUIContainer.mChronometerState.setText(text);
            }
            mUIContainer.mChronometerState.setTextColor(textColor);
        }
    }

    /**
     * Stops the timer and sets its base to 0 so the next empty setStateText clears the field
     * instead of resuming the count.
     */
    public void resetStateText() {
        if (mUIContainer.mChronometerState != null) {
            mUIContainer.mChronometerState.stop();
            mUIContainer.mChronometerState.setBase(0);
            mUIContainer.mChronometerState.setText("");
            mUIContainer.mChronometerState.setTextColor(0xffffffff);
        }
    }

    /**
     * Before the views exist this does nothing, since the container checks for a null pager.
     */
    public void setPage(int item) {
        mUIContainer.setPage(item);
    }


    /**
     * Unlike the internal variant used by setLayoutState and setStatusIncoming, disabling here
     * keeps the current page instead of jumping to page 0.
     */
    public void setPageEnabled(boolean enabled) {
        mUIContainer.setPageEnabledInternalNoChangeIndex(enabled);
    }

    /**
     * The adapter is loaded from CallCell.copyList() each time this runs.
     */
    public void setConferenceList(List<CallCell> callCellList) {
        mUIContainer.mConferenceAdapter.setData(CallCell.copyList());
    }

    /**
     * Remote live state has no button of its own, so it is kept in a field and combined with the
     * local flag by isLiveVideo.
     */
    public void setRemoteLiveVideo(boolean isRemoteLiveVideo) {
        // 对方开始直播
        mRemoteStartLiveVideo = isRemoteLiveVideo;

    }

    public String getUserName() {
        return mUIContainer.mTextViewName.getText().toString();
    }

    public boolean isMuted() {
        return mUIContainer.mCircleButtonMute.isSelected();
    }

    public boolean isAudioOn() {
        return mUIContainer.mCircleButtonAudio.isSelected();
    }

    public boolean isLocalLiveVideo() {
        // 本地开始直播
        return mUIContainer.mCircleButtonLiveVideo.isSelected();
    }

    public boolean isRemoteLiveVideo() {
        // 对方开始直播
        return mRemoteStartLiveVideo;
    }

    public boolean isLiveVideo() {
        // 是否在直播中
        return isLocalLiveVideo() || isRemoteLiveVideo();
    }

    public void setAudioOn(boolean isAudioOn) {
        mUIContainer.mCircleButtonAudio.setSelected(isAudioOn);
    }

    public void setAudioImage(int resid) {
        mUIContainer.mCircleButtonAudio.setImageResource(resid);
    }

    private boolean mRemoteStartLiveVideo = false;

    /**
     * Tears down the incoming slide view if it was ever inflated, clears local live video and
     * disables the advanced buttons; the remote live flag keeps its value.
     */
    public void onSessionDestroyed() {
        if (mUIContainer.mViewIncoming != null) {
            mUIContainer.mViewIncoming.destroy();
        }
        mUIContainer.mCircleButtonLiveVideo.setSelected(false);
        setAdvancedButtonEnable(false);
    }

    /**
     * The rotation is orientation times 90, so 1 gives 90 and 3 gives 270; the value 2 is ignored
     * entirely, as is any change while an incoming call is shown. Circle buttons rotate by that
     * angle and the recording dot by its opposite, while labels and, outside conferences, the user
     * header are shown only at orientation 0.
     */
    public void onOrientationChanged(int orientation) {
        if (orientation == 2 || mIsIncoming)
            return;

        if (!CallCell.isConference() && !GroupCallCell.isConference())
            mUIContainer.mViewUser.setVisibility(orientation == 0 ? View.VISIBLE : View.GONE);

        Rotatable[] rotatables = new Rotatable[]{
                mUIContainer.mCircleButtonEnd,
                mUIContainer.mCircleButtonMute,
                mUIContainer.mCircleButtonAudio,
                mUIContainer.mCircleButtonTextDecline,
                mUIContainer.mCircleButtonIm,
                mUIContainer.mCircleButtonImLarge,
                mUIContainer.mCircleButtonCameraOn,
                mUIContainer.mCircleButtonCameraOff,
                mUIContainer.mCircleButtonSwitchFrontRear,
                mUIContainer.mCircleButtonMinimize,
                mUIContainer.mCircleButtonAddCall,
                mUIContainer.mCircleButtonRedial,
                mUIContainer.mCircleButtonCancel,

                mUIContainer.mCircleButtonDoodleSwitch,
                mUIContainer.mCircleButtonRecordVideo,
                mUIContainer.mCircleButtonGameSwitch,
                mUIContainer.mCircleButtonNightVision,
                mUIContainer.mCircleButtonImageShare,
                mUIContainer.mCircleButtonShowAdvancedMore,
                mUIContainer.mCircleButtonInvite,

                mUIContainer.mCircleButtonCameraOffConf,
                mUIContainer.mCircleButtonSwitchFrontRearConf,
                mUIContainer.mCircleButtonAddCallConf,

                mUIContainer.mCircleButtonSwitchToVoice,
                mUIContainer.mCircleButtonLiveVideo,

        };

        // Example: orientation 3 turns every button to 270 and the recording dot to -270.
        int rotation = orientation * 90;
        for (Rotatable rotatable : rotatables) {
            // Null entries are skipped.
            if (rotatable != null) {
                rotatable.setOrientation(rotation, true);
            }

        }
        mUIContainer.mVideoRecordPoint.setRotation(-rotation);

        View[] textViews = new View[]{
                mUIContainer.mTextViewTextDecline,
                mUIContainer.mTextViewIm,
                mUIContainer.mTextViewImLarge,
                mUIContainer.mTextViewCameraOn,
                mUIContainer.mTextViewCameraOff,
                mUIContainer.mTextViewSwitchFrontRear,
                mUIContainer.mTextViewMinimize,
                mUIContainer.mTextViewAddCall,
                mUIContainer.mTextViewRedial,
                mUIContainer.mTextViewCancel,
                mUIContainer.mTextViewInvite,
                mUIContainer.mTextViewSwitchToVoice,
        };

        // Labels are made INVISIBLE rather than GONE when rotated, so the buttons keep their
        // positions.
        int visibility = orientation == 0 ? View.VISIBLE : View.INVISIBLE;
        for (View view : textViews) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Makes the name visible as well, and getUserName later reads back the same text.
     */
    public void setUserInfo(String userInfo) {
        mUIContainer.mTextViewName.setVisibility(View.VISIBLE);
        mUIContainer.mTextViewName.setText(userInfo);
    }

    /**
     * Any state other than stopped selects the record button, but only the recording state shows
     * the animated dot, so another non-stopped state keeps the button selected without the dot.
     */
    public void onRecordingStateChanged(CallActivity.RecordingState newState) {
        mUIContainer.mCircleButtonRecordVideo.setSelected(newState != CallActivity.RecordingState.RecordingStateStopped);
        if (newState == CallActivity.RecordingState.RecordingStateRecording) {
            mUIContainer.mVideoRecordPoint.setVisibility(View.VISIBLE);

            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.record_point);
            mUIContainer.mVideoRecordPoint.startAnimation(animation);
        } else {
            mUIContainer.mVideoRecordPoint.clearAnimation();
            mUIContainer.mVideoRecordPoint.setVisibility(View.GONE);
        }
    }

    /**
     * Labels the redial button with the call-back text for incoming calls and the redial text
     * otherwise.
     */
    public void setDirectionIncoming(boolean isIncoming) {
        mUIContainer.mTextViewRedial.setText(isIncoming ? R.string.Call_back : R.string.Redial);
    }

    /**
     * Switches between the incoming screen and the normal controls. The first incoming call
     * inflates the ViewStub; later ones reset and reshow the same view. Incoming mode locks the
     * pager and advanced buttons and closes the message panel; leaving it destroys and hides the
     * slide view and detaches the callback so it raises no further events.
     */
    public void setStatusIncoming(boolean isIncoming) {
        mIsIncoming = isIncoming;
        if (isIncoming) {
            if (mUIContainer.mViewIncoming == null) {
                mUIContainer.inflateIncomingView();
            } else {
                mUIContainer.mViewIncoming.reset();
                mUIContainer.mViewIncoming.setVisibility(View.VISIBLE);
            }

            mUIContainer.mViewIncoming.setCallback(this);
            // In a video conference the slide view is put into non-video mode whatever mVideoState
            // says.
            if (mIsVideoConference) {
                mUIContainer.mViewIncoming.setVideo(false);
            } else {
                mUIContainer.mViewIncoming.setVideo(isVideo());
            }

            // Closes the message panel; the first argument only matters when the panel is shown.
            configMessageView(true, false);

            setAdvancedButtonEnable(false);
            mUIContainer.setPageEnabledInternal(false);

            // A conference invitation keeps the video row visible instead of the decline-with-text
            // button, and hides the second line as other incoming calls do.
            if (mIsVideoConference) {
                mUIContainer.mComboButtonTextDecline.setVisibility(View.INVISIBLE);
                mUIContainer.mVideoConfCallButtonLayout.setVisibility(View.INVISIBLE);
                mUIContainer.mVideoCallButtonLayout.setVisibility(View.VISIBLE);
                mUIContainer.mButtonsContainerFirstLine.setVisibility(View.VISIBLE);
            } else {
                mUIContainer.mComboButtonTextDecline.setVisibility(View.VISIBLE);
                mUIContainer.mButtonsContainerFirstLine.setVisibility(View.INVISIBLE);
            }
            mUIContainer.mButtonsContainerSecondLine.setVisibility(View.INVISIBLE);
        } else {
            if (mUIContainer.mViewIncoming != null) {
                mUIContainer.mViewIncoming.destroy();
                mUIContainer.mViewIncoming.setVisibility(View.GONE);
                mUIContainer.mViewIncoming.setCallback(null);
            }
            mUIContainer.mComboButtonTextDecline.setVisibility(View.GONE);
            mUIContainer.mButtonsContainerFirstLine.setVisibility(View.VISIBLE);
            mUIContainer.mButtonsContainerSecondLine.setVisibility(View.VISIBLE);

            // The conference camera and add-call combos were hidden while incoming and are
            // restored here only for video conferences.
            if (mIsVideoConference) {
                mUIContainer.mComboButtonCameraOffConf.setVisibility(View.VISIBLE);
                mUIContainer.mComboButtonAddCallConf.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Keeps both IM buttons' selection in step with the panel; isIncoming is passed to
     * setMessagesWithState only when the panel is shown.
     */
    private void configMessageView(boolean isIncoming, boolean show) {
        mUIContainer.mCircleButtonIm.setSelected(show);
        mUIContainer.mCircleButtonImLarge.setSelected(show);

        if (show) {
            mUIContainer.mMessageViewIm.setVisibility(View.VISIBLE);
            mUIContainer.mMessageViewIm.setMessagesWithState(isIncoming);
        } else {
            mUIContainer.mMessageViewIm.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up under the parent rather than the layer root, so mParentView must be set first.
     */
    private View findViewById(int resid) {
        return mParentView.findViewById(resid);
    }

    public void setSessionId(int sessionId) {
        mSessionId = sessionId;
    }

    /**
     * Stores the new state, recolors buttons when it crosses the video/voice boundary (below 3
     * versus 3 and up), and reapplies the basic layout. Moving between 0 and 1 in either direction
     * disables the camera-switch combo: 0 to 1 disables it, while 0 to 2 leaves it as it was;
     * setLayoutState or setButtonSetEnabledCamera enable it again.
     */
    public void setVideoState(int videoState) {
        if ((videoState == 0 && mVideoState == 1) || (videoState == 1 && mVideoState == 0)) {
            MtcUtils.setViewEnabled(mUIContainer.mComboButtonSwitchFrontRear, false);
        }

        // Compared before and after storing, so 1 to 2 keeps the colors while 2 to 3 recolors
        // every button.
        boolean wasVideo = isVideo();
        mVideoState = videoState;
        boolean isVideo = isVideo();
        if (wasVideo != isVideo) {
            colorCircleButtons();
        }

        showBasicOperations(isVideo());
    }

    /**
     * Values 0, 1 and 2 are video; 3 and above are voice.
     */
    private boolean isVideo() {
        return mVideoState < 3;
    }

    /**
     * Only 2 and 3 are camera off; 4, for example, is voice with the camera not off.
     */
    private boolean isCameraOff() {
        return mVideoState == 2 || mVideoState == 3;
    }

    /**
     * A non-zero base lets setStateText restart the timer when its text is cleared.
     */
    public void setBaseTime(long baseTime) {
        mUIContainer.mChronometerState.setBase(baseTime);
    }

    public void setSessState(int sessState) {
        mSessState = sessState;
    }

    /**
     * True when either conference type reports talking, or the session state lies in 6 through 9
     * inclusive: 7 counts as talking, 5 and 10 do not.
     */
    public boolean isTalking() {
        return (CallCell.isConference() && CallCell.isTalking()) || (GroupCallCell.isConference() && GroupCallCell.isTalking()) || (mSessState >= 6 && mSessState <= 9);
    }

    /**
     * Video conferences keep the video basic layout; others switch to the voice layout and reveal
     * the participant list. In both cases the advanced buttons, the user header and the timer are
     * hidden.
     */
    public void enterConference() {

        if (mIsVideoConference) {
            showBasicOperations(true);
        } else {
            showBasicOperations(false);
            mUIContainer.mListViewConference.setVisibility(View.VISIBLE);
        }
        setAdvancedButtonVisible(false);

        mUIContainer.mChronometerState.setVisibility(View.INVISIBLE);
        mUIContainer.mViewUser.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows or removes the advanced entry buttons for the current mode: in video the video combo
     * follows the flag and live video is removed, in voice live video follows the flag and the
     * video combo is removed. Game, night vision and image share stay INVISIBLE in both modes
     * until hideBasicOperations shows the expanded set.
     */
    public void setAdvancedButtonVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        mUIContainer.mCircleButtonDoodleSwitch.setVisibility(visibility);
        if (isVideo()) {
            mUIContainer.mVideoButtonCombo.setVisibility(visibility);
            mUIContainer.mCircleButtonGameSwitch.setVisibility(View.INVISIBLE);
            mUIContainer.mCircleButtonNightVision.setVisibility(View.INVISIBLE);
            mUIContainer.mCircleButtonImageShare.setVisibility(View.INVISIBLE);
            mUIContainer.mCircleButtonShowAdvancedMore.setVisibility(visibility);
            mUIContainer.mCircleButtonLiveVideo.setVisibility(View.GONE);
        } else {
            mUIContainer.mVideoButtonCombo.setVisibility(View.GONE);
            mUIContainer.mCircleButtonGameSwitch.setVisibility(View.INVISIBLE);
            mUIContainer.mCircleButtonNightVision.setVisibility(View.GONE);
            mUIContainer.mCircleButtonImageShare.setVisibility(View.INVISIBLE);
            mUIContainer.mCircleButtonLiveVideo.setVisibility(visibility);
            mUIContainer.mCircleButtonShowAdvancedMore.setVisibility(visibility);
        }

        // 高级按钮暂时不启用
        mUIContainer.mCircleButtonShowAdvancedMore.setVisibility(View.INVISIBLE);
    }

    /**
     * Changes only the enabled state; visibility is governed by setAdvancedButtonVisible and the
     * show/hide basic methods.
     */
    public void setAdvancedButtonEnable(boolean enable) {
        mUIContainer.mCircleButtonDoodleSwitch.setEnabled(enable);
        mUIContainer.mCircleButtonRecordVideo.setEnabled(enable);
        mUIContainer.mCircleButtonGameSwitch.setEnabled(enable);
        mUIContainer.mCircleButtonNightVision.setEnabled(enable);
        mUIContainer.mCircleButtonImageShare.setEnabled(enable);
        mUIContainer.mCircleButtonShowAdvancedMore.setEnabled(enable);
        mUIContainer.mCircleButtonLiveVideo.setEnabled(enable);
    }

    public void setVideoRecordEnable(boolean isEnable) {
        mUIContainer.mCircleButtonRecordVideo.setEnabled(isEnable);
    }

    /**
     * Restores the one-to-one header, timer and advanced buttons; the advanced buttons end up
     * enabled only when isTalking() still holds.
     */
    public void exitConference(boolean isVideo) {
        mUIContainer.mListViewConference.setVisibility(View.INVISIBLE);

        mUIContainer.mViewUser.setVisibility(View.VISIBLE);
        mUIContainer.mChronometerState.setVisibility(View.VISIBLE);

        if (isTalking()) {
            onTalking();
        }
        setAdvancedButtonEnable(isTalking());
        setAdvancedButtonVisible(true);
    }

    /**
     * Sets a 2-unit stroke and the per-state colors; only the normal background depends on
     * isVideo(), which is why colorCircleButtons reruns on video/voice changes.
     */
    private void colorNormalCircleButton(CircleButton v, int imageResourceId) {
        Resources res = mContext.getResources();
        v.setStroke(2, res.getColor(R.color.call_menu_default_stroke_color));
        v.setDisabledStroke(2, res.getColor(R.color.call_menu_default_disabled_stroke_color));
        if (isVideo()) {
            v.setBackgroundNormalColor(res.getColor(R.color.call_menu_default_bg_video_normal_color));
        } else {
            v.setBackgroundNormalColor(res.getColor(R.color.call_menu_default_bg_normal_color));
        }
        v.setBackgroundPressedColor(res.getColor(R.color.call_menu_default_bg_pressed_color));
        v.setBackgroundSelectedColor(res.getColor(R.color.call_menu_default_bg_selected_color));
        v.setBackgroundDisabledColor(res.getColor(R.color.call_menu_default_bg_disabled_color));
        v.setImageResource(imageResourceId);
    }

    /**
     * Same as the normal style except the normal background is always the voice color, whatever
     * the video state.
     */
    private void colorTransparentCircleButton(CircleButton v, int imageResourceId) {
        Resources res = mContext.getResources();
        v.setStroke(2, res.getColor(R.color.call_menu_default_stroke_color));
        v.setDisabledStroke(2, res.getColor(R.color.call_menu_default_disabled_stroke_color));
        v.setBackgroundNormalColor(res.getColor(R.color.call_menu_default_bg_normal_color));
        v.setBackgroundPressedColor(res.getColor(R.color.call_menu_default_bg_pressed_color));
        v.setBackgroundSelectedColor(res.getColor(R.color.call_menu_default_bg_selected_color));
        v.setBackgroundDisabledColor(res.getColor(R.color.call_menu_default_bg_disabled_color));
        v.setImageResource(imageResourceId);
    }

    /**
     * Uses the end-call colors and, like the redial style below, sets no selected background
     * color.
     */
    private void colorEndCircleButton(CircleButton v, int imageResourceId) {
        Resources res = mContext.getResources();
        v.setStroke(2, res.getColor(R.color.call_menu_default_stroke_color));
        v.setDisabledStroke(2, res.getColor(R.color.call_menu_default_disabled_stroke_color));
        v.setBackgroundNormalColor(res.getColor(R.color.call_menu_end_bg_normal_color));
        v.setBackgroundPressedColor(res.getColor(R.color.call_menu_end_bg_pressed_color));
        v.setBackgroundDisabledColor(res.getColor(R.color.call_menu_end_bg_disabled_color));
        v.setImageResource(imageResourceId);
    }

    private void colorRedialCircleButton(CircleButton v, int imageResourceId) {
        Resources res = mContext.getResources();
        v.setStroke(2, res.getColor(R.color.call_menu_default_stroke_color));
        v.setDisabledStroke(2, res.getColor(R.color.call_menu_default_disabled_stroke_color));
        v.setBackgroundNormalColor(res.getColor(R.color.call_menu_redial_bg_normal_color));
        v.setBackgroundPressedColor(res.getColor(R.color.call_menu_redial_bg_pressed_color));
        v.setBackgroundDisabledColor(res.getColor(R.color.call_menu_redial_bg_disabled_color));
        v.setImageResource(imageResourceId);
    }


    /**
     * Voice and video answers send the same event; only answering with the camera off and
     * declining are distinct.
     */
    @Override
    public void callHandleViewAnswerVoice(CallIncomingSlideView v) {
        sendEvent(EVENT_ANSWER_DEFAULT);
    }

    @Override
    public void callHandleViewAnswerVideo(CallIncomingSlideView v) {
        sendEvent(EVENT_ANSWER_DEFAULT);
    }

    @Override
    public void callHandleViewAnswerCameraOff(CallIncomingSlideView v) {
        sendEvent(EVENT_ANSWER_CAMERA_OFF);
    }

    @Override
    public void callHandleViewDecline(CallIncomingSlideView v) {
        sendEvent(EVENT_ANSWER_DECLINE);
    }

    /**
     * Acts only when the advanced set is expanded: it starts the collapse and returns true. When
     * the basic set is already shown it does nothing and returns false.
     */
    public boolean toggleBaseOperation() {
        boolean show = false;
        if (!mIsBasicOperationsShowing) {
            collapseAdvancedMore();
            show = true;
        }

        return show;
    }

    /* Animations Start */
    private void expandAdvancedMore() {
        // Fades out the basic container and the more button while the advanced buttons fade and
        // slide into place. hideBasicOperations runs when the game button's set ends, and that is
        // what changes visibility and clears mIsBasicOperationsShowing.
        Interpolator interpolator = new AccelerateDecelerateInterpolator();
        AlphaAnimation alphaAnimationHide = new AlphaAnimation(1, 0);
        alphaAnimationHide.setDuration(ANIMATION_DURATION);
        alphaAnimationHide.setInterpolator(interpolator);
        mUIContainer.mBasicContainer.startAnimation(alphaAnimationHide);
        mUIContainer.mCircleButtonShowAdvancedMore.startAnimation(alphaAnimationHide);

        AlphaAnimation alphaAnimationShow = new AlphaAnimation(0f, 1f);
        alphaAnimationShow.setDuration(ANIMATION_DURATION);
        alphaAnimationShow.setInterpolator(interpolator);
        mUIContainer.mCircleButtonImageShare.startAnimation(alphaAnimationShow);

        float margin = mContext.getResources().getDimension(R.dimen.call_advanced_buttons_margin);
        float size = mContext.getResources().getDimension(R.dimen.call_advanced_buttons_size);
        // Offset in multiples of the button's own height: margin 8 and size 48 give -(8/48 + 1),
        // about -1.17, so the game button starts a little over one button height above its place
        // and slides down to 0.
        float toYValue = -(margin / size + 1);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, toYValue,
                Animation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(ANIMATION_DURATION);

        // AnimationSet(true) applies the set's interpolator to both children; the same fade-in
        // instance also runs on the image-share button.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setDuration(ANIMATION_DURATION);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimationShow);
        animationSet.setInterpolator(interpolator);
        // The listener sits on the game button's set only, so hideBasicOperations runs once per
        // expand.
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                hideBasicOperations();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mUIContainer.mCircleButtonGameSwitch.startAnimation(animationSet);


        if (isVideo()) {
            // Night vision is animated only in video mode; with margin 8 and size 48 it starts at
            // -(0.33 + 1), about -1.33 heights.
            float toYValue3 = -(margin / size * 2 + 1);
            TranslateAnimation translateAnimation3 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, toYValue3,
                    Animation.RELATIVE_TO_SELF, 0f);
            translateAnimation3.setDuration(ANIMATION_DURATION);

            AnimationSet animationSet3 = new AnimationSet(true);
            animationSet3.setDuration(ANIMATION_DURATION);
            animationSet3.addAnimation(translateAnimation3);
            animationSet3.addAnimation(alphaAnimationShow);
            animationSet3.setInterpolator(interpolator);

            mUIContainer.mCircleButtonNightVision.startAnimation(animationSet3);

        }

    }

    /**
     * True for a video conference, or when the conference list is visible and holds at least one
     * entry; the null checks cover calls made before the views exist.
     */
    private boolean isConferenceShowing() {
        return (mUIContainer.mListViewConference != null &&
                mUIContainer.mListViewConference.getVisibility() == View.VISIBLE &&
                mUIContainer.mConferenceAdapter != null &&
                mUIContainer.mConferenceAdapter.getCount() > 0) ||
                mIsVideoConference;
    }

    /**
     * Mirror of expandAdvancedMore: the basic controls fade in while the advanced buttons fade out
     * and slide from 0 up to the same offsets, and showBasicOperations runs when the game button's
     * set ends.
     */
    private void collapseAdvancedMore() {
        Interpolator interpolator = new AccelerateDecelerateInterpolator();
        AlphaAnimation animationShowBase = new AlphaAnimation(0f, 1f);
        animationShowBase.setDuration(ANIMATION_DURATION);
        animationShowBase.setInterpolator(interpolator);
        mUIContainer.mBasicContainer.startAnimation(animationShowBase);
        mUIContainer.mCircleButtonShowAdvancedMore.startAnimation(animationShowBase);

        AlphaAnimation animationHideAdvanced = new AlphaAnimation(1f, 0f);
        animationHideAdvanced.setDuration(ANIMATION_DURATION);
        animationHideAdvanced.setInterpolator(interpolator);
        mUIContainer.mCircleButtonImageShare.startAnimation(animationHideAdvanced);

        float margin = mContext.getResources().getDimension(R.dimen.call_advanced_buttons_margin);
        float size = mContext.getResources().getDimension(R.dimen.call_advanced_buttons_size);
        float toYValue = -(margin / size + 1);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, toYValue);
        translateAnimation.setDuration(ANIMATION_DURATION);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setDuration(ANIMATION_DURATION);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(animationHideAdvanced);
        animationSet.setInterpolator(interpolator);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Reads the video state when the animation ends, so a change made during the 300
                // ms is the one laid out.
                showBasicOperations(isVideo());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mUIContainer.mCircleButtonGameSwitch.startAnimation(animationSet);

        if (isVideo()) {
            float toYValue2 = -(margin / size * 2 + 1);
            TranslateAnimation translateAnimation2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, toYValue2);
            translateAnimation2.setDuration(ANIMATION_DURATION);
            AnimationSet animationSet2 = new AnimationSet(true);
            animationSet2.setDuration(ANIMATION_DURATION);
            animationSet2.addAnimation(translateAnimation2);
            animationSet2.addAnimation(animationHideAdvanced);

            animationSet2.setInterpolator(interpolator);
            mUIContainer.mCircleButtonNightVision.startAnimation(animationSet2);
        }
    }

    /**
     * Marks basic mode and shows the basic container; game, night vision and image share are
     * hidden in both modes. In video mode doodle, the more button and the video combo show unless
     * a conference is showing; in voice mode doodle, the more button and live video show only
     * outside a conference.
     */
    private void showBasicOperations(boolean isVideo) {
        mIsBasicOperationsShowing = true;

        mUIContainer.mBasicContainer.setVisibility(View.VISIBLE);

        if (isVideo) {
            mUIContainer.mCircleButtonGameSwitch.setVisibility(View.INVISIBLE);
            mUIContainer.mCircleButtonNightVision.setVisibility(View.INVISIBLE);
            mUIContainer.mCircleButtonImageShare.setVisibility(View.INVISIBLE);
            mUIContainer.mCircleButtonLiveVideo.setVisibility(View.GONE);

            if (isConferenceShowing()) {
                mUIContainer.mVideoButtonCombo.setVisibility(View.INVISIBLE);
                mUIContainer.mCircleButtonDoodleSwitch.setVisibility(View.INVISIBLE);
                mUIContainer.mCircleButtonShowAdvancedMore.setVisibility(View.INVISIBLE);
            } else {
                mUIContainer.mVideoButtonCombo.setVisibility(View.VISIBLE);
                mUIContainer.mCircleButtonDoodleSwitch.setVisibility(View.VISIBLE);
                mUIContainer.mCircleButtonShowAdvancedMore.setVisibility(View.VISIBLE);
            }
        } else {
            mUIContainer.mVideoButtonCombo.setVisibility(View.GONE);
            mUIContainer.mCircleButtonNightVision.setVisibility(View.INVISIBLE);
            mUIContainer.mCircleButtonGameSwitch.setVisibility(View.INVISIBLE);
            mUIContainer.mCircleButtonImageShare.setVisibility(View.INVISIBLE);

            if (!isConferenceShowing()) {
                mUIContainer.mCircleButtonShowAdvancedMore.setVisibility(View.VISIBLE);
                mUIContainer.mCircleButtonDoodleSwitch.setVisibility(View.VISIBLE);
                mUIContainer.mCircleButtonLiveVideo.setVisibility(View.VISIBLE);
            }
        }
        // 高级按钮暂时不启用
        mUIContainer.mCircleButtonShowAdvancedMore.setVisibility(View.INVISIBLE);
    }

    /**
     * Expanded mode: the basic container is hidden and every advanced button for the current mode
     * is shown, night vision and the video combo in video, live video in voice.
     */
    private void hideBasicOperations() {
        mIsBasicOperationsShowing = false;
        mUIContainer.mBasicContainer.setVisibility(View.INVISIBLE);

        mUIContainer.mCircleButtonDoodleSwitch.setVisibility(View.VISIBLE);
        mUIContainer.mCircleButtonShowAdvancedMore.setVisibility(View.INVISIBLE);
        mUIContainer.mCircleButtonGameSwitch.setVisibility(View.VISIBLE);
        if (isVideo()) {
            mUIContainer.mCircleButtonNightVision.setVisibility(View.VISIBLE);
            mUIContainer.mCircleButtonLiveVideo.setVisibility(View.GONE);
            mUIContainer.mVideoButtonCombo.setVisibility(View.VISIBLE);
        } else {
            mUIContainer.mCircleButtonLiveVideo.setVisibility(View.VISIBLE);
            mUIContainer.mVideoButtonCombo.setVisibility(View.GONE);
        }
        mUIContainer.mCircleButtonImageShare.setVisibility(View.VISIBLE);
    }

    /* Animations End */

    private void sendEvent(String what, String... objs) {
        // Events are dropped, not queued, while no receiver is set, and only delivered events are
        // logged.
        if (mEventReceiver != null) {
            log("send event: " + what);
            mEventReceiver.onEvent(what, objs);
        }
    }

    private static void log(String message) {
        MtcLog.log("OperationLayer", message);
    }

    /**
     * Reapplies pad margins after a configuration change; each step does nothing outside pad mode.
     * Margins for both orientations were computed once in initViews, so only the choice between
     * them changes here.
     */
    public void updateViewLayoutInPad() {
        mUIContainer.setInComingViewLayout();
        mUIContainer.setComboButtonLayout();
        mUIContainer.setAdvancedButtonsContainerLayout();
    }


    /**
     * Holder of view references and pad-mode margins, filled once by initViews. Buttons on the
     * pager pages are looked up through those page views, everything else under the root passed
     * in.
     */
    private static class UIElementsContainer {
        private Context mContext;
        private View mRoot;

        private View mViewUser;
        private TextView mTextViewName;
        private Chronometer mChronometerState;
        private CallIncomingSlideView mViewIncoming;

        public View mButtonsContainerFirstLine;
        public View mButtonsContainerSecondLine;
        private View mBasicContainer;
        private View mAdvancedButtonsContainer;

        private View mVideoCallButtonLayout;
        View mVideoConfCallButtonLayout;

        private View mVideoButtonCombo;

        private CircleButton mCircleButtonEnd;
        private CircleButton mCircleButtonCancel;
        private CircleButton mCircleButtonMute;
        private CircleButton mCircleButtonAudio;
        private CircleButton mCircleButtonIm;
        private CircleButton mCircleButtonImLarge;

        public CircleButton mCircleButtonRedial;
        public CircleButton mCircleButtonInvite;
        public CircleButton mCircleButtonTextDecline;
        public CircleButton mCircleButtonCameraOff;
        public CircleButton mCircleButtonAddCall;
        public CircleButton mCircleButtonSwitchFrontRear;
        public CircleButton mCircleButtonCameraOn;
        public CircleButton mCircleButtonMinimize;

        public CircleButton mCircleButtonSwitchToVoice;

        public CircleButton mCircleButtonCameraOffConf;
        public CircleButton mCircleButtonSwitchFrontRearConf;
        public CircleButton mCircleButtonAddCallConf;

        public CircleButton mCircleButtonLiveVideo;

        private MessageView mMessageViewIm;

        private TextView mTextViewCancel;
        private TextView mTextViewIm;
        private TextView mTextViewImLarge;

        public TextView mTextViewRedial;
        public TextView mTextViewInvite;
        public TextView mTextViewTextDecline;
        public TextView mTextViewCameraOff;
        public TextView mTextViewAddCall;
        public TextView mTextViewSwitchFrontRear;
        public TextView mTextViewCameraOn;
        public TextView mTextViewMinimize;

        public TextView mTextViewSwitchToVoice;
        public TextView mTextViewAddCallConf;

        public TextView mTextViewCameraOffConf;
        public TextView mTextViewSwitchFrontRearConf;

        public View mComboButtonRedial;
        public View mComboButtonInvite;
        public View mComboButtonTextDecline;
        public View mComboButtonCameraOff;
        public View mComboButtonAddCall;
        public View mComboButtonSwitchFrontRear;
        public View mComboButtonCameraOn;
        public View mComboButtonMinimize;

        public View mComboButtonSwitchToVoice;

        public View mComboButtonCameraOffConf;
        public View mComboButtonSwitchFrontRearConf;
        public View mComboButtonAddCallConf;

        private View mComboButtonCancel;
        private View mComboButtonMute;
        private View mComboButtonAudio;
        private View mComboButtonIm;
        private View mComboButtonImLarge;

        private View mViewStatistic;

        public View mVideoRecordPoint;

        public CircleButton mCircleButtonDoodleSwitch;
        public CircleButton mCircleButtonRecordVideo;
        public CircleButton mCircleButtonGameSwitch;
        public CircleButton mCircleButtonNightVision;
        public CircleButton mCircleButtonImageShare;
        public CircleButton mCircleButtonShowAdvancedMore;

        public ListView mListViewConference;
        public CallConferenceAdapter mConferenceAdapter;

        /**
         * Pad mode and the two precomputed side margins, used to center the incoming view and the
         * button rows in each orientation.
         */
        private boolean mPadMode;
        private int mMarginPortInPad;
        private int mMarginLandInPad;

        /**
         * Pages are set up first because initPages fills the page references and the pager used
         * afterwards. In pad mode side margins are computed for both orientations from the current
         * display: the current width gives this orientation's margin, and the current height plus
         * the navigation bar height gives the other's. In portrait, width 1200 and layout width
         * 600 give (1200-600)/2 = 300, and height 1800 with a 100 bar give (100+1800-600)/2 = 650
         * for landscape.
         */
        public void initViews(Context context, View rootView, View.OnTouchListener listener) {
            mRoot = rootView;
            initPages(context, listener);

            mViewUser = rootView.findViewById(R.id.call_user);
            mTextViewName = (TextView) rootView.findViewById(R.id.call_name);

            mChronometerState = (Chronometer) rootView.findViewById(R.id.call_state);

            // Advanced buttons
            mBasicContainer = rootView.findViewById(R.id.basic_container);
            mAdvancedButtonsContainer = rootView.findViewById(R.id.advanced_buttons_container);
            mCircleButtonDoodleSwitch = (CircleButton) rootView.findViewById(R.id.call_button_doodle_switch);
            mCircleButtonRecordVideo = (CircleButton) rootView.findViewById(R.id.call_button_record_video);
            mCircleButtonGameSwitch = (CircleButton) rootView.findViewById(R.id.call_button_game_switch);
            mCircleButtonNightVision = (CircleButton) rootView.findViewById(R.id.call_button_night_vision);
            mCircleButtonImageShare = (CircleButton) rootView.findViewById(R.id.call_button_image_share);
            mCircleButtonLiveVideo = (CircleButton) rootView.findViewById(R.id.call_button_live_video);
            mCircleButtonShowAdvancedMore = (CircleButton) rootView.findViewById(R.id.call_button_advanced_more);
            mVideoRecordPoint = rootView.findViewById(R.id.call_record_video_point);
            mVideoButtonCombo = rootView.findViewById(R.id.call_video_button_combo);

            mComboButtonCancel = rootView.findViewById(R.id.call_combo_button_cancel);
            mComboButtonMute = rootView.findViewById(R.id.call_combo_button_mute);
            mComboButtonAudio = rootView.findViewById(R.id.call_combo_button_audio);
            mComboButtonIm = rootView.findViewById(R.id.call_combo_button_im);
            mComboButtonImLarge = rootView.findViewById(R.id.call_combo_button_im_large);

            mCircleButtonEnd = (CircleButton) rootView.findViewById(R.id.call_button_end);
            mCircleButtonCancel = (CircleButton) rootView.findViewById(R.id.call_button_cancel);
            mCircleButtonMute = (CircleButton) rootView.findViewById(R.id.call_button_mute);
            mCircleButtonAudio = (CircleButton) rootView.findViewById(R.id.call_button_audio);
            mCircleButtonIm = (CircleButton) rootView.findViewById(R.id.call_button_im);
            mCircleButtonImLarge = (CircleButton) rootView.findViewById(R.id.call_button_im_large);

            mTextViewCancel = (TextView) rootView.findViewById(R.id.call_button_text_cancel);
            mTextViewIm = (TextView) rootView.findViewById(R.id.call_button_text_im);
            mTextViewImLarge = (TextView) rootView.findViewById(R.id.call_button_text_im_large);

            mViewStatistic = rootView.findViewById(R.id.call_statistic);

            mButtonsContainerFirstLine = rootView.findViewById(R.id.call_buttons_first_line);
            mButtonsContainerSecondLine = rootView.findViewById(R.id.call_buttons_second_line);
            mComboButtonRedial = rootView.findViewById(R.id.call_combo_button_redial);
            mComboButtonInvite = rootView.findViewById(R.id.call_combo_button_invite);
            mComboButtonTextDecline = rootView.findViewById(R.id.call_combo_button_text_decline);


            mCircleButtonRedial = (CircleButton) rootView.findViewById(R.id.call_button_redial);
            mCircleButtonInvite = (CircleButton) rootView.findViewById(R.id.call_button_invite);
            mCircleButtonTextDecline = (CircleButton) rootView.findViewById(R.id.call_button_text_decline);
            mTextViewRedial = (TextView) rootView.findViewById(R.id.call_button_text_redial);
            mTextViewInvite = (TextView) rootView.findViewById(R.id.call_button_text_invite);
            mTextViewTextDecline = (TextView) rootView.findViewById(R.id.call_button_text_text_decline);

            mMessageViewIm = (MessageView) rootView.findViewById(R.id.im_message_view);

            mPadMode = MtcUtils.isPad(context);
            mContext = context;
            if (mPadMode) {
                int width = context.getResources().getDimensionPixelSize(R.dimen.call_incoming_layout_width);

                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                int widthInPad = wm.getDefaultDisplay().getWidth();
                int heightInPad = wm.getDefaultDisplay().getHeight();
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    mMarginPortInPad = (widthInPad - width) / 2;
                    mMarginLandInPad = (MtcUtils.getNavigationBarHeight((Activity) context) + heightInPad - width) / 2;
                } else {
                    mMarginPortInPad = (MtcUtils.getNavigationBarHeight((Activity) context) + heightInPad - width) / 2;
                    mMarginLandInPad = (widthInPad - width) / 2;
                }
                setComboButtonLayout();
                ((LinearLayout) mComboButtonMute).setGravity(Gravity.START);
                ((LinearLayout) mComboButtonAudio).setGravity(Gravity.END);
                setAdvancedButtonsContainerLayout();

            }
        }

        /**
         * A ViewStub can be inflated only once, so callers reuse mViewIncoming afterwards; the pad
         * margins are applied right after inflation.
         */
        public void inflateIncomingView() {
            mViewIncoming = (CallIncomingSlideView) ((ViewStub) mRoot.findViewById(R.id.call_incoming_import)).inflate();
            setInComingViewLayout();
        }

        /**
         * Inflates both pages without a parent so the pager can attach them, gives each the
         * gesture touch listener, and connects pager and indicator. The page buttons are looked up
         * through the inflated page views rather than the root.
         */
        private void initPages(Context context, View.OnTouchListener listener) {
            mPage1 = LayoutInflater.from(context).inflate(R.layout.call_buttons_page1, null);

            mPage2 = LayoutInflater.from(context).inflate(R.layout.call_buttons_page2, null);

            mPage1.setOnTouchListener(listener);
            mPage2.setOnTouchListener(listener);

            List<View> mViewList = new ArrayList<>();
            mViewList.add(mPage1);
            mViewList.add(mPage2);

            CallPagerAdapter mPagerAdapter = new CallPagerAdapter();
            mPagerAdapter.setViews(mViewList);
            mViewPager = (TwoStateScrollViewPager) mRoot.findViewById(R.id.button_pager);
            mViewPager.setAdapter(mPagerAdapter);
            mPageIndicator = (CirclePageIndicator) mRoot.findViewById(R.id.button_pager_indicator);
            mPageIndicator.setViewPager(mViewPager);


            mComboButtonCameraOff = mPage1.findViewById(R.id.call_combo_button_camera_off);
            mCircleButtonCameraOff = (CircleButton) mPage1.findViewById(R.id.call_button_camera_off);
            mTextViewCameraOff = (TextView) mPage1.findViewById(R.id.call_button_text_camera_off);

            mComboButtonAddCall = mPage1.findViewById(R.id.call_combo_button_add_call);
            mCircleButtonAddCall = (CircleButton) mPage1.findViewById(R.id.call_button_add_call);
            mTextViewAddCall = (TextView) mPage1.findViewById(R.id.call_button_text_add_call);


            mComboButtonSwitchFrontRear = mPage1.findViewById(R.id.call_combo_button_switch_front_rear);
            mCircleButtonSwitchFrontRear = (CircleButton) mPage1.findViewById(R.id.call_button_switch_front_rear);
            mTextViewSwitchFrontRear = (TextView) mPage1.findViewById(R.id.call_button_text_switch_front_rear);

            mVideoCallButtonLayout = mPage1.findViewById(R.id.video_call_button_layout);

            mVideoConfCallButtonLayout = mPage1.findViewById(R.id.video_conference_call_buttons_layout);
            mComboButtonCameraOffConf = mPage1.findViewById(R.id.conference_call_combo_button_camera_off);
            mCircleButtonCameraOffConf = (CircleButton) mPage1.findViewById(R.id.conference_call_button_camera_off);
            mTextViewCameraOffConf = (TextView) mPage1.findViewById(R.id.conference_call_button_text_camera_off);
            mComboButtonAddCallConf = mPage1.findViewById(R.id.conference_call_combo_button_add_call);
            mCircleButtonAddCallConf = (CircleButton) mPage1.findViewById(R.id.conference_call_button_add_call);
            mTextViewAddCallConf = (TextView) mPage1.findViewById(R.id.conference_call_button_text_add_call);
            mComboButtonSwitchFrontRearConf = mPage1.findViewById(R.id.conference_call_combo_button_switch_front_rear);
            mCircleButtonSwitchFrontRearConf = (CircleButton) mPage1.findViewById(R.id.conference_call_button_switch_front_rear);
            mTextViewSwitchFrontRearConf = (TextView) mPage1.findViewById(R.id.conference_call_button_text_switch_front_rear);


            mComboButtonCameraOn = mPage1.findViewById(R.id.call_combo_button_camera_on);
            mCircleButtonCameraOn = (CircleButton) mPage1.findViewById(R.id.call_button_camera_on);
            mTextViewCameraOn = (TextView) mPage1.findViewById(R.id.call_button_text_camera_on);


            mComboButtonMinimize = mPage2.findViewById(R.id.call_combo_button_minimize);
            mCircleButtonMinimize = (CircleButton) mPage2.findViewById(R.id.call_button_minimize);
            mTextViewMinimize = (TextView) mPage2.findViewById(R.id.call_button_text_minimize);

            mComboButtonSwitchToVoice = mPage2.findViewById(R.id.call_combo_button_switch_to_voice);
            mCircleButtonSwitchToVoice = (CircleButton) mPage2.findViewById(R.id.call_button_switch_to_voice);
            mTextViewSwitchToVoice = (TextView) mPage2.findViewById(R.id.call_button_text_switch_to_voice);

            // The conference participant list lives on page 1 and is shown without dividers.
            mListViewConference = (ListView) mPage1.findViewById(R.id.call_conference);
            mConferenceAdapter = new CallConferenceAdapter(context);
            mListViewConference.setDivider(null);
            mListViewConference.setDividerHeight(0);
            mListViewConference.setAdapter(mConferenceAdapter);
        }

        private TwoStateScrollViewPager mViewPager;
        private CirclePageIndicator mPageIndicator;

        private View mPage1;
        private View mPage2;

        /**
         * Disabling also jumps to page 0 and hides the indicator, so a locked pager never stays on
         * the second page.
         */
        private void setPageEnabledInternal(boolean enabled) {
            if (enabled) {
                mPageIndicator.setVisibility(View.VISIBLE);
                mViewPager.setScrollable(true);
            } else {
                mPageIndicator.setVisibility(View.INVISIBLE);
                mViewPager.setCurrentItem(0);

                mViewPager.setScrollable(false);
            }
        }

        private void setPageEnabledInternalNoChangeIndex(boolean enabled) {
            if (enabled) {
                mPageIndicator.setVisibility(View.VISIBLE);
                mViewPager.setScrollable(true);
            } else {
                mPageIndicator.setVisibility(View.INVISIBLE);
                mViewPager.setScrollable(false);
            }
        }

        public void setPage(int item) {
            if (mViewPager != null) {
                mViewPager.setCurrentItem(item);
            }
        }

        /**
         * Centers the incoming view horizontally in pad mode using the margin for the current
         * orientation; skipped until that view has been inflated.
         */
        public void setInComingViewLayout() {
            if (mPadMode && mViewIncoming != null) {
                int mMargin;
                if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    mMargin = mMarginPortInPad;
                } else {
                    mMargin = mMarginLandInPad;
                }
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mViewIncoming.getLayoutParams();
                lp.leftMargin = mMargin;
                lp.rightMargin = mMargin;
                mViewIncoming.setLayoutParams(lp);
            }
        }

        /**
         * Applies the same margin to the second button line and as horizontal padding of both
         * pages, keeping top and bottom padding.
         */
        public void setComboButtonLayout() {
            if (mPadMode) {
                int mMargin;
                if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    mMargin = mMarginPortInPad;
                } else {
                    mMargin = mMarginLandInPad;
                }
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mButtonsContainerSecondLine.getLayoutParams();
                lp.rightMargin = mMargin;
                lp.leftMargin = mMargin;
                mPage1.setPadding(mMargin, mPage1.getPaddingTop(), mMargin, mPage1.getPaddingBottom());
                mPage2.setPadding(mMargin, mPage2.getPaddingTop(), mMargin, mPage2.getPaddingBottom());
                mButtonsContainerSecondLine.setLayoutParams(lp);
            }
        }

        /**
         * Sets the right margin from resources and mirrors it to the end margin on API 17 and
         * later, where end margins exist.
         */
        public void setAdvancedButtonsContainerLayout() {
            if (mPadMode) {
                Resources res = mContext.getResources();
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mAdvancedButtonsContainer.getLayoutParams();
                lp.rightMargin = res.getDimensionPixelSize(R.dimen.call_advanced_buttons_margin_right);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    lp.setMarginEnd(lp.rightMargin);
                }
                mAdvancedButtonsContainer.setLayoutParams(lp);
            }
        }

    }

    /**
     * Receives every event; otherWhat is empty except for EVENT_IM, which carries the message, and
     * EVENT_GAME, which carries one string.
     */
    public interface EventReceiver {
        void onEvent(String what, String... otherWhat);
    }

    /**
     * Serves a fixed list of prebuilt views: instantiateItem adds the view and returns it as the
     * page key, which is why isViewFromObject compares identity. The count is 0 until setViews is
     * called.
     */
    private static class CallPagerAdapter extends PagerAdapter {
        private List<View> mViewList;

        public void setViews(List<View> list) {
            mViewList = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mViewList == null ? 0 : mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view instance that instantiateItem added for this position.
            container.removeView(mViewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }
    }

    /**
     * OK sends EVENT_DOODLE and Cancel does nothing; either way dismissal stores the shown flag,
     * so the dialog appears only once.
     */
    private void showDoodleIntroductionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle(R.string.Doodles_introduce_title)
                .setMessage(R.string.Doodles_introduce_message)
                .setNegativeButton(R.string.Cancel,null)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendEvent(OperationLayer.EVENT_DOODLE);
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        setIntroductionDialogShowed(mContext, KEY_DOODLE_DIALOG_SHOWED, true);
                    }
                });
        mDoodleIntroductionDialog = builder.create();
        mDoodleIntroductionDialog.show();
    }

    public void dismissDoodleIntroductionDialog() {
        if (mDoodleIntroductionDialog != null) {
            mDoodleIntroductionDialog.dismiss();
        }
    }


    /**
     * OK starts the game through showGame, including its page reset; any dismissal stores the
     * shown flag.
     */
    private void showGameIntroductionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle(R.string.Games_introduce_title)
                .setMessage(R.string.Games_introduce_message)
                .setNegativeButton(R.string.Cancel,null)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showGame();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        setIntroductionDialogShowed(mContext, KEY_GAME_DIALOG_SHOWED, true);
                    }
                });
        mGameIntroductionDialog = builder.create();
        mGameIntroductionDialog.show();
    }

    public void dismissGameIntroductionDialog() {
        if (mGameIntroductionDialog != null) {
            mGameIntroductionDialog.dismiss();
        }
    }


    /**
     * OK schedules the page reset and sends EVENT_VIDEO_RECORD, as a later direct tap would; any
     * dismissal stores the shown flag.
     */
    private void showVideoRecordIntroductionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle(R.string.Video_recording_introduce_title)
                .setMessage(R.string.Video_recording_introduce_message)
                .setNegativeButton(R.string.Cancel,null)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delayShowFirstPage();
                        sendEvent(OperationLayer.EVENT_VIDEO_RECORD);
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        setIntroductionDialogShowed(mContext, KEY_VIDEO_RECORD_DIALOG_SHOWED, true);
                    }
                });
        mVideoRecordIntroductionDialog = builder.create();
        mVideoRecordIntroductionDialog.show();
    }

    public void dismissVideoRecordIntroductionDialog() {
        if (mVideoRecordIntroductionDialog != null) {
            mVideoRecordIntroductionDialog.dismiss();
        }
    }


    /**
     * OK sends the night-vision request and collapses the advanced buttons, as a later direct tap
     * would; any dismissal stores the shown flag.
     */
    private void showNightVisionIntroductionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle(R.string.Night_vision)
                .setMessage(R.string.Night_vision_introduce_message)
                .setNegativeButton(R.string.Cancel,null)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendNightVision();
                        collapseAdvancedMore();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        setIntroductionDialogShowed(mContext, KEY_NIGHT_VISION_DIALOG_SHOWED, true);
                    }
                });
        mNightVisionIntroductionDialog = builder.create();
        mNightVisionIntroductionDialog.show();
    }

    public void dismissNightVisionIntroductionDialog() {
        if (mNightVisionIntroductionDialog != null) {
            mNightVisionIntroductionDialog.dismiss();
        }
    }



    /**
     * True only when the flag was never stored and the application's isBeforeVersionOfIntroduction
     * check returns false for this context.
     */
    private boolean introductionDialogShouldShow(Context context, String key) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

        return !sp.getBoolean(key, false) && !JApplication.sContext.isBeforeVersionOfIntroduction(mContext);
    }

    /**
     * apply() writes to disk in the background, but the new value is visible at once to the next
     * getBoolean from the same preferences.
     */
    private void setIntroductionDialogShowed(Context context, String key, boolean showed) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putBoolean(key, showed).apply();
    }
}
