package com.zenrimex.cyvabex;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrimex.cyvabex.contact.ContactsPhotoManager;
import com.zenrimex.cyvabex.contact.Utils;
import com.zenrimex.model.ExpectantBean;
import com.cyvabex.R;
import com.cyvabex.ui.MtcThemeColor;

import java.util.Collections;
import java.util.List;

/**
 * Lists searched contacts after the rows owned by the base adapter (recents, then friends). Users
 * with a CyvaBex account come first under a "Contacts" header, and the remaining contacts follow
 * under a "More" header. A header is emitted only for a group that has at least one row.
 */
public class ContactsSearchedAdapter extends BaseChooseUserAdapter {
    private Context mContext;

    private List<ExpectantBean> mContactsList = Collections.emptyList();
    private int mCyvaBexUserCount = 0;

    public ContactsSearchedAdapter(Context context, boolean isMultiple, boolean mainMenuSearch) {
        super(context, isMultiple, mainMenuSearch);
        this.mContext = context;
    }

    public void setContacts(List<ExpectantBean> contacts) {
        // Null is treated as an empty list, so getItemCount and binding never see null.
        if (contacts == null) contacts = Collections.emptyList();
        this.mContactsList = contacts;
        // The adapter keeps the caller's list as is. Binding assumes the first mCyvaBexUserCount
        // entries are the CyvaBex users and the rest follow. The count is cached here, so the list
        // must change only through this method.
        this.mCyvaBexUserCount = Utils.countCyvaBex(contacts);
        notifyDataSetChanged();
    }

    @Override
    public List<ExpectantBean> getContacts() {
        return mContactsList;
    }

    @Override
    public int getCyvaBexUserCount() {
        return mCyvaBexUserCount;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int resource;
        // Types 4, 5 and 12 are this adapter's own rows; every other type belongs to the base
        // adapter.
        switch (viewType) {
            case 4:
            case 5:
                resource = R.layout.item_common_with_action;
                break;
            case 12:
                resource = R.layout.item_section_header;
                break;
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
        View view = LayoutInflater.from(mContext).inflate(resource, parent, false);
        BaseViewHolder holder = new ViewHolder(view, viewType);
        // The tag lets the shared click listener get back to the holder.
        view.setTag(holder);
        view.setOnClickListener(this);
        if (null != holder.button) {
            holder.button.setOnClickListener(this);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = holder.viewType;
        int index = position;
        // index now counts from this adapter's first row.
        index -= getRecentsAndHeaderCount();
        index -= getFriendAndHeaderCount();
        if (viewType == 12) {
            // A header at index 0 is "Contacts" only when CyvaBex users exist. Otherwise the only
            // header is "More".
            if (mCyvaBexUserCount > 0 && index == 0) {
                holder.textViewHeaderText.setText(mContext.getString(R.string.Contacts));
            } else {
                holder.textViewHeaderText.setText(mContext.getString(R.string.More));
            }
        } else if (viewType == 4 || viewType == 5) {
            // Skip the section headers in front of this item.
            if (viewType == 4) {
                // Example with 3 CyvaBex users and 2 others: row 0 is a header and rows 1-3 map to
                // list 0-2. Row 4 is the second header, and rows 5-6 map to list 3-4 after
                // subtracting both headers.
                index -= 1;
            } else if (mCyvaBexUserCount > 0) {
                index -= 1;
                index -= 1;
            } else {
                index -= 1;
            }

            ExpectantBean bean = mContactsList.get(index);
            // A friend saved under a different name shows both names.
            if (bean.isFriend() && !TextUtils.equals(bean.getName(), bean.getFriendName())) {
                holder.textViewSecondary.setVisibility(View.VISIBLE);
                holder.textViewSecondary.setText(bean.getFriendName());
                holder.textViewName.setText(bean.getName());
            } else {
                holder.textViewName.setText(bean.isFriend() ? bean.getFriendName() : bean.getName());
                if (bean.isMultiple()) {
                    holder.textViewSecondary.setVisibility(View.VISIBLE);
                    holder.textViewSecondary.setText(bean.getAccountId());
                } else {
                    holder.textViewSecondary.setVisibility(View.GONE);
                }
            }

            // Holders are reused, so every field is reset on each bind.
            holder.button.setEnabled(true);
            holder.button.setTag(bean);

            // A contact without a uid has no account, so it gets an Invite button instead of Add.
            if (bean.getUid() != null) {
                if (bean.isFriend()) {
                    holder.button.setVisibility(View.GONE);
                    holder.viewAdded.setVisibility(View.VISIBLE);
                } else {
                    holder.button.setVisibility(View.VISIBLE);
                    holder.button.setBackgroundDrawable(MtcThemeColor.getButtonBackgroundWithThemeColor());
                    holder.button.setText(R.string.Add);
                    holder.viewAdded.setVisibility(View.GONE);
                }
            } else {
                holder.button.setVisibility(View.VISIBLE);
                holder.button.setBackgroundDrawable(MtcThemeColor.getButtonBackground(mContext.getResources().getColor(R.color.friend_invite_button_color)));
                holder.button.setText(R.string.Invite);
                holder.viewAdded.setVisibility(View.GONE);
            }

            ContactsPhotoManager.setupContactAvatar(bean.getContactId(), holder.imageViewAvatar, ContactsPhotoManager.DEFAULT_PHOTO_RES_ID);

            holder.uri = bean.getUri();
            holder.expectant = bean;
            // Clear fields a previous use of this holder may have set.
            holder.friend = null;
            holder.combinedCallLog = null;
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // Each non-empty group adds one header row. Example: 3 CyvaBex users and 2 others give 3+1
        // + 2+1 = 7 rows.
        if (mCyvaBexUserCount > 0) count += mCyvaBexUserCount + 1;
        int restUserCount = mContactsList.size() - mCyvaBexUserCount;
        if (restUserCount > 0) count += restUserCount + 1;
        return super.getItemCount() + count;
    }

    public static class ViewHolder extends BaseViewHolder {
        public ViewHolder(final View itemView, int viewType) {
            super(itemView, viewType);
            switch (viewType) {
                case 4:
                case 5:
                    textViewName = (TextView) itemView.findViewById(R.id.text_primary);
                    button = (Button) itemView.findViewById(R.id.button);
                    imageViewAvatar = (ImageView) itemView.findViewById(R.id.thumb);
                    textViewSecondary = (TextView) itemView.findViewById(R.id.text_secondary);
                    viewAdded = itemView.findViewById(R.id.text_result);
                    itemView.setBackgroundDrawable(MtcThemeColor.getListItemBackground());
                    break;
                case 12:
                    textViewHeaderText = (TextView) itemView.findViewById(R.id.text);
                    break;
            }
        }
    }
}
