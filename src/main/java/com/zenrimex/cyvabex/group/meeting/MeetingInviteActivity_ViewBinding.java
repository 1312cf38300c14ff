/*
 * Connects MeetingInviteActivity's view fields and its join and later click handlers to views
 * found under a given root, and undoes that in unbind. The single-argument constructor uses the
 * window's decor view as the root. Each lookup requires the view to exist with the expected type.
 */
package com.zenrimex.cyvabex.group.meeting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvabex.R;
import com.cyvabex.view.AvatarView;

public class MeetingInviteActivity_ViewBinding implements Unbinder {
  private MeetingInviteActivity target;

  /**
   * Holds the join row so that unbind can detach its click listener.
   */
  private View view2131820912;

  /**
   * Holds the later row so that unbind can detach its click listener.
   */
  private View view2131820910;

  @UiThread
  public MeetingInviteActivity_ViewBinding(MeetingInviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingInviteActivity_ViewBinding(final MeetingInviteActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_join, "field 'mLlJoin' and method 'onClickJoin'");
    target.mLlJoin = Utils.castView(view, R.id.ll_join, "field 'mLlJoin'", LinearLayout.class);
    view2131820912 = view;
    // Debouncing drops rapid repeated taps, so a double tap does not join or dismiss twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickJoin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_later, "field 'mLlLater' and method 'onClickIgnore'");
    target.mLlLater = Utils.castView(view, R.id.ll_later, "field 'mLlLater'", LinearLayout.class);
    view2131820910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIgnore(p0);
      }
    });
    target.mIvJoin = Utils.findRequiredViewAsType(source, R.id.iv_join, "field 'mIvJoin'", ImageView.class);
    target.mIvLater = Utils.findRequiredViewAsType(source, R.id.iv_later, "field 'mIvLater'", ImageView.class);
    target.mTvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'mTvMemo'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", AvatarView.class);
    target.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'mTvGroupName'", TextView.class);
  }

  /**
   * A second call throws, because target is cleared first; view fields are nulled and both click
   * listeners are removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeetingInviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlJoin = null;
    target.mLlLater = null;
    target.mIvJoin = null;
    target.mIvLater = null;
    target.mTvMemo = null;
    target.mIvAvatar = null;
    target.mTvGroupName = null;

    view2131820912.setOnClickListener(null);
    view2131820912 = null;
    view2131820910.setOnClickListener(null);
    view2131820910 = null;
  }
}
