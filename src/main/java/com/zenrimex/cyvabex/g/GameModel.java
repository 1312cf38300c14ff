package com.zenrimex.cyvabex.g;

import android.util.Log;

import com.zenrimex.cyvabex.g.spirit.AbstractSpirit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The game model.
 */
public abstract class GameModel {

  /**
   * The comparator to compare z order of AbstractSpirit.
   */
  private static Comparator<AbstractSpirit> sSpiritZComparator = new Comparator<AbstractSpirit>() {
    @Override
    public int compare(AbstractSpirit spirit1, AbstractSpirit spirit2) {
      // Sorts by ascending z. GameView draws in list order, so a higher z paints on top.
      return spirit1.getZ() - spirit2.getZ();
    }
  };

  public static enum GameState {
    GameInitialized,
    GameLoaded,
    GameRunning,
    GameShowing,
    GameOver,
  }

  protected BitmapProvider mBitmapProvider;
  private float mWidth;
  private float mHeight;
  /**
   * Starts at GameInitialized. Listeners hear only real changes, never a repeat of the same state.
   */
  private GameState mGameState = GameState.GameInitialized;
  private int mSubState;
  private long mTickTime;
  private int mTickCount;
  private boolean mTouchEventEnabled = true;

  /**
   * Kept sorted by z whenever a spirit is added.
   */
  private List<AbstractSpirit> mSpirits = new ArrayList<AbstractSpirit>();
  private final List<GameStateListener> mGameStateListeners = new ArrayList<GameStateListener>();
  private final List<GameEventRouter> mGameEventRouters = new ArrayList<GameEventRouter>();
  private GameModelListener mGameModelListener;

  /**
   * Sets the bitmap provider of the model.
   */
  public void setBitmapProvider(BitmapProvider bitmapProvider) {
    mBitmapProvider = bitmapProvider;
  }

  /**
   * Sets the size of the model.
   */
  public void setSize(float width, float height) {
    mWidth = width;
    mHeight = height;
  }

  /**
   * Sends a {@link GameEvent} to the model.
   */
  public void sendEvent(GameEvent event) {
    // Routers see the event only when onEvent returns true. Events the model rejects stop here.
    if (onEvent(event)) {
      for (GameEventRouter handler : mGameEventRouters) {
        handler.onEvent(event);
      }
    }
  }

  /**
   * Null and unknown names return false. A subclass must override this to accept "touch_down", or
   * GameView's touches are dropped.
   */
  protected boolean onEvent(GameEvent event) {
    boolean ret = false;
    if (event != null) {
      String name = event.getName();
      if (PredefinedGameEvents.EVENT_NAME_LOAD.equals(name)) {
        ret = onLoad();
      } else if (PredefinedGameEvents.EVENT_NAME_START.equals(name)) {
        ret = onStart();
      } else if (PredefinedGameEvents.EVENT_NAME_TICK.equals(name)) {
        ret = onTick();
      }
    }
    return ret;
  }

  public float getWidth() {
    return mWidth;
  }

  public float getHeight() {
    return mHeight;
  }

  public long getTickTime() {
    return mTickTime;
  }

  public void setTickTime(long tickTime) {
    this.mTickTime = tickTime;
  }

  public int getTickCount() {
    return mTickCount;
  }

  public void setTickCount(int tickCount) {
    this.mTickCount = tickCount;
  }

  public boolean isTouchEventEnabled() {
    return mTouchEventEnabled;
  }

  public void setTouchEventEnabled(boolean touchEventEnabled) {
    this.mTouchEventEnabled = touchEventEnabled;
  }

  public GameModelListener getGameModelListener() {
    return mGameModelListener;
  }

  public void setGameModelListener(GameModelListener gameModelListener) {
    this.mGameModelListener = gameModelListener;
  }

  /**
   * Adds a {@link GameStateListener} to the model.
   */
  public void addGameStateListener(GameStateListener listener) {
    // Duplicates are ignored, so each listener is called once per change.
    if (!mGameStateListeners.contains(listener)) {
      mGameStateListeners.add(listener);
    }
  }

  /**
   * Removes a {@link GameStateListener} from the model.
   */
  public void removeGameStateListener(GameStateListener listener) {
    mGameStateListeners.remove(listener);
  }

  /**
   * Removes all game state listeners.
   */
  public void removeGameStateListeners() {
    mGameStateListeners.clear();
  }

  /**
   * Adds a {@link GameEventRouter} to the model.
   */
  public void addGameEventRouter(GameEventRouter handler) {
    if (!mGameEventRouters.contains(handler)) {
      mGameEventRouters.add(handler);
    }
  }

  /**
   * Removes a {@link GameEventRouter} from the model.
   */
  public void removeGameEventRouter(GameEventRouter handler) {
    mGameEventRouters.remove(handler);
  }

  /**
   * Removes all game event routers.
   */
  public void removeGameEventRouters() {
    mGameEventRouters.clear();
  }

  /**
   * Adds a {@link AbstractSpirit} to the model.
   */
  public void addSpirit(AbstractSpirit spirit) {
    // Null and duplicates are ignored. The list is re-sorted after every add, and the stable sort
    // keeps insertion order among equal z.
    if (!mSpirits.contains(spirit) && spirit != null) {
      mSpirits.add(spirit);
      Collections.sort(mSpirits, sSpiritZComparator);
    }
  }

  /**
   * Removes a {@link AbstractSpirit} from the model.
   */
  public void removeSpirit(AbstractSpirit spirit) {
    // Removing keeps the remaining order, so no re-sort is needed.
    mSpirits.remove(spirit);
  }

  /**
   * Removes {@link AbstractSpirit}s from the model.
   */
  public void removeSpirits(Collection<AbstractSpirit> spiritCollection) {
    mSpirits.removeAll(spiritCollection);
  }

  /**
   * Gets the spirits of the model.
   */
  public List<AbstractSpirit> getSpirits() {
    // Returns the live list; callers that add to it directly skip the z sorting.
    return mSpirits;
  }

  /**
   * Gets the {@link GameState} of the model.
   */
  public GameState getGameState() {
    return mGameState;
  }

  /**
   * Sets the {@link GameState} to the model.
   */
  public void setGameState(GameState gameState) {
    log("setGameState: state=" + gameState);
    // The state and sub state share one callback, so listeners must read both to tell which one
    // changed.
    if (mGameState != gameState) {
      mGameState = gameState;
      // Listeners must not add or remove listeners inside this callback while the list is being
      // iterated.
      for (GameStateListener listener : mGameStateListeners) {
        listener.onGameStateChanged();
      }
    }
  }

  /**
   * Gets the sub state of the model.
   */
  public int getSubState() {
    return mSubState;
  }

  /**
   * Sets the sub state to the model.
   */
  public void setSubState(int subState) {
    log("setSubState: state=" + subState);
    // An unchanged sub state triggers no callback.
    if (mSubState != subState) {
      mSubState = subState;
      for (GameStateListener listener : mGameStateListeners) {
        listener.onGameStateChanged();
      }
    }
  }

  /**
   * Notifies game state listeners the game data is changed.
   */
  protected final void notifyDataChanged() {
    for (GameStateListener listener : mGameStateListeners) {
      listener.onGameDataChanged();
    }
  }

  /**
   * Notifies the model is updated.
   */
  protected final void notifyUpdated() {
    GameModelListener gameListener = getGameModelListener();
    if (gameListener != null) {
      gameListener.onModelUpdated();
    }
  }

  protected abstract boolean onLoad();

  protected abstract boolean onStart();

  protected abstract boolean onTick();

  protected static void log(String message) {
    Log.d("GameModel", message);
  }
}
