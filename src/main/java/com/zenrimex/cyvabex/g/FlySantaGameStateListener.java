/*
 * Keeps the game-over, ready and tap overlays of one scene in step with that scene's model, and
 * reports scores. The model calls it after each real change of game state or sub-state, and on
 * data changes. Only when mMe is true does it save the max score on game over and, on each data
 * change, pass the jumped-column count to the controller and send it as a remote event keyed by
 * the Bundle's session id and remote key.
 */
package com.zenrimex.cyvabex.g;

import android.view.View;
import android.widget.RelativeLayout;

import com.zenrimex.cyvabex.game.GameFactory;
import com.zenrimex.cyvabex.game.score.ScoreManager;
import com.zenrimex.cyvabex.gamesanta.FlySantaController;
import com.cyvabex.R;

public class FlySantaGameStateListener implements GameStateListener {

  private FlySantaController mController;
  /**
   * Picks which scene view and model are used; only the true side saves or sends scores and shows
   * the tap hint.
   */
  private boolean mMe;
  public View mGameOver;
  public View mReady;
  public View mTap;

  public FlySantaGameStateListener(boolean me, FlySantaController controller) {
    super();
    mMe = me;
    mController = controller;
    RelativeLayout gameOverView = controller.getSceneView(me);
    mGameOver = gameOverView.findViewById(R.id.game_over);
    mReady = gameOverView.findViewById(R.id.ready);
    mTap = gameOverView.findViewById(R.id.tap);
  }

  @Override
  public void onGameStateChanged() {
    GameModel.GameState state = mController.getModel(mMe).getGameState();
    if (state == GameModel.GameState.GameOver) {
      if (mMe) {
        int maxScore = mController.getData().getInt("my_max_score");
        String gameId = mController.getData().getString("game_id");
        ScoreManager.getInstance(gameId).updateScore(maxScore);
      }
      mGameOver.setVisibility(View.VISIBLE);
      mReady.setVisibility(View.GONE);
      mTap.setVisibility(View.INVISIBLE);
    }

    // Update ready view.
    else if (state == GameModel.GameState.GameRunning) {
      mGameOver.setVisibility(View.GONE);
      int subState = mController.getModel(mMe).getSubState();
      // Sub-state 1 shows the ready overlay; 2 hides the overlays and sets has_ever_played in the
      // shared Bundle; any other value leaves the views as they are.
      switch (subState) {
        case 1:
          mReady.setVisibility(View.VISIBLE);
          mTap.setVisibility(mMe ? View.VISIBLE : View.INVISIBLE);
          break;
        case 2:
          mController.getData().putBoolean("has_ever_played", true);
          mReady.setVisibility(View.GONE);
          mTap.setVisibility(View.INVISIBLE);
          break;
      }
    }
  }

  @Override
  public void onGameDataChanged() {
    if (mMe) {
      int score = mController.getModel(mMe).getJumpedColumnCount();
      mController.notifyScoreChange(true, score);
      String remoteKey = mController.getData().getString("remote_key");
      int sessionId = mController.getData().getInt("session_id");
      GameFactory.sendRemoteEvent(sessionId, remoteKey,
          FlySantaController.createUpdateScoreRemoteValue(score));
    }
  }
}
