/*
 * Assigns MemberCountViewHolder's count TextView from the given source view and clears it again on
 * unbind.
 */
package com.zenrimex.cyvabex.group.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvabex.R;

public class MemberCountViewHolder_ViewBinding implements Unbinder {
  private MemberCountViewHolder target;

  @UiThread
  public MemberCountViewHolder_ViewBinding(MemberCountViewHolder target, View source) {
    this.target = target;

    // Throws if the source has no view with this id or that view is not a TextView.
    target.tvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'tvMemberCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberCountViewHolder target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMemberCount = null;
  }
}
