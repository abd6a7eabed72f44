package com.valnodor.databinding;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnodor.R;

/**
 * View binding of recent_sku.xml, in the form of generated view-binding code.
 */
public final class RecentSkuBinding {
  @NonNull private final View rootView;
  @NonNull public final TextView firstView;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final TextView secondView;

  private RecentSkuBinding(View rootView, TextView firstView, RecyclerView recyclerView, TextView secondView) {
    this.rootView = rootView;
    this.firstView = firstView;
    this.recyclerView = recyclerView;
    this.secondView = secondView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentSkuBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.recent_sku, parent);
    return bind(parent);
  }

  @NonNull
  public static RecentSkuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.first_view;
      TextView firstView = rootView.findViewById(id);
      if (firstView == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.second_view;
      TextView secondView = rootView.findViewById(id);
      if (secondView == null) {
        break missingId;
      }
      return new RecentSkuBinding(rootView, firstView, recyclerView, secondView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
