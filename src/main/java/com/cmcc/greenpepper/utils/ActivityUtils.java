package com.cmcc.greenpepper.utils;

import android.app.Activity;

import com.cyvabex.ui.MtcUtils;

public class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * Sets the theme background on the activity's window; 0 leaves the window as it is.
     */
    public static void setThemeDrawable(Activity activity, int drawableResId) {
        MtcUtils.setThemeDrawable(activity, drawableResId);
    }
}
