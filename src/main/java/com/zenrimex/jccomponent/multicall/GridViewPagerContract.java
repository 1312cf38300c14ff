/*
 * Declares the grid pager's view and presenter types, tying the shared grid-video and meeting
 * contracts to GridViewPagerRenderModel.
 */
package com.zenrimex.jccomponent.multicall;

import com.zenrimex.jccomponent.base.meeting.BaseMeetingContract;
import com.zenrimex.jccomponent.base.video.BaseGridVideoContract;

public class GridViewPagerContract {
    interface View extends BaseGridVideoContract.View{
    }

    interface Presenter extends BaseMeetingContract.Presenter<GridViewPagerRenderModel> {
    }
}
