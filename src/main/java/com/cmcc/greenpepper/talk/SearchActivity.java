/*
 * Searches local Realm data as the user types and lists matching groups, friends and chat
 * messages. Each edit to the search field clears the shared list, detaches listeners from the
 * previous async queries and starts three new ones. Each query's change listener then replaces
 * only its own item types in the list and tells the adapter to redraw. Message hits are resolved
 * to a friend or a group member through the full friend and group results loaded once in initData.
 * Listeners are detached in onPause and reattached in onResume, and the Realm instance opened in
 * initData is closed in onDestroy.
 */
package com.cmcc.greenpepper.talk;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.base.BaseActionBarActivity;
import com.cmcc.greenpepper.base.GeneralItemDecoration;
import com.cmcc.greenpepper.talk.adapter.SearchAdapter;
import com.cmcc.greenpepper.talk.model.SearchModel;
import com.zenrimex.jccomponent.base.RecyclerViewClickListener;
import com.zenrimex.cyvabex.view.spantextview.SpanTextView;
import com.zenrimex.model.GroupMember;
import com.zenrimex.model.RealmImMessage;
import com.zenrimex.model.ServerFriend;
import com.zenrimex.model.ServerGroup;
import com.zenrimex.realm.RealmHelper;
import com.cyvabex.ui.MtcUtils;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;

public class SearchActivity extends BaseActionBarActivity {

    private SpanTextView mSearchEdit;
    private SearchAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private Realm mRealm;
    /**
     * Shared by reference with SearchAdapter, so changes here show after notifyDataSetChanged. It
     * holds items of all four types, in the order the listeners added them.
     */
    private ArrayList<SearchModel> mDataList;
    /**
     * Live results of every friend and group, loaded in initData and only read by the message
     * listener to resolve who a matching message belongs to.
     */
    private RealmResults<ServerFriend> mFriends;
    private RealmResults<ServerGroup> mGroups;
    /**
     * Current async query results. They are null before the first search and after the text is
     * cleared, which is what afterTextChanged, onPause and onResume check.
     */
    private RealmResults<ServerFriend> mSearchFriends;
    private RealmResults<ServerGroup> mSearchGroups;
    private RealmResults<RealmImMessage> mSearchMessages;

