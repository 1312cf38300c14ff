package com.cmcc.greenpepper.buddies.friends;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmcc.fun.R;
import com.zenrimex.model.ExpectantBean;
import com.cyvabex.ui.MtcThemeColor;

import java.util.List;

/**
 * Friend rows: name, number and a call button (btn_call). It keeps the fragment's list itself,
 * so the fragment's changes show after a notify.
 */
class FriendsAdapter extends RecyclerView.Adapter<FriendsAdapter.ViewHolder> {
    private final Context mContext;
    private final List<ExpectantBean> mFriends;

    FriendsAdapter(Context context, List<ExpectantBean> friends) {
        mContext = context;
        mFriends = friends;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mName;
        private final TextView mNumber;

        ViewHolder(View view) {
            super(view);
            mName = (TextView) view.findViewById(R.id.text_primary);
            mNumber = (TextView) view.findViewById(R.id.text_secondary);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ExpectantBean friend = mFriends.get(position);
        holder.mName.setText(TextUtils.isEmpty(friend.getName()) ? "" : friend.getName());
        holder.mNumber.setText(TextUtils.isEmpty(friend.getAccountId()) ? "" : friend.getAccountId());
        holder.itemView.setBackgroundDrawable(MtcThemeColor.getListItemBackground());
    }

    @Override
    public int getItemCount() {
        return mFriends != null ? mFriends.size() : 0;
    }
}
