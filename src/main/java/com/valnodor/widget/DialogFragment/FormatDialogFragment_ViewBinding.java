/*
 * Connects a FormatDialogFragment to its inflated views. The constructor finds nine views by id
 * and assigns them to the fragment's fields, then routes taps on six views to the fragment's
 * single onClick(View). Every lookup is required, and it fails with an exception naming the field
 * or method when the id is missing from source. unbind() reverses all of this exactly once: it
 * nulls the fields, removes the listeners and drops its reference to the fragment, so the fragment
 * must not use those fields afterwards.
 */
package com.valnodor.widget.DialogFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.valnodor.R;
import com.valnodor.widget.LiuShiLayout.FlowTagLayout;

public class FormatDialogFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null value marks the binding as already released.
   */
  private FormatDialogFragment target;

  /**
   * These click-source views are held here only so unbind() can detach their listeners; they are
   * not fields on the fragment.
   */
  private View viewDialogDetailFormatChachaId;

  private View viewDialogDetailFormatNumId;

  private View viewDialogDetailFormatJiaId;

  private View viewDialogDetailFormatImbuyId;

  private View viewDialogDetailFormatJoinshopcartId;

  private View viewDialogDetailFormatJianId;

  @UiThread
  public FormatDialogFragment_ViewBinding(final FormatDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mFlowTagLayout = Utils.findRequiredViewAsType(source, R.id.dialog_detail_format_flowId, "field 'mFlowTagLayout'", FlowTagLayout.class);
    target.replacePriceTextView = Utils.findRequiredViewAsType(source, R.id.dialog_detail_format_replace_priceId, "field 'replacePriceTextView'", TextView.class);
    target.realPriceTextView = Utils.findRequiredViewAsType(source, R.id.dialog_detail_format_real_priceId, "field 'realPriceTextView'", TextView.class);
    target.kucunTextView = Utils.findRequiredViewAsType(source, R.id.dialog_detail_format_kucunId, "field 'kucunTextView'", TextView.class);
    target.specificationsTextView = Utils.findRequiredViewAsType(source, R.id.specificationsId, "field 'specificationsTextView'", TextView.class);
    // dialog_detail_format_numId is bound twice, here as numTextView and below as a click source;
    // dialog_detail_format_jiaId is likewise both addImageView and a click source.
    target.numTextView = Utils.findRequiredViewAsType(source, R.id.dialog_detail_format_numId, "field 'numTextView'", TextView.class);
    target.addImageView = Utils.findRequiredViewAsType(source, R.id.dialog_detail_format_jiaId, "field 'addImageView'", ImageView.class);
    target.purchaseIV = Utils.findRequiredViewAsType(source, R.id.dialog_detail_format_imbuyId, "field 'purchaseIV'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.dialog_detail_format_iamgeviewId, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dialog_detail_format_chachaId, "method 'onClick'");
    viewDialogDetailFormatChachaId = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been released
    // on the main thread, so a double tap on any of these views calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six handlers pass the tapped view to the same target.onClick, so that method has to
        // tell them apart by the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_detail_format_numId, "method 'onClick'");
    viewDialogDetailFormatNumId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_detail_format_jiaId, "method 'onClick'");
    viewDialogDetailFormatJiaId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_detail_format_imbuyId, "method 'onClick'");
    viewDialogDetailFormatImbuyId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_detail_format_joinshopcartId, "method 'onClick'");
    viewDialogDetailFormatJoinshopcartId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_detail_format_jianId, "method 'onClick'");
    viewDialogDetailFormatJianId = view;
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
    // Copies the target to a local so its fields can still be cleared after this.target is nulled.
    FormatDialogFragment target = this.target;
    // A second unbind() throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowTagLayout = null;
    target.replacePriceTextView = null;
    target.realPriceTextView = null;
    target.kucunTextView = null;
    target.specificationsTextView = null;
    target.numTextView = null;
    target.addImageView = null;
    target.purchaseIV = null;
    target.imageView = null;

    // Removing the listeners stops a late tap from reaching onClick on a fragment whose fields are
    // already null.
    viewDialogDetailFormatChachaId.setOnClickListener(null);
    viewDialogDetailFormatChachaId = null;
    viewDialogDetailFormatNumId.setOnClickListener(null);
    viewDialogDetailFormatNumId = null;
    viewDialogDetailFormatJiaId.setOnClickListener(null);
    viewDialogDetailFormatJiaId = null;
    viewDialogDetailFormatImbuyId.setOnClickListener(null);
    viewDialogDetailFormatImbuyId = null;
    viewDialogDetailFormatJoinshopcartId.setOnClickListener(null);
    viewDialogDetailFormatJoinshopcartId = null;
    viewDialogDetailFormatJianId.setOnClickListener(null);
    viewDialogDetailFormatJianId = null;
  }
}
