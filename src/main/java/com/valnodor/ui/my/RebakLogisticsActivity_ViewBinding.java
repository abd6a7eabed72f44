/*
 * Binds a RebakLogisticsActivity to its layout. A TextView, a LinearLayout and an EditText are
 * stored in the activity's fields, and the select and submit views send debounced clicks to the
 * activity's onClick. unbind clears the fields, detaches both listeners and can run only once.
 */
package com.valnodor.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.valnodor.R;

public class RebakLogisticsActivity_ViewBinding implements Unbinder {
  private RebakLogisticsActivity target;

  private View viewActivityRebackLoSelectId;

  private View viewActivityRebackLoSubmitId;

  @UiThread
  public RebakLogisticsActivity_ViewBinding(RebakLogisticsActivity target) {
    // Roots every lookup at the decor view, which holds the layout only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RebakLogisticsActivity_ViewBinding(final RebakLogisticsActivity target, View source) {
    this.target = target;

    View view;
    target.companyTextView = Utils.findRequiredViewAsType(source, R.id.activity_reback_lo_textviewId, "field 'companyTextView'", TextView.class);
    target.daiLinearLayout = Utils.findRequiredViewAsType(source, R.id.activirt_reback_lodaiId, "field 'daiLinearLayout'", LinearLayout.class);
    target.danhaoEditText = Utils.findRequiredViewAsType(source, R.id.activity_reback_lo_danhaoId, "field 'danhaoEditText'", EditText.class);
    // The select view is bound only for clicks and is not stored in the activity.
    view = Utils.findRequiredView(source, R.id.activity_reback_lo_selectId, "method 'onClick'");
    viewActivityRebackLoSelectId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_reback_lo_submitId, "method 'onClick'");
    viewActivityRebackLoSubmitId = view;
    // Submit and select share one onClick in the activity, which tells them apart by the view
    // passed in.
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
    RebakLogisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyTextView = null;
    target.daiLinearLayout = null;
    target.danhaoEditText = null;

    // Removing the listeners drops their hold on the activity, which they captured as the final
    // target in the constructor.
    viewActivityRebackLoSelectId.setOnClickListener(null);
    viewActivityRebackLoSelectId = null;
    viewActivityRebackLoSubmitId.setOnClickListener(null);
    viewActivityRebackLoSubmitId = null;
  }
}
