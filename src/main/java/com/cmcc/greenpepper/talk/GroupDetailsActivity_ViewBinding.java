/*
 * Wires the group-details screen's views to its activity through ButterKnife. The constructor
 * looks up each required view by id under the given root. It stores the text views, the member
 * list and two row containers into the activity's fields, and attaches debounced click listeners
 * that forward to the activity's handlers. Six clicked views are also kept in this object's own
 * fields so unbind() can later detach their listeners. unbind() may run only once; it clears the
 * activity's fields and the kept views.
 */
package com.cmcc.greenpepper.talk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cmcc.fun.R;

public class GroupDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null means the bindings were already cleared.
   */
  private GroupDetailsActivity target;

  private View leaveGroupView;

  private View nickNameView;

  private View groupNameView;

  private View voteView;

  private View noticeView;

  private View activityView;

  @UiThread
  public GroupDetailsActivity_ViewBinding(GroupDetailsActivity target) {
    // Uses the window's decor view as the search root, so any id in the whole activity layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupDetailsActivity_ViewBinding(final GroupDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'mTvGroupName'", TextView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'mTvMemberCount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_members, "field 'mRecyclerView'", RecyclerView.class);
    // This view is both stored in a field and clicked, so it is looked up once with a general
    // lookup and cast afterward. The message string names both uses for the error raised when the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.tv_leave_group, "field 'mTvLeaveGroup' and method 'onClickLeaveGroup'");
    target.mTvLeaveGroup = Utils.castView(view, R.id.tv_leave_group, "field 'mTvLeaveGroup'", TextView.class);
    leaveGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeaveGroup(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nick_name, "field 'mVgNickName' and method 'onClickGroupNickName'");
    target.mVgNickName = Utils.castView(view, R.id.ll_nick_name, "field 'mVgNickName'", ViewGroup.class);
    nickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGroupNickName(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group_name, "field 'mVgGroupName' and method 'onClickGroupName'");
    target.mVgGroupName = Utils.castView(view, R.id.ll_group_name, "field 'mVgGroupName'", ViewGroup.class);
    groupNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGroupName(p0);
      }
    });
    // The vote, notice and activity entries are only click targets, so no activity field is set
    // for them. They are kept here only so their listeners can be removed.
    view = Utils.findRequiredView(source, R.id.group_vote, "method 'onClickVote'");
    voteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVote(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_notice, "method 'onClickNotice'");
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_activity, "method 'onClickActvity'");
    activityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActvity(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDetailsActivity target = this.target;
    // A second call throws here before touching anything, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGroupName = null;
    target.mTvNickname = null;
    target.mTvMemberCount = null;
    target.mRecyclerView = null;
    target.mTvLeaveGroup = null;
    target.mVgNickName = null;
    target.mVgGroupName = null;

    // The listeners are removed because each anonymous listener captures the activity, which the
    // views would otherwise keep reachable.
    leaveGroupView.setOnClickListener(null);
    leaveGroupView = null;
    nickNameView.setOnClickListener(null);
    nickNameView = null;
    groupNameView.setOnClickListener(null);
    groupNameView = null;
    voteView.setOnClickListener(null);
    voteView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
    activityView.setOnClickListener(null);
    activityView = null;
  }
}
