/*
 * Connects MeDetailsActivity's annotated fields and click methods to views found by id, and later
 * undoes that. The constructor looks up each required view in the source view and then stores it
 * in a target field, wraps a click method in a DebouncingOnClickListener, or does both. It keeps
 * every clicked view in a field of its own, so unbind can detach the listener later. unbind can
 * succeed once: it clears the target's fields, removes all eight listeners and drops the
 * references.
 */
package com.cmcc.greenpepper.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cmcc.fun.R;

public class MeDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds null and throws.
   */
  private MeDetailsActivity target;

  /**
   * Each of these fields holds one view that was given a click listener, so unbind can remove it
   * without another lookup.
   */
  private View view2131820827;

  private View view2131820813;

  private View view2131820815;

  private View view2131820816;

  private View view2131820817;

  private View view2131820824;

  private View view2131820826;

  private View view2131820821;

  @UiThread
  public MeDetailsActivity_ViewBinding(MeDetailsActivity target) {
    // Without an explicit root view, the activity's whole decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeDetailsActivity_ViewBinding(final MeDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout; the message names both the
    // field and the method that need it.
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'mBtnLogout' and method 'onLogout'");
    // The logout button is both a field and a click target, so it is looked up once and then cast
    // to Button.
    target.mBtnLogout = Utils.castView(view, R.id.btn_logout, "field 'mBtnLogout'", Button.class);
    view2131820827 = view;
    // DebouncingOnClickListener ignores a click that arrives right after one it has just handled,
    // so a quick double tap runs onLogout only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogout();
      }
    });
    // These views are only stored in fields; findRequiredViewAsType also checks that each view has
    // the expected type.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTvName'", TextView.class);
    target.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'", TextView.class);
    target.mIdentification = Utils.findRequiredViewAsType(source, R.id.tv_identification, "field 'mIdentification'", TextView.class);
    target.mTvSchool = Utils.findRequiredViewAsType(source, R.id.school, "field 'mTvSchool'", TextView.class);
    target.mTvClazz = Utils.findRequiredViewAsType(source, R.id.professional, "field 'mTvClazz'", TextView.class);
    target.mTvGender = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mTvGender'", TextView.class);
    target.mViewCertification = Utils.findRequiredView(source, R.id.iv_certification, "field 'mViewCertification'");
    target.mCertificationUnread = Utils.findRequiredView(source, R.id.certification_unread, "field 'mCertificationUnread'");
    // The remaining views have click methods but no field, so this binding keeps the only
    // reference to them.
    view = Utils.findRequiredView(source, R.id.edit_thumb, "method 'onEditThumb'");
    view2131820813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditThumb();
      }
    });
    view = Utils.findRequiredView(source, R.id.show_qr_code, "method 'onShowQRCode'");
    view2131820815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowQRCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_nickname, "method 'onEditNickName'");
    view2131820816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditNickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_certification, "method 'onEditCertification'");
    view2131820817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditCertification();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_gender, "method 'onEditGender'");
    view2131820824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditGender();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_password, "method 'onEditPassword'");
    view2131820826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_layout, "method 'onAuth'");
    view2131820821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuth();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeDetailsActivity target = this.target;
    // Stops a second unbind once the target has been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields drops its view references; removing the listeners stops clicks
    // from reaching the target after unbinding.
    target.mBtnLogout = null;
    target.mTvName = null;
    target.mTvPhoneNumber = null;
    target.mIdentification = null;
    target.mTvSchool = null;
    target.mTvClazz = null;
    target.mTvGender = null;
    target.mViewCertification = null;
    target.mCertificationUnread = null;

    view2131820827.setOnClickListener(null);
    view2131820827 = null;
    view2131820813.setOnClickListener(null);
    view2131820813 = null;
    view2131820815.setOnClickListener(null);
    view2131820815 = null;
    view2131820816.setOnClickListener(null);
    view2131820816 = null;
    view2131820817.setOnClickListener(null);
    view2131820817 = null;
    view2131820824.setOnClickListener(null);
    view2131820824 = null;
    view2131820826.setOnClickListener(null);
    view2131820826 = null;
    view2131820821.setOnClickListener(null);
    view2131820821 = null;
  }
}
