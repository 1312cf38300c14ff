/*
 * Supplies grid pager tiles. It builds GridViewPagerRenderModel objects carrying the participant
 * info callback, requests and cancels each participant's video with one shared size argument, and
 * switches the grid between one and two spans as the participant count changes.
 */
package com.zenrimex.jccomponent.multicall;

import android.support.annotation.NonNull;

import com.zenrimex.jccomponent.base.video.BaseGridVideoPresenter;

public class GridViewPagerPresenter extends BaseGridVideoPresenter<GridViewPagerContract.View,
        GridViewPagerRenderModel> implements GridViewPagerContract.Presenter {

    private GridViewPagerRenderModel.OnParticipantInfo mParticipantInfo;

    public GridViewPagerPresenter(@NonNull GridViewPagerContract.View view, GridViewPagerRenderModel.OnParticipantInfo participantInfo) {
        super(view, 2);
        mParticipantInfo = participantInfo;
    }


    @Override
    protected GridViewPagerRenderModel initRenderModel(String participant) {
        return new GridViewPagerRenderModel(engine(), participant, mParticipantInfo);
    }

    @Override
    protected void requestVideo(String participant) {
        // Uses the same 512 argument as cancelVideo; keep the two in step.
        engine().requestVideo(participant, 512);
    }


    /**
     * 取消视频的拉取
     */
    @Override
    protected void cancelVideo(String participant) {
        engine().cancelVideoRequest(participant, 512);
    }

    @Override
    protected void notifySpanCountChangedIfNeed(int size) {
        // Example: 1 participant gives span 1, 2 or more give 2; the view hears only of actual
        // changes, so repeated counts cause no relayout.
        int spanCount = size > 1 ? 2 : 1;
        if (spanCount != mSpanCount) {
            mSpanCount = spanCount;
            mGridVideoView.onLayoutSpanCountChanged(mSpanCount);
        }
    }


}
