/*
 * Binds the fragment's refresh layout and list to views found under the given source view, and
 * clears them on unbind. Both lookups are required, so a layout missing either id fails at bind
 * time. unbind throws if the bindings were already cleared.
 */
package com.valnodor.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnodor.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CouponsDetailFragment_ViewBinding implements Unbinder {
  private CouponsDetailFragment target;

  @UiThread
  public CouponsDetailFragment_ViewBinding(CouponsDetailFragment target, View source) {
    this.target = target;

    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_coupons_detail_ptrClassicFrameLayoutId, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_coupons_detail_recycleviewId, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind reach the exception above.
    this.target = null;

    target.mPtrClassicFrameLayout = null;
    target.mRecyclerView = null;
  }
}
