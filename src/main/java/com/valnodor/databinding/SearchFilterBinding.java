package com.valnodor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnodor.R;

/**
 * View binding of search_filter.xml, in the form of generated view-binding code.
 */
public final class SearchFilterBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView arrowView;
  @NonNull public final TextView defaultFilterView;
  @NonNull public final TextView firstFilterText;
  @NonNull public final LinearLayout firstFilterView;
  @NonNull public final TextView secondFilterText;
  @NonNull public final LinearLayout secondFilterView;

  private SearchFilterBinding(LinearLayout rootView, ImageView arrowView, TextView defaultFilterView, TextView firstFilterText, LinearLayout firstFilterView, TextView secondFilterText, LinearLayout secondFilterView) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.defaultFilterView = defaultFilterView;
    this.firstFilterText = firstFilterText;
    this.firstFilterView = firstFilterView;
    this.secondFilterText = secondFilterText;
    this.secondFilterView = secondFilterView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrow_view;
      ImageView arrowView = rootView.findViewById(id);
      if (arrowView == null) {
        break missingId;
      }
      id = R.id.default_filter_view;
      TextView defaultFilterView = rootView.findViewById(id);
      if (defaultFilterView == null) {
        break missingId;
      }
      id = R.id.first_filter_text;
      TextView firstFilterText = rootView.findViewById(id);
      if (firstFilterText == null) {
        break missingId;
      }
      id = R.id.first_filter_view;
      LinearLayout firstFilterView = rootView.findViewById(id);
      if (firstFilterView == null) {
        break missingId;
      }
      id = R.id.second_filter_text;
      TextView secondFilterText = rootView.findViewById(id);
      if (secondFilterText == null) {
        break missingId;
      }
      id = R.id.second_filter_view;
      LinearLayout secondFilterView = rootView.findViewById(id);
      if (secondFilterView == null) {
        break missingId;
      }
      return new SearchFilterBinding((LinearLayout) rootView, arrowView, defaultFilterView, firstFilterText, firstFilterView, secondFilterText, secondFilterView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
