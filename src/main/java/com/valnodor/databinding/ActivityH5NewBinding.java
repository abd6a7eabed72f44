/*
 * Inflates activity_h5_new and gives typed access to its toolbar and web container. Both inflate
 * methods end in bind. bind looks up each required child by id in a fixed order and throws on the
 * first one missing, so a binding that is returned always holds non-null views. The layout's root
 * must be a LinearLayout.
 */
package com.valnodor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valnodor.R;

/**
 * View binding of activity_h5_new.xml, in the form of generated view-binding code.
 */
public final class ActivityH5NewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final Toolbar toolbar;
  @NonNull public final LinearLayout webContainer;

  private ActivityH5NewBinding(LinearLayout rootView, Toolbar toolbar, LinearLayout webContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webContainer = webContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityH5NewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityH5NewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root the parent's layout params;
    // the view is then added by hand. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_h5_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityH5NewBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id still holds the id last tried, so it names the missing view. For example,
    // with the toolbar present and web_container absent, the message names web_container.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.web_container;
      LinearLayout webContainer = rootView.findViewById(id);
      if (webContainer == null) {
        break missingId;
      }
      return new ActivityH5NewBinding((LinearLayout) rootView, toolbar, webContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
