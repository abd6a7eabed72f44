/*
 * Checks the cart tab of MainActivity against the rule's server, for an account whose cart starts
 * with two rows. openCart logs in, opens tab 2 and finds the ShopingCartFragment's view and list.
 * It waits for the expected row count and a bound row 0, and it sets the fields the other helpers
 * read, so it must run first. total reads the footer total, while serverCart asks the server
 * directly, so tests check what was saved as well as what is shown.
 */
package com.valnodor.ui.shopingcart;

import static com.valnodor.ShopServerRule.texts;
import static com.valnodor.ShopServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.valnodor.MainActivity;
import com.valnodor.R;
import com.valnodor.ShopServerRule;
import com.valnodor.bean.ConfirmMenuHandleBean;
import com.valnodor.ui.publicarea.ConfirmMenuNewActivity;
import com.valnodor.ui.publicarea.ShopApi;
import com.valnodor.ui.publicarea.ShopDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopingCartFragmentTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private MainActivity main;
    private View root;
    private RecyclerView list;

    private void openCart(int rows) {
        shop.logIn("13800000000", "123456");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(2);
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof ShopingCartFragment) root = f.getView();
        list = root.findViewById(R.id.fragment_message_recycleviewId);
        // Rows are counted from the adapter's data, so a footer or header view does not count.
        waitFor(() -> rows() == rows && list.findViewHolderForAdapterPosition(0) != null);
    }

    private int rows() {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * Taps a view in one row, then lets queued work run so toasts and totals are updated.
     */
    private void tap(int row, int id) {
        ShopApi.click(list.findViewHolderForAdapterPosition(row).itemView.findViewById(id));
        waitFor(() -> true);
    }

    private void tap(int id) {
        ShopApi.click(root.findViewById(id));
        waitFor(() -> true);
    }

    private String total() {
        return ((TextView) root.findViewById(R.id.fragment_shop_total_priceId)).getText().toString();
    }

    private JsonArray serverCart() {
        return ShopApi.post(shop, "api/v1/cart/listMyCart", "page", "1", "size", "10").getAsJsonArray("data");
    }

    @Test
    public void listsSelectsTotalsAndChecksOut() {
        openCart(2);
        assertTrue(texts(list).containsAll(java.util.List.of("快充充电器 20W", "无线鼠标", "￥49.0", "×2", "￥77.97(含税价)")));
        // Selecting row 1 alone gives a with-tax total of 77.97, the price shown on that row.
        tap(1, R.id.item_shoping_isselectllId);
        assertEquals("￥77.97(含税)", total());
        // Select-all changes the total to 167.0, shown without the tax label.
        tap(R.id.fragment_shopingcart_quanxuanllId);
        assertEquals("￥167.0", total());
        tap(R.id.fragment_shopingcart_jiesuanimageviewId);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ConfirmMenuNewActivity.class.getName(), next.getComponent().getClassName());
        ConfirmMenuHandleBean data = (ConfirmMenuHandleBean) next.getSerializableExtra("data");
        // Checkout from the cart sends type 1 with one goods line per selected row.
        assertEquals(1, data.getType());
        assertEquals(2, data.getGoodsBeans().size());
        // A real touch on the title is needed because rows answer through the list's item-touch
        // listener; it opens the goods detail.
        ShopApi.touch(list, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_Shoping_titleId));
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withTaxTotalsCountUntaxedRowsAtTheirPlainPrice() {
        shop.logIn("13800000000", "123456");
        // A third row is added through the server before the cart opens, so openCart waits for 3
        // rows.
        ShopApi.post(shop, "api/v1/cart/addCart", "goodsId", "4", "specificationId", "401", "num", "1");
        openCart(3);
        tap(R.id.fragment_shopingcart_quanxuanllId);
        assertEquals("￥204.22(含税)", total());
        tap(R.id.fragment_shopingcart_jiesuanimageviewId);
        ConfirmMenuHandleBean data = (ConfirmMenuHandleBean) shadowOf(main).getNextStartedActivity().getSerializableExtra("data");
        // The order must carry the same with-tax total the footer shows, within 0.001.
        assertEquals(204.22, data.getAllTotalPriceWithTax().doubleValue(), 0.001);
    }

    @Test
    public void editsQuantityNeverBelowOneAndSavesOnFinish() {
        openCart(2);
        // The edit button shows the row's plus, minus and finish controls.
        tap(1, R.id.item_shoping_editor_imagellId);
        // Row 1 starts at 1: minus is refused with a toast, two pluses make 3, and finish saves
        // it, so the server's second row reads 3.
        tap(1, R.id.item_shoping_jian_imageId);
        assertEquals("受不了了，宝贝不能再减少了哦", ShadowToast.getTextOfLatestToast());
        tap(1, R.id.item_shoping_jia_imageId);
        tap(1, R.id.item_shoping_jia_imageId);
        tap(1, R.id.item_shoping_finish_imageId);
        waitFor(() -> serverCart().get(1).getAsJsonObject().get("num").getAsInt() == 3);
        assertTrue(texts(list).contains("×3"));
    }

    @Test
    public void aRowLeftInEditModeGetsItsEditIconBackWhenTheCartReloads() {
        openCart(2);
        tap(1, R.id.item_shoping_editor_imagellId);
        // Switching away and back reloads the cart; a row left in edit mode must show its edit
        // icon again, like the other rows.
        main.selectTab(0);
        main.selectTab(2);
        waitFor(() -> rows() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        for (int row = 0; row < 2; row++) {
            View icon = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.item_shoping_editor_imageId);
            assertEquals(View.VISIBLE, icon.getVisibility());
        }
    }

    @Test
    public void deletesSelectedRowsAndRefusesWithNothingSelected() {
        openCart(2);
        // Deleting and checking out with nothing selected each give a toast.
        tap(R.id.fragment_shopingcart_delete_textId);
        assertEquals("请选择要删除的物品", ShadowToast.getTextOfLatestToast());
        // Earlier starts are cleared first, so the null check shows that checkout started nothing.
        shadowOf(main).clearNextStartedActivities();
        tap(R.id.fragment_shopingcart_jiesuanimageviewId);
        assertEquals("还没有选择商品哦", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        tap(0, R.id.item_shoping_isselectllId);
        tap(R.id.fragment_shopingcart_delete_textId);
        // Deleting the selected row 0 leaves one row both on screen and on the server.
        waitFor(() -> rows() == 1);
        assertEquals(1, serverCart().size());
        assertEquals("无线鼠标", serverCart().get(0).getAsJsonObject().getAsJsonObject("goods").get("title").getAsString());
    }

    @Test
    public void soldOutRowRefusesSelectionAndReselectingTheTabReloads() {
        shop.logIn("13800000000", "123456");
        // The added spec 102 is then ordered 20 times, which the checks below expect to leave it
        // sold out at row 0.
        ShopApi.post(shop, "api/v1/cart/addCart", "goodsId", "1", "specificationId", "102", "num", "1");
        ShopApi.post(shop, "api/v1/order/addOrderNew", "addressId", addressId(), "deliverWay", "1",
                "goodsInfos", "[{\"goodsId\":1,\"specificationId\":102,\"num\":20}]");
        openCart(3);
        tap(0, R.id.item_shoping_isselectllId);
        // A sold-out row refuses selection. Select-all skips it with a toast, so the total stays
        // at the two original rows' 167.0.
        assertEquals("商品无货，请联系客服补货", ShadowToast.getTextOfLatestToast());
        tap(R.id.fragment_shopingcart_quanxuanllId);
        assertEquals("部分商品无货,请联系客服补货", ShadowToast.getTextOfLatestToast());
        assertEquals("￥167.0", total());
        // The cart is changed on the server behind the screen; reselecting tab 2 must reload it to
        // four rows.
        ShopApi.post(shop, "api/v1/cart/addCart", "goodsId", "3", "specificationId", "301", "num", "1");
        main.selectTab(0);
        main.selectTab(2);
        waitFor(() -> rows() == 4);
    }

    /**
     * Uses the pid of the first address the server lists as the order's delivery address.
     */
    private String addressId() {
        return ShopApi.post(shop, "api/v1/user/listAddress", "page", "1", "size", "1").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("pid").getAsString();
    }
}
