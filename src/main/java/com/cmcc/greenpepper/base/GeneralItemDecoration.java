package com.cmcc.greenpepper.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cmcc.fun.R;

/**
 * A divider line between list rows: each row but the first gets a gap of the divider's height
 * above it, and the line is drawn in that gap, indented by mDividerMargin from the left.
 */
public class GeneralItemDecoration extends RecyclerView.ItemDecoration {
    protected Drawable mDivider;
    protected int mDividerMargin;

    public GeneralItemDecoration(Context context) {
        mDivider = ContextCompat.getDrawable(context, R.drawable.general_divider);
        mDividerMargin = context.getResources().getDimensionPixelSize(R.dimen.general_divider_margin);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildLayoutPosition(view) > 0) {
            outRect.set(0, mDivider.getIntrinsicHeight(), 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + mDividerMargin;
        int right = parent.getWidth() - parent.getPaddingRight();
        int height = mDivider.getIntrinsicHeight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildLayoutPosition(child) <= 0) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int bottom = child.getTop() - params.topMargin + Math.round(child.getTranslationY());
            mDivider.setBounds(left, bottom - height, right, bottom);
            mDivider.draw(c);
        }
    }
}
