/*
 * Fills HomeFragment's refresh layout, RecyclerView and search bar fields from the fragment's
 * view. Each lookup throws if its id is missing or the view is not of the expected type, so the
 * layout must contain all three.
 */
package com.valnodor.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnodor.R;
import com.valnodor.widget.MyPtrClassicFrameLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrClassicFrameLayout'", MyPtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_home_recycleviewId, "field 'mRecyclerView'", RecyclerView.class);
    target.searchLinearLayout = Utils.findRequiredViewAsType(source, R.id.activity_home_searchId, "field 'searchLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice. The fields are
    // then nulled, so the fragment holds no views from a destroyed layout.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrClassicFrameLayout = null;
    target.mRecyclerView = null;
    target.searchLinearLayout = null;
  }
}
