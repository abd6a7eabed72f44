/*
 * Tests the pay screen on an unpaid order placed straight through the server's addOrderNew call.
 * open passes the extras the confirm screen would pass: total, body, subject, and the order number
 * as both passback_params and out_trade_no. choose taps a method row in activity_get_money_listId
 * and then the pay button. The third method goes through a permission request and the com.chinapay
 * plugin activity, then a pause and resume of the pay screen. What Utils.setAnswer set then
 * decides between a toast and the success screen. unpaid checks whether the order is still in the
 * unpaid list.
 */
package com.valnodor.ui.publicarea;

import static com.valnodor.ShopServerRule.texts;
import static com.valnodor.ShopServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.LinearLayout;

import com.chinapay.mobilepayment.utils.Utils;
import com.google.gson.JsonObject;
import com.valnodor.MainActivity;
import com.valnodor.R;
import com.valnodor.ShopServerRule;
import com.valnodor.ui.my.MyOrderActivity;
import com.valnodor.utils.PermissionUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GetMoneyActivityTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private ActivityController<GetMoneyActivity> controller;
    private GetMoneyActivity pay;
    private String orderNum;

    @After
    public void unpaidAgain() {
        Utils.setAnswer("9999", "交易取消，未支付");
    }

    /** Places an unpaid order as the confirm screen does and opens the pay screen with its extras. */
    private void open() {
        shop.logIn("13800000000", "123456");
        String address = ShopApi.post(shop, "api/v1/user/listAddress", "page", "1", "size", "1").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("pid").getAsString();
        // deliverWay 1 and a single item of goods 1 with specification 101 make the order; its
        // data gives the order number and finalPrice.
        JsonObject o = ShopApi.post(shop, "api/v1/order/addOrderNew", "addressId", address, "deliverWay", "1",
                "goodsInfos", "[{\"goodsId\":1,\"specificationId\":101,\"num\":1}]").getAsJsonObject("data");
        orderNum = o.get("orderNum").getAsString();
        // The total extra comes from finalPrice, which the screen is expected to show as "57.0元".
        Intent in = new Intent(RuntimeEnvironment.getApplication(), GetMoneyActivity.class).putExtra("total", o.get("finalPrice").getAsDouble())
                .putExtra("body", "标准款").putExtra("subject", "快充充电器 20W").putExtra("passback_params", orderNum).putExtra("out_trade_no", orderNum);
        controller = Robolectric.buildActivity(GetMoneyActivity.class, in).setup();
        pay = controller.get();
    }

    private void choose(int row) {
        // Rows 0, 1 and 2 are the three methods in the order the screen lists them.
        ShopApi.click(((LinearLayout) pay.findViewById(R.id.activity_get_money_listId)).getChildAt(row));
        ShopApi.click(pay.findViewById(R.id.activity_get_money_pay_textviewId));
        waitFor(() -> true);
    }

    private boolean unpaid() {
        return ShopApi.post(shop, "api/v1/order/listOrdersNew", "orderType", "2", "page", "1", "size", "20").toString().contains(orderNum);
    }

    /** Runs the UnionPay plugin stand-in that the pay screen started, then comes back to the pay screen. */
    private void runUnionPayPlugin() {
        Intent plugin = shadowOf(pay).getNextStartedActivity();
        assertEquals(com.chinapay.mobilepayment.activity.MainActivity.class.getName(), plugin.getComponent().getClassName());
        Robolectric.buildActivity(com.chinapay.mobilepayment.activity.MainActivity.class, plugin).setup();
        // Pausing and resuming is what makes the pay screen read the plugin's result after the
        // plugin activity has run.
        controller.pause().resume();
        waitFor(() -> true);
    }

    @Test
    public void unionPayAsksPermissionsAndLeavesTheOrderUnpaidUnlessTheTestPays() {
        open();
        assertTrue(texts(pay.getWindow().getDecorView()).containsAll(java.util.List.of("57.0元", "支付宝支付", "微信支付", "云闪付")));
        ShopApi.click(pay.findViewById(R.id.activity_get_money_pay_textviewId));
        // Paying before any method is chosen only shows a toast.
        assertEquals("请选择是否含税", ShadowToast.getTextOfLatestToast());
        choose(2);
        // Without granted permissions the UnionPay row first starts the system permission request.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(pay).getNextStartedActivity().getAction());
        // Calling onRequestPermissionsResult directly with READ_PHONE_STATE granted lets the
        // screen go on and start the plugin.
        pay.onRequestPermissionsResult(PermissionUtils.MESSAGE_PERMISSION_REQUEST_PUIN, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        runUnionPayPlugin();
        assertEquals("交易取消，未支付", ShadowToast.getTextOfLatestToast());
        // The default answer cancels the payment: the toast shows, nothing further starts and the
        // order stays unpaid.
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertTrue(unpaid());
        // With "0000" set, granting again and running the plugin a second time has to lead to
        // PaySuccessActivity.
        Utils.setAnswer("0000", "支付成功");
        pay.onRequestPermissionsResult(PermissionUtils.MESSAGE_PERMISSION_REQUEST_PUIN, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        runUnionPayPlugin();
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void alipayAndWechatStandInsLeaveTheOrderUnpaid() {
        open();
        // Granting both permissions first means choosing a method starts no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        choose(0);
        waitFor(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        choose(1);
        waitFor(() -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(unpaid());
        // Neither of these two methods started an activity or paid the order.
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void moreOpensMyOrdersAndBackGoesHome() {
        open();
        ShopApi.click(pay.findViewById(R.id.tv_more));
        assertEquals(MyOrderActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        pay.onBackPressed();
        // Back from the pay screen starts MainActivity rather than returning to the confirm
        // screen.
        assertEquals(MainActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }
}
