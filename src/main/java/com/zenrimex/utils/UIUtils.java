package com.zenrimex.utils;

import android.content.Context;

import com.zenrimex.jccomponent.utils.DimensionConvertUtils;

public class UIUtils {

    private UIUtils() {
    }

    /**
     * Density-independent pixels to pixels, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        return DimensionConvertUtils.dip2px(context, dp);
    }
}
