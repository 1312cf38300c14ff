/*
 * Connects BuddyInfoActivity's annotated fields and click handlers to views in its layout, and
 * undoes this on unbind. The one-argument constructor searches from the window's decor view. The
 * two-argument constructor finds each required view by id, casts it into the activity's field, and
 * gives both buttons listeners that forward clicks to onPositive and onNegative. The button views
 * are kept in fields so unbind can detach those listeners.
 */
package com.cmcc.greenpepper.buddies.buddyinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cmcc.fun.R;

public class BuddyInfoActivity_ViewBinding implements Unbinder {
  private BuddyInfoActivity target;

  /**
   * Holds the positive button view so unbind can remove its click listener.
   */
  private View view2131820709;

  private View view2131820710;

  @UiThread
  public BuddyInfoActivity_ViewBinding(BuddyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuddyInfoActivity_ViewBinding(final BuddyInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type fails here with a message naming the field.
    view = Utils.findRequiredView(source, R.id.btn_positive, "field 'mBtnPositive' and method 'onPositive'");
    target.mBtnPositive = Utils.castView(view, R.id.btn_positive, "field 'mBtnPositive'", Button.class);
    view2131820709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositive(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_negative, "field 'mBtnNegative' and method 'onNegative'");
    target.mBtnNegative = Utils.castView(view, R.id.btn_negative, "field 'mBtnNegative'", Button.class);
    view2131820710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNegative(p0);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTvName'", TextView.class);
    target.mTvGender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'mTvGender'", TextView.class);
    target.mTvSchool = Utils.findRequiredViewAsType(source, R.id.school, "field 'mTvSchool'", TextView.class);
    target.mIvCertification = Utils.findRequiredViewAsType(source, R.id.iv_certification, "field 'mIvCertification'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuddyInfoActivity target = this.target;
    // Calling unbind a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnPositive = null;
    target.mBtnNegative = null;
    target.mTvName = null;
    target.mTvGender = null;
    target.mTvSchool = null;
    target.mIvCertification = null;

    // Listeners are cleared so the views no longer call into the unbound activity.
    view2131820709.setOnClickListener(null);
    view2131820709 = null;
    view2131820710.setOnClickListener(null);
    view2131820710 = null;
  }
}
