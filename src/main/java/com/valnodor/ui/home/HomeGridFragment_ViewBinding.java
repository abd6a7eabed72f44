/*
 * Binds the fragment's grid view from a source view and clears that reference again on unbind,
 * following ButterKnife's Unbinder contract: the constructor looks the view up by id and type, and
 * unbind nulls it.
 */
package com.valnodor.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnodor.R;

public class HomeGridFragment_ViewBinding implements Unbinder {
  private HomeGridFragment target;

  @UiThread
  public HomeGridFragment_ViewBinding(HomeGridFragment target, View source) {
    this.target = target;

    target.mGridView = Utils.findRequiredViewAsType(source, R.id.activity_home_banner_gridlayoutId, "field 'mGridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGridFragment target = this.target;
    // A second unbind fails here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
  }
}
