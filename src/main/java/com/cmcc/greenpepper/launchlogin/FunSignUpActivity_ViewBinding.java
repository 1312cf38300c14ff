/*
 * Extends the base login binding by wiring the btn_next view's clicks to FunSignUpActivity.onNext.
 * unbind removes that listener and drops the references before the base binding clears its own,
 * and it throws if called twice.
 */
package com.cmcc.greenpepper.launchlogin;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cmcc.fun.R;

public class FunSignUpActivity_ViewBinding extends BaseLoginActivity_ViewBinding {
  private FunSignUpActivity target;

  private View btnNextView;

  @UiThread
  public FunSignUpActivity_ViewBinding(FunSignUpActivity target) {
    // Without an explicit root, views are looked up from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunSignUpActivity_ViewBinding(FunSignUpActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onNext'");
    btnNextView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks triggers a single
    // sign-up attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag, so a second unbind fails loudly instead of clearing things
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;

    // This subclass's listener is cleared first, then the base class releases the shared form
    // views.
    super.unbind();
  }
}
