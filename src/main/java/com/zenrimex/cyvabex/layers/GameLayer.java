/*
 * Hosts a two-player game overlay during a call. show() loads a game controller from GameFactory
 * into the parent view, tells the peer through stream data, and gives the controller a score
 * record for this peer. hide() and destroy() tear the controller down and copy its best scores
 * back into that record. handleStreamData sorts incoming call data into invitations, peer sync
 * start or stop, and moves for the running game. The controller's Bundle holds the shared state
 * (session id, URIs, scores, sync and remote keys), and setParentView plus the session, user and
 * game setters must run before show().
 */
package com.zenrimex.cyvabex.layers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrimex.cyvabex.GameRankingActivity;
import com.zenrimex.cyvabex.g.GameController;
import com.zenrimex.cyvabex.g.GameControllerListener;
import com.zenrimex.cyvabex.game.AvatarUtil;
import com.zenrimex.cyvabex.game.GameFactory;
import com.zenrimex.cyvabex.model.TypefaceManager;
import com.zenrimex.mtc.MtcLog;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcCall;
import com.cyvabex.cloud.lemon.MtcUeDb;
import com.cyvabex.cloud.lemon.MtcUser;
import com.cyvabex.view.CircleButton;

import java.util.LinkedList;

public class GameLayer extends Layer implements GameControllerListener {
    /**
     * Event names passed to the EventReceiver; only EVENT_INVITATION carries an argument, the
     * invitation data or game id from the peer.
     */
    public static final String EVENT_REQUEST_HIDE = "request_hide";
    public static final String EVENT_SHOWN = "shown";
    public static final String EVENT_HIDDEN = "hidden";

    public static final String EVENT_INVITATION = "invitation";

    /**
     * Stream-data key under which show() sends the game id to the peer, and under which
     * handleStreamData recognises an invitation.
     */
    public static final String GAME_INVITATION_KEY = "game_invitation";

    /**
     * Best scores against one peer in one game, kept in mGameRecordList and handed to the
     * controller on show().
     */
    public static class GameRecord {
        public String gameId;
        public String peerUri;
        public int myScore;
        public int peerScore;
        /**
         * True when the game was opened from inside handleStreamData, that is, by the peer.
         */
        public boolean peerIsRed;

        public GameRecord(String gameId, String peerUri, int myScore, int peerScore, boolean peerIsRed) {
            this.gameId = gameId;
            this.peerUri = peerUri;
            this.myScore = myScore;
            this.peerScore = peerScore;
            this.peerIsRed = peerIsRed;
        }

        /**
         * Empty while neither side has scored, as with a fresh record created in show() with 0 and
         * 0.
         */
        public boolean isEmpty() {
            return (myScore == 0 && peerScore == 0);
        }

        @Override
        public String toString() {
            return "GameRecord{" +
                    "gameId='" + gameId + '\'' +
                    ", peerUri='" + peerUri + '\'' +
                    ", myScore=" + myScore +
                    ", peerScore=" + peerScore +
                    '}';
        }
    }

    /**
     * Receives the EVENT_* strings; args is empty except for EVENT_INVITATION.
     */
    public interface EventReceiver {
        void onEvent(String event, String... args);
    }

    private EventReceiver mEventReceiver;
    private GameController mGameController;
    private ViewGroup mParentView;
    private TextView mTextViewMyCurrentScore;
    private TextView mTextViewPeerCurrentScore;
    private TextView mTextViewMyMaxScore;
    private TextView mTextViewPeerMaxScore;
    private ImageView mImageViewAvatarMe;
    private ImageView mImageViewAvatarPeer;

    /**
     * True only while handleStreamData runs, so show() or hide() called back synchronously from an
     * event does not echo sync and invitation messages to the peer.
     */
    private boolean mIsHandlingStreamData;
    /**
     * Entries are only ever added or moved to the end, so the last one is the game most recently
     * created or finished.
     */
    private LinkedList<GameRecord> mGameRecordList = new LinkedList<>();
    private int mSessionId;
    /**
     * Set when the peer announces a sync start; while it is set, a plain invitation from the peer
     * is not raised again. setSessionId clears it.
     */
    private boolean mPeerSyncable;
    private boolean mOffline;
    private String mGameId;
    private String mUserUri;
    private final Context mContext;

