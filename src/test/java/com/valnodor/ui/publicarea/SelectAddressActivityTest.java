/*
 * Drives the address picker against the server held by the rule, with the list filling
 * asynchronously, so every check first waits with waitFor. The first test adds a second address
 * and reads the pid of the first address the server lists. It opens the picker with that pid as
 * the addressId extra, then checks the ticks, the address-book link and the result returned for a
 * tapped row. The second test fills the account past one page and makes the next list request
 * fail. It then checks that clicking the failed footer fetches the remaining rows.
 */
package com.valnodor.ui.publicarea;

import static com.valnodor.ShopServerRule.texts;
import static com.valnodor.ShopServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valnodor.R;
import com.valnodor.ShopServerRule;
import com.valnodor.bean.my.MyAddressBean;
import com.valnodor.ui.my.AddressActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectAddressActivityTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void ticksTheCurrentAddressReturnsTheTappedOneAndOpensTheAddressBook() {
        // Log in before any ShopApi.post, because post sends the saved token and the address calls
        // need a session.
        shop.logIn("13800000000", "123456");
        ShopApi.post(shop, "api/v1/user/addAddress", "name", "李四", "phone", "13900000000", "area", "北京市 北京市 海淀区", "addressDetail", "中关村1号");
        // The first listed address becomes the current one; the assertions below expect it at row
        // 0 and the newly added address at row 1.
        String current = ShopApi.post(shop, "api/v1/user/listAddress", "page", "1", "size", "1").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("pid").getAsString();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), SelectAddressActivity.class).putExtra("addressId", current);
        SelectAddressActivity select = Robolectric.buildActivity(SelectAddressActivity.class, in).setup().get();
        RecyclerView list = select.findViewById(R.id.activity_select_address_recycleId);
        // A bound holder at position 1 means both rows are laid out, so the text and tick checks
        // below see both rows.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertTrue(texts(list).containsAll(java.util.List.of("张三", "李四", "中关村1号")));
        // Only the row whose pid matches the addressId extra shows its tick; the other keeps the
        // space but hides it.
        assertEquals(View.VISIBLE, tick(list, 0).getVisibility());
        assertEquals(View.INVISIBLE, tick(list, 1).getVisibility());
        ShopApi.click(select.findViewById(R.id.tv_more));
        assertEquals(AddressActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
        // A real touch is sent instead of performClick because rows answer through the list's
        // item-touch listener; the picker then sets RESULT_OK, puts the row's DataBean under
        // databean and finishes.
        ShopApi.touch(list, list.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals("李四", ((MyAddressBean.DataBean) shadowOf(select).getResultIntent().getSerializableExtra("databean")).getName());
        assertTrue(select.isFinishing());
    }

    @Test
    public void aFailedNextPageIsAskedAgainFromTheFailedRow() {
        shop.logIn("13800000000", "123456");
        // The account already has one address, so eleven more make twelve rows in all.
        for (int i = 1; i <= 11; i++) {
            ShopApi.post(shop, "api/v1/user/addAddress", "name", "收货人" + i, "phone", "13700000000", "area", "北京市 北京市 海淀区", "addressDetail", "中关村" + i);
        }
        SelectAddressActivity select = Robolectric.buildActivity(SelectAddressActivity.class).setup().get();
        RecyclerView list = select.findViewById(R.id.activity_select_address_recycleId);
        // A count of 11 is read as ten address rows plus the load-more footer at position 10,
        // which the wait below inspects.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // The failure is armed only after the first page is in, so it hits the load-more request
        // and not the first load.
        shop.server.failNext("api/v1/user/listAddress");
        // Bringing the footer into view is what starts the next-page request, which then fails.
        list.scrollToPosition(10);
        waitFor(() -> list.findViewHolderForAdapterPosition(10) != null
                && list.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.load_more_load_fail_view).getVisibility() == View.VISIBLE);
        // Clicking the failed footer asks for the same page again; two more rows plus the footer
        // make 13.
        list.findViewHolderForAdapterPosition(10).itemView.performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        list.scrollToPosition(11);
        waitFor(() -> list.findViewHolderForAdapterPosition(11) != null);
        // Row 11 is the last address added, which only the second page can supply.
        assertTrue(texts(list.findViewHolderForAdapterPosition(11).itemView).contains("收货人11"));
    }

    /**
     * Returns the tick image of a row; it throws if that row has no bound holder, which is why
     * callers wait first.
     */
    private static View tick(RecyclerView list, int row) {
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.item_select_address_gougou_iamgeviewId);
    }
}
