/*
 * Checks out through the real cart and then drives ConfirmMenuNewActivity. checkout logs in, opens
 * MainActivity on its cart tab, selects one cart row, taps the settle button and builds the
 * confirm screen from the intent that tap started, storing it in the field every helper reads.
 * Tests pick the delivery and tax choices from the dialogs the screen shows. They tell which
 * asynchronous answer has landed by a total, the fee text or a replaced couponDialogFragment, and
 * then submit to reach the pay intent. Afterwards the server's orders, cart, coupons left and
 * request log show what the screen sent.
 */
package com.valnodor.ui.publicarea;

import static com.valnodor.ShopServerRule.texts;
import static com.valnodor.ShopServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnodor.MainActivity;
import com.valnodor.R;
import com.valnodor.ShopServerRule;
import com.valnodor.ui.shopingcart.ShopingCartFragment;
import com.valnodor.utils.StartActivityCodeUtils;
import com.valnodor.widget.DialogFragment.CouponDialogFragment;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConfirmMenuNewActivityTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * This field is set only by checkout, so every helper below needs checkout to have run first.
     */
    private ConfirmMenuNewActivity confirm;

    /** Checks out one cart row the way the cart tab does and opens the confirm screen with its intent. */
    private void checkout(int row) {
        shop.logIn("13800000000", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(2);
        View cart = null;
        // The cart tab's fragment is found by its type among all fragments. If tab 2 does not hold
        // ShopingCartFragment, cart stays null and the next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof ShopingCartFragment) cart = f.getView();
        RecyclerView list = cart.findViewById(R.id.fragment_message_recycleviewId);
        // Waiting for position 1 means both cart rows are bound; the tests check out row 0 or row
        // 1.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        ShopApi.click(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.item_shoping_isselectllId));
        // Clearing the list means the next started activity is the one the settle tap launches,
        // not something MainActivity started earlier.
        shadowOf(main).clearNextStartedActivities();
        ShopApi.click(cart.findViewById(R.id.fragment_shopingcart_jiesuanimageviewId));
        confirm = Robolectric.buildActivity(ConfirmMenuNewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private void click(int id) {
        ShopApi.click(confirm.findViewById(id));
        // Each click is followed by a wait that is always true, so callers can assert on toasts
        // and texts right after the click.
        waitFor(() -> true);
    }

    /** Waits until the fee of the default address (no delivery way yet) is shown, so no earlier answer lands later. */
    private void waitForFirstFee() {
        // "费用￥ 0.0" is the fee line before any delivery way is chosen. Once it shows, the default
        // address's answer is in and cannot overwrite a later fee.
        waitFor(() -> ((TextView) confirm.findViewById(R.id.expressId)).getText().toString().equals("费用￥ 0.0"));
    }

    private String total() {
        return ((TextView) confirm.findViewById(R.id.activity_confirm_menu_priceId)).getText().toString();
    }

    /** Taps a row of the dialog that is showing. */
    private void dialogRow(int id) {
        // The latest dialog is the chooser that the previous click opened. Its closing shows that
        // the choice was taken.
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ShopApi.click(d.findViewById(id));
        waitFor(() -> !d.isShowing());
    }

    private Intent submit() {
        click(R.id.activity_confirm_menu_tijiaoId);
        // Peek while waiting, then take the intent, so it is returned to the caller and no longer
        // queued.
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        return shadowOf(confirm).getNextStartedActivity();
    }

    @Test
    public void cartCheckoutWithAddressAndExpressSubmitsUnpaidOrderAndOpensPay() {
        checkout(0);
        waitForFirstFee();
        assertTrue(texts(confirm.getWindow().getDecorView()).containsAll(java.util.List.of("张三", "快充充电器 20W", "￥49.0", "×2", "科技园一路1号")));
        click(R.id.activity_confirm_menu_tijiaoId);
        // Submitting without a delivery way only shows a toast and starts nothing.
        assertEquals("请选择配送方式", ShadowToast.getTextOfLatestToast());
        click(R.id.send_type_itemId);
        dialogRow(R.id.express_itemId);
        // Choosing express sends a fee request, and the total appears only when its answer
        // arrives.
        waitFor(() -> total().equals("108.0"));
        ((TextView) confirm.findViewById(R.id.remarkId)).setText("下午送");
        Intent pay = submit();
        assertEquals(GetMoneyActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(108.0, pay.getDoubleExtra("total", 0), 0.001);
        assertEquals("快充充电器 20W", pay.getStringExtra("subject"));
        assertEquals("标准款", pay.getStringExtra("body"));
        JsonObject order = ShopApi.post(shop, "api/v1/order/listOrdersNew", "orderType", "2", "page", "1", "size", "10")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(pay.getStringExtra("out_trade_no"), order.get("orderNum").getAsString());
        assertEquals("待付款", order.get("status").getAsString());
        assertEquals("下午送", order.get("remark").getAsString());
        JsonArray cart = ShopApi.post(shop, "api/v1/cart/listMyCart", "page", "1", "size", "10").getAsJsonArray("data");
        // Only the checked-out row leaves the cart; the other of the two rows stays.
        assertEquals(1, cart.size());
    }

    @Test
    public void taxedGoodsNeedTaxChoiceAndCouponLowersTotal() {
        checkout(1);
        waitForFirstFee();
        click(R.id.send_type_itemId);
        dialogRow(R.id.express_itemId);
        // the express fee and the first coupon list have both been handled
        waitFor(() -> total().equals("87.97(含税)") && confirm.couponDialogFragment != null);
        CouponDialogFragment untaxed = confirm.couponDialogFragment;
        click(R.id.activity_confirm_menu_tijiaoId);
        // Row 1's goods needs a tax choice before submitting, so the screen refuses with this
        // toast.
        assertEquals("请选择是否含税", ShadowToast.getTextOfLatestToast());
        click(R.id.payment_type_itemId);
        // In the tax dialog the row with express_itemId stands for "订单含税", as the next line shows.
        dialogRow(R.id.express_itemId);
        assertEquals("订单含税", ((TextView) confirm.findViewById(R.id.value_expressId)).getText().toString());
        // only the answer to the coupon request that the tax choice sent builds a new dialog
        waitFor(() -> confirm.couponDialogFragment != untaxed);
        assertEquals("请选择需要的满减优惠券", ((TextView) confirm.findViewById(R.id.couponId)).getText().toString());
        click(R.id.coupon_type_itemId);
        // The coupon fragment is looked up by "COUPON_TAG" in the framework fragment manager, not
        // the support one.
        RecyclerView coupons = confirm.getFragmentManager().findFragmentByTag("COUPON_TAG").getView()
                .findViewById(R.id.dialog_fragment_recycleViewId);
        waitFor(() -> coupons.findViewHolderForAdapterPosition(0) != null);
        assertTrue(texts(coupons).contains("无门槛券"));
        ShopApi.touch(coupons, coupons.findViewHolderForAdapterPosition(0).itemView);
        // The first coupon takes 5.0 off at once: 87.97 less 5.0 is 82.97, still marked 含税.
        assertEquals("82.97(含税)", total());
        Intent pay = submit();
        assertEquals(82.97, pay.getDoubleExtra("total", 0), 0.001);
        // Asking for coupons on a large price gives an empty canUse list, so the coupon was spent
        // by the order.
        JsonArray left = ShopApi.post(shop, "api/v1/order/listOrderCouponsV2", "finalPrice", "1000").getAsJsonObject("data").getAsJsonArray("canUse");
        assertEquals(0, left.size());
    }

    private boolean loadingShown() {
        // Same test as the other confirm test: a showing dialog whose base context is this screen.
        return org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && ((android.content.ContextWrapper) d.getContext()).getBaseContext() == confirm);
    }

    @Test
    public void aFailedFeeFreesTheScreenAndUntaxedCouponsAreAskedWithTheUntaxedTotal() {
        // failNext is set before checkout, so the failing call is the default address's own fee
        // request.
        shop.server.failNext("api/v1/order/getExpressByAddressNew");
        checkout(1);
        // only the answer to the default address's fee hides the loading dialog
        waitFor(() -> !loadingShown());
        click(R.id.send_type_itemId);
        dialogRow(R.id.express_itemId);
        waitFor(() -> total().equals("87.97(含税)") && confirm.couponDialogFragment != null);
        CouponDialogFragment taxed = confirm.couponDialogFragment;
        click(R.id.payment_type_itemId);
        // The logistics row in the tax dialog drops the tax: the total turns into 79.0 with no 含税
        // suffix, straight after the tap.
        dialogRow(R.id.logistics_to_pay_item_Id);
        assertEquals("79.0", total());
        waitFor(() -> confirm.couponDialogFragment != taxed);
        List<String> asked = com.valnodor.ui.home.Screens.requests();
        asked.removeIf(r -> !r.contains("listOrderCouponsV2"));
        // The request log is filtered down to coupon list requests. The last one has to carry
        // priceIncludingTax=0 and the untaxed 79.0.
        assertTrue(asked.get(asked.size() - 1).contains("priceIncludingTax=0&finalPrice=79.0"));
    }

    @Test
    public void withoutAddressOpensAndAsksThenTakesTheChosenOne() {
        shop.logIn("13800000000", "123456");
        // Deleting the first listed address makes the default address answer empty, which is what
        // this test needs.
        String id = ShopApi.post(shop, "api/v1/user/listAddress", "page", "1", "size", "1").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("pid").getAsString();
        ShopApi.post(shop, "api/v1/user/delAddress", "addressId", id);
        checkout(0);
        // the empty default-address answer hides the loading dialog
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d.isShowing() && ((android.content.ContextWrapper) d.getContext()).getBaseContext() == confirm));
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("请添加收货地址"));
        // The address is added after the screen opened, so only the address screen can bring it
        // in.
        ShopApi.post(shop, "api/v1/user/addAddress", "name", "李四", "phone", "13900000000", "area", "北京市 北京市 海淀区", "addressDetail", "中关村1号");
        click(R.id.confirm_head_item_headviewId);
        ShadowActivity.IntentForResult started = shadowOf(confirm).getNextStartedActivityForResult();
        // The address screen is built from the intent the header started. Touching its first row
        // finishes it with a result intent.
        ActivityController<SelectAddressActivity> select = Robolectric.buildActivity(SelectAddressActivity.class, started.intent).setup();
        RecyclerView list = select.get().findViewById(R.id.activity_select_address_recycleId);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        ShopApi.touch(list, list.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(select.get().isFinishing());
        // Feeding that result back with the original intent lets the confirm screen take the
        // chosen address and show its name.
        shadowOf(confirm).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(select.get()).getResultIntent());
        waitFor(() -> texts(confirm.getWindow().getDecorView()).contains("李四"));
        assertEquals(StartActivityCodeUtils.REQUEST_CODE_SELECT_ADDRESS, started.requestCode);
    }
}
