/*
 * Shows the members of one server group in a list and, when opened for choosing, lets the user
 * pick members and start a meeting. onCreate reads the group id and the choose flag from the
 * intent and looks the group up. If the group is unknown, the screen finishes at once; otherwise
 * onCreate fills the adapter and subscribes to EventBus. Member-click events toggle uids in
 * mChosenUids, a list the adapter also holds, and each toggle slides the start-meeting button in
 * or out depending on whether any uid is chosen. A row tap handled by mOnItemClickListener opens
 * that member's info page. The button notifies the group, joins the meeting room and closes the
 * screen.
 */
package com.cmcc.greenpepper.talk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.greenpepper.R;
import com.cmcc.greenpepper.buddies.buddyinfo.BuddyInfoActivity;
import com.zenrimex.jccomponent.base.RecyclerViewClickListener;
import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.zenrimex.cyvabex.group.GroupEvents;
import com.zenrimex.cyvabex.group.GroupIm;
import com.zenrimex.cyvabex.group.ServerGroupManager;
import com.zenrimex.cyvabex.group.meeting.MeetingManager;
import com.zenrimex.cyvabex.group.viewholder.MemberViewHolder;
import com.zenrimex.cyvabex.view.ThemeButton;
import com.zenrimex.model.GroupMember;
import com.zenrimex.model.ServerGroup;
import com.cyvabex.cloud.lemon.MtcUeDb;
import com.cyvabex.cloud.lemon.MtcUser;
import com.cyvabex.ui.MtcUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupMembersActivity extends BaseActionBarActivity {
    /**
     * Intent extra keys that onCreate reads back; launch() fills both.
     */
    public static final String EXTRA_GROUP_ID = "groupId";
    public static final String EXTRA_TO_CHOOSE = "toChoose";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_start_meeting)
    ThemeButton mBtnStartMeeting;

    String mGroupId;
    ServerGroup mGroup;
    boolean mToChoose;
    MemberAdapter mMemberAdapter;

    /**
     * Uids picked so far, in pick order and without duplicates. The same list object is passed to
     * the adapter and on to each row bind.
     */
    private ArrayList<String> mChosenUids = new ArrayList<>();
    private static final int STATE_BUTTON_NONE = 0;
    private static final int STATE_BUTTON_START_MEETING = 1;
    /**
     * Whether the start-meeting button is meant to be shown. It starts at STATE_BUTTON_NONE and
     * changes only through setButtonState.
     */
    private int mButtonState = STATE_BUTTON_NONE;

    /**
     * Screen height from MtcUtils, used as the off-screen offset the button slides from and to.
     */
    private int mScreenHeight;

    public static void launch(Context fromContext, String groupId, boolean toChoose) {
        Intent intent = new Intent(fromContext, GroupMembersActivity.class);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        intent.putExtra(EXTRA_TO_CHOOSE, toChoose);
        fromContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.cmcc.fun.R.layout.activity_group_members);
        ButterKnife.bind(this);

        mGroupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
        // Defaults to false, so without the extra the list is view-only and rows are not
        // checkable.
        mToChoose = getIntent().getBooleanExtra(EXTRA_TO_CHOOSE, false);
        MtcUtils.setupToolbar(this, mToChoose ? getString(com.cmcc.fun.R.string.Select_members)
            : getString(com.cmcc.fun.R.string.Group_members));

        mGroup = ServerGroupManager.getGroupByUid(mGroupId);
        // An unknown group id ends the screen before the adapter, the EventBus registration or the
        // views are set up.
        if (mGroup == null) {
            finish();
        } else {
            mMemberAdapter = new MemberAdapter(this, mChosenUids);
            mMemberAdapter.setGroupMembers(mGroup.realmGet$groupMembers());
            mMemberAdapter.setCheckable(mToChoose);
            mScreenHeight = MtcUtils.getScreenHeight(this);
            // Registered only after the group is found, so member-click events reach only a fully
            // set-up screen.
            EventBus.getDefault().register(this);
            initViews();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_start_meeting)
    public void onClickStartMeeting(View view) {
        // Notifies the group with the chosen uids, then joins the meeting room for this group id
        // under the group's name, then closes this screen.
        GroupIm.sendInfo(mGroupId, 7, mChosenUids, null);
        MeetingManager.joinRoom(mGroupId, mGroup.getName());
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickMemberItem(GroupEvents.MemberItemClick event) {
        String uid = event.getUid();
        // Toggle: a uid already chosen is removed, otherwise it is added. For example, events for
        // A, B, A leave [B]. The button then follows the new size.
        if (mChosenUids.contains(uid)) {
            mChosenUids.remove(uid);
        } else {
            mChosenUids.add(uid);
        }
        updateButton();
    }

    private void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mMemberAdapter);
        mRecyclerView.addOnItemTouchListener(new RecyclerViewClickListener(this, mRecyclerView, mOnItemClickListener));
    }

    private RecyclerViewClickListener.SimpleOnItemClickListener mOnItemClickListener = new RecyclerViewClickListener.SimpleOnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Skips positions beyond the current size of the member list.
            if (mGroup.realmGet$groupMembers().size() > position) {
                GroupMember groupMember = mGroup.realmGet$groupMembers().get(position);
                // The member's URI is reduced to a user id. Rows whose id is empty, or equals the
                // user's own phone number from MtcUeDb, open nothing.
                String number = MtcUser.Mtc_UserGetId(groupMember.getUri());
                if (!TextUtils.equals(number, MtcUeDb.Mtc_UeDbGetPhone()) && !TextUtils.isEmpty(number)) {
                    // 不能和自己聊
                    BuddyInfoActivity.showNumberInfo(GroupMembersActivity.this, number);
                }
            }
        }
    };

    private void updateButton() {
        // Any chosen uid means the button should show. For example, size 1 gives
        // STATE_BUTTON_START_MEETING and size 0 gives STATE_BUTTON_NONE.
        setButtonState(mChosenUids.size() > 0 ? STATE_BUTTON_START_MEETING : STATE_BUTTON_NONE);
    }

    private void setButtonState(int state) {
        // Acts only on a real change, so toggles that keep the list non-empty do not restart the
        // slide-in.
        if (mButtonState != state) {
            switch (state) {
                case STATE_BUTTON_START_MEETING:
                    translateIntoScreen(mBtnStartMeeting);
                    break;

                case STATE_BUTTON_NONE:
                    // A button that was shown slides out; otherwise it is simply hidden.
                    if (mButtonState == STATE_BUTTON_START_MEETING) {
                        translateOutOfScreen(mBtnStartMeeting);
                    } else {
                        mBtnStartMeeting.setVisibility(View.GONE);
                    }
                    break;
            }
            // Set right after any animation starts and before it ends, so the end listener in
            // translateOutOfScreen sees the latest state.
            mButtonState = state;
        }
    }

    /**
     * Makes the view visible first so the 200 ms animation is drawn. The view moves from
     * mScreenHeight below its place up to its layout position on a decelerating curve.
     */
    private void translateIntoScreen(View view) {
        view.setVisibility(View.VISIBLE);

        TranslateAnimation appearAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
            Animation.ABSOLUTE, mScreenHeight, Animation.ABSOLUTE, 0);
        appearAnimation.setDuration(200);
        appearAnimation.setInterpolator(new DecelerateInterpolator());

        view.startAnimation(appearAnimation);
    }

    /**
     * Moves the view from its place down by mScreenHeight over 400 ms, accelerating. The view
     * stays VISIBLE while it moves and is hidden only at the end.
     */
    private void translateOutOfScreen(final View view) {
        TranslateAnimation disappearAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
            Animation.ABSOLUTE, 0, Animation.ABSOLUTE, mScreenHeight);
        disappearAnimation.setDuration(400);
        disappearAnimation.setInterpolator(new AccelerateInterpolator());
        disappearAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Reads the state at end time: if a uid was chosen again during the slide-out, the
                // button stays visible instead of being hidden.
                view.setVisibility(mButtonState == STATE_BUTTON_START_MEETING ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(disappearAnimation);
    }

    /**
     * Adapter with a single row type. It reads members and chosenUids by reference, so changes to
     * those lists show only after a setter or a notify call.
     */
    private static class MemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        static final int TYPE_MEMBER = 1;

        final Context context;
        List<GroupMember> members;
        boolean isCheckable;
        final List<String> chosenUids;

        MemberAdapter(Context context, List<String> chosenUids) {
            this.context = context;
            this.chosenUids = chosenUids;
        }

        public void setGroupMembers(List<GroupMember> members) {
            this.members = members;
            notifyDataSetChanged();
        }

        public void setCheckable(boolean isCheckable) {
            this.isCheckable = isCheckable;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_MEMBER:
                    View view = LayoutInflater.from(context).inflate(com.cmcc.fun.R.layout.item_group_detail_member, parent, false);
                    return new MemberViewHolder(view);
                default:
                    // getItemViewType only ever returns TYPE_MEMBER, so any other type is rejected
                    // here.
                    throw new IllegalArgumentException("Illegal viewType " + viewType);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case TYPE_MEMBER:
                    MemberViewHolder memberViewHolder = (MemberViewHolder) holder;
                    memberViewHolder.bindGroupMember(members.get(position), isCheckable, chosenUids);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // A null list, as before setGroupMembers runs, shows zero rows.
            return members == null ? 0 : members.size();
        }

        @Override
        public int getItemViewType(int position) {
            return TYPE_MEMBER;
        }
    }
}
