/*
 * Receives each score a GameController reports, with its side flag.
 */
package com.zenrimex.cyvabex.g;

public interface GameControllerListener {

  void onScoreChange(boolean me, int score);
}
