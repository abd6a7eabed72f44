/*
 * Butter Knife binding for MyFragment: the constructor looks up each @BindView id in the inflated
 * view and assigns it to the matching field, and unbind sets those fields back to null.
 * findRequiredViewAsType throws when an id is missing or the view has another type, so a layout
 * change that drops or retypes one of these views fails at binding time. A binding can be cleared
 * only once.
 */
package com.valnodor.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnodor.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set between construction and unbind; null marks the binding as already cleared.
   */
  private MyFragment target;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // The fields are assigned directly, which is why MyFragment's bound fields cannot be private.
    // The string argument only describes the field in the exception message.
    target.fourfahuoLinearLayout = Utils.findRequiredViewAsType(source, R.id.fourfahuollId, "field 'fourfahuoLinearLayout'", LinearLayout.class);
    target.setTextView = Utils.findRequiredViewAsType(source, R.id.fragment_my_set, "field 'setTextView'", ImageView.class);
    target.touxiangImageView = Utils.findRequiredViewAsType(source, R.id.fragment_my_touxiangId, "field 'touxiangImageView'", ImageView.class);
    target.accountTextView = Utils.findRequiredViewAsType(source, R.id.fragment_my_accountId, "field 'accountTextView'", TextView.class);
    target.touxiangLinearLayout = Utils.findRequiredViewAsType(source, R.id.fragment_my_yidapaoId, "field 'touxiangLinearLayout'", LinearLayout.class);
    target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.fragment_my_phoneId, "field 'phoneTextView'", TextView.class);
    target.kefurexianLinearLayout = Utils.findRequiredViewAsType(source, R.id.fragment_my_kefurexianId, "field 'kefurexianLinearLayout'", LinearLayout.class);
    target.daifukuanCount = Utils.findRequiredViewAsType(source, R.id.daifukuan_countId, "field 'daifukuanCount'", TextView.class);
    target.daifahuoCount = Utils.findRequiredViewAsType(source, R.id.daifahuo_countId, "field 'daifahuoCount'", TextView.class);
    target.daishouhuoCount = Utils.findRequiredViewAsType(source, R.id.daishouhuo_countId, "field 'daishouhuoCount'", TextView.class);
    target.quanbudingdanCount = Utils.findRequiredViewAsType(source, R.id.quanbudiangdan_countId, "field 'quanbudingdanCount'", TextView.class);
    target.tuihuoCount = Utils.findRequiredViewAsType(source, R.id.tuihuo_countId, "field 'tuihuoCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references stops the fragment from holding its old views after they are gone.
    target.fourfahuoLinearLayout = null;
    target.setTextView = null;
    target.touxiangImageView = null;
    target.accountTextView = null;
    target.touxiangLinearLayout = null;
    target.phoneTextView = null;
    target.kefurexianLinearLayout = null;
    target.daifukuanCount = null;
    target.daifahuoCount = null;
    target.daishouhuoCount = null;
    target.quanbudingdanCount = null;
    target.tuihuoCount = null;
  }
}
