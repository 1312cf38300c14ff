package com.zenrimex.cyvabex.g;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.zenrimex.cyvabex.g.spirit.AbstractSpirit;

import java.util.List;

/**
 * The view to render game model.
 */
public class GameView extends View implements GameModelListener {

  /**
   * This enumeration describes the ways to determine the measured size.
   */
  public static enum SizeMode {

    /**
     * The measured width and height are the sizes given by the measure specs.
     */
    SizeModeExactly,

    /**
     * The measured width is the size given by the measure spec, and the
     * measured height follows from it so that the model's aspect ratio is kept.
     */
    SizeModeFixedWidth,

    /**
     * The measured height is the size given by the measure spec, and the
     * measured width follows from it so that the model's aspect ratio is kept.
     */
    SizeModeFixedHeight,
  }

  private GameModel mGameModel;

  private SizeMode mSizeMode = SizeMode.SizeModeExactly;

  public GameView(Context context) {
    super(context);
  }

  public GameView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public GameView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public GameView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  public void setModel(GameModel model, SizeMode sizeMode) {
    mGameModel = model;
    // Replaces any previous model listener, so model updates now redraw this view.
    mGameModel.setGameModelListener(this);
    mSizeMode = sizeMode;
    requestLayout();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);
    // Every mode except SizeModeExactly reads the model size, so setModel and setSize must come
    // before layout.
    switch (mSizeMode) {
      case SizeModeExactly:
        break;
      case SizeModeFixedWidth:
        // Keeps the model's aspect ratio. For example, width 1080 with a 320x480 model gives
        // height 1620.
        height = (int) (width * mGameModel.getHeight() / mGameModel.getWidth());
        break;
      case SizeModeFixedHeight:
        width = (int) (height * mGameModel.getWidth() / mGameModel.getHeight());
        break;
    }
    // The measure spec mode is ignored; the sizes are taken as given.
    setMeasuredDimension(width, height);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (mGameModel != null) {
      // Scales model units to pixels. For example, 1080 px across a model width of 320 gives
      // 3.375.
      float rx = getMeasuredWidth() / mGameModel.getWidth();
      float ry = getMeasuredHeight() / mGameModel.getHeight();
      List<AbstractSpirit> spirits = mGameModel.getSpirits();
      for (AbstractSpirit s : spirits) {
        s.drawOnCanvas(canvas, rx, ry, mGameModel.getTickCount());
      }
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (mGameModel != null) {
      if (mGameModel.isTouchEventEnabled()) {
        // Only ACTION_DOWN is consumed; every other action goes to the default handling.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
          case MotionEvent.ACTION_DOWN: {
            float x = event.getX();
            float y = event.getY();
            float rx = getMeasuredWidth() / mGameModel.getWidth();
            float ry = getMeasuredHeight() / mGameModel.getHeight();
            // Converts pixels back to model units. For example, x 540 / 3.375 = 160.
            TouchDownEvent e = new TouchDownEvent(x / rx, y / ry);
            mGameModel.sendEvent(e);
            return true;
          }
          default:
            break;
        }
      }
    }
    return super.onTouchEvent(event);
  }

  @Override
  public void onModelUpdated() {
    log("onModelUpdated");
        // Posting instead of invalidating lets this run off the UI thread. From API 16 on, the
        // redraw waits for the next animation frame.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            postInvalidateOnAnimation();
        } else {
            postInvalidate();
        }
  }

  private static void log(String message) {
    Log.d("GameView", message);
  }
}
