/*
 * Sizes each cell of a multi-party video grid from the real screen size. The constructor reads the
 * display width and height once. getItemViewType asks LayoutCalculator for a layout type based on
 * the item count and position. inflateView turns that type into a LayoutRect, then sizes the
 * inflated root to the cell and the video_container child to the video area, placed by the rect's
 * rule.
 */
package com.zenrimex.jccomponent.base.video;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.zenrimex.jccomponent.model.RenderModel;
import com.zenrimex.jccomponent.utils.LayoutCalculator;
import com.cyvabex.R;

/**
 * 多人视频界面adapter基类
 */

public abstract class BaseGridVideoAdapter<RD extends RenderModel, VH extends BaseVideoViewHolder<RD>>
        extends BaseVideoAdapter<RD, VH> {

    protected int mScreenWidth;
    protected int mScreenHeight;

    public BaseGridVideoAdapter(@NonNull Context context) {
        super(context);
        WindowManager windowManager = (WindowManager) mAppContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getRealMetrics is used only above Jelly Bean and reports the full display, including
        // system bar areas, while getMetrics on older releases leaves those areas out.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            windowManager.getDefaultDisplay().getRealMetrics(outMetrics);
        } else {
            windowManager.getDefaultDisplay().getMetrics(outMetrics);
        }
        // These are read once at construction, and getLayoutRect uses the stored values rather
        // than querying the display again.
        mScreenWidth = outMetrics.widthPixels;
        mScreenHeight = outMetrics.heightPixels;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the total count, so adding or removing a participant can change the
        // type of positions that already exist.
        return LayoutCalculator.getLayoutTypeHeadDown(getItemCount(), position);
    }

    protected View inflateView(ViewGroup parent, int viewType, int layoutRes) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(layoutRes, parent, false);
        View child = v.findViewById(com.cyvabex.R.id.video_container);
        LayoutCalculator.LayoutRect layoutRect = getLayoutRect(viewType);
        // The root's layout params are non-null here because inflate was given the parent without
        // attaching to it.
        v.getLayoutParams().width = layoutRect.parentWidth;
        v.getLayoutParams().height = layoutRect.parentHeight;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(layoutRect.videoWidth,
                layoutRect.videoHeight);
        // -1 is RelativeLayout.TRUE, so the video box is aligned by the rect's chosen rule, which
        // needs video_container to sit directly inside a RelativeLayout.
        layoutParams.addRule(layoutRect.videoRectRule, -1);
        child.setLayoutParams(layoutParams);
        return v;
    }

    protected LayoutCalculator.LayoutRect getLayoutRect(int viewType) {
        return LayoutCalculator.getLayoutRect(mScreenWidth, mScreenHeight, viewType);
    }

}
