/*
 * Called by GameModel after a real state or sub-state change, and on data changes.
 */
package com.zenrimex.cyvabex.g;

public interface GameStateListener {

  void onGameStateChanged();

  void onGameDataChanged();
}
