/*
 * Prompts the user to join a group voice call, reached either by an invitation (group, inviter uid
 * and message IMDN id) or from a group chat entry (group id plus the fromChat flag). onCreate
 * reads the extras and finishes at once without a group id or when the inviter is the local user.
 * The chat entry shows a plain join dialog. An invitation shows the inviter dialog directly if the
 * cached group already lists the inviter; otherwise all groups are refreshed, then this group,
 * before the dialog is shown. Dismissing any dialog finishes the activity, and so does a
 * MeetingEndedEvent for the same group.
 */
package com.zenrimex.cyvabex.group.meeting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.fun.R;
import com.zenrimex.cyvabex.calllog.ContactLogManager;
import com.zenrimex.cyvabex.group.ServerGroupManager;
import com.zenrimex.model.GroupMember;
import com.zenrimex.model.ServerGroup;
import com.cyvabex.cloud.lemon.MtcUe;
import com.cyvabex.ui.MtcThemeColor;
import com.cyvabex.view.AvatarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetingInviteActivity extends Activity {

    /** 群ID */
    public static final String EXTRA_GROUP_ID = "groupId";
    /** 邀请人UID */
    public static final String EXTRA_INVITER_UID = "inviterUid";
    /** IMDN ID */
    public static final String EXTRA_IMDN_ID = "imdnId";
    /** 从群内消息入口进入 */
    public static final String EXTRA_FROM_CHAT = "fromChat";

    @BindView(R.id.ll_join) LinearLayout mLlJoin;
    @BindView(R.id.ll_later) LinearLayout mLlLater;
    @BindView(R.id.iv_join) ImageView mIvJoin;
    @BindView(R.id.iv_later) ImageView mIvLater;
    @BindView(R.id.tv_memo) TextView mTvMemo;
    @BindView(R.id.iv_avatar) AvatarView mIvAvatar;
    @BindView(R.id.tv_group_name) TextView mTvGroupName;

    /** 群ID */
    private String mGroupId;
    /** uid和IMDN ID只在群邀请的情况下才有值，分别表示邀请人Uid和邀请消息的IMDN ID */
    private String mInviterUid;
    private String mImdnId;
    private boolean mFromChat;

    /** 已经销毁 */
    private boolean mDestroyed;

    private ServerGroup mGroup;

    /**
     * Invitation entry point. NEW_TASK lets a non-activity context such as the application context
     * start it, and the zero custom animations pair with the no-animation finish below.
     */
    public static void launch(Context context, String groupId, String inviterUid, String imdnId) {
        Intent intent = new Intent(context, MeetingInviteActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        intent.putExtra(EXTRA_INVITER_UID, inviterUid);
        intent.putExtra(EXTRA_IMDN_ID, imdnId);
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeCustomAnimation(context, 0, 0);
        ActivityCompat.startActivity(context, intent, optionsCompat.toBundle());
    }

    /**
     * Chat entry point; no inviter uid or IMDN id is passed, so both stay null.
     */
    public static void launch(Context context, String groupId) {
        Intent intent = new Intent(context, MeetingInviteActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        intent.putExtra(EXTRA_FROM_CHAT, true);
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeCustomAnimation(context, 0, 0);
        ActivityCompat.startActivity(context, intent, optionsCompat.toBundle());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mGroupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
        mInviterUid = getIntent().getStringExtra(EXTRA_INVITER_UID);
        mImdnId = getIntent().getStringExtra(EXTRA_IMDN_ID);
        mFromChat = getIntent().getBooleanExtra(EXTRA_FROM_CHAT, false);
        mDestroyed = false;
        // On the chat path mInviterUid is null, so the self-invite check does not match there.
        if (TextUtils.isEmpty(mGroupId) || TextUtils.equals(MtcUe.Mtc_UeGetUid(), mInviterUid)) {
            finish();
            return;
        }

        mGroup = ServerGroupManager.getGroupByUid(mGroupId);
        // Only the invitation path depends on the inviter being known; the chat dialog works even
        // when mGroup is null.
        if (mFromChat) {
            showClickNotificationDialog();
        } else if (needRefresh()) {
            refresh();
        } else {
            showInvitationDialog();
        }
        // Only reached when the activity did not finish early above.
        EventBus.getDefault().register(this);
    }

    /**
     * True when the group is not cached or the cached member list has no row for the inviter uid,
     * meaning the local data must be fetched again before the inviter's name can be shown.
     */
    private boolean needRefresh() {
        if (mGroup != null) {
            GroupMember inviter = mGroup.realmGet$groupMembers().where().equalTo("uid", mInviterUid).findFirst();
            if (inviter != null) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Read by the async refresh callback, which can arrive after the activity is gone.
        mDestroyed = true;
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Bound only to the invitation dialog's view. showInvitationDialog dereferences mGroup before
     * that binding, so mGroup is non-null here.
     */
    @OnClick(R.id.ll_join)
    public void onClickJoin(View v) {
        ContactLogManager.markContactLogAsRead(mImdnId);
        MeetingManager.joinRoom(mGroupId, mGroup.getName());
        finish();
    }

    @OnClick(R.id.ll_later)
    public void onClickIgnore(View v) {
        finish();
    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread; events for other groups are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMeetingEnded(MeetingEvents.MeetingEndedEvent event) {
        if (TextUtils.equals(event.getGroupId(), mGroupId)) {
            finish();
        }
    }

    private void showInvitationDialog() {
        // The inviter can still be missing after a refresh; in that case the activity closes
        // without a prompt.
        GroupMember inviter = mGroup.realmGet$groupMembers().where().equalTo("uid", mInviterUid).findFirst();
        if (inviter == null) {
            finish();
            return;
        }

        AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(this);

        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_group_call_invite, null, false);
        // Binds this activity's view fields and join/later click handlers to the dialog content,
        // not to an activity layout.
        ButterKnife.bind(this, contentView);

        mTvGroupName.setText(mGroup.getName());

        mLlLater.setBackgroundDrawable(MtcThemeColor.getListItemBackground());
        mLlJoin.setBackgroundDrawable(MtcThemeColor.getListItemBackground());
        mIvLater.setImageDrawable(MtcThemeColor.getColoredDrawable(R.drawable.ic_call_ignore, R.color.group_call_invite_ignore));
        mIvJoin.setImageDrawable(MtcThemeColor.getColoredDrawable(R.drawable.voice_call, R.color.group_call_invite_join));
        mTvMemo.setText(getString(R.string.Somebody_invites_you_to_voice_call_format, inviter.getDisplayName()));

        // With an empty group name, the default contact image is used, since there is no name to
        // derive an avatar from.
        String name = mGroup.getName();
        if (TextUtils.isEmpty(name)) {
            mIvAvatar.setAvatarBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.contact_default_avatar));
        } else {
            mIvAvatar.setName(name);
        }

        // Closing the dialog by any route also ends the transparent host activity.
        dlgBuilder.setOnDismissListener(dialog -> finish());
        dlgBuilder.setView(contentView);
        dlgBuilder.create().show();
    }

    private void showClickNotificationDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.Join_voice_call)
                .setNegativeButton(R.string.Cancel, ((dialog, which) -> {
                    finish();
                }))
                .setPositiveButton(R.string.Join, ((dialog, which) -> {
                    ContactLogManager.markContactLogAsRead(mImdnId);
                    // This path can run with no cached group, so an empty room name is passed
                    // instead.
                    MeetingManager.joinRoom(mGroupId, mGroup != null ? mGroup.getName() : "");
                    finish();
                }))
                .setOnDismissListener(dialog -> finish())
                .show();
    }

    /**
     * Refreshes all groups first, then this group, and finishes if either step fails.
     */
    private void refresh() {
        ServerGroupManager.refreshAll(new ServerGroupManager.RefreshListener() {
            @Override
            public void onRefreshOk() {
                refreshGroup();
            }

            @Override
            public void onRefreshFailed() {
                finish();
            }
        });
    }

    private void refreshGroup() {
        ServerGroupManager.refreshGroup(mGroupId, new ServerGroupManager.RefreshListener() {
            @Override
            public void onRefreshOk() {
                // A dialog cannot be shown for a destroyed activity, so a late success is dropped;
                // the group is re-read because the refresh may have replaced it.
                if (!mDestroyed) {
                    mGroup = ServerGroupManager.getGroupByUid(mGroupId);
                    if (mGroup == null) {
                        finish();
                    } else {
                        showInvitationDialog();
                    }
                }
            }

            @Override
            public void onRefreshFailed() {
                finish();
            }
        });
    }
}
