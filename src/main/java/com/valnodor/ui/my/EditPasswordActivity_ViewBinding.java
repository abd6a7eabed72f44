/*
 * Binds the password-editing screen's views to fields on EditPasswordActivity and sends clicks on
 * two of those views to its onClick method. The constructor looks up each view by id and stores it
 * in the matching field. It also keeps the two clickable views in view2131230795 and
 * view2131230804, so that unbind can detach their listeners. unbind may run once, and afterwards
 * the activity's bound fields are null.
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
import com.valnodor.widget.HeadNavigationBar;

public class EditPasswordActivity_ViewBinding implements Unbinder {
  private EditPasswordActivity target;

  /**
   * The same view that is stored in vcLinearLayout, kept here so unbind can remove its click
   * listener.
   */
  private View view2131230795;

  /**
   * This view is bound only for its click handler, so this is the only reference kept to it.
   */
  private View view2131230804;

  @UiThread
  public EditPasswordActivity_ViewBinding(EditPasswordActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must exist in the
    // activity's content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPasswordActivity_ViewBinding(final EditPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type, so the
    // layout and these fields must stay in step.
    target.mHeadNavigationBar = Utils.findRequiredViewAsType(source, R.id.activity_edit_password_headId, "field 'mHeadNavigationBar'", HeadNavigationBar.class);
    target.vcEditText = Utils.findRequiredViewAsType(source, R.id.activity_edit_vc_et_Id, "field 'vcEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.activity_edit_password_et_Id, "field 'passwordEditText'", EditText.class);
    target.vcTextView = Utils.findRequiredViewAsType(source, R.id.activity_edit_getvc_textviewId, "field 'vcTextView'", TextView.class);
    // One lookup serves both the field and the click handler, and castView then checks its type
    // against LinearLayout.
    view = Utils.findRequiredView(source, R.id.activity_edit_getvc_ll_Id, "field 'vcLinearLayout' and method 'onClick'");
    target.vcLinearLayout = Utils.castView(view, R.id.activity_edit_getvc_ll_Id, "field 'vcLinearLayout'", LinearLayout.class);
    view2131230795 = view;
    // The debounced listener passes the clicked view through, so the activity's single onClick can
    // tell the two sources apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.activity_edit_mobile_et_Id, "field 'mobileEditText'", EditText.class);
    target.mobileTextView = Utils.findRequiredViewAsType(source, R.id.activity_edit_mobile_tv_Id, "field 'mobileTextView'", TextView.class);
    target.mobileLinearLayout = Utils.findRequiredViewAsType(source, R.id.activity_edit_password_llmobileId, "field 'mobileLinearLayout'", LinearLayout.class);
    target.newPasswordLinearLayout = Utils.findRequiredViewAsType(source, R.id.activity_edit_password_newpass_llId, "field 'newPasswordLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_edit_queding_iamgviewId, "method 'onClick'");
    view2131230804 = view;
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
    EditPasswordActivity target = this.target;
    // A second call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadNavigationBar = null;
    target.vcEditText = null;
    target.passwordEditText = null;
    target.vcTextView = null;
    target.vcLinearLayout = null;
    target.mobileEditText = null;
    target.mobileTextView = null;
    target.mobileLinearLayout = null;
    target.newPasswordLinearLayout = null;

    // Clearing the listeners drops the anonymous listeners' reference to the activity captured in
    // the constructor.
    view2131230795.setOnClickListener(null);
    view2131230795 = null;
    view2131230804.setOnClickListener(null);
    view2131230804 = null;
  }
}
