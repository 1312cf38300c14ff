/*
 * Draws a track that widens from left to right and a round thumb whose size and position both
 * follow mValue. The value is always kept within MIN_VALUE..MAX_VALUE. seekTo sets it silently,
 * while touch input maps the finger's x position onto the same range and tells the SeekListener
 * only when the value actually changes. setColor and setEraserMode only change how the thumb is
 * painted. Track ends are inset by the largest thumb radius, so drawing and touch share one
 * mapping between x and value.
 */
package com.zenrimex.cyvabex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cyvabex.R;

/**
 * Picks a stroke width. The track widens from left to right, and the thumb is a dot as wide as the
 * stroke it stands for, in the brush colour (white with a grey ring for the eraser). Values run
 * from MIN_VALUE to MAX_VALUE in the same units DoodleLayout keeps: half a value is one dp of
 * stroke width. Dragging reports every new value; seekTo does not.
 */
public class StrokeSeekBar extends View {
    public interface SeekListener {
        void onSeek(int value);
    }

    /**
     * At a quarter value per dp of radius, these give thumbs from 0.5dp to 15dp in radius.
     */
    public static final int MIN_VALUE = 2;
    public static final int MAX_VALUE = 60;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTrack = new Path();
    private final float mDensity;
    private int mValue = MIN_VALUE;
    private int mColor = Color.BLACK;
    private boolean mEraserMode;
    private SeekListener mSeekListener;

    public StrokeSeekBar(Context context) {
        this(context, null);
    }

    public StrokeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mTrackPaint.setColor(getResources().getColor(R.color.stroke_seek_bar_track));
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mDensity);
        mRingPaint.setColor(getResources().getColor(R.color.stroke_seek_bar_ring));
    }

    public void setSeekListener(SeekListener listener) {
        mSeekListener = listener;
    }

    public void seekTo(int value) {
        mValue = Math.max(MIN_VALUE, Math.min(MAX_VALUE, value));
        invalidate();
    }

    public void setColor(int color) {
        mColor = color;
        invalidate();
    }

    public void setEraserMode(boolean eraserMode) {
        mEraserMode = eraserMode;
        invalidate();
    }

    private float getThumbRadius() {
        // Half a value is one dp of stroke, so the radius is a quarter of the value in dp.
        return mValue / 4f * mDensity;
    }

    private float getMaxThumbRadius() {
        return MAX_VALUE / 4f * mDensity;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default size is 200dp wide, and tall enough for the largest thumb plus 8dp. For example,
        // at density 2 the height is (30dp + 8dp) × 2 = 76px before padding.
        int width = (int) (200 * mDensity) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * getMaxThumbRadius() + 8 * mDensity) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Insetting both ends by the largest thumb radius keeps a thumb of any size inside the view
     * when it sits at either end.
     */
    private float getTrackStart() {
        return getPaddingLeft() + getMaxThumbRadius();
    }

    private float getTrackEnd() {
        return getWidth() - getPaddingRight() - getMaxThumbRadius();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float start = getTrackStart();
        float end = getTrackEnd();
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The half-thickness of the track runs from MIN_VALUE's thumb radius (0.5dp) at the left
        // to 3dp at the right, forming a wedge.
        float thin = MIN_VALUE / 4f * mDensity;
        float thick = 3 * mDensity;
        mTrack.reset();
        mTrack.moveTo(start, cy - thin);
        mTrack.lineTo(end, cy - thick);
        mTrack.lineTo(end, cy + thick);
        mTrack.lineTo(start, cy + thin);
        mTrack.close();
        canvas.drawPath(mTrack, mTrackPaint);

        // Linear map from value to x. For example, value 31 is (31-2)/58 = 0.5 of the way, so the
        // thumb sits midway between start and end.
        float x = start + (end - start) * (mValue - MIN_VALUE) / (float) (MAX_VALUE - MIN_VALUE);
        float radius = getThumbRadius();
        mThumbPaint.setColor(mEraserMode ? Color.WHITE : mColor);
        canvas.drawCircle(x, cy, radius, mThumbPaint);
        // A white thumb, including the eraser's, gets a 1dp outline so that it stays visible.
        if (mEraserMode || mColor == Color.WHITE) {
            canvas.drawCircle(x, cy, radius, mRingPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the gesture once the drag has begun.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // fall through
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float start = getTrackStart();
                float end = getTrackEnd();
                // If the view is too narrow for a positive track length, every touch maps to
                // MIN_VALUE instead of dividing by zero or a negative length.
                float fraction = end > start ? (event.getX() - start) / (end - start) : 0f;
                fraction = Math.max(0f, Math.min(1f, fraction));
                // Rounds to the nearest whole value. For example, a touch at fraction 0.5 gives 2
                // + round(29) = 31.
                int value = MIN_VALUE + Math.round(fraction * (MAX_VALUE - MIN_VALUE));
                // The listener hears only real changes, including a final one on ACTION_UP.
                if (value != mValue) {
                    mValue = value;
                    invalidate();
                    if (mSeekListener != null) {
                        mSeekListener.onSeek(value);
                    }
                }
                return true;
            default:
                // Other actions, such as cancel, are consumed without changing the value.
                return true;
        }
    }
}
