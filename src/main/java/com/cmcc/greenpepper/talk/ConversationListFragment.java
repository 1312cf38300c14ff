/*
 * Keeps a list of conversations in step with the local Realm database and sends taps to the
 * matching chat screen. initView opens a Realm, runs a sorted live query and registers a listener.
 * Every later change to that query redraws the whole list and shows or hides the empty view. The
 * adapter and the tap handler both index the same live results, so a position always means the
 * same row in both. onDestroyView detaches the listener and closes the Realm, which ends all reads
 * made through it.
 */
package com.cmcc.greenpepper.talk;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmcc.fun.R;
import com.zenrimex.cyvabex.calllog.CallLogUtils;
import com.zenrimex.cyvabex.group.ServerGroupManager;
import com.zenrimex.jccomponent.base.BaseFragment;
import com.zenrimex.jccomponent.base.RecyclerViewClickListener;
import com.zenrimex.model.AccountInfo;
import com.zenrimex.model.RealmConversations;
import com.zenrimex.model.ServerFriend;
import com.zenrimex.realm.RealmHelper;
import com.cyvabex.cloud.lemon.MtcUser;
import com.cyvabex.view.AvatarView;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * The home's first tab: every conversation (RealmConversations), newest first, with its last
 * message, time and unread count. A tap opens the group chat (uid equal to uri, as the IM code
 * stores groups) or the one-to-one chat.
 */
public class ConversationListFragment extends BaseFragment {

    /**
     * Opened in initView and closed in onDestroyView; the conversation results and every friend
     * lookup read through it, so none of them may be used after the view is destroyed.
     */
    private Realm mRealm;
    /**
     * Live query results: Realm updates them in place, so no copy or reload is needed when a
     * conversation changes.
     */
    private RealmResults<RealmConversations> mConversations;
    private ConversationAdapter mAdapter;
    private View mEmptyView;

    /**
     * Fires after each Realm change that touches the query, such as a new message or an unread
     * count reset.
     */
    private final RealmChangeListener<RealmResults<RealmConversations>> mChangeListener =
            new RealmChangeListener<RealmResults<RealmConversations>>() {
        @Override
        public void onChange(RealmResults<RealmConversations> conversations) {
            showConversations();
        }
    };

    @Override
    protected int bindLayout() {
        return R.layout.fragment_conversation_list;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mEmptyView = view.findViewById(R.id.empty);
        mRealm = RealmHelper.getInstance();
        // Descending by updateTime, so the most recently active conversation is at position 0.
        mConversations = mRealm.where(RealmConversations.class).findAllSorted("updateTime", Sort.DESCENDING);
        mConversations.addChangeListener(mChangeListener);
        mAdapter = new ConversationAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        // Taps are caught by a touch listener rather than by per-row click handlers, and the
        // position it reports is used directly as an index into the sorted results.
        recyclerView.addOnItemTouchListener(new RecyclerViewClickListener(getContext(), recyclerView,
                new RecyclerViewClickListener.SimpleOnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                open(mConversations.get(position));
            }
        }));
        // Draws the starting state at once instead of waiting for the first change.
        showConversations();
    }

    @Override
    public void onDestroyView() {
        // The listener is removed before the Realm is closed, because closed results can no longer
        // be read.
        mConversations.removeAllChangeListeners();
        mRealm.close();
        super.onDestroyView();
    }

    /**
     * A full redraw with no per-row diff; the empty view is visible exactly when the query has
     * zero rows.
     */
    private void showConversations() {
        mAdapter.notifyDataSetChanged();
        mEmptyView.setVisibility(mConversations.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Group conversations store the group id as both uid and uri. Because TextUtils.equals treats
     * two nulls as equal, a conversation with both fields null also counts as a group.
     */
    private static boolean isGroup(RealmConversations conversation) {
        return TextUtils.equals(conversation.getUid(), conversation.getUri());
    }

    /**
     * Returns the first friend row whose uid matches, or null when there is none.
     */
    private ServerFriend getFriend(String uid) {
        return mRealm.where(ServerFriend.class).equalTo("uid", uid).findFirst();
    }

    /**
     * The group's name, the friend's name, or else the peer's number from the uri.
     */
    private String getDisplayName(RealmConversations conversation) {
        if (isGroup(conversation)) {
            return ServerGroupManager.getGroupName(conversation.getUid());
        }
        ServerFriend friend = getFriend(conversation.getUid());
        return friend != null ? friend.getDisplayName() : MtcUser.Mtc_UserGetId(conversation.getUri());
    }

    /**
     * For a one-to-one chat, the number is the friend's phone account id. If there is no friend
     * row, or the friend has no phone account, the number falls back to the id taken from the uri,
     * the same fallback used for the display name.
     */
    private void open(RealmConversations conversation) {
        if (isGroup(conversation)) {
            GroupChatActivity.launch(getContext(), conversation.getUid());
            return;
        }
        ServerFriend friend = getFriend(conversation.getUid());
        AccountInfo phone = friend == null ? null : friend.getPhoneAccount();
        String number = phone != null ? phone.getAccountId() : MtcUser.Mtc_UserGetId(conversation.getUri());
        ConversationActivity.startActivityWithPhoneNumber(getActivity(), getDisplayName(conversation), number,
                conversation.getUid());
    }

    /**
     * Looks up the row's views once per inflated row, so binding a recycled row does no further
     * findViewById calls.
     */
    private static class ConversationHolder extends RecyclerView.ViewHolder {
        final AvatarView avatar;
        final TextView name;
        final TextView time;
        final TextView message;
        final TextView unread;

        ConversationHolder(View itemView) {
            super(itemView);
            avatar = (AvatarView) itemView.findViewById(R.id.iv_avatar);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            message = (TextView) itemView.findViewById(R.id.tv_message);
            unread = (TextView) itemView.findViewById(R.id.tv_unread_count);
        }
    }

    private class ConversationAdapter extends RecyclerView.Adapter<ConversationHolder> {

        @Override
        public ConversationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ConversationHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.conversation_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ConversationHolder holder, int position) {
            RealmConversations conversation = mConversations.get(position);
            // The name is computed once and used for both the avatar and the title.
            String name = getDisplayName(conversation);
            holder.avatar.setName(name);
            holder.name.setText(name);
            holder.message.setText(conversation.getLastMessage());
            // The time shown is updateTime, the same field the list is sorted by.
            holder.time.setText(CallLogUtils.getTimeStringX(getContext(), conversation.getUpdateTime(), false));
            int unread = conversation.getUnReadCount();
            // The badge is hidden for zero or less, but its text is still set, so a recycled row
            // never keeps another conversation's count.
            holder.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            holder.unread.setText(String.valueOf(unread));
        }

        @Override
        public int getItemCount() {
            return mConversations.size();
        }
    }
}
