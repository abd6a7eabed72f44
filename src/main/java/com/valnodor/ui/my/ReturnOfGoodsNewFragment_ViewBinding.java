/*
 * Connects ReturnOfGoodsNewFragment to its layout: the constructor finds the pull-to-refresh frame
 * and the list by id in source and stores them in the fragment's fields, and unbind later sets
 * those fields and the held target to null.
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

public class ReturnOfGoodsNewFragment_ViewBinding implements Unbinder {
  private ReturnOfGoodsNewFragment target;

  @UiThread
  public ReturnOfGoodsNewFragment_ViewBinding(ReturnOfGoodsNewFragment target, View source) {
    this.target = target;

    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_return_goods_ptrId, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_return_goods_recycleviewId, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnOfGoodsNewFragment target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrClassicFrameLayout = null;
    target.mRecyclerView = null;
  }
}
