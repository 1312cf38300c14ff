/*
 * Turns the presenter's flat positions into rows of five kinds: a no-data placeholder, section
 * headers, contacts to add, contacts to invite and an invite row. Both the row count and each
 * row's type come from the presenter. onCreateViewHolder picks a layout per type, and the
 * ViewHolder looks up only the views that layout has. onBindViewHolder then fills them, asking the
 * presenter for the contact at a position. RecyclerView reuses holders per type, so each bind sets
 * every view state it changes.
 */
package com.cmcc.greenpepper.buddies.addfriend;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcc.fun.R;
import com.zenrimex.cyvabex.contact.ContactsPhotoManager;
import com.cyvabex.ui.MtcThemeColor;

class AddFriendAdapter extends RecyclerView.Adapter<AddFriendAdapter.ViewHolder> {

    /**
     * Resolved once at construction and reused for every Invite button background.
     */
    private final int mColorForInvite;
    private Context mContext;
    private AddFriendContract.Presenter mPresenter;

    AddFriendAdapter(Context context, AddFriendContract.Presenter presenter) {
        mContext = context;
        mPresenter = presenter;
        mColorForInvite = ContextCompat.getColor(context, R.color.friend_invite_button_color);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final int layoutId;
        // Add and invite contacts share one layout and differ only in how their button is bound.
        switch (viewType) {
            case AddFriendContract.ITEM_TYPE_NO_DATA:
                layoutId = R.layout.item_no_data;
                break;
            case AddFriendContract.ITEM_TYPE_SECTION_HEADER:
                layoutId = R.layout.item_section_header;
                break;
            case AddFriendContract.ITEM_TYPE_CONTACT_TO_ADD:
            case AddFriendContract.ITEM_TYPE_CONTACT_TO_INVITE:
                layoutId = R.layout.item_common_with_action;
                break;
            case AddFriendContract.ITEM_TYPE_INVITE:
                layoutId = R.layout.item_invite;
                break;
            default:
                layoutId = 0;
                break;
        }
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int itemType = holder.getItemViewType();
        // Each branch touches only the holder fields the ViewHolder constructor set for its type;
        // the rest stay null.
        if (itemType == AddFriendContract.ITEM_TYPE_NO_DATA) {
            holder.imageViewNoDataBackground.setBackgroundColor(MtcThemeColor.getThemeColor());
            holder.textViewPrimary.setText(R.string.No_contacts_friends);
            holder.textViewPrimary.setTextColor(MtcThemeColor.getThemeColor());
            holder.textViewSecondary.setTextColor(MtcThemeColor.getThemeColor());
        } else if (itemType == AddFriendContract.ITEM_TYPE_SECTION_HEADER) {
            // Hidden only on the first row, so the list does not start with a divider.
            holder.viewHeaderDivider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            // Position 0 gets the registered-contacts title only when the presenter reports at
            // least one registered user. With a count of 0, even the first header shows the invite
            // title, as does every header after position 0.
            if (mPresenter.getRegisterUserCount() > 0 && position == 0) {
                holder.textViewHeader.setText(R.string.Contact_on_green_pepper);
            } else {
                holder.textViewHeader.setText(R.string.Invite_to_green_pepper);
            }
            // The Add all button prepared in the ViewHolder is always hidden when a header is
            // bound.
            holder.button.setVisibility(View.GONE);
        } else if (itemType == AddFriendContract.ITEM_TYPE_CONTACT_TO_ADD ||
                itemType == AddFriendContract.ITEM_TYPE_CONTACT_TO_INVITE) {
            AddFriendBean item = mPresenter.getItem(position);
            holder.textViewName.setText(item.name);
            holder.textViewSecondary.setVisibility(View.VISIBLE);
            holder.textViewSecondary.setText(item.number);
            // Re-enabled on every bind, so the button's state does not depend on which row the
            // reused holder showed before.
            holder.button.setEnabled(true);
            // Three outcomes. A contact with a uid who is already a server friend shows the added
            // marker instead of a button. A contact with a uid who is not yet a friend gets an Add
            // button in the theme color. A contact without a uid gets an Invite button in
            // mColorForInvite. Every branch sets both button and marker visibility.
            if (item.isCyvabex) {
                if (item.isServerFriend) {
                    holder.button.setVisibility(View.GONE);
                    holder.viewAdded.setVisibility(View.VISIBLE);
                } else {
                    holder.button.setVisibility(View.VISIBLE);
                    holder.button.setBackground(MtcThemeColor.getButtonBackgroundWithThemeColor());
                    holder.button.setText(R.string.Add);
                    holder.viewAdded.setVisibility(View.GONE);
                }
            } else {
                holder.button.setVisibility(View.VISIBLE);
                holder.button.setBackground(MtcThemeColor.getButtonBackground(mColorForInvite));
                holder.button.setText(R.string.Invite);
                holder.viewAdded.setVisibility(View.GONE);
            }
            // Loads the avatar by contact id and falls back to the default photo; rows built from
            // a searched number carry contactId 0.
            ContactsPhotoManager.setupContactAvatar(item.contactId, holder.imageViewThumb, ContactsPhotoManager.DEFAULT_PHOTO_RES_ID);
            holder.itemView.setBackground(MtcThemeColor.getListItemBackground());
        } else if (itemType == AddFriendContract.ITEM_TYPE_INVITE) {
            holder.viewHeaderDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 while no presenter is held, so the list shows nothing.
        return mPresenter == null ? 0 : mPresenter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The type returned here chooses both the layout in onCreateViewHolder and the branch in
        // onBindViewHolder.
        return mPresenter.getItemViewType(position);
    }

    /**
     * Holds one row's child views, looked up once so binds need no findViewById. Which fields are
     * filled depends on the view type given at creation.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewHeader;
        ImageView imageViewNoDataBackground;
        TextView textViewPrimary;
        TextView textViewSecondary;
        TextView textViewName;
        ImageView imageViewThumb;
        Button button;
        View viewHeaderDivider;
        View viewAdded;


        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            switch (viewType) {
                case AddFriendContract.ITEM_TYPE_NO_DATA:
                    imageViewNoDataBackground = (ImageView) itemView.findViewById(R.id.not_data_item_background);
                    textViewPrimary = (TextView) itemView.findViewById(R.id.text_primary);
                    textViewSecondary = (TextView) itemView.findViewById(R.id.text_secondary);
                    break;
                case AddFriendContract.ITEM_TYPE_SECTION_HEADER:
                    textViewHeader = (TextView) itemView.findViewById(R.id.text);
                    viewHeaderDivider = itemView.findViewById(R.id.header_divider);
                    button = (Button) itemView.findViewById(R.id.button);
                    // Set once per holder, because the header button's text and background never
                    // change between binds.
                    button.setText(R.string.Add_all);
                    button.setBackground(MtcThemeColor.getButtonBackgroundWithThemeColor());
                    break;
                case AddFriendContract.ITEM_TYPE_CONTACT_TO_ADD:
                case AddFriendContract.ITEM_TYPE_CONTACT_TO_INVITE:
                    textViewName = (TextView) itemView.findViewById(R.id.text_primary);
                    button = (Button) itemView.findViewById(R.id.button);
                    imageViewThumb = (ImageView) itemView.findViewById(R.id.thumb);
                    textViewSecondary = (TextView) itemView.findViewById(R.id.text_secondary);
                    viewAdded = itemView.findViewById(R.id.text_result);
                    itemView.setBackground(MtcThemeColor.getListItemBackground());
                    break;
                case AddFriendContract.ITEM_TYPE_INVITE:
                    viewHeaderDivider = itemView.findViewById(R.id.header_divider);
                    break;
                default:
                    break;
            }
        }
    }
}
