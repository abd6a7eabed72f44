/*
 * Binds a ReturnGoodsDetaillActivity to its layout. Two TextViews and two EditTexts are stored in
 * the activity's fields, and the apply view and the return-type view send debounced clicks to the
 * activity's onClick. select_return_typeId is used twice, so returnTypeTextView is also the view
 * that receives those clicks. unbind reverses all of this once.
 */
package com.valnodor.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.valnodor.R;

public class ReturnGoodsDetaillActivity_ViewBinding implements Unbinder {
  private ReturnGoodsDetaillActivity target;

  private View viewActivityReturnGoodsDetailApplyId;

  private View viewSelectReturnTypeId;

  @UiThread
  public ReturnGoodsDetaillActivity_ViewBinding(ReturnGoodsDetaillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnGoodsDetaillActivity_ViewBinding(final ReturnGoodsDetaillActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, throws here, naming the field, and stops the rest
    // of the binding.
    target.tuikuanAmount = Utils.findRequiredViewAsType(source, R.id.tuikuanjineId, "field 'tuikuanAmount'", TextView.class);
    target.returnTypeTextView = Utils.findRequiredViewAsType(source, R.id.select_return_typeId, "field 'returnTypeTextView'", TextView.class);
    target.reasonEditText = Utils.findRequiredViewAsType(source, R.id.activity_return_goods_detail_reasonId, "field 'reasonEditText'", EditText.class);
    target.amountEditText = Utils.findRequiredViewAsType(source, R.id.activity_return_goods_detail_amountId, "field 'amountEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_return_goods_detail_applyId, "method 'onClick'");
    viewActivityReturnGoodsDetailApplyId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This second lookup of select_return_typeId returns the same view stored in
    // returnTypeTextView above and attaches the click listener to it.
    view = Utils.findRequiredView(source, R.id.select_return_typeId, "method 'onClick'");
    viewSelectReturnTypeId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnGoodsDetaillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a repeated unbind into an exception instead of a no-op.
    this.target = null;

    target.tuikuanAmount = null;
    target.returnTypeTextView = null;
    target.reasonEditText = null;
    target.amountEditText = null;

    viewActivityReturnGoodsDetailApplyId.setOnClickListener(null);
    viewActivityReturnGoodsDetailApplyId = null;
    viewSelectReturnTypeId.setOnClickListener(null);
    viewSelectReturnTypeId = null;
  }
}
