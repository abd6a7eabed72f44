package com.valnodor.ui.publicarea;

import static com.valnodor.ShopServerRule.texts;
import static com.valnodor.ShopServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valnodor.R;
import com.valnodor.ShopServerRule;
import com.valnodor.bean.GoodsDetailBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older confirm screen (nothing starts it) and the invoice screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmMenuActivityTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void goodsDetailOrderWithExpressFeeSubmitsAndOpensPay() {
        shop.logIn("13800000000", "123456");
        GoodsDetailBean.DataBean goods = new Gson().fromJson(ShopApi.post(shop, "api/v1/goods/getGoodsById", "pid", "1").get("data"),
                GoodsDetailBean.DataBean.class);
        goods.setNum(2);
        goods.setSpecificationId(101);
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ConfirmMenuActivity.class)
                .putExtra("type", "projectdetail").putExtra("shopdetaildata", goods);
        ConfirmMenuActivity confirm = Robolectric.buildActivity(ConfirmMenuActivity.class, in).setup().get();
        TextView total = confirm.findViewById(R.id.activity_confirm_menu_priceId);
        waitFor(() -> total.getText().toString().equals("108.0"));
        assertTrue(texts(confirm.getWindow().getDecorView()).containsAll(java.util.List.of("张三", "快充充电器 20W", "快递10.0")));
        ShopApi.click(confirm.findViewById(R.id.activity_confirm_menu_tijiaoId));
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(GetMoneyActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(108.0, pay.getDoubleExtra("total", 0), 0.001);
        assertTrue(ShopApi.post(shop, "api/v1/order/listOrdersNew", "orderType", "2", "page", "1", "size", "20").toString()
                .contains(pay.getStringExtra("out_trade_no")));
    }

    @Test
    public void invoiceScreenShows() {
        InvoiceActivity invoice = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        assertTrue(texts(invoice.getWindow().getDecorView()).contains("发票类型：个人"));
    }
}
