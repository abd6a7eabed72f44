/*
 * Binds ConversationListFragment's headNavigationBar to a view found under the given root, and
 * clears it again on unbind.
 */
package com.valnodor.huanxinkefu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnodor.R;
import com.valnodor.widget.HeadNavigationBar;

public class ConversationListFragment_ViewBinding implements Unbinder {
  private ConversationListFragment target;

  @UiThread
  public ConversationListFragment_ViewBinding(ConversationListFragment target, View source) {
    this.target = target;

    // Throws if the root has no view with this id or the view is not a HeadNavigationBar; the
    // quoted field name only labels that error.
    target.headNavigationBar = Utils.findRequiredViewAsType(source, R.id.activity_person_headId, "field 'headNavigationBar'", HeadNavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationListFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headNavigationBar = null;
  }
}
