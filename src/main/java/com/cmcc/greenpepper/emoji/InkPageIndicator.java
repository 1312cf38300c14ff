package com.cmcc.greenpepper.emoji;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.cmcc.fun.R;

/**
 * Page dots for a ViewPager. The current page's dot is drawn like ink: while the pager scrolls it
 * stretches towards the next dot, then lets go of the old one.
 */
public class InkPageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint mUnselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mInk = new RectF();
    private final float mDotDiameter;
    private final float mGap;

    private ViewPager mViewPager;
    private int mPage;
    private float mOffset;

    public InkPageIndicator(Context context) {
        this(context, null);
    }

    public InkPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InkPageIndicator);
        mDotDiameter = a.getDimension(R.styleable.InkPageIndicator_ipi_dotDiameter, 6 * density);
        mGap = a.getDimension(R.styleable.InkPageIndicator_ipi_dotGap, 8 * density);
        mUnselectedPaint.setColor(a.getColor(R.styleable.InkPageIndicator_ipi_pageIndicatorColor, Color.LTGRAY));
        mSelectedPaint.setColor(a.getColor(R.styleable.InkPageIndicator_ipi_currentPageIndicatorColor, Color.DKGRAY));
        a.recycle();
    }

    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
        mPage = viewPager.getCurrentItem();
        mOffset = 0;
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
        int width = (int) Math.ceil(count * mDotDiameter + Math.max(0, count - 1) * mGap)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(mDotDiameter) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getPageCount();
        if (count <= 0) {
            return;
        }
        float radius = mDotDiameter / 2f;
        float step = mDotDiameter + mGap;
        float rowWidth = count * mDotDiameter + (count - 1) * mGap;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + radius + i * step, cy, radius, mUnselectedPaint);
        }
        // The leading edge reaches the next dot in the first half of the scroll, the trailing
        // edge follows in the second half.
        float from = left + mPage * step;
        float lead = Math.min(1f, mOffset * 2f);
        float trail = Math.max(0f, mOffset * 2f - 1f);
        mInk.set(from + trail * step, cy - radius, from + mDotDiameter + lead * step, cy + radius);
        canvas.drawRoundRect(mInk, radius, radius, mSelectedPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPage = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (mOffset == 0f) {
            mPage = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && mViewPager != null) {
            mPage = mViewPager.getCurrentItem();
            mOffset = 0f;
            invalidate();
        }
    }
}
