/*
 * Shows an "add friends" screen: a header of five entry actions (one hidden), a separator line,
 * then friend requests, shared name cards and contact suggestions read from Realm. The fragment
 * runs one live Realm query and derives three sorted sub-queries from it. A change listener copies
 * all three into the adapter whenever the base result changes. The adapter keeps plain wrapper
 * copies, marks each one as friend or not by looking up ServerFriend records, and handles
 * add-friend, open-contact and long-press delete. Suggestion notifications are turned off while
 * the fragment is resumed and back on when it pauses.
 */
package com.zenrimex.cyvabex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrimex.cyvabex.analytics.Tracker;
import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.zenrimex.cyvabex.common.BaseFragment;
import com.zenrimex.cyvabex.contact.ContactInfo;
import com.zenrimex.cyvabex.contact.ContactsPhotoManager;
import com.zenrimex.cyvabex.contact.ContactsUtils;
import com.zenrimex.cyvabex.friend.ServerFriendManager;
import com.zenrimex.cyvabex.friend.ServerFriendUtils;
import com.zenrimex.cyvabex.model.SnsUtils;
import com.zenrimex.cyvabex.realm.SuggestedContactManager;
import com.zenrimex.cyvabex.realm.SuggestedContactStorage;
import com.zenrimex.model.ServerFriend;
import com.zenrimex.model.SuggestedContact;
import com.zenrimex.mtc.MtcLog;
import com.zenrimex.realm.RealmHelper;
import com.cyvabex.R;
import com.cyvabex.cloud.lemon.MtcUser;
import com.cyvabex.ui.MtcThemeColor;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the RecyclerView and owns the Realm instance and live results that feed the adapter; it
 * also handles clicks on the header actions.
 */
