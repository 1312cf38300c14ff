/*
 * Shows each group call participant as a RecyclerView tile, reading the cells straight from
 * GroupCallCell's shared list. setGroupCallCells must run before anything shows, since the item
 * count is 0 while no list is set. Binding lets each cell fill its status Chronometer and attach
 * its video surface or show the contact avatar, and puts a border on the selected tile. Only
 * connected tiles take clicks; a click updates the selection and reports the position to the
 * registered listener.
 */
package com.zenrimex.cyvabex.model;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrimex.cyvabex.contact.ContactsPhotoManager;
import com.cyvabex.R;

import java.util.List;

public class GroupCallConferenceAdapter extends RecyclerView.Adapter<GroupCallConferenceAdapter.ViewHolder>
    implements View.OnClickListener {
    private Context mContext;
    /**
     * Position of the highlighted tile; starts at 0, the local user's cell.
     */
    private int mSelectIndex = 0;
    private List<GroupCallCell> mCallCells;

    public GroupCallConferenceAdapter(Context context) {
        this.mContext = context;
    }

    private GroupCallConfItemClickListener mListener;

    public void setGroupCallConfItemClickListener(GroupCallConfItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Keeps the shared list itself, so later cell changes appear after any notify call without
     * calling this again.
     */
    public void setGroupCallCells() {
        mCallCells = GroupCallCell.getGroupCallCellList();
        notifyDataSetChanged();
    }

    public int getCurrentIndex() {
        return mSelectIndex;
    }

    /**
     * Unlike a click, this redraws all tiles, so the border moves at once.
     */
    public void setCurrentIndex(int index) {
        mSelectIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(mContext).inflate(R.layout.group_call_conference_item, parent, false);
        ViewHolder holder = new ViewHolder(root);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GroupCallCell groupCallCell = mCallCells.get(position);
        groupCallCell.setSessState(holder.callState);
        holder.callName.setText(groupCallCell.getUserName());
        if (mSelectIndex == position) {
            holder.border.setVisibility(View.VISIBLE);
        } else {
            holder.border.setVisibility(View.GONE);
        }

        // The local tile and connected tiles get the video area; all others show the avatar. A
        // remote tile without video shows the avatar on a black background, while the local tile
        // leaves the avatar's visibility unchanged.
        if (position == GroupCallCell.ME_POSITION || groupCallCell.getSessState() == 7) {
            if (groupCallCell.hasVideo()) {
                holder.blackBackground.setVisibility(View.GONE);
                holder.renderView.setVisibility(View.VISIBLE);
                holder.thumb.setVisibility(View.GONE);
            } else {
                holder.blackBackground.setVisibility(View.VISIBLE);
                holder.renderView.setVisibility(View.GONE);
                if (position != GroupCallCell.ME_POSITION) {
                    holder.thumb.setVisibility(View.VISIBLE);
                }
            }
            // A cell owns one surface, so this moves it into this tile's container and out of
            // whichever tile held it before.
            groupCallCell.setRenderView(holder.renderView);
        } else {
            holder.renderView.setVisibility(View.GONE);
            holder.thumb.setVisibility(View.VISIBLE);
        }

        setAvatar(groupCallCell, holder.thumb);

        // 只有当状态为 MTC_SESS_AUDIO_CONNECTED 的时候才能切换
        if (groupCallCell.getSessState() == 7) {
            // The position is stored as the tag for onClick. In the other branch, clearing the tag
            // and listener keeps a recycled view from taking clicks for a cell that is not
            // connected.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);
        } else {
            holder.itemView.setTag(null);
            holder.itemView.setOnClickListener(null);
        }
    }

    private void setAvatar(GroupCallCell cell, ImageView imageView) {
        ContactsPhotoManager.setupContactAvatar(cell.getId(), imageView, ContactsPhotoManager.DEFAULT_PHOTO_RES_ID);
    }

    @Override
    public int getItemCount() {
        return mCallCells == null ? 0 : mCallCells.size();
    }

    /**
     * Acts only on views tagged with a position, and only when that differs from the current
     * selection. It records the new index and tells the listener but does not redraw, so the
     * border moves on the next bind.
     */
    @Override
    public void onClick(View view) {
        Object object = view.getTag();
        if (object instanceof Integer) {
            Integer which = (Integer) object;
            if (mSelectIndex != which) {
                mSelectIndex = which;
                if (mListener != null) {
                    mListener.onGroupCallConfItemClickListener(which);
                }
            }
        }
    }

    public interface GroupCallConfItemClickListener {
        void onGroupCallConfItemClickListener(int index);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup renderView;
        public View border;
        public android.widget.ImageView thumb;
        public TextView callName;
        public android.widget.Chronometer callState;
        public View blackBackground;

        public ViewHolder(View itemView) {
            super(itemView);
            renderView = (ViewGroup) itemView.findViewById(R.id.render_view);
            border = itemView.findViewById(R.id.border);
            thumb = (android.widget.ImageView) itemView.findViewById(R.id.thumb);
            callName = (TextView) itemView.findViewById(R.id.call_name);
            callState = (android.widget.Chronometer) itemView.findViewById(R.id.call_state);
            blackBackground = itemView.findViewById(R.id.black_background);
        }
    }
}
