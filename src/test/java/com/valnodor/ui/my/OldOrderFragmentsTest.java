/*
 * Hosts the older order-list and returns fragments directly in a bare FragmentActivity, logged in
 * as the seeded user against the ShopServerRule server. It checks their rows, a receipt
 * confirmation, and the load-more retry after a server failure. Each test logs in first, then
 * host() adds the fragment and returns its RecyclerView once the first row is bound. Tests that
 * must act before layout use Session.startedHost instead. Failures are set up with failNext on a
 * named endpoint just before the request that should fail.
 */
package com.valnodor.ui.my;

import static com.valnodor.ShopServerRule.texts;
import static com.valnodor.ShopServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnodor.R;
import com.valnodor.ShopServerRule;
import com.valnodor.ui.publicarea.ShopApi;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The fragments of the older order screens, which nothing hosts: each works when hosted. */
@RunWith(RobolectricTestRunner.class)
public class OldOrderFragmentsTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * Adds the fragment with commitNow so its view exists by the time getView() is read here, and
     * an asynchronous commit could leave it null. The wait for a view holder at adapter position 0
     * means the first page has arrived and been bound, so callers can read texts or tap row 0
     * right away.
     */
    private static RecyclerView host(Fragment f, int listId) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        RecyclerView list = f.getView().findViewById(listId);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    @Test
    public void oldOrderTabListsTheToShipOrders() {
        shop.logIn("13800000000", "123456");
        RecyclerView list = host(OrderDetailFragment.newInstance("待发货", 2), R.id.fragment_order_detail_recycleViewId);
        assertTrue(texts(list).containsAll(java.util.List.of("无线鼠标", "待发货", "查看物流")));
    }

    @Test
    public void oldOrderTabConfirmsReceiptAndTheOrderLeavesTheList() {
        shop.logIn("13800000000", "123456");
        RecyclerView list = host(OrderDetailFragment.newInstance("待收货", 3), R.id.fragment_order_detail_recycleViewId);
        assertTrue(texts(list).contains("精密螺丝刀套装"));
        // Taps the confirm button inside row 0, the only order in this tab. The first wait checks
        // the server's listOrders for orderType 4 until it comes back empty, and the second waits
        // for the row to leave the screen. A failure therefore separates the server call from the
        // list refresh.
        ShopApi.touch(list, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_order_detaik_querenshouhuoId));
        waitFor(() -> ShopApi.post(shop, "api/v1/order/listOrders", "orderType", "4", "page", "1", "size", "20").getAsJsonArray("data").size() == 0);
        waitFor(() -> !texts(list).contains("精密螺丝刀套装"));
    }

    @Test
    public void oldReturnsListShowsTheRefunds() {
        shop.logIn("13800000000", "123456");
        RecyclerView list = host(ReturnOfGoodsFragment.newInstance(), R.id.fragment_return_goods_recycleviewId);
        assertTrue(texts(list).containsAll(java.util.List.of("机械键盘", "退货退款", "待退货")));
    }

    @Test
    public void oldOrderTabAsksAFailedPageAgainOnRetryAndAFailedRefreshLeavesNoStaleRow() {
        shop.logIn("13800000000", "123456");
        // Adds four orders so the all tab spans more than one page: the first load stops at 10
        // rows, and the retried second page brings the total to 11.
        for (int i = 0; i < 4; i++) MyOrderActivityTest.addOrder(shop, 1, 101);
        OrderDetailFragment all = OrderDetailFragment.newInstance("全部", 0);
        RecyclerView list = host(all, R.id.fragment_order_detail_recycleViewId);
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        waitFor(() -> rows.size() == 10);
        // The failure is set up before the scroll, so the load-more request caused by reaching
        // position 10 is the one that fails. The footer at position 10 then shows the retry text
        // that retryFailedPage taps.
        shop.server.failNext("api/v1/order/listOrders");
        list.scrollToPosition(10);
        Session.retryFailedPage(list, 10, rows, 11);
        // A second failure is set up for the pull-to-refresh. The wait then expects an empty list,
        // which shows that a failed refresh clears the old rows rather than leaving them.
        shop.server.failNext("api/v1/order/listOrders");
        ((PtrFrameLayout) all.getView().findViewById(R.id.fragment_order_detail_PtrClassicFrameLayoutId)).autoRefresh();
        waitFor(() -> texts(list).isEmpty());
    }

    @Test
    public void oldReturnsListAsksAFailedPageAgainOnRetryAndAddsItOnce() {
        shop.logIn("13800000000", "123456");
        ReturnOfGoodsFragment returns = ReturnOfGoodsFragment.newInstance();
        // size is set before the fragment is hosted, so even the first request asks for one
        // refund.
        returns.size = 1; // a page a refund: the user's two refunds take two pages
        ActivityController<FragmentActivity> host = Session.startedHost(returns);
        RecyclerView list = returns.getView().findViewById(R.id.fragment_return_goods_recycleviewId);
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        waitFor(() -> rows.size() == 1);
        // The failure is set up before resume lays the list out, because layout is what sends the
        // next-page request.
        shop.server.failNext("api/v1/refundApply/refundApplyList");
        host.resume().visible(); // laid out now, the list asks for the next page
        // Position 1 is the load-more footer after the single row, and a count of 2 shows the
        // retried page was added exactly once.
        Session.retryFailedPage(list, 1, rows, 2);
    }
}
