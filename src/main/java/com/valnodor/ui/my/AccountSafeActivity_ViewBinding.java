/*
 * Wires an AccountSafeActivity to its layout. It stores the mobile TextView in the activity and
 * sends clicks on three rows to the activity's single onClick, which must tell them apart by the
 * clicked view. The click views are kept in private fields so unbind can detach their listeners,
 * and unbind may run only once.
 */
package com.valnodor.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.valnodor.R;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  private AccountSafeActivity target;

  private View viewActivityAccountSafeReEditLoginPasswordId;

  private View viewActivityAccountSafeReEditPaypasswordId;

  private View viewActivityAccountSafeReBindphoneId;

  @UiThread
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in its message, when the id is missing or
    // the view has another type.
    target.mobileTextView = Utils.findRequiredViewAsType(source, R.id.activity_account_safe_mobleId, "field 'mobileTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_account_safe_re_edit_login_passwordId, "method 'onClick'");
    viewActivityAccountSafeReEditLoginPasswordId = view;
    // The debouncing listener drops a click that arrives before an earlier one has been handled,
    // so rapid taps do not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_account_safe_re_edit_paypasswordId, "method 'onClick'");
    viewActivityAccountSafeReEditPaypasswordId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_account_safe_re_bindphoneId, "method 'onClick'");
    viewActivityAccountSafeReBindphoneId = view;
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
    AccountSafeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileTextView = null;

    // Removing the listeners means these views no longer hold the anonymous listeners, which in
    // turn hold the activity.
    viewActivityAccountSafeReEditLoginPasswordId.setOnClickListener(null);
    viewActivityAccountSafeReEditLoginPasswordId = null;
    viewActivityAccountSafeReEditPaypasswordId.setOnClickListener(null);
    viewActivityAccountSafeReEditPaypasswordId = null;
    viewActivityAccountSafeReBindphoneId.setOnClickListener(null);
    viewActivityAccountSafeReBindphoneId = null;
  }
}
