/*
 * Wires each view field of RegisterActivity to its layout view by id and clears the fields again
 * on unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument constructor searches any given root. Each lookup is required: it fails if the id is
 * missing or, for typed lookups, if the view is of another class. unbind works once, because it
 * drops the target reference first and a second call throws IllegalStateException.
 */
package com.valnodor.ui.publicarea;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnodor.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it is set to null on unbind, which is how a repeated
   * unbind is detected.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Typed lookups cast the found view to the field's class; the description string names the
    // field in the error raised when a view is missing.
    target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.register_mobile_etId, "field 'mobileEditText'", EditText.class);
    target.verificationEditText = Utils.findRequiredViewAsType(source, R.id.register_verification_etId, "field 'verificationEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.register_password_etId, "field 'passwordEditText'", EditText.class);
    target.againPasswordEditText = Utils.findRequiredViewAsType(source, R.id.register_again_password_etId, "field 'againPasswordEditText'", EditText.class);
    target.inviteEditText = Utils.findRequiredViewAsType(source, R.id.register_invite_etId, "field 'inviteEditText'", EditText.class);
    // The underline fields are declared as plain View, so the untyped lookup is enough for them.
    target.mobileLineView = Utils.findRequiredView(source, R.id.register_mobile_lineId, "field 'mobileLineView'");
    target.passwordLineView = Utils.findRequiredView(source, R.id.register_password_lineId, "field 'passwordLineView'");
    target.againPasswordLineView = Utils.findRequiredView(source, R.id.register_again_password_lineId, "field 'againPasswordLineView'");
    target.verificationLineView = Utils.findRequiredView(source, R.id.register_verification_lineId, "field 'verificationLineView'");
    target.inviteLineView = Utils.findRequiredView(source, R.id.register_invite_lineId, "field 'inviteLineView'");
    target.verificationTextView = Utils.findRequiredViewAsType(source, R.id.register_verification_textviewId, "field 'verificationTextView'", TextView.class);
    target.verificationLinearLayout = Utils.findRequiredViewAsType(source, R.id.register_verification_llId, "field 'verificationLinearLayout'", LinearLayout.class);
    target.registerImageView = Utils.findRequiredViewAsType(source, R.id.register_btn_imageviewId, "field 'registerImageView'", ImageView.class);
    target.rootLinearLayout = Utils.findRequiredViewAsType(source, R.id.activity_register_ll_parentId, "field 'rootLinearLayout'", LinearLayout.class);
    target.verificationOutLinearLayout = Utils.findRequiredViewAsType(source, R.id.register_verification_lloutId, "field 'verificationOutLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views from the activity; code that reads them after unbind
    // sees null.
    target.mobileEditText = null;
    target.verificationEditText = null;
    target.passwordEditText = null;
    target.againPasswordEditText = null;
    target.inviteEditText = null;
    target.mobileLineView = null;
    target.passwordLineView = null;
    target.againPasswordLineView = null;
    target.verificationLineView = null;
    target.inviteLineView = null;
    target.verificationTextView = null;
    target.verificationLinearLayout = null;
    target.registerImageView = null;
    target.rootLinearLayout = null;
    target.verificationOutLinearLayout = null;
  }
}
