/*
 * Lists the device's phone contacts in two sections: contacts that have a uid and can be added as
 * friends, and contacts that can only be invited. It supports search, pull-to-refresh, adding one
 * contact or all, and inviting. onCreate registers the activity with the loader from
 * ExpectantContactsLoader.getAllModeInstance() and then loads, or first asks for contacts
 * authorization. The loader calls back onLoaded, which reapplies the current search through
 * updateContacts into ContactsAdapter. Every row and button reports clicks to this activity's
 * onClick, which tells them apart by the type of their view tag. Loaded beans are changed in
 * place, so friend state set here appears wherever those objects are shown.
 */
package com.zenrimex.cyvabex;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrimex.cyvabex.analytics.ParametersBuilder;
import com.zenrimex.cyvabex.analytics.Tracker;
import com.zenrimex.cyvabex.contact.ContactInfo;
import com.zenrimex.cyvabex.contact.ContactsPhotoManager;
import com.zenrimex.cyvabex.contact.ExpectantContactsLoader;
import com.zenrimex.cyvabex.contact.ExpectantLoader;
import com.zenrimex.cyvabex.contact.Utils;
import com.zenrimex.cyvabex.friend.ServerFriendManager;
import com.zenrimex.cyvabex.friend.ServerFriendUtils;
import com.zenrimex.cyvabex.model.SnsUtils;
import com.zenrimex.model.ExpectantBean;
import com.zenrimex.model.ServerFriend;
import com.cyvabex.R;
import com.cyvabex.ui.MtcContactsPrivacy;
import com.cyvabex.ui.MtcThemeColor;
import com.cyvabex.ui.MtcUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as click, search, swipe-refresh and loader listener at once. mExpectantLoader, trackEvent
 * and showAddAllIfNeed are not declared in this class and come from BaseFindActivity.
 */
