/*
 * Binds the group-members screen's list and start-meeting button through ButterKnife. The
 * constructor finds both by id under the given root, stores them into the activity, and forwards
 * debounced button clicks to onClickStartMeeting. unbind() clears those fields and detaches the
 * listener, and throws if it is called a second time.
 */
package com.cmcc.greenpepper.talk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cmcc.fun.R;
import com.zenrimex.cyvabex.view.ThemeButton;

public class GroupMembersActivity_ViewBinding implements Unbinder {
  private GroupMembersActivity target;

  private View startMeetingView;

  @UiThread
  public GroupMembersActivity_ViewBinding(GroupMembersActivity target) {
    // Searches from the window's decor view, which covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMembersActivity_ViewBinding(final GroupMembersActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_start_meeting, "field 'mBtnStartMeeting' and method 'onClickStartMeeting'");
    target.mBtnStartMeeting = Utils.castView(view, R.id.btn_start_meeting, "field 'mBtnStartMeeting'", ThemeButton.class);
    // Kept separately so unbind can remove the listener after the activity's field has been
    // cleared.
    startMeetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStartMeeting(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMembersActivity target = this.target;
    // The null target marks an earlier unbind, so a repeat call fails before touching
    // startMeetingView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mBtnStartMeeting = null;

    startMeetingView.setOnClickListener(null);
    startMeetingView = null;
  }
}
