/*
 * Binds CreateGroupActivity's name field and next button from a view tree and routes clicks on the
 * button to onClickNext. unbind clears the fields and detaches the listener, and may be called
 * only once.
 */
package com.zenrimex.cyvabex.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrimex.cyvabex.view.ThemeButton;
import com.cyvabex.R;

public class CreateGroupActivity_ViewBinding implements Unbinder {
  private CreateGroupActivity target;

  private View view2131820725;

  @UiThread
  public CreateGroupActivity_ViewBinding(CreateGroupActivity target) {
    // With no source view given, the window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateGroupActivity_ViewBinding(final CreateGroupActivity target, View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    // The button view is both a field and a click target; it is kept in a field so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClickNext'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", ThemeButton.class);
    view2131820725 = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so a
    // double tap does not start the chooser twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateGroupActivity target = this.target;
    // A second unbind throws because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mBtnNext = null;

    view2131820725.setOnClickListener(null);
    view2131820725 = null;
  }
}
