/*
 * Butter Knife binding for QRActivity. The constructor finds the required QR ImageView in the
 * given root and stores it on the activity. By default that root is the window's decor view.
 * unbind clears the field once and throws if it is called again.
 */
package com.cmcc.greenpepper.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cmcc.fun.R;

public class QRActivity_ViewBinding implements Unbinder {
  private QRActivity target;

  @UiThread
  public QRActivity_ViewBinding(QRActivity target) {
    // Binding against the decor view only finds the image view once the layout has been set,
    // otherwise the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRActivity_ViewBinding(QRActivity target, View source) {
    this.target = target;

    target.mIvQRCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQRCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvQRCode = null;
  }
}
