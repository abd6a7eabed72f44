/*
 * Inflates activity_order_recovery_list and binds its pull-to-refresh frame and RecyclerView.
 * Whether it is reached through either inflate method or called directly on an existing view, bind
 * is the one place where views are resolved. It searches by id in declaration order and stops at
 * the first one not found, throwing an exception that names that id. Callers can therefore use the
 * public fields without null checks, and they get the root back through getRoot.
 */
package com.valnodor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valnodor.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * View binding of activity_order_recovery_list.xml, in the form of generated view-binding code.
 */
public final class ActivityOrderRecoveryListBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final PtrClassicFrameLayout ptrFrameLayout;
  @NonNull public final RecyclerView recyclerView;

  private ActivityOrderRecoveryListBinding(LinearLayout rootView, PtrClassicFrameLayout ptrFrameLayout, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ptrFrameLayout = ptrFrameLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderRecoveryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderRecoveryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated with attach set to false so that the parent's layout params still
    // apply; the attach step is done explicitly afterwards, and only when asked.
    View root = inflater.inflate(R.layout.activity_order_recovery_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderRecoveryListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup breaks out, the id it holds belongs to
    // exactly the view that was absent. For example, if ptr_frame_layout is missing, recycler_view
    // is never searched.
    missingId: {
      id = R.id.ptr_frame_layout;
      PtrClassicFrameLayout ptrFrameLayout = rootView.findViewById(id);
      if (ptrFrameLayout == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }
      // Reached only when both views were found. The root is cast to LinearLayout, so the layout
      // must keep a LinearLayout at its top.
      return new ActivityOrderRecoveryListBinding((LinearLayout) rootView, ptrFrameLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