    // Item types: 0 group, 1 friend message, 2 group message, 3 friend
    private RecyclerViewClickListener.SimpleOnItemClickListener mOnItemClickListener =
            new RecyclerViewClickListener.SimpleOnItemClickListener() {
        @Override
        public void onItemClick(View view, final int position) {
            // The position indexes mDataList directly, matching the adapter's positions because
            // both use the same list. Friend (3) and friend message (1) items open a one-to-one
            // conversation with the stored name, account number and uid. Group (0) and group
            // message (2) items open the group chat by group id, which for type 2 is the message
            // uid that matched the group.
            SearchModel model = mDataList.get(position);
            switch (model.getType()) {
                case 3:
                    ConversationActivity.startActivityWithPhoneNumber(SearchActivity.this,
                            model.getFriendName(), model.getFriendNumber(),model.getUid());
                    break;
                case 0:
                    GroupChatActivity.launch(SearchActivity.this, model.getGroupId());
                    break;
                case 1:
                    ConversationActivity.startActivityWithPhoneNumber(SearchActivity.this,
                            model.getFriendName(), model.getFriendNumber(),model.getUid());
                    break;
                case 2:
                    GroupChatActivity.launch(SearchActivity.this, model.getGroupId());
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onItemLongClick(View view, int position) {
        }
    };

    /**
     * Each listener replaces its own items in the list; the whole list is cleared in afterTextChanged.
     */
    private RealmChangeListener mFriendSearchListener = new RealmChangeListener<RealmResults<ServerFriend>>() {
        @Override
        public void onChange(RealmResults<ServerFriend> friends) {
            // Passing 3 twice removes only friend items, so group and message items from the other
            // queries stay; the whole new friend result set is then appended at the end of the
            // list.
            removeModels(3, 3);
            for (int i = 0; i < friends.size(); i++) {
                mDataList.add(friendToModel(friends.get(i)));
            }
            mAdapter.notifyDataSetChanged();
        }
    };

    private RealmChangeListener mGroupSearchListener = new RealmChangeListener<RealmResults<ServerGroup>>() {
        @Override
        public void onChange(RealmResults<ServerGroup> groups) {
            // Same replace pattern as for friends, limited to group items of type 0.
            removeModels(0, 0);
            for (int i = 0; i < groups.size(); i++) {
                mDataList.add(groupToModel(groups.get(i)));
            }
            mAdapter.notifyDataSetChanged();
        }
    };

    private RealmChangeListener mMessageSearchListener = new RealmChangeListener<RealmResults<RealmImMessage>>() {
        @Override
        public void onChange(RealmResults<RealmImMessage> rcsMessages) {
            // Both message types are cleared together because this one query produces both.
            removeModels(1, 2);
            for (int i = 0; i < rcsMessages.size(); i++) {
                RealmImMessage rcsMessage = rcsMessages.get(i);
                // A message whose uid equals a friend's uid becomes a friend message carrying that
                // friend's account id and display name. Each matching friend adds one item.
                for (int f = 0; f < mFriends.size(); f++) {
                    ServerFriend friend = mFriends.get(f);
                    if (TextUtils.equals(friend.getUid(), rcsMessage.getUid())) {
                        mDataList.add(messageToModel(rcsMessages.get(i), friend.getPhoneAccount().getAccountId(), friend.getDisplayName()));
                    }
                }
                // A message whose uid equals a group id becomes a group message only if its sender
                // uid matches a member of that group, so a message from a sender outside the
                // member list adds nothing. Because the friend and group checks both run, a uid
                // matching both a friend and a group yields both items.
                for (int g = 0; g < mGroups.size(); g++) {
                    ServerGroup group = mGroups.get(g);
                    if (TextUtils.equals(group.getGroupId(), rcsMessage.getUid())) {
                        for (int m = 0; m < group.realmGet$groupMembers().size(); m++) {
                            final GroupMember groupMember = group.realmGet$groupMembers().get(m);
                            if (TextUtils.equals(rcsMessage.getSenderUid(), groupMember.getUid())) {
                                mDataList.add(groupMessageToModel(rcsMessages.get(i), groupMember.getDisplayName(),
                                        group.getName()));
                            }
                        }
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_fun;
    }

    @Override
    protected void initData() {
        MtcUtils.setupToolbar(this, getString(R.string.Search));
        mRealm = RealmHelper.getInstance();
        mFriends = mRealm.where(ServerFriend.class).findAll();
        mGroups = mRealm.where(ServerGroup.class).findAll();
        mDataList = new ArrayList<>();
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mAdapter = new SearchAdapter(mDataList, this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addOnItemTouchListener(new RecyclerViewClickListener(this, mRecyclerView,
                mOnItemClickListener));
        mRecyclerView.addItemDecoration(new GeneralItemDecoration(this));
        mSearchEdit = (SpanTextView) findViewById(R.id.span_text_view);
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing before querying empties the screen at once. The async listeners refill
                // it when their results arrive, in whatever order they complete, so the order of
                // sections can vary.
                mDataList.clear();
                mAdapter.notifyDataSetChanged();
                // Detach the previous query's listeners so stale results are not appended
                if (mSearchFriends != null) {
                    mSearchFriends.removeAllChangeListeners();
                }
                if (mSearchMessages != null) {
                    mSearchMessages.removeAllChangeListeners();
                }
                if (mSearchGroups != null) {
                    mSearchGroups.removeAllChangeListeners();
                }
                String filterStr = s.toString();
                // Empty text runs no query and leaves the list empty. The previous result fields
                // are cleared so that onResume does not reattach them.
                if (!TextUtils.isEmpty(filterStr)) {
                    // Realm's contains matches case-sensitively by default, so "Ann" does not find
                    // "ann". Each findAllAsync result calls its listener once loaded and again
                    // whenever matching data changes.
                    mSearchGroups = mRealm.where(ServerGroup.class)
                            .contains("name", filterStr)
                            .findAllAsync();
                    mSearchGroups.addChangeListener(mGroupSearchListener);
                    // Friends match on either the name or the nickname field; for example, the
                    // query "li" finds a friend whose nickname holds "li" even if the name does
                    // not.
                    mSearchFriends = mRealm.where(ServerFriend.class).contains("name", filterStr)
                            .or()
                            .contains("nickname", filterStr)
                            .findAllAsync();
                    mSearchFriends.addChangeListener(mFriendSearchListener);
                    mSearchMessages = mRealm.where(RealmImMessage.class).contains("content", filterStr)
                            .findAllAsync();
                    mSearchMessages.addChangeListener(mMessageSearchListener);
                } else {
                    mDataList.clear();
                    mAdapter.notifyDataSetChanged();
                    mSearchFriends = null;
                    mSearchMessages = null;
                    mSearchGroups = null;
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Super is still called after going back, and its result is returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Detaching while paused stops query updates from changing the list and adapter while the
        // activity is not in the foreground. onResume reattaches the same listener objects.
        if (mSearchFriends != null) {
            mSearchFriends.removeAllChangeListeners();
        }
        if (mSearchMessages != null) {
            mSearchMessages.removeAllChangeListeners();
        }
        if (mSearchGroups != null) {
            mSearchGroups.removeAllChangeListeners();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Only queries still held are reattached. After the text was cleared, these fields are
        // null and nothing is attached.
        if (mSearchFriends != null) {
            mSearchFriends.addChangeListener(mFriendSearchListener);
        }
        if (mSearchMessages != null) {
            mSearchMessages.addChangeListener(mMessageSearchListener);
        }
        if (mSearchGroups != null) {
            mSearchGroups.addChangeListener(mGroupSearchListener);
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The Realm obtained in initData is closed here, after onPause has already detached the
        // query listeners.
        if (mRealm != null) {
            mRealm.close();
        }
        super.onDestroy();
    }

    private void removeModels(int firstType, int secondType) {
        // The loop walks backwards so that removing an item does not shift the indexes still to be
        // visited. Example with types [3, 0, 3] and removeModels(3, 3): i=2 removes, giving [3,
        // 0]; i=1 keeps the 0; i=0 removes, giving [0].
        for (int i = mDataList.size() - 1; i >= 0; i--) {
            int type = mDataList.get(i).getType();
            if (type == firstType || type == secondType) {
                mDataList.remove(i);
            }
        }
    }

    /**
     * A group hit sets only the id and the name, with type 0.
     */
    private SearchModel groupToModel(ServerGroup group) {
        SearchModel model = new SearchModel();
        model.setGroupId(group.getGroupId());
        model.setGroupName(group.getName());
        model.setType(0);
        return model;
    }

    /**
     * For a friend message, uid is the friend's uid, which the click handler passes to the
     * conversation screen. friendNumber is the friend's account id.
     */
    private SearchModel messageToModel(RealmImMessage rcsMessage, String friendNumber, String friendName) {
        SearchModel model = new SearchModel();
        model.setUid(rcsMessage.getUid());
        model.setFriendNumber(friendNumber);
        model.setFriendName(friendName);
        model.setMessageContent(rcsMessage.getContent());
        model.setType(1);
        return model;
    }

    /**
     * For a group message, groupId is taken from the message uid, which equals the matched group's
     * id. friendName holds the sending member's display name.
     */
    private SearchModel groupMessageToModel(RealmImMessage rcsMessage, String memberName, String groupName) {
        SearchModel model = new SearchModel();
        model.setGroupId(rcsMessage.getUid());
        model.setMessageContent(rcsMessage.getContent());
        model.setFriendName(memberName);
        model.setGroupName(groupName);
        model.setType(2);
        return model;
    }

    /**
     * For a friend hit, the account id shown under the name comes from the friend's phone account.
     */
    private SearchModel friendToModel(ServerFriend friend) {
        SearchModel model = new SearchModel();
        model.setUid(friend.getUid());
        model.setFriendName(friend.getDisplayName());
        String accountId = friend.getPhoneAccount().getAccountId();
        model.setFriendNumber(accountId);
        model.setType(3);
        return model;
    }
}