public class FindContactsActivity extends BaseFindActivity implements
        View.OnClickListener,
        SearchView.OnQueryTextListener,
        SearchView.OnCloseListener,
        ExpectantLoader.ExpectantLoaderListener,
        SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView mRecyclerView;
    private ContactsAdapter mContactsAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Last search text, kept so that onLoaded can reapply the same filter after a reload. A null
     * or empty value means no filter.
     */
    private String mSearchKey;

    /**
     * The adapter is built and attached before the activity registers with the loader, because
     * loader callbacks go straight to updateContacts and the adapter. The listener is added before
     * any load so that no onLoaded call is missed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_contacts);
        MtcUtils.setupToolbar(this);
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setTitle(R.string.Contacts);
        }
        mContactsAdapter = new ContactsAdapter();
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mContactsAdapter);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeColors(MtcThemeColor.getThemeColor());
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mExpectantLoader = ExpectantContactsLoader.getAllModeInstance();
        mExpectantLoader.addListener(this);
        // Shows whatever the loader already holds right away, without search mode. An empty list
        // gives two rows here, a no-data row and an invite row.
        mContactsAdapter.setExpectantList(mExpectantLoader.getLoadedBeans(), false);
        if (!MtcContactsPrivacy.isAuthorized(this)) {
            promptContactsPermission();
        } else {
            load(false);
        }
        trackEvent("friend_find_contacts_show", null);
    }

    /**
     * Undoes the addListener call from onCreate, so the loader stops calling into a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mExpectantLoader.removeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same "phone" account type that getAccountType returns. The list is redrawn only
        // when this call reports true.
        if (mExpectantLoader.refreshIfFriend("phone")) {
            mContactsAdapter.notifyDataSetChanged();
        }
        showAddAllIfNeed();
    }

    /**
     * Clicks are dispatched by tag type. A bean tag comes from a contact row or its button. An
     * Integer tag is the view type set in onBindViewHolder, from the invite row or a section
     * header.
     */
    @Override
    public void onClick(View v) {
        Object object = v.getTag();
        if (object instanceof ExpectantBean) {
            ExpectantBean expectantBean = (ExpectantBean) object;
            if (v instanceof Button) {
                // A contact with a uid is a CyvaBex user and can be added. A contact without one
                // can only be invited.
                if (expectantBean.getUid() != null) {
                    addFriend(expectantBean);
                } else {
                    onInviteSingleContact(expectantBean);
                }
            } else {
                // Opens the contact's details with the account id as its number. The boolean
                // passed to openContact tells whether the contact has a uid.
                ContactInfo contactInfo = new ContactInfo();
                contactInfo.setId(expectantBean.getContactId());
                contactInfo.setNumber(expectantBean.getAccountId());
                contactInfo.setName(expectantBean.getName());
                InfoActivity.openContact(this, contactInfo, expectantBean.getUid() != null, "contacts_list");
            }
        } else if (object instanceof Integer) {
            // The Integer is a view type, not an adapter position. Tapping a header row itself
            // matches neither branch and does nothing; only the header's Add all button opens the
            // dialog.
            int position = (int) object;
            if (position == ContactsAdapter.ITEM_TYPE_INVITE) {
                Tracker.trackInvite(this, "contacts_invite_item");
                SnsUtils.showBottomSheetDialog(this, "", "", "", 2, "find_contacts");
            } else if (position == ContactsAdapter.ITEM_TYPE_SECTION_HEADER && v instanceof Button) {
                showAddAllDialog();
            }
        }
    }

    /**
     * On success the list is shown, the spinner is stopped and the menu is rebuilt, and the
     * current search key is reapplied so the new data stays filtered. On failure the old list is
     * kept and an error dialog appears. Swipe is re-enabled in both cases because load(false) may
     * have turned it off.
     */
    @Override
    public void onLoaded(boolean loadResult) {
        if (loadResult) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setRefreshing(false);
            supportInvalidateOptionsMenu();
            updateContacts(mSearchKey);
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
            showErrorDialog();
        }
        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void onNewLoaded() {

    }

    /**
     * Marks every loaded bean that has a non-empty uid as a friend. Where friendName is empty it
     * is filled from name, so the row's name branch never shows an empty friend name.
     */
    @Override
    public void markAllAsFriend() {
        for (ExpectantBean expectantBean : mExpectantLoader.getLoadedBeans()) {
            if (!TextUtils.isEmpty(expectantBean.getUid())) {
                expectantBean.setFriend(true);
                if (TextUtils.isEmpty(expectantBean.getFriendName())) {
                    expectantBean.setFriendName(expectantBean.getName());
                }
            }
        }
        showAddAllIfNeed();
        mContactsAdapter.notifyDataSetChanged();
    }

    /**
     * Reloads exactly as a swipe does, showing the refresh spinner.
     */
    @Override
    public void onActionRefresh() {
        load(true);
    }

    @Override
    public String getAccountType() {
        return "phone";
    }

    @Override
    public void onRefresh() {
        load(true);
    }

    /**
     * Starts the loader first and then sets the UI to wait for onLoaded. A refresh always shows
     * the spinner. On a first load with cached beans, the list stays visible and swipe is disabled
     * until onLoaded turns it back on; with no cached beans, the spinner shows instead.
     */
    private void load(boolean isRefreshing) {
        mExpectantLoader.load();
        if (isRefreshing) {
            mSwipeRefreshLayout.setRefreshing(true);
        } else {
            if (mExpectantLoader.getLoadedBeans().size() > 0) {
                mRecyclerView.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.setEnabled(false);
            } else {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        }
    }

    /**
     * OK records authorization and starts the first load. Cancel closes the activity, so nothing
     * is loaded. Both outcomes are tracked under one event name with an "info" value of granted or
     * canceled. If the dialog is dismissed with back, neither listener runs and no load starts.
     */
    private void promptContactsPermission() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.Authorize_contacts_message)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Authorization is recorded before loading, matching the isAuthorized
                        // check that onCreate makes before its own load.
                        authorizeContacts();
                        load(false);
                        trackEvent(
                                "friend_find_contacts_authorize_action",
                                new ParametersBuilder().putString("info", "granted").create());
                    }
                })
                .setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        trackEvent("friend_find_contacts_authorize_action",
                                new ParametersBuilder().putString("info", "canceled").create());
                        finish();
                    }
                }).show();
    }

    /**
     * Stores the choice through MtcContactsPrivacy, whose isAuthorized check in onCreate decides
     * whether the prompt appears.
     */
    public void authorizeContacts() {
        MtcContactsPrivacy.setAuthorized(this, true);
    }

    /**
     * Updates the UI before the server answers. Setting friend and friendName first makes the row
     * show its added view at once, since the bean has a uid and is now a friend. Success may
     * update the uid, and failure restores the bean to a non-friend state.
     */
    protected void addFriend(final ExpectantBean expectantBean) {
        // The contact's uri identifies who the request is for; the ServerFriend carries only the
        // display name and a non-favorite flag.
        String contactUri = expectantBean.getUri();
        ServerFriend serverFriend = new ServerFriend();
        serverFriend.setName(expectantBean.getName());
        serverFriend.setFavorite(false);
        // 缓存 friend name
        expectantBean.setFriend(true);
        expectantBean.setFriendName(expectantBean.getName());
        ServerFriendManager.addFriend(
                contactUri, serverFriend, true, new ServerFriendManager.FriendListener() {
                    @Override
                    public void onAddFriendOk(final ServerFriend savedFriend) {
                        ServerFriendUtils.sendAddFriendResultEvent(FindContactsActivity.this, "contacts_list");
                        // The uid is replaced only when the saved friend is non-null and valid.
                        // Otherwise the optimistic friend state stays and no redraw is done here.
                        if (savedFriend != null && savedFriend.isValid()) {
                            expectantBean.setUid(savedFriend.getUid());
                            showAddAllIfNeed();
                            mContactsAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onAddFriendFailed(int errCode) {
                        // Passes the failure reason for errCode to the result event, shows a toast
                        // for the same code, then clears the friend flag and name.
                        ServerFriendUtils.sendAddFriendResultEvent(FindContactsActivity
                                .this, "contacts_list", getReasonString(errCode));
                        ServerFriendUtils.showAddFriendFailedToast(FindContactsActivity.this, errCode);
                        // 清除 缓存 friend name
                        expectantBean.setFriend(false);
                        expectantBean.setFriendName(null);
                        showAddAllIfNeed();
                        mContactsAdapter.notifyDataSetChanged();
                    }
                }
        );
        // 立刻显示 friend name
        showAddAllIfNeed();
        mContactsAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the share sheet filled with this contact's name and account id. The generic invite row
     * in onClick passes empty strings instead, and a different source tag tells the two apart.
     */
    public void onInviteSingleContact(ExpectantBean expectantBean) {
        Tracker.trackInvite(this, "contacts_invite_button");
        SnsUtils.showBottomSheetDialog(this, expectantBean.getName(), expectantBean.getAccountId(), "",
                2, "find_contacts_single");
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returns false and does nothing more, because filtering already happens on every text
        // change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        updateContacts(newText);
        return false;
    }

    @Override
    public boolean onClose() {
        // A null key restores the full list and turns search mode off.
        updateContacts(null);
        return false;
    }

    /**
     * A non-empty key builds a new list of matches that keeps the loader's order. This matters
     * because the adapter's index math needs all CyvaBex entries before the others, and a
     * subsequence of an ordered list stays ordered. No matches gives zero rows, since empty
     * sections vanish in search mode.
     */
    private void updateContacts(String key) {
        mSearchKey = key;
        List<ExpectantBean> expectantBeanList = mExpectantLoader.getLoadedBeans();
        if (!TextUtils.isEmpty(key)) {
            List<ExpectantBean> queryExpectantBeanList = new ArrayList<>();
            for (ExpectantBean eb : expectantBeanList) {
                if (Utils.isMatch(eb, key)) {
                    queryExpectantBeanList.add(eb);
                }
            }
            mContactsAdapter.setExpectantList(queryExpectantBeanList, true);
        } else {
            mContactsAdapter.setExpectantList(expectantBeanList, false);
        }
    }

    /**
     * Maps one flat bean list onto rows of two sections. getItemCount, getItemViewType and the
     * index math in onBindViewHolder all rely on the same offsets and must be changed together.
     */
    private class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ViewHolder> {

        /**
         * These values are also the Integer tags that onClick compares on header and invite rows.
         */
        private static final int ITEM_TYPE_NO_DATA = 0;
        private static final int ITEM_TYPE_SECTION_HEADER = 1;
        private static final int ITEM_TYPE_CONTACT_TO_ADD = 2;
        private static final int ITEM_TYPE_CONTACT_TO_INVITE = 3;
        private static final int ITEM_TYPE_INVITE = 4;

        /**
         * Sizes of the fixed rows, subtracted from positions to get bean indexes.
         */
        private static final int ITEM_COUNT_NO_DATA = 1;
        private static final int ITEM_COUNT_SECTION_HEADER_TO_ADD = 1;
        private static final int ITEM_COUNT_SECTION_HEADER_TO_INVITE = 1;
        private static final int ITEM_COUNT_INVITE = 1;

        /**
         * When true, empty sections disappear instead of showing placeholder rows.
         */
        private boolean mSearchMode = false;
        private List<ExpectantBean> mExpectantBeanList = Collections.emptyList();
        private int mCyvaBexUserCount = 0;
        /**
         * Resolved once, when the adapter is created, and used as the background color of every
         * Invite button.
         */
        private final int mColorForInvite = getResources().getColor(R.color.friend_invite_button_color);

        /**
         * The list is kept as given, and mCyvaBexUserCount is recomputed only here. The count and
         * the list must therefore always be replaced together.
         */
        void setExpectantList(List<ExpectantBean> expectantBeanList, boolean searchMode) {
            mExpectantBeanList = expectantBeanList;
            mCyvaBexUserCount = Utils.countCyvaBex(mExpectantBeanList);
            mSearchMode = searchMode;
            // A full redraw is needed because the row count and every view type can change
            // together with the list.
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layoutResId = 0;
            switch (viewType) {
                case ITEM_TYPE_NO_DATA:
                    layoutResId = R.layout.item_no_data;
                    break;
                case ITEM_TYPE_SECTION_HEADER:
                    layoutResId = R.layout.item_section_header;
                    break;
                case ITEM_TYPE_CONTACT_TO_ADD:
                case ITEM_TYPE_CONTACT_TO_INVITE:
                    layoutResId = R.layout.item_common_with_action;
                    break;
                case ITEM_TYPE_INVITE:
                    layoutResId = R.layout.item_invite;
                    break;
            }
            View view = LayoutInflater.from(FindContactsActivity.this).inflate(layoutResId, parent, false);
            view.setOnClickListener(FindContactsActivity.this);
            ViewHolder viewHolder = new ViewHolder(view, viewType);
            // Only the section header and contact rows find a button, so the other view types skip
            // this listener.
            if (viewHolder.button != null) {
                viewHolder.button.setOnClickListener(FindContactsActivity.this);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int type = holder.getItemViewType();
            // Each row is tagged with its view type first. Contact rows replace this tag with
            // their bean further down, so only the no-data, header and invite rows click with an
            // Integer.
            holder.itemView.setTag(type);
            if (type == ITEM_TYPE_NO_DATA) {
                holder.imageViewNoDataBackground.setBackgroundColor(MtcThemeColor.getThemeColor());
                holder.textViewPrimary.setText(getString(R.string.No_contacts_friends));
                holder.textViewPrimary.setTextColor(MtcThemeColor.getThemeColor());
                holder.textViewSecondary.setTextColor(MtcThemeColor.getThemeColor());
            } else if (type == ITEM_TYPE_SECTION_HEADER) {
                // The divider is hidden only on the first row, so the first section has no line
                // above it.
                holder.viewHeaderDivider.setVisibility(position != 0 ? View.VISIBLE : View.GONE);
                // A section header at position 0 is the CyvaBex header only when CyvaBex users
                // exist. Otherwise the header at position 0 is the invite header, which happens in
                // search mode with no CyvaBex matches.
                if (mCyvaBexUserCount > 0 && position == 0) {
                    holder.textViewHeader.setText(getString(R.string.Contacts_on_cyvabex));
                    // 有任何一个非好友
                    if (Utils.existNonFriendCyvaBex(mExpectantLoader.getLoadedBeans())) {
                        // This check reads every loaded bean, not the filtered list, so during a
                        // search Add all can stay visible because of contacts that are filtered
                        // out.
                        holder.button.setVisibility(View.VISIBLE);
                    } else {
                        holder.button.setVisibility(View.GONE);
                    }
                } else {
                    holder.textViewHeader.setText(getString(R.string.Invite_to_Cyvabex));
                    holder.button.setVisibility(View.GONE);
                }
                // The header button carries the Integer view type, so onClick treats it as "add
                // all". Only the CyvaBex header at position 0 can show this button; the invite
                // header always hides it.
                holder.button.setTag(holder.itemView.getTag());
            } else if (type == ITEM_TYPE_CONTACT_TO_ADD || type == ITEM_TYPE_CONTACT_TO_INVITE) {
                // Each branch removes the fixed rows above the contact. With no CyvaBex users and
                // no search, position 2 is the first invite contact: 2 - 1 (no-data) - 1 (header)
                // = index 0. With no CyvaBex users while searching, there is no no-data row, so
                // position 1 gives index 0.
                int index = 0;
                if (type == ITEM_TYPE_CONTACT_TO_ADD) { // 在 CyvaBex 列表页
                    index = position - ITEM_COUNT_SECTION_HEADER_TO_ADD;
                } else { // 在 Invite 列表页
                    if (mCyvaBexUserCount > 0) { // 有 CyvaBex 列表页
                        index = position - ITEM_COUNT_SECTION_HEADER_TO_ADD
                                - ITEM_COUNT_SECTION_HEADER_TO_INVITE;
                    } else {
                        if (mSearchMode) { // 无 CyvaBex 列表页，搜索
                            index = position - ITEM_COUNT_SECTION_HEADER_TO_ADD;
                        } else { // 无 CyvaBex 列表页，无搜索
                            index = position - ITEM_COUNT_NO_DATA - ITEM_COUNT_SECTION_HEADER_TO_ADD;
                        }
                    }

                }
                // The index math assumes mExpectantBeanList holds all CyvaBex entries first, then
                // the others, since rows of both sections map straight back into that one list.
                // For example, with 2 CyvaBex and 3 other contacts, invite rows sit at positions 4
                // to 6 and map to indexes 2 to 4.
                ExpectantBean expectantBean = mExpectantBeanList.get(index);
                // A friend whose friendName differs from name shows both: the contact name as
                // primary and the friend name below it.
                if (expectantBean.isFriend() && !TextUtils.equals(expectantBean.getName(), expectantBean
                        .getFriendName())) {
                    // 加好友之后，重新加载前显示加好友后的姓名
                    holder.textViewSecondary.setVisibility(View.VISIBLE);
                    holder.textViewSecondary.setText(expectantBean.getFriendName());
                    holder.textViewName.setText(expectantBean.getName());
                } else {
                    // 其他情况显示原始名称
                    holder.textViewName.setText(expectantBean.isFriend()
                            ? expectantBean.getFriendName() : expectantBean.getName());
                    // A bean flagged as multiple shows its account id as a second line, so entries
                    // sharing a name can be told apart.
                    if (expectantBean.isMultiple()) {
                        holder.textViewSecondary.setVisibility(View.VISIBLE);
                        holder.textViewSecondary.setText(expectantBean.getAccountId());
                    } else {
                        holder.textViewSecondary.setVisibility(View.GONE);
                    }
                }
                // Holders are recycled, so enabled state, tag and visibility are set again on
                // every bind instead of being left from an earlier contact.
                holder.button.setEnabled(true);
                holder.button.setTag(expectantBean);
                // A uid means a user who can be added, shown as Add or the added view. No uid
                // means the Invite button in the invite color, matching onClick's choice between
                // addFriend and onInviteSingleContact.
                if (expectantBean.getUid() != null) {
                    if (expectantBean.isFriend()) {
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
                    holder.button.setBackgroundDrawable(MtcThemeColor.getButtonBackground(mColorForInvite));
                    holder.button.setText(R.string.Invite);
                    holder.viewAdded.setVisibility(View.GONE);
                }
                ContactsPhotoManager.setupContactAvatar(expectantBean.getContactId(),
                        holder.imageViewThumb, ContactsPhotoManager.DEFAULT_PHOTO_RES_ID);
                // Replaces the Integer tag so a tap on the row opens the contact instead of
                // matching a view type.
                holder.itemView.setTag(expectantBean);
            } else if (type == ITEM_TYPE_INVITE) {
                // The invite row never comes first in the list, so its divider is always shown.
                holder.viewHeaderDivider.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // The list has two sections. The CyvaBex section is a header plus one row per user. If
            // it is empty, it becomes a single no-data row, or nothing at all while searching. The
            // invite section is a header plus one row per non-CyvaBex contact. If it is empty, it
            // becomes a single invite row, or nothing while searching. For example, 2 CyvaBex and
            // 3 other contacts give 1+2+1+3 = 7 rows.
            int itemCount =
                    (mCyvaBexUserCount > 0) // 有 CyvaBex 列表页
                    ? (ITEM_COUNT_SECTION_HEADER_TO_ADD + mCyvaBexUserCount)
                    : (mSearchMode // 无 CyvaBex 列表页，搜索
                    ? 0
                    : ITEM_COUNT_NO_DATA);
            // Whatever is not a CyvaBex user counts toward the invite section.
            int nonCyvaBexUserCount = mExpectantBeanList.size() - mCyvaBexUserCount;
            int inviteItemCount = nonCyvaBexUserCount > 0
                    ? (ITEM_COUNT_SECTION_HEADER_TO_INVITE + nonCyvaBexUserCount)
                    : (mSearchMode ? 0 : ITEM_COUNT_INVITE);
            // An empty list outside search gives 1 + 1 = 2 rows. A search that matches no CyvaBex
            // users and 2 others gives 0 + (1 + 2) = 3 rows.
            itemCount += inviteItemCount;
            return itemCount;
        }

        @Override
        public int getItemViewType(int position) {
            int cyvaBexCount = mCyvaBexUserCount;
            int nonCyvaBexCount = mExpectantBeanList.size() - mCyvaBexUserCount;
            if (cyvaBexCount > 0) { // 有 CyvaBex 列表页
                if (position == 0) {
                    return ITEM_TYPE_SECTION_HEADER;
                } else {
                    position -= ITEM_COUNT_SECTION_HEADER_TO_ADD;
                }
                if (position < cyvaBexCount) {
                    return ITEM_TYPE_CONTACT_TO_ADD;
                } else {
                    position -= cyvaBexCount;
                }
            } else if (!mSearchMode) { // 无 CyvaBex 列表页，无搜索
                if (position == 0) {
                    return ITEM_TYPE_NO_DATA;
                } else {
                    position -= ITEM_COUNT_NO_DATA;
                }
            }
            // Here position is relative to the start of the invite section. In search mode with no
            // CyvaBex users, this section starts at adapter position 0.
            if (nonCyvaBexCount > 0) {
                if (position == 0) {
                    return ITEM_TYPE_SECTION_HEADER;
                }
                return ITEM_TYPE_CONTACT_TO_INVITE;
            }
            return ITEM_TYPE_INVITE;
        }

        /**
         * Only the views of the holder's own view type are looked up, and all others stay null.
         * Binding code must touch only the fields of the matching type, and onCreateViewHolder's
         * null check on button relies on this.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            // no data
            ImageView imageViewNoDataBackground;
            TextView textViewPrimary;
            // description
            TextView textViewSecondary;
            // section header
            TextView textViewHeader;
            View viewHeaderDivider;
            Button button;
            // thumb
            ImageView imageViewThumb;
            TextView textViewName;
            View viewAdded;

            public ViewHolder(View itemView, int viewType) {
                super(itemView);
                switch (viewType) {
                    case ITEM_TYPE_NO_DATA:
                        imageViewNoDataBackground = (ImageView) itemView.findViewById(R.id.not_data_item_background);
                        textViewPrimary = (TextView) itemView.findViewById(R.id.text_primary);
                        textViewSecondary = (TextView) itemView.findViewById(R.id.text_secondary);
                        break;
                    case ITEM_TYPE_SECTION_HEADER:
                        textViewHeader = (TextView) itemView.findViewById(R.id.text);
                        viewHeaderDivider = itemView.findViewById(R.id.header_divider);
                        button = (Button) itemView.findViewById(R.id.button);
                        // Header button text and background are set once here. Binding only
                        // changes the button's visibility and tag.
                        button.setText(R.string.Add_all);
                        button.setBackgroundDrawable(MtcThemeColor.getButtonBackgroundWithThemeColor());
                        break;
                    case ITEM_TYPE_CONTACT_TO_ADD:
                    case ITEM_TYPE_CONTACT_TO_INVITE:
                        textViewName = (TextView) itemView.findViewById(R.id.text_primary);
                        button = (Button) itemView.findViewById(R.id.button);
                        imageViewThumb = (ImageView) itemView.findViewById(R.id.thumb);
                        textViewSecondary = (TextView) itemView.findViewById(R.id.text_secondary);
                        viewAdded = itemView.findViewById(R.id.text_result);
                        // Contact rows get the list-item background from the theme; the other row
                        // types keep their layout's own background.
                        itemView.setBackgroundDrawable(MtcThemeColor.getListItemBackground());
                        break;
                    case ITEM_TYPE_INVITE:
                        viewHeaderDivider = itemView.findViewById(R.id.header_divider);
                        break;
                }
            }
        }
    }

}