public class SuggestionsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Scenario values passed to newInstance; onItemInvite reports a different invite tracking
     * label for each of the two known values and none for any other.
     */
    public static final int TYPE_UNKNOWN = -1;
    public static final int TYPE_FIRST_INSTALL = 1;
    public static final int TYPE_ADD_FRIENDS_ITEM = 2;

    /**
     * Bundle key under which newInstance stores the invite scenario and onItemInvite reads it
     * back.
     */
    protected static final String KEY_INVITE_SCENARIO = "key_invite_scenario";

    private SuggestionsRecyclerViewAdapter mAdapter;

    private Realm mRealm;

    /**
     * Filtered, sorted views of mAllList; they stay live while mRealm is open and are copied into
     * the adapter on each change.
     */
    private RealmResults<SuggestedContact> mSuggestedContacts;
    private RealmResults<SuggestedContact> mShareContacts;
    private RealmResults<SuggestedContact> mFriendRequestContacts;
    /**
     * Base live query; the only result the change listener is attached to, so changes to the three
     * sub-queries are seen through it.
     */
    private RealmResults<SuggestedContact> mAllList;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_suggestions, container, false);

        // The adapter is built with the activity as its context; addFriend later casts that
        // context to BaseActionBarActivity.
        mAdapter = new SuggestionsRecyclerViewAdapter(getActivity());
        mAdapter.setHeaderView(createHeader(inflater));
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);

        // This Realm stays open until onDestroyView, since the live results below need an open
        // instance to be read.
        mRealm = RealmHelper.getInstance();
        // Base set: rows not ignored whose friend field is 1 or 0; any other friend value is
        // excluded from every list.
        mAllList = mRealm.where(SuggestedContact.class)
                .equalTo("ignored", false)
                .beginGroup()
                .equalTo("friend", 1)
                .or()
                .equalTo("friend", 0)
                .endGroup()
                .findAll();
        // Registered before the sub-queries are built so any later change to the base set rebuilds
        // all three adapter lists.
        mAllList.addChangeListener(mChangeListener);

        // Local suggestions have no sender and come from either registered or new-contact sources;
        // all three lists are sorted newest createDate first.
        mSuggestedContacts = mAllList.where()
                .isNull("senderName")
                .beginGroup()
                .equalTo("source", "from_registered")
                .or()
                .equalTo("source", "from_new_contact")
                .endGroup()
                .findAllSorted("createDate", Sort.DESCENDING);
        mShareContacts = mAllList.where()
                .isNotNull("senderName")
                .equalTo("source", "from_name_card")
                .findAllSorted("createDate", Sort.DESCENDING);
        mFriendRequestContacts = mAllList.where()
                .isNull("senderName")
                .equalTo("source", "from_friend_request")
                .findAllSorted("createDate", Sort.DESCENDING);
        // Each setter clears mLoading and calls refresh, so the list is complete once all three
        // are set, and the loading row is no longer counted.
        mAdapter.setFriendRequestList(mFriendRequestContacts);
        mAdapter.setShareList(mShareContacts);
        mAdapter.setSuggestionList(mSuggestedContacts);

        trackEvent("friend_add_friend_show", null);
        return rootView;
    }

    /**
     * Detaches the listener before closing Realm so no callback runs against closed results;
     * updateFriendInfoForAll runs even when mRealm was never opened.
     */
    @Override
    public void onDestroyView() {
        if (mRealm != null) {
            if (mAllList != null) {
                mAllList.removeChangeListeners();
            }
            mRealm.close();
        }
        SuggestedContactStorage.updateFriendInfoForAll();
        super.onDestroyView();
    }

    /**
     * Factory that stores the scenario in the arguments; onItemInvite calls getArguments().getInt
     * and so needs these arguments to be set.
     */
    public static SuggestionsFragment newInstance(int scenario) {
        SuggestionsFragment fragment = new SuggestionsFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_INVITE_SCENARIO, scenario);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Resuming suppresses suggestion notifications and recomputes friend status, since friends may
     * have been added on other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        SuggestedContactManager.setPostNotification(false);
        mAdapter.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        SuggestedContactManager.setPostNotification(true);
    }

    /**
     * Inflates the header without a parent, gives each of the five action rows the theme list
     * background and this fragment as click handler, then hides the Facebook row.
     */
    protected View createHeader(LayoutInflater inflater) {
        View header = inflater.inflate(R.layout.item_add_friends_header, null);
        int[] items = {R.id.item_scan_qr_code, R.id.item_add_friends_by_search, R.id.item_add_friends_by_contacts, R.id.item_add_friends_by_facebook, R.id.item_add_friends_by_invite};
        for (int item: items) {
            View view = header.findViewById(item);
            view.setBackgroundDrawable(MtcThemeColor.getListItemBackground());
            view.setOnClickListener(this);
        }
        // Hidden after the loop, so the Facebook row still has a listener but cannot be tapped
        // while gone.
        header.findViewById(R.id.item_add_friends_by_facebook).setVisibility(View.GONE);
        return header;
    }

    /**
     * Dispatches on view id; ids not among the five header items are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.item_scan_qr_code) {
            onItemScan();
        } else if (id == R.id.item_add_friends_by_search) {
            onItemSearch();
        } else if (id == R.id.item_add_friends_by_contacts) {
            onItemContacts();
        } else if (id == R.id.item_add_friends_by_facebook) {
            onItemFacebook();
        } else if (id == R.id.item_add_friends_by_invite) {
            onItemInvite();
        }
    }

    /**
     * Every show or hide marks new suggestions as read; friend info for all entries is refreshed
     * only when the fragment becomes hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        SuggestedContactStorage.markNewAsRead();
        if (hidden) {
            SuggestedContactStorage.updateFriendInfoForAll();
        }
    }

    public void onItemScan() {
        trackEvent("friend_scan_qr_code_clicked", null);
        Intent intent = new Intent(getContext(), com.zenrimex.cyvabex.ScanQRActivity.class);
        startActivity(intent);
    }

    public void onItemSearch() {
        trackEvent("friend_search_phone_clicked", null);
        Intent intent = new Intent(getContext(), com.zenrimex.cyvabex.SearchPhoneActivity.class);
        startActivity(intent);
    }

    public void onItemContacts() {
        trackEvent("friend_find_contacts_clicked", null);
        Intent intent = new Intent(getContext(), FindContactsActivity.class);
        startActivity(intent);
    }

    public void onItemFacebook() {

    }

    /**
     * The scenario only selects the tracking label; the bottom sheet is always shown with
     * TYPE_ADD_FRIENDS_ITEM and the "add_friends" tag.
     */
    public void onItemInvite() {
        int scenario = getArguments().getInt(KEY_INVITE_SCENARIO);
        if (scenario == TYPE_FIRST_INSTALL) {
            Tracker.trackInvite(getActivity(), "first_login_invite");
        } else if (scenario == TYPE_ADD_FRIENDS_ITEM) {
            Tracker.trackInvite(getActivity(), "add_friends_item");
        }
        SnsUtils.showBottomSheetDialog(getActivity(), "", "", "", SuggestionsFragment.TYPE_ADD_FRIENDS_ITEM, "add_friends");
    }

    /**
     * Ignores the changed element and re-reads all three sub-queries, so one base change triggers
     * three adapter refreshes and three Realm lookups per wrapper.
     */
    private RealmChangeListener<RealmResults<SuggestedContact>> mChangeListener = new RealmChangeListener<RealmResults<SuggestedContact>>() {
        @Override
        public void onChange(RealmResults<SuggestedContact> element) {
            mAdapter.setShareList(mShareContacts);
            mAdapter.setSuggestionList(mSuggestedContacts);
            mAdapter.setFriendRequestList(mFriendRequestContacts);
        }
    };

    /**
     * Lays out rows from three wrapper lists plus an optional header and a separator; the position
     * math in getItemCount, getItemViewType and onBindViewHolder has to agree.
     */
    private static class SuggestionsRecyclerViewAdapter extends RecyclerView.Adapter<SuggestionsRecyclerViewAdapter.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {

        /**
         * View type ids; the value 3 is not used.
         */
        private static final int ITEM_TYPE_HEADER_VIEW = 1;
        private static final int ITEM_TYPE_NEW_CONTACT = 2;

        private static final int ITEM_TYPE_SUGGESTIONS_HEADER = 4;
        private static final int ITEM_TYPE_LOADING = 5;

        private View mHeaderView;

        /**
         * Last touch point inside a contact row, in that row's own coordinates, written by
         * mOnTouchListener and used to place the delete popup.
         */
        public float mTouchX;
        public float mTouchY;

        private final List<SuggestContactWrapper> mSuggestionList = new ArrayList<>();
        private final List<SuggestContactWrapper> mShareList = new ArrayList<>();
        private final List<SuggestContactWrapper> mFriendRequestList = new ArrayList<>();

        /**
         * True until the first setter call; while true getItemCount reports one row.
         */
        private boolean mLoading = true;

        private final Context mContext;

        public SuggestionsRecyclerViewAdapter(Context context) {
            super();
            mContext = context;
        }

        /**
         * Copies each Realm row into a detached wrapper, so the adapter does not hold live
         * objects; a null list just leaves the list empty.
         */
        public void setSuggestionList(RealmResults<SuggestedContact> beanList) {
            mSuggestionList.clear();
            if (beanList != null) {
                for (SuggestedContact bean: beanList) {
                    mSuggestionList.add(new SuggestContactWrapper(bean));
                }
            }

            mLoading = false;
            refresh();
        }

        public void setShareList(RealmResults<SuggestedContact> beanList) {
            mShareList.clear();
            if (beanList != null) {
                for (SuggestedContact bean: beanList) {
                    mShareList.add(new SuggestContactWrapper(bean));
                }
            }

            mLoading = false;
            refresh();
        }

        public void setFriendRequestList(RealmResults<SuggestedContact> beanList) {
            mFriendRequestList.clear();
            if (beanList != null) {
                for (SuggestedContact bean: beanList) {
                    mFriendRequestList.add(new SuggestContactWrapper(bean));
                }
            }

            mLoading = false;
            refresh();
        }

        /**
         * The header view is held directly and handed to RecyclerView as-is in onCreateViewHolder,
         * so only one header position can exist.
         */
        public void setHeaderView(View view) {
            mHeaderView = view;
            notifyDataSetChanged();
        }

        /**
         * Recomputes friend status for every wrapper by looking for a ServerFriend with a phone
         * account whose id matches the wrapper's account id derived from its uri.
         */
        public void refresh() {
            List<List<SuggestContactWrapper>> allList = new ArrayList<>();
            allList.add(mShareList);
            allList.add(mSuggestionList);
            allList.add(mFriendRequestList);
            // Uses a separate Realm instance that is closed after the loop; the friend name is
            // read before closing, while the object is still valid.
            Realm realm = RealmHelper.getInstance();
            for (List<SuggestContactWrapper> list: allList) {
                for (SuggestContactWrapper bean : list) {
                    ServerFriend friend = realm.where(ServerFriend.class)
                            .equalTo("accountInfos.accountType", "phone")
                            .equalTo("accountInfos.accountId", bean.getAccountId())
                            .findFirst();
                    boolean isFriend = false;
                    if (friend != null) {
                        isFriend = true;
                    }
                    bean.setFriend(isFriend);
                    // A match sets the friend's stored name; no match clears friendName, so the
                    // row falls back to the suggestion name.
                    bean.setFriendName(isFriend ? friend.getName() : null);
                }
            }
            realm.close();
            notifyDataSetChanged();
        }

        /**
         * Only contact rows get views looked up in ViewHolder; header, separator and loading rows
         * have a null button, so no listener is attached to them.
         */
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = null;

            switch (viewType) {
                case ITEM_TYPE_HEADER_VIEW:
                    v = mHeaderView;
                    break;
                case ITEM_TYPE_NEW_CONTACT:
                    v = LayoutInflater.from(mContext).inflate(R.layout.item_common_with_action, parent, false);
                    break;
                case ITEM_TYPE_SUGGESTIONS_HEADER:
                    v = LayoutInflater.from(mContext).inflate(R.layout.item_line, parent, false);
                    break;
                case ITEM_TYPE_LOADING:
                    v = LayoutInflater.from(mContext).inflate(R.layout.suggestions_progress, parent, false);
                    break;
            }

            ViewHolder viewHolder = new ViewHolder(v, viewType);

            if (viewHolder.button != null) {
                viewHolder.button.setOnClickListener(this);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int i) {

            switch (holder.viewType) {

                case ITEM_TYPE_NEW_CONTACT: {
                    // Converts the adapter position to an index across the three lists: drop the
                    // header if present, then the separator. Example with header, 2 requests and 1
                    // share: i=4 gives j=4-1-1=2, minus 2 requests gives 0, so share entry 0.
                    int j = i - (mHeaderView != null ? 1 : 0);
                    j--;

                    // Lists are checked in request, share, suggestion order, matching
                    // getItemViewType.
                    if (j < mFriendRequestList.size()) {
                        SuggestContactWrapper bean = mFriendRequestList.get(j);
                        bindContact(holder, bean);
                        break;
                    }
                    j -= mFriendRequestList.size();

                    if (j < mShareList.size()) {
                        SuggestContactWrapper bean = mShareList.get(j);
                        bindContact(holder, bean);
                        break;
                    }
                    j -= mShareList.size();

                    if (j < mSuggestionList.size()) {
                        SuggestContactWrapper bean = mSuggestionList.get(j);
                        bindContact(holder, bean);
                    }
                    break;
                }
                // Non-contact rows have no views to fill and return before the shared binding
                // below.
                case ITEM_TYPE_HEADER_VIEW:
                case ITEM_TYPE_SUGGESTIONS_HEADER:
                case ITEM_TYPE_LOADING:
                    return;
            }

            // Friends show the name stored on the ServerFriend, others the suggestion's own name.
            if (holder.textViewName != null) {
                holder.textViewName.setText(holder.suggestContact.isFriend() ? holder.suggestContact.getFriendName() : holder.suggestContact.getName());
            }
            if (holder.textViewNumber != null) {
                // Secondary line reports the source: a fixed friend-request label, "from" with the
                // sender for name cards, otherwise a contacts label.
                String number = null;
                if (holder.suggestContact.isFriendRequest()) {
                    number = mContext.getString(R.string.Friend_request);
                } else if (holder.suggestContact.isNameCard()){
                    String senderName = holder.suggestContact.getSenderName();
                    number = mContext.getString(R.string.From, senderName);
                } else {
                    number = mContext.getString(R.string.Contacts);
                }
                holder.textViewNumber.setText(number);
            }

            // Friends get an "Added" label in place of the Add button; both views are set each
            // time because holders are recycled.
            if (holder.suggestContact.isFriend()) {
                holder.button.setVisibility(View.GONE);
                holder.viewAdded.setVisibility(View.VISIBLE);
                holder.viewAdded.setText(R.string.Added);
            } else {
                holder.button.setVisibility(View.VISIBLE);
                holder.button.setBackgroundDrawable(MtcThemeColor.getButtonBackgroundWithThemeColor());
                holder.button.setText(R.string.Add);
                holder.viewAdded.setVisibility(View.GONE);
            }
        }

        /**
         * Handles both the row and its Add button, told apart by view class; both carry the
         * wrapper as tag from bindContact.
         */
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();

            if (tag instanceof SuggestContactWrapper) {
                SuggestContactWrapper bean = (SuggestContactWrapper) tag;

                if (v instanceof Button) {
                    addFriend(bean);

                } else {
                    onSuggestContactUsed("open_friend");

                    // Scenario label for the info screen; the source strings are exclusive, so at
                    // most one branch matches.
                    String scenario;
                    if (bean.isFriendRequest()) {
                        scenario = "friend_request";
                    } else if (bean.isNameCard()) {
                        scenario = "name_card";
                    } else if (bean.isLocalRecommend()) {
                        scenario = "new_local_contact";
                    } else {
                        scenario = "registered";
                    }

                    // Name cards and friend requests may have no local contact; then a ContactInfo
                    // with id -1 and the number from the uri is built. For these two sources the
                    // suggestion name replaces the contact's name.
                    ContactInfo info = ContactsUtils.getContactInfoByNumber(bean.getAccountId());
                    if (bean.isNameCard() || bean.isFriendRequest()) {
                        if (info == null) {
                            info = new ContactInfo();
                            info.setId(-1);
                            String number = MtcUser.Mtc_UserGetId(bean.getUri());
                            info.setNumber(number);
                        }
                        info.setName(bean.getName());
                    }
                    InfoActivity.openContact(mContext, info, true, scenario);
                }
            }
        }

        /**
         * Consumes the long press only for rows tagged with a wrapper, so the click handler does
         * not also run.
         */
        @Override
        public boolean onLongClick(View v) {
            Object tag = v.getTag();
            boolean s = false;
            if (tag instanceof SuggestContactWrapper) {
                s = true;
                SuggestContactWrapper bean = (SuggestContactWrapper) tag;
                showDeletePopupMenu(v, bean);
            }
            return s;
        }

        /**
         * Does nothing unless the row is a RelativeLayout, since the anchor is placed with
         * RelativeLayout margins.
         */
        private void showDeletePopupMenu(View v, final SuggestContactWrapper bean) {
            if (v instanceof RelativeLayout) {
                final RelativeLayout relativeLayout = (RelativeLayout) v;
                // 1x1 anchor placed at the last touch point so the menu opens there
                View anchorView = new View(mContext);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(1, 1);
                lp.topMargin = (int) mTouchY;
                lp.leftMargin = (int) mTouchX;
                relativeLayout.addView(anchorView, lp);
                // Posted so the anchor has been laid out at its margins before the popup is
                // attached to it.
                relativeLayout.post(() -> {
                    // Opens toward the end edge when the touch was in the right half of the row.
                    // Example: row width 400, touch x 250 gives END.
                    int gravity = mTouchX > v.getWidth() / 2 ? Gravity.END : Gravity.START;
                    PopupMenu popupMenu = new PopupMenu(mContext, anchorView, gravity, 0, R.style.PopupMenu_VerticalPadding);
                    popupMenu.getMenuInflater().inflate(R.menu.actionmode_delete, popupMenu.getMenu());
                    // Any menu item deletes the stored suggestion by uri; the list updates through
                    // the Realm change listener.
                    popupMenu.setOnMenuItemClickListener((MenuItem item) -> {
                        SuggestedContactStorage.delete(bean.getUri());
                        return true;
                    });
                    // The temporary anchor is removed on dismiss, so each long press adds and
                    // removes one view.
                    popupMenu.setOnDismissListener((PopupMenu menu) -> {
                        relativeLayout.removeView(anchorView);
                    });
                    popupMenu.show();
                });
            }
        }

        /**
         * Every tracked use also marks new suggestions as read.
         */
        private void onSuggestContactUsed(String scenario) {
            Tracker.trackSuggestionFeatureUsed(mContext, scenario);

            SuggestedContactStorage.markNewAsRead();
        }

        /**
         * Marks the wrapper as a friend before the server call so the row shows "Added" on the
         * next bind; the failure callback reverts this.
         */
        private void addFriend(final SuggestContactWrapper bean) {
            final String uri = bean.getUri();
            ServerFriend friend = new ServerFriend();
            friend.setName(bean.getName());
            friend.setFavorite(false);

            bean.setFriend(true);
            bean.setFriendName(bean.getName());

            String scenario;
            if (bean.isNameCard()) {
                scenario = "name_card";
            } else if (bean.isFriendRequest()) {
                scenario = "friend_request";
            } else if (bean.isLocalRecommend()) {
                scenario = "new_local_contact";
            } else{
                scenario = "registered";
            }
            final String finalScenario = scenario;
            // Friend requests are added with reply false; every other source uses reply true.
            boolean reply = true;
            if (bean.isFriendRequest()) {
                reply = false;
            }
            ServerFriendManager.addFriend(bean.uri, friend, reply, new ServerFriendManager.FriendListener() {
                @Override
                public void onAddFriendOk(ServerFriend friend) {
                    // On success the event, redraw and usage tracking run only when the returned
                    // friend is non-null and valid.
                    if (friend != null && friend.isValid()) {
                        ServerFriendUtils.sendAddFriendResultEvent((BaseActionBarActivity) mContext, finalScenario);
                        notifyDataSetChanged();
                        onSuggestContactUsed("add_friend");
                    }
                }

                @Override
                public void onAddFriendFailed(int reason) {
                    // On failure the result event carries the reason text, a toast is shown, and
                    // the optimistic friend flag and name are cleared before redrawing.
                    ServerFriendUtils.sendAddFriendResultEvent((BaseActionBarActivity) mContext, finalScenario, getReasonString(reason));
                    ServerFriendUtils.showAddFriendFailedToast(mContext, reason);
                    bean.setFriend(false);
                    bean.setFriendName(null);

                    notifyDataSetChanged();
                    onSuggestContactUsed("add_friend");
                }
            });
        }

        /**
         * Binds one contact row: tags the row and button with the wrapper for the click handlers
         * and wires touch, click and long-click listeners.
         */
        private void bindContact(ViewHolder holder, SuggestContactWrapper contact) {
            holder.suggestContact = contact;

            holder.itemView.setTag(contact);
            holder.itemView.setOnClickListener(this);
            holder.itemView.setOnLongClickListener(this);
            holder.itemView.setOnTouchListener(mOnTouchListener);
            holder.button.setTag(contact);

            // Name cards always use the default avatar; other rows load a photo by account id.
            if (holder.suggestContact.isNameCard()) {
                holder.imageViewThumb.setImageResource(R.drawable.contact_default_avatar);
            } else {
                ContactsPhotoManager.setupContactAvatar(contact.getAccountId(), holder.imageViewThumb, ContactsPhotoManager.DEFAULT_PHOTO_RES_ID);
            }
        }

        /**
         * Loading counts a single row. Otherwise the entries plus one separator if any exist plus
         * the header. Example: header, 2 requests, 1 share, 3 suggestions gives 6+1+1=8 rows.
         */
        @Override
        public int getItemCount() {
            int n = 0;
            if (mLoading) {
                n++;
            } else {
                n = mSuggestionList.size() + mShareList.size() + mFriendRequestList.size();
                if (n > 0) {
                    n++;
                }
                if (mHeaderView != null) {
                    n++;
                }
            }
            return n;
        }

        // Layout: optional header, a separator line, then friend requests, shared name cards and suggestions.
        @Override
        public int getItemViewType(int position) {
            if (mHeaderView != null) {
                if (position == 0) {
                    return ITEM_TYPE_HEADER_VIEW;
                }
                position--;
            }

            if (mLoading) {
                return ITEM_TYPE_LOADING;
            }

            if (position < 1) {
                return ITEM_TYPE_SUGGESTIONS_HEADER;
            }
            position--;

            int n = mFriendRequestList.size();
            if (n > 0) {
                if (position < n) {
                    return ITEM_TYPE_NEW_CONTACT;
                }
                position -= n;
            }

            n = mShareList.size();
            if (n > 0) {
                if (position < n) {
                    return ITEM_TYPE_NEW_CONTACT;
                }
                position -= n;
            }

            n = mSuggestionList.size();
            if (n > 0) {
                if (position < n) {
                    return ITEM_TYPE_NEW_CONTACT;
                }
            }

            throw new IllegalArgumentException("invalid position");
        }

        /**
         * Records the touch point on down and move and returns false so click and long-click
         * handling still run.
         */
        private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        mTouchX = event.getX();
                        mTouchY = event.getY();
                        break;
                }
                return false;
            }
        };

        private static void log(String s) {
            MtcLog.log("SuggestionsFragment", s);
        }

        /**
         * Detached copy of a SuggestedContact plus friend state computed by refresh; the source
         * string decides which is* check holds.
         */
        static class SuggestContactWrapper {
            String uri;
            boolean friend;
            String name;
            String friendName;
            String senderName;
            String source;

            SuggestContactWrapper(SuggestedContact bean) {
                uri = bean.getUri();
                name = bean.getName();
                senderName = bean.getSenderName();
                source = bean.getSource();
            }

            public String getUri() {
                return uri;
            }

            public boolean isFriend() {
                return friend;
            }

            public void setFriend(boolean friend) {
                this.friend = friend;
            }

            /**
             * Account id is derived from the uri on each call rather than stored.
             */
            public String getAccountId() {
                return MtcUser.Mtc_UserGetId(uri);
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getName() {
                return name;
            }

            public String getFriendName() {
                return friendName;
            }

            public void setFriendName(String friendName) {
                this.friendName = friendName;
            }

            public String getSenderName() {
                return senderName;
            }

            public boolean isNameCard() {
                return "from_name_card".equals(source);
            }

            public boolean isFriendRequest() {
                return "from_friend_request".equals(source);
            }

            public boolean isRegistered() {
                return "from_registered".equals(source);
            }

            public boolean isLocalRecommend() {
                return "from_new_contact".equals(source);
            }
        }

        /**
         * Holds the row views; only contact rows look them up, so every view field is null for
         * other types.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder {
            public int viewType;
            public TextView textViewName;
            public TextView textViewNumber;
            public TextView viewAdded;
            public Button button;
            public SuggestContactWrapper suggestContact;
            public ImageView imageViewThumb;
            public String facebookId;

            public ViewHolder(View itemView, int viewType) {
                super(itemView);
                this.viewType = viewType;
                switch (viewType) {
                    case ITEM_TYPE_NEW_CONTACT:
                        textViewName = (TextView) itemView.findViewById(R.id.text_primary);
                        button = (Button) itemView.findViewById(R.id.button);
                        imageViewThumb = (ImageView) itemView.findViewById(R.id.thumb);
                        textViewNumber = (TextView) itemView.findViewById(R.id.text_secondary);
                        // Forced visible because the shared layout's secondary text is needed here
                        // for the source label.
                        textViewNumber.setVisibility(View.VISIBLE);
                        viewAdded = (TextView) itemView.findViewById(R.id.text_result);
                        itemView.setBackgroundDrawable(MtcThemeColor.getListItemBackground());
                        break;
                }
            }
        }
    }
}
