/*
 * Gives every list row a top offset: the row at specialPosition[0] gets the inherited
 * mDividerMargin, and all other rows get the divider drawable's intrinsic height.
 */
package com.cmcc.greenpepper.buddies;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cmcc.greenpepper.base.GeneralItemDecoration;

class BuddiesItemDecoration extends GeneralItemDecoration {

    private int[] specialPosition;
    private int specialDivider;

    BuddiesItemDecoration(Context context, int[] specialPosition) {
        super(context);
        this.specialPosition = specialPosition;
        this.specialDivider = mDividerMargin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildLayoutPosition(view);
        // Only the first array element is checked; BuddiesFragment passes {0}, so only the topmost
        // row gets the margin.
        if (itemPosition == specialPosition[0]) {
            outRect.set(0, specialDivider, 0 , 0);
        } else {
            outRect.set(0, mDivider.getIntrinsicHeight(), 0, 0);
        }
    }
}
