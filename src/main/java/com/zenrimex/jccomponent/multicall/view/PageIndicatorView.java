/*
 * Draws page dots sized by screen density. The constructor turns a 3 dp radius and an 8 dp gap
 * into pixels, and onMeasure asks for one row of dots plus padding. onDraw centres that row and
 * paints the dot at mSelectedPage with the selected paint. initIndicator changes the count and so
 * relayouts, while setSelectedPage only redraws.
 */
package com.zenrimex.jccomponent.multicall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.cyvabex.R;

/**
 * A centred row of page dots, the selected one highlighted. The owner sets the page count and the
 * selected page; the view follows no pager by itself.
 */
public class PageIndicatorView extends View {
    private final Paint mNormalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mGap;
    private int mPageCount;
    private int mSelectedPage;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mGap = 8 * density;
        mNormalPaint.setColor(getResources().getColor(R.color.page_indicator_normal));
        mSelectedPaint.setColor(getResources().getColor(R.color.page_indicator_selected));
    }

    /**
     * Shows pageCount dots with the first one selected.
     */
    public void initIndicator(int pageCount) {
        // Negative counts become 0, which measures to just the padding and draws no dot.
        mPageCount = Math.max(0, pageCount);
        mSelectedPage = 0;
        requestLayout();
        invalidate();
    }

    /**
     * Out-of-range pages select nothing.
     */
    public void setSelectedPage(int page) {
        mSelectedPage = page;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 (radius 6 px, gap 16 px), four pages need 4*12 + 3*16 = 96 px, before
        // padding.
        int width = (int) Math.ceil(mPageCount * 2 * mRadius + Math.max(0, mPageCount - 1) * mGap)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * mRadius) + getPaddingTop() + getPaddingBottom();
        // resolveSize caps this wish under AT_MOST and replaces it under EXACTLY.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = 2 * mRadius + mGap;
        float rowWidth = mPageCount * 2 * mRadius + Math.max(0, mPageCount - 1) * mGap;
        // Negative when the view is narrower than the row; the dots then overflow equally on both
        // sides.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < mPageCount; i++) {
            // Dot i's centre is one radius past its left edge; with the numbers above, dot 2 sits
            // at left + 6 + 2*28 = left + 62.
            canvas.drawCircle(left + mRadius + i * step, cy, mRadius, i == mSelectedPage ? mSelectedPaint : mNormalPaint);
        }
    }
}
