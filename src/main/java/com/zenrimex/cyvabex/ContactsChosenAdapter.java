/*
 * RecyclerView adapter that adds a "Contacts" section header and one selectable row per contact
 * after the rows of BaseChooseUserAdapter. View type 3 is a contact row and type 11 the header;
 * any other type goes to the base class. Row positions are turned into list indexes by subtracting
 * the recents and friends blocks counted by the base adapter.
 */
package com.zenrimex.cyvabex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrimex.model.ExpectantBean;
import com.cyvabex.R;
import com.cyvabex.ui.MtcThemeColor;

import java.util.Collections;
import java.util.List;

public class ContactsChosenAdapter extends BaseChooseUserAdapter {

    /**
     * Never null: setContacts turns a null argument into an empty list.
     */
    private List<ExpectantBean> mContactsList = Collections.emptyList();
    private Context mContext;

    public ContactsChosenAdapter(Context context, boolean multiple, boolean mainMenuSearch) {
        super(context, multiple, mainMenuSearch);
        mContext = context;
    }

    public void setContacts(List<ExpectantBean> contacts) {
        // Replaces the whole list and refreshes every row; the list passed in is kept, not copied.
        mContactsList = contacts == null ? Collections.<ExpectantBean>emptyList() : contacts;
        notifyDataSetChanged();
    }

    @Override
    public List<ExpectantBean> getContacts() {
        return mContactsList;
    }

    @Override
    public int getCyvaBexUserCount() {
        return mContactsList.size();
    }

    public static class ViewHolder extends BaseViewHolder {

        public ViewHolder(View view, int viewType) {
            super(view, viewType);
            switch (viewType) {
                case 3:
                    itemView.setBackgroundDrawable(MtcThemeColor.getListItemBackground());
                    imageViewAvatar = (ImageView) view.findViewById(R.id.thumb);
                    textViewNumber = (TextView) view.findViewById(R.id.text_secondary);
                    textViewName = (TextView) view.findViewById(R.id.text_primary);
                    checkBox = (CheckBox) view.findViewById(R.id.checkbox);
                    break;
                case 11:
                    textViewHeaderText = (TextView) view.findViewById(R.id.text);
                    break;
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        switch (viewType) {
            case 3:
                layout = R.layout.item_choose_contact;
                break;
            case 11:
                layout = R.layout.item_section_header;
                break;
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
        View view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view, viewType);
        view.setTag(viewHolder);
        // The holder is stored as the view's tag and the adapter handles clicks, which lets a
        // click be mapped back to its row.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (holder.viewType) {
            case 3:
                // Example: recents plus header = 3 and friends plus header = 4, so position 8
                // gives 8-3-4-1 = 0, the first contact. The -1 skips the contacts header.
                int dataPos = position - getRecentsAndHeaderCount() - getFriendAndHeaderCount() - 1;
                if (getContacts() != null) {
                    ExpectantBean expectantBean = getContacts().get(dataPos);
                    bindBean(holder, expectantBean);
                }
                // continues into the base binding
            default:
                super.onBindViewHolder(holder, position);
                break;
            case 11:
                holder.textViewHeaderText.setText(R.string.Contacts);
                break;
        }
    }

    @Override
    public int getItemCount() {
        int contactsCount = mContactsList.size();
        // The header row is counted only when at least one contact exists, so an empty list adds
        // no rows.
        int contactHeaderCount = getContacts().size() > 0 ? 1 : 0;
        return super.getItemCount() + contactsCount + contactHeaderCount;
    }
}
