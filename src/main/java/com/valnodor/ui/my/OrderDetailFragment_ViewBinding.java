/*
 * Binds an OrderDetailFragment to the view it inflated. Five views go into the fragment's fields,
 * and two of them, gopayId and selectAllId, send debounced clicks to the fragment's onClick. There
 * is no constructor that takes only the fragment, so the caller must pass the root view. unbind
 * clears the fields and listeners once.
 */
package com.valnodor.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import com.valnodor.R;

public class OrderDetailFragment_ViewBinding implements Unbinder {
  private OrderDetailFragment target;

  private View viewGopayId;

  private View viewSelectAllId;

  @UiThread
  public OrderDetailFragment_ViewBinding(final OrderDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_order_detail_recycleViewId, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_order_detail_PtrClassicFrameLayoutId, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.gopayTextView = Utils.findRequiredViewAsType(source, R.id.gopayId, "field 'gopayTextView'", TextView.class);
    target.editTextView = Utils.findRequiredViewAsType(source, R.id.fragmeng_order_detail_bianjiId, "field 'editTextView'", TextView.class);
    target.payLinearLayout = Utils.findRequiredViewAsType(source, R.id.payLinewaId, "field 'payLinearLayout'", LinearLayout.class);
    // gopayId is looked up a second time: the same view is stored as gopayTextView and also gets a
    // click listener. Its reference is kept here so unbind can detach the listener after the field
    // is nulled.
    view = Utils.findRequiredView(source, R.id.gopayId, "method 'onClick'");
    viewGopayId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // selectAllId has no field in the fragment and is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.selectAllId, "method 'onClick'");
    viewSelectAllId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrClassicFrameLayout = null;
    target.gopayTextView = null;
    target.editTextView = null;
    target.payLinearLayout = null;

    // The fragment's fields are already null, but these private references still reach the views,
    // so their listeners can still be removed.
    viewGopayId.setOnClickListener(null);
    viewGopayId = null;
    viewSelectAllId.setOnClickListener(null);
    viewSelectAllId = null;
  }
}
