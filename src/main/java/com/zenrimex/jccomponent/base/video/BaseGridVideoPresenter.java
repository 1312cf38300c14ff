/*
 * Keeps a grid video view in step with the participant list held by BaseParticipantPresenter. On
 * each insert, removal or refresh, the grid column count is first recomputed from the list size
 * and sent to the view only if it changed; then the change itself is reported. Updates skip the
 * column check because the size stays the same. reachMaxSize caps the list by the video mode
 * chosen at construction.
 */
package com.zenrimex.jccomponent.base.video;

import com.zenrimex.jccomponent.base.meeting.BaseParticipantPresenter;
import com.zenrimex.jccomponent.model.RenderModel;
import com.zenrimex.jccomponent.utils.Preconditions;

public abstract class BaseGridVideoPresenter<V extends BaseGridVideoContract.View, T extends RenderModel>
        extends BaseParticipantPresenter<T> {

    protected V mGridVideoView;

    protected int mVideoMode;

    /**
     * This starts at 0, which no computed count equals, so the first notifySpanCountChangedIfNeed
     * always reports a count to the view.
     */
    protected int mSpanCount;

    public BaseGridVideoPresenter(V view, int videoMode) {
        super(view);
        mGridVideoView = Preconditions.checkNotNull(view);
        mVideoMode = videoMode;
        mGridVideoView.setPresenter(this);
    }

    @Override
    protected void initParticipant() {
        notifySpanCountChangedIfNeed(mRenderModelList.size());
        mGridVideoView.onParticipantsRefresh();
    }

    @Override
    protected void addParticipant(int index) {
        notifySpanCountChangedIfNeed(mRenderModelList.size());
        mGridVideoView.onParticipantInserted(index);
    }

    @Override
    protected void removeParticipant(int index) {
        notifySpanCountChangedIfNeed(mRenderModelList.size());
        mGridVideoView.onParticipantRemoved(index);
    }

    @Override
    protected void updateParticipant(int index) {
        mGridVideoView.onParticipantUpdated(index);
    }

    @Override
    protected boolean reachMaxSize() {
        int size = mRenderModelList.size();
        boolean isReachMaxSize = false;
        switch (mVideoMode) {
            case BaseGridVideoContract.VIDEO_MODE_SINGLE:
                if (size > 0) {
                    isReachMaxSize = true;
                } else {
                    isReachMaxSize = false;
                }
                break;
            case BaseGridVideoContract.VIDEO_MODE_QUARTER:
                if (size > 3) {
                    isReachMaxSize = true;
                } else {
                    isReachMaxSize = false;
                }
                break;
            case BaseGridVideoContract.VIDEO_MODE_MAX:
                if (size > 15) {
                    isReachMaxSize = true;
                } else {
                    isReachMaxSize = false;
                }
            default:
                break;
        }
        return isReachMaxSize;
    }

    protected void notifySpanCountChangedIfNeed(int size) {
        // Sizes 0 to 2 give 1 column, 3 to 6 give 2, 7 to 12 give 3, and 13 or more give 4; for
        // example, 7 participants give 3 columns.
        int newSpanCount = 1;
        if (size > 12) {
            newSpanCount = 4;
        } else if (size > 6) {
            newSpanCount = 3;
        } else if (size > 2) {
            newSpanCount = 2;
        }
        if (newSpanCount != mSpanCount) {
            mSpanCount = newSpanCount;
            mGridVideoView.onLayoutSpanCountChanged(mSpanCount);
        }
    }

}
