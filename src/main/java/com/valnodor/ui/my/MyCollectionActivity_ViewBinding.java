/*
 * Binds a MyCollectionActivity to its layout by storing the RecyclerView, the pull-to-refresh
 * frame and the header bar in the activity's fields. No click handlers are attached, so unbind
 * only has fields to clear.
 */
package com.valnodor.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import com.valnodor.R;
import com.valnodor.widget.HeadNavigationBar;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
    this.target = target;

    // Lookups run in the order shown, so the first missing id throws and leaves the later fields
    // unset.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_my_recycleviewId, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.activity_my_ptrClassicFrameLayoutId, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.mHeadNavigationBar = Utils.findRequiredViewAsType(source, R.id.activity_my_collection_headId, "field 'mHeadNavigationBar'", HeadNavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeated unbind throws rather than silently
    // succeeding.
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrClassicFrameLayout = null;
    target.mHeadNavigationBar = null;
  }
}
