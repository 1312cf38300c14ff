/*
 * Binds the wrapped friend requests built by NewFriendFragment into rows. Each row shows a name,
 * an account id, a fixed avatar, and either an accept button or an accepted label. The adapter
 * reads the list object the fragment passes in, so the fragment refreshes it by updating that list
 * in place and calling notifyDataSetChanged.
 */
package com.cmcc.greenpepper.buddies.newfriend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcc.fun.R;
import com.cyvabex.ui.MtcThemeColor;

import java.util.List;

class NewFriendAdapter extends RecyclerView.Adapter<NewFriendAdapter.ViewHolder> {

    private static final String DEFAULT_VALUE = "";

    private Context mContext;
    private List<NewFriendFragment.SuggestContactWrapper> newFriends;


    NewFriendAdapter(Context context, List<NewFriendFragment.SuggestContactWrapper> newFriends) {
        this.mContext = context;
        this.newFriends = newFriends;
    }

    /**
     * Looks up the row's views once per inflated row; the ids come from item_new_friend.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_number;
        private TextView tv_accept;
        private TextView tv_accepted;
        private ImageView ivThumb;
        ViewHolder(View view) {
            super(view);
            ivThumb = (ImageView) view.findViewById(R.id.thumb);
            tv_name = (TextView) view.findViewById(R.id.text_primary);
            tv_number = (TextView) view.findViewById(R.id.text_secondary);
            tv_accept = (TextView) view.findViewById(R.id.tv_nf_accept);
            tv_accepted = (TextView) view.findViewById(R.id.tv_nf_accepted);
        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_new_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry leaves the recycled row showing whatever it was last bound to.
        NewFriendFragment.SuggestContactWrapper newFriend = newFriends.get(position);
        if(newFriend != null) {
            setText(holder.tv_name,newFriend.getName());
            setText(holder.tv_number,newFriend.getAccountId());
            // Both views are set on every bind because rows are recycled. A friend shows the
            // accepted label and hides the accept button, and any other entry gets the reverse.
            if(newFriend.isFriend()){
                holder.tv_accepted.setVisibility(View.VISIBLE);
                holder.tv_accept.setVisibility(View.GONE);
            } else {
                holder.tv_accepted.setVisibility(View.GONE);
                holder.tv_accept.setVisibility(View.VISIBLE);
            }
            holder.ivThumb.setImageResource(R.mipmap.ic_img_blueman_nor);
            holder.itemView.setBackground(MtcThemeColor.getListItemBackground());
        }
    }


    /**
     * Null and empty strings both become DEFAULT_VALUE, so a recycled row never keeps the previous
     * item's text.
     */
    private void setText(TextView tv,String content) {
        if (TextUtils.isEmpty(content)) {
            tv.setText(DEFAULT_VALUE);
        } else {
            tv.setText(content);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return newFriends != null ? newFriends.size() : 0;
    }
}
