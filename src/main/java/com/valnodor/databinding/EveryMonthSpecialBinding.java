/*
 * Inflates every_month_special and binds its pull-to-refresh frame, ptr_frame, and its
 * RecyclerView. inflate routes through bind. bind finds each child by id in a fixed order, and if
 * one is absent it throws an exception naming that id, so a returned binding always has both
 * views. The layout root is kept as a LinearLayout for getRoot.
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
 * View binding of every_month_special.xml, in the form of generated view-binding code.
 */
public final class EveryMonthSpecialBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final PtrClassicFrameLayout ptrFrame;
  @NonNull public final RecyclerView recyclerView;

  private EveryMonthSpecialBinding(LinearLayout rootView, PtrClassicFrameLayout ptrFrame, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ptrFrame = ptrFrame;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EveryMonthSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EveryMonthSpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated without attaching so that it receives the parent's layout params; it is
    // attached explicitly only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.every_month_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EveryMonthSpecialBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. A break leaves the block with id still naming the absent
    // view; for example, a missing ptr_frame stops the search before recycler_view is tried.
    missingId: {
      id = R.id.ptr_frame;
      PtrClassicFrameLayout ptrFrame = rootView.findViewById(id);
      if (ptrFrame == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }
      // Reached only when both lookups succeed. A root that is not a LinearLayout fails at this
      // cast.
      return new EveryMonthSpecialBinding((LinearLayout) rootView, ptrFrame, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
