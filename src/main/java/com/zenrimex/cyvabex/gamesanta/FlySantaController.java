/*
 * Runs a two-player game in which the local and peer sides each inflate the same scene layout into
 * their own container and each drive their own model. setGameRecord creates both models, so it has
 * to run before onStartGame, pause or any touch reaches a model. A background thread posts a tick
 * about every 12 ms to the main thread, and only the local model advances from those ticks. Events
 * from the local model are wrapped in JSON and sent to the remote side. Incoming remote JSON
 * either updates the peer score or replays an event on the peer model, and a shared paused flag
 * gates ticks and local touch input.
 */
package com.zenrimex.cyvabex.gamesanta;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenrimex.cyvabex.g.FlySantaGameStateListener;
import com.zenrimex.cyvabex.g.GameController;
import com.zenrimex.cyvabex.g.GameEvent;
import com.zenrimex.cyvabex.g.GameEventRouter;
import com.zenrimex.cyvabex.g.GameModel;
import com.zenrimex.cyvabex.g.GameView;
import com.zenrimex.cyvabex.g.TouchDownEvent;
import com.zenrimex.cyvabex.game.GameFactory;
import com.zenrimex.cyvabex.layers.GameLayer;
import com.cyvabex.R;
import com.cyvabex.ui.MtcUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FlySantaController extends GameController {

    /**
     * Milliseconds between ticks, which gives about 1000 / 12 ≈ 83 ticks per second.
     */
    private static final long TICK_TIME = 12;
    private static final int FPS = 80;

    private FlySantaModel mMyFlySantaModel;
    private FlySantaModel mPeerFlySantaModel;

    private final GameView mMyGameView;
    private final GameView mPeerGameView;

    private final LinearLayout mParentView;
    private final RelativeLayout mMySceneView;
    private final RelativeLayout mPeerSceneView;

    private Handler mMainHandler;
    private Thread mTickThread;
    /**
     * Starts true and is cleared only in onDestroy; that ends the tick thread's loop and turns any
     * tick already posted into a no-op.
     */
    private boolean mRunning = true;
    /**
     * Read by the tick runnable on the main thread and toggled by pause and resume, so ticks stop
     * while it is set even though the thread keeps posting them.
     */
    private boolean mPaused;
    private final View mMyViewGamePaused;

    public FlySantaController(Context context, LinearLayout parent) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The rotation is read once, at construction: in landscape the peer container is shown,
        // and in portrait this constructor leaves it as the layout defines it.
        int ro = wm.getDefaultDisplay().getRotation();
        mParentView = parent;
        final RelativeLayout me = (RelativeLayout) parent.findViewById(R.id.my_game_view);
        final RelativeLayout peer = (RelativeLayout) parent.findViewById(R.id.peer_game_view);

        // Inflated without a parent and then added to the local container; the peer scene below is
        // a second, separate inflation of the same layout.
        mMySceneView =
                (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.game_christmas_scene, null);
        me.addView(mMySceneView);
        mMyGameView = (GameView) mMySceneView.findViewById(R.id.game_view);
        mMyViewGamePaused = mMySceneView.findViewById(R.id.game_paused);

        mPeerSceneView =
                (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.game_christmas_scene, null);
        peer.addView(mPeerSceneView);
        mPeerGameView = (GameView) mPeerSceneView.findViewById(R.id.game_view);
        mMainHandler = new Handler(Looper.getMainLooper());
        if (ro == Surface.ROTATION_90 || ro == Surface.ROTATION_270) {
            setPeerView(true);
        }

        // A fresh bundle holds the controller's shared settings; sendEventToRemote reads
        // remote_key, and setGameRecord adds the score keys.
        setData(new Bundle());
        getData().putString("sync_value", "sync_game_flappy_2015");
        getData().putString("game_id", "flappy_2015");
        getData().putString("remote_key", "flappy_game_key");
    }

    @Override
    public void setPeerView(boolean is) {
        mParentView.findViewById(R.id.peer_container).setVisibility(is ? View.VISIBLE : View.GONE);
    }

    /**
     * Record 会决定你是哪个颜色的 model
     */
    @Override
    public void setGameRecord(GameLayer.GameRecord record) {
        int myScore, peerScore;
        boolean everPlay;
        // With no record, both maxima are 0, has_ever_played is false and peerIsRed is false, so
        // the local side is built with true and shows the red get-ready image while the peer shows
        // blue.
        if (record == null) {
            myScore = peerScore = 0;
            everPlay = false;
        } else {
            myScore = record.myScore;
            peerScore = record.peerScore;
            everPlay = true;
        }
        boolean peerIsRed = record != null && record.peerIsRed;
        // Current scores always restart at 0; only the maxima come from the record.
        getData().putInt("peer_current_score", 0);
        getData().putInt("peer_max_score", peerScore);
        getData().putInt("my_current_score", 0);
        getData().putInt("my_max_score", myScore);
        getData().putBoolean("has_ever_played", everPlay);
        // Each call builds new models and replaces any earlier ones, so views already bound by
        // onStartGame keep the old models until onStartGame runs again.
        mMyFlySantaModel = new FlySantaModel(!peerIsRed);
        mPeerFlySantaModel = new FlySantaModel(peerIsRed);
        initModel(mMyFlySantaModel, true);
        initModel(mPeerFlySantaModel, false);
        initView(mMySceneView, true, !peerIsRed);
        initView(mPeerSceneView, false, peerIsRed);
    }

    public FlySantaModel getModel(boolean me) {
        return me ? mMyFlySantaModel : mPeerFlySantaModel;
    }

    public RelativeLayout getSceneView(boolean me) {
        return me ? mMySceneView : mPeerSceneView;
    }

    /**
     * Only the local model gets a router that forwards its events to the remote side, so events
     * replayed on the peer model are not echoed back.
     */
    public void initModel(FlySantaModel model, boolean isMe) {
        model.setSize(1080, 1080);
        model.setTickTime(TICK_TIME);
        model.setTouchEventEnabled(true);
        model.setBitmapProvider(new ResourceBitmapProvider(mParentView.getContext()));
        if (isMe) {
            model.addGameEventRouter(new GameEventRouter() {
                @Override
                public void onEvent(GameEvent event) {
                    sendEventToRemote(event);
                }
            });
        }
        model.addGameStateListener(new FlySantaGameStateListener(isMe, this));
    }

    public void initView(RelativeLayout view, boolean isMe, boolean iAmRed) {
        ImageView getReadyIv = (ImageView) view.findViewById(R.id.ready);
        getReadyIv.setImageResource(iAmRed ? R.drawable.get_ready_red : R.drawable.get_ready_blue);
        View tapButton = view.findViewById(R.id.tap);
        // Calling findViewById on a view whose own id matches returns that view, so tap here is
        // the same view as tapButton.
        View tap = tapButton.findViewById(R.id.tap);
        tap.setVisibility(isMe ? View.VISIBLE : View.INVISIBLE);
        View gameOver = view.findViewById(R.id.game_over_button);
        if (isMe) {
            // Only ACTION_DOWN sends a TouchDownEvent, and only while touch is enabled; pause
            // disables touch, so taps then fall through unhandled.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent e) {
                    if (mMyFlySantaModel.isTouchEventEnabled()) {
                        switch (e.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_DOWN:
                                mMyFlySantaModel.sendEvent(new TouchDownEvent(0, 0));
                                return true;
                            default:
                                return false;
                        }
                    }
                    return false;
                }
            });
            // Restarting sends load and then start to the local model only; the peer model
            // restarts only through events that arrive from the remote side.
            gameOver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startFlyModel();
                }
            });
        }
        // The resume button is wired on both scenes, but pause only ever shows the overlay in the
        // local scene.
        View gameResume = view.findViewById(R.id.game_resume_button);
        gameResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resume();
            }
        });
        //只有属于自己的 model 才显示重新开始按钮
        gameOver.setVisibility(isMe ? View.VISIBLE : View.INVISIBLE);
    }

    private void sendEventToRemote(GameEvent event) {
        int sessionId = getData().getInt("session_id");
        String key = getData().getString("remote_key");
        GameFactory.sendRemoteEvent(sessionId, key, createGameSyncValue(event));
    }

    /**
     * Produces {versionCode, platform, action:"sync_event", sync_json}; if a put fails, the stack
     * trace is printed and whatever fields were already set are still returned.
     */
    private static String createGameSyncValue(GameEvent event) {
        JSONObject remote = createRemoteJson();
        try {
            remote.put("action", "sync_event");
            remote.put("sync_json", event.toJSON());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return remote.toString();
    }

    /**
     * The receiving controller routes this action to notifyScoreChange(false, score), so the score
     * shows up as the peer's.
     */
    public static String createUpdateScoreRemoteValue(int score) {
        JSONObject remote = createRemoteJson();
        try {
            remote.put("action", "update_score");
            remote.put("score", score);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return remote.toString();
    }

    /**
     * Posted to the main thread by the tick thread; a single tick event instance is reused for
     * every tick.
     */
    private Runnable mTickRunnable = new Runnable() {

        private GameEvent mTickEvent = new GameEvent("tick");

        @Override
        public void run() {
            if (mPaused || !mRunning) {
                return;
            }
            // The new-column event is sent before the tick event, so the column already exists
            // when that tick is processed.
            if (mMyFlySantaModel.shouldCreateNewColumn()) {
                mMyFlySantaModel.sendEvent(FlySantaModel.createNewColumnEvent());
            }
            mMyFlySantaModel.sendEvent(mTickEvent);
        }
    };

    /**
     * versionCode is always included because onRemoteEvent drops any message whose versionCode is
     * 0 or missing.
     */
    private static JSONObject createRemoteJson() {
        JSONObject remote = new JSONObject();
        try {
            remote.put("versionCode", MtcUtils.getAppVersionCode());
            remote.put("platform", "android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return remote;
    }

    @Override
    public void onStartGame() {
        mMyGameView.setModel(mMyFlySantaModel, GameView.SizeMode.SizeModeFixedHeight);
        mPeerGameView.setModel(mPeerFlySantaModel, GameView.SizeMode.SizeModeFixedHeight);
        startFlyModel();
        mPeerFlySantaModel.sendEvent(new GameEvent("load"));
        mPeerFlySantaModel.sendEvent(new GameEvent("start"));
        // The thread is created only once, so calling onStartGame again rebinds and reloads the
        // models without starting a second ticker.
        if (mTickThread == null) {
            mTickThread = new Thread(new Runnable() {
                private long mLastTickTimestamp;

                @Override
                public void run() {
                    while (mRunning) {
                        // Pacing example: if the last post was 5 ms ago, the thread sleeps 12 − 5
                        // = 7 ms. On the first pass the timestamp is 0, so there is no sleep, and
                        // when 12 ms or more have passed it posts at once.
                        final long time = SystemClock.elapsedRealtime() - mLastTickTimestamp;
                        if (mLastTickTimestamp > 0 && time < TICK_TIME) {
                            try {
                                Thread.sleep(TICK_TIME - time);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        mLastTickTimestamp = SystemClock.elapsedRealtime();
                        // Posting goes on while paused; the runnable checks the flags on the main
                        // thread and returns early.
                        mMainHandler.post(mTickRunnable);
                    }
                }
            });
            mTickThread.start();
        }
    }

    private void startFlyModel() {
        mMyFlySantaModel.sendEvent(new GameEvent("load"));
        mMyFlySantaModel.sendEvent(new GameEvent("start"));
    }

    @Override
    public void onDestroy() {
        // The flag is cleared before listeners and bitmap providers are detached, so queued ticks
        // return early instead of driving a model that is being torn down.
        mRunning = false;
        mMyFlySantaModel.removeGameEventRouters();
        mMyFlySantaModel.removeGameStateListeners();
        mMyFlySantaModel.setBitmapProvider(null);
        mPeerFlySantaModel.removeGameEventRouters();
        mPeerFlySantaModel.removeGameStateListeners();
        mPeerFlySantaModel.setBitmapProvider(null);
        // Removes the whole two-player layout from whatever view group holds it.
        ViewParent viewParent = mParentView.getParent();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(mParentView);
        }
    }

    @Override
    public void pause() {
        // The guard makes repeated pause calls harmless, and resume below mirrors it.
        if (!mPaused) {
            mPaused = true;
            mMyFlySantaModel.setTouchEventEnabled(false);
            mMyViewGamePaused.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void resume() {
        if (mPaused) {
            mPaused = false;
            mMyFlySantaModel.setTouchEventEnabled(true);
            mMyViewGamePaused.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isPaused() {
        return mPaused;
    }

    private void parseRemoteEventAndSendToModel(JSONObject jsonObject) {
        // optString yields an empty string when sync_json is missing, and that string is still
        // handed to the factory.
        String json = jsonObject.optString("sync_json");
        GameEvent event = GameFactory.createGameEventByJSON(json);
        mPeerFlySantaModel.sendEvent(event);
    }

    @Override
    public void onRemoteEvent(String value) {
        try {
            JSONObject jsonObject = new JSONObject(value);
            int versionCode = jsonObject.optInt("versionCode");
            // Messages without a nonzero versionCode are ignored, and so are unknown actions.
            if (versionCode == 0) return;
            String action = jsonObject.optString("action");
            if ("update_score".equals(action)) {
                int score = jsonObject.optInt("score");
                notifyScoreChange(false, score);
            } else if ("sync_event".equals(action)) {
                parseRemoteEventAndSendToModel(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScreenSizeChanged() {
        // The local game pauses on a screen-size change only while it is running in sub-state 2 or
        // in the showing state.
        if ((mMyFlySantaModel.getGameState() == GameModel.GameState.GameRunning
                && mMyFlySantaModel.getSubState() == 2)
                || mMyFlySantaModel.getGameState() == GameModel.GameState.GameShowing) {
            pause();
        }
    }
}
