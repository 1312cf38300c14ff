/*
 * Binds a group row's title, memo, time, avatar, join button and message container, and wires two
 * click targets: the join button to onBtnCallClick and the row container to onItemClick. Both
 * click views are kept in fields so unbind can detach their listeners. unbind nulls the six holder
 * fields and both listeners, and throws if it runs a second time.
 */
package com.zenrimex.cyvabex.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvabex.R;
import com.cyvabex.view.AvatarView;

public class FunGroupListFragment$GroupItemHolder_ViewBinding implements Unbinder {
  private FunGroupListFragment.GroupItemHolder target;

  private View view2131821081;

  private View view2131821075;

  @UiThread
  public FunGroupListFragment$GroupItemHolder_ViewBinding(final FunGroupListFragment.GroupItemHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvTitle'", TextView.class);
    target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tvMemo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", AvatarView.class);
    // The join view is both the tvJoinCall field and a click target, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.join_call, "field 'tvJoinCall' and method 'onBtnCallClick'");
    target.tvJoinCall = Utils.castView(view, R.id.join_call, "field 'tvJoinCall'", TextView.class);
    view2131821081 = view;
    // Debounced so a double tap on join triggers a single onBtnCallClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCallClick(p0);
      }
    });
    target.mMessageLayout = Utils.findRequiredViewAsType(source, R.id.show_message, "field 'mMessageLayout'", LinearLayout.class);
    // The row container is only a click target; it has no holder field.
    view = Utils.findRequiredView(source, R.id.rl_item, "method 'onItemClick'");
    view2131821075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FunGroupListFragment.GroupItemHolder target = this.target;
    // target is nulled before clearing, so a second unbind throws rather than repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMemo = null;
    target.tvTime = null;
    target.ivAvatar = null;
    target.tvJoinCall = null;
    target.mMessageLayout = null;

    // Both listeners are detached so the views stop calling into the released holder.
    view2131821081.setOnClickListener(null);
    view2131821081 = null;
    view2131821075.setOnClickListener(null);
    view2131821075 = null;
  }
}
