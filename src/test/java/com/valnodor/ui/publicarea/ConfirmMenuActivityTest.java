/*
 * Drives ConfirmMenuActivity under Robolectric against the shop server that the rule runs. Each
 * confirm test logs in, fetches goods 1 from the server, sets a quantity and specification 101 on
 * the bean, and starts the screen with the "projectdetail" type and that bean as extras. The tests
 * then press controls in the header and the goods row, and wait on the total text or on the
 * activity's own loading dialog, because fees and coupons arrive asynchronously. A fee failure is
 * set with failNext just before the click that sends that request. The last test only builds the
 * invoice screen.
 */
package com.valnodor.ui.publicarea;

import static com.valnodor.ShopServerRule.texts;
import static com.valnodor.ShopServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valnodor.MyApp;
import com.valnodor.R;
import com.valnodor.ShopServerRule;
import com.valnodor.bean.GoodsDetailBean;
import com.valnodor.bean.my.MyAddressBean;
import com.valnodor.utils.SharedPreferencesUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The older confirm screen (nothing starts it) and the invoice screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmMenuActivityTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void goodsDetailOrderWithExpressFeeSubmitsAndOpensPay() {
        shop.logIn("13800000000", "123456");
        // The bean is parsed from the "data" of the server's own goods answer, so the screen
        // starts from the price and fields the server will later charge for.
        GoodsDetailBean.DataBean goods = new Gson().fromJson(ShopApi.post(shop, "api/v1/goods/getGoodsById", "pid", "1").get("data"),
                GoodsDetailBean.DataBean.class);
        goods.setNum(2);
        goods.setSpecificationId(101);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ConfirmMenuActivity.class)
                .putExtra("type", "projectdetail").putExtra("shopdetaildata", goods);
        ConfirmMenuActivity confirm = Robolectric.buildActivity(ConfirmMenuActivity.class, in).setup().get();
        TextView total = confirm.findViewById(R.id.activity_confirm_menu_priceId);
        // The total is filled in only after the fee answer arrives, so the test waits for it;
        // "快递10.0" among the texts is that fee.
        waitFor(() -> total.getText().toString().equals("108.0"));
        assertTrue(texts(confirm.getWindow().getDecorView()).containsAll(java.util.List.of("张三", "快充充电器 20W", "快递10.0")));
        ShopApi.click(confirm.findViewById(R.id.activity_confirm_menu_tijiaoId));
        // peekNextStartedActivity leaves the intent in place while waiting, and
        // getNextStartedActivity then takes it for the checks.
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(GetMoneyActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(108.0, pay.getDoubleExtra("total", 0), 0.001);
        // Finding the intent's out_trade_no in the orderType 2 list proves that submitting created
        // the order on the server before the pay screen opened.
        assertTrue(ShopApi.post(shop, "api/v1/order/listOrdersNew", "orderType", "2", "page", "1", "size", "20").toString()
                .contains(pay.getStringExtra("out_trade_no")));
    }

    /** The confirm screen for num of goods 1 (标准款), opened as a goods page would open it. */
    private ConfirmMenuActivity open(int num) {
        GoodsDetailBean.DataBean goods = new Gson().fromJson(ShopApi.post(shop, "api/v1/goods/getGoodsById", "pid", "1").get("data"),
                GoodsDetailBean.DataBean.class);
        goods.setNum(num);
        goods.setSpecificationId(101);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ConfirmMenuActivity.class)
                .putExtra("type", "projectdetail").putExtra("shopdetaildata", goods);
        return Robolectric.buildActivity(ConfirmMenuActivity.class, in).setup().get();
    }

    private static boolean loading(ConfirmMenuActivity confirm) {
        // A loading dialog's context wraps the activity, so comparing the base context picks out
        // this screen's own showing dialog. Dialogs from other activities are ignored.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && ((ContextWrapper) d.getContext()).getBaseContext() == confirm);
    }

    private static View inRow(ConfirmMenuActivity confirm, int id) {
        RecyclerView list = confirm.findViewById(R.id.mRecycleView);
        // Adapter position 1 holds the goods row with the quantity and coupon controls. Its view
        // holder must already be laid out, otherwise the lookup returns null and this line throws.
        return list.findViewHolderForAdapterPosition(1).itemView.findViewById(id);
    }

    /** Picks the first coupon offered for the goods row. */
    private static void coupon(ConfirmMenuActivity confirm) {
        ShopApi.touch(confirm.findViewById(R.id.mRecycleView), inRow(confirm, R.id.item_confirm_menu_youhuiquanId));
        // The fragment tagged "COUPON" appears only after the coupon list arrives, and its rows
        // bind later still, so both waits are needed before the first row can be touched.
        waitFor(() -> confirm.getFragmentManager().findFragmentByTag("COUPON") != null);
        RecyclerView coupons = confirm.getFragmentManager().findFragmentByTag("COUPON").getView().findViewById(R.id.dialog_fragment_recycleViewId);
        waitFor(() -> coupons.findViewHolderForAdapterPosition(0) != null);
        ShopApi.touch(coupons, coupons.findViewHolderForAdapterPosition(0).itemView);
    }

    /** Chooses the user's first address on the address screen that the header opens. */
    private void chooseAddress(ConfirmMenuActivity confirm) {
        // The header starts the address screen for a result. The test never runs that screen: it
        // hands back the server's first address as the "databean" extra instead.
        ShopApi.click(confirm.findViewById(R.id.confirm_head_item_headviewId));
        MyAddressBean.DataBean address = new Gson().fromJson(ShopApi.post(shop, "api/v1/user/listAddress", "page", "1", "size", "1")
                .getAsJsonArray("data").get(0), MyAddressBean.DataBean.class);
        // Passing the started intent back lets the result carry the request code that the screen
        // asked with.
        shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("databean", address));
    }

    @Test
    public void theRowCouponStaysOffThroughQuantityChangesAndAFailedFeeAndANewAddressStartsWithoutIt() {
        shop.logIn("13800000000", "123456");
        ConfirmMenuActivity confirm = open(2);
        TextView total = confirm.findViewById(R.id.activity_confirm_menu_priceId);
        waitFor(() -> total.getText().toString().equals("108.0"));
        coupon(confirm);
        // The coupon is applied within the touch, so no wait is needed: 108.0 less 5.0 gives
        // 103.0.
        assertEquals("103.0", total.getText().toString());
        ShopApi.click(inRow(confirm, R.id.item_confirm_menu_jiaId));
        waitFor(() -> total.getText().toString().equals("154.0"));
        // the fee for a fourth item fails
        shop.server.failNext("api/v1/order/getExpressByAddress");
        ShopApi.click(inRow(confirm, R.id.item_confirm_menu_jiaId));
        // The loading dialog closing shows that the failed fee answer for the fourth item has been
        // handled before the address changes.
        waitFor(() -> !loading(confirm));
        chooseAddress(confirm);
        // Choosing an address fetches the fee for all four items again. The coupon label then
        // reads "请选择", and a new coupon takes 5.0 off again, from 210.0 to 205.0.
        waitFor(() -> total.getText().toString().equals("210.0"));
        assertEquals("请选择", ((TextView) inRow(confirm, R.id.confirm_menu_youhuiquanId)).getText().toString());
        coupon(confirm);
        assertEquals("205.0", total.getText().toString());
    }

    @Test
    public void anAgentWithoutAddressCanPullAndLowersTheRowAtTheAgentPrice() throws ReflectiveOperationException {
        shop.logIn("13900000000", "123456");
        // The agent flag has to be saved before open(), since the screen is built inside that
        // call.
        SharedPreferencesUtil.saveData(MyApp.getContext(), "isAgent", true);
        ConfirmMenuActivity confirm = open(2);
        waitFor(() -> !loading(confirm));
        // mPtrHandler is private in PtrFrameLayout, so it is read by reflection. onRefreshBegin
        // then runs the screen's pull handler directly, with a null frame.
        Field handler = PtrFrameLayout.class.getDeclaredField("mPtrHandler");
        handler.setAccessible(true);
        ((PtrHandler) handler.get(confirm.findViewById(R.id.mPtrFrameLayout))).onRefreshBegin(null);
        // The address is added only after the screen has opened, so choosing it is the first time
        // this screen gets one.
        ShopApi.post(shop, "api/v1/user/addAddress", "name", "王五", "phone", "13900000000", "area", "北京市 北京市 海淀区", "addressDetail", "中关村2号");
        chooseAddress(confirm);
        TextView total = confirm.findViewById(R.id.activity_confirm_menu_priceId);
        // 88.0 is the expected total for two items at the agent price once the chosen address's
        // fee has arrived.
        waitFor(() -> total.getText().toString().equals("88.0"));
        // the fee for one item fails, so the row keeps the total that the minus button gave it
        shop.server.failNext("api/v1/order/getExpressByAddress");
        ShopApi.click(inRow(confirm, R.id.item_confirm_menu_jianId));
        waitFor(() -> !loading(confirm));
        // The row total is read after the loading dialog closes, so it reflects the failed fee
        // answer.
        assertEquals("￥47.0", ((TextView) inRow(confirm, R.id.item_confirm_menu_terminal_priceId)).getText().toString());
    }

    @Test
    public void invoiceScreenShows() {
        InvoiceActivity invoice = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        // The screen is built without extras and must still show the personal invoice type.
        assertTrue(texts(invoice.getWindow().getDecorView()).contains("发票类型：个人"));
    }
}
