/*
 * Draws a filled, anti-aliased circle in one colour, centred in the padded content area. setup
 * changes the radius, which changes the measured size, so it asks for a new layout as well as a
 * redraw; changeColor only redraws. onMeasure asks for the diameter plus padding, and onDraw
 * shrinks the radius when the view ends up smaller than that.
 */
package com.zenrimex.cyvabex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A filled circle of one colour, centred in the view. With wrap_content it is as large as the
 * circle.
 */
public class DotView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mRadius;

    public DotView(Context context) {
        super(context);
    }

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(int color, int radiusPx) {
        mPaint.setColor(color);
        mRadius = radiusPx;
        // The measured size is twice mRadius plus padding, so a new radius needs a new measure
        // pass, not just a redraw.
        requestLayout();
        invalidate();
    }

    public void changeColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = 2 * mRadius;
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Caps the radius at half the smaller content side so the circle never spills into
        // padding. For example, with mRadius 10 and a 16px-wide unpadded view, cx is 8 and the
        // drawn radius is 8.
        float radius = Math.min(mRadius, Math.min(cx - getPaddingLeft(), cy - getPaddingTop()));
        canvas.drawCircle(cx, cy, radius, mPaint);
    }
}
