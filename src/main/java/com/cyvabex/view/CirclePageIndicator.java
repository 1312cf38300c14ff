/*
 * Draws a row of dots sized from styled attributes (radius 3 dp and gap 6 dp by default) and
 * follows a ViewPager by registering itself as the pager's page-change listener. The page count is
 * read from the pager's adapter. With no pager or no adapter, both measure and draw treat the
 * count as zero, so nothing shows until setViewPager is called. The scroll callbacks store the
 * position and offset, and onDraw uses them to place the fill circle between the page circles.
 */
package com.cyvabex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.cyvabex.R;

/**
 * One circle per page of a ViewPager, centred in a row. Page circles use the page colour; the fill
 * circle marks the current page and slides along while the pager scrolls.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint mPagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius and gap are in pixels.
     */
    private float mRadius;
    private float mGap;

    private ViewPager mViewPager;
    private int mCurrentPage;
    /**
     * The fraction, 0 to 1, of the way from mCurrentPage toward the next page, as reported by
     * onPageScrolled.
     */
    private float mPageOffset;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator);
        mRadius = a.getDimension(R.styleable.CirclePageIndicator_cpi_radius, 3 * density);
        mGap = a.getDimension(R.styleable.CirclePageIndicator_cpi_gap, 6 * density);
        mPagePaint.setColor(a.getColor(R.styleable.CirclePageIndicator_cpi_pageColor, Color.LTGRAY));
        mFillPaint.setColor(a.getColor(R.styleable.CirclePageIndicator_cpi_fillColor, Color.DKGRAY));
        a.recycle();
    }

    public void setFillColor(int color) {
        mFillPaint.setColor(color);
        invalidate();
    }

    public void setPageColor(int color) {
        mPagePaint.setColor(color);
        invalidate();
    }

    /**
     * Follows the pager's page changes from now on; the pager should already have its adapter.
     */
    public void setViewPager(ViewPager viewPager) {
        // Detaches from the previous pager so its scrolling no longer moves this indicator.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = viewPager.getCurrentItem();
        mPageOffset = 0;
        // A new pager can have a different page count and so a different width, which a redraw
        // alone would not resize.
        requestLayout();
        invalidate();
    }

    private int getPageCount() {
        PagerAdapter adapter = mViewPager != null ? mViewPager.getAdapter() : null;
        return adapter != null ? adapter.getCount() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // Example: 3 pages with a 6 px radius and a 12 px gap give 3*12 + 2*12 = 60 px plus
        // padding; 0 pages give only the padding.
        int width = (int) Math.ceil(count * 2 * mRadius + Math.max(0, count - 1) * mGap)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        float step = 2 * mRadius + mGap;
        float rowWidth = count * 2 * mRadius + (count - 1) * mGap;
        // The row is centred inside the padding, and the centre of page i is at left + radius + i
        // * step.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + mRadius + i * step, cy, mRadius, mPagePaint);
        }
        // Example: with a step of 24 and a radius of 6, page 1 at offset 0.5 puts the fill centre
        // at left + 6 + 36, halfway between the circles of pages 1 and 2.
        canvas.drawCircle(left + mRadius + (mCurrentPage + mPageOffset) * step, cy, mRadius, mFillPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentPage = position;
        mPageOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        mPageOffset = 0;
        invalidate();
    }

    /**
     * Position and offset already come from onPageScrolled, so the scroll state is not needed.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
