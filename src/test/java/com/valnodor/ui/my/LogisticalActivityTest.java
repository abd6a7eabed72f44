/*
 * Checks the logistics screen for the first orderType 4 order. The screen shows express status,
 * tracking number and delivery address, lists three trace rows newest first, and copies the
 * tracking code to the clipboard on a long press. Only the orderNum extra is passed; the screen
 * loads everything else itself.
 */
package com.valnodor.ui.my;

import static com.valnodor.ShopServerRule.texts;
import static com.valnodor.ShopServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valnodor.R;
import com.valnodor.ShopServerRule;
import com.valnodor.ui.publicarea.ShopApi;
import com.valnodor.widget.UnderLineLinearLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LogisticalActivityTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void shippedOrderShowsStatusNumberAddressAndTracesNewestFirst() {
        shop.logIn("13800000000", "123456");
        // Page 1 with size 1, so only the first order of that type comes back.
        JsonObject order = ShopApi.post(shop, "api/v1/order/listOrdersNew", "orderType", "4", "page", "1", "size", "1").getAsJsonArray("data")
                .get(0).getAsJsonObject();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), LogisticalActivity.class).putExtra("orderNum", order.get("orderNum").getAsString());
        LogisticalActivity track = Robolectric.buildActivity(LogisticalActivity.class, in).setup().get();
        UnderLineLinearLayout traces = track.findViewById(R.id.underline_layout);
        // Waits until all three trace rows have been added to the layout.
        waitFor(() -> traces.getChildCount() == 3);
        assertTrue(texts(track.getWindow().getDecorView()).containsAll(java.util.List.of("快递状态：运输中",
                "快递单号：" + order.get("delayNum").getAsString(), "收货地址：广东省 深圳市 南山区 科技园一路1号")));
        // Row 0 holds the latest trace and row 2, checked next, the earliest.
        assertEquals("快件运输中", ((TextView) traces.getChildAt(0).findViewById(R.id.logicst_item_statusId)).getText().toString());
        assertEquals("订单已支付，等待商家发货", ((TextView) traces.getChildAt(2).findViewById(R.id.logicst_item_statusId)).getText().toString());
        track.findViewById(R.id.activity_logistical_LogisticCode).performLongClick();
        assertEquals("快递号已复制到剪切板，快去粘贴吧~", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) track.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the order's delayNum, the same value the screen shows as the
        // tracking number.
        assertEquals(order.get("delayNum").getAsString(), cm.getText().toString());
    }
}
