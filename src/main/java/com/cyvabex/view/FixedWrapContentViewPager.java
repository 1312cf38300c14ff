/*
 * Turns any height spec that is not exact into an exact one taken from the tallest child, so the
 * pager sizes to its content. An exact height is passed through unchanged.
 */
package com.cyvabex.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ViewPager that honours wrap_content height: unless its height is exact, it is as tall as its
 * tallest page.
 */
public class FixedWrapContentViewPager extends ViewPager {

    public FixedWrapContentViewPager(Context context) {
        super(context);
    }

    public FixedWrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Each child is measured with an unbounded height to get its natural height; only
                // the pages currently attached as children take part.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            height += getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                // Example: a tallest child of 300 px plus 20 px of padding under an AT_MOST limit
                // of 250 gives 250.
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
