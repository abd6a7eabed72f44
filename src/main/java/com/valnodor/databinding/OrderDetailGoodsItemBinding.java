/*
 * Inflates order_detail_goods_item, one goods row with an image, a quantity, a price and a spec
 * name, and exposes those four views. inflate delegates to bind. bind looks the views up in
 * declaration order and throws at the first id it cannot find, so every public field of a returned
 * binding is non-null. The row root is expected to be a LinearLayout.
 */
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
 * View binding of order_detail_goods_item.xml, in the form of generated view-binding code.
 */
public final class OrderDetailGoodsItemBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView image;
  @NonNull public final TextView num;
  @NonNull public final TextView price;
  @NonNull public final TextView specName;

  private OrderDetailGoodsItemBinding(LinearLayout rootView, ImageView image, TextView num, TextView price, TextView specName) {
    this.rootView = rootView;
    this.image = image;
    this.num = num;
    this.price = price;
    this.specName = specName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailGoodsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params. Attachment happens by hand afterwards, so a
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.order_detail_goods_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailGoodsItemBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in the order image, num, price, spec_name. If num and price are both
    // missing, the search breaks at num, so the message names num and price is never tried.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }
      id = R.id.num;
      TextView num = rootView.findViewById(id);
      if (num == null) {
        break missingId;
      }
      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }
      id = R.id.spec_name;
      TextView specName = rootView.findViewById(id);
      if (specName == null) {
        break missingId;
      }
      // Only when all four views are found does the code get here. The cast demands a LinearLayout
      // root.
      return new OrderDetailGoodsItemBinding((LinearLayout) rootView, image, num, price, specName);
    }
    // Turns the int id of the missing view into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
