/*
 * Drives the buddies list in one RecyclerView. It shows three fixed category rows (new friends, my
 * friends, my groups), then an optional section header, then one row per free member.
 * getItemViewType maps a position to a row kind, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder fills it; member rows are offset by the four rows above them. The
 * package-level setters only store values, so the caller must refresh the list after changing
 * them.
 */
package com.cmcc.greenpepper.buddies;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcc.fun.R;
import com.zenrimex.business.FreeGroupManager;
import com.zenrimex.cyvabex.friend.ServerFriendManager;
import com.zenrimex.model.ExpectantBean;
import com.cyvabex.ui.MtcThemeColor;

import java.util.List;

public class BuddiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_CATEGORY = 0;
    private static final int VIEW_TYPE_SECTION_HEAD = 1;
    private static final int VIEW_TYPE_MEMBERS = 2;

    /**
     * The header takes exactly one row, between the categories and the members.
     */
    private static final int SECTION_HEAD_COUNT = 1;

    /**
     * These indexes equal the adapter positions of the category rows and also index the name and
     * icon arrays.
     */
    private static final int ITEM_NEW_FRIEND = 0;
    private static final int ITEM_MY_FRIENDS = 1;
    private static final int ITEM_MY_GROUPS = 2;

    /**
     * Parallel to CATEGORY_ICON and ordered like the ITEM_ constants.
     */
    final int[] CATEGORY_RES_IDS = {R.string.new_friend, R.string.my_friends, R.string.my_groups};

    private final int[] CATEGORY_ICON = {R.mipmap.ic_frend_new_nor, R.mipmap.ic_frend_me_nor, R.mipmap.ic_frend_group_nor};
    /**
     * Equals 3; getItemViewType, getItemCount and the member offset all depend on it, so adding an
     * icon adds a category row.
     */
    private final int CATEGORY_COUNT = CATEGORY_ICON.length;

    private Context mContext;

    /**
     * Null until setFreeMembers is called; the caller's list is stored as is, so later changes to
     * it show after a refresh.
     */
    private List<ExpectantBean> mFreeMembers;
    /**
     * newFriendCount feeds the badge on the first row; groupCount is appended to the third row's
     * title.
     */
    private int newFriendCount;
    private int groupCount;

    public BuddiesAdapter(Context context) {
        this.mContext = context;
    }

    void setFreeMembers(List<ExpectantBean> members) {
        mFreeMembers = members;
    }

    void setNewFriendCount(int count) {
        newFriendCount = count;
    }

    void setGroupCount(int count) {
        groupCount = count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any type other than category or header, including VIEW_TYPE_MEMBERS, gets the member
        // layout.
        switch (viewType) {
            case VIEW_TYPE_CATEGORY:
                View categoryView = LayoutInflater.from(mContext).inflate(R.layout.item_buddies_category, parent, false);
                CategoryViewHolder categoryViewHolder = new CategoryViewHolder(categoryView);
                holder = categoryViewHolder;
                break;
            case VIEW_TYPE_SECTION_HEAD:
                View sectionHeaderView = LayoutInflater.from(mContext).inflate(R.layout.item_buddies_section_header, parent, false);
                SectionHeaderViewHolder sectionHeaderViewHolder = new SectionHeaderViewHolder(sectionHeaderView);
                holder = sectionHeaderViewHolder;
                break;
            default:
                View memberView = LayoutInflater.from(mContext).inflate(R.layout.item_buddies_member, parent, false);
                MemberViewHolder memberViewHolder = new MemberViewHolder(memberView);
                holder = memberViewHolder;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CategoryViewHolder) {
            // The new-friends row keeps a count of 0 here, so no number goes into its title; its
            // number shows in the badge instead.
            int count = 0;
            switch (position) {
                case ITEM_NEW_FRIEND:
                    break;
                case ITEM_MY_FRIENDS:
                    // The friend count is read from the static friend manager at each bind rather
                    // than set through this adapter.
                    count = ServerFriendManager.getFriendCount();
                    break;
                case ITEM_MY_GROUPS:
                    count = groupCount;
                    break;
            }
            String categoryName = mContext.getString(CATEGORY_RES_IDS[position]);
            // For example, groupCount 4 appends the buddies_count text formatted with "4" to the
            // groups title, while 0 leaves the plain title.
            if (count > 0) {
                categoryName += String.format(mContext.getString(R.string.buddies_count), String.valueOf(count));
            }
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            categoryViewHolder.icon.setImageResource(CATEGORY_ICON[position]);
            categoryViewHolder.title.setText(categoryName);
            categoryViewHolder.itemView.setBackground(MtcThemeColor.getWhiteListItemBackground());
            // Only the first row has its badge updated; INVISIBLE hides the badge but keeps its
            // space in the row.
            if (position == ITEM_NEW_FRIEND) {
                if (newFriendCount > 0) {
                    categoryViewHolder.viewNew.setVisibility(View.VISIBLE);
                    categoryViewHolder.tvNewCount.setText(String.valueOf(newFriendCount));
                } else {
                    categoryViewHolder.viewNew.setVisibility(View.INVISIBLE);
                }

            }
        } else if (holder instanceof SectionHeaderViewHolder) {

        } else if (holder instanceof MemberViewHolder) {
            MemberViewHolder memberViewHolder = (MemberViewHolder) holder;
            // For example, position 4 maps to member index 0, because 4 - 3 - 1 = 0.
            ExpectantBean expectant = mFreeMembers.get(position - CATEGORY_COUNT - SECTION_HEAD_COUNT);
            // A member with no uid gets an invite button, a friend gets a hidden button that still
            // keeps its space, and anyone else gets an add-friend button.
            if (expectant.getUid() == null) {
                memberViewHolder.btnAddFriend.setVisibility(View.VISIBLE);
                memberViewHolder.btnAddFriend.setText(R.string.Invite);
            } else if (expectant.isFriend()) {
                memberViewHolder.btnAddFriend.setVisibility(View.INVISIBLE);
            } else {
                memberViewHolder.btnAddFriend.setVisibility(View.VISIBLE);
                memberViewHolder.btnAddFriend.setText(R.string.Add_friend);
            }
            memberViewHolder.tvName.setText(expectant.getName());
            memberViewHolder.tvPhone.setText(expectant.getAccountId());
            //todo  classMate  need init data
            memberViewHolder.tvClassmate.setVisibility(View.INVISIBLE);
            // The button background is rebuilt on every bind from the current theme color, so a
            // theme change shows on the next bind.
            memberViewHolder.btnAddFriend.setBackground(MtcThemeColor.getButtonBackground(MtcThemeColor.getThemeColor(), 5));
            memberViewHolder.itemView.setBackground(MtcThemeColor.getWhiteListItemBackground());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 2 are categories, position 3 is the header, and 4 onward are members;
        // this holds only because getItemCount counts the header whenever members exist.
        if (position < CATEGORY_COUNT) {
            return VIEW_TYPE_CATEGORY;
        } else if (position == CATEGORY_COUNT) {
            return VIEW_TYPE_SECTION_HEAD;
        } else {
            return VIEW_TYPE_MEMBERS;
        }
    }

    @Override
    public int getItemCount() {
        // Example: a free group plus 5 members gives 3 + 1 + 5 = 9. With no free group the header
        // is counted only when members follow it, and a null member list adds nothing.
        int size = CATEGORY_COUNT;
        // With a free group but a null or empty member list, the count is 3 + 1 = 4, a lone header
        // under the categories.
        if (FreeGroupManager.getInstance().hasFreeGroup() || (mFreeMembers != null && !mFreeMembers.isEmpty())) {
            size += SECTION_HEAD_COUNT;
        }
        if (mFreeMembers != null) {
            size += mFreeMembers.size();
        }
        return size;
    }

    private static class CategoryViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title;
        private View viewNew;
        private TextView tvNewCount;

        CategoryViewHolder(View itemView) {
            super(itemView);
            // Each lookup relies on these ids existing in the category row layout.
            icon = (ImageView) itemView.findViewById(R.id.partner_regular_image);
            title = (TextView) itemView.findViewById(R.id.partner_regular_title);
            viewNew = itemView.findViewById(R.id.partner_regular_new);
            tvNewCount = (TextView) itemView.findViewById(R.id.partner_regular_new_count);
        }
    }

    private static class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        SectionHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class MemberViewHolder extends RecyclerView.ViewHolder {

        ImageView ivThumb;
        TextView tvName;
        TextView tvPhone;
        TextView tvClassmate;
        Button btnAddFriend;

        MemberViewHolder(View itemView) {
            super(itemView);

            tvName = (TextView) itemView.findViewById(R.id.text_primary);
            tvPhone = (TextView) itemView.findViewById(R.id.text_secondary);
            tvClassmate = (TextView) itemView.findViewById(R.id.tv_class_mate);
            btnAddFriend = (Button) itemView.findViewById(R.id.button);
        }
    }
}
