/*
 * Binds a CertificationActivity to its layout. The two EditText inputs are stored in the
 * activity's fields, and the view with id activity_certification_queding_imageviewId sends
 * debounced clicks to the activity's onClick. unbind reverses both steps and may run only once.
 */
package com.valnodor.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.valnodor.R;

public class CertificationActivity_ViewBinding implements Unbinder {
  private CertificationActivity target;

  private View viewActivityCertificationQuedingImageviewId;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    View view;
    // Both inputs are required: a missing id, or a view that is not an EditText, throws here
    // before any listener is attached.
    target.realNameEditText = Utils.findRequiredViewAsType(source, R.id.activity_certification_xingming_editextId, "field 'realNameEditText'", EditText.class);
    target.identificationEditText = Utils.findRequiredViewAsType(source, R.id.activity_certification_shenfenzheng_edId, "field 'identificationEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_certification_queding_imageviewId, "method 'onClick'");
    viewActivityCertificationQuedingImageviewId = view;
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
    CertificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.realNameEditText = null;
    target.identificationEditText = null;

    // Detaching the listener drops its reference to the activity before the private field is
    // cleared.
    viewActivityCertificationQuedingImageviewId.setOnClickListener(null);
    viewActivityCertificationQuedingImageviewId = null;
  }
}
