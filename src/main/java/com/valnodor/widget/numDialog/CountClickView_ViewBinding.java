/*
 * Binds a CountClickView's count text, its plus and minus icons and their containers from a source
 * view, and routes clicks on both icons to the target's onClick. The constructor looks up each
 * view by id and fails at once if one is missing. unbind reverses this, clearing the target's
 * fields and the click listeners it set, and may run only once per binding.
 */
package com.valnodor.widget.numDialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnodor.R;

public class CountClickView_ViewBinding implements Unbinder {
  private CountClickView target;

  private View view2131231306;

  private View view2131231303;

  @UiThread
  public CountClickView_ViewBinding(CountClickView target) {
    // Uses the view itself as the source, so ids are searched within it.
    this(target, target);
  }

  @UiThread
  public CountClickView_ViewBinding(final CountClickView target, View source) {
    this.target = target;

    View view;
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_plus, "field 'ivPlus' and method 'onClick'");
    target.ivPlus = Utils.castView(view, R.id.iv_plus, "field 'ivPlus'", ImageView.class);
    // Kept so unbind can remove this listener later.
    view2131231306 = view;
    // The debouncing listener keeps rapid repeated taps from each reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_minus, "field 'ivMinus' and method 'onClick'");
    target.ivMinus = Utils.castView(view, R.id.iv_minus, "field 'ivMinus'", ImageView.class);
    view2131231303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llMinus = Utils.findRequiredViewAsType(source, R.id.ll_minus, "field 'llMinus'", LinearLayout.class);
    target.llPlus = Utils.findRequiredViewAsType(source, R.id.ll_plus, "field 'llPlus'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountClickView target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;
    target.ivPlus = null;
    target.ivMinus = null;
    target.llMinus = null;
    target.llPlus = null;

    // Removing the listeners drops the reference each one holds to the target.
    view2131231306.setOnClickListener(null);
    view2131231306 = null;
    view2131231303.setOnClickListener(null);
    view2131231303 = null;
  }
}
