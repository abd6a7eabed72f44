/*
 * Checks the order detail screen against the shop server, once for a real shipped order and once
 * for an unknown id. open starts the screen through its launcher and builds the queued intent, and
 * data reads the adapter rows. The first test fetches its order through the app's own Retrofit
 * service, so the expected order number and price come from the same server data the screen loads.
 * Each test logs in before anything is fetched.
 */
package com.valnodor.ui;

import static com.valnodor.ShopServerRule.texts;
import static com.valnodor.ShopServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.valnodor.R;
import com.valnodor.ShopServerRule;
import com.valnodor.bean.OrderDetail;
import com.valnodor.bean.my.ListOrderNewBean;
import com.valnodor.net.ApiConstants;
import com.valnodor.net.MyService;
import com.valnodor.ui.my.LogisticalActivity;
import com.valnodor.utils.HttpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private static OrderDetailActivity open(String orderId) {
        OrderDetailActivity.Companion.start(RuntimeEnvironment.getApplication(), orderId);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static List<OrderDetail> data(RecyclerView list) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<OrderDetail, ?>) list.getAdapter()).getData();
    }

    @Test
    public void showsTheOrderWithItsGoodsRefreshesAndOpensItsLogistics() {
        shop.logIn("13800000000", "123456");
        // Takes the first order the list service returns for the arguments 4, 1, 10; the screen
        // below is expected to show it as awaiting receipt.
        ListOrderNewBean.DataBean shipped = HttpUtils.getRetrofitBuilder().baseUrl(ApiConstants.baseUrl).build().create(MyService.class)
                .getListOrderNewData(4, 1, 10).blockingFirst().getData().get(0);
        OrderDetailActivity activity = open(String.valueOf(shipped.pid));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // containsAll ignores order and extra texts, so the list may show more than these.
        assertTrue(texts(list).containsAll(List.of("订单号：" + shipped.getOrderNum(), "待收货", "张三 13800000000\n广东省深圳市南山区科技园一路1号",
                "标准款", "￥89.0", "1", "实付：￥" + shipped.getFinalPrice())));
        assertEquals("顺丰速运", data(list).get(0).logistics.companyName);
        OrderDetail first = data(list).get(0);
        PullToRefresh.pull(activity.findViewById(R.id.ptr_frame_layout));
        // The refresh replaces the first row object, so waiting for a different reference proves
        // new data arrived before the logistics tap.
        waitFor(() -> data(list).get(0) != first && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_logistics).performClick();
        Intent logistics = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogisticalActivity.class.getName(), logistics.getComponent().getClassName());
        // The logistics screen is keyed by order number, not by the pid used to open this one.
        assertEquals(shipped.getOrderNum(), logistics.getStringExtra("orderNum"));
    }

    @Test
    public void anUnknownOrderToastsAndShowsNothing() {
        shop.logIn("13800000000", "123456");
        OrderDetailActivity activity = open("999999");
        // An id the server doesn't know yields a toast and leaves the list empty.
        waitFor(() -> "未查到相关订单".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, data(activity.findViewById(R.id.recycler_view)).size());
    }
}
