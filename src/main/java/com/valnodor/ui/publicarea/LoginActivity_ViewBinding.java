/*
 * Attaches LoginActivity's view fields to the views in its layout and later detaches them. The
 * one-argument constructor searches from the window's decor view and hands off to the two-argument
 * one, which looks up every field's view by id and assigns it straight into the activity. The
 * layout must already be set on the activity before construction, or the lookups fail. unbind
 * clears the held activity and then sets each field back to null, and it may run only once per
 * binding.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the window's top view, so any id inside the content layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view is not the stated type, and the
    // message names the field involved.
    target.passwordStatusLinearLayout = Utils.findRequiredViewAsType(source, R.id.password_status_llId, "field 'passwordStatusLinearLayout'", LinearLayout.class);
    target.passwordStatusImageView = Utils.findRequiredViewAsType(source, R.id.password_status_imageviewId, "field 'passwordStatusImageView'", ImageView.class);
    // These two underline views are bound as plain View, so no type cast is applied.
    target.usernameLineView = Utils.findRequiredView(source, R.id.account_line_viewId, "field 'usernameLineView'");
    target.passwordLineView = Utils.findRequiredView(source, R.id.password_line_viewId, "field 'passwordLineView'");
    target.userNameEditText = Utils.findRequiredViewAsType(source, R.id.login_et_username, "field 'userNameEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.login_et_password, "field 'passwordEditText'", EditText.class);
    target.forgetTextView = Utils.findRequiredViewAsType(source, R.id.forget_password_textviewId, "field 'forgetTextView'", TextView.class);
    target.loginImageView = Utils.findRequiredViewAsType(source, R.id.login_btn_imageviewId, "field 'loginImageView'", ImageView.class);
    target.registerImageView = Utils.findRequiredViewAsType(source, R.id.register_btn_imageviewId, "field 'registerImageView'", ImageView.class);
    target.rootLinearLayout = Utils.findRequiredViewAsType(source, R.id.activity_login_ll_parentId, "field 'rootLinearLayout'", LinearLayout.class);
    target.zhifubaoImageView = Utils.findRequiredViewAsType(source, R.id.activity_login_zhifubaoId, "field 'zhifubaoImageView'", ImageView.class);
    target.wchatImageView = Utils.findRequiredViewAsType(source, R.id.activity_login_wchatId, "field 'wchatImageView'", ImageView.class);
    target.chachaImageView = Utils.findRequiredViewAsType(source, R.id.activity_login_chachaId, "field 'chachaImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call lands here because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the activity even if a later
    // step throws.
    this.target = null;

    // Nulling each field stops the activity from holding its views after unbinding.
    target.passwordStatusLinearLayout = null;
    target.passwordStatusImageView = null;
    target.usernameLineView = null;
    target.passwordLineView = null;
    target.userNameEditText = null;
    target.passwordEditText = null;
    target.forgetTextView = null;
    target.loginImageView = null;
    target.registerImageView = null;
    target.rootLinearLayout = null;
    target.zhifubaoImageView = null;
    target.wchatImageView = null;
    target.chachaImageView = null;
  }
}
