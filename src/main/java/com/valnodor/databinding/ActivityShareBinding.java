/*
 * Inflates activity_share, a layout with no child views that must be bound. The binding holds only
 * the root, which must be a LinearLayout. bind therefore does no id lookups; it only rejects a
 * null view and casts the view it is given.
 */
package com.valnodor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valnodor.R;

/**
 * View binding of activity_share.xml, in the form of generated view-binding code.
 */
public final class ActivityShareBinding {
  @NonNull private final LinearLayout rootView;

  private ActivityShareBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only provides layout params; the view is added to it separately, and only when
    // attachToParent is true, in which case the parent must not be null.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // This is the only check, because no children are looked up. A null rootView gives an
    // exception whose message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A view that is not a LinearLayout throws ClassCastException here.
    return new ActivityShareBinding((LinearLayout) rootView);
  }
}
