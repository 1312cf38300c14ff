/*
 * Keeps one Matrix as the image matrix. resetZoom builds the fit-and-centre matrix, zoomBy and
 * scrolling post a scale or a translation onto it, and fixTranslation clamps the translation after
 * each change. mZoom is the zoom relative to the fitted scale. Touch events go to the scale
 * detector first, and the gesture detector sees an event only while no pinch is in progress, so a
 * pinch does not also pan or count as a tap.
 */
package com.cyvabex.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView the user can zoom with two fingers (up to MAX_ZOOM times the fitted size), pan
 * while zoomed, and toggle with a double tap. A single tap is a click. The image starts fitted
 * and centred, and resetZoom returns it there.
 */
public class TouchImageView extends ImageView {
    private static final float MAX_ZOOM = 4f;
    private static final float DOUBLE_TAP_ZOOM = 2f;

    private final Matrix mMatrix = new Matrix();
    /**
     * Scratch array that fixTranslation uses to read and write the matrix values.
     */
    private final float[] mValues = new float[9];
    /**
     * Zoom relative to the fitted size, kept between 1 and MAX_ZOOM by zoomBy.
     */
    private float mZoom = 1f;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.MATRIX);
        setClickable(true);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true here lets the detector go on to report scrolls and taps for this
                // gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap while zoomed returns the image to fit; a double tap at fit zooms 2x
                // around the tapped point.
                if (mZoom > 1f) {
                    resetZoom();
                } else {
                    zoomBy(DOUBLE_TAP_ZOOM, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning works only while zoomed; at zoom 1 the fitted image stays centred.
                if (mZoom > 1f) {
                    mMatrix.postTranslate(-distanceX, -distanceY);
                    fixTranslation();
                    setImageMatrix(mMatrix);
                }
                return true;
            }
        });
    }

    /**
     * Fits the whole image into the view, centred, at zoom 1.
     */
    public void resetZoom() {
        mZoom = 1f;
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        mMatrix.reset();
        // While the view size or the image's intrinsic size is unknown, the matrix is left as the
        // identity; onSizeChanged calls this again once a size is known.
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            mMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        setImageMatrix(mMatrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        // Always consumes the event, so the rest of the gesture keeps coming to this view.
        return true;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float newZoom = Math.max(1f, Math.min(MAX_ZOOM, mZoom * factor));
        // The factor is recomputed from the clamped zoom. At zoom 3, a pinch factor of 2 gives a
        // new zoom of 4, so only 4/3 is applied.
        factor = newZoom / mZoom;
        mZoom = newZoom;
        mMatrix.postScale(factor, factor, focusX, focusY);
        fixTranslation();
        setImageMatrix(mMatrix);
    }

    /**
     * Keeps the image over the view: a side larger than the view may not leave a gap at its edges,
     * and a side smaller than the view stays centred.
     */
    private void fixTranslation() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        mMatrix.getValues(mValues);
        // Only MSCALE_X is read, because every scale applied here is the same on both axes.
        float scale = mValues[Matrix.MSCALE_X];
        float imageWidth = drawable.getIntrinsicWidth() * scale;
        float imageHeight = drawable.getIntrinsicHeight() * scale;
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        mValues[Matrix.MTRANS_X] = clamp(mValues[Matrix.MTRANS_X], imageWidth, viewWidth);
        mValues[Matrix.MTRANS_Y] = clamp(mValues[Matrix.MTRANS_Y], imageHeight, viewHeight);
        mMatrix.setValues(mValues);
    }

    private static float clamp(float translation, float imageSize, float viewSize) {
        // Example: a 300 px image in a 400 px view gets a translation of 50, centring it; an 800
        // px image in the same view is held between -400 and 0, so neither edge shows a gap.
        if (imageSize <= viewSize) {
            return (viewSize - imageSize) / 2f;
        }
        return Math.max(viewSize - imageSize, Math.min(0, translation));
    }
}
