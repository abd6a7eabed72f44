/*
 * Binds BindPhoneDialog's phone and code inputs and its three text buttons with ButterKnife, and
 * routes clicks on the verification, cancel and confirm views to the dialog's onClick. unbind
 * reverses every step and may run only once, after which the dialog's view fields are null.
 */
package com.valnodor.widget.DialogFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.valnodor.R;

public class BindPhoneDialog_ViewBinding implements Unbinder {
  private BindPhoneDialog target;

  private View viewBindphoneVerificationTextviewId;

  private View viewDialogEditItemCancelId;

  private View viewDialogEditItemQuedingId;

  /**
   * There is no single-argument constructor here, so the caller must pass the view that contains
   * all five ids.
   */
  @UiThread
  public BindPhoneDialog_ViewBinding(final BindPhoneDialog target, View source) {
    this.target = target;

    View view;
    target.cancelTextView = Utils.findRequiredViewAsType(source, R.id.dialog_edit_item_cancelId, "field 'cancelTextView'", TextView.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.bind_phone_edit_item_et_phoneId, "field 'phoneEditText'", EditText.class);
    target.quedingTextView = Utils.findRequiredViewAsType(source, R.id.dialog_edit_item_quedingId, "field 'quedingTextView'", TextView.class);
    target.verifyEditText = Utils.findRequiredViewAsType(source, R.id.bind_phone_edit_item_et_verifyId, "field 'verifyEditText'", EditText.class);
    target.verifyTextView = Utils.findRequiredViewAsType(source, R.id.bindphone_verification_textviewId, "field 'verifyTextView'", TextView.class);
    // The verification view is bound twice, as verifyTextView and as a click source, and both
    // references point to the same view.
    view = Utils.findRequiredView(source, R.id.bindphone_verification_textviewId, "method 'onClick'");
    viewBindphoneVerificationTextviewId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All three listeners call the same target.onClick, so the dialog must switch on the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.dialog_edit_item_cancelId, "method 'onClick'");
    viewDialogEditItemCancelId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_edit_item_quedingId, "method 'onClick'");
    viewDialogEditItemQuedingId = view;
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
    // Reading target into a local first lets the fields be cleared after this.target is nulled, so
    // a repeated call fails at the check.
    BindPhoneDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelTextView = null;
    target.phoneEditText = null;
    target.quedingTextView = null;
    target.verifyEditText = null;
    target.verifyTextView = null;

    // Removing the listeners drops the views' hold on the dialog through the anonymous classes.
    viewBindphoneVerificationTextviewId.setOnClickListener(null);
    viewBindphoneVerificationTextviewId = null;
    viewDialogEditItemCancelId.setOnClickListener(null);
    viewDialogEditItemCancelId = null;
    viewDialogEditItemQuedingId.setOnClickListener(null);
    viewDialogEditItemQuedingId = null;
  }
}
