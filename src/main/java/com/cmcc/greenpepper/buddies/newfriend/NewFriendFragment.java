/*
 * Lists incoming friend requests and lets the user accept them. A synchronous Realm query selects
 * SuggestedContact records whose source is "from_friend_request" and whose senderName is null,
 * newest createDate first. applyChange wraps each record and marks it as a friend when a
 * ServerFriend with a matching phone account already exists. Realm changes trigger applyChange
 * after a 200 ms debounce, and onResume triggers it at once, both through MyHandler. Tapping
 * accept sends a positive response to the server, and tapping elsewhere on a row opens the
 * requester's info screen.
 */
package com.cmcc.greenpepper.buddies.newfriend;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.buddies.buddyinfo.BuddyInfoActivity;
import com.zenrimex.jccomponent.base.BaseFragment;
import com.zenrimex.jccomponent.base.RecyclerViewClickListener;
import com.zenrimex.cyvabex.common.WeakReferenceHandler;
import com.zenrimex.cyvabex.friend.ServerFriendManager;
import com.zenrimex.model.ServerFriend;
import com.zenrimex.model.SuggestedContact;
import com.zenrimex.realm.RealmHelper;
import com.cyvabex.cloud.lemon.MtcUser;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class NewFriendFragment extends BaseFragment {

    @BindView(com.cmcc.greenpepper.R.id.recycler_view)
    RecyclerView mRecyclerView;

    private Realm mRealm;
    private RealmResults<SuggestedContact> mAllNewFriends; // all friend request
    private NewFriendAdapter mAdapter; // manage friend view

    /**
     * The adapter shares this same list object. onDestroyView sets this field to null.
     */
    private List<SuggestContactWrapper> mNewFriends = new ArrayList<SuggestContactWrapper>(); // manage friend data

    private static final int MSG_APPLY_CHANGE = 1002;
    private MyHandler mHandler = new MyHandler(this);

    private RecyclerViewClickListener.SimpleOnItemClickListener mOnItemClickListener = new RecyclerViewClickListener.SimpleOnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The position indexes mNewFriends directly, because the adapter displays that list.
            SuggestContactWrapper contactWrapper = mNewFriends.get(position);
            if (view.getId() == R.id.tv_nf_accept) {
                if (contactWrapper != null) {
                    ServerFriendManager.friendResponse(contactWrapper.getUri(), contactWrapper.getName(), true);
                    // Marks the row accepted right away, so the accept button turns into the
                    // accepted label. The next applyChange recomputes the flag from ServerFriend
                    // records, so the flag stays only if such a record exists by then.
                    contactWrapper.setFriend(true);
                    mAdapter.notifyDataSetChanged();
                    Toast.makeText(getContext(), R.string.Add_succeeded, Toast.LENGTH_SHORT).show();
                }
            } else {
                BuddyInfoActivity.showNumberInfo(getContext(), contactWrapper.getAccountId());
            }
        }
    };


    private RealmChangeListener<RealmResults<SuggestedContact>> mChangeListener = new RealmChangeListener<RealmResults<SuggestedContact>>() {
        @Override
        public void onChange(@NonNull RealmResults<SuggestedContact> element) {
            // Removing the pending message first means changes closer together than 200 ms lead to
            // a single applyChange.
            mHandler.removeMessages(MSG_APPLY_CHANGE);
            mHandler.sendMessageDelayed(Message.obtain(mHandler, MSG_APPLY_CHANGE), 200);
        }
    };




    @Override
    protected int bindLayout() {
        return R.layout.fragment_general_list;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this,view);
        mRealm = RealmHelper.getInstance();
        // findAllSorted runs synchronously, so the results exist at once. The immediate refresh
        // posted in onResume is what fills the list.
        mAllNewFriends = mRealm.where(SuggestedContact.class)
                .isNull("senderName")
                .equalTo("source", "from_friend_request")
                .findAllSorted("createDate", Sort.DESCENDING);
        mAllNewFriends.addChangeListener(mChangeListener);
        mRecyclerView.addOnItemTouchListener(new RecyclerViewClickListener(getContext(), mRecyclerView, mOnItemClickListener));
        mAdapter = new NewFriendAdapter(getContext(),mNewFriends);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onDestroyView() {
        // Pending messages and listeners are cleared before Realm closes, so applyChange does not
        // query a closed Realm.
        mHandler.removeMessages(MSG_APPLY_CHANGE);
        if (mRealm != null) {
            if (mAllNewFriends != null) {
                mAllNewFriends.removeAllChangeListeners();
            }
            if (mNewFriends != null) {
                mNewFriends.clear();
                mNewFriends = null;
            }
            mRealm.close();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replaces any pending debounced refresh with an immediate one, so returning to the screen
        // shows each request's current friend status.
        mHandler.removeMessages(MSG_APPLY_CHANGE);
        mHandler.sendMessage(Message.obtain(mHandler, MSG_APPLY_CHANGE));
    }

    /**
     * Rebuilds the whole list on each call. Example: with two requests where only the second one's
     * account id matches a ServerFriend phone account, the list holds both. The first has friend
     * false and no friend name; the second has friend true and that friend's name.
     */
    private void applyChange() {
        mNewFriends.clear();
        for (SuggestedContact contact : mAllNewFriends) {
            SuggestContactWrapper bean = new SuggestContactWrapper(contact);
            // Looks up a ServerFriend through its accountInfos link, with account type "phone" and
            // an account id equal to the one taken from the request's uri.
            ServerFriend serverFriend = mRealm.where(ServerFriend.class)
                    .equalTo("accountInfos.accountType", "phone")
                    .equalTo("accountInfos.accountId", bean.getAccountId())
                    .findFirst();
            boolean isFriend = serverFriend != null;
            bean.setFriend(isFriend);
            bean.setFriendName(isFriend ? serverFriend.getName() : null);
            mNewFriends.add(bean);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Copies uri, name, senderName and source from a SuggestedContact when it is built, so reading
     * those fields later does not touch the Realm object. applyChange fills in friend and
     * friendName.
     */
    static class SuggestContactWrapper {
        String uri;
        String name;
        String source;
        String senderName;
        String friendName;
        boolean friend;

        SuggestContactWrapper(SuggestedContact suggestedContact) {
            this.uri = suggestedContact.getUri();
            this.name = suggestedContact.getName();
            this.senderName = suggestedContact.getSenderName();
            this.source = suggestedContact.getSource();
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
         * Derives the account id from the stored uri with MtcUser.Mtc_UserGetId on every call
         * instead of storing it.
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

        /**
         * These checks compare the copied source with fixed source strings. A null source makes
         * each of them return false.
         */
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
     * Routes MSG_APPLY_CHANGE to applyChange on the fragment passed to onHandleMessage; other
     * message codes are ignored.
     */
    private static final class MyHandler extends WeakReferenceHandler<NewFriendFragment> {

        MyHandler(NewFriendFragment context) {
            super(context);
        }

        @Override
        public void onHandleMessage(Message msg, @NonNull NewFriendFragment newFriendFragment) {
            switch (msg.what) {
                case MSG_APPLY_CHANGE:
                    newFriendFragment.applyChange();
                    break;
                default:
                    break;
            }
        }
    }
}
