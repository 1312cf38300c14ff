/*
 * Binds the search list built by SearchActivity to rows of one item layout, choosing the name,
 * subtitle and icon by each item's type. The list is the caller's own instance, so the adapter
 * shows whatever the activity has put in it once notified, and its item count tracks that list's
 * size.
 */
package com.cmcc.greenpepper.talk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.talk.model.SearchModel;
import com.cyvabex.ui.MtcThemeColor;

import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
    /**
     * The initial empty list is replaced by the constructor argument, so the adapter and its
     * creator share one list.
     */
    private ArrayList<SearchModel> mDataList = new ArrayList<>();
    private Context mContext;

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        TextView content;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            name = (TextView) itemView.findViewById(R.id.name);
            content = (TextView) itemView.findViewById(R.id.content);
        }
    }

    public SearchAdapter(ArrayList<SearchModel> dataList, Context context) {
        mContext = context;
        mDataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is not consulted.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SearchModel model = mDataList.get(position);
        // Item types: 0 group, 1 friend message, 2 group message, 3 friend
        switch (model.getType()) {
            // Type 3 is a friend: the name, with the account number as subtitle and the person
            // icon.
            case 3:
                holder.name.setText(model.getFriendName());
                holder.content.setText(model.getFriendNumber());
                holder.icon.setImageResource(R.mipmap.ic_img_blueman_nor);
                break;

            case 0:
                holder.name.setText(model.getGroupName());
                // Content is cleared because rows are recycled and may still hold text from a
                // message item.
                holder.content.setText("");
                holder.icon.setImageResource(R.mipmap.img_group);
                break;

            // Type 1 is a friend message: the friend's name, with the matching message text as
            // subtitle.
            case 1:
                holder.content.setText(model.getMessageContent());
                holder.name.setText(model.getFriendName());
                holder.icon.setImageResource(R.mipmap.ic_img_blueman_nor);
                break;

            case 2:
                holder.name.setText(model.getGroupName());
                // The group message subtitle joins sender and text, for example "Ann:hello".
                holder.content.setText(model.getFriendName() + ":" + model.getMessageContent());
                holder.icon.setImageResource(R.mipmap.img_group);
                break;

            default:
                break;
        }
        // The background is set on every bind, for all types.
        holder.itemView.setBackground(MtcThemeColor.getListItemBackground());
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
