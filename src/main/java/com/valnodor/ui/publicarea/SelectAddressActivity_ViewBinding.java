/*
 * Binds SelectAddressActivity's RecyclerView and header bar fields with ButterKnife. Both are
 * looked up from the decor view unless another root is given. Each lookup throws if its id is
 * missing or has another type. unbind clears the two fields and the stored target, and a second
 * call throws.
 */
package com.valnodor.ui.publicarea;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.valnodor.R;
import com.valnodor.widget.HeadNavigationBar;

public class SelectAddressActivity_ViewBinding implements Unbinder {
  private SelectAddressActivity target;

  @UiThread
  public SelectAddressActivity_ViewBinding(SelectAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAddressActivity_ViewBinding(SelectAddressActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_select_address_recycleId, "field 'mRecyclerView'", RecyclerView.class);
    target.mHeadNavigationBar = Utils.findRequiredViewAsType(source, R.id.activity_select_address_headId, "field 'mHeadNavigationBar'", HeadNavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mHeadNavigationBar = null;
  }
}
