/*
 * Renders a list whose size, row types and items all come from the presenter, so the adapter holds
 * no data of its own. Position 0 is a header row showing a tip note. Every other position is a
 * member row with name, account id and either an add button or an added marker.
 */
package com.cmcc.greenpepper.buddies.addfreemember;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcc.fun.R;
import com.zenrimex.model.ExpectantBean;
import com.cyvabex.ui.MtcThemeColor;

public class AddFreeMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    private AddFreeMemberContract.Presenter mPresenter;

    AddFreeMemberAdapter(Context context, AddFreeMemberContract.Presenter presenter) {
        mContext = context;
        mPresenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the header gets the member layout.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case AddFreeMemberContract.ITEM_TYPE_HEADER:
                holder = new HeaderViewHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.item_add_free_member_tip, parent, false));
                break;
            default:
                holder = new MemberViewHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.item_common_with_action, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MemberViewHolder) {
            MemberViewHolder memberViewHolder = (MemberViewHolder) holder;
            // getItem subtracts the header row, so position 1 maps to the first bean. On null the
            // holder gets no new data.
            ExpectantBean item = mPresenter.getItem(position);
            if (item != null) {
                memberViewHolder.textViewName.setText(item.getName());
                memberViewHolder.textViewSecondary.setText(item.getAccountId());
                // INVISIBLE rather than GONE keeps each row's layout stable while the button and
                // the added marker swap visibility.
                memberViewHolder.button.setVisibility(item.isFreeMember() ? View.INVISIBLE : View.VISIBLE);
                memberViewHolder.button.setBackground(MtcThemeColor.getButtonBackgroundWithThemeColor());
                memberViewHolder.viewAdded.setVisibility(item.isFreeMember() ? View.VISIBLE : View.INVISIBLE);
            }
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // The note is formatted with "10" or "3" depending on isCertification, which opens and
            // closes personal info storage on every header bind.
            String tip = String.format(mContext.getString(R.string.Add_free_member_sub_note),
                    mPresenter.isCertification() ? "10" : "3");
            headerViewHolder.textViewNote.setText(tip);
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the header row; for example, five loaded beans give six rows.
        return mPresenter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mPresenter.getItemViewType(position);
    }

    /**
     * Looks up the member row's child views once per holder, so binding reuses them instead of
     * searching the layout each time.
     */
    private static final class MemberViewHolder extends RecyclerView.ViewHolder {

        TextView textViewName;

        TextView textViewSecondary;

        Button button;

        ImageView imageViewThumb;

        View viewAdded;

        MemberViewHolder(View itemView) {
            super(itemView);
            textViewName = (TextView) itemView.findViewById(R.id.text_primary);
            button = (Button) itemView.findViewById(R.id.button);
            imageViewThumb = (ImageView) itemView.findViewById(R.id.thumb);
            textViewSecondary = (TextView) itemView.findViewById(R.id.text_secondary);
            viewAdded = itemView.findViewById(R.id.text_result);
        }
    }

    private static final class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView textViewNote;

        HeaderViewHolder(View itemView) {
            super(itemView);
            textViewNote = (TextView) itemView.findViewById(R.id.tips_contents_add_extra);
        }
    }
}
