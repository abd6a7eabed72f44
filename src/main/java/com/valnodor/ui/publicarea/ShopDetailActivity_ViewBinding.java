/*
 * Attaches ShopDetailActivity's view fields and click handling to its layout, and releases them
 * again later. The constructor finds each view by id under the source view, stores it in the
 * activity's field after a type check, and gives each clickable view a DebouncingOnClickListener
 * that forwards to target.onClick. The binding keeps its own reference to every clickable view so
 * that unbind can remove their listeners. unbind nulls target first, so calling it a second time
 * throws IllegalStateException.
 */
package com.valnodor.ui.publicarea;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnodor.R;
import com.valnodor.widget.CustomViewPager;

public class ShopDetailActivity_ViewBinding implements Unbinder {
    /**
     * This is the activity whose fields are filled in; it becomes null after unbind, which marks
     * the bindings as cleared.
     */
    private ShopDetailActivity target;

    /**
     * These clickable views are kept only so unbind can detach their listeners; the back, cart,
     * buy and share views have no field on the activity at all.
     */
    private View topImageClickView;
    private View guigeClickView;
    private View sendToClickView;
    private View kefuClickView;
    private View collectClickView;
    private View backClickView;
    private View shopingCartClickView;
    private View buyClickView;
    private View shareClickView;

    @UiThread
    public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
        // The window's decor view is used as the root, so every id looked up below must exist
        // somewhere in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
        this.target = target;


        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the quoted text names the field in that error.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_shop_detail_viewpagerId, "field 'mViewPager'", CustomViewPager.class);
        target.numTextView = Utils.findRequiredViewAsType(source, R.id.activity_shop_detail_viewNum_textviewId, "field 'numTextView'", TextView.class);
        // This one local is reused for each clickable view: it is found, cast into its field,
        // saved for unbind and then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.activity_shop_detail_imageviewId, "field 'topImageView' and method 'onClick'");
        target.topImageView = Utils.castView(view, R.id.activity_shop_detail_imageviewId, "field 'topImageView'", ImageView.class);
        topImageClickView = view;
        // Every listener forwards to the same target.onClick, so the activity must branch on the
        // clicked view's id; the debouncing listener filters out rapid repeated taps before
        // forwarding.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.activity_shop_detail_scrollId, "field 'mScrollView'", ScrollView.class);
        // The spec row follows the same find, cast, save and listen pattern as the top image.
        view = Utils.findRequiredView(source, R.id.activity_shop_detail_guigeId, "field 'guigeRelativeLayout' and method 'onClick'");
        target.guigeRelativeLayout = Utils.castView(view, R.id.activity_shop_detail_guigeId, "field 'guigeRelativeLayout'", RelativeLayout.class);
        guigeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_shop_detail_sendto_llId, "field 'sendToLinearLayout' and method 'onClick'");
        target.sendToLinearLayout = Utils.castView(view, R.id.activity_shop_detail_sendto_llId, "field 'sendToLinearLayout'", LinearLayout.class);
        sendToClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here to the customer-service view, views are only assigned to fields and get no
        // click handling.
        target.imageList = Utils.findRequiredViewAsType(source, R.id.image_list, "field 'imageList'", LinearLayout.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.activity_shop_detail_titalId, "field 'titleTextView'", TextView.class);
        target.secondTextView = Utils.findRequiredViewAsType(source, R.id.activity_shop_detail_secondtitalId, "field 'secondTextView'", TextView.class);
        target.descriptTextView = Utils.findRequiredViewAsType(source, R.id.activity_shop_detail_descriptId, "field 'descriptTextView'", TextView.class);
        target.priceTextView = Utils.findRequiredViewAsType(source, R.id.activity_shop_detail_priceId, "field 'priceTextView'", TextView.class);
        target.agentPriceTextView = Utils.findRequiredViewAsType(source, R.id.activity_shop_detail_agent_priceId, "field 'agentPriceTextView'", TextView.class);
        target.expressFeeTextView = Utils.findRequiredViewAsType(source, R.id.activity_shop_detail_expressFeeId, "field 'expressFeeTextView'", TextView.class);
        target.addressTextView = Utils.findRequiredViewAsType(source, R.id.activity_shop_detail_addressId, "field 'addressTextView'", TextView.class);
        target.salesTextView = Utils.findRequiredViewAsType(source, R.id.activity_shop_detail_salesId, "field 'salesTextView'", TextView.class);
        target.guaranteeNamesLinearLayout = Utils.findRequiredViewAsType(source, R.id.activity_shop_detail_guaranteeNames_llId, "field 'guaranteeNamesLinearLayout'", LinearLayout.class);
        // The customer-service and collect text views are both fields and click targets.
        view = Utils.findRequiredView(source, R.id.activity_shop_detail_kefuId, "field 'kefuTextView' and method 'onClick'");
        target.kefuTextView = Utils.castView(view, R.id.activity_shop_detail_kefuId, "field 'kefuTextView'", TextView.class);
        kefuClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_shop_detail_collectId, "field 'collectTextView' and method 'onClick'");
        target.collectTextView = Utils.castView(view, R.id.activity_shop_detail_collectId, "field 'collectTextView'", TextView.class);
        collectClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These last two field bindings have no click handling.
        target.bannerRelativeLayout = Utils.findRequiredViewAsType(source, R.id.activity_shop_detail_banner_relaId, "field 'bannerRelativeLayout'", RelativeLayout.class);
        target.specificationsTextView = Utils.findRequiredViewAsType(source, R.id.specificationsId, "field 'specificationsTextView'", TextView.class);


        // From here on, views get only a click handler and no activity field, so the description
        // string names just the method.
        view = Utils.findRequiredView(source, R.id.activity_shop_back, "method 'onClick'");
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_shop_detail_shopingcartId, "method 'onClick'");
        shopingCartClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_shop_detail_imbuyId, "method 'onClick'");
        buyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shop_detail_shareId, "method 'onClick'");
        shareClickView = view;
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
        ShopDetailActivity target = this.target;
        // This guard makes a second unbind fail loudly instead of touching views that were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so that state alone is what the guard above
        // checks on a later call.
        this.target = null;



        // After this point, any use of these activity fields reads null.
        target.mViewPager = null;
        target.numTextView = null;
        target.topImageView = null;
        target.mScrollView = null;
        target.guigeRelativeLayout = null;
        target.sendToLinearLayout = null;
        target.imageList = null;
        target.titleTextView = null;
        target.secondTextView = null;
        target.descriptTextView = null;
        target.priceTextView = null;
        target.agentPriceTextView = null;
        target.expressFeeTextView = null;
        target.addressTextView = null;
        target.salesTextView = null;
        target.guaranteeNamesLinearLayout = null;
        target.kefuTextView = null;
        target.collectTextView = null;
        target.bannerRelativeLayout = null;
        target.specificationsTextView = null;


        // Each listener holds the target through its captured reference, so it is detached before
        // the saved view reference is dropped.
        topImageClickView.setOnClickListener(null);
        topImageClickView = null;
        guigeClickView.setOnClickListener(null);
        guigeClickView = null;
        sendToClickView.setOnClickListener(null);
        sendToClickView = null;
        kefuClickView.setOnClickListener(null);
        kefuClickView = null;
        collectClickView.setOnClickListener(null);
        collectClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
        shopingCartClickView.setOnClickListener(null);
        shopingCartClickView = null;
        buyClickView.setOnClickListener(null);
        buyClickView = null;
        shareClickView.setOnClickListener(null);
        shareClickView = null;
    }
}
