/*
 * Binds a PersonActivity to its layout. Seven views are stored in the activity's fields, and eight
 * rows or buttons send debounced clicks to the activity's single onClick, which has to branch on
 * the clicked view. The ids activity_person_re_renzhengId and activity_person_re_bindphoneId serve
 * both roles, so the same view sits in an activity field and in a private reference here. The
 * private references exist so unbind can detach every listener, and unbind throws if it is called
 * a second time.
 */
package com.valnodor.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.valnodor.R;

public class PersonActivity_ViewBinding implements Unbinder {
  private PersonActivity target;

  private View viewActivityPersonReUsernameId;

  private View viewActivityPersonReRenzhengId;

  private View viewActivityPersonReAddressId;

  private View viewActivityPersonReSafeId;

  private View viewActivityPersonExitId;

  private View viewActivityPersonReSubmitCodeId;

  private View viewActivityPersonReLookCodeId;

  private View viewActivityPersonReBindphoneId;

  @UiThread
  public PersonActivity_ViewBinding(PersonActivity target) {
    // The decor view is used as the root, so this must run after setContentView or every required
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonActivity_ViewBinding(final PersonActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view is not of
    // the requested type. One failure stops the binding partway and leaves the later fields unset.
    target.nowUserNameTextView = Utils.findRequiredViewAsType(source, R.id.nowUserNameId, "field 'nowUserNameTextView'", TextView.class);
    // This RelativeLayout is also bound for clicks further down, so the activity both holds it as
    // a field and receives its taps.
    target.shimingRelativeLayout = Utils.findRequiredViewAsType(source, R.id.activity_person_re_renzhengId, "field 'shimingRelativeLayout'", RelativeLayout.class);
    target.realNameTextView = Utils.findRequiredViewAsType(source, R.id.activity_person_re_realNameId, "field 'realNameTextView'", TextView.class);
    target.idCardTextView = Utils.findRequiredViewAsType(source, R.id.activity_person_re_idcardId, "field 'idCardTextView'", TextView.class);
    target.bindphoneTextView = Utils.findRequiredViewAsType(source, R.id.bindphoneTextview, "field 'bindphoneTextView'", TextView.class);
    // Like shimingRelativeLayout, this row is also registered for clicks below under the same id.
    target.bindPhoneRelativeLayout = Utils.findRequiredViewAsType(source, R.id.activity_person_re_bindphoneId, "field 'bindPhoneRelativeLayout'", RelativeLayout.class);
    target.versionNameTextView = Utils.findRequiredViewAsType(source, R.id.activity_person_versionId, "field 'versionNameTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_person_re_usernameId, "method 'onClick'");
    viewActivityPersonReUsernameId = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, across all listeners of this type, so two rows tapped almost together do not both
    // reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_person_re_renzhengId, "method 'onClick'");
    viewActivityPersonReRenzhengId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_person_re_addressId, "method 'onClick'");
    viewActivityPersonReAddressId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_person_re_safeId, "method 'onClick'");
    viewActivityPersonReSafeId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The exit view gets the same kind of listener as the rows, and all eight differ only in the
    // view passed to onClick.
    view = Utils.findRequiredView(source, R.id.activity_person_exitId, "method 'onClick'");
    viewActivityPersonExitId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_person_re_submit_codeId, "method 'onClick'");
    viewActivityPersonReSubmitCodeId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_person_re_look_codeId, "method 'onClick'");
    viewActivityPersonReLookCodeId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_person_re_bindphoneId, "method 'onClick'");
    viewActivityPersonReBindphoneId = view;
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
    PersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null before the fields are cleared, so a second call throws above.
    this.target = null;

    target.nowUserNameTextView = null;
    target.shimingRelativeLayout = null;
    target.realNameTextView = null;
    target.idCardTextView = null;
    target.bindphoneTextView = null;
    target.bindPhoneRelativeLayout = null;
    target.versionNameTextView = null;

    // Each listener holds the activity through the final target captured in the constructor, so
    // removing the listeners lets the activity be released even while these views stay alive.
    viewActivityPersonReUsernameId.setOnClickListener(null);
    viewActivityPersonReUsernameId = null;
    viewActivityPersonReRenzhengId.setOnClickListener(null);
    viewActivityPersonReRenzhengId = null;
    viewActivityPersonReAddressId.setOnClickListener(null);
    viewActivityPersonReAddressId = null;
    viewActivityPersonReSafeId.setOnClickListener(null);
    viewActivityPersonReSafeId = null;
    viewActivityPersonExitId.setOnClickListener(null);
    viewActivityPersonExitId = null;
    viewActivityPersonReSubmitCodeId.setOnClickListener(null);
    viewActivityPersonReSubmitCodeId = null;
    viewActivityPersonReLookCodeId.setOnClickListener(null);
    viewActivityPersonReLookCodeId = null;
    viewActivityPersonReBindphoneId.setOnClickListener(null);
    viewActivityPersonReBindphoneId = null;
  }
}
