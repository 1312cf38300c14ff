/*
 * Provides a drawing overlay where the user paints strokes, erases, places stickers and clears the
 * canvas. Every local action is forwarded to a DoodleDelegate, and actions the delegate reports
 * back through its Callback methods are drawn here too. Touches go to DoodleTouchHelper, whose
 * Listener callbacks draw into DoodleView and record points with the delegate. Peer strokes arrive
 * as onAttributesChanged followed by onAction points, which are gathered into a Stroke and drawn
 * either at once (batch) or paced by a worker thread that posts each point to StrokeHandler.
 * Stored data is replayed step by step by DoodleHandler and undo rebuilds the canvas from it,
 * while share renders the canvas over an optional background on a worker thread before passing it
 * to a share target or saving it. setDelegate must run before any drawing, replay or stream data,
 * since those paths call mDoodleDelegate without a null check.
 */
package com.zenrimex.cyvabex.doodle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrimex.cyvabex.ChooseUserActivity;
import com.zenrimex.cyvabex.JApplication;
import com.zenrimex.cyvabex.analytics.AppEventsTracker;
import com.zenrimex.cyvabex.analytics.ParametersBuilder;
import com.zenrimex.cyvabex.analytics.Tracker;
import com.zenrimex.cyvabex.invitation.InvitationUtils;
import com.zenrimex.cyvabex.model.CallData;
import com.zenrimex.cyvabex.model.SnsUtils;
import com.zenrimex.cyvabex.view.DotView;
import com.zenrimex.cyvabex.view.StrokeSeekBar;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcCall;
import com.cyvabex.cloud.lemon.MtcConstants;
import com.cyvabex.cloud.lemon.MtcUser;
import com.cyvabex.ui.FileUtils;
import com.cyvabex.ui.MtcCallDelegate;
import com.cyvabex.ui.MtcUtils;
import com.cyvabex.view.RotateImageView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the touch, seek-bar, color and delegate callbacks itself, so the helpers built in
 * init all report back into this one view; the worker threads in startHandleActions, share and
 * saveDoodle also read fields of this object.
 */
