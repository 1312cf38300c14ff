/*
 * Butter Knife binding for TabMeFragment. The constructor finds each required view in the
 * fragment's root and stores it in the fragment's fields. It also attaches debouncing click
 * listeners that forward taps to the fragment's handler methods. Each clickable view is also kept
 * in a field of this object, so unbind can detach the listeners after nulling the fragment's
 * fields.
 */
package com.cmcc.greenpepper.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cmcc.fun.R;

public class TabMeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null here is how a second unbind call is
   * detected.
   */
  private TabMeFragment target;

  /**
   * Holds the eight views that get click listeners, including the welfare row that is also a
   * fragment field, so unbind can reach them without the fragment.
   */
  private View mWelfareView;
  private View mProfileView;
  private View mMyActivityView;
  private View mMessageRemindingView;
  private View mCommonUseView;
  private View mAboutCloseView;
  private View mUpdateView;
  private View mFeedbackView;

  @UiThread
  public TabMeFragment_ViewBinding(TabMeFragment target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.name_host, "field 'mTvName'", TextView.class);
    target.mTvSchoolInfo = Utils.findRequiredViewAsType(source, R.id.school_message, "field 'mTvSchoolInfo'", TextView.class);
    target.mMessageNum = Utils.findRequiredViewAsType(source, R.id.message_num, "field 'mMessageNum'", TextView.class);
    target.mIvCertification = Utils.findRequiredViewAsType(source, R.id.iv_certification, "field 'mIvCertification'", ImageView.class);
    View view;
    // The welfare row is both a field and a click target, so it is looked up once as a plain View.
    // It is then cast to RelativeLayout for the field, and the same View gets the listener.
    view = Utils.findRequiredView(source, R.id.welfare_item, "field 'mWelfare' and method 'onWelfare'");
    target.mWelfare = Utils.castView(view, R.id.welfare_item, "field 'mWelfare'", RelativeLayout.class);
    mWelfareView = view;
    // DebouncingOnClickListener ignores further clicks until a reset it posts to the main thread
    // has run, so a quick double tap reaches onWelfare only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWelfare();
      }
    });
    target.mWelfareDivider = Utils.findRequiredView(source, R.id.welfare_divider, "field 'mWelfareDivider'");
    target.mWelfareCount = Utils.findRequiredViewAsType(source, R.id.welfare_count, "field 'mWelfareCount'", TextView.class);
    // This id and the ones below are click targets only, so no fragment field receives them; the
    // description text names the method for the exception thrown when a view is missing.
    view = Utils.findRequiredView(source, R.id.profile_ptoto, "method 'onMe'");
    mProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMe();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_activity, "method 'onMyActivity'");
    mMyActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.message_reminding, "method 'onNotification'");
    mMessageRemindingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotification();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_use, "method 'onGeneral'");
    mCommonUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGeneral();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_close_frined, "method 'onAbout'");
    mAboutCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.update, "method 'onUpdate'");
    mUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_item, "method 'onFeedback'");
    mFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedback();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TabMeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvSchoolInfo = null;
    target.mMessageNum = null;
    target.mIvCertification = null;
    target.mWelfare = null;
    target.mWelfareDivider = null;
    target.mWelfareCount = null;

    // Each stored view is non-null here, because the constructor either set all eight or threw
    // before finishing.
    mWelfareView.setOnClickListener(null);
    mWelfareView = null;
    mProfileView.setOnClickListener(null);
    mProfileView = null;
    mMyActivityView.setOnClickListener(null);
    mMyActivityView = null;
    mMessageRemindingView.setOnClickListener(null);
    mMessageRemindingView = null;
    mCommonUseView.setOnClickListener(null);
    mCommonUseView = null;
    mAboutCloseView.setOnClickListener(null);
    mAboutCloseView = null;
    mUpdateView.setOnClickListener(null);
    mUpdateView = null;
    mFeedbackView.setOnClickListener(null);
    mFeedbackView = null;
  }
}
