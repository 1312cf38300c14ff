/*
 * Shows the user's friends from a Realm query in a fast-scroll list, with an add-friends row
 * pinned at the top unless search mode is on. When the layout contains a right-hand container, the
 * fragment runs in two-pane mode: a selected uid decides which child fragment, the suggestions
 * pane or friend info, appears beside the list; otherwise taps launch activities. Realm change
 * listeners feed back into the list, with friend changes debounced through a handler into
 * applySelected, which re-resolves the selection, refreshes the adapter and posts a data-change
 * event. Applying the selection is deferred while the fragment is stopped and replayed in onStart;
 * the Realm and its listeners live from onCreateView to onDestroyView.
 */
package com.zenrimex.cyvabex;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrimex.cyvabex.common.BaseFragment;
import com.zenrimex.cyvabex.common.WeakReferenceHandler;
import com.zenrimex.cyvabex.contact.ExpectantAllLoader;
import com.zenrimex.cyvabex.model.TypefaceManager;
import com.zenrimex.cyvabex.realm.DataChangeEvent;
import com.zenrimex.cyvabex.realm.SuggestedContactStorage;
import com.zenrimex.model.ServerFriend;
import com.zenrimex.model.SuggestedContact;
import com.zenrimex.realm.RealmHelper;
import com.cyvabex.R;
import com.cyvabex.ui.MtcThemeColor;
import com.cyvabex.ui.MtcUtils;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import org.greenrobot.eventbus.EventBus;