public class DoodleLayout extends RelativeLayout implements StrokeSeekBar.SeekListener, View.OnClickListener,
        DoodleTouchHelper.Listener, ColorSelector.ColorListener, DoodleDelegate.Callback {
    public interface HideListener {
        void onHideRequest();
    }
    public interface DeleteAlertDialogDismissedListener {
        void onDeleteAlertDialogDismissed();
    }
    public interface FaceModeListener {
        void onFaceModeSwitch(boolean on);
    }
    public interface BackgroundProvider {
        Bitmap getBackground();
    }
    public interface MovesPlayListener {
        void onStartPlay();
        void onStopPlay();
    }

    public interface OperationVisibilityListener {
        void onOperationVisibilityChanged(boolean on);
    }
    public interface SaveDoodleListener {
        void onSaveDoodle(int type);
    }

    /**
     * onFirstDraw fires at most once per layout instance, onDataChanged reports the delegate's
     * entry count after each local stroke and each replay step sent to the peer, and
     * onDoodleSavedOrShared runs after any share type's main-thread step.
     */
    public interface DrawListener {
        void onFirstDraw();
        void onDoodleSavedOrShared();
        void onDataChanged(int count);
    }

    /**
     * Codes passed to share(); SHARE_TYPE_SAVE_MOVES also stores the stroke data beside the image,
     * and SHARE_TYPE_QQ, SHARE_TYPE_INSTAGRAM, SHARE_TYPE_MORE and SHARE_TYPE_TWITTER first write
     * the finished image to a temporary file.
     */
    private static final int SHARE_TYPE_FACEBOOK = 0;
    private static final int SHARE_TYPE_WE_CHAT_MOMENT = 1;
    private static final int SHARE_TYPE_SAVE = 2;
    private static final int SHARE_TYPE_SAVE_MOVES = 3;
    private static final int SHARE_TYPE_WE_CHAT_TALK = 4;
    private static final int SHARE_TYPE_QQ = 5;
    private static final int SHARE_TYPE_MESENGER = 6;
    private static final int SHARE_TYPE_INSTAGRAM = 7;
    private static final int SHARE_TYPE_MORE = 8;
    private static final int SHARE_TYPE_TWITTER = 9;

    private DoodleView mDoodleView;
    private RotateImageView mStrokeButton;
    private RotateImageView mStickerButton;
    private RotateImageView mEraserButton;
    private RotateImageView mColorButton;
    private RotateImageView mDelete;
    private RotateImageView mOnlineShare;
    private RotateImageView mDoodleExit;
    private RotateImageView mFaceModeButton;
    private View mButtonContainer;

    private Paint mBrush;
    private Paint mErase;
    private StrokeSeekBar mStrokeSeekBar;
    private StrokeSeekBar mEraserStrokeSeekBar;
    private ColorSelector mColorSelector;
    private StickerSelector mStickerGrid;
    private ImageView mFloatingSticker;
    private ImageView mFloatingDelete;
    private DotView mCurrentColorDot;
    private int mCurrentColorValue;
    /**
     * Seek-bar values, not pixels; getStrokeWidthFromSelector turns 14 into 7 times the screen
     * density.
     */
    private int mCurrentStrokeWidth = 14;
    private int mCurrentEraserStrokeWidth = 14;
    private float mScreenDensity;

    /**
     * Palette offered by the color selector; STAT_COLOR_NAMES is indexed in parallel, so both
     * arrays must keep the same length and order for updateStatParametersMap to label colors.
     */
    private final int[] COLORS = {-65536, -34560, -3840, -7355616, -16678145, -7274257, -65388, -154203, -6897962,
            -16777216};
    private static final String[] STAT_COLOR_NAMES = {
            "red", "orange", "yellow", "green", "blue", "purple", "hotpink", "indipink", "lightblue", "black"
    };
    private static final String STAT_COLOR_ERASER = "eraser";

    private boolean mIsOffline;
    private boolean mIsErase;
    private boolean mFaceModeSelfClosed = false;
    /**
     * Cleared after the first notification, so onFirstDraw fires at most once for the life of this
     * instance.
     */
    private boolean mIsFirstNotSend = true;
    /**
     * True after construction and after destroy() until show() runs; show() clears the canvas only
     * in this state.
     */
    private boolean mIsStopped;
    /**
     * True when no floating sticker is pending; putDownSticker and onStickerDelete set it, while
     * copying or showing a sticker clears it.
     */
    private boolean mSettled;
    /**
     * False while a file replay started by playDoodleJSON runs; touches are then ignored and the
     * share sheet is told drawing is off.
     */
    private boolean mCanDraw = true;

    private TextView mFaceModeNotify;
    /**
     * Bound to the looper of the thread that builds the layout; it carries sticker drag work, the
     * sticker freeze timer and the main-thread steps of share and saveDoodle.
     */
    private Handler mHandler = new Handler();
    private Runnable mFaceModeNotifyRunnable = new Runnable() {
        @Override
        public void run() {
            hideFaceModeNotify();
        }
    };

    /**
     * Elapsed-realtime of the first stream data since init or destroy; -1 means none has arrived
     * yet, and isTriggeredByFirstDraw measures from it.
     */
    private long mLastActionTimestamp = -1L;
    private long mStatDoodleShowTime = 0L;
    private long mStatDoodleDrawTime = 0L;
    private HashMap<String, String> mStatParametersMap = new HashMap<>();

    /**
     * Points of the peer stroke being received; replaced when a first-flagged Action arrives and
     * handed to startHandleActions when a last-flagged one does.
     */
    private List<Action> mActionList;
    private boolean mActionShouldStop;
    /**
     * Incremented on each peer clean; volatile because pacing threads read it to notice a clean
     * that came after they started.
     */
    private volatile int mCleanCount;
    /**
     * Stroke created by the latest onAttributesChanged; the next completed point list is drawn
     * with its paints.
     */
    private Stroke mLatestStroke;
    /**
     * Stroke whose points a worker thread is currently pacing; stopPlay marks it unused so both
     * the thread and handleAction stop drawing it.
     */
    private Stroke mDrawingStroke;

    private HideListener mHideListener;
    private FaceModeListener mFaceModeListener;
    private ProgressDialog mWaitingDialog;
    private DoodleTouchHelper mTouchHelper;
    private AlertDialog mShareDialog;

    /**
     * Local stroke path built from touch points; reset at each draw stop or single-point tap.
     */
    private Path mPathToSend;

    /**
     * Quarter turns, multiplied by 90 in onOrientationChange to get the button angle.
     */
    private int mOrientation;
    private ImageView mUndo;
    /**
     * A tap on a grid cell switches the touch helper into sticker mode and lifts that sticker out
     * as the floating, movable copy.
     */
    private View.OnClickListener mStickerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            setStickerMode(true);
            showFloatingSticker(view);
        }
    };
    private boolean mPlaying;
    /**
     * Maps bottom-sheet codes to share types and records the chosen platform; a code outside the
     * five listed starts no share and tracks nothing, because eventName stays empty.
     */
    SaveDoodleListener mSaveDoodleListener = new SaveDoodleListener() {
        @Override
        public void onSaveDoodle(int type) {
            String eventName = "";
            switch (type) {
                case 17:
                    eventName = "sns_share_more";
                    share(SHARE_TYPE_MORE);
                    break;
                case 21:
                    eventName = "doodle_share_wechat";
                    share(SHARE_TYPE_WE_CHAT_TALK);
                    break;
                case 22:
                    eventName = "sns_share_moments";
                    share(SHARE_TYPE_WE_CHAT_MOMENT);
                    break;
                case 23:
                    eventName = "sns_invite_qq";
                    share(SHARE_TYPE_QQ);
                    break;
                case 28:
                    eventName = "doodle_save_local";
                    share(SHARE_TYPE_SAVE_MOVES);
                    break;
                default:
                    break;
            }
            if (!TextUtils.isEmpty(eventName)) {
                Tracker.trackShareOrInvitePlatform(getContext(), eventName);
            }
        }
    };
    private AlertDialog mDoodleFaceIntroductionDialog;

    /**
     * Gives the stat label for a share type; SHARE_TYPE_MORE and any unlisted code fall through to
     * "unknown".
     */
    private static String getShareType(int type) {
        String shareType = "unknown";
        switch (type) {
            case SHARE_TYPE_FACEBOOK:
                shareType = "facebook";
                break;
            case SHARE_TYPE_WE_CHAT_MOMENT:
                shareType = "wechat_moment";
                break;
            case SHARE_TYPE_QQ:
                shareType = "qq";
                break;
            case SHARE_TYPE_WE_CHAT_TALK:
                shareType = "wechat_talk";
                break;
            case SHARE_TYPE_MESENGER:
                shareType = "mesenger";
                break;
            case SHARE_TYPE_SAVE:
                shareType = "save";
                break;
            case SHARE_TYPE_SAVE_MOVES:
                shareType = "save_moves";
                break;
            case SHARE_TYPE_INSTAGRAM:
                shareType = "instagram";
                break;
            case SHARE_TYPE_TWITTER:
                shareType = "twitter";
                break;
            default:
                break;
        }
        return shareType;
    }

    public DoodleLayout(Context context) {
        super(context);
        init(context);
    }

    public DoodleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The offline form keeps its panels inside the inflated layout and hides the face-mode button;
     * the other two constructors leave mIsOffline false.
     */
    public DoodleLayout(Context context, boolean isOffline) {
        super(context);
        mIsOffline = isOffline;
        init(context);
    }

    /**
     * The touch helper is created first because hideChooseSticker reads its mode, and
     * hideChooseSticker runs only once mStickerGrid has been assigned.
     */
    private void init(Context context) {
        mTouchHelper = new DoodleTouchHelper();
        mTouchHelper.setListener(this);
        LayoutInflater.from(context).inflate(R.layout.doodle, this, true);
        mStrokeButton = (RotateImageView) findViewById(R.id.stroke);
        mEraserButton = (RotateImageView) findViewById(R.id.eraser);
        mUndo = (RotateImageView) findViewById(R.id.undo);
        mDelete = (RotateImageView) findViewById(R.id.delete);

        mOnlineShare = (RotateImageView) findViewById(R.id.onlineShare);
        mOnlineShare.setOnClickListener(this);

        mFaceModeButton = (RotateImageView) findViewById(R.id.face_mode);
        mFaceModeButton.setOnClickListener(this);
        if (mIsOffline) {
            mFaceModeButton.setVisibility(View.GONE);
            findViewById(R.id.operation_background).setVisibility(GONE);
        }
        mFaceModeNotify = (TextView) findViewById(R.id.face_mode_notify);

        mStickerButton = (RotateImageView) findViewById(R.id.sticker);
        mFloatingSticker = (ImageView) findViewById(R.id.floating_sticker);
        mFloatingDelete = (ImageView) findViewById(R.id.floating_sticker_delete);

        mDoodleExit = (RotateImageView) findViewById(R.id.doodle_exit);
        mDoodleExit.setOnClickListener(this);

        // Runs before a color is chosen, so the stat map it fills is rebuilt by
        // updateStatParametersMap once the color and paints are ready.
        setEraseMode(false);
        setFaceMode(false, false);
        mLastActionTimestamp = -1L;

        // Offline, the panels are part of this layout; in a call they are inflated without a
        // parent, so they appear only once something adds them, and the get...View methods near
        // the end return them.
        if (mIsOffline) {
            mStickerGrid = (StickerSelector) findViewById(R.id.sticker_grid);
            mStrokeSeekBar = (StrokeSeekBar) findViewById(R.id.stroke_seek_bar);
            mEraserStrokeSeekBar = (StrokeSeekBar) findViewById(R.id.eraser_stroke_seek_bar);
            mColorSelector = (ColorSelector)findViewById(R.id.color_view);
        } else {
            mStickerGrid = (StickerSelector) LayoutInflater.from(context).inflate(R.layout.call_sticker_selector, null);
            mStrokeSeekBar = (StrokeSeekBar) LayoutInflater.from(context).inflate(R.layout.stroke_seek_bar, null);
            mEraserStrokeSeekBar = (StrokeSeekBar) LayoutInflater.from(context).inflate(R.layout.stroke_seek_bar, null);
            mColorSelector = (ColorSelector)LayoutInflater.from(context).inflate(R.layout.color_selector, null);
        }

        mStickerGrid.setItemOnClickListener(mStickerClickListener);
        hideChooseSticker();

        // Starts from a random palette entry and gives the selector that same index so the dot,
        // brush and selector agree.
        Random random = new Random();
        int pos = random.nextInt(COLORS.length);
        mCurrentColorValue = COLORS[pos];
        mColorButton = (RotateImageView)findViewById(R.id.color);

        mColorSelector.initColors(COLORS, pos);
        mColorSelector.setColorListener(this);
        mCurrentColorDot = (DotView)findViewById(R.id.color_dot);
        mCurrentColorDot.setup(mCurrentColorValue, getResources().getDimensionPixelSize(R.dimen.color_selector_radius));

        mStrokeSeekBar.setSeekListener(this);
        mEraserStrokeSeekBar.setSeekListener(this);

        mColorButton.setOnClickListener(this);
        mStrokeButton.setOnClickListener(this);
        mStickerButton.setOnClickListener(this);
        mFloatingDelete.setOnClickListener(this);
        mEraserButton.setOnClickListener(this);
        mDelete.setOnClickListener(this);
        mUndo.setOnClickListener(this);

        // initPaints converts seek values with mScreenDensity, so the density has to be read
        // first.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        mScreenDensity = displayMetrics.density;
        initPaints();

        mIsStopped = true;
        updateStatParametersMap();

        mButtonContainer = findViewById(R.id.button_container);

        if (!mIsOffline) {
            mDoodleExit.setVisibility(View.VISIBLE);
            mOnlineShare.setVisibility(View.VISIBLE);
            mUndo.setVisibility(View.GONE);
            updateButtonContainerLayoutInPad();
        }

        // One matrix per display rotation, looked up by getTransformMatrix for every recorded
        // point.
        mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        mMatrices = MtcUtils.createRotationMatrixForInputting(mWindowManager);

        // The canvas is sized from the short and long sides of the real display, so its size does
        // not depend on how the device is held at startup.
        DisplayMetrics metrics = MtcUtils.getRealDisplayMetrics(getContext());
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);

        mDoodleView = new DoodleView(getContext(), shortSide, longSide);
        mDoodleView.setBackgroundColor(Color.TRANSPARENT);
        // Index 0 places the canvas beneath every inflated button and panel.
        addView(mDoodleView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        focusStrokerButton(true);
        mOnlineShare.setVisibility(View.INVISIBLE);
    }

    /**
     * An empty path does nothing; a missing file yields an empty string, which JSONArray rejects,
     * so playDoodleJSON then replays whatever data the delegate already holds.
     */
    public void playDoodle(String path){
        if(!TextUtils.isEmpty(path)){
            String json = loadDoodleDataFromFile(path);
            playDoodleJSON(json);
        }
    }

    /**
     * A parse failure is only logged; drawing is still disabled and playback starts over the
     * delegate's existing data. stopPlay turns drawing back on only for the online layout.
     */
    public void playDoodleJSON(String json) {
        try {
            JSONArray array = new JSONArray(json);
            mDoodleDelegate.setDoodleData(array);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mCanDraw = false;
        startPlay();
    }

    public View getDoodleView() {
        return mDoodleView;
    }

    /**
     * Must run before any drawing or replay, since those paths call the delegate directly; it also
     * sets the share button's enabled state from the delegate's current data.
     */
    public void setDelegate(DoodleDelegate doodleDelegate) {
        doodleDelegate.setCallback(this);
        mDoodleDelegate = doodleDelegate;
        configMovesFunEnable();
    }

    /**
     * The brush and eraser come from PaintFactory modes 0 and 1, the same mode numbers passed to
     * setActionAttr in onDrawStart and tested in onAttributesChanged.
     */
    private void initPaints() {
        mPathToSend = new Path();

        mBrush = PaintFactory.createPaint(0);
        mBrush.setStrokeWidth(getStrokeWidthFromSelector(mCurrentStrokeWidth));
        mBrush.setColor(mCurrentColorValue);

        mErase = PaintFactory.createPaint(1);
        mErase.setStrokeWidth(getStrokeWidthFromSelector(mCurrentEraserStrokeWidth));
    }

    public void setHideListener(HideListener hideListener) {
        this.mHideListener = hideListener;
    }

    public void setFaceModeListener(FaceModeListener faceModeListener) {
        this.mFaceModeListener = faceModeListener;
    }

    private DrawListener mDrawListener;

    public void setDrawListener(DrawListener drawListener) {
        this.mDrawListener = drawListener;
    }

    private MovesPlayListener mMovesPlayListener;

    public void setMovesPlayListener(MovesPlayListener movesPlayListener) {
        this.mMovesPlayListener = movesPlayListener;
    }

    private DeleteAlertDialogDismissedListener mDeleteAlertDialogDismissedListener;
    public void setDeleteAlertDialogDismissedListener(DeleteAlertDialogDismissedListener deleteAlertDialogDismissedListener) {
        this.mDeleteAlertDialogDismissedListener = deleteAlertDialogDismissedListener;
    }

    /**
     * Closes every panel, clears the canvas only when the layout was stopped, starts the
     * visible-time stat and re-applies the orientation to the buttons and any floating sticker.
     */
    public void show(int orientation) {
        this.mOrientation = orientation;
        setVisibility(View.VISIBLE);
        hideChooseColor();
        hideChooseStroke();
        hideChooseSticker();
        hideEraserChooseStroke();

        if (isStopped()) {
            mDoodleView.clean();
            mIsStopped = false;
        }

        mStatDoodleShowTime = SystemClock.elapsedRealtime();

        onOrientationChange(orientation);
    }

    /**
     * Dismisses both dialogs this layout owns, then turns face mode off; because the layout is
     * already invisible when setFaceMode checks visibility, no notice is shown.
     */
    public void hide() {
        if (mStatDoodleShowTime > 0) {
            int duration = (int) ((SystemClock.elapsedRealtime() - mStatDoodleShowTime) / 1000);
            mStatDoodleShowTime = 0;
        }
        dismissDoodleFaceIntroductionDialog();
        dismissShareDialog();
        setVisibility(View.INVISIBLE);
        setFaceMode(false, false);
    }

    public boolean isStopped() {
        return mIsStopped;
    }

    /**
     * Every click except the floating sticker's delete icon first commits any pending floating
     * sticker, so switching tools draws it rather than dropping it.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id != R.id.floating_sticker_delete) {
            putDownSticker();
        }
        if (id == R.id.delete) {
            showDeleteAlertDialog();
        } else if (id == R.id.color) {
            setStickerMode(false);
            showChooseColor();
        } else if (id == R.id.stroke) {
            setStickerMode(false);
            showChooseStroke();
        } else if (id == R.id.sticker) {
            toggleSticker();
        } else if (id == R.id.eraser) {
            setStickerMode(false);
            showEraserChooseStroke();
        } else if (id == R.id.share) {
            AppEventsTracker.trackEvent(getContext(), "doodle_offline_share_open", null);
            Tracker.trackShare(getContext(), "my_doodle_offline");
            showBottomSheet();
        } else if (id == R.id.doodle_exit) {
            if (mHideListener != null) mHideListener.onHideRequest();
        } else if (id == R.id.floating_sticker_delete) {
            onStickerDelete();
        } else if (id == R.id.undo) {
            undo();
        } else if (id == R.id.onlineShare)  {
            AppEventsTracker.trackEvent(getContext(), "doodle_share_open", null);
            Tracker.trackShare(getContext(), mIsCallVideo ? "video_doodle" : "voice_doodle");
            showBottomSheet();
        } else if (id == R.id.face_mode) {
            // toggle
            boolean on = !mFaceModeButton.isSelected();
            // Turning face mode on shows the introduction dialog first while it has not been shown
            // yet, and its OK button then switches the mode; turning off, or turning on after
            // that, switches at once and tells the listener.
            if (on && doodleFaceDialogShouldShow(getContext())) {
                showDoodleFaceIntroductionDialog();
            } else {
                setFaceMode(true, on);
                if (mFaceModeListener != null) mFaceModeListener.onFaceModeSwitch(on);
            }
        }
    }

    /**
     * Touch helper mode 2 routes touches to the sticker callbacks and mode 0 to drawing; other
     * methods test the same value with getMode() == 2.
     */
    private void setStickerMode(boolean sticker) {
        if (sticker) {
            mTouchHelper.setMode(2);
            focusStickerButton(true);
        } else {
            mTouchHelper.setMode(0);
            focusStickerButton(false);
        }
    }

    private void focusStickerButton(boolean doFocus) {
        if (doFocus) {
            mStickerButton.setImageResource(R.drawable.doodle_sticker_focused);
            focusStrokerButton(false);
        } else {
            mStickerButton.setImageResource(R.drawable.doodle_sticker);
        }
    }

    /**
     * The stroke and sticker focus states are kept exclusive: focusing either one unfocuses the
     * other, while unfocusing changes only that button.
     */
    private void focusStrokerButton(boolean doFocus) {
        if (doFocus) {
            focusStickerButton(false);
            mStrokeButton.setImageResource(R.drawable.doodle_stroke_focused);
        } else {
            mStrokeButton.setImageResource(R.drawable.doodle_stroke);
        }
    }

    private void focusEraserButton(boolean doFocus) {
        if (doFocus) {
            mEraserButton.setImageResource(R.drawable.doodle_eraser_focused);
        } else {
            mEraserButton.setImageResource(R.drawable.doodle_eraser);
        }
    }

    /**
     * Passes mCanDraw so the sheet knows whether drawing is allowed; the user's choice comes back
     * through mSaveDoodleListener.
     */
    private void showBottomSheet() {
        SnsUtils.showBottomSheetDialog((Activity) getContext(), "", "", "", 4, "my_doodle", null, mCanDraw, mSaveDoodleListener);
    }

    /**
     * Orientation 1 turns every button to 90 degrees and counter-rotates the floating sticker by
     * -90, stored in mDegree for putDownSticker. Any pending sticker is committed before mDegree
     * changes, so it is drawn at the angle it was shown at.
     */
    public void onOrientationChange(int orientation) {
        this.mOrientation = orientation;
        RotateImageView[] rotateImageViews = {mStrokeButton, mStickerButton, mEraserButton, mColorButton, mDelete, mOnlineShare, mFaceModeButton, mDoodleExit};
        int degree = orientation * 90;
        for (RotateImageView imageView : rotateImageViews) {
            if (imageView != null) imageView.setOrientation(degree, true);
        }
        focusStickerButton(mTouchHelper.getMode() == 2);
        putDownSticker();
        mStickerGrid.setVisibility(View.INVISIBLE);
        mDegree = - degree;
        mFloatingSticker.setRotation(- degree);
        mStickerGrid.setOrientation(degree, false);
    }

    private int mDegree;

    /**
     * Returning false during replay or file playback lets the event reach views beneath; otherwise
     * the helper decides and reports through the Listener methods.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mPlaying || !mCanDraw) {
            return false;
        }
        return mTouchHelper.routeTouchEvent(event);
    }

    private DoodleDelegate mDoodleDelegate;

    /**
     * Opens a delegate action with mode 1 and the eraser paint, or mode 0 and the brush, then
     * records the first point through the display-rotation matrix; all open panels close as soon
     * as a stroke begins.
     */
    @Override
    public void onDrawStart(float x, float y) {
        mPathToSend.moveTo(x, y);
        mDoodleDelegate.createAction();
        if (mIsErase) {
            mDoodleDelegate.setActionAttr(1, 0, mErase.getStrokeWidth(), mErase.getColor());
        } else {
            mDoodleDelegate.setActionAttr(0, 0, mBrush.getStrokeWidth(), mBrush.getColor());
        }
        mDoodleDelegate.addActionPosition(x, y, getTransformMatrix());

        hideChooseColor();
        hideChooseStroke();
        hideChooseSticker();
        hideEraserChooseStroke();
        mStatDoodleDrawTime = SystemClock.elapsedRealtime();
    }

    private Matrix[] mMatrices;
    private WindowManager mWindowManager;

    /**
     * Display rotation indexes the matrix array made in init, so for rotation 3 that array needs
     * at least four entries.
     */
    private Matrix getTransformMatrix() {
        int index = mWindowManager.getDefaultDisplay().getRotation();
        return mMatrices[index];
    }

    /**
     * Labels the current color with its STAT_COLOR_NAMES entry, with "eraser" in erase mode, or
     * with the hex form when the color is not in the palette; the width is the raw seek value of
     * the active tool.
     */
    private void updateStatParametersMap() {
        String color = null;
        if (!mIsErase) {
            for (int i = 0; i < COLORS.length; i++) {
                if (COLORS[i] == mCurrentColorValue) {
                    color = STAT_COLOR_NAMES[i];
                    break;
                }
            }
        } else {
            color = STAT_COLOR_ERASER;
        }
        if (color == null) {
            color = Integer.toHexString(mCurrentColorValue);
        }
        mStatParametersMap.put("color", color);
        int strokeWidth = mIsErase ? mCurrentEraserStrokeWidth : mCurrentStrokeWidth;
        mStatParametersMap.put("stroke_width", String.valueOf(strokeWidth));
    }

    /**
     * Smooths with a quadratic curve ending at the midpoint: last (10,10) and current (20,30) give
     * control (10,10) and end (15,20). The whole accumulated path is redrawn on each move, and the
     * raw current point goes to the delegate.
     */
    @Override
    public void onDrawing(float lastX, float lastY, float currentX, float currentY) {
        mPathToSend.quadTo(lastX, lastY, (lastX + currentX) / 2, (lastY + currentY) / 2);
        Matrix transform = getTransformMatrix();
        mDoodleView.drawPath(mPathToSend, mIsErase ? mErase : mBrush, transform);
        mDoodleDelegate.addActionPosition(currentX, currentY, transform);
    }

    /**
     * Resetting the path ends the local stroke; the delegate then sends the collected action, and
     * the draw listener and share button are refreshed from its new data.
     */
    @Override
    public void onDrawStop() {
        if (mStatDoodleDrawTime > 0) {
            int duration = (int) (SystemClock.elapsedRealtime() - mStatDoodleDrawTime);
            mStatDoodleDrawTime = 0;
        }
        mPathToSend.reset();
        mDoodleDelegate.sendAction();
        triggerDrawListener();
        configMovesFunEnable();
    }

    /**
     * A tap without movement records the point and draws a single dot, then resets the path so no
     * curve continues from it.
     */
    @Override
    public void onDrawPoint(float x, float y) {
        Matrix transform = getTransformMatrix();
        mDoodleDelegate.addActionPosition(x, y, transform);
        mDoodleView.drawPoint(x, y, mIsErase ? mErase : mBrush, transform);
        mPathToSend.reset();
    }

    /**
     * Posted so it runs after the current touch dispatch. With no pending sticker, a drag starts a
     * new copy at the touch point; with one pending, a touch outside its bounds commits it and
     * starts a copy there, while a touch inside leaves it for onStickerDragging to move.
     */
    @Override
    public void onStickerDragStart(final float x, final float y) {
        cancelStickerFreeze();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mSettled) {
                    copySticker(x, y);
                } else {
                    Rect rect = new Rect(mFloatingSticker.getLeft(), mFloatingSticker.getTop(),
                            mFloatingSticker.getRight(), mFloatingSticker.getBottom());
                    if (!rect.contains((int) x, (int) y)) {
                        putDownSticker();
                        copySticker(x, y);
                    }
                }
                hideChooseSticker();
            }
        });
    }

    /**
     * Centers the floating sticker on the touch: x 300 with a measured width of 100 gives a left
     * margin of 250. The delete icon is centered on the sticker's top-right corner, and the freeze
     * timer starts again.
     */
    private void copySticker(final float x, final float y) {
        mSettled = false;
        mFloatingDelete.setVisibility(View.INVISIBLE);
        FrameLayout.LayoutParams floatingStickerParams = (FrameLayout.LayoutParams) mFloatingSticker.getLayoutParams();
        int leftMargin = (int) (x - mFloatingSticker.getMeasuredWidth() / 2);
        int topMargin = (int) (y - mFloatingSticker.getMeasuredHeight() / 2);
        floatingStickerParams.leftMargin = leftMargin;
        floatingStickerParams.topMargin = topMargin;
        mFloatingSticker.setLayoutParams(floatingStickerParams);
        FrameLayout.LayoutParams floatingStickerDeleteParams = (FrameLayout.LayoutParams) mFloatingDelete.getLayoutParams();
        floatingStickerDeleteParams.leftMargin = floatingStickerParams.leftMargin
                + floatingStickerParams.width - mFloatingDelete.getMeasuredWidth() / 2;
        floatingStickerDeleteParams.topMargin = floatingStickerParams.topMargin
                - mFloatingDelete.getMeasuredHeight() / 2;
        mFloatingDelete.setLayoutParams(floatingStickerDeleteParams);
        showFloatingStickerAnimation();
        scheduleStickerFreeze();
    }

    /**
     * Adds the reported delta to both views' current margins so sticker and delete icon move
     * together; the freeze timer is cancelled while dragging and scheduled again in
     * onStickerDragDone.
     */
    @Override
    public void onStickerDragging(float startX, float startY, float currentX, float currentY) {
        FrameLayout.LayoutParams floatingStickerParams = (FrameLayout.LayoutParams) mFloatingSticker.getLayoutParams();
        floatingStickerParams.leftMargin += (currentX - startX);
        floatingStickerParams.topMargin += (currentY - startY);
        mFloatingSticker.setLayoutParams(floatingStickerParams);
        FrameLayout.LayoutParams floatingStickerDeleteParams = (FrameLayout.LayoutParams) mFloatingDelete.getLayoutParams();
        floatingStickerDeleteParams.leftMargin += (currentX - startX);
        floatingStickerDeleteParams.topMargin += (currentY - startY);
        mFloatingDelete.setLayoutParams(floatingStickerDeleteParams);
        cancelStickerFreeze();
    }

    @Override
    public void onStickerDragDone() {
        scheduleStickerFreeze();
    }

    /**
     * Snapshots position and size into the tag holder; onStickerReshaping scales from these fixed
     * values, so successive scale events do not compound.
     */
    @Override
    public void onStickerReshapeStart() {
        Object holder = mFloatingSticker.getTag();
        if (holder instanceof StickerSelector.DoodleStickerHolder) {
            StickerSelector.DoodleStickerHolder doodleStickerHolder
                    = (StickerSelector.DoodleStickerHolder) holder;
            doodleStickerHolder.mTempOriginalX = mFloatingSticker.getLeft();
            doodleStickerHolder.mTempOriginalY = mFloatingSticker.getTop();
            doodleStickerHolder.mTempWidthInPixel = mFloatingSticker.getWidth();
            doodleStickerHolder.mTempHeightInPixel = mFloatingSticker.getHeight();
        }
    }

    /**
     * Scaling stops at limits: emoji content between the emoji min and max dimensions, image
     * stickers between a quarter and one and a half of the holder's width. Otherwise the view
     * scales about the pivot: pivot x 200, original left 100 and scale 1.5 give left 50, and an
     * 80-pixel width becomes 120.
     */
    @Override
    public void onStickerReshaping(PointF pivotPoint, float scale) {
        Object holder = mFloatingSticker.getTag();
        if (holder instanceof StickerSelector.DoodleStickerHolder) {
            StickerSelector.DoodleStickerHolder doodleStickerHolder
                    = (StickerSelector.DoodleStickerHolder) holder;
            int floatingStickerSize
                    = mFloatingSticker.getMeasuredWidth() - doodleStickerHolder.mEmojiPadding * 2;
            if (doodleStickerHolder.mIsEmoji) {
                if (scale > 1f && floatingStickerSize >= getResources().getDimensionPixelSize(R.dimen.doodle_sticker_emoji_max_size)) {
                    return;
                } else if (scale <= 1f && floatingStickerSize < getResources().getDimensionPixelSize(R.dimen.doodle_sticker_emoji_min_size)) {
                    return;
                }
            } else {
                if (scale < 1f && floatingStickerSize < doodleStickerHolder.mWidthInPixel / 4) {
                    return;
                } else if (scale > 1f && floatingStickerSize > doodleStickerHolder.mWidthInPixel * 1.5) {
                    return;
                }
            }
            FrameLayout.LayoutParams floatingStickerParams = (FrameLayout.LayoutParams) mFloatingSticker.getLayoutParams();
            floatingStickerParams.leftMargin = (int)(pivotPoint.x - scale * (pivotPoint.x - doodleStickerHolder.mTempOriginalX));
            floatingStickerParams.topMargin = (int)(pivotPoint.y - scale * (pivotPoint.y - doodleStickerHolder.mTempOriginalY));
            floatingStickerParams.width = Math.round(scale * doodleStickerHolder.mTempWidthInPixel);
            floatingStickerParams.height = Math.round(scale * doodleStickerHolder.mTempHeightInPixel);
            mFloatingSticker.setLayoutParams(floatingStickerParams);
            FrameLayout.LayoutParams floatingStickerDeleteParams = (FrameLayout.LayoutParams) mFloatingDelete.getLayoutParams();
            floatingStickerDeleteParams.leftMargin = floatingStickerParams.leftMargin + floatingStickerParams.width - mFloatingDelete.getWidth() / 2;
            floatingStickerDeleteParams.topMargin = floatingStickerParams.topMargin - mFloatingDelete.getHeight() / 2;
            mFloatingDelete.setLayoutParams(floatingStickerDeleteParams);
        }
    }

    /**
     * The stroke bar and eraser bar share this listener, so mIsErase decides which tool's width
     * changes.
     */
    @Override
    public void onSeek(int value) {
        if (mIsErase) {
            mCurrentEraserStrokeWidth = value;
            mErase.setStrokeWidth(getStrokeWidthFromSelector(value));
        } else {
            mCurrentStrokeWidth = value;
            mBrush.setStrokeWidth(getStrokeWidthFromSelector(value));
        }
        updateStatParametersMap();
    }

    /**
     * Discards the floating sticker without drawing it; setting mSettled keeps putDownSticker from
     * committing it later.
     */
    private void onStickerDelete() {
        mSettled = true;
        mFloatingSticker.setVisibility(View.INVISIBLE);
        mFloatingDelete.setVisibility(View.INVISIBLE);
        cancelStickerFreeze();
    }

    /**
     * Places the sticker centered over the tapped grid cell at the holder's pixel size. Emoji are
     * rendered to a bitmap and padded evenly so the glyph sits centered: a 120-pixel cell with a
     * 90-pixel bitmap gets 15 pixels of padding. The floating view is tagged with the holder's
     * minimallyCopy() result, which reshape and put-down later write and read.
     */
    private void showFloatingSticker(View view) {
        Object holder = view.getTag();
        if (holder instanceof StickerSelector.DoodleStickerHolder) {
            mSettled = false;
            StickerSelector.DoodleStickerHolder doodleStickerHolder = (StickerSelector.DoodleStickerHolder) holder;
            AppEventsTracker.trackEvent(getContext(), "doodle_select_sticker",
                    new ParametersBuilder()
                            .putString("type", doodleStickerHolder.mStickerName)
                            .create());
            Point p = MtcUtils.getRelativePosition(this, view);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(doodleStickerHolder.mWidthInPixel, doodleStickerHolder.mHeightInPixel);
            layoutParams.leftMargin = p.x + view.getWidth() / 2 - doodleStickerHolder.mWidthInPixel / 2;
            layoutParams.topMargin = p.y + view.getHeight() / 2 - doodleStickerHolder.mHeightInPixel / 2;
            mFloatingSticker.setLayoutParams(layoutParams);
            if (doodleStickerHolder.mIsEmoji) {
                Bitmap bitmap = getEmojiBitmap(doodleStickerHolder.mEmojiText, doodleStickerHolder.mEmojiSizePX);
                doodleStickerHolder.mEmojiPadding = (doodleStickerHolder.mWidthInPixel - bitmap.getWidth()) / 2;
                mFloatingSticker.setPadding(doodleStickerHolder.mEmojiPadding, doodleStickerHolder.mEmojiPadding,
                        doodleStickerHolder.mEmojiPadding, doodleStickerHolder.mEmojiPadding);
                mFloatingSticker.setImageBitmap(bitmap);
            } else {
                mFloatingSticker.setPadding(doodleStickerHolder.mEmojiPadding, doodleStickerHolder.mEmojiPadding,
                        doodleStickerHolder.mEmojiPadding, doodleStickerHolder.mEmojiPadding);
                mFloatingSticker.setImageResource(doodleStickerHolder.mImageResourceId);
            }
            mFloatingSticker.setTag(doodleStickerHolder.minimallyCopy());
            FrameLayout.LayoutParams deleteIconLayoutParams = (FrameLayout.LayoutParams) mFloatingDelete.getLayoutParams();
            deleteIconLayoutParams.leftMargin = p.x + view.getWidth() / 2 + doodleStickerHolder.mWidthInPixel / 2
                    - mFloatingDelete.getWidth() / 2;
            deleteIconLayoutParams.topMargin = p.y + view.getHeight() / 2 - doodleStickerHolder.mHeightInPixel / 2
                    - mFloatingDelete.getHeight() / 2;
            mFloatingDelete.setLayoutParams(deleteIconLayoutParams);
            showFloatingStickerAnimation();
        }
        // Runs even when the tag was not a sticker holder: erase mode ends and the 2-second
        // auto-commit timer is scheduled.
        setEraseMode(false);
        hideChooseSticker();
        scheduleStickerFreeze();
    }

    private void showFloatingStickerAnimation() {
        ScaleAnimation scaleAnimationScale = new ScaleAnimation(0.1f, 1f, 0.1f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimationScale.setDuration(150);
        scaleAnimationScale.setInterpolator(new AccelerateDecelerateInterpolator());
        Animation.AnimationListener animationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mFloatingSticker.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mFloatingDelete.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        };
        scaleAnimationScale.setAnimationListener(animationListener);
        mFloatingSticker.startAnimation(scaleAnimationScale);
    }

    /**
     * The bitmap takes the text's tight bounds; drawing at y = height - bottom places the baseline
     * so the lowest pixel lands on the bitmap's last row.
     */
    private Bitmap getEmojiBitmap(String text, float textSize) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        Rect r = new Rect();
        paint.getTextBounds(text, 0, text.length(), r);
        Bitmap image = Bitmap.createBitmap(r.width(), r.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, r.height() - r.bottom, paint);
        return image;
    }

    /**
     * Commits the floating sticker, only in sticker mode and when one is pending: hides the
     * floating views, rotates a mutable copy of the shown bitmap by mDegree, draws it into the
     * canvas inside the padding, and sends the same rectangle and angle to the delegate.
     */
    private void putDownSticker() {
        if (mSettled || mTouchHelper.getMode() != 2) {
            return;
        }
        mSettled = true;

        StickerSelector.DoodleStickerHolder holder = (StickerSelector.DoodleStickerHolder) mFloatingSticker.getTag();
        if (holder == null) {
            return;
        }
        mFloatingSticker.setVisibility(View.INVISIBLE);
        mFloatingDelete.setVisibility(View.INVISIBLE);
        int floatingStickerX = mFloatingSticker.getLeft();
        int floatingStickerY = mFloatingSticker.getTop();
        int width = mFloatingSticker.getWidth();
        int height = mFloatingSticker.getHeight();
        Bitmap bitmap = null;
        Drawable drawable = mFloatingSticker.getDrawable();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            bitmap = bitmapDrawable.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
            if (bitmap == null) {
                return;
            }
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(mDegree, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, false);
        // At -90 or -270 the rotated image occupies swapped sides around the same center: width
        // 120 and height 80 give diff 20, so x moves right by 20, y up by 20, and the drawn size
        // becomes 80 by 120 less the padding.
        int diff = (width - height) / 2;
        int drawWidth = 0;
        int drawHeight = 0;
        switch (mDegree) {
            case 0:
            case -180:
                drawWidth = width - holder.mEmojiPadding * 2;
                drawHeight = height - holder.mEmojiPadding * 2;
                break;
            case -90:
            case -270:
                drawWidth = height - holder.mEmojiPadding * 2;
                drawHeight = width - holder.mEmojiPadding * 2;
                floatingStickerX += diff;
                floatingStickerY -= diff;
                break;
        }
        mDoodleView.drawImage(newBitmap, floatingStickerX + holder.mEmojiPadding,
                floatingStickerY + holder.mEmojiPadding, drawWidth, drawHeight);
        if (holder.mIsEmoji) {
            mDoodleDelegate.sendStickerAction(new StickerData(null, holder.mEmojiText,
                    floatingStickerX + holder.mEmojiPadding, floatingStickerY + holder.mEmojiPadding, drawWidth, drawHeight, mDegree));
        } else {
            mDoodleDelegate.sendStickerAction(new StickerData(holder.mStickerName, null,
                    floatingStickerX + holder.mEmojiPadding, floatingStickerY + holder.mEmojiPadding, drawWidth, drawHeight, mDegree));
        }

        bitmap.recycle();

        if (mIsOffline || mIsCallVideo) {

        }

        cancelStickerFreeze();
        configMovesFunEnable();
    }

    /**
     * Fires 2 seconds after the last scheduling, committing a sticker that was left untouched that
     * long.
     */
    private Runnable mFreezeStickerAnimationRunnable = new Runnable() {
        @Override
        public void run() {
            putDownSticker();
        }
    };

    private void cancelStickerFreeze() {
        mHandler.removeCallbacks(mFreezeStickerAnimationRunnable);
    }

    private void scheduleStickerFreeze() {
        mHandler.postDelayed(mFreezeStickerAnimationRunnable, 2000L);
    }

    /**
     * Seek value 14 on a density-3 screen gives 14 / 2 * 3 = 21 pixels.
     */
    private float getStrokeWidthFromSelector(float seekResult) {
        return seekResult / 2 * mScreenDensity;
    }

    private int mCallId;

    public void setCallId(int sessId) {
        mCallId = sessId;
    }

    private boolean mIsCallVideo;

    /**
     * When the delegate holds doodle data, asks first and passes the data to the new call as a
     * serialized array under the "doodle" key; with no data the call starts with id 0.
     */
    private void onCallOut() {
        JSONArray doodleDataArray = null;
        if (mDoodleDelegate != null) {
            doodleDataArray = mDoodleDelegate.getDoodleData();
        }
        if (doodleDataArray != null) {
            final JSONArray array = doodleDataArray;
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.Start_call)
                    .setMessage(R.string.Send_current_doodle_in_call)
                    .setPositiveButton(R.string.Continue, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Bundle extraData = new Bundle();
                            String arrayStr = array.toString();
                            extraData.putString("doodle", arrayStr);
                            int dataId = MtcCallDelegate.setCallExtraData(extraData);
                            ChooseUserActivity.startCall(getContext(), dataId);
                        }
                    })
                    .setNegativeButton(R.string.Cancel, null)
                    .setCancelable(true)
                    .show();
        } else {
            ChooseUserActivity.startCall(getContext(), 0);
        }
    }

    /**
     * Confirming clears the local canvas and sends a clean through the delegate; the dismiss
     * listener fires on OK, Cancel and back alike.
     */
    public void showDeleteAlertDialog() {
        hideChooseColor();
        hideChooseStroke();
        hideEraserChooseStroke();
        setEraseMode(false);
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.Clear).setMessage(R.string.doodle_clean_confirm_description)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Restores the focus of the tool the touch helper is in, since
                        // setEraseMode(false) above only unfocused the eraser.
                        boolean stickerMode = mTouchHelper.getMode() == 2;
                        focusStrokerButton(!stickerMode);
                        focusStickerButton(stickerMode);
                        mDoodleView.clean();

                        mDoodleDelegate.sendCleanAction();
                        configMovesFunEnable();
                    }
                })
                .setNegativeButton(R.string.Cancel, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (mDeleteAlertDialogDismissedListener != null) {
                            mDeleteAlertDialogDismissedListener.onDeleteAlertDialogDismissed();
                        }
                    }
                })
                .show();
    }

    /**
     * Toggles the color panel between VISIBLE and INVISIBLE; a GONE panel is left unchanged.
     */
    private void showChooseColor() {
        hideChooseStroke();
        hideEraserChooseStroke();
        hideChooseSticker();
        hideFaceModeNotify();
        setEraseMode(false);
        focusStrokerButton(true);
        if (mColorSelector.getVisibility() == VISIBLE) {
            mColorSelector.setVisibility(INVISIBLE);
        } else if (mColorSelector.getVisibility() == INVISIBLE) {
            mColorSelector.setVisibility(VISIBLE);
        }
    }

    /**
     * During replay the color button and dot stay as showOperationButton left them; only the panel
     * is hidden.
     */
    private void hideChooseColor() {
        if (!mPlaying) {
            mColorButton.setVisibility(VISIBLE);
            mCurrentColorDot.setVisibility(VISIBLE);
        }
        mColorSelector.setVisibility(View.INVISIBLE);
    }

    private void hideFaceModeNotify() {
        mFaceModeNotify.setVisibility(View.INVISIBLE);
    }

    /**
     * Toggles the stroke bar and primes it with the brush color and current width, leaving erase
     * mode first so its seek events change the brush.
     */
    private void showChooseStroke() {
        hideEraserChooseStroke();
        hideChooseColor();
        hideChooseSticker();
        hideFaceModeNotify();
        setEraseMode(false);
        focusStrokerButton(true);

        if (mStrokeSeekBar.getVisibility() == View.INVISIBLE) {
            mStrokeSeekBar.setVisibility(VISIBLE);
        } else if (mStrokeSeekBar.getVisibility() == VISIBLE) {
            mStrokeSeekBar.setVisibility(INVISIBLE);
        }

        mStrokeSeekBar.setColor(mCurrentColorValue);
        mStrokeSeekBar.seekTo(mCurrentStrokeWidth);
        mStrokeSeekBar.setEraserMode(false);
    }

    private void hideChooseStroke() {
        mStrokeSeekBar.setVisibility(View.INVISIBLE);
    }
    private void toggleSticker() {
        if (mStickerGrid.getVisibility() == View.VISIBLE) {
            hideChooseSticker();
        } else {
            focusStickerButton(true);
            showChooseSticker();
        }
    }

    private void showChooseSticker() {
        hideChooseColor();
        hideChooseStroke();
        hideEraserChooseStroke();
        hideFaceModeNotify();
        mStickerGrid.setVisibility(View.VISIBLE);
    }

    /**
     * Re-derives all three tool buttons' focus from the touch-helper mode and mIsErase: the stroke
     * button is focused only when neither erasing nor in sticker mode.
     */
    private void hideChooseSticker() {
        boolean stickerMode = mTouchHelper.getMode() == 2;
        focusStickerButton(stickerMode);
        focusEraserButton(mIsErase);
        focusStrokerButton(!(mIsErase || stickerMode));
        mStickerGrid.setVisibility(View.INVISIBLE);
    }

    /**
     * Switches to the eraser before toggling its bar, so seek events from it change the eraser
     * width; the bar is shown in white.
     */
    private void showEraserChooseStroke() {
        hideChooseStroke();
        hideChooseColor();
        hideChooseSticker();
        hideFaceModeNotify();
        setEraseMode(true);
        if (mEraserStrokeSeekBar.getVisibility() == View.INVISIBLE) {
            mEraserStrokeSeekBar.setVisibility(VISIBLE);
        } else if (mEraserStrokeSeekBar.getVisibility() == VISIBLE) {
            mEraserStrokeSeekBar.setVisibility(INVISIBLE);
        }
        mEraserStrokeSeekBar.setColor(0xffffffff);
        mEraserStrokeSeekBar.seekTo(mCurrentEraserStrokeWidth);
        mEraserStrokeSeekBar.setEraserMode(true);
    }

    private void hideEraserChooseStroke() {
        mEraserStrokeSeekBar.setVisibility(View.INVISIBLE);
    }

    private void setEraseMode(boolean mode) {
        mIsErase = mode;
        if (mIsErase) {
            focusStrokerButton(false);
            focusStickerButton(false);
            focusEraserButton(true);
        } else {
            focusEraserButton(false);
        }
        updateStatParametersMap();
    }


    /**
     * Picking a color always returns to the brush and refreshes the stat labels.
     */
    @Override
    public void onColorSelected(int color) {
        mCurrentColorValue = color;
        mCurrentColorDot.changeColor(mCurrentColorValue);
        hideChooseColor();
        mBrush.setColor(color);
        setEraseMode(false);
        updateStatParametersMap();
    }

    /**
     * The delegate reporting a new action makes the layout visible again in the last known
     * orientation.
     */
    @Override
    public void onStartAction() {
        show(mOrientation);
    }

    /**
     * Starts a fresh Stroke for the peer's next points, with mode 0 as brush and 1 as eraser; any
     * other mode keeps the default paints with mIsErase false.
     */
    @Override
    public void onAttributesChanged(int mode, float strokeWidth, int color) {
        mLatestStroke = new Stroke();
        if (mode == 0) {
            mLatestStroke.mIsErase = false;
            mLatestStroke.mBrush.setStrokeWidth(strokeWidth);
            mLatestStroke.mBrush.setColor(color);
        } else if (mode == 1) {
            mLatestStroke.mIsErase = true;
            mLatestStroke.mErase.setStrokeWidth(strokeWidth);
        }
    }

    /**
     * A first-flagged action (attributes bit 1) starts a new list, others append, and a
     * last-flagged one (bit 2) hands the list to startHandleActions. A non-first action needs a
     * list started earlier, and one action carrying both bits forms a one-point stroke.
     */
    @Override
    public void onAction(int timestamp, float x, float y, int type, boolean isBatch) {
        Action action = new Action(timestamp, x, y, type);
        if (action.isFirst()) {
            mActionList = new ArrayList<>();
            mActionList.add(action);
        } else {
            mActionList.add(action);
        }

        if (action.isLast()) {
            startHandleActions(isBatch);
        }
    }

    /**
     * Clears only a started layout; during replay the next step is scheduled 400 ms later, as
     * after a finished stroke.
     */
    @Override
    public void onCleanAction() {
        if (!mIsStopped) {
            mDoodleView.clean();
        }
        if (mPlaying) {
            mDoodleHandler.sendEmptyMessageDelayed(DoodleHandler.MSG_PLAY, 400L);
        }
    }

    /**
     * A named sticker resolves through StickerSelector, and an empty name means the unicode text
     * is rendered as an emoji; a name with no resource id above 0 draws nothing and posts no
     * replay step.
     */
    @Override
    public void onStickerAction(StickerData stickerData, boolean isBatch) {
        Bitmap stickerBitmap = null;
        if (TextUtils.isEmpty(stickerData.name)) {
            stickerBitmap = getEmojiBitmap(stickerData.unicode, getResources().getDimensionPixelSize(R.dimen.doodle_sticker_emoji_max_text_size));
        } else {
            int stickerResourceId = StickerSelector.findImageResourceId(stickerData.name);
            if (stickerResourceId > 0) {
                stickerBitmap = BitmapFactory.decodeResource(getResources(), stickerResourceId);
            }
        }
        if (stickerBitmap != null) {
            Matrix matrix = new Matrix();
            matrix.setRotate(stickerData.rotate, stickerBitmap.getWidth() / 2, stickerBitmap.getHeight() / 2);
            Bitmap newBitmap = Bitmap.createBitmap(stickerBitmap, 0, 0, stickerBitmap.getWidth(),
                    stickerBitmap.getHeight(), matrix, false);
            mDoodleView.drawImage(newBitmap, stickerData.x,
                    stickerData.y, stickerData.width, stickerData.height);
            // In replay only non-batch stickers schedule the next step; batch restores draw
            // without pacing.
            if (mPlaying && !isBatch) {
                mDoodleHandler.sendEmptyMessageDelayed(DoodleHandler.MSG_PLAY, 400L);
            }
            stickerBitmap.recycle();
        }
    }

    /**
     * A clean from the peer stops any replay still running and drops the stored data before the
     * delegate handles the message. Any other message neither stops replays nor undoes a clean.
     */
    public void parseStreamData(String action, String value) {
        if ("data_name_clean".equals(action)) {
            mActionShouldStop = true;
            mCleanCount++;
            mDoodleDelegate.cleanDoodleData();
        } else {
            mActionShouldStop = false;
        }

        // Only the first stream data since init or destroy sets the timestamp that
        // isTriggeredByFirstDraw measures from.
        if (mLastActionTimestamp == -1L) {
            mLastActionTimestamp = SystemClock.elapsedRealtime();
        }

        mDoodleDelegate.callStreamDataReceived(action, value);
        configMovesFunEnable();
    }

    /**
     * isBatch is true when restoreData redraws stored data and false for each DoodleHandler replay
     * step.
     */
    public void parseDoodleData(String action, String value, boolean isBatch) {
        mDoodleDelegate.parseDoodleData(action, value, isBatch);
    }

    /**
     * Returns the layout to its constructed state: clears the canvas if started, leaves erase and
     * face mode, forgets the first stream timestamp and marks it stopped so the next show() clears
     * again.
     */
    public void destroy() {
        onCleanAction();
        setEraseMode(false);
        setFaceMode(false, false);
        mLastActionTimestamp = -1L;
        mIsStopped = true;
    }

    /**
     * A peer stroke's paints, path and points. mPeerPre* hold the previous point for curve
     * smoothing and mPeerStart* the first point for tap detection; mUnused makes both the pacing
     * thread and handleAction drop the rest.
     */
    private static class Stroke {
        private boolean mIsErase;
        private Paint mBrush = PaintFactory.createPaint(0);
        private Paint mErase = PaintFactory.createPaint(1);
        private float mPeerStartX;
        private float mPeerStartY;
        private float mPeerPreX;
        private float mPeerPreY;
        private Path mPath = new Path();
        private List<Action> mActions =  new ArrayList<>();
        private boolean mUnused;

        /**
         * Prints the identity suffix from the last '@' and the number of points.
         */
        @Override
        public String toString() {
            int action = (mActions == null ? 0 : mActions.size());
            String s = super.toString();
            return "Stroke" + s.substring(s.lastIndexOf("@")) + "|" + action;
        }
    }

    /**
     * One peer point: intval is the delay in milliseconds slept before it is drawn when paced, and
     * attributes carries the first (1) and last (2) flags.
     */
    private class Action {
        int intval;
        float x;
        float y;
        int attributes;

        public Action(int intval, float x, float y, int attributes) {
            this.intval = intval;
            this.x = x;
            this.y = y;
            this.attributes = attributes;
        }

        public boolean isFirst() {
            return (attributes & 1) != 0;
        }

        public boolean isLast() {
            return (attributes & 2) != 0;
        }

        @Override
        public String toString() {
            return "Action{" +
                    "intval=" + intval +
                    ", x=" + x +
                    ", y=" + y +
                    ", first=" + isFirst() +
                    ", last=" + isLast() +
                    '}';
        }
    }

    /**
     * Runs stroke work on the looper of the thread that builds the layout; the weak reference lets
     * messages for a collected layout be dropped.
     */
    private static class StrokeHandler extends Handler {
        public static final int MSG_HANDLE_ACTION = 1;
        public static final int MSG_CLEAR_DOODLE = 2;
        private WeakReference<DoodleLayout> mDoodleLayoutWeakReference;

        public StrokeHandler(DoodleLayout doodleLayout) {
            mDoodleLayoutWeakReference = new WeakReference<>(doodleLayout);
        }

        @Override
        public void handleMessage(Message msg) {
            DoodleLayout doodleLayout = mDoodleLayoutWeakReference.get();
            if (doodleLayout == null) return;
            switch (msg.what) {
                case MSG_HANDLE_ACTION:
                    Stroke stroke = (Stroke) msg.obj;
                    doodleLayout.handleAction(stroke, msg.arg1);
                    break;
                case MSG_CLEAR_DOODLE:
                    doodleLayout.clearDoodleView();
                    break;
                default:
                    break;
            }
        }
    }

    /** Replays the recorded doodle data one entry at a time. */
    private static class DoodleHandler extends Handler {
        /**
         * MSG_PLAY_START loads the delegate's data and posts the first MSG_PLAY; each MSG_PLAY
         * sends one entry to the peer and renders it, and the next MSG_PLAY comes only from the
         * callbacks that finish drawing, 400 ms later. MSG_PLAY_END only resets the index.
         */
        public static final int MSG_PLAY = 1;
        public static final int MSG_PLAY_START = 0;
        public static final int MSG_PLAY_END = 2;


        private WeakReference<DoodleLayout> mDoodleLayoutWeakReference;
        private int mIndex;
        private JSONArray mDoodleData;

        public DoodleHandler(DoodleLayout doodleLayout) {
            mDoodleLayoutWeakReference = new WeakReference<>(doodleLayout);
        }

        @Override
        public void handleMessage(Message msg) {
            DoodleLayout doodleLayout = mDoodleLayoutWeakReference.get();
            if (doodleLayout == null) return;
            if (msg.what == MSG_PLAY_START) {
                mIndex = 0;
                mDoodleData = doodleLayout.mDoodleDelegate.getDoodleData();
                Message message = Message.obtain();
                message.what = MSG_PLAY;
                doodleLayout.mDoodleHandler.sendMessage(message);
            } else if (msg.what == MSG_PLAY) {
                // Past the last entry stopPlay restores the full drawing; an entry that fails to
                // parse is logged and the index still moves past it.
                if (mIndex >= mDoodleData.length()) {
                    doodleLayout.stopPlay();
                } else {
                    try {
                        JSONObject action = mDoodleData.getJSONObject(mIndex);
                        String actionName = action.getString("action");
                        String actionValue = action.getString("value");
                        doodleLayout.sendDataToRemote(actionName, actionValue);
                        doodleLayout.parseDoodleData(actionName, actionValue, false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mIndex++;
                }
            } else if (msg.what == MSG_PLAY_END) {
                mIndex = 0;
            }
        }
    }

    /**
     * The delegate starts first, then the call's video flag decides whether the face-mode button
     * is offered.
     */
    public void startDoodle(int callId) {
        mDoodleDelegate.startDoodle(callId);
        resetCallType(callId);
    }

    public void resetCallType(int callId) {
        CallData callData = CallData.get(callId);
        mIsCallVideo = callData.isVideo();
        mFaceModeButton.setVisibility(mIsCallVideo ? VISIBLE : GONE);
    }

    public void stopDoodle() {
        mDoodleDelegate.stopDoodle();
    }

    /**
     * Writes JPEG at quality 100; returns false for a null bitmap or any open, compress or write
     * failure.
     */
    private boolean saveBitmapToFile(Bitmap bitmap, File file) {
        boolean saveSuccess = false;
        if (bitmap != null) {
            FileOutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(file);
                saveSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return saveSuccess;
    }

    /**
     * Runs the writes off the main thread: the image, then the delegate's stroke data beside it,
     * and a favorites entry only for a valid user URI. completeShare, the media scan and the
     * result toast run back on the main handler.
     */
    private void saveDoodle(final Bitmap bitmap, final File bitmapFile) {
        if (bitmap == null || bitmapFile == null) {
            return;
        }
        final Context context = getContext();
        new Thread(() -> {
            // The URI is checked at the start of the thread, before anything is written.
            final boolean validUserID = (mUserUri != null && MtcUser.Mtc_UserIsValidUri(mUserUri));
            boolean saveSuccess = saveBitmapToFile(bitmap, bitmapFile);
            if (saveSuccess) {
                File movesFile = MyFavoriteManager.getDoodleMovesFile(bitmapFile);
                mDoodleDelegate.saveDoodleFile(movesFile);
                if (validUserID) {
                    MyFavoriteManager.addRecollectionItem(mUserUri,
                            "doodle", bitmapFile.getName(), mDefaultName);
                }
            }
            // Recycled whether or not the writes succeeded, so callers must not use the bitmap
            // after passing it here.
            bitmap.recycle();
            mHandler.post(() -> {
                completeShare();
                if (context != null) {
                    if (saveSuccess) {
                        FileUtils.scanMediaFiles(context, bitmapFile);
                        Toast.makeText(context, R.string.Save_successfully,
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, R.string.Save_failed, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }).start();
    }

    private void clearDoodleView() {
        mDoodleView.clean();
    }

    /**
     * Re-feeds every stored entry as a batch, so strokes draw at once instead of paced; malformed
     * entries are logged and skipped.
     */
    private void restoreData() {
        JSONArray doodleDataArray = mDoodleDelegate.getDoodleData();
        if (doodleDataArray != null) {
            for (int i = 0; i < doodleDataArray.length(); i++) {
                try {
                    JSONObject object = doodleDataArray.getJSONObject(i);
                    String action = object.getString("action");
                    String value = object.getString("value");
                    parseDoodleData(action, value, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The share button is disabled with no data; with data it is enabled only when no replay runs.
     */
    private void configMovesFunEnable() {
        JSONArray doodleAction = mDoodleDelegate.getDoodleData();
        if (doodleAction == null || doodleAction.length() <= 0) {
            mOnlineShare.setEnabled(false);
        } else {
            if (!mPlaying) mOnlineShare.setEnabled(true);
        }
    }

    /**
     * Drops the last stored entry, then clears and redraws the rest in batch. With three entries,
     * entries 0 and 1 remain; with one or zero the data becomes empty and the share button is
     * disabled.
     */
    public void undo() {
        hideChooseColor();
        hideChooseStroke();
        hideEraserChooseStroke();
        setEraseMode(false);

        JSONArray doodleData = mDoodleDelegate.getDoodleData();
        if (doodleData != null) {
            JSONArray newData = new JSONArray();
            for (int i = 0; i < doodleData.length() - 1; i++) {
                try {
                    JSONObject action = doodleData.getJSONObject(i);
                    newData.put(action);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            mDoodleDelegate.setDoodleData(newData);
            if (newData.length() == 0) {
                configMovesFunEnable();
            }
            clearDoodleView();
            restoreData();
        }
    }

    public boolean isInFaceMode() {
        return mFaceModeButton.isSelected();
    }

    /**
     * True within 100 ms of the first stream data received since init or destroy.
     */
    public boolean isTriggeredByFirstDraw() {
        return SystemClock.elapsedRealtime() - mLastActionTimestamp < 100L;
    }

    /**
     * selfControl marks a change made on this side; mFaceModeSelfClosed is true only when this
     * side turned the mode off. On a real change panels close and, if visible, a notice naming who
     * switched it shows for 2 seconds, restarting any earlier timer.
     */
    public void setFaceMode(boolean selfControl, boolean on) {
        mFaceModeSelfClosed = selfControl && !on;
        if (on != mFaceModeButton.isSelected()) {
            mFaceModeButton.setSelected(on);
            hideChooseColor();
            hideChooseSticker();
            hideChooseStroke();
            hideEraserChooseStroke();
            if (getVisibility() == View.VISIBLE) {
                mFaceModeNotify.setText(on ?
                        (selfControl ? R.string.Doodle_face_on : R.string.Doodle_face_peer_on) :
                        (selfControl ? R.string.Doodle_face_off : R.string.Doodle_face_peer_off));
                mFaceModeNotify.setVisibility(View.VISIBLE);
                mFaceModeNotify.removeCallbacks(mFaceModeNotifyRunnable);
                mFaceModeNotify.postDelayed(mFaceModeNotifyRunnable, 2000L);
            }
        }
    }

    public boolean isFaceModeSelfClosed() {
        return mFaceModeSelfClosed;
    }

    /**
     * Hides the tools, marks replay, clears the canvas and refreshes the share button before
     * DoodleHandler starts from entry 0.
     */
    public void startPlay() {
        showOperationButton(false);
        mPlaying = true;
        if (mMovesPlayListener != null) mMovesPlayListener.onStartPlay();
        clearDoodleView();
        configMovesFunEnable();
        mDoodleHandler.sendEmptyMessage(DoodleHandler.MSG_PLAY_START);
    }

    /**
     * Tools come back unless this is an offline view that could not draw. Marking the pacing
     * stroke unused ends its thread, then the full data is redrawn in batch; drawing is re-enabled
     * only online.
     */
    public void stopPlay() {
        if (mCanDraw || !mIsOffline) showOperationButton(true);
        mPlaying = false;
        if (mMovesPlayListener != null) mMovesPlayListener.onStopPlay();
        mDoodleHandler.removeMessages(DoodleHandler.MSG_PLAY);

        if (mDrawingStroke != null) {
            mDrawingStroke.mUnused = true;
        }
        restoreData();

        if (!mCanDraw && !mIsOffline) {
            mCanDraw = true;
        }
        configMovesFunEnable();
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    /**
     * Receives the points paced by worker threads and the clears they request; see StrokeHandler.
     */
    private StrokeHandler mDelayHandler = new StrokeHandler(this);

    /**
     * Batch strokes draw synchronously point by point. Otherwise a worker thread sleeps each
     * point's intval and posts its index to mDelayHandler, so drawing happens on that handler's
     * thread; cleanCount is captured here so the loop can spot a later clean.
     */
    private void startHandleActions(boolean isBatch) {
        final Stroke stroke = mLatestStroke;
        final int cleanCount = mCleanCount;
        stroke.mActions.addAll(mActionList);

        if (isBatch) {
            int size = mActionList.size();
            for (int i = 0; i < size; i++) {
                handleAction(stroke, i);
            }
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < stroke.mActions.size(); i++) {
                        // parseStreamData counts each clean that arrives. When the count differs
                        // from the one taken at start, the thread clears the flag itself and posts
                        // a view clear, so the remaining points of the old stroke are never drawn
                        // over the cleaned canvas.
                        if (mCleanCount != cleanCount) {
                            mActionShouldStop = false;
                            Message message = Message.obtain();
                            message.what = StrokeHandler.MSG_CLEAR_DOODLE;
                            mDelayHandler.sendMessage(message);
                            break;
                        }
                        // stopPlay sets mUnused, which ends pacing without posting a clear.
                        if (stroke.mUnused) {
                            break;
                        }
                        Action action = stroke.mActions.get(i);
                        // Published so stopPlay can mark the stroke whose points are still being
                        // paced.
                        mDrawingStroke = stroke;
                        if (action.intval > 0) {
                            try {
                                Thread.sleep(action.intval);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        Message message = Message.obtain();
                        message.what = StrokeHandler.MSG_HANDLE_ACTION;
                        message.obj = stroke;
                        message.arg1 = i;
                        mDelayHandler.sendMessage(message);
                    }
                }
            }).start();
        }
    }

    /**
     * A first point moves the path; later points add a curve to the midpoint with the previous
     * point and redraw the path. At the last point, a stroke that moved from neither its start nor
     * its previous point becomes a dot, otherwise the path is drawn once more; both reset the path
     * and, during replay, schedule the next step in 400 ms.
     */
    private void handleAction(Stroke stroke, int index) {
        if (stroke.mUnused) {
            return;
        }
        Action action = stroke.mActions.get(index);
        if (action.isFirst()) {
            stroke.mPath.moveTo(action.x, action.y);
            stroke.mPeerStartX = action.x;
            stroke.mPeerStartY = action.y;
        } else {
            stroke.mPath.quadTo(stroke.mPeerPreX, stroke.mPeerPreY, (stroke.mPeerPreX + action.x) / 2,
                    (stroke.mPeerPreY + action.y) / 2);
            mDoodleView.drawPath(stroke.mPath, stroke.mIsErase ? stroke.mErase : stroke.mBrush, null);
        }
        if (action.isLast()) {
            if (!DoodleTouchHelper.isMoved(action.x, action.y, stroke.mPeerStartX, stroke.mPeerStartY) &&
                    !DoodleTouchHelper.isMoved(action.x, action.y, stroke.mPeerPreX, stroke.mPeerPreY)) {
                mDoodleView.drawPoint(action.x, action.y, stroke.mIsErase ? stroke.mErase : stroke.mBrush, null);
                stroke.mPath.reset();
            } else {
                mDoodleView.drawPath(stroke.mPath, stroke.mIsErase ? stroke.mErase : stroke.mBrush, null);
                stroke.mPath.reset();
            }
            stroke.mPeerPreX = stroke.mPeerStartY = stroke.mPeerPreX = stroke.mPeerPreY = -1f;
            if (mPlaying) {
                mDoodleHandler.sendEmptyMessageDelayed(DoodleHandler.MSG_PLAY, 400L);
            }
        }
        // Stored after the last-point handling, so the next stroke's first point overwrites them.
        stroke.mPeerPreX = action.x;
        stroke.mPeerPreY = action.y;
    }
    private DoodleHandler mDoodleHandler = new DoodleHandler(this);
    private OperationVisibilityListener mOperationVisibilityListener;
    private BackgroundProvider mBackgroundProvider;

    public void setOperationVisibilityListener(OperationVisibilityListener operationVisibilityListener) {
        this.mOperationVisibilityListener = operationVisibilityListener;
    }

    public void setBackgroundProvider(BackgroundProvider mBackgroundProvider) {
        this.mBackgroundProvider = mBackgroundProvider;
    }

    /**
     * Shows or hides the tool row as a unit and tells the listener; offline shows undo and hides
     * face mode, online shows face mode. The final line sets the share button GONE whichever
     * branch ran.
     */
    private void showOperationButton(boolean enable) {
        if (enable) {
            if (mIsOffline) {
                mUndo.setVisibility(VISIBLE);
                mOnlineShare.setVisibility(INVISIBLE);
                mFaceModeButton.setVisibility(GONE);
            } else {
                mOnlineShare.setVisibility(VISIBLE);
                mFaceModeButton.setVisibility(VISIBLE);
            }
            mStickerButton.setVisibility(VISIBLE);
            mStrokeButton.setVisibility(VISIBLE);
            mEraserButton.setVisibility(VISIBLE);
            mColorButton.setVisibility(VISIBLE);
            mDelete.setVisibility(VISIBLE);
            mCurrentColorDot.setVisibility(VISIBLE);

            findViewById(R.id.operation_background).setVisibility(VISIBLE);
        } else  {
            if (mIsOffline) {
                mUndo.setVisibility(INVISIBLE);
            }
            mStickerButton.setVisibility(INVISIBLE);
            mStrokeButton.setVisibility(INVISIBLE);
            mEraserButton.setVisibility(INVISIBLE);
            mColorButton.setVisibility(INVISIBLE);
            mDelete.setVisibility(INVISIBLE);
            mCurrentColorDot.setVisibility(INVISIBLE);
            mOnlineShare.setVisibility(INVISIBLE);
            mStrokeSeekBar.setVisibility(INVISIBLE);
            mEraserStrokeSeekBar.setVisibility(INVISIBLE);
            mColorSelector.setVisibility(INVISIBLE);
            mFaceModeButton.setVisibility(INVISIBLE);

            findViewById(R.id.operation_background).setVisibility(GONE);
        }
        if (mOperationVisibilityListener != null) {
            mOperationVisibilityListener.onOperationVisibilityChanged(enable);
        }
        mOnlineShare.setVisibility(GONE);
    }

    /**
     * Reads the file line by line, appending a newline after each; a missing file gives an empty
     * string and a read error returns what was read so far.
     */
    public String loadDoodleDataFromFile(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return "";
        }
        BufferedReader br = null;
        StringBuilder builder = new StringBuilder();
        try {
            br = new BufferedReader(new FileReader(filePath));
            String line;
            while ((line = br.readLine()) != null) {
                builder.append(line);
                builder.append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString();
    }

    /**
     * onFirstDraw fires only once; onDataChanged gets the delegate's entry count, or 0 when no
     * delegate is set.
     */
    private void triggerDrawListener() {
        if (mDrawListener != null) {
            if (mIsFirstNotSend) {
                mDrawListener.onFirstDraw();
                mIsFirstNotSend = false;
            }
            int count = 0;
            if (mDoodleDelegate != null) {
                count = mDoodleDelegate.getDoodleDataCount();
            }
            mDrawListener.onDataChanged(count);
        }
    }

    /**
     * Only with a valid call id is the entry sent as stream data and the draw listener told.
     */
    private void sendDataToRemote(String action, String value) {
        if (mCallId != MtcConstants.INVALIDID) {
            MtcCall.Mtc_CallSendStreamData(mCallId, true, action, value);
            triggerDrawListener();
        }
    }

    private void dismissShareDialog() {
        if (mShareDialog != null) {
            if (mShareDialog.isShowing()) {
                mShareDialog.dismiss();
            }
            mShareDialog = null;
        }
    }

    private boolean mIsSharing;

    /**
     * mIsSharing blocks a second share until completeShare. A worker thread builds the image from
     * the provided background or a blank bitmap of this view's size, the cached drawing scaled
     * over it and then the watermark; the chosen branch runs on the main handler.
     */
    private void share(final int type) {
        if (mIsSharing) {
            return;
        }
        mIsSharing = true;

        if (type == SHARE_TYPE_SAVE_MOVES) {
            mWaitingDialog = ProgressDialog.show(getContext(), null, getResources().getString(R.string.Saving_doodle));
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap background = null;
                if (mBackgroundProvider != null) {
                    background = mBackgroundProvider.getBackground();
                }
                Bitmap bitmap;
                if (background != null) {
                    bitmap = background;
                } else {
                    bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);
                }
                File bitmapFile = null;
                // For saving, the plain background is written to its own file first, before the
                // drawing is painted onto the same bitmap.
                if (type == SHARE_TYPE_SAVE_MOVES) {
                    bitmapFile = MyFavoriteManager.findAvailableDoodleKeyFile(mUserUri);
                    File backgroundFile = MyFavoriteManager.getDoodleBaseFile(bitmapFile);
                    saveBitmapToFile(bitmap, backgroundFile);
                }

                Canvas canvas = new Canvas(bitmap);
                Bitmap tempBitmap = mDoodleView.getCachedBitmap();
                if (tempBitmap != null) {
                    // Crops the cached drawing vertically to the output's aspect ratio: a 1080 by
                    // 1920 cache and a 720 by 960 output give a source height of 1440, taken from
                    // rows 240 to 1680.
                    int desiredWidth = tempBitmap.getWidth();
                    int desiredHeight = bitmap.getHeight() * desiredWidth / bitmap.getWidth();
                    Rect src = new Rect(0, (tempBitmap.getHeight() - desiredHeight) / 2,
                            desiredWidth, (tempBitmap.getHeight() + desiredHeight) / 2);
                    Rect dst = new Rect(0, 0, bitmap.getWidth(),  bitmap.getHeight());
                    canvas.drawBitmap(tempBitmap, src, dst, null);
                }

                // Drawn at the top-left at its own size, over both the background and the drawing.
                Bitmap mask = BitmapFactory.decodeResource(getResources(), R.drawable.water_print);
                canvas.drawBitmap(mask, 0, 0, null);

                String tempFilePath = null;
                // These targets take a file path, so the finished image is written to a temporary
                // file named by the current time.
                if (type == SHARE_TYPE_QQ || type == SHARE_TYPE_INSTAGRAM || type == SHARE_TYPE_MORE|| type == SHARE_TYPE_TWITTER) {
                    tempFilePath = MtcUtils.getTempDir(getContext()) + File.separator
                            + System.currentTimeMillis() + ".png";
                    File file = new File(tempFilePath);
                    saveBitmapToFile(bitmap, file);
                }
                final int finalType = type;
                final File finalBitmapFile = bitmapFile;
                final String finalTempFilePath = tempFilePath;
                final Bitmap finalBitmap = bitmap;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Each branch other than SHARE_TYPE_SAVE_MOVES recycles the bitmap and
                        // ends the share here; saving hands the bitmap to saveDoodle, which
                        // recycles it and ends the share after writing.
                        if (finalType == SHARE_TYPE_FACEBOOK) {
                            Tracker.trackShareOrInvitePlatform(getContext(), "sns_share_facebook");
                            finalBitmap.recycle();
                            completeShare();
                        } else if (finalType == SHARE_TYPE_WE_CHAT_MOMENT) {
                            InvitationUtils.onShareImageViaWeChat(getContext(), true, finalBitmap);
                            Tracker.trackShareOrInvitePlatform(getContext(), "sns_share_moments");
                            finalBitmap.recycle();
                            completeShare();
                        } else if (finalType == SHARE_TYPE_QQ) {
                            InvitationUtils.onShareViaQQ((Activity) getContext(), finalTempFilePath);
                            Tracker.trackShareOrInvitePlatform(getContext(), "doodle_share_qq");
                            finalBitmap.recycle();
                            completeShare();
                        } else if (finalType == SHARE_TYPE_WE_CHAT_TALK) {
                            InvitationUtils.onShareImageViaWeChat(getContext(), false, finalBitmap);
                            Tracker.trackShareOrInvitePlatform(getContext(), "doodle_share_wechat");
                            finalBitmap.recycle();
                            completeShare();
                        } else if (finalType == SHARE_TYPE_MORE) {
                            InvitationUtils.onShare(getContext(), getContext().getString(R.string.Invite_friends_via),
                                    4, finalTempFilePath, true);
                            finalBitmap.recycle();
                            completeShare();
                        } else if (finalType == SHARE_TYPE_SAVE_MOVES) {
                            saveDoodle(finalBitmap, finalBitmapFile);
                        } else if (finalType == SHARE_TYPE_INSTAGRAM) {
                            finalBitmap.recycle();
                            completeShare();
                            Tracker.trackShareOrInvitePlatform(getContext(), "sns_share_instagram");
                        } else if (finalType == SHARE_TYPE_MESENGER) {
                            finalBitmap.recycle();
                            completeShare();
                            Tracker.trackShareOrInvitePlatform(getContext(), "doodle_share_messenger");
                        } else if (finalType == SHARE_TYPE_TWITTER) {
                            finalBitmap.recycle();
                            completeShare();
                            Tracker.trackShareOrInvitePlatform(getContext(), "sns_share_twitter");
                        }

                        if (mDrawListener != null) {
                            mDrawListener.onDoodleSavedOrShared();
                        }
                    }
                });
                // The watermark is recycled on the worker thread once the main-thread step is
                // posted, since it has already been drawn onto the output.
                mask.recycle();
            }
        }).start();
    }

    /**
     * Clears the share guard and the saving dialog; called from share's main-thread step and from
     * saveDoodle.
     */
    public void completeShare() {
        mIsSharing = false;
        if (mWaitingDialog != null) {
            mWaitingDialog.dismiss();
        }
    }

    private String mUserUri;
    private String mDefaultName;

    /**
     * The URI selects the save location in share and, when valid, the favorites entry in
     * saveDoodle, which also stores the name.
     */
    public void setUserUri(String userUri, String name) {
        this.mUserUri = userUri;
        mDefaultName = name;
    }

    public String getUserUri() {
        return this.mUserUri;
    }


    public ColorSelector getColorSelectorView() {
        return mColorSelector;
    }

    public StrokeSeekBar getStrokeSeekBarView() {
        return mStrokeSeekBar;
    }

    public StrokeSeekBar getEraserStrokeSeekBarView() {
        return mEraserStrokeSeekBar;
    }

    public StickerSelector getStickerSelectorView() {
        return mStickerGrid;
    }

    /**
     * Applies the right margin and, from API 17, the same value as the end margin.
     */
    public void updateButtonContainerLayoutInPad() {
        final LayoutParams layoutParams = (LayoutParams) mButtonContainer.getLayoutParams();
        Resources resources  = getContext().getResources();
        layoutParams.rightMargin = resources.getDimensionPixelSize(R.dimen.doodle_layout_margin_right);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            layoutParams.setMarginEnd(layoutParams.rightMargin);
        }
        mButtonContainer.setLayoutParams(layoutParams);
    }

    private void showDoodleFaceIntroductionDialog() {
        AlertDialog.Builder doodleFaceIntroductionDialogBuilder =
                new AlertDialog.Builder(getContext())
                        .setTitle(R.string.Doodle_face_introduce_title)
                        .setMessage(R.string.Doodle_face_introduce_message)
                        .setNegativeButton(R.string.Cancel, null)
                        .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                setFaceMode(true, true);
                                if (mFaceModeListener != null) mFaceModeListener.onFaceModeSwitch(true);
                            }
                        })
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Any dismissal, whether OK, Cancel or back, marks the
                                // introduction as shown.
                                setDoodleFaceDialogShowed(getContext(), true);
                            }
                        });
        mDoodleFaceIntroductionDialog = doodleFaceIntroductionDialogBuilder.create();
        mDoodleFaceIntroductionDialog.show();
    }

    private void dismissDoodleFaceIntroductionDialog() {
        if (mDoodleFaceIntroductionDialog != null) {
            mDoodleFaceIntroductionDialog.dismiss();
        }
    }

    private static final String KEY_DOODLE_FACE_DIALOG_SHOWED = "key_doodle_face_dialog_showed";

    /**
     * The introduction is offered until its flag is stored, and only when the
     * isBeforeVersionOfIntroduction check on JApplication returns false.
     */
    private boolean doodleFaceDialogShouldShow(Context context) {
        return !PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_DOODLE_FACE_DIALOG_SHOWED, false)
                && !JApplication.sContext.isBeforeVersionOfIntroduction(context);
    }

    private void setDoodleFaceDialogShowed(Context context, boolean value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putBoolean(KEY_DOODLE_FACE_DIALOG_SHOWED, value).apply();
    }
}
