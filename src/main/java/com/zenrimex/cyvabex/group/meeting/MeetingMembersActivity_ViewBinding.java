/*
 * Links MeetingMembersActivity's list and join-button fields to views found in a source view and
 * sends the button's clicks to onClickJoinCall; unbind clears the fields and the listener again.
 * The one-argument constructor searches the activity's whole decor view.
 */
package com.zenrimex.cyvabex.group.meeting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvabex.R;

public class MeetingMembersActivity_ViewBinding implements Unbinder {
  private MeetingMembersActivity target;

  private View view2131820747;

  @UiThread
  public MeetingMembersActivity_ViewBinding(MeetingMembersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingMembersActivity_ViewBinding(final MeetingMembersActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is absent or the view has the
    // wrong type, so the layout must contain both views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_join_multi_call, "field 'mBtnJoinCall' and method 'onClickJoinCall'");
    target.mBtnJoinCall = Utils.castView(view, R.id.btn_join_multi_call, "field 'mBtnJoinCall'", Button.class);
    view2131820747 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap triggers a single join.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickJoinCall(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingMembersActivity target = this.target;
    // A second unbind throws rather than passing silently, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mBtnJoinCall = null;

    // The listener, which refers to the activity, is removed from the button before the reference
    // to the button is dropped.
    view2131820747.setOnClickListener(null);
    view2131820747 = null;
  }
}
