/*
 * Touch-down event holding a position in model coordinates; GameView gets it by dividing the touch
 * pixel by the view-to-model scale. toJSON adds x and y to the base event's JSON.
 */
package com.zenrimex.cyvabex.g;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The event for touching screen.
 */
public class TouchDownEvent extends GameEvent {

  public static final String PROPERTY_X = "x";
  public static final String PROPERTY_Y = "y";

  public static final String EVENT_NAME = "touch_down";

  private float x;
  private float y;

  public TouchDownEvent(final float x, final float y) {
    super(EVENT_NAME);
    this.x = x;
    this.y = y;
  }

  public float getX() {
    return x;
  }

  public void setX(float x) {
    this.x = x;
  }

  public float getY() {
    return y;
  }

  public void setY(float y) {
    this.y = y;
  }

  @Override
  public String toJSON() {
    // Stays null when a JSONException is caught, so callers must handle a null result.
    String ret = null;
    try {
      JSONObject jsonObject = new JSONObject(super.toJSON());
      jsonObject.put(PROPERTY_X, x);
      jsonObject.put(PROPERTY_Y, y);
      ret = jsonObject.toString();
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return ret;
  }
}
