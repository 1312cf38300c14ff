/*
 * Shows and edits one group held by ServerGroupManager, looked up by the id passed through the
 * intent. initData loads the group and, if it is missing, closes the screen before anything else
 * is set up. Otherwise it builds the member list, wires the buttons and requests a refresh.
 * showGroup redraws everything from the stored group object; it runs on each onResume and after
 * every rename or nickname result. Edits pass through showEditDialog, which rejects blank text,
 * then go to ServerGroupManager with mUpdateListener. Leaving goes through its own listener, which
 * clears the conversation, announces the leave and closes the screen.
 */
package com.cmcc.greenpepper.talk;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cmcc.fun.R;
import com.cmcc.greenpepper.base.BaseActionBarActivity;
import com.cmcc.greenpepper.me.MyVoteActivity;
import com.zenrimex.cyvabex.ChooseUserActivity;
import com.zenrimex.cyvabex.group.GroupEvents;
import com.zenrimex.cyvabex.group.ServerGroupManager;
import com.zenrimex.cyvabex.group.viewholder.MemberViewHolder;
import com.zenrimex.cyvabex.im.JusImManager;
import com.zenrimex.model.GroupMember;
import com.zenrimex.model.ServerGroup;
import com.cyvabex.cloud.lemon.MtcUe;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Details of one group, opened from its chat: rename the group, set my nickname in it, see its
 * members, add members, choose members for a meeting, open its activities, notices and votes, or
 * leave it. Views and clicks are bound by GroupDetailsActivity_ViewBinding.
 */
public class GroupDetailsActivity extends BaseActionBarActivity {

    /**
     * Intent extra key for the group id; launch writes it and initData reads it.
     */
    private static final String EXTRA_GROUP_ID = "group_id";

    /**
     * These views must be bound before initData runs, because initData uses mRecyclerView and
     * mTvMemberCount without null checks.
     */
    TextView mTvGroupName;
    TextView mTvNickname;
    TextView mTvMemberCount;
    TextView mTvLeaveGroup;
    RecyclerView mRecyclerView;
    ViewGroup mVgNickName;
    ViewGroup mVgGroupName;

    private String mGroupId;
    /**
     * The stored group object itself rather than a copy, read again on every redraw. That is why
     * its validity is checked before each use.
     */
    private ServerGroup mGroup;
    private MembersAdapter mMembersAdapter;

    /**
     * A group update or failure: the views show the stored group again, a failure with a toast.
     */
    private final ServerGroupManager.GroupListener mUpdateListener = new ServerGroupManager.GroupListener() {
        @Override
        public void onUpdateGroupOk(ServerGroup group) {
            showGroup();
        }

        @Override
        public void onUpdateGroupFailed(int reason) {
            Toast.makeText(GroupDetailsActivity.this, getString(R.string.screens_app_update_group_failed,
                    getReasonString(reason)), Toast.LENGTH_SHORT).show();
            showGroup();
        }
    };

    /**
     * FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a context that is not an
     * Activity, such as a service or the application.
     */
    public static void launch(Context context, String groupId) {
        Intent intent = new Intent(context, GroupDetailsActivity.class);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_details;
    }

