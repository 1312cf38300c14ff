/*
 * A custom view that draws one horizontal row of filled circles, one for each colour given to
 * initColors, centred in the padded width. onMeasure asks for one cell per colour, where a cell is
 * the dot diameter plus the gap. onDraw and onTouchEvent share getRowLeft, so a tap maps to the
 * same cell its dot was drawn in. A release inside a cell selects it, moves the ring there and
 * reports the colour to the listener.
 */
package com.zenrimex.cyvabex.doodle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cyvabex.R;

/**
 * A row of colour dots. The chosen colour carries a ring; tapping a dot chooses it and reports its
 * colour.
 */
public class ColorSelector extends View {
    public interface ColorListener {
        void onColorSelected(int color);
    }

    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mRadius;
    private final int mGap;
    /**
     * Empty until initColors; with no colours nothing is drawn and touches are not consumed.
     */
    private int[] mColors = new int[0];
    /**
     * Index into mColors; -1 or any index out of range simply draws no ring.
     */
    private int mSelected = -1;
    private ColorListener mColorListener;

    public ColorSelector(Context context) {
        this(context, null);
    }

    public ColorSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = getResources().getDimensionPixelSize(R.dimen.color_selector_radius);
        mGap = getResources().getDimensionPixelSize(R.dimen.color_selector_gap);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mRingPaint.setColor(getResources().getColor(R.color.color_selector_ring));
    }

    public void initColors(int[] colors, int selected) {
        // Copied so that later changes to the caller's array do not change the row; null becomes
        // an empty row.
        mColors = colors != null ? colors.clone() : new int[0];
        mSelected = selected;
        // The size depends on the number of colours, so a new layout is requested along with the
        // redraw.
        requestLayout();
        invalidate();
    }

    public void setColorListener(ColorListener listener) {
        mColorListener = listener;
    }

    private int getCellSize() {
        return 2 * mRadius + mGap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = mColors.length * getCellSize() + getPaddingLeft() + getPaddingRight();
        int height = getCellSize() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float getRowLeft() {
        int inner = getWidth() - getPaddingLeft() - getPaddingRight();
        // Centres the row. With a 300 px inner width, 5 colours and 40 px cells, the row is 200 px
        // wide and starts 50 px after the left padding; when the row is wider than the view, the
        // offset goes negative and both ends are cut off.
        return getPaddingLeft() + (inner - mColors.length * getCellSize()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getRowLeft();
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < mColors.length; i++) {
            float cx = left + i * getCellSize() + getCellSize() / 2f;
            mDotPaint.setColor(mColors[i]);
            canvas.drawCircle(cx, cy, mRadius, mDotPaint);
            if (i == mSelected) {
                // The ring lies a quarter of the gap outside the dot's edge, while the next dot
                // starts a full gap away.
                canvas.drawCircle(cx, cy, mRadius + mGap / 4f, mRingPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled or empty, returning false lets the touch fall through to the parent.
        if (!isEnabled() || mColors.length == 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // floor, and not a plain cast, keeps taps left of the row negative. With the row at
            // x=50 and 40 px cells, a tap at x=30 gives floor(-0.5) = -1 and is ignored, where a
            // cast would give 0 and select the first dot; x=130 gives index 2.
            int index = (int) Math.floor((event.getX() - getRowLeft()) / getCellSize());
            if (index >= 0 && index < mColors.length) {
                mSelected = index;
                invalidate();
                if (mColorListener != null) {
                    mColorListener.onColorSelected(mColors[index]);
                }
            }
        }
        // Every other event is consumed, so the view keeps receiving the gesture through to
        // ACTION_UP.
        return true;
    }
}
