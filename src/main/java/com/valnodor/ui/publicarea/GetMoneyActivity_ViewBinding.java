/*
 * Binds GetMoneyActivity's annotated fields to views looked up by id and routes pay button clicks
 * to its onClick through a debouncing listener; unbind clears the fields and the listener.
 */
package com.valnodor.ui.publicarea;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnodor.R;
import com.valnodor.widget.HeadNavigationBar;

public class GetMoneyActivity_ViewBinding implements Unbinder {
  private GetMoneyActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View payView;

  @UiThread
  public GetMoneyActivity_ViewBinding(GetMoneyActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetMoneyActivity_ViewBinding(final GetMoneyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type.
    target.listLinearLayout = Utils.findRequiredViewAsType(source, R.id.activity_get_money_listId, "field 'listLinearLayout'", LinearLayout.class);
    target.newBankRelativeLayout = Utils.findRequiredViewAsType(source, R.id.activity_get_money_new_bankId, "field 'newBankRelativeLayout'", RelativeLayout.class);
    target.mHeadNavigationBar = Utils.findRequiredViewAsType(source, R.id.activity_get_money_headId, "field 'mHeadNavigationBar'", HeadNavigationBar.class);
    target.totalTextView = Utils.findRequiredViewAsType(source, R.id.activity_get_money_priceId, "field 'totalTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_get_money_pay_textviewId, "method 'onClick'");
    payView = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps gives at most one
    // onClick.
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
    GetMoneyActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listLinearLayout = null;
    target.newBankRelativeLayout = null;
    target.mHeadNavigationBar = null;
    target.totalTextView = null;

    payView.setOnClickListener(null);
    payView = null;
  }
}
