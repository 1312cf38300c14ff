/*
 * Groups the grid video view contract, which adds a column-count callback, with the video mode
 * values that cap how many participants a grid accepts.
 */
package com.zenrimex.jccomponent.base.video;

import com.zenrimex.jccomponent.base.meeting.BaseMeetingContract;

/**
 * 多人视频界面mvp接口统一管理类
 */

public class BaseGridVideoContract {
    public interface View extends BaseMeetingContract.View {
        void onLayoutSpanCountChanged(int spanCount);
    }

    //==== video mode ====
    public static final int VIDEO_MODE_SINGLE = 0;
    public static final int VIDEO_MODE_QUARTER = 1;
    public static final int VIDEO_MODE_MAX = 2;
}
