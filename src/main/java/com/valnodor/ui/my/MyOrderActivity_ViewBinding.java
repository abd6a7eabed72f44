/*
 * Binds a MyOrderActivity to its layout by storing the header bar, the TabLayout and the
 * CustomViewPager in the activity's fields. unbind clears the three fields and may be called only
 * once.
 */
package com.valnodor.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.valnodor.R;
import com.valnodor.widget.CustomViewPager;
import com.valnodor.widget.HeadNavigationBar;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // Roots the lookups at the window's decor view, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is absent or the view is of another type.
    target.headNavigationBar = Utils.findRequiredViewAsType(source, R.id.headbarId, "field 'headNavigationBar'", HeadNavigationBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_my_order_TabLayoutId, "field 'mTabLayout'", TabLayout.class);
    target.mCustomViewPager = Utils.findRequiredViewAsType(source, R.id.activity_my_order_viewpagerId, "field 'mCustomViewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headNavigationBar = null;
    target.mTabLayout = null;
    target.mCustomViewPager = null;
  }
}
