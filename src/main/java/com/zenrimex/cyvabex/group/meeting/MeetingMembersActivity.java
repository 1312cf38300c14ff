/*
 * Shows the members of one server group, found by the id in the launching intent, as a list headed
 * by a member count, with a button that joins the group's meeting room. launch() puts the id into
 * the intent. onCreate reads it back, looks the group up through ServerGroupManager, and closes
 * the screen when no group matches. Otherwise it gives the group's member list to MemberAdapter,
 * and initViews then attaches that adapter to the list. ButterKnife.bind has to run before
 * initViews, because the bound view fields are null until then.
 */
package com.zenrimex.cyvabex.group.meeting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.fun.R;
import com.zenrimex.cyvabex.common.BaseActionBarActivity;
import com.zenrimex.cyvabex.group.ServerGroupManager;
import com.zenrimex.cyvabex.group.viewholder.MemberCountViewHolder;
import com.zenrimex.cyvabex.group.viewholder.MemberViewHolder;
import com.zenrimex.model.GroupMember;
import com.zenrimex.model.ServerGroup;
import com.cyvabex.ui.MtcThemeColor;
import com.cyvabex.ui.MtcUtils;

import java.util.List;

public class MeetingMembersActivity extends BaseActionBarActivity {

    /**
     * Intent extra key: launch() stores the group id under it and onCreate reads the id back from
     * it.
     */
    public static final String EXTRA_GROUP_ID = "groupId";
    @BindView(com.cmcc.greenpepper.R.id.content) RecyclerView mRecyclerView;
    @BindView(R.id.thumbnails) Button mBtnJoinCall;

    String mGroupId;
    ServerGroup mGroup;
    MemberAdapter mMemberAdapter;

    public static void launch(Context context, String groupId) {
        Intent i = new Intent(context, MeetingMembersActivity.class);
        i.putExtra(EXTRA_GROUP_ID, groupId);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.cyvabex.R.layout.activity_join_multi_call);
        MtcUtils.setupToolbar(this, getString(com.cyvabex.R.string.Join_call));
        // Binding has to follow setContentView so the views exist in the inflated layout; it also
        // connects the join button's click to onClickJoinCall.
        ButterKnife.bind(this);

        mGroupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
        mGroup = ServerGroupManager.getGroupByUid(mGroupId);
        // When no group is found for the id, the screen finishes at once and initViews is never
        // reached, so neither the list nor the button is set up.
        if (mGroup == null) {
            finish();
        } else {
            mMemberAdapter = new MemberAdapter(this);
            // The adapter keeps the list object it is given as is and refreshes itself inside
            // setGroupMembers.
            mMemberAdapter.setGroupMembers(mGroup.realmGet$groupMembers());
            initViews();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Joins the meeting room keyed by this screen's group id and passes along the group's name,
     * read from the group resolved in onCreate.
     */
    @OnClick(R.id.thumbnails) public void onClickJoinCall(View v) {
        MeetingManager.joinRoom(mGroupId, mGroup.getName());
    }

    private void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mMemberAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);

        mBtnJoinCall.setBackgroundDrawable(MtcThemeColor.getRoundThemeButtonBackground());
    }

    /**
     * Position 0 is a member-count header, and positions 1 to n show members 0 to n-1; with a null
     * list it shows nothing, not even the header.
     */
    private static class MemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Number of rows placed before the members: it is subtracted from a position to get a
         * member index and added to the member count to get the row total.
         */
        static final int ITEM_COUNT_HEADER = 1;

        static final int TYPE_MEMBER = 1;
        static final int TYPE_HEADER = 2;

        final Context context;

        List<GroupMember> members;

        MemberAdapter(Context context) {
            this.context = context;
        }

        public void setGroupMembers(List<GroupMember> members) {
            this.members = members;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            View view;
            // Unknown view types throw, since getItemViewType only returns TYPE_HEADER or
            // TYPE_MEMBER.
            switch (viewType) {
                case TYPE_MEMBER:
                    view = LayoutInflater.from(context).inflate(com.cyvabex.R.layout.item_group_detail_member, parent, false);
                    holder = new MemberViewHolder(view);
                    break;
                case TYPE_HEADER:
                    view = LayoutInflater.from(context).inflate(com.cyvabex.R.layout.item_group_member_count, parent, false);
                    holder = new MemberCountViewHolder(view);
                    break;
                default:
                    throw new IllegalArgumentException("Illegal viewType " + viewType);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            switch (getItemViewType(position)) {
                case TYPE_HEADER:
                    MemberCountViewHolder memberCountViewHolder = (MemberCountViewHolder) viewHolder;
                    // The header shows the member count without itself, e.g. 3 members show count
                    // 3 across 4 rows.
                    memberCountViewHolder.setCount(members == null ? 0 : members.size());
                    break;
                case TYPE_MEMBER:
                    MemberViewHolder memberViewHolder = (MemberViewHolder) viewHolder;
                    // Shifting past the header maps position 1 to member index 0 and position 4 to
                    // index 3.
                    GroupMember member = members.get(position - ITEM_COUNT_HEADER);
                    memberViewHolder.bindGroupMember(member, false, null);
                default:
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // A list of 3 members gives 4 rows, and an empty list gives 1, so only the header with
            // count 0 shows; a null list gives 0 rows.
            return members == null ? 0 : members.size() + ITEM_COUNT_HEADER;
        }

        @Override
        public int getItemViewType(int position) {
            // Only the first row is the header; every other position is a member row.
            switch (position) {
                case 0: return TYPE_HEADER;
                default: return TYPE_MEMBER;
            }
        }
    }

}