public class FriendsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Section label for the add-friends row and for friends whose sort key is empty or does not
     * start with a letter A to Z.
     */
    private static final char SPECIAL_SECTION_NAME = '#';
    /**
     * Sentinel kept in mSelectedFriendUid to mean the add-friends row and the suggestions pane are
     * selected, compared against real friend uids.
     */
    private static final String FAKE_UID_ADD_FRIENDS = "add_friends";

    /**
     * Adapter position of the add-friends row when not in search mode.
     */
    private static final int ADD_FRIEND_ITEM_POSITION = 0;

    private static final int MESSAGE_APPLY_SELECTED = 1001;

    protected FastScrollRecyclerView mRecyclerView;
    private FriendsAdapter mRecyclerViewAdapter;

    private SuggestionsFragment mAddFriendsFragment;
    private InfoFragment mInfoFragment;

    /**
     * True when the inflated layout has a right_fragment container; set once in onCreateView.
     */
    private boolean mTwoPansMode;
    private View mRightFragmentContainer;

    /**
     * Uid of the selected friend, the add-friends sentinel, or null before anything is chosen.
     */
    private String mSelectedFriendUid;

    /**
     * Set when applySelected runs while stopped, so onStart can replay it.
     */
    private boolean mHasPendingSelectedApply;

    private Realm mRealm;
    private RealmResults<ServerFriend> mServerFriends;
    /**
     * Results of the latest non-empty filter, kept so their listeners can be removed when replaced
     * or in onDestroyView.
     */
    private RealmResults<ServerFriend> mFilteredServerFriends;
    private RealmResults<SuggestedContact> mSuggestedContacts;
    private boolean mIsStopped;
    private RealmChangeListener<RealmResults<ServerFriend>> mChangeListener = new RealmChangeListener<RealmResults<ServerFriend>>() {
        @Override
        public void onChange(RealmResults<ServerFriend> element) {
            // Removing any pending message before posting a new one collapses a burst of changes
            // into one call; three changes within 100 ms give a single applySelected 200 ms after
            // the last.
            mHandler.removeMessages(MESSAGE_APPLY_SELECTED);
            mHandler.sendMessageDelayed(Message.obtain(mHandler, MESSAGE_APPLY_SELECTED), 200);
        }
    };

    private RealmChangeListener<RealmResults<SuggestedContact>> mSuggestedContactChangedListener
            = new RealmChangeListener<RealmResults<SuggestedContact>>() {
        @Override
        public void onChange(RealmResults<SuggestedContact> element) {
            // Only the add-friends row shows the new-suggestions count, so only that position is
            // rebound.
            mRecyclerViewAdapter.notifyItemChanged(ADD_FRIEND_ITEM_POSITION);
        }
    };

    private MyHandler mHandler = new MyHandler(this);

    /**
     * Routes MESSAGE_APPLY_SELECTED to the fragment passed to the constructor; other message codes
     * are ignored.
     */
    private static class MyHandler extends WeakReferenceHandler<FriendsFragment> {

        public MyHandler(FriendsFragment context) {
            super(context);
        }

        @Override
        public void onHandleMessage(Message msg, @NonNull FriendsFragment context) {
            switch (msg.what) {
                case MESSAGE_APPLY_SELECTED:
                    context.applySelected();
                    break;
            }

        }
    }

    /**
     * Hook so subclasses can supply their own layout; it must still contain recycler_view.
     */
    protected int getLayoutResource() {
        return R.layout.fragment_friends;
    }

    /**
     * Hook run after the list and adapter are set up, before the first selection is applied.
     */
    protected void bindView(View v) {}

    /**
     * Hook receiving the unfiltered friend count after view creation and after every
     * applySelected.
     */
    protected void onFriendsUpdate(int count) {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(getLayoutResource(), container, false);

        // Opened here and closed in onDestroyView; every query below depends on it staying open.
        mRealm = RealmHelper.getInstance();
        // Friends whose status is not "adding", sorted by sortKey; the sort keeps each header
        // letter from getFriendHeader in one contiguous run for the fast-scroll popup.
        mServerFriends = mRealm.where(ServerFriend.class).notEqualTo("status", "adding").findAllSorted("sortKey", Sort.ASCENDING);
        mServerFriends.addChangeListener(mChangeListener);
        mSuggestedContacts = mRealm.where(SuggestedContact.class).findAll();
        mSuggestedContacts.addChangeListener(mSuggestedContactChangedListener);

        mRecyclerView = (FastScrollRecyclerView) v.findViewById(R.id.recycler_view);
        mRightFragmentContainer = v.findViewById(R.id.right_fragment);
        mTwoPansMode = mRightFragmentContainer != null;

        // Built through an overridable factory so subclasses can swap the adapter.
        mRecyclerViewAdapter = getFriendsAdapter(getContext(), mServerFriends);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        mRecyclerView.setPopupBgColor(MtcThemeColor.getThemeColor());
        // A color value of 0 is fully transparent, so the fast-scroll track is not drawn.
        mRecyclerView.setTrackColor(0);

        bindView(v);

        // Fills the right pane at once; with no selection yet, applySelected finds no friend and
        // falls back to the add-friends pane.
        if (mTwoPansMode) {
            applySelected();
        }

        ExpectantAllLoader.getInstance().load();
        onFriendsUpdate(mServerFriends.size());

        return v;
    }

    protected FriendsAdapter getFriendsAdapter(Context context, RealmResults<ServerFriend> serverFriends) {
        return new FriendsAdapter(getContext(), serverFriends);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Drops a pending debounced call so applySelected cannot run after the Realm is closed.
        mHandler.removeMessages(MESSAGE_APPLY_SELECTED);
        // Listeners are removed before the Realm is closed because the results belong to that
        // Realm instance.
        if (mRealm != null) {
            if (mServerFriends != null) {
                mServerFriends.removeChangeListeners();
            }
            if (mFilteredServerFriends != null) {
                mFilteredServerFriends.removeChangeListeners();
            }
            if (mSuggestedContacts != null) {
                mSuggestedContacts.removeChangeListeners();
            }
            mRealm.close();
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsStopped = false;
        // Replays a selection that arrived while the fragment was stopped.
        if (mHasPendingSelectedApply) {
            applySelected();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mIsStopped = true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The left list width is re-read from resources because the dimension can differ per
        // configuration; the cast assumes the two-pane layout puts the list in a RelativeLayout.
        if (mTwoPansMode && mRecyclerView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mRecyclerView.getLayoutParams();
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.left_fragment_width);
            mRecyclerView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onThemeChanged() {
        // Rebinding every row picks up the new theme color on the add-friends row and the
        // selection background.
        mRecyclerViewAdapter.notifyDataSetChanged();
        mRecyclerView.setPopupBgColor(MtcThemeColor.getThemeColor());
    }

    /**
     * Only the flag changes here; rows shift by one position, so the list needs a later full
     * refresh such as setFriends in setFilterString.
     */
    public void setSearchMode(boolean searchMode) {
        mRecyclerViewAdapter.setSearchMode(searchMode);
    }

    /**
     * An empty or null filter reuses the base results; otherwise a fresh query matches sortKey or
     * name case-insensitively, or uid or a linked accountId case-sensitively, so "ann" matches a
     * friend named "Joanna".
     */
    public void setFilterString(String filterString) {
        RealmResults<ServerFriend> filteredServerFriends;
        if (TextUtils.isEmpty(filterString)) {
            filteredServerFriends = mServerFriends;
        } else {
            filteredServerFriends = mRealm
                    .where(ServerFriend.class)
                    .notEqualTo("status", "adding")
                    .beginGroup()
                    .contains("sortKey", filterString, Case.INSENSITIVE)
                    .or()
                    .contains("name", filterString, Case.INSENSITIVE)
                    .or()
                    .contains("uid", filterString)
                    .or()
                    .contains("accountInfos.accountId", filterString)
                    .endGroup()
                    .findAllSorted("sortKey", Sort.ASCENDING);
            // The new results get the same debounced listener, and the previous filtered results
            // lose theirs before being replaced.
            filteredServerFriends.addChangeListener(mChangeListener);
            if (mFilteredServerFriends != null) {
                mFilteredServerFriends.removeChangeListeners();
            }
            mFilteredServerFriends = filteredServerFriends;
        }

        // With no matches, search mode hides the right pane and normal mode selects add-friends;
        // with matches, the current friend is kept if still present, else the first match is
        // selected.
        if (mTwoPansMode) {
            if (filteredServerFriends.size() == 0) {
                if (mRecyclerViewAdapter.isSearchMode()) {
                    mRightFragmentContainer.setVisibility(View.GONE);
                } else {
                    changeSelectedItem(FAKE_UID_ADD_FRIENDS); //add friend
                }
            } else {
                mRightFragmentContainer.setVisibility(View.VISIBLE);
                ServerFriend selectedFriend = filteredServerFriends.where().equalTo("uid", mSelectedFriendUid).findFirst();
                if (selectedFriend == null) {
                    selectedFriend = filteredServerFriends.first();
                }
                changeSelectedItem(selectedFriend.getUid());
            }
        }

        // Setting the new results also issues a full refresh of the list.
        mRecyclerViewAdapter.setFriends(filteredServerFriends);
    }

    /**
     * Every selection change goes through here so the right pane and list highlight stay in step.
     */
    private void changeSelectedItem(String friendUid) {
        mSelectedFriendUid = friendUid;
        applySelected();
    }

    /**
     * The sentinel opens suggestions; a uid still found in Realm opens its info; an empty or
     * vanished uid switches to the sentinel, and the recursive call ends because the second pass
     * takes the sentinel branch. Outside two-pane mode only the refresh steps run.
     */
    private void applySelected() {
        if (mTwoPansMode) {
            if (mIsStopped) {
                mHasPendingSelectedApply = true;
                // Returning here also skips the refresh below until onStart replays this method.
                return;
            }
            if (FAKE_UID_ADD_FRIENDS.equals(mSelectedFriendUid)) {
                switchToAddFriendsFragment();
            } else {
                ServerFriend serverFriend = null;
                if (!TextUtils.isEmpty(mSelectedFriendUid)) {
                    serverFriend = mRealm.where(ServerFriend.class).equalTo("uid", mSelectedFriendUid).findFirst();
                }
                if (serverFriend == null) {
                    changeSelectedItem(FAKE_UID_ADD_FRIENDS); //add friend
                } else {
                    Bundle bundle = InfoFragment.createArguments(mSelectedFriendUid);
                    switchToInfoFragment(bundle);
                }
            }
            // Cleared only after a successful apply, so a deferred request survives until then.
            mHasPendingSelectedApply = false;
        }
        // Full refresh so the highlight moves off the previously selected row.
        mRecyclerViewAdapter.notifyDataSetChanged();
        // Reports the unfiltered count, not the filtered one shown in search.
        onFriendsUpdate(mServerFriends.size());
        EventBus.getDefault().post(new DataChangeEvent("ServerFriend"));
    }

    @Override
    public void onClick(View v) {
        // Tags are set in onBindViewHolder: an Integer view type for the add-friends row, the
        // ServerFriend for friend rows.
        Object tag = v.getTag();
        if (tag instanceof Integer) {
            int type = (int)tag;
            switch (type) {
                case FriendsAdapter.ITEM_TYPE_ADD_FRIEND:
                    onOpenAddFriends();
                    break;
            }
        } else if (tag instanceof ServerFriend) {
            onOpenFriend((ServerFriend)tag);
        }
    }

    public void onOpenAddFriends() {
        trackEvent("friend_fragment_add_friends_clicked", null);
        if (mTwoPansMode) {
            changeSelectedItem(FAKE_UID_ADD_FRIENDS); //add friend
        } else {
            Context ctx = getContext();
            if (ctx != null) {
                Intent intent = new Intent(ctx, AddFriendsActivity.class);
                // Scenario 2 matches the value passed to SuggestionsFragment.newInstance in the
                // two-pane path.
                intent.putExtra("scenario", 2);
                startActivity(intent);
            }
        }
    }

    protected void onOpenFriend(ServerFriend serverFriend) {
        if (mTwoPansMode) {
            // A deleted or otherwise invalid Realm object yields a null uid, which applySelected
            // turns into the add-friends pane.
            changeSelectedItem(serverFriend == null || !serverFriend.isValid() ? null : serverFriend.getUid());
        } else {
            InfoActivity.openFriend(getActivity(), serverFriend.getUid(), "friends");
        }
    }

    /**
     * Child fragments are hidden and shown rather than replaced, so each is created once and
     * reused in right_fragment.
     */
    private void switchToAddFriendsFragment() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        if (mInfoFragment != null && !mInfoFragment.isHidden()) {
            ft.hide(mInfoFragment);
        }
        if (mAddFriendsFragment == null) {
            mAddFriendsFragment = SuggestionsFragment.newInstance(2);
            ft.add(R.id.right_fragment, mAddFriendsFragment);

        } else if (mAddFriendsFragment.isHidden()) {
            ft.show(mAddFriendsFragment);
        }
        ft.commit();
    }

    private void switchToInfoFragment(Bundle bundle) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        if (mAddFriendsFragment != null && !mAddFriendsFragment.isHidden()) {
            ft.hide(mAddFriendsFragment);
        }

        // The first info fragment takes its arguments at creation; later selections update the
        // existing one in place.
        if (mInfoFragment == null) {
            mInfoFragment = InfoFragment.getInstance(bundle);
            ft.add(R.id.right_fragment, mInfoFragment);
        } else {
            // Updates only an attached fragment, and only when it reports the bundle names a
            // different friend.
            if (mInfoFragment.isAdded() && mInfoFragment.needUpdateForFriend(bundle)) {
                mInfoFragment.update(bundle);
            }
            if (mInfoFragment.isHidden()) {
                ft.show(mInfoFragment);
            }
        }
        ft.commit();
    }

    /**
     * Returns an upper-case first letter of the sort key, or '#': "bob" gives "B", while "9lives",
     * a non-Latin initial, null or empty gives "#".
     */
    private String getFriendHeader(ServerFriend friend) {
        String sortKey = friend.getSortKey();
        char c = (sortKey != null && sortKey.length() > 0) ? Character.toUpperCase(sortKey.charAt(0)) : SPECIAL_SECTION_NAME;
        if (c < 'A' || c > 'Z') {
            c = SPECIAL_SECTION_NAME;
        }
        return String.valueOf(c);
    }

    /**
     * Rows are the optional add-friends row followed by the friends in results order; search mode
     * drops the extra row, shifting every friend position by ADD_FRIEND_COUNT.
     */
    protected class FriendsAdapter extends RecyclerView.Adapter<FriendsAdapter.ViewHolder>
            implements FastScrollRecyclerView.SectionedAdapter {

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageViewAvatar;
            public TextView textViewName;
            public TextView textViewUnreadCount;

            public ViewHolder(View itemView, int viewType) {
                super(itemView);
                imageViewAvatar = (ImageView)itemView.findViewById(R.id.thumb);
                textViewName = (TextView)itemView.findViewById(R.id.text_primary);

                // Only the add-friends row has an unread badge; for friend rows
                // textViewUnreadCount stays null.
                switch (viewType) {
                    case ITEM_TYPE_ADD_FRIEND:
                        Typeface typeface = TypefaceManager.getTypeface(TypefaceManager.SupportedTypeface.TYPEFACE_ROBOTO_BOLD);
                        textViewUnreadCount = (TextView)itemView.findViewById(R.id.overflow_unread_count);
                        textViewUnreadCount.setTypeface(typeface);
                        textViewName.setText(R.string.Add_friends);
                        break;
                }
            }
        }

        public static final int ITEM_TYPE_ADD_FRIEND = 0;
        public static final int ITEM_TYPE_FRIEND = 2;

        /**
         * Number of fixed rows placed before the friends in normal mode.
         */
        private static final int ADD_FRIEND_COUNT = 1;

        protected boolean mSearchMode;
        protected RealmResults<ServerFriend> mServerFriends;
        private Context mContext;

        public FriendsAdapter(Context context, RealmResults<ServerFriend> serverFriends) {
            mServerFriends = serverFriends;
            mContext = context;
        }

        /**
         * Swaps the backing results, such as filtered for full, and redraws every row.
         */
        public void setFriends(RealmResults<ServerFriend> serverFriends) {
            mServerFriends = serverFriends;
            notifyDataSetChanged();
        }

        public void setSearchMode(boolean searchMode) {
            mSearchMode = searchMode;
        }

        public boolean isSearchMode() {
            return mSearchMode;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout;
            switch (viewType) {
                case ITEM_TYPE_ADD_FRIEND:
                    layout = R.layout.item_add_friend;
                    break;
                case ITEM_TYPE_FRIEND:
                // Unknown view types fall back to the friend row layout.
                default:
                    layout = getFriendItemLayout();
                    break;
            }

            View v = LayoutInflater.from(mContext).inflate(layout, parent, false);
            ViewHolder vh = new ViewHolder(v, viewType);
            // The fragment handles all row clicks and tells rows apart by their tags.
            vh.itemView.setOnClickListener(FriendsFragment.this);
            return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            boolean selected = false;
            int type = holder.getItemViewType();
            if (type == ITEM_TYPE_FRIEND) {
                // In normal mode position 3 maps to friend index 2 because the add-friends row
                // occupies position 0.
                ServerFriend serverFriend = mSearchMode ? mServerFriends.get(position) : mServerFriends.get(position - ADD_FRIEND_COUNT);
                holder.textViewName.setText(serverFriend.getName());
                MtcUtils.setupFriendAvatar(mContext, serverFriend, holder.imageViewAvatar);
                holder.itemView.setTag(serverFriend);
                // Highlighting applies only in two-pane mode, where a selection is shown beside
                // the list.
                selected = mTwoPansMode && TextUtils.equals(serverFriend.getUid(), mSelectedFriendUid);
                bindFriendItem(holder, serverFriend);
            } else {
                if (type == ITEM_TYPE_ADD_FRIEND) {
                    // The badge count comes from SuggestedContactStorage; zero or less hides the
                    // badge.
                    int newNonFriendSize = SuggestedContactStorage.getNewCount();
                    if (newNonFriendSize > 0) {
                        holder.textViewUnreadCount.setVisibility(View.VISIBLE);
                        holder.textViewUnreadCount.setText(String.valueOf(newNonFriendSize));
                    } else {
                        holder.textViewUnreadCount.setVisibility(View.GONE);
                    }
                    holder.textViewName.setTextColor(MtcThemeColor.getThemeColor());
                    holder.imageViewAvatar.setColorFilter(MtcThemeColor.getThemeColor(), PorterDuff.Mode.SRC_ATOP);
                    // The add-friends row is highlighted when the sentinel is selected in two-pane
                    // mode.
                    selected = mTwoPansMode ? FAKE_UID_ADD_FRIENDS.equals(mSelectedFriendUid) : false;
                }
                // Integer tag so onClick can recognise the add-friends row.
                holder.itemView.setTag(type);
            }
            // Both branches set a background so a recycled row never keeps a stale highlight.
            if (selected) {
                holder.itemView.setBackgroundColor(MtcThemeColor.getListItemSelectedColor());
            } else {
                holder.itemView.setBackgroundDrawable(MtcThemeColor.getListItemBackground());
            }
        }

        @Override
        public int getItemCount() {
            // Five friends give six rows normally and five in search mode.
            return mSearchMode ? mServerFriends.size() : mServerFriends.size() + ADD_FRIEND_COUNT;
        }

        @Override
        public int getItemViewType(int position) {
            // Search mode shows friend rows only; otherwise only positions before ADD_FRIEND_COUNT
            // are the add-friends row.
            return mSearchMode ? ITEM_TYPE_FRIEND : (position < ADD_FRIEND_COUNT ? ITEM_TYPE_ADD_FRIEND : ITEM_TYPE_FRIEND);
        }

        @NonNull
        @Override
        public String getSectionName(int position) {
            if (mSearchMode) {
                return getFriendHeader(mServerFriends.get(position));
            }
            // The add-friends row sits under "#", the same label used for non-letter names.
            return position < ADD_FRIEND_COUNT ? String.valueOf(SPECIAL_SECTION_NAME) : getFriendHeader(mServerFriends.get(position - ADD_FRIEND_COUNT));
        }

        /**
         * Hook letting subclasses swap the friend row layout; it must provide thumb and
         * text_primary views.
         */
        protected int getFriendItemLayout() {
            return R.layout.item_common_simple;
        }

        /**
         * Hook for subclasses to bind extra fields after the name, avatar, tag and selection are
         * set.
         */
        protected void bindFriendItem(ViewHolder holder, ServerFriend serverFriend) {}
    }
}