    public GameLayer(Context context) {
        mContext = context;
    }

    public void setEventReceiver(EventReceiver listener) {
        mEventReceiver = listener;
    }

    /**
     * Caches the score and avatar views. The quit button asks the receiver to hide the layer
     * rather than hiding it directly.
     */
    public void setParentView(ViewGroup parentView) {
        mParentView = parentView;

        mTextViewMyCurrentScore = (TextView) mParentView.findViewById(R.id.game_score_my_current);
        mTextViewPeerCurrentScore = (TextView) mParentView.findViewById(R.id.game_score_peer_current);
        mTextViewMyMaxScore = (TextView) mParentView.findViewById(R.id.game_score_my_max);
        mTextViewPeerMaxScore = (TextView) mParentView.findViewById(R.id.game_score_peer_max);
        mImageViewAvatarMe = (ImageView) mParentView.findViewById(R.id.avatar_me);
        mImageViewAvatarPeer = (ImageView) mParentView.findViewById(R.id.avatar_peer);

        // One custom typeface is shared by the four scores and the colon between them.
        Typeface scoreType = TypefaceManager.getTypeface(TypefaceManager.SupportedTypeface.TYPEFACE_ZAOZIGONGFANG);
        mTextViewMyCurrentScore.setTypeface(scoreType);
        mTextViewPeerCurrentScore.setTypeface(scoreType);
        mTextViewMyMaxScore.setTypeface(scoreType);
        mTextViewPeerMaxScore.setTypeface(scoreType);
        ((TextView) mParentView.findViewById(R.id.game_score_colon)).setTypeface(scoreType);

        CircleButton btnQuit = (CircleButton) mParentView.findViewById(R.id.quit);
        colorNormalCircleButton(btnQuit, R.drawable.image_share_close);
        btnQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEvent(EVENT_REQUEST_HIDE);
            }
        });
    }

    /**
     * A score key that is missing from the Bundle reads as 0 through Bundle.getInt.
     */
    private void updateScoreViews() {
        Bundle data = mGameController.getData();
        mTextViewMyCurrentScore.setText(String.valueOf(data.getInt("my_current_score")));
        mTextViewPeerCurrentScore.setText(String.valueOf(data.getInt("peer_current_score")));
        mTextViewMyMaxScore.setText(String.valueOf(data.getInt("my_max_score")));
        mTextViewPeerMaxScore.setText(String.valueOf(data.getInt("peer_max_score")));
    }

    /**
     * Sets the call-menu colours for each button state, with a stroke width of 2.
     */
    private void colorNormalCircleButton(CircleButton circleButton, int imageResId) {
        Resources resources = mContext.getResources();
        circleButton.setStroke(2, resources.getColor(R.color.call_menu_default_stroke_color));
        circleButton.setDisabledStroke(2, resources.getColor(R.color.call_menu_default_disabled_stroke_color));
        circleButton.setBackgroundNormalColor(resources.getColor(R.color.call_menu_default_bg_video_normal_color));
        circleButton.setBackgroundPressedColor(resources.getColor(R.color.call_menu_default_bg_pressed_color));
        circleButton.setBackgroundSelectedColor(resources.getColor(R.color.call_menu_default_bg_selected_color));
        circleButton.setBackgroundDisabledColor(resources.getColor(R.color.call_menu_default_bg_disabled_color));
        circleButton.setImageResource(imageResId);
    }

    public void setGameId(String gameId) {
        log("setGameId: " + gameId);
        mGameId = gameId;
    }

    /**
     * The sync flag is reset even when the id is unchanged; a running controller also gets a new
     * id in its Bundle.
     */
    public void setSessionId(int sessionId) {
        log("setSessionId: " + sessionId);
        mPeerSyncable = false;
        if (mSessionId != sessionId) {
            mSessionId = sessionId;
            if (mGameController != null) mGameController.getData().putInt("session_id", mSessionId);
        }
    }

    public void setUserUri(String userUri) {
        log("setUserUri: " + userUri);
        // TextUtils.equals accepts null, so passing null twice changes nothing.
        if (!TextUtils.equals(userUri, mUserUri)) {
            mUserUri = userUri;
            if (mGameController != null) mGameController.getData().putString("peer_uri", userUri);
        }
    }

    public void onConfigurationChanged() {
        // Only acts while a game is loaded. ROTATION_90 or ROTATION_270 counts as rotated for the
        // battle game's peer view.
        if (mGameController != null) {
            mGameController.onScreenSizeChanged();

            WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            final int rotation = windowManager.getDefaultDisplay().getRotation();
            setPeerView(rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270);
        }
    }

    /**
     * Matches both the peer URI and the current mGameId, returning the first match or null.
     */
    private GameRecord findGameRecord(String peerUri) {
        GameRecord gameRecord = null;
        for (GameRecord record : mGameRecordList) {
            if (record.peerUri.equals(peerUri) && record.gameId.equals(mGameId)) {
                gameRecord = record;
                break;
            }
        }
        return gameRecord;
    }

    public void setOffline(boolean offline) {
        mOffline = offline;
    }

    /**
     * Can be called repeatedly. onDestroyed runs before the field is nulled because it reads the
     * controller's final best scores.
     */
    public void destroy() {
        log("destroy");
        if (mGameController != null) {
            log("destroy really");
            mGameController.onDestroy();
            onDestroyed();
            mGameController = null;
        }
    }

    @Override
    public void show() {
        log("show");
        // Tearing down any previous game first means that calling show() again restarts the game
        // instead of stacking controllers.
        destroy();
        AvatarUtil.setAvatar(mImageViewAvatarMe, MtcUser.Mtc_UserGetId(MtcUeDb.Mtc_UeDbGetAccountId()));
        AvatarUtil.setAvatar(mImageViewAvatarPeer, MtcUser.Mtc_UserGetId(mUserUri));
        // For a locally opened game, a sync start goes to the peer first (its value is set only
        // for the flappy game, otherwise null), then the invitation key with the game id. Nothing
        // is sent when show() runs from inside handleStreamData.
        if (!mIsHandlingStreamData) {
            String peerSyncValue = null;
            if ("flappy_2015".equals(mGameId)) peerSyncValue = "sync_game_flappy_2015";
            LayerSyncManager.start(mSessionId, peerSyncValue);
            MtcCall.Mtc_CallSendStreamData(mSessionId, true, GAME_INVITATION_KEY, mGameId);
        }
        mParentView.setVisibility(View.VISIBLE);
        mGameController = GameFactory.getInstance().load(mContext, mGameId, mParentView);
        mGameController.setGameControllerListener(this);
        mGameController.getData().putString("my_uri", MtcUeDb.Mtc_UeDbGetAccountId());
        mGameController.getData().putString("peer_uri", mUserUri);
        mGameController.getData().putInt("session_id", mSessionId);
        // The record is created with the game id the controller reports, while findGameRecord
        // matches on mGameId.
        String gameId = mGameController.getData().getString("game_id");

        // The record for this peer and game is reused so that best scores carry across replays; a
        // new record starts at 0-0.
        GameRecord gameRecord = findGameRecord(mUserUri);
        if (gameRecord == null) {
            gameRecord = new GameRecord(gameId, mUserUri, 0, 0, mIsHandlingStreamData);
            mGameRecordList.add(gameRecord);
        }
        mGameController.setGameRecord(gameRecord);
        // The game starts on the next UI pass after the view becomes visible; the null check
        // covers a destroy() in between.
        mParentView.post(new Runnable() {
            @Override
            public void run() {
                if (mGameController != null) mGameController.onStartGame();
            }
        });
        sendEvent(EVENT_SHOWN);
    }

    @Override
    public void hide() {
        log("hide");
        // The peer is told to close only when the hide was local. The sync value is read before
        // destroy() drops the controller.
        if (!mIsHandlingStreamData) {
            if (mGameController != null) {
                String syncValue = mGameController.getData().getString("sync_value");
                LayerSyncManager.stop(mSessionId, syncValue);
            }
        }
        destroy();
        mParentView.setVisibility(View.GONE);
        sendEvent(EVENT_HIDDEN);
    }

    @Override
    public boolean visible() {
        // Visibility follows whether a controller exists, not the view's visibility.
        return mGameController != null;
    }

    /**
     * Returns true when the message was consumed and ignores other sessions; EVENT_* requests go
     * to the receiver instead of acting directly.
     */
    public boolean handleStreamData(int sessionId, String key, String data) {
        if (sessionId != mSessionId) return false;
        log("handleStreamData: " + key + "," + data);
        boolean result = false;
        mIsHandlingStreamData = true;

        if (GAME_INVITATION_KEY.equals(key)) { // game invitation
            // Skipped after a sync start (which already raised the invitation) or while a game
            // runs. The key still counts as handled.
            if (!mPeerSyncable && mGameController == null) {
                boolean isGameInvitation = GameFactory.getInstance().isGameInvitation(data);
                if (isGameInvitation) sendEvent(EVENT_INVITATION, data);
            }
            result = true;
        } else if (LayerSyncManager.isStart(key)) { // peer layers sync start
            // A peer's show() sends a sync start and then an invitation key. Setting this flag
            // turns the start into the only invitation event, and the invitation key that follows
            // is skipped.
            mPeerSyncable = true;
            // A sync value that maps to no game gives null and returns false, as the image-share
            // value would.
            String gameId = GameFactory.getInstance().getGameIdBySyncValue(data);
            if (gameId != null) {
                sendEvent(EVENT_INVITATION, gameId);
                result = true;
            }
        } else if (LayerSyncManager.isStop(key)) { // peer layers sync stop
            // Only the game whose sync value matches is closed, so a stop sent for another layer's
            // value is ignored.
            if (mGameController != null) {
                String syncValue = mGameController.getData().getString("sync_value");
                if (TextUtils.equals(syncValue, data)) {
                    sendEvent(EVENT_REQUEST_HIDE);
                    result = true;
                }
            }
        } else { // game data
            if (mGameController != null) {
                // Game moves must carry the controller's own remote key; any other key returns
                // false.
                String remoteKey = mGameController.getData().getString("remote_key");
                if (TextUtils.equals(remoteKey, key)) {
                    mGameController.onRemoteEvent(data);
                    result = true;
                }
            }
        }

        mIsHandlingStreamData = false;

        return result;
    }

    public void showRankingIfPlayed(boolean isVideo) {
        log("showRankingIfPlayed");
        // Uses the last record even when its scores are 0-0.
        if (!mGameRecordList.isEmpty()) {
            final GameRecord record = mGameRecordList.getLast();
            log("showRankingIfPlayed, has record, last is " + record);
            GameRankingActivity.showGameRankingActivity(mContext, record.peerUri, record.myScore, record.peerScore, record.gameId, isVideo);
        }
    }

    /**
     * Overwrites the record's scores with the controller's best scores rather than keeping the
     * larger of the old and new values.
     */
    private void onDestroyed() {
        if (mGameController != null) {
            int myMaxScore = mGameController.getData().getInt("my_max_score");
            int peerMaxScore = mGameController.getData().getInt("peer_max_score");
            mGameController.getData().getBoolean("has_ever_played");
            GameRecord record = findGameRecord(mUserUri);
            if (record != null) {
                record.myScore = myMaxScore;
                record.peerScore = peerMaxScore;
                // move it to the end so it becomes the latest record
                mGameRecordList.remove(record);
                mGameRecordList.add(record);
            }
        }
    }

    public void setPeerView(boolean rotated) {
        // Calls the controller directly, so the caller needs a loaded game, as
        // onConfigurationChanged checks.
        if (isBattleGame()) {
            mGameController.setPeerView(rotated);
        }
    }

    public boolean isBattleGame() {
        // Only the flappy game id counts as a battle game.
        return "flappy_2015".equals(mGameId);
    }

    @Override
    public void onScoreChange(boolean isMySelf, int score) {
        Bundle data = mGameController.getData();
        if (isMySelf) {
            data.putInt("my_current_score", score);
            int myMaxScore = data.getInt("my_max_score");
            if (score > myMaxScore) data.putInt("my_max_score", score);
        } else {
            data.putInt("peer_current_score", score);
            int peerMaxScore = data.getInt("peer_max_score");
            if (score > peerMaxScore) data.putInt("peer_max_score", score);
        }
        updateScoreViews();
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

    private static final String TAG = "GameLayer";
}
