/*
 * Covers the newer returns flow: applying for a refund in ReturnGoodsDetaillActivity, the returns
 * tab of MyOrderActivity, submitting return shipping in RebakLogisticsActivity, and the
 * contact-service button. It also covers paging after a failed load and the company dialog
 * surviving recreation. openReturns() and tap() share the orders and list fields, so openReturns
 * must run before tap, and tap acts on whichever list was found last. State carries between
 * screens through the ShopServerRule server, so a refund applied on one screen appears as rows
 * when the tab is opened afterwards.
 */
package com.valnodor.ui.my;

import static com.valnodor.ShopServerRule.texts;
import static com.valnodor.ShopServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnodor.R;
import com.valnodor.ShopServerRule;
import com.valnodor.bean.my.ReturnGoodsNewBean;
import com.valnodor.huanxinkefu.Preferences;
import com.valnodor.huanxinkefu.ui.KeFuActivity;
import com.valnodor.ui.publicarea.ShopApi;
import com.valnodor.utils.PermissionUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Refund application, the returns tab, return shipping. */
@RunWith(RobolectricTestRunner.class)
public class ReturnOfGoodsNewFragmentTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * Set by openReturns and read by tap and by the checks on what the order screen started; it is
     * null until openReturns runs.
     */
    MyOrderActivity orders;
    RecyclerView list;

    /**
     * Logs in, opens MyOrderActivity with flag 5 and picks out the returns fragment's list. rows
     * is the exact adapter size expected from the server. The wait also needs a holder at position
     * 2 because the tests tap row 2 straight after.
     */
    void openReturns(int rows) {
        shop.logIn("13800000000", "123456");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("flag", 5);
        orders = Robolectric.buildActivity(MyOrderActivity.class, in).setup().get();
        // If no ReturnOfGoodsNewFragment is among the fragments, list keeps its earlier value
        // (null in a fresh test) and the wait below fails on it.
        for (Fragment f : orders.getSupportFragmentManager().getFragments())
            if (f instanceof ReturnOfGoodsNewFragment) list = f.getView().findViewById(R.id.fragment_return_goods_recycleviewId);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == rows && list.findViewHolderForAdapterPosition(2) != null);
    }

    /**
     * The row must already have a view holder, so this works only for laid-out rows; id picks the
     * button inside that row.
     */
    void tap(int row, int id) {
        ShopApi.touch(list, list.findViewHolderForAdapterPosition(row).itemView.findViewById(id));
    }

    @Test
    public void refundOverTheOrderAmountIsRefusedThenTheApplicationShowsOnTheReturnsTab() {
        shop.logIn("13800000000", "123456");
        // Uses the orderNum of the first order in the orderType 4 list, fetched with size 1, as
        // the order to apply against.
        String order = ShopApi.post(shop, "api/v1/order/listOrdersNew", "orderType", "4", "page", "1", "size", "1").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("orderNum").getAsString();
        // tuihuoPrice 99.0 is prefilled into the amount field, as the next assertion shows, and
        // the entry of 100 is then refused as over it.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ReturnGoodsDetaillActivity.class)
                .putExtra("orderNum", order).putExtra("tuihuoPrice", 99.0).putExtra("position", 3);
        ReturnGoodsDetaillActivity apply = Robolectric.buildActivity(ReturnGoodsDetaillActivity.class, in).setup().get();
        EditText amount = apply.findViewById(R.id.activity_return_goods_detail_amountId);
        assertEquals("99.0", amount.getText().toString());
        // Invalid inputs are tried in turn: over the amount, a lone dot, then a valid 50 with no
        // refund type chosen. Each is answered by its own toast.
        amount.setText("100");
        ShopApi.click(apply.findViewById(R.id.activity_return_goods_detail_applyId));
        assertEquals("输入金额不能大于实际金额", ShadowToast.getTextOfLatestToast());
        amount.setText(".");
        ShopApi.click(apply.findViewById(R.id.activity_return_goods_detail_applyId));
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        amount.setText("50");
        ShopApi.click(apply.findViewById(R.id.activity_return_goods_detail_applyId));
        assertEquals("请选择退款类型", ShadowToast.getTextOfLatestToast());
        ShopApi.click(apply.findViewById(R.id.select_return_typeId));
        waitFor(() -> true);
        // The refund type is chosen in the latest dialog, which the select tap opened.
        ShopApi.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_return_goods_returnRefundId));
        assertTrue(texts(apply.getWindow().getDecorView()).contains("退货退款"));
        ((EditText) apply.findViewById(R.id.activity_return_goods_detail_reasonId)).setText("尺寸不合适");
        ShopApi.click(apply.findViewById(R.id.activity_return_goods_detail_applyId));
        // The screen finishing is taken as the application having been submitted.
        waitFor(apply::isFinishing);
        // After the application the tab holds 9 adapter rows, against the 6 seen in the other
        // tests, since each refund takes three rows.
        openReturns(9);
        assertTrue(texts(list).containsAll(java.util.List.of(order, "审核中", "提交退货物流")));
        // On a refund still under review, row 2's action button only shows a toast.
        tap(2, R.id.item_order_detaik_querenshouhuoId);
        assertEquals("退货申请正在审核中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void approvedReturnGoesToShippingWhichSubmitsThenAsksBeforeResubmitting() {
        openReturns(6);
        assertTrue(texts(list).containsAll(java.util.List.of("待退货", "机械键盘", "联系客服")));
        // On an approved return, the same button starts the shipping screen with the refund as the
        // serializable data extra. That started intent is reused to build the screen.
        tap(2, R.id.item_order_detaik_querenshouhuoId);
        Intent next = shadowOf(orders).getNextStartedActivity();
        ReturnGoodsNewBean.DataBean data = (ReturnGoodsNewBean.DataBean) next.getSerializableExtra("data");
        RebakLogisticsActivity ship = Robolectric.buildActivity(RebakLogisticsActivity.class, next).setup().get();
        // Submitting before a company is chosen is refused with a toast.
        ShopApi.click(ship.findViewById(R.id.activity_reback_lo_submitId));
        waitFor(() -> "请选择物流公司".equals(ShadowToast.getTextOfLatestToast()));
        ShopApi.click(ship.findViewById(R.id.activity_reback_lo_selectId));
        waitFor(() -> true);
        // The company dialog is a platform DialogFragment tagged DIALOG_LO whose list fills
        // asynchronously, hence the wait for position 1.
        RecyclerView companies = ship.getFragmentManager().findFragmentByTag("DIALOG_LO").getView().findViewById(R.id.dialog_fragment_lo_RecycleViewId);
        waitFor(() -> companies.findViewHolderForAdapterPosition(1) != null);
        ShopApi.touch(companies, companies.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(texts(ship.getWindow().getDecorView()).contains("圆通速递"));
        ((EditText) ship.findViewById(R.id.activity_reback_lo_danhaoId)).setText("YT123456");
        ShopApi.click(ship.findViewById(R.id.activity_reback_lo_submitId));
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server's returns list is read as JSON text and checked for the typed number, the
        // company code and the pid taken from the tapped refund. This ties the submitted shipping
        // to that refund.
        String row = ShopApi.post(shop, "api/v1/refundApply/refundApplyListNew", "page", "1", "size", "10").toString();
        assertTrue(row.contains("\"returnDeliverNum\":\"YT123456\",\"returnDeliverCompany\":\"YTO\""));
        assertTrue(row.contains("\"pid\":" + data.getPid()));
        // The order screen is finished and reopened so the tab reloads from the server, where the
        // return now has shipping. Tapping again then asks through a confirm dialog before the
        // shipping screen opens a second time.
        orders.finish();
        openReturns(6);
        tap(2, R.id.item_order_detaik_querenshouhuoId);
        Dialog confirm = ShadowDialog.getLatestDialog();
        ShopApi.click(confirm.findViewById(R.id.dialog_confirm_express_confirmId));
        assertEquals(RebakLogisticsActivity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void contactServiceChecksPermissionsThenOpensTheChat() {
        openReturns(6);
        tap(2, R.id.item_order_detaik_wuliuId);
        // Without the chat permissions, the first tap only starts the permission request. After
        // they are granted, the same tap opens the chat screen.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(orders).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getHuanXinPermissions().toArray(new String[0]));
        tap(2, R.id.item_order_detaik_wuliuId);
        // The chat screen starts some time after the tap, so it is awaited with peek, which leaves
        // the intent queued for the get below.
        waitFor(() -> shadowOf(orders).peekNextStartedActivity() != null);
        Intent chat = shadowOf(orders).getNextStartedActivity();
        assertEquals(KeFuActivity.class.getName(), chat.getComponent().getClassName());
        // The chat receives the row's product name as its title, and the service account name is
        // stored in Preferences.
        assertEquals("机械键盘", chat.getStringExtra("title"));
        assertEquals("kefu001", Preferences.getInstance().getToUserName());
    }

    @Test
    public void aFailedPageIsAskedAgainOnRetryAndAddedOnce() {
        shop.logIn("13800000000", "123456");
        ReturnOfGoodsNewFragment returns = ReturnOfGoodsNewFragment.newInstance();
        returns.size = 1; // a page a refund: the user's two refunds take two pages
        ActivityController<FragmentActivity> host = Session.startedHost(returns);
        list = returns.getView().findViewById(R.id.fragment_return_goods_recycleviewId);
        java.util.List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        // With size 1, the first page already holds 3 adapter rows and both pages hold 6, so each
        // refund here is three rows.
        waitFor(() -> rows.size() == 3);
        // The failure is set up before layout, because laying the list out sends the next-page
        // request.
        shop.server.failNext("api/v1/refundApply/refundApplyListNew");
        host.resume().visible(); // laid out now, the list asks for the next page
        // Scrolling to position 3 brings the load-more footer after the first three rows into
        // view, so it has a holder to tap.
        list.scrollToPosition(3);
        // A final count of 6 shows the retried page was added once.
        Session.retryFailedPage(list, 3, rows, 6);
    }

    @Test
    public void theCompanyListRecreatedWithItsScreenStillTakesTheChoice() {
        shop.logIn("13800000000", "123456");
        // Waiting for mLogisticsCompanyBean ensures the company list has loaded before the dialog
        // is opened.
        ActivityController<RebakLogisticsActivity> screen = Robolectric.buildActivity(RebakLogisticsActivity.class).setup();
        waitFor(() -> screen.get().mLogisticsCompanyBean != null);
        ShopApi.click(screen.get().findViewById(R.id.activity_reback_lo_selectId));
        // recreate() builds a new activity instance. The restored dialog must still deliver the
        // choice to it once that instance has reloaded its company list.
        RebakLogisticsActivity ship = screen.recreate().get();
        waitFor(() -> ship.mLogisticsCompanyBean != null);
        RecyclerView companies = ship.getFragmentManager().findFragmentByTag("DIALOG_LO").getView().findViewById(R.id.dialog_fragment_lo_RecycleViewId);
        waitFor(() -> companies.findViewHolderForAdapterPosition(1) != null);
        ShopApi.touch(companies, companies.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(texts(ship.getWindow().getDecorView()).contains("圆通速递"));
    }
}
