/*
 * Binds six views of the tracking screen to LogisticalActivity fields and clears them again on
 * unbind. No click listeners are attached, so unbind only nulls fields.
 */
package com.valnodor.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnodor.R;
import com.valnodor.widget.UnderLineLinearLayout;

public class LogisticalActivity_ViewBinding implements Unbinder {
  private LogisticalActivity target;

  @UiThread
  public LogisticalActivity_ViewBinding(LogisticalActivity target) {
    // Looks the views up under the window's decor view, so the ids must be in the activity's
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticalActivity_ViewBinding(LogisticalActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, so a layout change
    // must keep these six ids and types.
    target.underlineLayout = Utils.findRequiredViewAsType(source, R.id.underline_layout, "field 'underlineLayout'", UnderLineLinearLayout.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.activity_logistical_statusId, "field 'statusTextView'", TextView.class);
    target.companyNameTextView = Utils.findRequiredViewAsType(source, R.id.activity_logistical_companyNameId, "field 'companyNameTextView'", TextView.class);
    target.LogisticCodeTextView = Utils.findRequiredViewAsType(source, R.id.activity_logistical_LogisticCode, "field 'LogisticCodeTextView'", TextView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.activity_logistical_addressId, "field 'addressTextView'", TextView.class);
    target.avator = Utils.findRequiredViewAsType(source, R.id.avatorId, "field 'avator'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticalActivity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.underlineLayout = null;
    target.statusTextView = null;
    target.companyNameTextView = null;
    target.LogisticCodeTextView = null;
    target.addressTextView = null;
    target.avator = null;
  }
}
