/*
 * Binds the create row's text and icon and routes clicks on its whole row container to
 * onCreateGroupClick. The row container is kept only so unbind can detach its listener, and unbind
 * clears everything once, throwing if called again.
 */
package com.zenrimex.cyvabex.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvabex.R;

public class FunGroupListFragment$GroupCreateHolder_ViewBinding implements Unbinder {
  private FunGroupListFragment.GroupCreateHolder target;

  private View view2131821086;

  @UiThread
  public FunGroupListFragment$GroupCreateHolder_ViewBinding(final FunGroupListFragment.GroupCreateHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvCreateGroup = Utils.findRequiredViewAsType(source, R.id.tv_create_group, "field 'tvCreateGroup'", TextView.class);
    target.ivCreateGroup = Utils.findRequiredViewAsType(source, R.id.iv_create_group, "field 'ivCreateGroup'", ImageView.class);
    // The row container is a click target only, not a field, so its view is held here rather than
    // on the holder.
    view = Utils.findRequiredView(source, R.id.ll_group_create, "method 'onCreateGroupClick'");
    view2131821086 = view;
    // Debouncing ignores a quick repeat tap, so one tap posts one start-create event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateGroupClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FunGroupListFragment.GroupCreateHolder target = this.target;
    // Nulling target first makes a repeated unbind fail fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCreateGroup = null;
    target.ivCreateGroup = null;

    view2131821086.setOnClickListener(null);
    view2131821086 = null;
  }
}
