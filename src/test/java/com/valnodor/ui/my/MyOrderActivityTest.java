/*
 * Checks the all tab's layout and number copying, paying one or several to-pay orders, cancelling,
 * and confirming receipt. It also checks a to-ship order's refund and logistics links and paging
 * recovery. open must run first in every test, since it sets the orders, tab and list fields that
 * rows, tap and orderNum read. addOrder creates one more to-pay order on the server and returns
 * its orderNum.
 */
package com.valnodor.ui.my;

import static com.valnodor.ShopServerRule.texts;
import static com.valnodor.ShopServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnodor.R;
import com.valnodor.ShopServerRule;
import com.valnodor.ui.publicarea.GetMoneyActivity;
import com.valnodor.ui.publicarea.ShopApi;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My orders and its order-list tabs (OrderDetailNewFragment) against the seed user's orders. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * Set by open; null until it runs.
     */
    MyOrderActivity orders;
    View tab;
    RecyclerView list;

    /** Opens my orders as the My tab does, on tab flag - 1, and waits for that tab's rows. */
    void open(int flag, int rows) {
        shop.logIn("13800000000", "123456");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("flag", flag);
        orders = Robolectric.buildActivity(MyOrderActivity.class, in).setup().get();
        // Fragments without arguments are skipped, and the flag is shifted down by one, so flag 1
        // matches position "0".
        for (Fragment f : orders.getSupportFragmentManager().getFragments())
            if (f.getArguments() != null && String.valueOf(flag - 1).equals(f.getArguments().getString("position"))) tab = f.getView();
        list = tab.findViewById(R.id.fragment_order_detail_recycleViewId);
        // A zero count accepts an empty tab at once; otherwise row 0 must also be laid out before
        // tap can find it.
        waitFor(() -> rows() == rows && (rows == 0 || list.findViewHolderForAdapterPosition(0) != null));
    }

    /**
     * Counts adapter entries, not orders: each order takes a head, body and foot entry, so open(2,
     * 6) means two orders.
     */
    int rows() {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Taps a view in a row (first found from the top) through the list's item-touch listener. */
    void tap(int row, int id) {
        ShopApi.touch(list, list.findViewHolderForAdapterPosition(row).itemView.findViewById(id));
    }

    String orderNum(int row) {
        // Casts the entry at row to ListOrderNewBean.DataBean; the tests pass head rows such as 0
        // and 3.
        return ((com.valnodor.bean.my.ListOrderNewBean.DataBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(row)).getOrderNum();
    }

    static String addOrder(ShopServerRule shop, int goods, int spec) {
        // Uses the pid of the first address in the user's book.
        String address = ShopApi.post(shop, "api/v1/user/listAddress", "page", "1", "size", "1").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("pid").getAsString();
        // Orders one piece of the given goods and specification with deliverWay 1; goodsInfos is a
        // JSON array built by string concatenation.
        return ShopApi.post(shop, "api/v1/order/addOrderNew", "addressId", address, "deliverWay", "1",
                "goodsInfos", "[{\"goodsId\":" + goods + ",\"specificationId\":" + spec + ",\"num\":1}]").getAsJsonObject("data").get("orderNum").getAsString();
    }

    @Test
    public void allTabShowsEveryOrderAsHeadBodyFootAndCopiesTheNumber() {
        // 21 entries, which is seven orders in the seeded account.
        open(1, 21);
        TabLayout tabs = orders.findViewById(R.id.activity_my_order_TabLayoutId);
        assertEquals(5, tabs.getTabCount());
        assertEquals(0, tabs.getSelectedTabPosition());
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Entries 0, 1 and 2 are the first order's head, body and foot, with view types 1, 2 and
        // 3.
        assertEquals(java.util.List.of(1, 2, 3), java.util.List.of(a.getItemViewType(0), a.getItemViewType(1), a.getItemViewType(2)));
        assertTrue(texts(list).containsAll(java.util.List.of("退款中", "机械键盘", "合计:271.0")));
        String num = orderNum(0);
        tap(0, R.id.copyId);
        ClipboardManager cm = (ClipboardManager) orders.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(num, cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void toPayTabContinuesPayingOneOrderOrSeveralTogether() {
        shop.logIn("13800000000", "123456");
        String second = addOrder(shop, 1, 101);
        open(2, 6);
        assertEquals(1, ((TabLayout) orders.findViewById(R.id.activity_my_order_TabLayoutId)).getSelectedTabPosition());
        // Entry 2 is the first order's foot. Its continue-pay button carries the new order's
        // number, so the new order is listed first, at 57.0.
        tap(2, R.id.item_order_detaik_goon_payId);
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(GetMoneyActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(second, pay.getStringExtra("out_trade_no"));
        assertEquals(57.0, pay.getDoubleExtra("total", 0), 0.001);
        ShopApi.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_order_detail_isselectId));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.payLinewaId).getVisibility());
        ShopApi.click(tab.findViewById(R.id.selectAllId));
        // Select all joins the two orders: 88.0 is 57.0 for the new one plus 31.0 for the seeded
        // one.
        assertEquals("合并付款(88.0)", ((TextView) tab.findViewById(R.id.gopayId)).getText().toString());
        ShopApi.click(tab.findViewById(R.id.gopayId));
        pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(88.0, pay.getDoubleExtra("total", 0), 0.001);
        // Order numbers and goods names are each joined with commas, new order first; entry 3 is
        // the second order's head.
        assertEquals(second + "," + orderNum(3), pay.getStringExtra("passback_params"));
        assertEquals("快充充电器 20W,钢化膜两片装", pay.getStringExtra("subject"));
    }

    @Test
    public void cancellingMovesTheOrderOutOfToPay() {
        // The seeded account has one to-pay order, which takes three entries.
        open(2, 3);
        String num = orderNum(0);
        tap(2, R.id.item_order_detaik_cancle_orderId);
        waitFor(() -> rows() == 0);
        // The server's all-orders list now shows that order as cancelled.
        assertTrue(ShopApi.post(shop, "api/v1/order/listOrdersNew", "orderType", "1", "page", "1", "size", "20").toString()
                .contains("\"orderNum\":\"" + num + "\",\"status\":\"已取消\""));
    }

    @Test
    public void confirmingReceiptMovesTheOrderOutOfToReceive() {
        open(4, 3);
        assertTrue(texts(list).containsAll(java.util.List.of("精密螺丝刀套装", "确认收货", "查看物流")));
        tap(2, R.id.item_order_detaik_querenshouhuoId);
        waitFor(() -> rows() == 0);
        // The server's orderType 4 list is empty after the receipt is confirmed.
        assertEquals(0, ShopApi.post(shop, "api/v1/order/listOrdersNew", "orderType", "4", "page", "1", "size", "20").getAsJsonArray("data").size());
    }

    @Test
    public void toShipOrderOpensRefundAndLogistics() {
        open(3, 3);
        String num = orderNum(0);
        tap(2, R.id.item_order_detaik_tuihuoId);
        Intent refund = shadowOf(orders).getNextStartedActivity();
        assertEquals(ReturnGoodsDetaillActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals(num, refund.getStringExtra("orderNum"));
        // The refund screen gets the order number and its price, 79.0; the logistics screen below
        // gets the same number.
        assertEquals(79.0, refund.getDoubleExtra("tuihuoPrice", 0), 0.001);
        tap(2, R.id.item_order_detaik_wuliuId);
        Intent track = shadowOf(orders).getNextStartedActivity();
        assertEquals(LogisticalActivity.class.getName(), track.getComponent().getClassName());
        assertEquals(num, track.getStringExtra("orderNum"));
    }

    @Test
    public void aFailedPageIsAskedAgainOnRetryAndAFailedRefreshLeavesNoStaleRow() {
        shop.logIn("13800000000", "123456");
        // Four new orders added to the seeded seven make eleven orders, 33 entries, while the
        // first page holds 30 entries, ten orders.
        for (int i = 0; i < 4; i++) addOrder(shop, 1, 101);
        open(1, 30);
        shop.server.failNext("api/v1/order/listOrdersNew");
        // Scrolling to 30, just past the first page, asks for page two, which fails. Tapping the
        // retry row at 30 then loads the last order's three entries.
        list.scrollToPosition(30);
        waitFor(() -> texts(list).contains("加载失败，请点我重试"));
        list.findViewHolderForAdapterPosition(30).itemView.performClick();
        waitFor(() -> rows() == 33);
        shop.server.failNext("api/v1/order/listOrdersNew");
        ((PtrFrameLayout) tab.findViewById(R.id.fragment_order_detail_PtrClassicFrameLayoutId)).autoRefresh();
        // A failed refresh must empty the list rather than keep stale rows.
        waitFor(() -> texts(list).isEmpty());
    }
}
