/*
 * Binds the activity's three annotated views by id from a source view, and sets them back to null
 * on unbind. The one-argument constructor uses the window's decor view as that source.
 */
package com.valnodor.ui.publicarea;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnodor.R;

public class ConfirmMenuNewActivity_ViewBinding implements Unbinder {
  private ConfirmMenuNewActivity target;

  @UiThread
  public ConfirmMenuNewActivity_ViewBinding(ConfirmMenuNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmMenuNewActivity_ViewBinding(ConfirmMenuNewActivity target, View source) {
    this.target = target;

    // ButterKnife throws with this field name when the id is missing or has another view type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecyclerView'", RecyclerView.class);
    target.tijiaoTextView = Utils.findRequiredViewAsType(source, R.id.activity_confirm_menu_tijiaoId, "field 'tijiaoTextView'", TextView.class);
    target.totalTextView = Utils.findRequiredViewAsType(source, R.id.activity_confirm_menu_priceId, "field 'totalTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmMenuNewActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tijiaoTextView = null;
    target.totalTextView = null;
  }
}
