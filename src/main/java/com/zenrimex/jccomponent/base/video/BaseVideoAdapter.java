/*
 * Binds a list of render models to video view holders and ties each holder's rendering to its time
 * on screen: attaching starts rendering and detaching stops it. The overlay and render mode
 * settings are held here and passed to every holder on bind, so changing either one rebinds all
 * items.
 */
package com.zenrimex.jccomponent.base.video;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.zenrimex.jccomponent.model.RenderModel;
import com.zenrimex.jccomponent.utils.Preconditions;

import java.util.List;

public abstract class BaseVideoAdapter<RD extends RenderModel, VH extends BaseVideoViewHolder<RD>>
        extends RecyclerView.Adapter<VH> {

    protected Context mAppContext;

    protected List<RD> mList;

    protected boolean mIsMediaOverlay;

    private int mRenderMode;

    public BaseVideoAdapter(@NonNull Context context) {
        mAppContext = Preconditions.checkNotNull(context).getApplicationContext();
        mIsMediaOverlay = false;
        mRenderMode = 0;
    }

    public void setItems(List<RD> userList) {
        // The caller's list is kept, not copied, so later changes to it reach the view only after
        // a notify call.
        this.mList = userList;
        notifyDataSetChanged();
    }

    /**
     * @param isMediaOverlay：true，代表会出现在本地视频顶部，媒体控件和媒体切换文字下部；false，代表会出现在本地视频底部，媒体控件和媒体切换文字上部
     */
    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        mIsMediaOverlay = isMediaOverlay;
        notifyDataSetChanged();
    }

    public void setRenderMode(int renderMode) {
        this.mRenderMode = renderMode;
        notifyDataSetChanged();
    }

    public void notifyItemUpdated(int position) {
        // payload marks a partial update
        notifyItemChanged(position, Integer.valueOf(1));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // With no data the holder is left as it was, keeping any render it already had.
        if (mList == null || mList.isEmpty()) {
            return;
        }
        RD rd = getItem(position);
        if (rd != null) {
            holder.updateRenderModel(rd, mIsMediaOverlay, mRenderMode);
        }
    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        holder.startRender();
    }

    @Override
    public void onViewDetachedFromWindow(VH holder) {
        holder.stopRender();
    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    protected RD getItem(int position) {
        return mList == null ? null : mList.get(position);
    }
}
