/*
 * Feeds a RecyclerView grid of image thumbnails, optionally preceded by one camera tile at
 * position 0. The host keeps filling a list, and the adapter reads that list by reference. It
 * shifts positions past the camera tile and loads each file with Picasso at a square size chosen
 * from device type and orientation. Each bound view carries its ViewHolder as tag and shares one
 * click listener, so the listener can read the holder to tell the camera tile from an image.
 */
package com.zenrimex.cyvabex.avatar;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyvabex.R;
import com.cyvabex.ui.MtcUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.ViewHolder> {

    /**
     * View types returned by getItemViewType; ITEM_TYPE_CAMERA only applies to position 0, and
     * only when the camera tile is enabled.
     */
    public static final int ITEM_TYPE_CAMERA = 0;
    public static final int ITEM_TYPE_IMAGE = 1;

    private static final int ITEM_COUNT_CAMERA = 1;

    private boolean mUseCamera;
    private List<MediaBean> mMediaBeanList;
    private Context mContext;
    private int mImageResizePxInPort;
    private int mImageResizePxInLand;
    private View.OnClickListener mItemClickListener;
    private boolean mPadMode;

    public MediaAdapter(Context context, List<MediaBean> mediaBeanList, boolean useCamera) {
        this.mContext = context;
        this.mMediaBeanList = mediaBeanList;
        this.mUseCamera = useCamera;
        mPadMode = MtcUtils.isPad(mContext);
        // On a pad both sizes come from the display: the short side is split into portrait columns
        // and the long side into landscape columns. For example, 1600x2560 gives 1600/4=400 and
        // 2560/6=426 pixels.
        if (mPadMode) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int width = Math.min(metrics.widthPixels, metrics.heightPixels);
            int height = Math.max(metrics.widthPixels, metrics.heightPixels);
            mImageResizePxInLand = height / MediaPickActivity.MEDIA_FILE_COLUMN_IN_LANDSCAPE_PAD;
            mImageResizePxInPort = width / MediaPickActivity.MEDIA_FILE_COLUMN;
        } else {
            // Phones use one dimension resource; the landscape size stays 0 but is read only in
            // pad mode.
            mImageResizePxInPort = (int) context.getResources().getDimension(R.dimen.item_media_width);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext)
                .inflate(R.layout.item_media, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(mItemClickListener);
        holder.itemView.setTag(holder);
        // The edge is chosen on every bind, so after a rotation the rebound items pick up the new
        // size.
        int resize = mImageResizePxInPort;
        if (mPadMode && getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            resize = mImageResizePxInLand;
        }
        if (holder.getItemViewType() == ITEM_TYPE_CAMERA) {
            // Only pads stretch the camera tile to the computed size; on phones it keeps its
            // layout size.
            if (mPadMode) {
                ViewGroup.LayoutParams layoutParams = holder.mImageView.getLayoutParams();
                layoutParams.width = resize;
                layoutParams.height = resize;
                holder.mImageView.setLayoutParams(layoutParams);
            }
            holder.mImageView.setImageResource(R.drawable.ic_message_camera);
            // Clearing mediaBean keeps a recycled holder from handing a stale image to the click
            // handler.
            holder.mediaBean = null;
        } else {
            // With the camera tile first, adapter position 3 maps to list index 2.
            position = position - (mUseCamera ? 1 : 0);
            MediaBean mediaBean = mMediaBeanList.get(position);
            holder.mediaBean = mediaBean;
            String path = mediaBean.getFilePath();
            if (!TextUtils.isEmpty(path)) {
                Picasso.with(mContext)
                        .load(Uri.fromFile(new File(path)))
                        .resize(resize, resize)
                        .centerCrop()
                        .placeholder(R.drawable.ic_place_holder)
                        .into(holder.mImageView);
            } else {
                // Cancelling first keeps an earlier load for this recycled view from replacing the
                // placeholder.
                Picasso.with(mContext).cancelRequest(holder.mImageView);
                holder.mImageView.setImageResource(R.drawable.ic_place_holder);
            }
        }
    }

    private int getOrientation() {
        return mContext.getResources().getConfiguration().orientation;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid can show just the camera tile.
        return (mUseCamera ? ITEM_COUNT_CAMERA : 0) + (mMediaBeanList == null ? 0 : mMediaBeanList.size());
    }

    @Override
    public int getItemViewType(int position) {
        return mUseCamera && position == 0 ? ITEM_TYPE_CAMERA : ITEM_TYPE_IMAGE;
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView mImageView;
        public MediaBean mediaBean;

        public ViewHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.media);
        }

        public boolean isCamera() {
            return getItemViewType() == MediaAdapter.ITEM_TYPE_CAMERA;
        }
    }

}
