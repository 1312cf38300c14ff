/*
 * Base for a game's controller: it holds a Bundle of game data and a GameControllerListener that
 * receives score changes, and declares the lifecycle, pause, remote-event, record and peer-view
 * hooks each game implements.
 */
package com.zenrimex.cyvabex.g;

import android.os.Bundle;

import com.zenrimex.cyvabex.layers.GameLayer;

/**
 * The game controller.
 */
public abstract class GameController {

  /**
   * Null until setData is called, so code reading keys from getData needs it set first.
   */
  private Bundle mData;
  private GameControllerListener mGameControllerListener;

  public Bundle getData() {
    return mData;
  }

  public void setData(Bundle data) {
    this.mData = data;
  }

  public GameControllerListener getGameControllerListener() {
    return mGameControllerListener;
  }

  public void setGameControllerListener(GameControllerListener gameControllerListener) {
    this.mGameControllerListener = gameControllerListener;
  }

  /**
   * Does nothing when no listener is set, so subclasses may report scores before one is attached.
   */
  protected void notifyScoreChange(boolean me, int score) {
    GameControllerListener gameControllerListener = getGameControllerListener();
    if (gameControllerListener != null) {
      gameControllerListener.onScoreChange(me, score);
    }
  }

  /**
   * Tells the controller what the size of the screen is.
   */
  public abstract void onScreenSizeChanged();

  public abstract void onStartGame();

  public abstract void onDestroy();

  public abstract boolean isPaused();

  public abstract void pause();

  public abstract void resume();

  public abstract void onRemoteEvent(String event);

  public abstract void setGameRecord(GameLayer.GameRecord gameRecord);

  public abstract void setPeerView(boolean peerView);
}
