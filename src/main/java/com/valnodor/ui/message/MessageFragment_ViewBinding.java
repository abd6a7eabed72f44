/*
 * Fills the fragment's headNavigationBar field with the header bar found under the given root
 * view, and clears that field again on unbind.
 */
package com.valnodor.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnodor.R;
import com.valnodor.widget.HeadNavigationBar;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    target.headNavigationBar = Utils.findRequiredViewAsType(source, R.id.activity_person_headId, "field 'headNavigationBar'", HeadNavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind fails here, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headNavigationBar = null;
  }
}
