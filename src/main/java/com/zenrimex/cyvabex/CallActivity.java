/*
 * Runs the call screen: it places, answers and ends calls through the Mtc SDK and drives the
 * OperationLayer, the layers and the audio and video devices. handleIntent routes each intent to
 * outgoing, incoming, startConference or confIncoming; after that the SDK's events come in through
 * the delegate callbacks, which pass them to CallCell while a voice conference runs and otherwise
 * act only on the call whose id is mSessId. mSessId, mIsVideoConference and
 * CallCell.isConference() together decide whether the screen is in a call. A 1:1 or voice
 * conference call ends through sessionEnded, a video conference through conferenceEnded; both stop
 * the media and close the screen after FINISH_DELAY unless mReplacing is set.
 */
package com.zenrimex.cyvabex;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.zenrimex.cyvabex.avatar.MediaPickActivity;
import com.zenrimex.cyvabex.calllog.CallLogManager;
import com.zenrimex.cyvabex.calllog.GroupCallLogManager;
import com.zenrimex.cyvabex.contact.ContactsPhotoManager;
import com.zenrimex.cyvabex.doodle.DoodleLayout;
import com.zenrimex.cyvabex.doodle.MyFavoriteManager;
import com.zenrimex.cyvabex.game.AvatarUtil;
import com.zenrimex.cyvabex.layers.CallLayerManager;
import com.zenrimex.cyvabex.layers.DoodleLayer;
import com.zenrimex.cyvabex.layers.GameLayer;
import com.zenrimex.cyvabex.layers.ImageShareLayer;
import com.zenrimex.cyvabex.layers.OperationLayer;
import com.zenrimex.cyvabex.model.CallCell;
import com.zenrimex.cyvabex.model.CallData;
import com.zenrimex.cyvabex.model.CallEndedManager;
import com.zenrimex.cyvabex.model.CallWaiting;
import com.zenrimex.cyvabex.model.GroupCallCell;
import com.zenrimex.cyvabex.model.GroupCallConferenceAdapter;
import com.zenrimex.cyvabex.model.SnsUtils;
import com.zenrimex.cyvabex.realm.SuggestedContactManager;
import com.zenrimex.model.RecollectionItem;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcCall;
import com.cyvabex.cloud.lemon.MtcCallExt;
import com.cyvabex.cloud.lemon.MtcConf;
import com.cyvabex.cloud.lemon.MtcConstants;
import com.cyvabex.cloud.lemon.MtcIm;
import com.cyvabex.cloud.lemon.MtcMdm;
import com.cyvabex.cloud.lemon.MtcMedia;
import com.cyvabex.cloud.lemon.MtcString;
import com.cyvabex.cloud.lemon.MtcUeDb;
import com.cyvabex.cloud.lemon.MtcUser;
import com.cyvabex.cloud.zmf.ZmfAudio;
import com.cyvabex.cloud.zmf.ZmfVideo;
import com.cyvabex.ui.MtcCallDelegate;
import com.cyvabex.ui.MtcConferenceDelegate;
import com.cyvabex.ui.MtcDelegate;
import com.cyvabex.ui.MtcImDelegate;
import com.cyvabex.ui.MtcProximity;
import com.cyvabex.ui.MtcRing;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The call screen. It shows one 1:1 call (placed from the URI extras of MtcCallDelegate.call, or
 * answered from the CALL_ID extras of MtcCallDelegate.callIncoming), a voice conference of several
 * 1:1 calls (CallCell), or a video conference (GroupCallCell, MtcConferenceDelegate). Its buttons
 * are the OperationLayer; doodle, image share and game are layers over the video, kept apart by
 * the CallLayerManager and kept in step with the peer over call stream data. A call that arrives
 * while one is live is a CallWaiting dialog. The call log is written by MtcCallDelegate from the
 * call events; this screen keeps CallData (video or voice) of its calls up to date.
 */
