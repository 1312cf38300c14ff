/*
 * Fills BaseLoginActivity's seven annotated view fields by looking up each id in a source view and
 * casting it to the field's type, and sets them back to null on unbind. The one-argument
 * constructor uses the window's decor view as the source, so it must run after the layout has been
 * set. Subclass bindings call this constructor first and call unbind last.
 */
package com.cmcc.greenpepper.launchlogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cmcc.fun.R;

public class BaseLoginActivity_ViewBinding implements Unbinder {
  private BaseLoginActivity target;

  @UiThread
  public BaseLoginActivity_ViewBinding(BaseLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseLoginActivity_ViewBinding(BaseLoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type. The quoted field
    // name is used in that error message.
    target.mTVCountryName = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'mTVCountryName'", TextView.class);
    target.mETCountryCode = Utils.findRequiredViewAsType(source, R.id.et_country_code, "field 'mETCountryCode'", EditText.class);
    target.mETPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mETPhone'", EditText.class);
    target.mETPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mETPassword'", EditText.class);
    target.mBtnShowPassword = Utils.findRequiredViewAsType(source, R.id.btn_show_password, "field 'mBtnShowPassword'", ImageButton.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    target.mTVLoginHelp = Utils.findRequiredViewAsType(source, R.id.tv_login_help, "field 'mTVLoginHelp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLoginActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVCountryName = null;
    target.mETCountryCode = null;
    target.mETPhone = null;
    target.mETPassword = null;
    target.mBtnShowPassword = null;
    target.mBtnNext = null;
    target.mTVLoginHelp = null;
  }
}
