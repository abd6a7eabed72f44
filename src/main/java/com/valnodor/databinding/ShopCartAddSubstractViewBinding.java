package com.valnodor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnodor.R;

/**
 * View binding of shop_cart_add_substract_view.xml, in the form of generated view-binding code.
 */
public final class ShopCartAddSubstractViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final EditText countEdit;
  @NonNull public final TextView minusButton;
  @NonNull public final TextView plusButton;

  private ShopCartAddSubstractViewBinding(LinearLayout rootView, EditText countEdit, TextView minusButton, TextView plusButton) {
    this.rootView = rootView;
    this.countEdit = countEdit;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopCartAddSubstractViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopCartAddSubstractViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.shop_cart_add_substract_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopCartAddSubstractViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.count_edit;
      EditText countEdit = rootView.findViewById(id);
      if (countEdit == null) {
        break missingId;
      }
      id = R.id.minus_button;
      TextView minusButton = rootView.findViewById(id);
      if (minusButton == null) {
        break missingId;
      }
      id = R.id.plus_button;
      TextView plusButton = rootView.findViewById(id);
      if (plusButton == null) {
        break missingId;
      }
      return new ShopCartAddSubstractViewBinding((LinearLayout) rootView, countEdit, minusButton, plusButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
