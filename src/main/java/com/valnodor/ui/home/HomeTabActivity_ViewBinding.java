/*
 * Binds the tab activity's tab strip, pager, edit button and header bar from a root view, and
 * clears all four references on unbind, following ButterKnife's Unbinder contract.
 */
package com.valnodor.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.valnodor.R;
import com.valnodor.widget.CustomViewPager;
import com.valnodor.widget.HeadNavigationBar;

public class HomeTabActivity_ViewBinding implements Unbinder {
  private HomeTabActivity target;

  @UiThread
  public HomeTabActivity_ViewBinding(HomeTabActivity target) {
    // With no source view given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeTabActivity_ViewBinding(HomeTabActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the view up by id and checks its type, and the field
    // description given here is used in the error if either check fails.
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.SlidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.customViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'customViewPager'", CustomViewPager.class);
    target.imageButton = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'imageButton'", ImageButton.class);
    target.headNavigationBar = Utils.findRequiredViewAsType(source, R.id.activity_home_tab_headbarId, "field 'headNavigationBar'", HeadNavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTabActivity target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabLayout = null;
    target.customViewPager = null;
    target.imageButton = null;
    target.headNavigationBar = null;
  }
}
