package com.zenrimex.cyvabex.g;

/**
 * The interface for game model listeners.
 */
public interface GameModelListener {

  void onModelUpdated();
}
