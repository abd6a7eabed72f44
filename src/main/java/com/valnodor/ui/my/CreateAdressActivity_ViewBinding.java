/*
 * Connects a CreateAdressActivity to its views. The constructor finds seven required views by id
 * and stores them in the activity's fields. It then gives two more views debounced click
 * listeners, and both forward to the activity's single onClick. The one-argument constructor
 * searches under the window's decor view. unbind clears the fields and listeners again and may run
 * only once for each binding.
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

import com.kyleduo.switchbutton.SwitchButton;
import com.valnodor.R;
import com.valnodor.widget.HeadNavigationBar;

public class CreateAdressActivity_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind can clear the activity's fields. It becomes null once unbind has run,
     * which is how a second unbind is detected.
     */
    private com.valnodor.ui.my.CreateAdressActivity target;

    /**
     * Held only so that unbind can remove the click listener set on this view.
     */
    private View view2131230790;
    private View view2131230793;

    @UiThread
    public CreateAdressActivity_ViewBinding(com.valnodor.ui.my.CreateAdressActivity target) {
        // Works only after the activity's content view is set, because every required view is
        // looked up under the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateAdressActivity_ViewBinding(final com.valnodor.ui.my.CreateAdressActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is not under source or the view has another
        // type. The quoted text names the field in that error.
        target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.activity_create_address_switchId,"field 'mSwitchButton'", SwitchButton.class);
        target.addressEditText = Utils.findRequiredViewAsType(source, R.id.activity_create_address_editId, "field 'addressEditText'", EditText.class);
        target.shouhuorenEditText = Utils.findRequiredViewAsType(source, R.id.activity_create_address_shouhuorenId, "field 'shouhuorenEditText'", EditText.class);
        target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.activity_create_address_mobileId, "field 'mobileEditText'", EditText.class);
        target.addressTextView = Utils.findRequiredViewAsType(source, R.id.activity_create_address_diquId, "field 'addressTextView'", TextView.class);
        target.mHeadNavigationBar = Utils.findRequiredViewAsType(source, R.id.activity_create_address_headId, "field 'mHeadNavigationBar'", HeadNavigationBar.class);
        target.pleaseSelectTextView = Utils.findRequiredViewAsType(source, R.id.activity_create_address_selectd, "field 'pleaseSelectTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_create_address_saveuseId, "method 'onClick'");
        view2131230790 = view;
        // The debouncing listener ignores repeated clicks that arrive in quick succession, so a
        // burst of taps reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_create_address_suozaidiquId, "method 'onClick'");
        view2131230793 = view;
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
        com.valnodor.ui.my.CreateAdressActivity target = this.target;
        // Catches a second unbind, because target is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwitchButton = null;
        target.addressEditText = null;
        target.shouhuorenEditText = null;
        target.mobileEditText = null;
        target.addressTextView = null;
        target.mHeadNavigationBar = null;
        target.pleaseSelectTextView = null;

        // Removing the listeners as well as dropping the references stops these views from calling
        // back into the activity.
        view2131230790.setOnClickListener(null);
        view2131230790 = null;
        view2131230793.setOnClickListener(null);
        view2131230793 = null;
    }
}