public class CallActivity extends AppCompatActivity implements MtcCallDelegate.Callback,
        MtcConferenceDelegate.Callback, OperationLayer.EventReceiver, CallCell.Callback,
        MtcDelegate.Callback {

    /*
        Extras: those of MtcCallDelegate (1:1 calls) and MtcConferenceDelegate (video conference)
     */
    public static final String URI = MtcCallDelegate.URI;
    /**
     * The keys are the delegates' own constants, so intents built by MtcCallDelegate and
     * MtcConferenceDelegate are read with the same names; handleIntent tests
     * IS_VIDEO_GROUP_CONFERENCE first, then CALL_ID, then URI, so an intent holding several is
     * read as the first that matches.
     */
    public static final String VIDEO = MtcCallDelegate.VIDEO;
    public static final String DISPLAY_NAME = MtcCallDelegate.DISPLAY_NAME;
    public static final String DATA_ID = MtcCallDelegate.DATA_ID;
    public static final String CALL_ID = MtcCallDelegate.CALL_ID;
    public static final String END_AND_ANSWER = MtcCallDelegate.END_AND_ANSWER;
    public static final String IS_VIDEO_GROUP_CONFERENCE = MtcConferenceDelegate.IS_VIDEO_GROUP_CONFERENCE;
    public static final String CONFERENCE_MEMBERS = MtcConferenceDelegate.CONFERENCE_MEMBERS;
    public static final String CONFERENCE_URI = MtcConferenceDelegate.CONFERENCE_URI;
    public static final String USER_URI = MtcConferenceDelegate.USER_URI;
    public static final String GROUP_ID = MtcConferenceDelegate.GROUP_ID;
    /** Brings the running call screen to the front (HandleUriActivity while calling). */
    public static final String EXTRA_FLOAT_WINDOW_CALL = "com.zenrimex.cyvabex.CallActivity.float_window_call";
    /** A tapped name card notification (SuggestedContactManager): it is cleared. */
    public static final String EXTRA_NAME_CARD_NOTIFICATION_ID = SuggestedContactManager.EXTRA_NAME_CARD_NOTIFICATION_ID;

    /**
     * Starting and Stopping last only for the span of startRecording and stopRecording, so the
     * record button sees each step; the record event starts a recording only from Stopped and
     * otherwise tries to stop one.
     */
    public enum RecordingState {
        RecordingStateStopped,
        RecordingStateStarting,
        RecordingStateRecording,
        RecordingStateStopping
    }

    /**
     * OperationLayer video states: video with the front or back camera, video with the camera off,
     * voice.
     */
    private static final int VIDEO_STATE_FRONT = 0;
    private static final int VIDEO_STATE_BACK = 1;
    private static final int VIDEO_STATE_CAMERA_OFF = 2;
    private static final int VIDEO_STATE_VOICE = 3;

    /**
     * OperationLayer layout states: a video or voice call, and after a failed call: redial,
     * notify the peer by SMS (offline), reply by message (declined with a text), invite (no app).
     */
    private static final int LAYOUT_VIDEO = 1;
    private static final int LAYOUT_VOICE = 2;
    private static final int LAYOUT_REDIAL = 4;
    private static final int LAYOUT_NOTIFY = 5;
    private static final int LAYOUT_REPLY = 7;
    private static final int LAYOUT_INVITE = 9;

    /** Stream data telling the peer that this side's live video button is on ("true") or off. */
    private static final String REMOTE_LIVE_VIDEO_ACTION = "remote_live_video_action";

    /**
     * Request code of pickImage; onActivityResult passes a picked path on to the image share layer
     * only for this code with RESULT_OK and non-null data.
     */
    private static final int REQUEST_PICK_IMAGE = 1;
    /**
     * Milliseconds finishDelayed waits before finishAfterCall, leaving the end text and tone on
     * screen for 1.5 seconds before the screen closes.
     */
    private static final long FINISH_DELAY = 1500;
    /**
     * Volume handed to ToneGenerator, on its 0 to 100 scale.
     */
    private static final int TONE_VOLUME = 80;

    /**
     * Created on the main thread with the activity; it carries the delayed finish and the posted
     * updateVideo of setCallType, and onDestroy drops everything still queued on it.
     */
    private final Handler mHandler = new Handler();
    /**
     * One shared instance, so finishDelayed and resetCall can cancel a pending finish by reference
     * before posting again or starting a new call.
     */
    private final Runnable mFinishRunnable = new Runnable() {
        @Override
        public void run() {
            finishAfterCall();
        }
    };

    private OperationLayer mOperationLayer;
    private ImageShareLayer mImageShareLayer;
    private DoodleLayer mDoodleLayer;
    private GameLayer mGameLayer;
    private CallLayerManager mLayerManager;
    private ViewGroup mGameContainer;
    /**
     * Set by showGame once the game layer has been given mGameContainer, so setParentView runs for
     * the first game only.
     */
    private boolean mGameLayerReady;

    private ImageView mBackground;
    private ImageView mAvatar;
    private ViewGroup mVideoLarge;
    private ViewGroup mVideoSmall;
    private SurfaceView mRenderLarge;
    private SurfaceView mRenderSmall;
    private RecyclerView mConferenceView;
    private GroupCallConferenceAdapter mConferenceAdapter;
    private OrientationEventListener mOrientationListener;
    /**
     * Last quarter turn (0 to 3) the orientation listener reported; the layers are told only when
     * it changes.
     */
    private int mOrientation;
    /**
     * Made lazily by playTone and released in onDestroy; stays null while no tone has played or
     * when creating it failed.
     */
    private ToneGenerator mToneGenerator;

    /*
        The 1:1 call (in a voice conference: the call the conference started from)
     */
    private int mSessId = MtcConstants.INVALIDID;
    private int mSessState = CALL_STATE_NONE;
    /**
     * Whether the current call was placed or received; with mAnswered it decides whether the end
     * button declines or hangs up, and sessionEnded closes the screen after an incoming call
     * instead of offering redial.
     */
    private int mDirection = CALL_DIRECTION_NONE;
    private String mUri;
    private String mDefaultName;
    /**
     * Name shown for the peer; setPeer falls back to mDefaultName when no display name is given,
     * and a video conference uses it as its title.
     */
    private String mDisplayName;
    private boolean mIsVideo;
    /**
     * Set when an incoming call or conference invitation is answered; endCall and sendMessage use
     * its absence to decline instead of hanging up.
     */
    private boolean mAnswered;
    /**
     * One of the VIDEO_STATE values; the OperationLayer shows the camera buttons from it, and
     * updateVideo hides the own picture while it is VIDEO_STATE_CAMERA_OFF.
     */
    private int mVideoState = VIDEO_STATE_VOICE;
    /**
     * Camera that startCapture tries first; resetCall leaves it alone, so a new call starts on the
     * camera chosen last.
     */
    private boolean mBackCamera;
    /**
     * Capture id from ZmfVideo, or null while no camera runs; updateVideo shows it as the own
     * picture and the video conference sends it.
     */
    private String mCamera;
    /**
     * Set and cleared from the peer's call info; while set, updateVideo shows no remote picture.
     */
    private boolean mPeerCameraOff;
    /**
     * Whether the own picture is in the small surface: false while calling, so the own picture
     * fills the screen, and true from the start of talking until the user swaps the surfaces.
     */
    private boolean mLocalInSmall;
    /**
     * Last network quality seen while talking, so the poor connection text and the beep come only
     * when it changes.
     */
    private boolean mPoorNetwork;
    /**
     * elapsedRealtime at the start of talking, 0 before; sessionEnded reads a non-zero value as a
     * call that was talked and takes the duration from it.
     */
    private long mBase;
    private RecordingState mRecordingState = RecordingState.RecordingStateStopped;
    /** The file the call's video is recorded into while recording. */
    private File mRecordFile;
    /** Set while the live call ends to take another one: the screen stays. */
    private boolean mReplacing;
    /**
     * Made by enterConference for a voice conference or newConference for a video one;
     * logMissedMeeting uses a fresh manager while it is null.
     */
    private GroupCallLogManager mGroupCallLogManager;

    /*
        The video conference
     */
    private boolean mIsVideoConference;
    /**
     * True when this side created the video conference: it then invites the members once joined
     * and ends every member's log when the conference ends.
     */
    private boolean mConfCreator;
    /**
     * Id returned by joinConf, INVALIDID before joining and after leaving; leaveConference calls
     * Mtc_ConfLeave only for a valid one.
     */
    private int mConfId = MtcConstants.INVALIDID;
    /**
     * Conference URI; confIncoming drops a second invitation to the same URI.
     */
    private String mConfUri;
    private int mGroupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView, so this comes first.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // These flags let an incoming call wake the device and show over the lock screen, and keep
        // the screen on for the whole call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        setContentView(R.layout.activity_call);
        // The SDK's audio and video modules are set up before initViews creates the render
        // surfaces with ZmfVideo.renderNew.
        ZmfAudio.initialize(getApplicationContext());
        ZmfVideo.initialize(getApplicationContext());
        initViews();
        // The callbacks are set before handleIntent, so the events of the call it starts reach
        // this screen; the two set here are single slots, MtcDelegate keeps a registration.
        MtcCallDelegate.setCallback(this);
        MtcConferenceDelegate.setCallback(this);
        MtcDelegate.registerCallback(this);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step; handleIntent then treats the new intent like a first
        // one, which may add a number to the live call or show a call as waiting.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mOperationLayer.onActivityResume();
        // The orientation listener runs only while the screen is resumed; onPause disables it
        // again.
        mOrientationListener.enable();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mOrientationListener.disable();
    }

    @Override
    protected void onDestroy() {
        // A screen the system closes during a call takes its calls with it.
        mReplacing = true;
        // With mReplacing set, neither sessionEnded nor conferenceEnded posts a finish or brings
        // up a waiting call on a screen that is going away.
        endAllCalls();
        // Drops a pending delayed finish and any posted video update, so none runs after
        // destruction.
        mHandler.removeCallbacksAndMessages(null);
        stopMedia();
        ringBackStop();
        // The tone generator holds a native audio resource, so it is released here and the field
        // cleared.
        if (mToneGenerator != null) {
            mToneGenerator.release();
            mToneGenerator = null;
        }
        MtcDelegate.unregisterCallback(this);
        // A slot is cleared only while it still points at this screen, so a newer call screen that
        // has taken it over keeps it.
        if (MtcConferenceDelegate.getCallback() == this) {
            MtcConferenceDelegate.setCallback(null);
        }
        // Clearing the callback also shows the calls that came in while this screen was closing.
        if (MtcCallDelegate.getCallback() == this) {
            MtcCallDelegate.setCallback(null);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // During a call Back only sends the task to the background, since finishing would run
        // onDestroy and end the calls.
        if (isInCall()) {
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            String path = data.getStringExtra(MediaPickActivity.EXTRA_OUT_IMAGE_PATH);
            // An empty path from the picker is ignored, so the share layer stays as it was.
            if (!TextUtils.isEmpty(path)) {
                mImageShareLayer.shareImage(path);
            }
        }
    }

    private void initViews() {
        ViewGroup root = (ViewGroup) findViewById(R.id.call_root);
        mBackground = (ImageView) findViewById(R.id.call_background);
        mAvatar = (ImageView) findViewById(R.id.call_avatar);
        mVideoLarge = (ViewGroup) findViewById(R.id.call_video_large);
        mVideoSmall = (ViewGroup) findViewById(R.id.call_video_small);
        mGameContainer = (ViewGroup) findViewById(R.id.call_game_container);
        // Two SDK render surfaces: the large one fills call_video_large, the small one sits in
        // call_video_small; render later fills either with a source or hides it.
        mRenderLarge = ZmfVideo.renderNew(this);
        mVideoLarge.addView(mRenderLarge, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRenderSmall = ZmfVideo.renderNew(this);
        // Both are SurfaceViews, so the small one has to be raised as a media overlay to be drawn
        // above the large one.
        mRenderSmall.setZOrderMediaOverlay(true);
        mVideoSmall.addView(mRenderSmall, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mVideoSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the small picture swaps the two pictures; switchSurface ignores it
                // unless a video call is talking.
                switchSurface();
            }
        });

        // A tap on the screen (not on a button) shows or hides the buttons of a video call.
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onScreenTapped();
                return true;
            }
        });
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch on the root goes to the detector; returning true keeps the rest of
                // the gesture coming, so a single tap can be confirmed.
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });

        mOperationLayer = new OperationLayer(this);
        // The operation layer gets the same detector, so taps on its area also reach
        // onScreenTapped.
        mOperationLayer.setParentView(root, gestureDetector);
        mOperationLayer.setEventReceiver(this);

        mImageShareLayer = new ImageShareLayer(this);
        mImageShareLayer.setParentView((ViewGroup) findViewById(R.id.call_image_share_container));
        mImageShareLayer.setEventReceiver(new ImageShareLayer.EventReceiver() {
            @Override
            public void onEvent(String event, String... args) {
                onImageShareEvent(event);
            }
        });

        mDoodleLayer = new DoodleLayer(this);
        mDoodleLayer.setParentView((ViewGroup) findViewById(R.id.call_doodle_container));
        mDoodleLayer.setMainView(root);
        mDoodleLayer.setEventReceiver(new DoodleLayer.EventReceiver() {
            @Override
            public void onEvent(String event, String... args) {
                onDoodleEvent(event);
            }
        });
        // There are no video frames to draw on; a doodle over a shared picture gets the picture.
        mDoodleLayer.setBackgroundProvider(new DoodleLayout.BackgroundProvider() {
            @Override
            public android.graphics.Bitmap getBackground() {
                return mImageShareLayer.visible() ? mImageShareLayer.getDrawableCache() : null;
            }
        });

        // The game layer gets its views (and their score font) when a game is first shown.
        mGameLayer = new GameLayer(this);
        mGameLayer.setEventReceiver(new GameLayer.EventReceiver() {
            @Override
            public void onEvent(String event, String... args) {
                if (GameLayer.EVENT_REQUEST_HIDE.equals(event)) {
                    mLayerManager.hideLayer(mGameLayer);
                } else if (GameLayer.EVENT_INVITATION.equals(event) && args.length > 0) {
                    // The peer started a game: this side joins it.
                    showGame(args[0]);
                }
            }
        });

        // The doodle, image share and game layers are shown and hidden only through this manager,
        // which is given all four layers.
        mLayerManager = new CallLayerManager(mOperationLayer, mImageShareLayer, mDoodleLayer, mGameLayer);

        mConferenceView = (RecyclerView) findViewById(R.id.call_group_conference);
        // Video conference members are shown two per row.
        mConferenceView.setLayoutManager(new GridLayoutManager(this, 2));
        mConferenceAdapter = new GroupCallConferenceAdapter(this);
        mConferenceAdapter.setGroupCallConfItemClickListener(new GroupCallConferenceAdapter.GroupCallConfItemClickListener() {
            @Override
            public void onGroupCallConfItemClickListener(int index) {
                // A tapped member becomes the adapter's current one.
                mConferenceAdapter.setCurrentIndex(index);
            }
        });
        mConferenceView.setAdapter(mConferenceAdapter);

        mOrientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int degrees) {
                // No quarter turn is known; the last one stays in effect.
                if (degrees == ORIENTATION_UNKNOWN) {
                    return;
                }
                // Quarter turns: 0 upright, 1 turned right (90 degrees), 2 upside down, 3 turned left.
                int orientation = ((degrees + 45) / 90) % 4;
                if (orientation != mOrientation) {
                    mOrientation = orientation;
                    mOperationLayer.onOrientationChanged(orientation);
                    mDoodleLayer.onOrientationChange(orientation);
                    mImageShareLayer.onOrientationChanged(orientation);
                }
            }
        };
    }

    /**
     * One intent: a conference to create (CONFERENCE_MEMBERS) or join (CONFERENCE_URI), an
     * incoming call (CALL_ID), a call to place (URI), or only bringing the screen back.
     */
    private void handleIntent(Intent intent) {
        // The name card notification is cleared first, so it is cleared even when the intent
        // brings nothing else.
        if (intent.hasExtra(EXTRA_NAME_CARD_NOTIFICATION_ID)) {
            SuggestedContactManager.clearNotifyId(intent.getIntExtra(EXTRA_NAME_CARD_NOTIFICATION_ID, 0));
        }
        if (intent.hasExtra(IS_VIDEO_GROUP_CONFERENCE)) {
            // A member list means this user creates the conference; without it the intent is an
            // invitation to join one.
            ArrayList<String> members = intent.getStringArrayListExtra(CONFERENCE_MEMBERS);
            if (members != null) {
                // A create request that arrives while a call is live is dropped.
                if (!isInCall()) {
                    startConference(members);
                }
            } else {
                confIncoming(intent.getStringExtra(CONFERENCE_URI), intent.getStringExtra(USER_URI),
                        intent.getIntExtra(GROUP_ID, 0), intent.getBooleanExtra(END_AND_ANSWER, false));
            }
        } else if (intent.hasExtra(CALL_ID)) {
            incoming(intent.getIntExtra(CALL_ID, MtcConstants.INVALIDID), intent.getBooleanExtra(END_AND_ANSWER, false));
        } else if (intent.hasExtra(URI)) {
            outgoing(intent.getStringExtra(URI), intent.getStringExtra(DISPLAY_NAME),
                    intent.getBooleanExtra(VIDEO, false), intent.getIntExtra(DATA_ID, MtcCallDelegate.EMPTY_EXTRA_DATA_ID));
        }
        // Nothing to show (a call that ended before the screen came up, a name card tap).
        if (mSessState == CALL_STATE_NONE && !isInCall()) {
            // Reached, for example, when incoming drops a call already marked ended and no other
            // call runs; a call that fails as soon as it is placed keeps the screen, since
            // callFailed leaves DISCONNECTED rather than NONE.
            finish();
        }
    }

    private boolean isInCall() {
        // Any of the three kinds of call counts; after a 1:1 call ends mSessId is INVALIDID, so
        // the redial choices after a failure do not count as in call.
        return mSessId != MtcConstants.INVALIDID || CallCell.isConference() || mIsVideoConference;
    }

    /*
        1:1 call
     */
    private void outgoing(String uri, String name, boolean video, int dataId) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        if (isInCall()) {
            // Another number while a call is live: a voice call takes it into a voice conference,
            // a video conference invites it.
            if (mIsVideoConference) {
                // Before the conference has been joined (mConfId still INVALIDID) the number is
                // dropped.
                if (mConfId != MtcConstants.INVALIDID) {
                    inviteConferenceMember(uri);
                }
            } else if (allowConference()) {
                addConferenceCall(uri, name);
            }
            return;
        }
        // Clears what the previous call left, including a pending finish, before this call's peer
        // and type are set.
        resetCall();
        setPeer(uri, null, name);
        mIsVideo = video;
        mDirection = CALL_DIRECTION_OUTGOING;
        mVideoState = video ? VIDEO_STATE_FRONT : VIDEO_STATE_VOICE;
        // Extra data stored under dataId may carry a doodle; startTalking plays it to the peer
        // once the call is answered.
        Bundle extraData = MtcCallDelegate.getCallExtraData(dataId);
        mDoodleLayer.setPlaybackData(extraData != null ? extraData.getString(MtcCallDelegate.EXTRA_DATA_KEY_DOODLE) : null);
        // The peer and buttons are shown before the SDK is asked, so a call that fails at once
        // still shows whom it was for.
        showCall(false);
        int callId = MtcCall.Mtc_CallCall(uri, mDisplayName, callUserData(video), video);
        // The call never started: callFailed offers redial while mSessId stays INVALIDID.
        if (callId == MtcConstants.INVALIDID) {
            callFailed();
            return;
        }
        // CallData keeps the call's type under its id until sessionEnded removes it.
        CallData.put(callId, video ? CallData.VIDEO_TYPE_VIDEO : CallData.VIDEO_TYPE_VOICE);
        // The id is given to the layers before the state changes, so their stream data goes out on
        // this call.
        attachSession(callId);
        setSessState(CALL_STATE_CALLING);
        if (video) {
            // The own picture fills the screen until the peer answers.
            startCapture();
            updateVideo();
        }
    }

    /** MtcUserDataKey of the callee's incoming notification (read by MtcCallDelegate.callIncoming). */
    private static String callUserData(boolean video) {
        // The callee reads the time (milliseconds since the epoch) and the call type from this
        // JSON text.
        JSONObject userData = new JSONObject();
        try {
            userData.put(MtcCallDelegate.CALL_TIME_KEY, System.currentTimeMillis());
            userData.put(MtcCallDelegate.CALL_TYPE_KEY, video ? CallData.VIDEO_TYPE_VIDEO : CallData.VIDEO_TYPE_VOICE);
        } catch (JSONException e) {
            // The JSON text is still returned, holding whatever was put before the failure.
            e.printStackTrace();
        }
        return userData.toString();
    }

    private void incoming(int callId, boolean endAndAnswer) {
        // An invalid id is ignored, and so is the call already on screen, which a repeated intent
        // can bring back.
        if (callId == MtcConstants.INVALIDID || callId == mSessId) {
            return;
        }
        // Ended before the screen came up: MtcCallDelegate only marked it.
        if (CallData.get(callId).isTermed()) {
            CallData.remove(callId);
            return;
        }
        // Mtc_CallGetPeerUri fills these two out-parameters with the peer's number and URI.
        MtcString number = new MtcString();
        MtcString uri = new MtcString();
        MtcCall.Mtc_CallGetPeerUri(callId, number, uri);
        String name = MtcCall.Mtc_CallGetPeerDisplayName(callId);
        if (isInCall()) {
            // While another call is live the new one waits in a CallWaiting dialog, unless the
            // intent asked to end the live call and answer this one.
            if (!endAndAnswer) {
                CallWaiting.show(this, callId, uri.getValue(), number.getValue(), name);
                return;
            }
            endForAnother();
        }
        resetCall();
        setPeer(uri.getValue(), number.getValue(), name);
        // The type comes from this call's CallData entry, the same entry whose isTermed flag was
        // read above.
        mIsVideo = CallData.get(callId).isVideo();
        mDirection = CALL_DIRECTION_INCOMING;
        mVideoState = mIsVideo ? VIDEO_STATE_FRONT : VIDEO_STATE_VOICE;
        attachSession(callId);
        showCall(true);
        setSessState(CALL_STATE_INCOMING);
        if (endAndAnswer) {
            // An end-and-answer request is taken at once, with the camera as the invitation
            // setting allows; otherwise the ringtone plays until the user answers or declines.
            answer(autoAcceptVideo());
        } else {
            MtcRing.play();
        }
    }

    /** Whether a video call is answered with the camera on (the video call invitation setting). */
    private boolean autoAcceptVideo() {
        if (!mIsVideo) {
            return false;
        }
        int accept = MtcCallDelegate.getVideoCallInvitation();
        // For example, with the setting at ONLY_UNDER_WIFI and the device on mobile data this is
        // false, so answer turns the camera off and tells the peer.
        return accept == MtcCallDelegate.VIDEO_AUTO_ACCEPT_ALWAYS
                || (accept == MtcCallDelegate.VIDEO_AUTO_ACCEPT_ONLY_UNDER_WIFI && MtcDelegate.isUnderWifi());
    }

    private void answer(boolean cameraOn) {
        MtcRing.stop();
        // When the SDK rejects the answer the call ends with 1210, which termText shows as no
        // internet connection.
        if (MtcCall.Mtc_CallAnswer(mSessId, mIsVideo) != MtcConstants.ZOK) {
            sessionEnded(1210, null, false);
            return;
        }
        mAnswered = true;
        mOperationLayer.setStatusIncoming(false);
        // A video call answered with the camera off tells the peer at once, so the peer's side
        // hides this side's picture.
        if (mIsVideo && !cameraOn) {
            mVideoState = VIDEO_STATE_CAMERA_OFF;
            MtcCall.Mtc_CallSendInfo(mSessId, CALL_INFO_VIDEO_OFF);
        }
        mOperationLayer.setVideoState(mVideoState);
        mOperationLayer.setLayoutState(mIsVideo ? LAYOUT_VIDEO : LAYOUT_VOICE);
        setSessState(CALL_STATE_ANSWERING);
    }

    /** The incoming call (or conference invitation) is declined; the screen closes. */
    private void declineIncoming(String text) {
        MtcRing.stop();
        if (mIsVideoConference) {
            // An invitation is declined to the conference server, logged as missed, and the
            // conference state is torn down.
            declineMeeting(mConfUri, mUri, mGroupId);
            conferenceEnded();
            return;
        }
        // 1001 carries the decline text; when this screen receives 1001 with a description,
        // termText shows it and sessionEnded offers LAYOUT_REPLY.
        MtcCall.Mtc_CallTerm(mSessId, 1001, text == null ? "" : text);
        sessionEnded(1000, null, true);
    }

    /** The end button: ends what is live, or closes the screen after a call. */
    private void endCall() {
        if (mIsVideoConference) {
            if (mDirection == CALL_DIRECTION_INCOMING && !mAnswered) {
                declineIncoming(null);
            } else {
                leaveConference();
            }
        } else if (CallCell.isConference()) {
            // callCellDidEndConference(null) follows once every call is ended.
            CallCell.end();
        } else if (mSessId == MtcConstants.INVALIDID) {
            // After a call has ended (redial, notify, reply or invite choices) the end button
            // closes the screen.
            finish();
        } else if (mDirection == CALL_DIRECTION_INCOMING && !mAnswered) {
            declineIncoming(null);
        } else {
            MtcCall.Mtc_CallTerm(mSessId, 1000, null);
            sessionEnded(1000, null, true);
        }
    }

    /** Ends every call of this screen at once; the screen stays only while mReplacing is set. */
    private void endAllCalls() {
        // Waiting calls end first, so none of them comes up once the live call is gone.
        CallWaiting.termAll();
        if (mIsVideoConference) {
            leaveConference();
        } else if (CallCell.isConference()) {
            CallCell.end();
        } else if (mSessId != MtcConstants.INVALIDID) {
            MtcCall.Mtc_CallTerm(mSessId, 1000, null);
            sessionEnded(1000, null, true);
        }
    }

    /** Ends the live calls to take another one: the screen stays and no waiting call comes up. */
    private void endForAnother() {
        // With mReplacing set, the ending neither closes the screen nor brings up a waiting call;
        // clearing it afterwards lets later endings close normally.
        mReplacing = true;
        if (mIsVideoConference) {
            leaveConference();
        } else if (CallCell.isConference()) {
            CallCell.end();
        } else if (mSessId != MtcConstants.INVALIDID) {
            MtcCall.Mtc_CallTerm(mSessId, 1000, null);
            sessionEnded(1000, null, true);
        }
        mReplacing = false;
    }

    /**
     * The 1:1 call has ended (byMe: this side ended it, so no Termed follows). The screen closes
     * after a moment, or, for a call the peer did not take, shows why with redial and the other
     * ways to reach the peer; a waiting call comes up instead.
     */
    private void sessionEnded(int statCode, String statDesc, boolean byMe) {
        // Read before the fields are reset: a non-zero mBase means the call was talked.
        boolean talked = mBase != 0;
        // Kept to remove this call's CallData entry after mSessId has been cleared.
        int callId = mSessId;
        // Teardown order: the recording is closed, ringing and tones stop, media stops, and the
        // layers are hidden and destroyed before the call's state is cleared.
        stopRecording();
        MtcRing.stop();
        ringBackStop();
        stopMedia();
        destroyLayers();
        CallData.remove(callId);
        // With mSessId cleared isInCall turns false, unless a conference still runs.
        mSessId = MtcConstants.INVALIDID;
        mOperationLayer.onSessionDestroyed();
        mOperationLayer.setStatusIncoming(false);
        mSessState = CALL_STATE_DISCONNECTED;
        mOperationLayer.setSessState(mSessState);
        mOperationLayer.setStateText(termText(statCode, statDesc), false, false);
        if (talked) {
            // For example, talking from mBase 100000 to 400000 ms of elapsedRealtime gives 300
            // seconds; the rating is offered if 300000 ms reaches the app's threshold, which is
            // compared in milliseconds.
            int seconds = (int) ((SystemClock.elapsedRealtime() - mBase) / 1000);
            CallEndedManager.setCallDuration(seconds);
            CallEndedManager.setShowRating(seconds * 1000L >= CallEndedManager.getCallDurationToShowRating(this));
        }
        // The screen stays for the call that replaces this one.
        if (mReplacing) {
            return;
        }
        // A waiting call takes the screen instead of the end text.
        if (CallWaiting.allowActive()) {
            CallWaiting.active();
            return;
        }
        // A call this side ended, a talked call or an incoming call closes after FINISH_DELAY; the
        // end tone plays only when the peer ended it.
        if (byMe || talked || mDirection == CALL_DIRECTION_INCOMING) {
            if (!byMe) {
                ringTerm();
            }
            finishDelayed();
            return;
        }
        ringTerm();
        // A placed call the peer never took keeps the screen with a layout picked from the status:
        // 1101 shows notify by SMS, 1102 invite, 1001 with a text reply, anything else redial.
        int layoutState = LAYOUT_REDIAL;
        if (statCode == 1101) {
            layoutState = LAYOUT_NOTIFY;
        } else if (statCode == 1102) {
            layoutState = LAYOUT_INVITE;
        } else if (statCode == 1001 && !TextUtils.isEmpty(statDesc)) {
            layoutState = LAYOUT_REPLY;
        }
        mOperationLayer.setLayoutState(layoutState);
    }

    private void callFailed() {
        // Nothing was set up for the call, so only the state, text and redial layout change;
        // mSessId stays INVALIDID.
        mSessState = CALL_STATE_DISCONNECTED;
        mOperationLayer.setSessState(mSessState);
        mOperationLayer.setStateText(getString(R.string.call_failed), false, false);
        mOperationLayer.setLayoutState(LAYOUT_REDIAL);
    }

    private String termText(int statCode, String statDesc) {
        // Codes not listed, including any the SDK adds, show the temporarily unavailable text.
        switch (statCode) {
            case 1000:
            case 1107:
                return getString(R.string.Call_ended);
            case 1001:
                return TextUtils.isEmpty(statDesc) ? getString(R.string.Busy) : statDesc;
            case 1002:
                return getString(R.string.Busy);
            case 1100:
                return getString(R.string.No_answer);
            case 1101:
                return getString(R.string.Offline);
            case 1102:
                return getString(R.string.app_label_hasnot_been_installed, MtcDelegate.getApplicationLabel());
            case 1210:
                return getString(R.string.No_internet_connection);
            default:
                return getString(R.string.Temporarily_unavailable);
        }
    }

    private void finishDelayed() {
        // Any pending finish is dropped first, so repeated endings keep one finish FINISH_DELAY
        // after the last.
        mHandler.removeCallbacks(mFinishRunnable);
        mHandler.postDelayed(mFinishRunnable, FINISH_DELAY);
    }

    /** The games played in the call get their ranking; a long call may ask for a rating first. */
    private void finishAfterCall() {
        // A call that started during the delay (a redial or a waiting call) keeps the screen.
        if (isInCall()) {
            return;
        }
        // The game layer is told whether this was a video call when it shows the ranking.
        mGameLayer.showRankingIfPlayed(mIsVideo);
        if (CallEndedManager.needShowRating(this)) {
            // The rating dialog keeps the screen; its choices open the market or feedback.
            CallEndedManager.showRatingDialog(this);
            mOperationLayer.setLayoutState(LAYOUT_REDIAL);
            return;
        }
        finish();
    }

    /** Forgets the previous call of this screen before another one starts on it. */
    private void resetCall() {
        // A pending finish from the previous call would close the screen under the new one.
        mHandler.removeCallbacks(mFinishRunnable);
        mSessId = MtcConstants.INVALIDID;
        mSessState = CALL_STATE_NONE;
        mDirection = CALL_DIRECTION_NONE;
        mAnswered = false;
        mBase = 0;
        mPeerCameraOff = false;
        mPoorNetwork = false;
        mLocalInSmall = false;
        // Only call state is reset here; callers set mIsVideo, mVideoState and the peer
        // afterwards, while mBackCamera, mRecordingState and the conference fields keep their
        // values.
        mOperationLayer.resetStateText();
        mOperationLayer.setButtonSetEnabledAll(true);
    }

    private void setPeer(String uri, String defaultName, String displayName) {
        mUri = uri;
        // The default name falls back to the id part of the URI, and the display name to the
        // default: setPeer(uri, null, "") shows that id.
        mDefaultName = !TextUtils.isEmpty(defaultName) ? defaultName : MtcUser.Mtc_UserGetId(uri);
        mDisplayName = !TextUtils.isEmpty(displayName) ? displayName : mDefaultName;
    }

    private void attachSession(int callId) {
        // Each layer gets the call id, so its stream data goes out on this call and its events
        // match it.
        mSessId = callId;
        mOperationLayer.setSessionId(callId);
        mDoodleLayer.setSessionId(callId);
        mDoodleLayer.setUserUri(mUri, mDefaultName);
        mImageShareLayer.setSessionId(callId);
        mGameLayer.setSessionId(callId);
        mGameLayer.setUserUri(mUri);
    }

    /** Shows the peer and the buttons of a new call. */
    private void showCall(boolean incoming) {
        mOperationLayer.setUserInfo(mDisplayName);
        // Without a URI the avatar keeps whatever it showed before.
        if (mUri != null) {
            AvatarUtil.setAvatar(mAvatar, MtcUser.Mtc_UserGetId(mUri));
        }
        setCallBackgroundIfHasPhoto();
        mOperationLayer.setVideoState(mVideoState);
        mOperationLayer.setLayoutState(mIsVideo ? LAYOUT_VIDEO : LAYOUT_VOICE);
        mOperationLayer.setDirectionIncoming(incoming);
        mOperationLayer.setStatusIncoming(incoming);
        // The advanced buttons start disabled for a new call.
        mOperationLayer.setAdvancedButtonEnable(false);
        mOperationLayer.show();
    }

    private void setSessState(int state) {
        mSessState = state;
        mOperationLayer.setSessState(state);
        // While talking the state text is cleared, leaving room for the timer that startTalking
        // starts.
        if (state == CALL_STATE_TALKING) {
            mOperationLayer.setStateText("", false, false);
        } else {
            // States where the call is still on its way are flagged as changing for the state
            // text.
            boolean changing = state == CALL_STATE_CALLING || state == CALL_STATE_OUTGOING
                    || state == CALL_STATE_ALERTED_RINGING || state == CALL_STATE_CONNECTING
                    || state == CALL_STATE_ANSWERING;
            mOperationLayer.setStateText(MtcCallDelegate.getStateString(this, state, mIsVideo, false), changing, false);
        }
    }

    private void startTalking() {
        MtcRing.stop();
        ringBackStop();
        // Talking time counts from here; sessionEnded and showStatistics read it.
        mBase = SystemClock.elapsedRealtime();
        mOperationLayer.setBaseTime(mBase);
        setSessState(CALL_STATE_TALKING);
        mOperationLayer.startTimer();
        mOperationLayer.setButtonSetEnabledAll(true);
        mOperationLayer.onTalking();
        startAudio();
        // Video calls use the speaker, voice calls the earpiece.
        setSpeaker(mIsVideo);
        if (mIsVideo) {
            mLocalInSmall = true;
            mDoodleLayer.setLocalViewInSmallSurfaceView(true);
            // A video call answered with the camera off starts talking without a capture.
            if (mVideoState != VIDEO_STATE_CAMERA_OFF) {
                startCapture();
            }
            updateVideo();
        } else {
            // Voice calls watch the proximity sensor; stopMedia stops it again.
            MtcProximity.start(this);
        }
        // A call placed from a doodle plays the doodle to the peer.
        if (mDoodleLayer.hasPlaybackData()) {
            mLayerManager.showLayer(mDoodleLayer);
        }
    }

    /*
        Voice conference: several 1:1 calls as CallCells
     */
    public boolean allowConference() {
        // A video call, or a voice call that is not yet talking, cannot gather more calls.
        return CallCell.isConference()
                || (!mIsVideoConference && !mIsVideo && mSessState == CALL_STATE_TALKING);
    }

    /** The live call becomes the first call of a voice conference. */
    private void enterConference() {
        // Runs once per voice conference; later additions reuse it.
        if (CallCell.isConference()) {
            return;
        }
        mGroupCallLogManager = new GroupCallLogManager(false);
        mGroupCallLogManager.initGroupInfo(mUri, mSessId);
        mGroupCallLogManager.startGroupCall();
        // The live call becomes the first cell with its state and start time, so its duration
        // keeps running.
        CallCell.add(mSessId, mUri, mDefaultName, mDisplayName, mSessState, mBase, false, false, false, 0, this, 0);
        mOperationLayer.enterConference();
    }

    private void addConferenceCall(String uri, String name) {
        // A URI whose cell already has a live call is not dialled again.
        if (CallCell.callCellWithUri(uri) != null && CallCell.callCellWithUri(uri).mSessId != MtcConstants.INVALIDID) {
            return;
        }
        enterConference();
        // The cell is added before the call is placed; only a valid call id is recorded in
        // CallData and handed to the cell.
        CallCell.addCall(uri, MtcUser.Mtc_UserGetId(uri), name, this);
        int callId = MtcCall.Mtc_CallCall(uri, name, callUserData(false), false);
        if (callId != MtcConstants.INVALIDID) {
            CallData.put(callId, CallData.VIDEO_TYPE_VOICE);
            CallCell.callSuccess(uri, callId);
        }
    }

    /** "Add to call" of a waiting voice call: it is answered into the voice conference. */
    public void answerMultiCall(int sessId, String uri, String defaultName, String displayName) {
        enterConference();
        CallCell.addAnswer(sessId, uri, defaultName, displayName, this);
        // The waiting call is answered as voice.
        MtcCall.Mtc_CallAnswer(sessId, false);
    }

    @Override
    public void callCellNeedsReloadData(CallCell cell) {
        mOperationLayer.setConferenceList(CallCell.getCallArray());
    }

    @Override
    public void callCellStateChanged(CallCell cell) {
        // Each cell keeps its own row (name, state, error) up to date.
    }

    @Override
    public void callCellDidEndConference(CallCell cell) {
        mOperationLayer.setConferenceList(CallCell.getCallArray());
        mOperationLayer.exitConference(false);
        // No call is left: the conference ends like a 1:1 call this side ended, closing after
        // FINISH_DELAY unless a waiting call comes up.
        if (cell == null || cell.mSessId == MtcConstants.INVALIDID) {
            // Every call of the conference has ended.
            mSessId = MtcConstants.INVALIDID;
            sessionEnded(1000, null, true);
            return;
        }
        // The one call left is this screen's 1:1 call again.
        setPeer(cell.mUri, cell.mDefaultName, cell.mDisplayName);
        attachSession(cell.mSessId);
        mBase = cell.mBase;
        mOperationLayer.setBaseTime(mBase);
        mOperationLayer.setUserInfo(mDisplayName);
        AvatarUtil.setAvatar(mAvatar, MtcUser.Mtc_UserGetId(mUri));
        setSessState(cell.mSessState);
    }

    /*
        Members called by CallCell and CallWaiting
     */

    /** A waiting call (or conference invitation) becomes this screen's incoming call. */
    public void activeIncoming(int sessId, String confUri, String uri, int groupId) {
        // A waiting invitation carries a conference URI; a waiting call carries only its session
        // id.
        if (!TextUtils.isEmpty(confUri)) {
            confIncoming(confUri, uri, groupId, false);
        } else {
            incoming(sessId, false);
        }
    }

    /** Ends the live calls and answers the waiting call sessId. */
    public void endAndAnswer(int sessId, boolean isVideo) {
        // The dialog goes first, then the live calls end with mReplacing set, and the waiting call
        // is answered at once.
        CallWaiting.dismiss(sessId);
        endForAnother();
        incoming(sessId, true);
    }

    /** Ends the live calls and joins the conference of a waiting invitation. */
    public void endAndAnswer(String confUri, String userUri, int groupId) {
        // Same order as for a call: the dialog is dismissed, the live calls end, and the
        // invitation is joined at once.
        CallWaiting.dismissVideoGroup(confUri, userUri);
        endForAnother();
        confIncoming(confUri, userUri, groupId, true);
    }

    /** Declines a waiting call as busy (in a voice conference through the cell of uri, if any). */
    public void decline(int sessId, String uri) {
        // Inside a voice conference a waiting call with a URI is declined through CallCell.
        if (uri != null && CallCell.isConference()) {
            CallCell.decline(sessId, uri);
        } else {
            // 1002 is the code termText shows as busy when this screen receives it.
            MtcCall.Mtc_CallTerm(sessId, 1002, null);
        }
        // The declined call's type is dropped from CallData in every case.
        CallData.remove(sessId);
    }

    public void declineMeeting(String confUri, String userUri, int groupId) {
        // The invitation is declined to the conference server and also logged as missed.
        MtcConf.Mtc_ConfDeclineInvite(confUri, userUri);
        logMissedMeeting(userUri, groupId);
    }

    public void ignoreMeeting(String userUri, int groupId) {
        // Nothing is sent to the server; only the missed log is written.
        logMissedMeeting(userUri, groupId);
    }

    private void logMissedMeeting(String userUri, int groupId) {
        // A manager is made for this log when no conference has created one.
        GroupCallLogManager logs = mGroupCallLogManager != null ? mGroupCallLogManager : new GroupCallLogManager(true);
        // Creating the incoming entry and ending it at once leaves a log for an invitation that
        // was never joined.
        logs.createIncomingVideoGroupCallLog(userUri, groupId);
        logs.termVideoGroupCallLog(userUri, groupId, 0);
    }

    /** A waiting call cannot be answered during a regular phone call. */
    public void showAnswerAlertDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.call_end_regular_call_first)
                .setPositiveButton(R.string.OK, null)
                .show();
    }

    /** The peer's contact photo behind the call, or the plain call background. */
    public void setCallBackgroundIfHasPhoto() {
        // Only URIs whose id type is 1 are looked up among the contacts; any other URI gets the
        // plain background.
        if (mUri != null && MtcUser.Mtc_UserGetIdType(mUri) == 1) {
            ContactsPhotoManager.setupContactAvatar(MtcUser.Mtc_UserGetId(mUri), mBackground, R.drawable.call_background);
        } else {
            mBackground.setImageResource(R.drawable.call_background);
        }
    }

    /** Ring back tone while the peer's phone rings, until talking or the end. */
    public void ringBack() {
        // A duration of -1 plays the tone until stopTone, which ringBackStop, a later tone or the
        // teardown calls.
        playTone(ToneGenerator.TONE_SUP_RINGTONE, -1);
    }

    public void ringBackStop() {
        // Nothing to stop while no tone generator exists.
        if (mToneGenerator != null) {
            mToneGenerator.stopTone();
        }
    }

    /** The call has ended. */
    public void ringTerm() {
        // A short end tone of 500 ms.
        playTone(ToneGenerator.TONE_PROP_PROMPT, 500);
    }

    /** Something went wrong in a running call (network, paused, interrupted). */
    public void ringAlert() {
        playTone(ToneGenerator.TONE_PROP_BEEP2, 300);
    }

    /**
     * The generator is made on the first tone, on the stream type of the SDK's output device; if
     * that fails the tone is skipped and creation is tried again next time.
     */
    private void playTone(int tone, int durationMs) {
        if (mToneGenerator == null) {
            try {
                mToneGenerator = new ToneGenerator(ZmfAudio.outputGetStreamType(MtcMdm.Mtc_MdmGetAndroidAudioOutputDevice()), TONE_VOLUME);
            } catch (RuntimeException e) {
                // No tone on a device without an audio output.
                return;
            }
        }
        // A running tone, such as the ring back, is stopped so the new one replaces it.
        mToneGenerator.stopTone();
        mToneGenerator.startTone(tone, durationMs);
    }

    /*
        Media: the SDK's audio and video devices (state only in the stand-in)
     */
    private void startAudio() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The audio mode the SDK asks for is set before its devices start.
        audioManager.setMode(MtcMdm.Mtc_MdmGetAndroidAudioMode());
        ZmfAudio.outputStart(MtcMdm.Mtc_MdmGetAndroidAudioOutputDevice(), 0, 0);
        // Echo cancellation and gain control of the OS are passed as 1 or 0 from the SDK's
        // settings.
        ZmfAudio.inputStart(MtcMdm.Mtc_MdmGetAndroidAudioInputDevice(), 0, 0,
                MtcMdm.Mtc_MdmGetOsAec() ? 1 : 0, MtcMdm.Mtc_MdmGetOsAgc() ? 1 : 0);
    }

    private void stopMedia() {
        // Called from each ending path and from onDestroy: capture, both renders and the proximity
        // sensor stop, the pictures are hidden, and the speaker and audio mode go back to normal.
        ZmfAudio.inputStopAll();
        ZmfAudio.outputStopAll();
        stopCapture();
        ZmfVideo.renderStop(mRenderLarge);
        ZmfVideo.renderStop(mRenderSmall);
        mVideoLarge.setVisibility(View.GONE);
        mVideoSmall.setVisibility(View.GONE);
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        MtcProximity.stop();
    }

    private void startCapture() {
        // The chosen camera is tried first, the other if it is missing: with mBackCamera set on a
        // device with only a front camera the front one is used, while mBackCamera stays set.
        mCamera = mBackCamera ? ZmfVideo.CaptureBack() : ZmfVideo.CaptureFront();
        if (mCamera == null) {
            mCamera = mBackCamera ? ZmfVideo.CaptureFront() : ZmfVideo.CaptureBack();
        }
        // With no camera at all no capture runs and mCamera stays null, so updateVideo shows no
        // own picture.
        if (mCamera != null) {
            ZmfVideo.captureStart(mCamera, 640, 480, 15);
        }
    }

    private void stopCapture() {
        ZmfVideo.captureStopAll();
        mCamera = null;
    }

    /**
     * The peer's picture of a 1:1 call is the SDK's render source named by the call id; the own
     * picture is the camera's capture.
     */
    private void updateVideo() {
        // Voice calls, video conferences (which use the member grid) and the time with no call
        // show no picture.
        if (!mIsVideo || mIsVideoConference || mSessId == MtcConstants.INVALIDID) {
            showVideo(null, null);
            return;
        }
        String local = mVideoState == VIDEO_STATE_CAMERA_OFF ? null : mCamera;
        // The peer's picture is shown only while talking and while the peer's camera is on.
        String remote = mSessState == CALL_STATE_TALKING && !mPeerCameraOff ? String.valueOf(mSessId) : null;
        // For example, while calling only the own picture is shown, full size; while talking with
        // mLocalInSmall set, the peer fills the screen and the own picture is small.
        if (remote == null) {
            showVideo(local, null);
        } else if (mLocalInSmall) {
            showVideo(remote, local);
        } else {
            showVideo(local, remote);
        }
    }

    private void showVideo(String large, String small) {
        render(mRenderLarge, mVideoLarge, large);
        render(mRenderSmall, mVideoSmall, small);
    }

    private static void render(SurfaceView view, ViewGroup container, String source) {
        // Old sources are removed first, so a surface shows one source at a time; a null source
        // stops the surface and hides its container.
        ZmfVideo.renderRemoveAll(view);
        if (source == null) {
            ZmfVideo.renderStop(view);
            container.setVisibility(View.GONE);
        } else {
            ZmfVideo.renderAdd(view, source, 0, 0);
            ZmfVideo.renderStart(view);
            container.setVisibility(View.VISIBLE);
        }
    }

    private void switchSurface() {
        // Only a talking video call has two pictures to swap.
        if (!mIsVideo || mSessState != CALL_STATE_TALKING) {
            return;
        }
        // The doodle layer is told which surface holds the own picture, so it stays in step with
        // the swap.
        mLocalInSmall = !mLocalInSmall;
        mDoodleLayer.setLocalViewInSmallSurfaceView(mLocalInSmall);
        updateVideo();
    }

    private void setSpeaker(boolean on) {
        ((AudioManager) getSystemService(AUDIO_SERVICE)).setSpeakerphoneOn(on);
        // The speaker button follows the new state.
        mOperationLayer.setAudioOn(on);
    }

    private void setMute(boolean muted) {
        // A voice conference mutes through its cells, a video conference mutes the microphone of
        // the media, and a 1:1 call mutes its session.
        if (CallCell.isConference()) {
            CallCell.mute(muted);
        } else if (mIsVideoConference) {
            MtcMedia.Mtc_MediaSetMicMute(muted);
        } else {
            MtcCall.Mtc_CallSetMicMute(mSessId, muted);
        }
    }

    private void setCamera(boolean on) {
        // In a video conference the camera only changes what is sent; the own cell and the grid
        // are updated to match.
        if (mIsVideoConference) {
            if (on) {
                startCapture();
                MtcConf.Mtc_ConfSetVideoCapture(mConfId, mCamera);
                MtcConf.Mtc_ConfStartSend(mConfId, 2);
            } else {
                stopCapture();
                MtcConf.Mtc_ConfStopSend(mConfId, 2);
            }
            GroupCallCell me = meCell();
            if (me != null) {
                me.setHasVideo(on);
                me.cameraSwitch(mCamera);
            }
            mConferenceAdapter.setGroupCallCells();
        } else if (!mIsVideo) {
            // A voice call asks the peer to turn it into video.
            if (on && MtcCall.Mtc_CallAddVideo(mSessId) == MtcConstants.ZOK) {
                Toast.makeText(this, R.string.call_video_request_sent, Toast.LENGTH_SHORT).show();
            }
            return;
        } else if (on) {
            // The peer is told of the camera change by call info, which its side turns into
            // showing or hiding this side's picture.
            startCapture();
            MtcCall.Mtc_CallSendInfo(mSessId, CALL_INFO_VIDEO_ON);
        } else {
            stopCapture();
            MtcCall.Mtc_CallSendInfo(mSessId, CALL_INFO_VIDEO_OFF);
        }
        // For example, turning the camera on with the back camera chosen gives VIDEO_STATE_BACK.
        mVideoState = on ? (mBackCamera ? VIDEO_STATE_BACK : VIDEO_STATE_FRONT) : VIDEO_STATE_CAMERA_OFF;
        mOperationLayer.setVideoState(mVideoState);
        mOperationLayer.setLayoutState(LAYOUT_VIDEO);
        updateVideo();
    }

    private void switchCamera() {
        // The flag flips before the capture restarts, so startCapture opens the other camera.
        mBackCamera = !mBackCamera;
        mVideoState = mBackCamera ? VIDEO_STATE_BACK : VIDEO_STATE_FRONT;
        mOperationLayer.setVideoState(mVideoState);
        stopCapture();
        startCapture();
        // The conference is given the new capture id, and the own cell shows it.
        if (mIsVideoConference) {
            MtcConf.Mtc_ConfSetVideoCapture(mConfId, mCamera);
            GroupCallCell me = meCell();
            if (me != null) {
                me.cameraSwitch(mCamera);
            }
        }
        updateVideo();
        // The camera buttons are enabled again once the switch is done.
        mOperationLayer.setButtonSetEnabledCamera(true);
    }

    /*
        Recording: the video of a talking 1:1 video call, kept in Memories
     */
    private void setRecordingState(RecordingState state) {
        mRecordingState = state;
        // The operation layer shows each step of the recording state.
        mOperationLayer.onRecordingStateChanged(state);
    }

    private void startRecording() {
        // Starting shows before the checks; any failed check returns to Stopped with a toast.
        setRecordingState(RecordingState.RecordingStateStarting);
        mRecordFile = MyFavoriteManager.findAvailableVideoRecordFile(mUri);
        if (!mIsVideo || mIsVideoConference || mSessState != CALL_STATE_TALKING || mRecordFile == null
                || ZmfVideo.recordStart(mRecordFile.getAbsolutePath(), String.valueOf(mSessId)) != 0) {
            mRecordFile = null;
            setRecordingState(RecordingState.RecordingStateStopped);
            Toast.makeText(this, R.string.call_recording_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        setRecordingState(RecordingState.RecordingStateRecording);
    }

    /** Ends a running recording; the finished file becomes a Memories video of the peer. */
    private void stopRecording() {
        // Only a running recording is stopped, so sessionEnded can call this for any call.
        if (mRecordingState != RecordingState.RecordingStateRecording) {
            return;
        }
        setRecordingState(RecordingState.RecordingStateStopping);
        // A recordStop result of 0 saves the file as a Memories video under the peer's URI and
        // default name; otherwise the file is dropped without a message.
        if (ZmfVideo.recordStop(mRecordFile.getAbsolutePath()) == 0) {
            MyFavoriteManager.addRecollectionItem(mUri, RecollectionItem.TYPE_VIDEO, mRecordFile.getName(), mDefaultName);
            Toast.makeText(this, R.string.Save_successfully, Toast.LENGTH_SHORT).show();
        }
        mRecordFile = null;
        setRecordingState(RecordingState.RecordingStateStopped);
    }

    /*
        Layers
     */
    private void destroyLayers() {
        // Layers are hidden through the manager before they are destroyed; the game layer is
        // hidden only when it shows.
        mLayerManager.hideLayer(mDoodleLayer);
        mLayerManager.hideLayer(mImageShareLayer);
        if (mGameLayer.visible()) {
            mLayerManager.hideLayer(mGameLayer);
        }
        mDoodleLayer.destroy();
        mImageShareLayer.destroy();
        mGameLayer.destroy();
        // Introduction dialogs opened during the call are dismissed.
        mOperationLayer.dismissDoodleIntroductionDialog();
        mOperationLayer.dismissGameIntroductionDialog();
        mOperationLayer.dismissVideoRecordIntroductionDialog();
        mOperationLayer.dismissNightVisionIntroductionDialog();
        // The operation layer is shown again, so the end text and choices are visible.
        if (!mOperationLayer.visible()) {
            mOperationLayer.show();
        }
    }

    private void showGame(String gameId) {
        // A second game request while one shows, or a request without a game id, is ignored.
        if (mGameLayer.visible() || gameId == null) {
            return;
        }
        // The game layer gets its parent view the first time a game is shown.
        if (!mGameLayerReady) {
            mGameLayer.setParentView(mGameContainer);
            mGameLayerReady = true;
        }
        mGameLayer.setGameId(gameId);
        mLayerManager.showLayer(mGameLayer);
    }

    private void pickImage() {
        // The picked image comes back through onActivityResult under REQUEST_PICK_IMAGE.
        startActivityForResult(new Intent(this, MediaPickActivity.class), REQUEST_PICK_IMAGE);
    }

    private void onImageShareEvent(String event) {
        if (ImageShareLayer.EVENT_REQUEST_SHOW.equals(event)) {
            mLayerManager.showLayer(mImageShareLayer);
        } else if (ImageShareLayer.EVENT_REQUEST_HIDE.equals(event)) {
            mLayerManager.hideLayer(mImageShareLayer);
        } else if (ImageShareLayer.EVENT_CHANGE_IMAGE.equals(event)) {
            pickImage();
        } else if (ImageShareLayer.EVENT_DOODLE.equals(event)) {
            mLayerManager.showLayer(mDoodleLayer);
        } else if (ImageShareLayer.EVENT_REQUEST_HIDE_SYSTEM_UI.equals(event)) {
            // The shared picture is shown full screen with the status and navigation bars hidden.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    private void onDoodleEvent(String event) {
        if (DoodleLayer.EVENT_REQUEST_SHOW.equals(event)) {
            mLayerManager.showLayer(mDoodleLayer);
        } else if (DoodleLayer.EVENT_REQUEST_HIDE.equals(event)) {
            mLayerManager.hideLayer(mDoodleLayer);
        } else if (DoodleLayer.EVENT_SWITCH_SURFACE.equals(event)) {
            // The doodle layer can swap the two pictures like a tap on the small one.
            switchSurface();
        }
    }

    /** A tap on a video call's picture shows or hides its buttons. */
    private void onScreenTapped() {
        // The tap goes no further outside a talking video call, or when toggleBaseOperation
        // returns true.
        if (!mIsVideo || mSessState != CALL_STATE_TALKING || mOperationLayer.toggleBaseOperation()) {
            return;
        }
        if (mOperationLayer.visible()) {
            mOperationLayer.hide();
        } else {
            mOperationLayer.show();
        }
    }

    /*
        OperationLayer.EventReceiver
     */
    @Override
    public void onEvent(String what, String... otherWhat) {
        // The first extra argument, or null when there is none, serves the events that take one.
        String arg = otherWhat != null && otherWhat.length > 0 ? otherWhat[0] : null;
        if (OperationLayer.EVENT_END.equals(what)) {
            endCall();
        } else if (OperationLayer.EVENT_ANSWER_DEFAULT.equals(what)) {
            if (mIsVideoConference) {
                // In a video conference either answer button joins the conference.
                answerConference();
            } else {
                answer(autoAcceptVideo());
            }
        } else if (OperationLayer.EVENT_ANSWER_CAMERA_OFF.equals(what)) {
            if (mIsVideoConference) {
                answerConference();
            } else {
                answer(false);
            }
        } else if (OperationLayer.EVENT_ANSWER_DECLINE.equals(what)) {
            declineIncoming(null);
        } else if (OperationLayer.EVENT_TEXT_DECLINE.equals(what)) {
            // The operation layer's message view lists the decline responses while incoming.
            findViewById(R.id.call_button_im).performClick();
        } else if (OperationLayer.EVENT_IM.equals(what)) {
            // While the call is incoming and not answered the text declines it; otherwise it goes
            // to the peer as a message.
            sendMessage(arg);
        } else if (OperationLayer.EVENT_NOTIFY.equals(what)) {
            SnsUtils.showBottomSheetDialog(this, mDisplayName, MtcUser.Mtc_UserGetId(mUri), "", SnsUtils.TYPE_NOTIFY, "call");
        } else if (OperationLayer.EVENT_INVITE.equals(what)) {
            SnsUtils.showBottomSheetDialog(this, mDisplayName, MtcUser.Mtc_UserGetId(mUri), "", SnsUtils.TYPE_INVITE, "call");
        } else if (OperationLayer.EVENT_MUTE.equals(what)) {
            setMute(mOperationLayer.isMuted());
        } else if (OperationLayer.EVENT_AUDIO.equals(what)) {
            // The speaker is toggled from the button's current state.
            setSpeaker(!mOperationLayer.isAudioOn());
        } else if (OperationLayer.EVENT_CAMERA_ON.equals(what)) {
            setCamera(true);
        } else if (OperationLayer.EVENT_CAMERA_OFF.equals(what)) {
            setCamera(false);
        } else if (OperationLayer.EVENT_SWITCH_FRONT_REAR.equals(what)) {
            switchCamera();
        } else if (OperationLayer.EVENT_SWITCH_TO_VOICE.equals(what)) {
            // Video is removed only from a live 1:1 video call.
            if (mIsVideo && mSessId != MtcConstants.INVALIDID) {
                MtcCall.Mtc_CallRmvVideo(mSessId);
            }
        } else if (OperationLayer.EVENT_ADD_CALL.equals(what)) {
            // The chosen user comes back as a URI intent: a new voice conference member, or an
            // invitation to the video conference.
            ChooseUserActivity.startCall(this, MtcCallDelegate.EMPTY_EXTRA_DATA_ID);
        } else if (OperationLayer.EVENT_MINIMIZE.equals(what)) {
            moveTaskToBack(true);
        } else if (OperationLayer.EVENT_REDIAL.equals(what)) {
            // Redial places the same peer and call type again, without doodle data.
            outgoing(mUri, mDisplayName, mIsVideo, MtcCallDelegate.EMPTY_EXTRA_DATA_ID);
        } else if (OperationLayer.EVENT_STATISTIC.equals(what)) {
            showStatistics();
        } else if (OperationLayer.EVENT_DOODLE.equals(what)) {
            mLayerManager.showLayer(mDoodleLayer);
        } else if (OperationLayer.EVENT_GAME.equals(what)) {
            showGame(arg);
        } else if (OperationLayer.EVENT_IMAGE_SHARE.equals(what)) {
            // The share layer shows first, then the picker opens for the image to share.
            mLayerManager.showLayer(mImageShareLayer);
            pickImage();
        } else if (OperationLayer.EVENT_LIVE_VIDEO.equals(what)) {
            // The own live video state goes to the peer as "true" or "false"; the peer's side
            // reads it in mtcCallDelegateStreamDataReceived.
            MtcCall.Mtc_CallSendStreamData(mSessId, true, REMOTE_LIVE_VIDEO_ACTION, String.valueOf(mOperationLayer.isLocalLiveVideo()));
        } else if (OperationLayer.EVENT_VIDEO_RECORD.equals(what)) {
            // The record button starts a recording from Stopped, and otherwise stops a running
            // one.
            if (mRecordingState == RecordingState.RecordingStateStopped) {
                startRecording();
            } else {
                stopRecording();
            }
        }
    }

    /** While incoming the message declines the call; otherwise it goes to the peer as a text. */
    private void sendMessage(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // An unanswered incoming call is declined with the text, which goes to the caller as its
        // status description.
        if (mSessId != MtcConstants.INVALIDID && mDirection == CALL_DIRECTION_INCOMING && !mAnswered) {
            declineIncoming(text);
        } else if (mUri != null) {
            // The text goes to the peer's URI as an instant message, with the conversation's info
            // as JSON.
            MtcIm.Mtc_ImSendText(0, mUri, text, MtcImDelegate.getConvImInfoJsonString(mUri));
            Toast.makeText(this, R.string.call_message_sent, Toast.LENGTH_SHORT).show();
        }
    }

    private void showStatistics() {
        // Before talking the duration is 0, since mBase is 0.
        long seconds = mBase == 0 ? 0 : (SystemClock.elapsedRealtime() - mBase) / 1000;
        String text = getString(R.string.call_statistics_format, MtcCallExt.Mtc_CallGetServerCallId(mSessId),
                seconds, getString(mIsVideo ? R.string.call_video : R.string.call_voice),
                MtcCall.Mtc_CallGetAudioNetSta(mSessId));
        new AlertDialog.Builder(this)
                .setTitle(R.string.call_statistics)
                .setMessage(text)
                .setPositiveButton(R.string.OK, null)
                .show();
    }

    /*
        MtcCallDelegate.Callback
     */
    @Override
    public void mtcCallDelegateTermAll() {
        // The SDK asks for every call to end; the screen closes at once instead of after
        // FINISH_DELAY.
        endAllCalls();
        finish();
    }

    @Override
    public void mtcCallDelegateIncoming(int callId, boolean endAndAnswer) {
        incoming(callId, endAndAnswer);
    }

    @Override
    public void mtcCallDelegateOutgoing(int callId) {
        // While a voice conference runs the cells take every call event; otherwise only the
        // current call's events change the screen.
        if (CallCell.isConference()) {
            CallCell.outgoing(callId);
        } else if (callId == mSessId) {
            setSessState(CALL_STATE_OUTGOING);
            // The ring back plays from the outgoing state until connecting, talking or the end.
            ringBack();
        }
    }

    @Override
    public void mtcCallDelegateAlerted(int callId, int alertType) {
        if (CallCell.isConference()) {
            CallCell.alerted(callId, alertType);
        } else if (callId == mSessId && (alertType == 2001 || alertType == 2002)
                && (mSessState == CALL_STATE_CALLING || mSessState == CALL_STATE_OUTGOING)) {
            setSessState(CALL_STATE_ALERTED_RINGING);
        }
    }

    @Override
    public void mtcCallDelegateConnecting(int callId) {
        if (CallCell.isConference()) {
            CallCell.connecting(callId);
        } else if (callId == mSessId) {
            // The ring back stops once the call is connecting.
            ringBackStop();
            setSessState(CALL_STATE_CONNECTING);
        }
    }

    @Override
    public void mtcCallDelegateTalking(int callId) {
        if (CallCell.isConference()) {
            CallCell.talking(callId);
            // The operation layer is told of talking in the conference too.
            mOperationLayer.onTalking();
        } else if (callId == mSessId) {
            startTalking();
        }
    }

    @Override
    public void mtcCallDelegateTermed(int callId, int statCode, String statDesc) {
        if (CallCell.isConference()) {
            CallCell.termed(callId, statCode, statDesc);
        } else if (callId == mSessId) {
            sessionEnded(statCode, statDesc, false);
        } else {
            // A waiting call the caller gave up.
            CallWaiting.dismiss(callId);
        }
    }

    @Override
    public void mtcCallDelegateNetStaChanged(int callId, boolean bIsVideo, boolean bIsSend, int dwNetStaMask) {
        if (CallCell.isConference()) {
            CallCell.netStaChanged(callId, dwNetStaMask);
        } else if (callId == mSessId && mSessState == CALL_STATE_TALKING && !bIsVideo) {
            // For example, -3 counts as poor, showing the text and beeping once; a later -1 clears
            // the text without a beep.
            boolean poor = dwNetStaMask <= -2;
            if (poor != mPoorNetwork) {
                mPoorNetwork = poor;
                mOperationLayer.setStateText(poor ? getString(R.string.Poor_connection) : "", false, poor);
                if (poor) {
                    ringAlert();
                }
            }
        }
    }

    @Override
    public void mtcCallDelegateInfo(int callId, String info) {
        if (CallCell.isConference()) {
            CallCell.session(callId, info);
        } else if (callId == mSessId) {
            // The peer's camera state, sent by its setCamera or answer, shows or hides its
            // picture.
            if (CALL_INFO_VIDEO_OFF.equals(info) || CALL_INFO_VIDEO_PAUSE.equals(info)) {
                mPeerCameraOff = true;
                updateVideo();
            } else if (CALL_INFO_VIDEO_ON.equals(info) || CALL_INFO_VIDEO_RESUME.equals(info)) {
                mPeerCameraOff = false;
                updateVideo();
            } else if (CALL_INFO_CALL_PAUSE.equals(info) || CALL_INFO_CALL_INTERRUPT.equals(info)) {
                // A pause or an interruption by a regular phone call shows as alert text with a
                // beep.
                mOperationLayer.setStateText(getString(CALL_INFO_CALL_PAUSE.equals(info) ? R.string.Call_paused
                        : R.string.Interrupted_by_regular_call_description), false, true);
                ringAlert();
            } else if (CALL_INFO_CALL_RESUME.equals(info) && mSessState == CALL_STATE_TALKING) {
                mOperationLayer.setStateText("", false, false);
            }
        }
    }

    @Override
    public void mtcCallDelegateVideoReceiveStaChanged(int callId, int dwStatus) {
        // The picture follows the peer's camera info; the receive status adds nothing to show.
    }

    @Override
    public void mtcCallDelegateVideoSendAdviceChanged(int callId, boolean bAdvice) {
        // The SDK adapts the sent video itself.
    }

    @Override
    public void mtcCallDelegateStreamDataReceived(int callId, String dataName, String dataValue) {
        // The live video flag is handled here: adding a call is disabled while isLiveVideo is
        // true.
        if (REMOTE_LIVE_VIDEO_ACTION.equals(dataName)) {
            if (callId == mSessId) {
                mOperationLayer.setRemoteLiveVideo(Boolean.parseBoolean(dataValue));
                mOperationLayer.setAddCallEnabled(!mOperationLayer.isLiveVideo());
            }
            return;
        }
        // The stream data is offered to each layer in turn; the first layer that returns true
        // takes it, and the game layer gets whatever is left.
        if (!mOperationLayer.handleStreamData(callId, dataName, dataValue)
                && !mImageShareLayer.handleStreamData(callId, dataName, dataValue)
                && !mDoodleLayer.handleStreamData(callId, dataName, dataValue)) {
            mGameLayer.handleStreamData(callId, dataName, dataValue);
        }
    }

    @Override
    public void mtcCallDelegateStreamFileReceived(int callId, String fileName, String filePath) {
        mImageShareLayer.handleStreamFile(callId, fileName, filePath);
    }

    @Override
    public void mtcCallDelegateAddVideoReq(final int callId) {
        // Requests for any other call are ignored.
        if (callId != mSessId) {
            return;
        }
        // The dialog cannot be cancelled, so the request always gets an accept or decline.
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.call_video_request, mDisplayName))
                .setPositiveButton(R.string.Accept, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MtcCall.Mtc_CallAddVideoAnswer(callId, true);
                    }
                })
                .setNegativeButton(R.string.Decline, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MtcCall.Mtc_CallAddVideoAnswer(callId, false);
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void mtcCallDelegateStartVideo(int callId) {
        // Only a voice call on screen turns into video here.
        if (callId != mSessId || mIsVideo) {
            return;
        }
        mVideoState = mBackCamera ? VIDEO_STATE_BACK : VIDEO_STATE_FRONT;
        // The call type, log and buttons change first, then the own picture goes small, the camera
        // starts, and the speaker replaces the proximity sensor.
        setCallType(true);
        mLocalInSmall = true;
        mDoodleLayer.setLocalViewInSmallSurfaceView(true);
        startCapture();
        MtcProximity.stop();
        setSpeaker(true);
    }

    @Override
    public void mtcCallDelegateStopVideo(int callId) {
        if (callId != mSessId) {
            return;
        }
        if (!mIsVideo) {
            // The peer did not take the video request.
            Toast.makeText(this, R.string.call_video_request_declined, Toast.LENGTH_SHORT).show();
            return;
        }
        // The call goes back to voice: the camera stops, the earpiece is used and the proximity
        // sensor runs again.
        mVideoState = VIDEO_STATE_VOICE;
        setCallType(false);
        stopCapture();
        setSpeaker(false);
        MtcProximity.start(this);
    }

    /** The 1:1 call turns into video or voice: CallData, the call log, the buttons, the picture. */
    private void setCallType(boolean video) {
        mIsVideo = video;
        CallData.put(mSessId, video ? CallData.VIDEO_TYPE_VIDEO : CallData.VIDEO_TYPE_VOICE);
        // The call log entry of this peer changes type as well: 1 for video, 0 for voice.
        CallLogManager.getInstance().setCallLogType(mUri, video ? 1 : 0);
        mDoodleLayer.resetCallType(mSessId);
        mDoodleLayer.refreshMainView();
        mOperationLayer.setVideoState(mVideoState);
        mOperationLayer.setLayoutState(video ? LAYOUT_VIDEO : LAYOUT_VOICE);
        mOperationLayer.onTalking();
        // updateVideo is posted, so it runs after this event has been handled.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                updateVideo();
            }
        });
    }

    @Override
    public void mtcCallDelegateStartPreview() {
        // The preview starts only for a video call whose camera is on.
        if (mIsVideo && mVideoState != VIDEO_STATE_CAMERA_OFF) {
            startCapture();
            updateVideo();
        }
    }

    @Override
    public void mtcCallDelegatePhoneCallBegan() {
        // The peer is told that a regular phone call took the microphone.
        if (mSessState == CALL_STATE_TALKING && mSessId != MtcConstants.INVALIDID) {
            MtcCall.Mtc_CallSendInfo(mSessId, CALL_INFO_CALL_INTERRUPT);
            // The microphone is muted for the phone call.
            MtcCall.Mtc_CallSetMicMute(mSessId, true);
        }
    }

    @Override
    public void mtcCallDelegatePhoneCallEnded() {
        if (mSessState == CALL_STATE_TALKING && mSessId != MtcConstants.INVALIDID) {
            MtcCall.Mtc_CallSendInfo(mSessId, CALL_INFO_CALL_RESUME);
            // The mute goes back to the button's state, so a mute the user chose survives the
            // phone call.
            MtcCall.Mtc_CallSetMicMute(mSessId, mOperationLayer.isMuted());
        }
    }

    @Override
    public int mtcCallDelegateGetCallId() {
        // The current 1:1 call id, INVALIDID when there is none.
        return mSessId;
    }

    @Override
    public boolean mtcCallDelegateIsCalling() {
        // Whether any kind of call runs on this screen.
        return isInCall();
    }

    /*
        MtcDelegate.Callback: the voice conference's cells follow the login and the network
     */
    @Override
    public void mtcDelegateStateChanged(int state, int statCode) {
        // Login state changes go to the voice conference's cells.
        CallCell.stateChanged(state, statCode);
    }

    @Override
    public void mtcDelegateNetChanged(int net, int previousNet) {
        // Network changes go to the voice conference's cells.
        CallCell.netChanged();
    }

    /*
        Video conference
     */
    private GroupCallCell meCell() {
        List<GroupCallCell> cells = GroupCallCell.getGroupCallCellList();
        // With an empty list there is no own cell; otherwise it is the entry at
        // GroupCallCell.ME_POSITION.
        return cells.isEmpty() ? null : cells.get(GroupCallCell.ME_POSITION);
    }

    /** A new conference list with this user first (GroupCallCell.ME_POSITION). */
    private void newConference(String title) {
        // A video conference counts as a video call, so video state, layout and speaker follow
        // video.
        mIsVideoConference = true;
        mIsVideo = true;
        mVideoState = VIDEO_STATE_FRONT;
        mOperationLayer.setIsVideoConference(true);
        GroupCallCell.termed(true);
        // The own cell is made as talking with video, since this side sends from its camera as
        // soon as it joins.
        GroupCallCell me = new GroupCallCell();
        me.setUserUri(MtcUeDb.Mtc_UeDbGetAccountId());
        me.setUserName(getString(R.string.call_me));
        me.setHasVideo(true);
        me.setSessState(CALL_STATE_TALKING);
        // Each conference gets a new log manager.
        mGroupCallLogManager = new GroupCallLogManager(true);
        mDisplayName = title;
        mOperationLayer.setUserInfo(title);
        mOperationLayer.setVideoState(mVideoState);
        mOperationLayer.setLayoutState(LAYOUT_VIDEO);
        mConferenceAdapter.setGroupCallCells();
    }

    private GroupCallCell addMemberCell(String uri, int state) {
        // A URI that already has a cell reuses it; the cell's name starts as the id part of the
        // URI.
        GroupCallCell cell = GroupCallCell.groupCallCellWithUri(uri);
        if (cell == null) {
            cell = new GroupCallCell();
            cell.setUserUri(uri);
        }
        String id = MtcUser.Mtc_UserGetId(uri);
        cell.setId(id);
        cell.setUserName(id);
        cell.setType(MtcUser.Mtc_UserGetIdType(uri));
        cell.setSessState(state);
        return cell;
    }

    /** Creates a conference and invites members once this side has joined it. */
    private void startConference(ArrayList<String> members) {
        resetCall();
        mConfCreator = true;
        mDirection = CALL_DIRECTION_OUTGOING;
        newConference(getString(R.string.call_video_conference));
        // Each member starts as CALLING with an outgoing log entry; the invitations are sent from
        // mtcConferenceDelegateJoinConfOk once this side has joined.
        for (String uri : members) {
            addMemberCell(uri, CALL_STATE_CALLING);
            CallLogManager.getInstance().onOutgoingGroupCall(uri);
        }
        showConference();
        setSessState(CALL_STATE_CALLING);
        // The conference is created on the server; mtcConferenceDelegateCreateOk then joins it.
        MtcConferenceDelegate.createConf();
    }

    private void confIncoming(String confUri, String inviterUri, int groupId, boolean endAndAnswer) {
        // An empty URI, or another invitation to the conference already on screen, is ignored.
        if (TextUtils.isEmpty(confUri) || TextUtils.equals(confUri, mConfUri)) {
            return;
        }
        if (isInCall()) {
            if (!endAndAnswer) {
                String id = MtcUser.Mtc_UserGetId(inviterUri);
                // The waiting dialog shows the inviter's id as both names.
                CallWaiting.show(this, confUri, inviterUri, groupId, id, id);
                return;
            }
            endForAnother();
        }
        resetCall();
        mConfCreator = false;
        mDirection = CALL_DIRECTION_INCOMING;
        mConfUri = confUri;
        mGroupId = groupId;
        // The inviter becomes the peer, so its id becomes mDisplayName and the conference title.
        setPeer(inviterUri, null, null);
        newConference(mDisplayName);
        AvatarUtil.setAvatar(mAvatar, mDefaultName);
        mOperationLayer.setDirectionIncoming(true);
        mOperationLayer.setStatusIncoming(true);
        setSessState(CALL_STATE_INCOMING);
        if (endAndAnswer) {
            answerConference();
        } else {
            MtcRing.play();
        }
    }

    private void answerConference() {
        MtcRing.stop();
        mAnswered = true;
        mOperationLayer.setStatusIncoming(false);
        // Joining fails when joinConf returns INVALIDID, which ends the conference at once.
        mConfId = MtcConferenceDelegate.joinConf(mConfUri);
        if (mConfId == MtcConstants.INVALIDID) {
            conferenceEnded();
            return;
        }
        showConference();
        // The state stays connecting until the join succeeds and a member is talking.
        setSessState(CALL_STATE_CONNECTING);
    }

    private void showConference() {
        mConferenceView.setVisibility(View.VISIBLE);
        mOperationLayer.enterConference();
        mConferenceAdapter.setGroupCallCells();
    }

    private void inviteConferenceMember(String uri) {
        // A cell and log entry are made only for a URI not yet in the list; the invitation is sent
        // in any case.
        if (GroupCallCell.groupCallCellWithUri(uri) == null) {
            addMemberCell(uri, CALL_STATE_CALLING);
            CallLogManager.getInstance().onOutgoingGroupCall(uri);
            mConferenceAdapter.setGroupCallCells();
        }
        // The invitation goes to the conference id, which must already be joined.
        MtcConferenceDelegate.inviteMember(mConfId, uri);
    }

    private void leaveConference() {
        // The server is told only when the conference was joined.
        if (mConfId != MtcConstants.INVALIDID) {
            MtcConf.Mtc_ConfLeave(mConfId);
        }
        conferenceEnded();
    }

    /** The conference is over for this side: its members' logs end and the screen closes. */
    private void conferenceEnded() {
        if (!mIsVideoConference) {
            return;
        }
        List<GroupCallCell> cells = GroupCallCell.getGroupCallCellList();
        // The loop starts at index 1, passing over the first cell, which newConference made for
        // this user.
        for (int i = 1; i < cells.size(); i++) {
            // The creator ends every member's log, a joiner only those of members who were
            // talking.
            if (mGroupCallLogManager != null && (mConfCreator || cells.get(i).getSessState() == CALL_STATE_TALKING)) {
                mGroupCallLogManager.termVideoGroupCallLog(cells.get(i).getUserUri(), 0);
            }
        }
        GroupCallCell.termed(true);
        mConferenceAdapter.setGroupCallCells();
        mConferenceView.setVisibility(View.GONE);
        mOperationLayer.exitConference(true);
        mOperationLayer.setIsVideoConference(false);
        mOperationLayer.setStatusIncoming(false);
        stopMedia();
        MtcRing.stop();
        mIsVideoConference = false;
        mConfId = MtcConstants.INVALIDID;
        mConfUri = null;
        mSessState = CALL_STATE_DISCONNECTED;
        mOperationLayer.setSessState(mSessState);
        mOperationLayer.setStateText(getString(R.string.Call_ended), false, false);
        // The screen closes after FINISH_DELAY unless the conference ended to take another call.
        if (!mReplacing) {
            finishDelayed();
        }
    }

    @Override
    public void mtcConferenceDelegateOutgoing(List<String> userLst) {
        // Each user the delegate names is invited like a number added from the screen.
        for (String uri : userLst) {
            inviteConferenceMember(uri);
        }
    }

    /** Only while this screen is live (MtcConferenceDelegate.confIncoming): the title is the inviter's URI. */
    @Override
    public void mtcConferenceDelegateIncoming(String confUri, String confTitle, boolean isVideoConf, boolean isEndAndAnswer) {
        // Invitations that arrive through this callback carry no group id, so 0 is used.
        confIncoming(confUri, confTitle, 0, false);
    }

    @Override
    public void mtcConferenceDelegateCreateOk(String confUri) {
        // Only the creator of a live conference joins when the creation succeeds.
        if (!mIsVideoConference || !mConfCreator) {
            return;
        }
        mConfUri = confUri;
        // Join failure ends the conference; success continues in mtcConferenceDelegateJoinConfOk.
        mConfId = MtcConferenceDelegate.joinConf(confUri);
        if (mConfId == MtcConstants.INVALIDID) {
            conferenceEnded();
        }
    }

    @Override
    public void mtcConferenceDelegateJoinConfOk() {
        if (!mIsVideoConference) {
            return;
        }
        List<GroupCallCell> cells = GroupCallCell.getGroupCallCellList();
        for (int i = 1; i < cells.size(); i++) {
            GroupCallCell cell = cells.get(i);
            // The creator invites the members still CALLING; members already talking get their
            // picture, a name and a log entry.
            if (mConfCreator && cell.getSessState() == CALL_STATE_CALLING) {
                MtcConferenceDelegate.inviteMember(mConfId, cell.getUserUri());
            } else if (cell.getSessState() == CALL_STATE_TALKING) {
                // Members already in the conference when this side joined.
                cell.setRenderId(cell.getUserUri());
                if (cell.getUserName() == null) {
                    cell.setUserName(cell.getId());
                }
                mGroupCallLogManager.createOrUpdateCallLog(cell.getUserUri(), false);
            }
        }
        // Media starts only after the join: audio on the speaker, and the camera sent when one
        // opened.
        startAudio();
        setSpeaker(true);
        startCapture();
        if (mCamera != null) {
            MtcConf.Mtc_ConfSetVideoCapture(mConfId, mCamera);
        }
        GroupCallCell me = meCell();
        if (me != null) {
            // The own cell shows the capture id, null when no camera opened.
            me.setRenderId(mCamera);
        }
        // Talking starts only if some member is already talking; otherwise
        // mtcConferenceDelegateMemberJoinOk starts it.
        if (GroupCallCell.isTalking()) {
            startConferenceTalking();
        }
        mConferenceAdapter.setGroupCallCells();
    }

    private void startConferenceTalking() {
        // Only the first talking member starts the timer, so it counts from that moment.
        if (mSessState != CALL_STATE_TALKING) {
            mBase = SystemClock.elapsedRealtime();
            mOperationLayer.setBaseTime(mBase);
            setSessState(CALL_STATE_TALKING);
            mOperationLayer.startTimer();
            mOperationLayer.onTalking();
        }
    }

    @Override
    public void mtcConferenceDelegateTermed() {
        conferenceEnded();
    }

    @Override
    public void mtcConferenceDelegateInviteOk(String userUri) {
        GroupCallCell cell = GroupCallCell.groupCallCellWithUri(userUri);
        // Only a member still CALLING moves to ringing, so a late invite result cannot change a
        // talking member.
        if (cell != null && cell.getSessState() == CALL_STATE_CALLING) {
            cell.setSessState(CALL_STATE_ALERTED_RINGING);
            mConferenceAdapter.setGroupCallCells();
        }
    }

    @Override
    public void mtcConferenceDelegateInviteFailed(String userUri) {
        GroupCallCell cell = GroupCallCell.groupCallCellWithUri(userUri);
        // A member not yet talking is removed with its log ended; the conference is left once no
        // other member remains.
        if (cell != null && cell.getSessState() != CALL_STATE_TALKING) {
            mGroupCallLogManager.termVideoGroupCallLog(userUri, 0);
            GroupCallCell.endAndRemove(cell);
            mConferenceAdapter.setGroupCallCells();
            leaveIfAlone();
        }
    }

    @Override
    public void mtcConferenceDelegateLeaveConf(int reason) {
        // The conference is already left, so the id is cleared and no later leaveConference calls
        // Mtc_ConfLeave for it.
        mConfId = MtcConstants.INVALIDID;
        conferenceEnded();
    }

    @Override
    public void mtcConferenceDelegateConfCanceled(String confUri, String userUri) {
        // The unanswered invitation on screen is logged as missed and ends; any other cancellation
        // is a waiting invitation, whose dialog is dismissed.
        if (TextUtils.equals(confUri, mConfUri) && !mAnswered) {
            logMissedMeeting(userUri, mGroupId);
            conferenceEnded();
        } else {
            CallWaiting.dismissVideoGroup(confUri, userUri);
        }
    }

    @Override
    public void mtcConferenceDelegateMemberJoinOk(GroupCallCell groupCallCell) {
        // A member who joins shows its picture by URI and the id as name when it has none, and
        // gets a log; the first one starts the talking timer.
        if (!mIsVideoConference) {
            return;
        }
        groupCallCell.setSessState(CALL_STATE_TALKING);
        groupCallCell.setRenderId(groupCallCell.getUserUri());
        if (groupCallCell.getUserName() == null) {
            groupCallCell.setUserName(groupCallCell.getId());
        }
        mGroupCallLogManager.createOrUpdateCallLog(groupCallCell.getUserUri(), mConfCreator);
        startConferenceTalking();
        mConferenceAdapter.setGroupCallCells();
    }

    @Override
    public void mtcConferenceDelegateMemberLeaveOk(String userUri, int reason, boolean hasLeft) {
        GroupCallCell cell = GroupCallCell.groupCallCellWithUri(userUri);
        // The own cell, and a URI without a cell, are ignored.
        if (cell == null || cell == meCell()) {
            return;
        }
        mGroupCallLogManager.termVideoGroupCallLog(userUri, 0);
        GroupCallCell.endAndRemove(cell);
        mConferenceAdapter.setGroupCallCells();
        // The conference is left once no other member remains.
        leaveIfAlone();
    }

    @Override
    public void mtcConferenceDelegateMemberStateChanged(boolean cameraChanged, GroupCallCell groupCallCell) {
        mConferenceAdapter.setGroupCallCells();
    }

    /** Nobody else is left in (or on the way to) the conference. */
    private void leaveIfAlone() {
        // A size of 1 or less means the own cell at most, so the conference is left.
        if (GroupCallCell.getGroupCallCellList().size() <= 1) {
            leaveConference();
        }
    }
}
