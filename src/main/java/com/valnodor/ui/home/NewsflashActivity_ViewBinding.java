/*
 * Binds and clears the two views of a NewsflashActivity. The constructor finds the recycler view
 * and the pull-to-refresh frame by resource id and stores them in the activity's fields. unbind
 * sets those fields and its own activity reference to null.
 */
package com.valnodor.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnodor.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class NewsflashActivity_ViewBinding implements Unbinder {
  private NewsflashActivity target;

  @UiThread
  public NewsflashActivity_ViewBinding(NewsflashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsflashActivity_ViewBinding(NewsflashActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_newsflash_recycleViewId, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.activity_newsflash_ptrId, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsflashActivity target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrClassicFrameLayout = null;
  }
}
