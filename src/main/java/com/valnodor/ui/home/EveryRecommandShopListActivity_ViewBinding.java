/*
 * Binds the activity's two view fields by id, from the window's decor view or from a given root
 * view, and sets them back to null on unbind. findRequiredViewAsType gets a field description to
 * use in its error when a view is missing or has the wrong type. unbind can run only once: a
 * second call finds the target already null and throws IllegalStateException.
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

public class EveryRecommandShopListActivity_ViewBinding implements Unbinder {
  private EveryRecommandShopListActivity target;

  @UiThread
  public EveryRecommandShopListActivity_ViewBinding(EveryRecommandShopListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EveryRecommandShopListActivity_ViewBinding(EveryRecommandShopListActivity target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_every_recommand_recycleViewId, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.activity_every_recommand_PtrClassicFrameLayoutId, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EveryRecommandShopListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPtrClassicFrameLayout = null;
  }
}
