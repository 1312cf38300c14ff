/*
 * Shows the buddies screen, where adapter positions 0 to 3 are handled as fixed entry rows and
 * free-member rows follow from position 4. Three live Realm queries (friends, new friend requests,
 * groups) and the free-member loader all call postChange. postChange debounces through MyHandler,
 * so applyChange runs once, 200 ms after the last trigger, and pushes counts and members into
 * BuddiesAdapter and the host's OnBuddyChangeListener. Loaded members are staged in
 * mPendingFreeMembers and only swapped into mFreeMembers by applyChange, so click handlers index
 * the same list the adapter was last given. The loader is used only between onResume and onPause,
 * and Realm listeners and queued messages are dropped in onDestroyView.
 */
package com.cmcc.greenpepper.buddies;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.buddies.addfreemember.AddFreeMemberActivity;
import com.cmcc.greenpepper.buddies.friends.FriendsActivity;
import com.cmcc.greenpepper.buddies.groups.GroupsActivity;
import com.cmcc.greenpepper.buddies.newfriend.NewFriendActivity;
import com.zenrimex.domain.excutor.impl.ThreadExecutor;
import com.zenrimex.domain.interactors.FreeGroupChangeMemberInteractor;
import com.zenrimex.domain.interactors.impl.FreeGroupChangeMemberInteractorImpl;
import com.zenrimex.domain.threading.MainThreadImpl;
import com.zenrimex.jccomponent.base.BaseFragment;
import com.zenrimex.jccomponent.base.RecyclerViewClickListener;
import com.zenrimex.cyvabex.common.WeakReferenceHandler;
import com.zenrimex.cyvabex.contact.ExpectantFreeMemberLoader;
import com.zenrimex.cyvabex.contact.ExpectantLoader;
import com.zenrimex.cyvabex.friend.ServerFriendManager;
import com.zenrimex.cyvabex.model.SnsUtils;
import com.zenrimex.model.ExpectantBean;
import com.zenrimex.model.ServerFriend;
import com.zenrimex.model.ServerGroup;
import com.zenrimex.model.SuggestedContact;
import com.zenrimex.realm.RealmHelper;
import com.zenrimex.storage.BuddyInfoStorage;
import com.cyvabex.cloud.lemon.MtcUeDb;
import com.cyvabex.ui.MtcCallDelegate;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class BuddiesFragment extends BaseFragment implements ExpectantLoader.ExpectantLoaderListener {
    /**
     * Only message code MyHandler acts on; postChange removes it before each send, so at most one
     * is queued.
     */
    private static final int MSG_APPLY_CHANGE = 1002;

    @BindView(com.cmcc.greenpepper.R.id.recycler_view) RecyclerView mRecyclerView;

    /**
     * Shown by mScrollListener once the first visible row is past the category rows, and hidden
     * again above them.
     */
    @BindView(com.cmcc.greenpepper.R.id.section_header) View mSectionHeader;

    private LinearLayoutManager mLayoutManager;
    private BuddiesAdapter mBuddiesAdapter;

    private Realm mRealm;
    private RealmResults<ServerFriend> mServerFriends;
    private RealmResults<SuggestedContact> mNewFriendsRequest;
    private RealmResults<ServerGroup> mRealmGroups;

    private OnBuddyChangeListener mOnBuddyChangeListener;
    /**
     * Delivers MSG_APPLY_CHANGE back to applyChange on this fragment.
     */
    private MyHandler mHandler = new MyHandler(this);

    private ProgressDialog mProgressDialog;
    /**
     * The list the adapter currently shows; click handlers read it at position - 4. It starts
     * empty, so nothing is shown as a free member until a load has been applied.
     */
    private List<ExpectantBean> mFreeMembers = new ArrayList<>();
    /**
     * Latest successful load waiting for applyChange; null means nothing new to swap in.
     */
    private List<ExpectantBean> mPendingFreeMembers;

    @Override
    protected int bindLayout() {
        return R.layout.fragment_buddies;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set only when the host implements the interface; otherwise applyChange skips the host
        // notification.
        if (context instanceof OnBuddyChangeListener) {
            mOnBuddyChangeListener = (OnBuddyChangeListener) context;
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // Held until onDestroyView closes it; the RealmResults below stay live only while it is
        // open, which is what lets their change listeners fire.
        mRealm = RealmHelper.getInstance();
        // Excludes friends whose status is "adding" and sorts by sortKey; its listener only
        // schedules a refresh, because the adapter is not given friends directly.
        mServerFriends = mRealm.where(ServerFriend.class).notEqualTo("status", "adding").findAllSorted("sortKey", Sort.ASCENDING);
        mServerFriends.addChangeListener(new RealmChangeListener<RealmResults<ServerFriend>>() {
            @Override
            public void onChange(RealmResults<ServerFriend> element) {
                postChange();
            }
        });
        // Counts pending friend requests: no senderName, source "from_friend_request" and still
        // flagged new.
        mNewFriendsRequest = mRealm.where(SuggestedContact.class)
                .isNull("senderName")
                .equalTo("source", "from_friend_request")
                .equalTo("isNew", true)
                .findAll();
        mNewFriendsRequest.addChangeListener(new RealmChangeListener<RealmResults<SuggestedContact>>() {
            @Override
            public void onChange(RealmResults<SuggestedContact> element) {
                postChange();
            }
        });
        mRealmGroups = mRealm.where(ServerGroup.class).findAll();
        mRealmGroups.addChangeListener(new RealmChangeListener<RealmResults<ServerGroup>>() {
            @Override
            public void onChange(RealmResults<ServerGroup> element) {
                postChange();
            }
        });

        mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mBuddiesAdapter = new BuddiesAdapter(getContext());
        // Counts are set synchronously so the first layout does not wait for the 200 ms debounce.
        mBuddiesAdapter.setNewFriendCount(mNewFriendsRequest.size());
        mBuddiesAdapter.setGroupCount(mRealmGroups.size());
        mRecyclerView.setAdapter(mBuddiesAdapter);
        // Position 0 gets the decoration's special top margin; every other row gets the divider
        // height.
        mRecyclerView.addItemDecoration(new BuddiesItemDecoration(getContext(), new int[] {0}));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addOnScrollListener(mScrollListener);
        mRecyclerView.addOnItemTouchListener(new RecyclerViewClickListener(getContext(), mRecyclerView, mItemClickListener));
    }

    @Override
    public void onDestroyView() {
        // Listeners and the queued message are removed before close, so a delayed applyChange
        // cannot read size() from results of a closed Realm.
        if (mRealm != null) {
            if (mServerFriends != null) {
                mServerFriends.removeAllChangeListeners();
            }
            if (mNewFriendsRequest != null) {
                mNewFriendsRequest.removeAllChangeListeners();
            }
            if (mRealmGroups != null) {
                mRealmGroups.removeAllChangeListeners();
            }
            mHandler.removeMessages(MSG_APPLY_CHANGE);
            mRealm.close();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        ExpectantFreeMemberLoader.getFreeMembersLoader().load();
        ExpectantFreeMemberLoader.getFreeMembersLoader().addListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ExpectantFreeMemberLoader.getFreeMembersLoader().removeListener(this);
        // Clears the loader's state on pause; a fresh load is started by the next onResume.
        ExpectantFreeMemberLoader.getFreeMembersLoader().clear();
    }

    @Override
    public void onLoaded(boolean result) {
        // A failed load keeps the current list; a successful one is staged and applied on the next
        // debounced refresh.
        if(result){
            mPendingFreeMembers = ExpectantFreeMemberLoader.getFreeMembersLoader().getLoadedBeans();
            postChange();
        }
    }

    @Override
    public void onNewLoaded() {
    }

    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            try {
                // With N category rows, a first visible position of N or more shows the header,
                // and 0 to N-1 hides it. A NO_POSITION result of -1 matches neither branch, so the
                // header keeps its state.
                int position = mLayoutManager.findFirstVisibleItemPosition();
                if (position >= mBuddiesAdapter.CATEGORY_RES_IDS.length) {
                    mSectionHeader.setVisibility(View.VISIBLE);
                } else if (position >= 0) {
                    mSectionHeader.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private RecyclerViewClickListener.SimpleOnItemClickListener mItemClickListener = new RecyclerViewClickListener.SimpleOnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Rows 0, 1 and 2 open the new friend, friends and groups screens on any tap.
            if (position == 0) {
                turnToNewFriend();
            } else if (position == 1) {
                turnToFriends();
            } else if (position == 2) {
                turnToGroups();
            } else if (position == 3 && (view.getId() == R.id.add_contacts || view.getId() == R.id.partner_group_add || view.getId() == R.id.partner_group_explain)) {
                turnToChooseContact();
            } else if(position > 3){
                // Free members start at row 4, so position 4 maps to mFreeMembers index 0,
                // position 5 to index 1, and so on.
                final ExpectantBean bean = mFreeMembers.get(position-4);
                if (view.getId() == R.id.button) {
                    // A member with no uid gets the bottom sheet. A member with a uid gets a
                    // friend request sent to its uri under its name, not marked favorite.
                    if(bean.getUid() == null){
                        SnsUtils.showBottomSheetDialog(getActivity(), "", "", "", 1, "main_me");
                    }else{
                        final ServerFriend serverFriend = new ServerFriend();
                        serverFriend.setName(bean.getName());
                        serverFriend.setFavorite(false);
                        ServerFriendManager.friendRequest(bean.getUri(), serverFriend, new ServerFriendManager.FriendListener() {
                            @Override
                            public void onAddFriendOk(ServerFriend savedFriend) {
                                // The callback can arrive after the fragment is detached, when
                                // getContext is null; the toast is then skipped.
                                if (getContext() == null) {
                                    return;
                                }
                                Toast.makeText(getContext(), R.string.Invitation_sent_note, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onAddFriendFailed(int reason) {
                                if (getContext() == null) {
                                    return;
                                }
                                Toast.makeText(getContext(), R.string.Friend_add_failed, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                }else if(bean != null){
                    // Taps anywhere on a member row other than its button start a regular call to
                    // the member's account id.
                    MtcCallDelegate.regularCall(bean.getAccountId());
                }
            }
        }

        @Override
        public void onItemLongClick(View view, int position) {
            // Only free-member rows have a long-press menu. Its single Delete item leads to
            // deleteFreeMember, which asks for confirmation again before deleting.
            if (position >= 4) {
                final ExpectantBean bean = mFreeMembers.get(position-4);
                if(bean != null){
                    final CharSequence[] items = {getString(R.string.Delete_contact)};
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
                            deleteFreeMember(bean);
                        }
                    });
                    builder.show();
                }
            }
        }
    };


    /**
     * Same action as tapping the add view in row 3, reachable from the pinned section header.
     */
    @OnClick(R.id.partner_group_add)
    public void onSectionHeader() {
        turnToChooseContact();
    }


    private void turnToNewFriend() {
        Intent intent = new Intent(getContext(), NewFriendActivity.class);
        getContext().startActivity(intent);
    }

    private void turnToFriends() {
        Intent intent = new Intent(getContext(), FriendsActivity.class);
        getContext().startActivity(intent);
    }

    private void turnToGroups() {
        startActivity(new Intent(getActivity(), GroupsActivity.class));
    }

    private void turnToChooseContact() {
        startActivity(new Intent(getActivity(), AddFreeMemberActivity.class));
    }

    private void postChange() {
        // Debounces refreshes. For example, changes at 0, 50 and 120 ms each cancel the previous
        // message, so applyChange runs once at about 320 ms.
        mHandler.removeMessages(MSG_APPLY_CHANGE);
        mHandler.sendMessageDelayed(Message.obtain(mHandler, MSG_APPLY_CHANGE), 200);
    }

    private void applyChange() {
        if (mBuddiesAdapter != null) {
            // Swaps in a staged load only when one exists; Realm-triggered refreshes keep the
            // current member list.
            if (mPendingFreeMembers != null) {
                mFreeMembers = mPendingFreeMembers;
                mPendingFreeMembers = null;
            }
            // Counts are read live from the Realm results each time, so they reflect every change
            // made before the debounce fired.
            mBuddiesAdapter.setNewFriendCount(mNewFriendsRequest.size());
            mBuddiesAdapter.setGroupCount(mRealmGroups.size());
            mBuddiesAdapter.setFreeMembers(mFreeMembers);
            mBuddiesAdapter.notifyDataSetChanged();
        }
        // The host hears the new-request count even when the adapter is not yet created.
        if (mOnBuddyChangeListener != null) {
            mOnBuddyChangeListener.onBuddyChanged(mNewFriendsRequest.size());
        }
    }

    private void deleteFreeMember(final ExpectantBean bean){
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.Delete_free_member_note);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Uses the user's own phone number with a leading "+86" removed, so "+8612345" is
                // sent as "12345"; a number without that prefix is passed unchanged.
                String fromNumber = MtcUeDb.Mtc_UeDbGetPhone();
                if (!TextUtils.isEmpty(fromNumber) && fromNumber.startsWith("+86")) {
                    fromNumber = fromNumber.substring("+86".length());
                }
                // Shown before the request starts; each callback dismisses it unless the fragment
                // is already detached.
                showProgressDialog(R.string.Deleting);
                // Removes the member by account id from the group tied to the user's number. The
                // interactor runs on ThreadExecutor and reports through the callback below.
                new FreeGroupChangeMemberInteractorImpl(ThreadExecutor.getInstance(), MainThreadImpl.getInstance(), fromNumber, bean.getAccountId(), false, new FreeGroupChangeMemberInteractor.Callback() {
                    @Override
                    public void onFreeGroupChangeMemberSucceeded(String module) {
                        if (getContext() == null) {
                            return;
                        }
                        dismissProgressDialog();
                        Toast.makeText(getContext(), R.string.Deleted, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFreeGroupChangeMemberFailed(String module, int errorCode, String reasonIfExist) {
                        if (getContext() == null) {
                            return;
                        }
                        dismissProgressDialog();
                        String errorMsg;
                        // An empty or null reason gives the generic failure text; otherwise the
                        // reason is formatted into Delete_fail_with_reason.
                        if (TextUtils.isEmpty(reasonIfExist)) {
                            errorMsg = getContext().getString(R.string.Delete_fail);
                        } else {
                            errorMsg = String.format(getContext().getString(R.string.Delete_fail_with_reason), reasonIfExist);
                        }
                        Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }, BuddyInfoStorage.newInstance()).execute();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.create().show();
    }

    private void showErrorDialog(String errorMsg) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(errorMsg);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.create().show();
    }

    private void showProgressDialog(int messageId) {
        // A dialog already showing gets its message replaced instead of a second dialog stacking
        // on top.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.setMessage(getString(messageId));
        } else {
            mProgressDialog = ProgressDialog.show(getContext(), null, getString(messageId), true);
        }
    }


    private void dismissProgressDialog() {
        // Cleared after dismiss so the next showProgressDialog builds a new dialog.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Static nested class, so it holds no implicit reference to the fragment. It is handed the
     * fragment as a non-null argument for each message and ignores every code but
     * MSG_APPLY_CHANGE.
     */
    private static final class MyHandler extends WeakReferenceHandler<BuddiesFragment> {

        MyHandler(BuddiesFragment context) {
            super(context);
        }

        @Override
        public void onHandleMessage(Message msg, @NonNull BuddiesFragment fragment) {
            switch (msg.what) {
                case MSG_APPLY_CHANGE:
                    fragment.applyChange();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Implemented by the host activity; it receives the number of new friend requests after each
     * applied refresh.
     */
    public interface OnBuddyChangeListener {
        void onBuddyChanged(int newFriendsCount);
    }
}
