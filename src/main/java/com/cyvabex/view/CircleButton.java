/*
 * Draws a filled circle, with an optional outline, under the image of a rotating image view, and
 * picks the fill and stroke from the view's state each time it draws. The setters only store a
 * value and invalidate. drawableStateChanged invalidates too, so press and selection changes
 * repaint. onDraw first resolves the colours, then draws the circle, and then lets the superclass
 * draw the turned image on top.
 */
package com.cyvabex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * A round image button. The circle behind the image takes the colour of the current state, in
 * this order: disabled, pressed, selected, normal. A state without its own colour falls back to
 * the normal one. Stroke widths are in dp.
 */
public class CircleButton extends RotateImageView {
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int mNormalColor = Color.TRANSPARENT;
    /**
     * A null colour means the state has none of its own, so onDraw keeps the normal colour for it.
     */
    private Integer mPressedColor;
    private Integer mSelectedColor;
    private Integer mDisabledColor;
    /**
     * Stroke widths are stored in pixels, converted from dp by the setters; a width of 0 draws no
     * outline.
     */
    private float mStrokeWidth;
    private int mStrokeColor;
    private float mDisabledStrokeWidth;
    private int mDisabledStrokeColor;

    public CircleButton(Context context) {
        super(context);
        init();
    }

    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mFillPaint.setStyle(Paint.Style.FILL);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        setClickable(true);
    }

    public void setBackgroundNormalColor(int color) {
        mNormalColor = color;
        invalidate();
    }

    public void setBackgroundPressedColor(int color) {
        mPressedColor = color;
        invalidate();
    }

    public void setBackgroundSelectedColor(int color) {
        mSelectedColor = color;
        invalidate();
    }

    public void setBackgroundDisabledColor(int color) {
        mDisabledColor = color;
        invalidate();
    }

    public void setStroke(int widthDp, int color) {
        // For example, 2 dp at a density of 3.0 gives 6 px.
        mStrokeWidth = widthDp * getResources().getDisplayMetrics().density;
        mStrokeColor = color;
        invalidate();
    }

    public void setDisabledStroke(int widthDp, int color) {
        mDisabledStrokeWidth = widthDp * getResources().getDisplayMetrics().density;
        mDisabledStrokeColor = color;
        invalidate();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Pressing and selecting change only the drawable state, so without this the circle would
        // keep its old colour until something else redraws it.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int fill = mNormalColor;
        float strokeWidth = mStrokeWidth;
        int strokeColor = mStrokeColor;
        // A disabled button always takes the disabled stroke, and that is 0 wide until
        // setDisabledStroke is called, so by default a disabled button has no outline.
        if (!isEnabled()) {
            if (mDisabledColor != null) {
                fill = mDisabledColor;
            }
            strokeWidth = mDisabledStrokeWidth;
            strokeColor = mDisabledStrokeColor;
        } else if (isPressed() && mPressedColor != null) {
            fill = mPressedColor;
        } else if (isSelected() && mSelectedColor != null) {
            fill = mSelectedColor;
        }

        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke is centred on the circle's edge, so the radius leaves half of it inside.
        float radius = Math.min(cx, cy) - strokeWidth / 2f;
        // For example, a 100x80 view with a 4 px stroke gives cx 50, cy 40 and radius 40 - 2 = 38;
        // a view with no size yet gets a radius of 0 or less and draws no circle.
        if (radius > 0) {
            mFillPaint.setColor(fill);
            canvas.drawCircle(cx, cy, radius, mFillPaint);
            if (strokeWidth > 0) {
                mStrokePaint.setStrokeWidth(strokeWidth);
                mStrokePaint.setColor(strokeColor);
                canvas.drawCircle(cx, cy, radius, mStrokePaint);
            }
        }
        // This is called last so the image is drawn over the circle; the circle itself is not
        // turned.
        super.onDraw(canvas);
    }
}
