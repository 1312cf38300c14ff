package com.zenrimex.cyvabex.g;

/**
 * Defines some predefined game events.
 */
public class PredefinedGameEvents {

  /**
   * This event makes the model run its load step.
   */
  public final static String EVENT_NAME_LOAD = "load";

  /**
   * This event makes the model run its start step.
   */
  public final static String EVENT_NAME_START = "start";

  /**
   * This event makes the model run one tick.
   */
  public final static String EVENT_NAME_TICK = "tick";
}
