package com.zenrimex.cyvabex.g;

/**
 * The interface of routing events.
 */
public interface GameEventRouter {

  /**
   * Called only for events the model has already accepted.
   */
  void onEvent(GameEvent event);
}
