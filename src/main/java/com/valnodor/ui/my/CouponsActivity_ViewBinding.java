/*
 * Binds the pager field of CouponsActivity to its view and clears it again. The one-argument
 * constructor searches the window's decor view. unbind nulls the field and throws if it is called
 * a second time.
 */
package com.valnodor.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnodor.R;
import com.valnodor.widget.CustomViewPager;

public class CouponsActivity_ViewBinding implements Unbinder {
  private CouponsActivity target;

  @UiThread
  public CouponsActivity_ViewBinding(CouponsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponsActivity_ViewBinding(CouponsActivity target, View source) {
    this.target = target;

    // Only the pager is assigned here; mTabLayout is filled in by bindView instead.
    target.mCustomViewPager = Utils.findRequiredViewAsType(source, R.id.activity_my_collect_viewpager, "field 'mCustomViewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomViewPager = null;
  }
}
