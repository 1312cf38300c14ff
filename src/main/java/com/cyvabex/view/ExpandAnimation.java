/*
 * Measures the view once in the constructor to find the target height. On each frame,
 * applyTransformation then sets the layout height to a fraction of that target and requests a
 * layout. The constructor changes the view at once, making it visible at height 0, so the
 * animation should be built just before it is started.
 */
package com.cyvabex.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Grows a view from zero height to its wrap_content height. The view is made visible at zero
 * height when the animation is built, and is left at wrap_content when it ends.
 */
public class ExpandAnimation extends Animation {
    private final View mView;
    private final int mTargetHeight;

    public ExpandAnimation(View view, int duration) {
        mView = view;
        View parent = (View) view.getParent();
        // The measuring width is the parent's inner width: EXACTLY for match_parent and AT_MOST
        // otherwise, so wrapped content is measured at its real width; with no usable parent
        // width, the width is unconstrained.
        int parentWidth = parent != null ? parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight() : 0;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        boolean matchParent = lp != null && lp.width == ViewGroup.LayoutParams.MATCH_PARENT;
        int widthSpec = parentWidth > 0
                ? View.MeasureSpec.makeMeasureSpec(parentWidth, matchParent ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mTargetHeight = view.getMeasuredHeight();
        setDuration(duration);

        if (lp != null) {
            lp.height = 0;
            view.setLayoutParams(lp);
        }
        view.setVisibility(View.VISIBLE);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams lp = mView.getLayoutParams();
        if (lp == null) {
            return;
        }
        // Example: a 200 px target at time 0.25 gives a height of 50; at the end the height
        // becomes WRAP_CONTENT, so later content changes can still resize the view.
        lp.height = interpolatedTime >= 1f
                ? ViewGroup.LayoutParams.WRAP_CONTENT
                : (int) (mTargetHeight * interpolatedTime);
        mView.requestLayout();
    }

    /**
     * True because the animation changes the view's size.
     */
    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
