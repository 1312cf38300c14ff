package com.zenrimex.jccomponent.utils;

import android.content.Context;

public class DimensionConvertUtils {

    private DimensionConvertUtils() {
    }

    /**
     * Density-independent pixels to pixels, rounded to the nearest pixel: 2 dp is 6 px at
     * density 3.
     */
    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
