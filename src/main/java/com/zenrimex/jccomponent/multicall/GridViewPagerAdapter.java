/*
 * Adapts the participant list into a horizontally paged grid of video tiles, each page holding
 * mSpanRow by mSpanColumn slots. With two or more participants the adapter count is padded to
 * whole pages, and padded slots bind as empty tiles. calculateRealPosition maps each adapter
 * position to a list index, so that in a grid filled column by column the list reads across each
 * row. insertItem, removeItem and updateItem keep mItemCount in step with the list and notify only
 * the positions that change.
 */
package com.zenrimex.jccomponent.multicall;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrimex.jccomponent.base.video.BaseGridVideoAdapter;
import com.zenrimex.jccomponent.base.video.BaseVideoViewHolder;
import com.zenrimex.jccomponent.model.RenderModel;
import com.zenrimex.jccomponent.multicall.model.JCParticipantExtraInfo;
import com.zenrimex.jccomponent.utils.DimensionConvertUtils;
import com.zenrimex.jccomponent.utils.LayoutCalculator;
import com.zenrimex.jccomponent.view.CircleAvatarView;
import com.cyvabex.R;

import java.util.List;

/**
 * 类GridViewPagerAdapter的实现描述：网格分页布局的Adapter
 */
public class GridViewPagerAdapter extends BaseGridVideoAdapter<GridViewPagerRenderModel,
        GridViewPagerAdapter.GroupGridVideoViewHolder> {

    /**
     * Defaults give 2x2 pages; setSinglePageSize changes them and recounts.
     */
    private int mSpanRow = 2;
    private int mSpanColumn = 2;
    private int mSquareLength = mScreenWidth;
    private int mItemCount = 0;
    /**
     * 2 dp in pixels, trimmed from each tile's video width and height in getLayoutRect.
     */
    private int deltaVideo;

    GridViewPagerAdapter(@NonNull Context context) {
        super(context);
        deltaVideo = DimensionConvertUtils.dip2px(context, 2);
    }

    void setSinglePageSize(int spanRow, int spanColumn) {
        mSpanRow = spanRow;
        mSpanColumn = spanColumn;
        // The count depends on the page size, so it must be recomputed before the full refresh.
        mItemCount = calculateItemCount(mList == null ? 0 : mList.size());
        notifyDataSetChanged();
    }


    @Override
    public GroupGridVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflateView(parent, viewType, R.layout.item_grid_viewpager);
        return new GroupGridVideoViewHolder(mAppContext, view);
    }

    @Override
    public void onBindViewHolder(GroupGridVideoViewHolder holder, int position) {

        // Turns the adapter position into a list index; on padded slots the index is at or beyond
        // the list size.
        int realPosition = calculateRealPosition(position);

        // Slots past the list end exist only as page padding and show no video and no info.
        if (mList == null || realPosition >= mList.size()) {

            holder.removeRender();
            holder.setInfoVisibility(View.INVISIBLE);
            return;
        }

        // has data to bind
        super.onBindViewHolder(holder, realPosition);

        GridViewPagerRenderModel model = getItem(realPosition);

        // Blank models take a slot but render nothing.
        if (model == null || model.getType() == RenderModel.RENDER_MODEL_TYPE_BLANK) {

            holder.removeRender();
            holder.setInfoVisibility(View.INVISIBLE);
            return;
        }

        // With video, the info layer stays visible for the state icon while avatar and name are
        // hidden; without video they stand in for it.
        if (model.hasVideo()) {
            holder.setInfoVisibility(View.VISIBLE);
            holder.mIvThumb.setVisibility(View.INVISIBLE);
            holder.mTvDisplayName.setVisibility(View.INVISIBLE);
        } else {
            holder.setInfoVisibility(View.VISIBLE);
            holder.mIvThumb.setVisibility(View.VISIBLE);
            holder.setThumb(model.getParticipantExtraInfo());
            holder.mTvDisplayName.setVisibility(View.VISIBLE);
            holder.setDisplayName(model.getDisplayName());
        }

        // Mute wins over talking; any non-zero volume status counts as talking.
        if (!model.hasAudio()) {
            holder.setStateIcon(GroupGridVideoViewHolder.STATE_MIC_MUTE);
        } else if (model.getVolumeStatus() != 0) {
            holder.setStateIcon(GroupGridVideoViewHolder.STATE_TALKING);
        } else {
            holder.setStateIcon(GroupGridVideoViewHolder.STATE_NONE);
        }
    }

    @Override
    public int getItemCount() {
        return mItemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // View type is 0 when the adapter holds exactly one item, else 1; getLayoutRect sizes
        // tiles by view type.
        return getItemCount() == 1 ? 0 : 1;
    }

    @Override
    protected LayoutCalculator.LayoutRect getLayoutRect(int viewType) {
        LayoutCalculator.LayoutRect rect = LayoutCalculator.getLayoutRect(mSquareLength, mSquareLength, viewType, true);
        rect.videoWidth -= deltaVideo;
        rect.videoHeight -= deltaVideo;
        return rect;
    }

    @Override
    public void setItems(List<GridViewPagerRenderModel> userList) {
        // The count is updated before the base class takes the new list.
        mItemCount = calculateItemCount(userList == null ? 0 : userList.size());
        super.setItems(userList);
    }

    public void insertItem(int userPosition) {
        // userPosition is a list index; its grid slot is refreshed first, then any slots added by
        // a new page are appended one at a time.
        int realPosition = calculateRealPosition(userPosition);

        notifyItemUpdated(realPosition);

        int itemCount = calculateItemCount(mList == null ? 0 : mList.size());

        // Example with 2x2 pages: going from 4 to 5 users makes the count 8, so slots 4 to 7 are
        // inserted.
        for (int i = itemCount - mItemCount; i > 0; i--) {
            mItemCount++;
            notifyItemInserted(mItemCount - 1);
        }
    }

    public void removeItem(int userPosition) {
        // Trims the padded count from the end first, then refreshes every slot from the removed
        // index on, since each later user shifts one place.
        int itemCount = calculateItemCount(mList == null ? 0 : mList.size());

        // Example: 5 users down to 4 drops the count from 8 to 4, removing slots 7, 6, 5 and 4 in
        // that order.
        for (int i = mItemCount - itemCount; i > 0; i--, mItemCount--) {
            notifyItemRemoved(mItemCount - 1);
        }

        for (int i = (userPosition); i < itemCount; i++) {
            notifyItemUpdated(calculateRealPosition(i));
        }
    }


    public void updateItem(int userPosition) {
        int realPosition = calculateRealPosition(userPosition);
        notifyItemUpdated(realPosition);
    }

    public int getPageCount(int userListSize) {
        // Rounds up: 5 users on 2x2 pages give ceil(5/4) = 2 pages.
        return (int) Math.ceil((double) (userListSize) / (double) (mSpanRow * mSpanColumn));
    }

    /**
     * 把自然序列的位置转换为网格分页布局中的位置
     */
    private int calculateRealPosition(int position) {
        int rowCount = mSpanRow * mSpanColumn;
        // Example with 2x2 pages, position 5: page base 4, offset 1, modRow 1, divColumn 0, result
        // 4 + 2 = 6; positions 4 to 7 map to 4, 6, 5, 7.
        int pageOffset = position % rowCount;
        int realPosition = position - pageOffset;
        int modRow = pageOffset % mSpanRow;
        int divColumn = pageOffset / mSpanRow;
        realPosition += mSpanColumn * modRow + divColumn;
        return realPosition;
    }


    private int calculateItemCount(int size) {
        // Zero or one user gets exactly that many slots; two or more round up to full pages, e.g.
        // 3 users on 2x2 give 4.
        return size >= 2 ? getPageCount(size) * mSpanColumn * mSpanRow : size;
    }

    /**
     * Holds a tile's info overlay: avatar, display name and a state icon.
     */
    static final class GroupGridVideoViewHolder extends BaseVideoViewHolder<GridViewPagerRenderModel> {

        static final int STATE_NONE = 0;
        static final int STATE_MIC_MUTE = 1;
        static final int STATE_TALKING = 2;
        View mViewInfo;
        CircleAvatarView mIvThumb;
        TextView mTvDisplayName;
        ImageView mTvStateIcon;

        GroupGridVideoViewHolder(Context context, View itemView) {
            super(context, itemView);

            mViewInfo = itemView.findViewById(R.id.jusgroup_video_info);
            mIvThumb = itemView.findViewById(R.id.jusgroup_video_thumb);
            mTvDisplayName = itemView.findViewById(R.id.jusgroup_video_display_name);
            mTvStateIcon = itemView.findViewById(R.id.jusgroup_video_state);
        }

        void setInfoVisibility(int visibility) {
            mViewInfo.setVisibility(visibility);
        }

        void setThumb(JCParticipantExtraInfo participantExtraInfo) {
            // Null info falls back to the default avatar, decoded on each call; otherwise a bitmap
            // is preferred, then a coloured circle with the name character.
            if (participantExtraInfo == null) {
                Bitmap bitmapLeft = BitmapFactory.decodeResource(mAppContext.getResources(), R.mipmap.ic_avatar_default);
                mIvThumb.setAvatarBitmap(bitmapLeft);
            } else {
                if (participantExtraInfo.getAvatarBitmap() != null) {
                    mIvThumb.setAvatarBitmap(participantExtraInfo.getAvatarBitmap());
                } else {
                    mIvThumb.setFillColor(participantExtraInfo.getAvatarColor());
                    mIvThumb.setNameCharacter(participantExtraInfo.getNameCharacter());
                }
            }
        }

        void setDisplayName(String displayName) {
            mTvDisplayName.setText(displayName);
        }

        /**
         * Any unknown state hides the icon like STATE_NONE; INVISIBLE keeps its layout space.
         */
        void setStateIcon(int state) {
            if (state == STATE_MIC_MUTE) {
                mTvStateIcon.setVisibility(View.VISIBLE);
                mTvStateIcon.setImageResource(R.mipmap.ic_jusgroup_mute);
            } else if (state == STATE_TALKING) {
                mTvStateIcon.setVisibility(View.VISIBLE);
                mTvStateIcon.setImageResource(R.mipmap.ic_jusgroup_speak);
            } else {
                mTvStateIcon.setVisibility(View.INVISIBLE);
            }
        }
    }
}
