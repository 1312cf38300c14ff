/*
 * Row holder for the member-count header: the constructor binds its TextView once, and setCount
 * fills it from the member_count_format string.
 */
package com.zenrimex.cyvabex.group.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cmcc.greenpepper.R;

public class MemberCountViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.update)
    TextView tvMemberCount;

    public MemberCountViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setCount(int count) {
        // The count is passed as text, so the format must accept a string argument; a count of 0
        // shows as "0".
        tvMemberCount.setText(itemView.getContext().getString(com.cyvabex.R.string.member_count_format, String.valueOf(count)));
    }
}
