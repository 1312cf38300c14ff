/*
 * A ViewPager whose paging can be switched off with setScrollable; while off, it neither
 * intercepts nor consumes touches, so they pass on to child or parent views. Any exception from
 * the base touch handling is swallowed and reported as "not handled".
 */
package com.cyvabex.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TwoStateScrollViewPager extends ViewPager {
    private boolean mScrollable = true;

    public TwoStateScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean can = false;
        try {
            // The && short-circuits, so while scrolling is disabled the base ViewPager never sees
            // the event and cannot start a drag; if the base call throws, can keeps its false
            // value.
            can = mScrollable && super.onTouchEvent(event);
        } catch (Exception e) {
        }
        return can;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean can = false;
        try {
            can = mScrollable && super.onInterceptTouchEvent(event);
        } catch (Exception e) {
        }
        return can;
    }

    public void setScrollable(boolean scrollable) {
        mScrollable = scrollable;
    }
}