    @Override
    protected void initData() {
        mGroupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
        mGroup = ServerGroupManager.getGroupByUid(mGroupId);
        // An unknown id or a missing extra ends the screen here; every later method assumes mGroup
        // was found.
        if (mGroup == null) {
            finish();
            return;
        }
        // The app bar may be absent in this layout, so it is set up only when present.
        if (mAppBar != null) {
            mAppBar.setDisplayHomeAsUpEnabled(true);
            mAppBar.setTitle(R.string.Group_details);
        }
        mMembersAdapter = new MembersAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mMembersAdapter);
        mTvMemberCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupMembersActivity.launch(GroupDetailsActivity.this, mGroupId, false);
            }
        });
        findViewById(R.id.tv_add_members).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the uids of the current members and passes them to the chooser together
                // with the group id.
                ArrayList<String> uids = new ArrayList<>();
                for (GroupMember member : mGroup.realmGet$groupMembers()) {
                    uids.add(member.getUid());
                }
                ChooseUserActivity.startAddGroupMember(GroupDetailsActivity.this, mGroupId, uids, false, 0);
            }
        });
        // Members chosen there are invited to a meeting of the group.
        findViewById(R.id.tv_start_meeting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupMembersActivity.launch(GroupDetailsActivity.this, mGroupId, true);
            }
        });
        // Requested last, once the list and all handlers exist.
        ServerGroupManager.refreshGroup(mGroupId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws on every return to the screen, so member or name changes made on other pages
        // appear here.
        showGroup();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow simply finishes this screen, going back to whatever opened it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The group's name, my nickname in it and its members, as stored now.
     */
    private void showGroup() {
        // mGroup is null only when initData finished early; isValid is false once the stored
        // object no longer exists. In both cases nothing is drawn.
        if (mGroup == null || !mGroup.isValid()) {
            return;
        }
        mTvGroupName.setText(mGroup.getName());
        // Shows the current user's own member name in this group.
        mTvNickname.setText(ServerGroupManager.getMemberName(mGroupId, MtcUe.Mtc_UeGetUid()));
        // The count is the size of the live member list, drawn in the member_count_format text.
        mTvMemberCount.setText(getString(R.string.member_count_format, String.valueOf(mGroup.realmGet$groupMembers().size())));
        mMembersAdapter.notifyDataSetChanged();
    }

    void onClickGroupName(View view) {
        // Prefilled with the stored name; a blank entry is refused by the dialog and never reaches
        // the manager.
        showEditDialog(R.string.Edit_group_name, R.string.Group_name_must_not_be_empty, mGroup.getName(), new EditListener() {
            @Override
            public void onEdited(String text) {
                ServerGroupManager.setGroupName(mGroupId, text, mUpdateListener);
            }
        });
    }

    void onClickGroupNickName(View view) {
        // Prefilled from the text view, that is, the nickname showGroup last drew.
        showEditDialog(R.string.Edit_nickname, R.string.Nickname_empty_note, mTvNickname.getText().toString(), new EditListener() {
            @Override
            public void onEdited(String text) {
                ServerGroupManager.setGroupNickname(mGroupId, text, mUpdateListener);
            }
        });
    }

    void onClickLeaveGroup(View view) {
        // Leaving happens only after the user confirms; Cancel just closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage(R.string.Leave_group_confirm)
                .setPositiveButton(R.string.Leave_group, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        leaveGroup();
                    }
                })
                .setNegativeButton(R.string.Cancel, null)
                .show();
    }

    void onClickActvity(View view) {
        startGroupPage(GroupActiveActivity.class);
    }

    void onClickNotice(View view) {
        startGroupPage(GroupNoticeActivity.class);
    }

    void onClickVote(View view) {
        startGroupPage(MyVoteActivity.class);
    }

    /**
     * Each page receives the extras "group_id" and "group_name", the same keys LoadWebActivity
     * reads.
     */
    private void startGroupPage(Class<? extends Activity> page) {
        Intent intent = new Intent(this, page);
        intent.putExtra("group_id", mGroupId);
        intent.putExtra("group_name", mGroup.getName());
        startActivity(intent);
    }

    /**
     * Once left, the group's conversation goes and its open chat closes (GroupEvents.LeaveEvent).
     */
    private void leaveGroup() {
        ServerGroupManager.leaveGroup(mGroupId, new ServerGroupManager.GroupListener() {
            @Override
            public void onUpdateGroupOk(ServerGroup group) {
                // On success the conversation is deleted first, then the leave event is posted,
                // then the screen closes. On failure the screen stays open and shows a toast.
                JusImManager.getInstance().deleteConversation(mGroupId);
                EventBus.getDefault().post(new GroupEvents.LeaveEvent(mGroupId));
                finish();
            }

            @Override
            public void onUpdateGroupFailed(int reason) {
                Toast.makeText(GroupDetailsActivity.this, getString(R.string.screens_app_leave_group_failed,
                        getReasonString(reason)), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static String getReasonString(int reason) {
        // Turns a failure reason code into text for the toasts.
        return ServerGroupManager.GroupListener.getReasonString(reason);
    }

    /**
     * Receives the trimmed, non-blank text from showEditDialog.
     */
    private interface EditListener {
        void onEdited(String text);
    }

    /**
     * One text field with the current value; an empty entry is refused with a toast.
     */
    private void showEditDialog(int titleId, final int emptyNoteId, String value, final EditListener listener) {
        View rootView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_edit, null);
        final EditText editText = (EditText) rootView.findViewById(R.id.edit_text);
        editText.setText(value);
        // Places the cursor after the prefilled text.
        editText.setSelection(editText.getText().length());
        new AlertDialog.Builder(this)
                .setTitle(titleId)
                .setView(rootView)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is trimmed before the check, so an entry of spaces only counts
                        // as empty. The OK button closes the dialog either way, so a blank entry
                        // shows the toast and saves nothing.
                        String text = editText.getText().toString().trim();
                        if (TextUtils.isEmpty(text)) {
                            Toast.makeText(GroupDetailsActivity.this, emptyNoteId, Toast.LENGTH_SHORT).show();
                        } else {
                            listener.onEdited(text);
                        }
                    }
                })
                .setNegativeButton(R.string.Cancel, null)
                .show();
    }

    /**
     * The group's members, one MemberViewHolder row each.
     */
    private class MembersAdapter extends RecyclerView.Adapter<MemberViewHolder> {

        @Override
        public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MemberViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_group_detail_member, parent, false));
        }

        @Override
        public void onBindViewHolder(MemberViewHolder holder, int position) {
            // Reads the member at this position straight from the group's live member list.
            GroupMember member = mGroup.realmGet$groupMembers().get(position);
            holder.bindGroupMember(member, false, null);
        }

        @Override
        public int getItemCount() {
            // Zero rows while the group is missing or invalid, so the rows are never bound from a
            // stale group.
            return mGroup == null || !mGroup.isValid() ? 0 : mGroup.realmGet$groupMembers().size();
        }
    }
}
