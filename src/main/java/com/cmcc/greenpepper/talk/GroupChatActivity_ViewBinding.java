/*
 * Binds GroupChatActivity's chat screen to its layout with Butter Knife. The constructor finds
 * each view by id in the source view, stores typed views in the activity's fields, and attaches
 * debounced click listeners that forward to the activity's handler methods. Views that have
 * listeners are also kept in this object's own fields, so unbind can detach them and clear the
 * activity's view fields. unbind may run only once.
 */
package com.cmcc.greenpepper.talk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cmcc.fun.R;
import com.zenrimex.cyvabex.view.ThemeButton;

public class GroupChatActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null and then uses that to refuse a second call.
   */
  private GroupChatActivity target;

  /**
   * Every view that gets a click listener is kept here only so unbind can remove that listener.
   */
  private View btnStartMeetingView;
  private View llNotificationView;
  private View btnChatSendView;
  private View layChatTipView;
  private View tvChatGroupPicView;
  private View tvChatGroupVideoView;
  private View tvChatGroupShortVideoView;
  private View ivChatMoreView;
  private View ivChatGroupCloseView;
  private View tvChatGroupActivityView;
  private View tvChatGroupNoticeView;
  private View tvChatGroupVoteView;

  @UiThread
  public GroupChatActivity_ViewBinding(GroupChatActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupChatActivity_ViewBinding(final GroupChatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the text names the field and
    // method so the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.btn_start_meeting, "field 'mBtnStartMeeting' and method 'onClickStartMeeting'");
    // castView checks that the found view is a ThemeButton and throws with the field name if it is
    // not.
    target.mBtnStartMeeting = Utils.castView(view, R.id.btn_start_meeting, "field 'mBtnStartMeeting'", ThemeButton.class);
    btnStartMeetingView = view;
    // Butter Knife's debouncing listeners share one enabled flag, so after a click, any other
    // click on these views is ignored until the re-enable post runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStartMeeting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notification, "field 'mLlNotification' and method 'onClickNotification'");
    target.mLlNotification = Utils.castView(view, R.id.ll_notification, "field 'mLlNotification'", LinearLayout.class);
    llNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotification(p0);
      }
    });
    // These four views are stored in fields but get no listener, so unbind only clears their
    // fields.
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    target.mIvNotificationCall = Utils.findRequiredViewAsType(source, R.id.iv_notification_call, "field 'mIvNotificationCall'", ImageView.class);
    target.mImgSend = Utils.findRequiredViewAsType(source, R.id.tv_chat_pic, "field 'mImgSend'", TextView.class);
    target.mVideoChat = Utils.findRequiredViewAsType(source, R.id.tv_chat_video, "field 'mVideoChat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_chat_send, "field 'mMessageSend' and method 'onClickMsgSend'");
    target.mMessageSend = Utils.castView(view, R.id.btn_chat_send, "field 'mMessageSend'", Button.class);
    btnChatSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMsgSend(p0);
      }
    });
    // mRecyclerView is likewise bound without a click handler.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_messages, "field 'mRecyclerView'", RecyclerView.class);
    // From here on, views are bound for their click handler only; they get no field in the
    // activity, just a reference in this object.
    view = Utils.findRequiredView(source, R.id.lay_chat_tip, "method 'onClickJoinMeeting'");
    layChatTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickJoinMeeting(p0);
      }
    });
    // Each view below follows the same pattern: find it, keep the reference, and forward debounced
    // clicks to the named handler.
    view = Utils.findRequiredView(source, R.id.tv_chat_group_pic, "method 'onClickSendImg'");
    tvChatGroupPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSendImg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat_group_video, "method 'onClickVideoMeeting'");
    tvChatGroupVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVideoMeeting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat_group_short_video, "method 'onClickShortVideo'");
    tvChatGroupShortVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShortVideo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chat_more, "method 'onClickMore'");
    ivChatMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore(p0);
      }
    });
    // Forwards clicks to the activity's OnClickHideMemberLayout handler.
    view = Utils.findRequiredView(source, R.id.iv_chat_group_close, "method 'OnClickHideMemberLayout'");
    ivChatGroupCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickHideMemberLayout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat_group_activity, "method 'onClickGroupActivity'");
    tvChatGroupActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGroupActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat_group_notice, "method 'onClickGroupNotice'");
    tvChatGroupNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGroupNotice(p0);
      }
    });
    // Last binding; each view kept here must also have its listener removed in unbind.
    view = Utils.findRequiredView(source, R.id.tv_chat_group_vote, "method 'onClickGroupVote'");
    tvChatGroupVoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGroupVote(p0);
      }
    });
  }

  /**
   * CallSuper requires a subclass that overrides unbind to call this version as well.
   */
  @Override
  @CallSuper
  public void unbind() {
    GroupChatActivity target = this.target;
    // A second unbind, or one after the bindings were cleared, fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the rest of the work, so this binding no longer refers
    // to the activity.
    this.target = null;

    // Only the views that were assigned to activity fields in the constructor are cleared here.
    target.mBtnStartMeeting = null;
    target.mLlNotification = null;
    target.mTvMessage = null;
    target.mIvNotificationCall = null;
    target.mImgSend = null;
    target.mVideoChat = null;
    target.mMessageSend = null;
    target.mRecyclerView = null;

    // Each listener holds the activity, so it is removed from its view; the view reference is then
    // dropped so nothing here keeps the layout alive.
    btnStartMeetingView.setOnClickListener(null);
    btnStartMeetingView = null;
    llNotificationView.setOnClickListener(null);
    llNotificationView = null;
    btnChatSendView.setOnClickListener(null);
    btnChatSendView = null;
    layChatTipView.setOnClickListener(null);
    layChatTipView = null;
    tvChatGroupPicView.setOnClickListener(null);
    tvChatGroupPicView = null;
    tvChatGroupVideoView.setOnClickListener(null);
    tvChatGroupVideoView = null;
    tvChatGroupShortVideoView.setOnClickListener(null);
    tvChatGroupShortVideoView = null;
    ivChatMoreView.setOnClickListener(null);
    ivChatMoreView = null;
    ivChatGroupCloseView.setOnClickListener(null);
    ivChatGroupCloseView = null;
    tvChatGroupActivityView.setOnClickListener(null);
    tvChatGroupActivityView = null;
    tvChatGroupNoticeView.setOnClickListener(null);
    tvChatGroupNoticeView = null;
    tvChatGroupVoteView.setOnClickListener(null);
    tvChatGroupVoteView = null;
  }
}
