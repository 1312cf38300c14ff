/*
 * Shows the user's server groups, newest activity first, below a fixed create row, with up to two
 * recent messages under each group. onCreateView opens a Realm, queries the groups and one message
 * query per group, and gives both lists to GroupAdapter; change listeners redraw the list, and a
 * group change first rebuilds the per-group message queries. The adapter reads groups and messages
 * by the same index, position minus one, so the two lists must stay aligned. The create row posts
 * StartCreateEvent, which this fragment receives to launch CreateGroupActivity. onDestroyView
 * removes all listeners before closing the Realm.
 */
package com.zenrimex.cyvabex.group;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.greenpepper.R;
import com.zenrimex.jccomponent.utils.DimensionConvertUtils;
import com.zenrimex.cyvabex.calllog.CallLogUtils;
import com.zenrimex.cyvabex.common.BaseFragment;
import com.zenrimex.cyvabex.group.meeting.MeetingManager;
import com.zenrimex.model.RealmImMessage;
import com.zenrimex.model.ServerGroup;
import com.zenrimex.realm.RealmHelper;
import com.cyvabex.ui.MtcThemeColor;
import com.cyvabex.view.AvatarView;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FunGroupListFragment extends BaseFragment {

    @BindView(R.id.text_secondary)
    RecyclerView mRecyclerView;
    private Context mContext;
    Realm mRealm;
    RealmResults<ServerGroup> mRealmGroups;
    GroupAdapter mGroupAdapter;
    /**
     * Holds one message query per group, in the same order as mRealmGroups; GroupAdapter reads
     * both lists at the same index.
     */
    ArrayList<RealmResults<RealmImMessage>> mMessageResultList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.cyvabex.R.layout.fragment_group_list, container, false);
        ButterKnife.bind(this, rootView);
        mContext = getActivity();
        // This Realm is owned by the fragment's view and is closed in onDestroyView.
        mRealm = RealmHelper.getInstance();
        // Sorted by lastLogTime descending, so the group with the latest activity takes the first
        // group row.
        mRealmGroups = mRealm.where(ServerGroup.class)
                .findAllSorted("lastLogTime", Sort.DESCENDING);
        // A change to the groups goes through notifyDataChange, which rebuilds the per-group
        // message queries before redrawing.
        mRealmGroups.addChangeListener((elementResult) -> {
            notifyDataChange(elementResult);
        });

        // Fragment fields outlive the view, so entries from a previous view must be dropped or the
        // list would no longer line up with the groups.
        mMessageResultList.clear();
        for(int i = 0; i < mRealmGroups.size(); i++) {
            RealmResults<RealmImMessage> message = mRealm
                    .where(RealmImMessage.class)
                    .equalTo("uid", mRealmGroups.get(i).getGroupId())
                    .findAll();
            // Any change to this group's messages redraws the whole list.
            message.addChangeListener((element) -> {
                mGroupAdapter.notifyDataSetChanged();
            });
            mMessageResultList.add(message);
        }
        mGroupAdapter  = new GroupAdapter(getActivity(), mRealmGroups, mMessageResultList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mGroupAdapter);
        // Any ServerGroup rows the refresh writes reach the list through the change listener
        // above.
        ServerGroupManager.refreshAll();
        // Paired with the unregister in onDestroyView; onClickCreateGroup only receives events
        // while registered.
        EventBus.getDefault().register(this);
        return rootView;
    }

    /**
     * Removes the listeners from the old message queries so they stop triggering redraws, then
     * builds one new query per group in group order. For example, going from 3 groups to 4 leaves
     * 4 entries, and the adapter then counts 5 rows.
     */
    private void notifyDataChange(RealmResults<ServerGroup> elementResult){
        for (RealmResults<RealmImMessage> oldResult : mMessageResultList) {
            oldResult.removeChangeListeners();
        }
        mMessageResultList.clear();;
        for(int i = 0; i < elementResult.size(); i++) {
            RealmResults<RealmImMessage> message = mRealm
                    .where(RealmImMessage.class)
                    .equalTo("uid", mRealmGroups.get(i).getGroupId())
                    .findAll();
            message.addChangeListener((element) -> {
                mGroupAdapter.notifyDataSetChanged();
            });
            mMessageResultList.add(message);
        }
        // One redraw after the rebuild, so getItemCount sees the new list size.
        mGroupAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Listeners are tied to this Realm, so they are removed before it closes.
        if (mRealm != null) {
            // Group and message listeners are removed before the Realm is closed.
            mRealmGroups.removeChangeListeners();
            for (RealmResults<RealmImMessage> messages : mMessageResultList) {
                messages.removeChangeListeners();
            }
            mRealm.close();
        }
        super.onDestroyView();
    }

    /**
     * Receives the event posted by the create row, on the main thread, and opens the create
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickCreateGroup(GroupEvents.StartCreateEvent event) {
        CreateGroupActivity.launch(getActivity());
    }

    public void onClickFab(View v) {
        CreateGroupActivity.launch(getActivity());
    }

    /**
     * Row 0 is always the create row; row n above 0 shows groups[n-1] with messages[n-1].
     */
    private static class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        RealmResults<ServerGroup> groups;
        ArrayList<RealmResults<RealmImMessage>> messages;
        final Context context;
        private static final int TYPE_GROUP = 1;
        private static final int TYPE_CREATE = 0;

        /**
         * This constructor leaves messages null, so getItemCount returns 1 and only the create row
         * appears.
         */
        GroupAdapter(Context context, RealmResults<ServerGroup> groups) {
            this.context = context;
            this.groups = groups;
        }

        GroupAdapter(Context context, RealmResults<ServerGroup> groups, ArrayList<RealmResults<RealmImMessage>> messages) {
            this.context = context;
            this.groups = groups;
            this.messages = messages;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            // viewType comes from getItemViewType, which returns only TYPE_CREATE or TYPE_GROUP;
            // any other value throws.
            switch (viewType) {
                case TYPE_CREATE: {
                    final View v = LayoutInflater.from(context).inflate(com.cyvabex.R.layout.item_group_create, parent, false);
                    viewHolder = new GroupCreateHolder(v);
                    break;
                }
                case TYPE_GROUP: {
                    View v = LayoutInflater.from(context).inflate(com.cyvabex.R.layout.item_fun_group_entry, parent, false);
                    viewHolder = new GroupItemHolder(v, context);
                    break;
                }
                default:
                    throw new IllegalArgumentException("Illegal viewType : " + viewType);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The create row has nothing per-position to bind; its holder sets up its look in its
            // constructor.
            if (TYPE_GROUP == getItemViewType(position)) {
                GroupItemHolder itemHolder = (GroupItemHolder) viewHolder;
                // The offset skips the create row; for example, position 3 reads the group and
                // message list at index 2.
                ServerGroup group = groups.get(position - 1);
                RealmResults<RealmImMessage> message = messages.get(position - 1);
                itemHolder.bindGroup(group, message, context);
            }
        }

        @Override
        public int getItemCount() {
            // One extra row for create, so with no groups, or null, the count is 1. Groups count as
            // their message lists, which the change listener rebuilds before it redraws.
            return (messages == null ? 0 : messages.size()) + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return 0 == position ? TYPE_CREATE : TYPE_GROUP;
        }
    }

    static class GroupCreateHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.welfare_count)
        ImageView ivCreateGroup;

        @BindView(R.id.common_use)
        TextView tvCreateGroup;

        @OnClick(com.cyvabex.R.id.ll_group_create)
        public void onCreateGroupClick(View v) {
            // The holder has no activity reference; the fragment's onClickCreateGroup receives
            // this event and launches the screen, but only while the fragment is registered.
            EventBus.getDefault().post(new GroupEvents.StartCreateEvent());
        }

        public GroupCreateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The icon and text are tinted once with the theme color here, since onBindViewHolder
            // never rebinds this row.
            ivCreateGroup.setImageDrawable(MtcThemeColor.getColoredDrawableWithColor(
                    com.cyvabex.R.drawable.ic_groups_add, MtcThemeColor.getThemeColor()));
            tvCreateGroup.setTextColor(MtcThemeColor.getThemeColor());
        }
    }

    static class GroupItemHolder extends RecyclerView.ViewHolder {
        Context context;

        @BindView(R.id.message_reminding)
        TextView tvJoinCall;

        @BindView(R.id.school_message)
        TextView tvTitle;

        @BindView(com.cmcc.fun.R.id.call_combo_button_minimize)
        TextView tvMemo;

        @BindView(R.id.my_activity)
        TextView tvTime;

        @BindView(com.cmcc.fun.R.id.call_button_switch_to_voice)
        AvatarView ivAvatar;

        @BindView(com.cmcc.fun.R.id.ic_home_like)
        LinearLayout mMessageLayout;

        @OnClick(com.cyvabex.R.id.rl_item)
        public void onItemClick(View v){
            ServerGroup group = (ServerGroup) v.getTag();
        }

        @OnClick(com.cyvabex.R.id.join_call)
        public void onBtnCallClick(View view) {
            // The tag is the row's group, set in bindGroup, so the call joins that group's room by
            // its id and name.
            ServerGroup group = (ServerGroup) view.getTag();
            MeetingManager.joinRoom(group.getGroupId(), group.getName());
        }

        public GroupItemHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = context;
        }

        /**
         * Builds one line with the message text on the left and its time on the right. i counts
         * back from the end of messageResults, so i = 1 is the last element and i = 2 the one
         * before it. Each line is inserted at the top of mMessageLayout.
         */
        private void showMessage(int i, Context context, RealmResults<RealmImMessage> messageResults, ServerGroup group) {
            LinearLayout mLinearLayout = new LinearLayout(context);
            mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
            //文字内容
            TextView contentText = new TextView(context);
            contentText.setMaxWidth(DimensionConvertUtils.dip2px(context,200));
            contentText.setMaxLines(1);
            //获取相应内容和发送者
            String senderName = null;
            // For example, with 5 results, i = 1 reads index 4 and i = 2 reads index 3.
            RealmImMessage message = messageResults.get(messageResults.size() - i);
            // The loop does not stop at a match, so the last matching member's display name wins;
            // if the sender is not a member, senderName stays null.
            for (int j = 0; j < group.realmGet$groupMembers().size(); j++) {
                if (TextUtils.equals(group.realmGet$groupMembers().get(j).getUid(), message.getSenderUid())) {
                    senderName = group.realmGet$groupMembers().get(j).getDisplayName();
                }
            }
            String content = "";
            // type 3 is a memo message
            if (message.getType() == 3) {
                content = GroupMemoHelper.getMemo(message.getContent(), message.getSenderUid());
            } else {
                content = message.getContent();
            }

            // A known sender is shown as "name : content"; otherwise only the content is shown.
            if (senderName != null) {
                contentText.setText(senderName + " : " + content);
            } else {
                contentText.setText(content);
            }
            mLinearLayout.addView(contentText, 0, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            //文字右侧时间
            TextView timeText = new TextView(context);
            timeText.setText(CallLogUtils.getTimeStringX(context, message.getTimeStamp(), false));
            timeText.setGravity(Gravity.RIGHT);
            mLinearLayout.addView(timeText, 1, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Inserting at index 0 puts each new line above earlier ones; bindGroup adds i = 1 and
            // then i = 2, so the older message ends up on top.
            mMessageLayout.addView(mLinearLayout, 0, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        public void bindGroup(ServerGroup group, RealmResults<RealmImMessage> messageResults, Context context ) {
            final String title = group.getName();
            group.realmGet$groupMembers().size();

            tvTitle.setText(title);

            // The click handlers read the group back from their view's tag, so each bind must
            // reset the tags to this row's group.
            itemView.setTag(group);
            tvJoinCall.setTag(group);
            tvTitle.setTag(group);

            // Holders are recycled, so lines from the previously bound group must be cleared
            // first.
            mMessageLayout.removeAllViews();
            // Two or more messages show two lines (i = 1 and 2), exactly one shows one line, and
            // none leaves the area empty.
            if (messageResults.size() > 1) {
                for (int i = 1; i < 3; i++) {
                    showMessage(i, context, messageResults,group);
                }
            } else if (messageResults.size() == 1) {
                showMessage(1, context, messageResults,group);
            }

            // The memo view is hidden on every bind.
            tvMemo.setVisibility(View.GONE);

            // An empty title falls back to the default avatar image; otherwise the avatar is drawn
            // from the name.
            if (TextUtils.isEmpty(title)) {
                ivAvatar.setAvatarBitmap(BitmapFactory.decodeResource(itemView.getResources(), com.cyvabex.R.drawable.contact_default_avatar));
            } else {
                ivAvatar.setName(title);
            }
        }
    }
}
