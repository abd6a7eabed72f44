/*
 * Links ConfirmMenuActivity's refresh layout, RecyclerView and two TextViews to its fields by view
 * id. unbind later sets each field back to null. The one-argument constructor searches from the
 * window's decor view, so it needs the content view to be set already. findRequiredViewAsType
 * throws if an id is missing or has the wrong type, and the quoted field name goes into that
 * error.
 */
package com.valnodor.ui.publicarea;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnodor.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ConfirmMenuActivity_ViewBinding implements Unbinder {
  private ConfirmMenuActivity target;

  @UiThread
  public ConfirmMenuActivity_ViewBinding(ConfirmMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmMenuActivity_ViewBinding(ConfirmMenuActivity target, View source) {
    this.target = target;

    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecyclerView'", RecyclerView.class);
    target.tijiaoTextView = Utils.findRequiredViewAsType(source, R.id.activity_confirm_menu_tijiaoId, "field 'tijiaoTextView'", TextView.class);
    target.totalTextView = Utils.findRequiredViewAsType(source, R.id.activity_confirm_menu_priceId, "field 'totalTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmMenuActivity target = this.target;
    // target is set to null just below, so a second unbind call throws here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrClassicFrameLayout = null;
    target.mRecyclerView = null;
    target.tijiaoTextView = null;
    target.totalTextView = null;
  }
}
