/*
 * Builds on the base binding: after the base constructor fills the fields, it attaches click
 * listeners to btn_next and tv_login_help that call onLogin and onForgetPassword. It keeps both
 * views so unbind can detach the listeners before the base unbind clears the fields. The
 * debouncing listener filters out repeated clicks that arrive together.
 */
package com.cmcc.greenpepper.launchlogin;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cmcc.fun.R;

public class FunLoginActivity_ViewBinding extends BaseLoginActivity_ViewBinding {
  private FunLoginActivity target;

  /**
   * Holds the btn_next view, and the next field holds the tv_login_help view, so unbind can remove
   * their listeners.
   */
  private View view2131820743;

  private View view2131820806;

  @UiThread
  public FunLoginActivity_ViewBinding(FunLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunLoginActivity_ViewBinding(final FunLoginActivity target, View source) {
    // The base constructor runs first, so the activity's view fields are already filled before the
    // click listeners are attached.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onLogin'");
    view2131820743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_help, "method 'onForgetPassword'");
    view2131820806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPassword();
      }
    });
  }

  @Override
  public void unbind() {
    FunLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are detached before super.unbind(), the reverse of the constructor's order. Once
    // the target is cleared, a second unbind throws before reaching super.
    view2131820743.setOnClickListener(null);
    view2131820743 = null;
    view2131820806.setOnClickListener(null);
    view2131820806 = null;

    super.unbind();
  }
}
