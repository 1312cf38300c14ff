/*
 * Binds FunGroupListFragment's RecyclerView from the rv_groups id in the given view and clears it
 * on unbind. unbind works once; a second call throws because target is already null.
 */
package com.zenrimex.cyvabex.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvabex.R;

public class FunGroupListFragment_ViewBinding implements Unbinder {
  private FunGroupListFragment target;

  @UiThread
  public FunGroupListFragment_ViewBinding(FunGroupListFragment target, View source) {
    this.target = target;

    // A required lookup: if the layout has no view with this id, or it is not a RecyclerView,
    // binding fails here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_groups, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunGroupListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
