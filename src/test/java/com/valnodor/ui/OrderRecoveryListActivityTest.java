/*
 * Exercises the list of orders in refund: its rows, each row button's target screen, the chat
 * hand-off, buying again, an emptied refresh and a retried failed page. open logs the seed user
 * in, starts the screen through its launcher, builds the queued intent and waits for both orders.
 * click waits for a row's view holder, taps the row or one of its buttons, and returns whatever
 * activity that tap started, or null if none. Tests reuse row 0 for each button and read the next
 * started intent after every tap, so intents don't pile up.
 */
package com.valnodor.ui;

import static com.valnodor.ShopServerRule.texts;
import static com.valnodor.ShopServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valnodor.MyApp;
import com.valnodor.R;
import com.valnodor.ShopServerRule;
import com.valnodor.bean.my.ListOrderNewBean;
import com.valnodor.huanxinkefu.SendMessageBean;
import com.valnodor.huanxinkefu.ui.KeFuActivity;
import com.valnodor.huanxinkefu.ui.PermissionTmpActivity;
import com.valnodor.ui.my.LogisticalActivity;
import com.valnodor.ui.publicarea.GetMoneyActivity;
import com.valnodor.ui.publicarea.LoginActivity;
import com.valnodor.ui.publicarea.ShopApi;
import com.valnodor.utils.SharedPreferencesUtil;
import com.valnodor.widget.OrderDialogFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderRecoveryListActivityTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** Started as the app starts it; waits for the seed user's two orders in refund. */
    private OrderRecoveryListActivity open() {
        shop.logIn("13800000000", "123456");
        OrderRecoveryListActivity.Companion.start(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OrderRecoveryListActivity activity = Robolectric.buildActivity(OrderRecoveryListActivity.class, intent).setup().get();
        // Two rows is the seed data, and every test below relies on rows 0 and 1 existing.
        waitFor(() -> data(activity).size() == 2);
        return activity;
    }

    private static RecyclerView list(OrderRecoveryListActivity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    @SuppressWarnings("unchecked")
    private static List<ListOrderNewBean.DataBean> data(OrderRecoveryListActivity activity) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<ListOrderNewBean.DataBean, ?>) list(activity).getAdapter()).getData();
    }

    private static Intent click(OrderRecoveryListActivity activity, int row, int id) {
        waitFor(() -> list(activity).findViewHolderForAdapterPosition(row) != null);
        View item = list(activity).findViewHolderForAdapterPosition(row).itemView;
        (id == 0 ? item : item.findViewById(id)).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsTheOrdersInRefundAndTheRowButtonsOpenTheirScreens() {
        OrderRecoveryListActivity activity = open();
        ListOrderNewBean.DataBean order = data(activity).get(0);
        waitFor(() -> list(activity).findViewHolderForAdapterPosition(0) != null);
        assertTrue(texts(list(activity).findViewHolderForAdapterPosition(0).itemView)
                .containsAll(List.of("订单号：" + order.getOrderNum(), "退款中", "机械键盘", "合计：￥" + order.getFinalPrice())));
        assertEquals("编织数据线 1米", data(activity).get(1).getGoodsList().get(0).getTitle());
        Intent detail = click(activity, 0, 0);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(String.valueOf(order.pid), detail.getStringExtra("orderId"));
        // Both the row tap and the see-details button pass the order's pid as a string under
        // orderId.
        assertEquals(String.valueOf(order.pid), click(activity, 0, R.id.tvSeeDetails).getStringExtra("orderId"));
        Intent pay = click(activity, 0, R.id.bt_pay);
        assertEquals(GetMoneyActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(order.getOrderNum(), pay.getStringExtra("out_trade_no"));
        // The pay screen gets the order number as out_trade_no and the final price as a double,
        // compared within 0.001.
        assertEquals(order.getFinalPrice(), pay.getDoubleExtra("total", 0), 0.001);
        Intent logistics = click(activity, 0, R.id.bt_look_logistics);
        assertEquals(LogisticalActivity.class.getName(), logistics.getComponent().getClassName());
        assertEquals(order.getOrderNum(), logistics.getStringExtra("orderNum"));
        // With the token still set, leaving a message goes to PermissionTmpActivity.
        assertEquals(PermissionTmpActivity.class.getName(), click(activity, 0, R.id.bt_order_leave_amesage).getComponent().getClassName());
        // Refund on row 1 starts no activity; it shows a dialog fragment carrying that row's order
        // number.
        click(activity, 1, R.id.bt_order_refund);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("") != null);
        OrderDialogFragment refund = (OrderDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("");
        assertEquals(data(activity).get(1).getOrderNum(), refund.getArguments().getString("orderNum"));
        // leaving a message needs a log-in
        SharedPreferencesUtil.saveData(MyApp.getContext(), "token", "");
        // With the token emptied, the same button leads to LoginActivity instead.
        assertEquals(LoginActivity.class.getName(), click(activity, 0, R.id.bt_order_leave_amesage).getComponent().getClassName());
    }

    @Test
    public void talkToServiceOpensTheChatWithTheShopsAgentAndCloses() {
        OrderRecoveryListActivity activity = open();
        click(activity, 0, R.id.bt_talk_customer);
        // The screen finishes itself after starting the chat, so waiting for that ensures the chat
        // intent is queued.
        waitFor(() -> activity.isFinishing());
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(KeFuActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("kefu001", ((SendMessageBean) chat.getSerializableExtra("sendMessageBean")).getToUserName());
    }

    @Test
    public void buyAgainPutsTheRowsGoodsBackInTheCartAndARefreshedEmptyListToasts() {
        OrderRecoveryListActivity activity = open();
        click(activity, 0, R.id.bt_buy_again);
        waitFor(() -> "重新加购成功".equals(ShadowToast.getTextOfLatestToast()));
        // Buying again keeps both rows; only the cart changes, and that is checked straight
        // through the server API.
        assertEquals(2, data(activity).size());
        assertTrue(ShopApi.post(shop, "api/v1/cart/listMyCart", "page", "1", "size", "20").toString().contains("机械键盘"));
        // Deleting both orders on the server makes the next refresh return nothing.
        for (ListOrderNewBean.DataBean order : data(activity))
            ShopApi.post(shop, "api/v1/order/deleteOrder", "orderNum", order.getOrderNum());
        // Clears the earlier toast so the wait below only matches a toast from the refresh.
        ShadowToast.reset();
        PullToRefresh.pull(activity.findViewById(R.id.ptr_frame_layout));
        waitFor(() -> "没有相关的订单信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, data(activity).size());
    }

    @Test
    public void aFailedPageIsAskedAgainOnRetry() throws Exception {
        shop.logIn("13800000000", "123456");
        OrderRecoveryListActivity.Companion.start(RuntimeEnvironment.getApplication());
        ActivityController<OrderRecoveryListActivity> screen = Robolectric.buildActivity(OrderRecoveryListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // pageSize is set by reflection on the activity before it is created, because the first
        // load uses it.
        Field size = OrderRecoveryListActivity.class.getDeclaredField("pageSize");
        size.setAccessible(true);
        size.setInt(screen.get(), 1); // a page an order: the two orders in refund take two pages
        // Stopping short of resume loads page one without laying the list out, so load-more hasn't
        // fired before the failure below is armed.
        OrderRecoveryListActivity activity = screen.create().start().postCreate(null).get();
        waitFor(() -> data(activity).size() == 1);
        // Only the next call to the order list fails, so the retry afterwards gets real data.
        shop.server.failNext("api/v1/order/listOrdersNew");
        screen.resume().visible(); // laid out now, the list asks for the next page
        waitFor(() -> texts(list(activity)).contains("加载失败，请点我重试"));
        // Position 1 is the failure footer after the single row; tapping it asks for the same page
        // again, bringing the count to 2.
        list(activity).findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> data(activity).size() == 2);
    }
}
