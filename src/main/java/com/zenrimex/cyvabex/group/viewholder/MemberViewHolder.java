package com.zenrimex.cyvabex.group.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.fun.R;
import com.zenrimex.cyvabex.group.GroupEvents;
import com.zenrimex.model.GroupMember;
import com.cyvabex.cloud.lemon.MtcUe;
import com.cyvabex.ui.MtcThemeColor;
import com.cyvabex.view.AvatarView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * One member row. Its checkbox can be shown for selection, and the current user's own row is
 * always checked and locked.
 */
public class MemberViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.call_button_switch_to_voice)
    AvatarView ivAvatar;
    @BindView(com.cmcc.greenpepper.R.id.school_message)
    TextView tvTitle;
    @BindView(R.id.ic_me_feedback)
    CheckBox checkBox;
    boolean showCheckbox;
    String uid;

    public MemberViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setBackgroundDrawable(MtcThemeColor.getListItemBackground());
    }

    /**
     * Holders are recycled, so every bind sets the text, tags, visibility and checkbox state again
     * instead of keeping values from the previous member. chosenUids, which may be null, holds
     * the uids whose boxes are checked.
     */
    public void bindGroupMember(GroupMember groupMember, boolean showCheckbox, List<String> chosenUids) {
        tvTitle.setText(groupMember.getDisplayName());
        itemView.setTag(groupMember);
        tvTitle.setTag(groupMember);

        this.showCheckbox = showCheckbox;

        String avatarName = groupMember.getDisplayName();
        ivAvatar.setName(avatarName);
        this.uid = groupMember.getUid();

        checkBox.setVisibility(showCheckbox ? View.VISIBLE : View.GONE);

        // The current user cannot be deselected: their box is forced on and disabled. Every other
        // row is enabled and checked only while its uid is chosen.
        if (TextUtils.equals(MtcUe.Mtc_UeGetUid(), groupMember.getUid())) {
            checkBox.setChecked(true);
            checkBox.setEnabled(false);
        } else {
            checkBox.setChecked(chosenUids != null && chosenUids.contains(groupMember.getUid()));
            checkBox.setEnabled(true);
        }
    }

    @OnClick(R.id.mll_root_container)
    public void onClickItem(View view) {
        // Taps on the current user's own row are ignored.
        if (MtcUe.Mtc_UeGetUid().equals(uid)) return;
        if (!showCheckbox) {
            GroupMember member = (GroupMember) itemView.getTag();
            return;
        }
        // The checkbox is toggled locally first, then listeners are told the uid through the event
        // bus. Rows with no uid do neither.
        if (!TextUtils.isEmpty(uid)) {
            checkBox.setChecked(!checkBox.isChecked());
            EventBus.getDefault().post(new GroupEvents.MemberItemClick(uid));
        }
    }
}
