/*
 * Drives one SurfaceView per grid cell through the engine. updateRenderModel records the model,
 * overlay and render mode, then starts or clears rendering. startRender and stopRender serve as
 * the attach and detach hooks, and mIsRenderStarted keeps engine stop calls paired with starts.
 * doRender chooses screen or camera rendering by model type.
 */
package com.zenrimex.jccomponent.base.video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.zenrimex.JCEngine;
import com.zenrimex.jccomponent.JCEngineManager;
import com.zenrimex.jccomponent.model.RenderModel;
import com.cyvabex.R;

public abstract class BaseVideoViewHolder<RD extends RenderModel> extends RecyclerView.ViewHolder {

    protected Context mAppContext;

    private JCEngine mJCEngine;

    private SurfaceView mSurfaceView;
    /**
     * render解码模式
     */
    private int mRenderMode;
    /**
     * 是否已开始渲染
     */
    private boolean mIsRenderStarted;

    private RD mRenderModel;

    public BaseVideoViewHolder(Context context, View itemView) {
        super(itemView);
        mJCEngine = JCEngineManager.getInstance().getJCEngine();
        mAppContext = context.getApplicationContext();
        FrameLayout frameLayout = itemView.findViewById(R.id.video_container);
        // An existing first child of video_container is reused as the surface; otherwise a new
        // engine surface is added and kept hidden until rendering starts.
        mSurfaceView = (SurfaceView) frameLayout.getChildAt(0);
        if (mSurfaceView == null) {
            mSurfaceView = JCEngine.createSurfaceView(mAppContext);
            frameLayout.addView(mSurfaceView);
            mSurfaceView.setVisibility(View.INVISIBLE);
        }
        mIsRenderStarted = false;
    }

    /**
     * @param isMediaOverlay：true，代表会出现在本地视频顶部，媒体控件和媒体切换文字下部；false，代表会出现在本地视频底部，媒体控件和媒体切换文字上部
     */
    public void updateRenderModel(RD renderModel, boolean isMediaOverlay, int renderMode) {
        if (renderModel == null) {
            removeRender();
        } else {
            // A screen-share model reports no video of its own but is still rendered.
            boolean hasVideo = renderModel.hasVideo()
                    || renderModel.getType() == RenderModel.RENDER_MODEL_TYPE_SCREEN_SHARE;
            // Only a different model replacing an earlier one counts as new; the first bind after
            // construction or after removeRender does not, so doRender skips its stop step in that
            // case.
            boolean isNewRD = false;
            if (mRenderModel != null && !mRenderModel.equals(renderModel)) {
                isNewRD = true;
            }
            mRenderModel = renderModel;
            if (mSurfaceView != null) {
                mSurfaceView.setZOrderMediaOverlay(isMediaOverlay);
            }
            mRenderMode = renderMode;
            if (hasVideo) {
                this.doRender(isNewRD);
            } else {
                removeRender();
            }
        }
    }

    /**
     * start render
     */
    public void startRender() {
        // Passing true forces a stop before the start, so a holder reattached while still marked
        // as started restarts from a stopped state.
        doRender(true);
    }

    /**
     * stop render
     */
    public void stopRender() {
        // The started flag guards this, so repeated detach or removal calls stop the engine only
        // once per start.
        if (mSurfaceView != null
                && mIsRenderStarted) {
            mSurfaceView.setVisibility(View.INVISIBLE);
            mJCEngine.stopRender(mSurfaceView);
            mIsRenderStarted = false;
        }
    }

    /**
     * remove render model
     */
    public void removeRender() {
        mRenderModel = null;
        stopRender();
    }

    /**
     * The holder is cleared when there is no model, when a model that is not a screen share lacks
     * video, or when the type is -1; a type other than 0 or 1 that passes this check starts
     * nothing.
     */
    private void doRender(boolean isNewRD) {
        // type -1: nothing to render, 1: screen share, 0: camera video
        if (mRenderModel == null
                || (!mRenderModel.hasVideo() && mRenderModel.getType() != 1)
                || mRenderModel.getType() == -1) {
            removeRender();
            return;
        }
        if (isNewRD) {
            stopRender();
        }
        if (mRenderModel.getType() == 1) {
            mSurfaceView.setVisibility(View.VISIBLE);
            mJCEngine.startScreenRender(mSurfaceView, mRenderMode);
            mIsRenderStarted = true;
        } else if (mRenderModel.getType() == 0) {
            mSurfaceView.setVisibility(View.VISIBLE);
            mJCEngine.startRender(mSurfaceView, mRenderModel.getUserId(), mRenderMode);
            mIsRenderStarted = true;
        }
    }

}
