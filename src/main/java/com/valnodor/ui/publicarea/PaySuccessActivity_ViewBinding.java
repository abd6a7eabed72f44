/*
 * Binds PaySuccessActivity's views with ButterKnife. It stores the header bar in the activity's
 * field and routes clicks on the image view to the activity's onClick. unbind undoes both, so the
 * activity no longer holds the view and the view no longer holds the activity. unbind may run only
 * once.
 */
package com.valnodor.ui.publicarea;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.valnodor.R;
import com.valnodor.widget.HeadNavigationBar;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View viewActivityPaySuccessImageviewId;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.mHeadNavigationBar = Utils.findRequiredViewAsType(source, R.id.activity_pay_success_headbarId, "field 'mHeadNavigationBar'", HeadNavigationBar.class);
    // findRequiredView throws when the id is missing from the layout, and its message names the
    // method.
    view = Utils.findRequiredView(source, R.id.activity_pay_success_imageviewId, "method 'onClick'");
    viewActivityPaySuccessImageviewId = view;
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
    PaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadNavigationBar = null;

    viewActivityPaySuccessImageviewId.setOnClickListener(null);
    viewActivityPaySuccessImageviewId = null;
  }
}
