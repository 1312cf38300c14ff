/*
 * Shows the user's server-side friends in a RecyclerView and keeps the list current and
 * filterable. An asynchronous Realm query supplies every ServerFriend whose status is not
 * "adding", sorted by sortKey. Each change to that query posts a delayed message, and the handler
 * then calls applySelected to rebuild the displayed list with the current search key. Tapping a
 * row starts a call or opens a conversation, and a long press offers to delete the friend on the
 * server. The Realm opened in initView is closed in onDestroyView, after pending messages and
 * listeners are dropped.
 */
package com.cmcc.greenpepper.buddies.friends;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.base.GeneralItemDecoration;
import com.cmcc.greenpepper.talk.ConversationActivity;
import com.zenrimex.jccomponent.base.BaseFragment;
import com.zenrimex.jccomponent.base.RecyclerViewClickListener;
import com.zenrimex.cyvabex.common.WeakReferenceHandler;
import com.zenrimex.cyvabex.contact.Utils;
import com.zenrimex.cyvabex.friend.ServerFriendManager;
import com.zenrimex.cyvabex.im.JusImManager;
import com.zenrimex.model.ExpectantBean;
import com.zenrimex.model.ServerFriend;
import com.zenrimex.realm.RealmHelper;
import com.zenrimex.utils.PhoneNumberUtils;
import com.cyvabex.ui.MtcCallDelegate;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class FriendsFragment extends BaseFragment {

    @BindView(com.cmcc.greenpepper.R.id.recycler_view)
    RecyclerView mRecyclerView;

    private static final int MESSAGE_APPLY_SELECTED = 1001;
    /**
     * The beans the adapter displays. applySelected rebuilds this list in place, because the
     * adapter holds this same list object.
     */
    private List<ExpectantBean> mFriendsList;
    // Friends in the same order as mFriendsList, which the adapter shows
    private List<ServerFriend> mShownFriends;
    private Realm mRealm;
    private RealmResults<ServerFriend> mServerFriends;
    private FriendsAdapter mAdapter;
    private MyHandler mHandler = new MyHandler(this);
    /**
     * Null or empty means no filter.
     */
    private String mSearchkey;

    private RecyclerViewClickListener.SimpleOnItemClickListener mOnItemClickListener = new RecyclerViewClickListener.SimpleOnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The position indexes mShownFriends, which applySelected keeps parallel to the
            // adapter's list.
            final ServerFriend serverFriend = mShownFriends.get(position);
            // The call button inside a row is told apart by its view id. Any other part of the row
            // opens the conversation.
            if (view.getId() == R.id.btn_call) {
                MtcCallDelegate.regularCall(getContext(), serverFriend.getPhoneAccount().getAccountId());
            } else {
                if (serverFriend != null) {
                    final String number = serverFriend.getPhoneAccount().getAccountId();
                    ConversationActivity.startActivityWithPhoneNumber(getActivity(), serverFriend.getDisplayName(), number, serverFriend.getUid());
                }
            }
        }

        @Override
        public void onItemLongClick(View view, int position) {
            final ServerFriend serverFriend = mShownFriends.get(position);
            if (serverFriend != null) {
                CharSequence[] items = {getString(R.string.Delete_friend)};
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                final String uid = serverFriend.getUid();
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        ServerFriendManager.friendRemove(serverFriend.getDefaultUri(), uid, new ServerFriendManager.FriendListener() {
                            @Override
                            public void onRemoveFriendOk() {
                                // The removal callback can arrive after the fragment has left its
                                // activity, when getContext returns null, so the toast is skipped
                                // then.
                                if (getContext() != null) {
                                    Toast.makeText(getContext(), R.string.Friend_deleted, Toast.LENGTH_SHORT).show();
                                }
                                JusImManager.getInstance().deleteConversation(uid);
                                JusImManager.getInstance().deleteConversation(uid);
                            }
                            @Override
                            public void onRemoveFriendFailed(int code) {
                                if (getContext() != null) {
                                    Toast.makeText(getContext(), R.string.Delete_friend_failed,
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
                builder.show();
            }
        }
    };

    private RealmChangeListener<RealmResults<ServerFriend>> mChangeListener = new RealmChangeListener<RealmResults<ServerFriend>>() {
        @Override
        public void onChange(RealmResults<ServerFriend> element) {
            // Drops any pending refresh before posting a new one, so a burst of Realm changes
            // within 100 ms leads to a single applySelected run.
            mHandler.removeMessages(MESSAGE_APPLY_SELECTED);
            mHandler.sendMessageDelayed(Message.obtain(mHandler, MESSAGE_APPLY_SELECTED), 100);
        }
    };

    @Override
    protected int bindLayout() {
        return R.layout.fragment_general_list;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        mFriendsList = new ArrayList<ExpectantBean>();
        mShownFriends = new ArrayList<ServerFriend>();
        mRealm = RealmHelper.getInstance();
        // The async query starts empty and fills later. The change listener fires when results
        // arrive, and that first run is what populates the list.
        mServerFriends = mRealm.where(ServerFriend.class).notEqualTo("status", "adding").findAllSortedAsync("sortKey", Sort.ASCENDING);
        mServerFriends.addChangeListener(mChangeListener);
        mRecyclerView.addItemDecoration(new GeneralItemDecoration(getContext()));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addOnItemTouchListener(new RecyclerViewClickListener(getActivity(), mRecyclerView, mOnItemClickListener));
        // The adapter gets mFriendsList itself, so the view updates by clearing and refilling that
        // list and then calling notifyDataSetChanged.
        mAdapter = new FriendsAdapter(getContext(), mFriendsList);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onDestroyView() {
        // Pending messages and listeners are removed before Realm closes, so applySelected does
        // not iterate results of a closed Realm.
        mHandler.removeMessages(MESSAGE_APPLY_SELECTED);
        if (mRealm != null) {
            if (mServerFriends != null) {
                mServerFriends.removeAllChangeListeners();
            }
            mRealm.close();
        }
        super.onDestroyView();
    }

    /**
     * The activity calls this on every query change, and with null when search closes. Before
     * initView the key is only stored, because applySelected does nothing while the adapter is
     * null.
     */
    public void search(String searchKey) {
        mSearchkey = searchKey;
        applySelected();
    }

    /**
     * Rebuilds both lists from scratch on each call. Example: with a key set and three results of
     * which one passes Utils.isMatch, both lists hold that one friend at index 0. With the key
     * null or empty, all three are added in sortKey order.
     */
    private void applySelected() {
        if (mAdapter != null) {
            mFriendsList.clear();
            mShownFriends.clear();
            for (ServerFriend friend : mServerFriends) {
                // The bean carries the account id after PhoneNumberUtils.removePhoneCountryCode,
                // and matching is done against the bean rather than the friend.
                String phone = PhoneNumberUtils.removePhoneCountryCode(friend.getPhoneAccount().getAccountId());
                ExpectantBean bean = new ExpectantBean();
                bean.setName(friend.getDisplayName());
                bean.setAccountId(phone);
                if (!TextUtils.isEmpty(mSearchkey)) {
                    if (Utils.isMatch(bean, mSearchkey)) {
                        mFriendsList.add(bean);
                        mShownFriends.add(friend);
                    }
                } else {
                    mFriendsList.add(bean);
                    mShownFriends.add(friend);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Routes MESSAGE_APPLY_SELECTED to applySelected on the fragment passed to onHandleMessage;
     * other message codes are ignored.
     */
    private static class MyHandler extends WeakReferenceHandler<FriendsFragment> {

        MyHandler(FriendsFragment context) {
            super(context);
        }

        @Override
        public void onHandleMessage(Message msg, @NonNull FriendsFragment friendsFragment) {
            switch (msg.what) {
                case MESSAGE_APPLY_SELECTED:
                    friendsFragment.applySelected();
                    break;
                default:
                    break;
            }
        }
    }
}
