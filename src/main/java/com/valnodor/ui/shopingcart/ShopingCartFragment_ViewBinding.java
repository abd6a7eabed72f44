/*
 * Connects the fragment's view fields to the inflated layout for ButterKnife and clears them
 * again. The constructor looks up each id in source and casts the view to the field's type;
 * findRequiredViewAsType throws if a view is missing or of another type. unbind nulls the same
 * seven fields and drops the fragment reference, so the bound views are not held after it.
 */
package com.valnodor.ui.shopingcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnodor.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ShopingCartFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which also marks whether unbind has already run.
   */
  private ShopingCartFragment target;

  @UiThread
  public ShopingCartFragment_ViewBinding(ShopingCartFragment target, View source) {
    this.target = target;

    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrFrameLayout, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_message_recycleviewId, "field 'mRecyclerView'", RecyclerView.class);
    target.deleteTextView = Utils.findRequiredViewAsType(source, R.id.fragment_shopingcart_delete_textId, "field 'deleteTextView'", TextView.class);
    target.totalPriceTextView = Utils.findRequiredViewAsType(source, R.id.fragment_shop_total_priceId, "field 'totalPriceTextView'", TextView.class);
    target.quanXuanImageView = Utils.findRequiredViewAsType(source, R.id.fragment_shopingcart_quanxuanId, "field 'quanXuanImageView'", ImageView.class);
    target.quanxuanLinearLayout = Utils.findRequiredViewAsType(source, R.id.fragment_shopingcart_quanxuanllId, "field 'quanxuanLinearLayout'", LinearLayout.class);
    target.goJieSuanImageView = Utils.findRequiredViewAsType(source, R.id.fragment_shopingcart_jiesuanimageviewId, "field 'goJieSuanImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopingCartFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrFrameLayout = null;
    target.mRecyclerView = null;
    target.deleteTextView = null;
    target.totalPriceTextView = null;
    target.quanXuanImageView = null;
    target.quanxuanLinearLayout = null;
    target.goJieSuanImageView = null;
  }
}
