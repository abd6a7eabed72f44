/*
 * Connects ReturnOfGoodsFragment to its views. The constructor finds the pull layout and the
 * RecyclerView by id inside source and writes them into the fragment's fields. unbind clears those
 * fields and the stored target.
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

public class ReturnOfGoodsFragment_ViewBinding implements Unbinder {
  private ReturnOfGoodsFragment target;

  @UiThread
  public ReturnOfGoodsFragment_ViewBinding(ReturnOfGoodsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType gets the field name for its error message when the id is absent or
    // has another type.
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_return_goods_ptrId, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_return_goods_recycleviewId, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnOfGoodsFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrClassicFrameLayout = null;
    target.mRecyclerView = null;
  }
}
