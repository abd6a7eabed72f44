/*
 * Binds an AddressActivity to its layout. The header bar, the scrolling container and the
 * LinearLayout holding the address list are written into the activity's fields, and the create
 * button sends debounced clicks to the activity's onClick. unbind nulls those fields, detaches the
 * button's listener and may run only once.
 */
package com.valnodor.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.valnodor.R;
import com.valnodor.widget.HeadNavigationBar;
import com.valnodor.widget.ObservableScrollView;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  private View viewActivityAddressCreateimId;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    // The one-argument form roots lookups at the decor view, so it must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    target.mHeadNavigationBar = Utils.findRequiredViewAsType(source, R.id.activity_address_headId, "field 'mHeadNavigationBar'", HeadNavigationBar.class);
    target.observableScrollView = Utils.findRequiredViewAsType(source, R.id.activity_address_scrollViewId, "field 'observableScrollView'", ObservableScrollView.class);
    target.listLinearLayout = Utils.findRequiredViewAsType(source, R.id.activity_address_listId, "field 'listLinearLayout'", LinearLayout.class);
    // This button is only wired for clicks, and its reference is kept here rather than in the
    // activity so that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.activity_address_createimId, "method 'onClick'");
    viewActivityAddressCreateimId = view;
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
    AddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of nulling the fields twice.
    this.target = null;

    target.mHeadNavigationBar = null;
    target.observableScrollView = null;
    target.listLinearLayout = null;

    viewActivityAddressCreateimId.setOnClickListener(null);
    viewActivityAddressCreateimId = null;
  }
}
