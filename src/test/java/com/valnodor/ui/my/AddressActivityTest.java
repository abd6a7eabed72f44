/*
 * Tests the address book screen against the ShopServerRule account, which starts with one address.
 * Addresses are added straight through ShopApi.post, and rows are read and tapped by index in the
 * LinearLayout the screen fills. The tests cover setting the default and seeing it on the order
 * screen, editing and deleting, paging of 10 rows per page as the scroll view reaches its bottom,
 * retry after a failed page, reload on return, and the loading dialog after a lapsed login.
 */
package com.valnodor.ui.my;

import static com.valnodor.ShopServerRule.texts;
import static com.valnodor.ShopServerRule.waitFor;
import static com.valnodor.ui.publicarea.ShopApi.click;
import static com.valnodor.ui.publicarea.ShopApi.post;
import static com.valnodor.ui.my.Session.profile;
import static com.valnodor.ui.my.Session.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnodor.MainActivity;
import com.valnodor.MyApp;
import com.valnodor.R;
import com.valnodor.ShopServerRule;
import com.valnodor.bean.ConfirmMenuHandleBean;
import com.valnodor.bean.my.MyAddressBean;
import com.valnodor.ui.publicarea.ConfirmMenuNewActivity;
import com.valnodor.ui.home.Screens;
import com.valnodor.ui.publicarea.SelectAddressActivity;
import com.valnodor.utils.SharedPreferencesUtil;
import com.valnodor.widget.ObservableScrollView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    static void addAddress(ShopServerRule shop, String name) {
        // isDefault "0" adds a plain address; its detail is the name plus a fixed suffix, which is
        // what the order screen shows later.
        post(shop, "api/v1/user/addAddress", "name", name, "phone", "13700000000", "area", "北京市 北京市 海淀区", "addressDetail", name + "的家", "isDefault", "0");
    }

    /**
     * Rows are the direct children of the list, in display order.
     */
    static String name(LinearLayout list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.address_manage_item_nameId)).getText().toString();
    }

    static void clickInRow(LinearLayout list, int row, int id) {
        click(list.getChildAt(row).findViewById(id));
    }

    @Test
    public void setsTheDefaultWhichTheOrderScreenGetsAndTheOldOneEditsAsNotDefaultAndDeletesAfterConfirming() {
        shop.logIn("13800000000", "123456");
        // With the account's own address this makes two rows.
        addAddress(shop, "李四");
        PersonActivity person = profile(Robolectric.buildActivity(MainActivity.class).setup().get());
        click(person.findViewById(R.id.activity_person_re_addressId));
        AddressActivity book = Robolectric.buildActivity(AddressActivity.class, started(person, AddressActivity.class)).setup().get();
        LinearLayout list = book.findViewById(R.id.activity_address_listId);
        waitFor(() -> list.getChildCount() == 2);
        // The account's own address is the first row and the default.
        assertEquals("张三", name(list, 0));
        clickInRow(list, 1, R.id.address_manage_item_morenaddressId);
        // Polls the server until the new default is listed first, showing the change has reached
        // it.
        waitFor(() -> post(shop, "api/v1/user/listAddress").getAsJsonArray("data").get(0).getAsJsonObject().get("name").getAsString().equals("李四"));
        // An empty bean makes the order screen pick the address itself, which must be the new
        // default.
        Intent order = new Intent(book, ConfirmMenuNewActivity.class).putExtra("data", new ConfirmMenuHandleBean());
        ConfirmMenuNewActivity confirm = Robolectric.buildActivity(ConfirmMenuNewActivity.class, order).setup().get();
        waitFor(() -> texts(confirm.getWindow().getDecorView()).contains("李四的家"));
        // Row 0 still holds the old default; its edit intent must carry isDefault 0.
        clickInRow(list, 0, R.id.address_manage_item_editId);
        Intent edit = shadowOf(book).getNextStartedActivity();
        assertEquals(0, ((MyAddressBean.DataBean) edit.getSerializableExtra("databean")).getIsDefault());

        clickInRow(list, 0, R.id.address_manage_item_deleteId);
        // Deleting asks for confirmation first.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认要删除该地址吗？", shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // Only after the confirmed delete does the list drop to one row, the new default.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("李四", name(list, 0));
        assertEquals(1, post(shop, "api/v1/user/listAddress").getAsJsonArray("data").size());
    }

    @Test
    public void loadsTheNextPageWhenScrolledToTheBottom() {
        shop.logIn("13800000000", "123456");
        // 11 added plus the account's own address makes 12 rows: a full page of 10, then 2.
        for (int i = 1; i <= 11; i++) {
            addAddress(shop, "收货人" + i);
        }
        SelectAddressActivity choice = Robolectric.buildActivity(SelectAddressActivity.class).setup().get();
        // The more link on the select screen opens the address book.
        click(choice.findViewById(R.id.tv_more));
        AddressActivity book = Robolectric.buildActivity(AddressActivity.class, started(choice, AddressActivity.class)).setup().get();
        LinearLayout list = book.findViewById(R.id.activity_address_listId);
        waitFor(() -> list.getChildCount() == 10);
        ObservableScrollView scroll = book.findViewById(R.id.activity_address_scrollViewId);
        // Scrolling to the list's height reaches the bottom, which asks for the next page.
        scroll.scrollTo(0, list.getHeight());
        waitFor(() -> list.getChildCount() == 12);
        // Row 11, the last one, is the last address added.
        assertEquals("收货人11", name(list, 11));
    }

    private static void toBottom(ObservableScrollView scroll, LinearLayout list) {
        // View.scrollTo does nothing when the position is unchanged, so going to the top first
        // makes the bottom scroll register again.
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, list.getHeight());
    }

    /** Scrolls to the bottom until the list holds n rows. */
    private static void pageTo(ObservableScrollView scroll, LinearLayout list, int n) {
        // Repeats the scroll on every poll, because a scroll made while a page is still loading
        // does not ask for the next one.
        waitFor(() -> {
            toBottom(scroll, list);
            return list.getChildCount() == n;
        });
    }

    /**
     * A loading dialog counts only if it is showing and its base context is this screen, so
     * dialogs of other screens are ignored.
     */
    private static boolean loading(Activity screen) {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && ((ContextWrapper) d.getContext()).getBaseContext() == screen);
    }

    @Test
    public void asksEachPageOnceRetriesAFailedPageAndReloadsFromPageOneOnReturn() throws InterruptedException {
        shop.logIn("13800000000", "123456");
        // 21 added plus the account's own address makes 22 rows: pages of 10, 10 and 2.
        for (int i = 1; i <= 21; i++) {
            addAddress(shop, "收货人" + i);
        }
        ActivityController<AddressActivity> book = Robolectric.buildActivity(AddressActivity.class).setup();
        LinearLayout list = book.get().findViewById(R.id.activity_address_listId);
        ObservableScrollView scroll = book.get().findViewById(R.id.activity_address_scrollViewId);
        waitFor(() -> list.getChildCount() == 10);
        // Page 2 fails once with a 500; the request after it succeeds.
        shop.server.failNext("api/v1/user/listAddress");
        toBottom(scroll, list);
        // page 2 has failed at the server, and the user scrolls again before the app has its answer
        for (int i = 0; i < 500 && Screens.requests().stream().noneMatch(r -> r.contains("page=2") && r.endsWith("500")); i++) {
            Thread.sleep(10);
        }
        // This scroll arrives while the failed answer is still on its way, and must not skip or
        // repeat a page.
        toBottom(scroll, list);
        pageTo(scroll, list, 20);
        pageTo(scroll, list, 22);
        // Row 0 is the account's own address, so row 10 holding the tenth added one shows no page
        // was lost or doubled.
        assertEquals("收货人10", name(list, 10));

        // back at the top, so the shorter reloaded list does not scroll to the bottom and ask page 2 at once
        scroll.scrollTo(0, 0);
        // Pausing and resuming must reload the list from page 1, giving 10 rows again.
        book.pause().resume();
        waitFor(() -> list.getChildCount() == 10);
        pageTo(scroll, list, 20);
        // After paging again, row 19 must hold the nineteenth added address, so the reload starts
        // again from page 1.
        assertEquals("收货人19", name(list, 19));
    }

    @Test
    public void aLapsedLogInHidesTheLoadingDialogOfADeleteAndOfTheReload() {
        shop.logIn("13800000000", "123456");
        ActivityController<AddressActivity> book = Robolectric.buildActivity(AddressActivity.class).setup();
        LinearLayout list = book.get().findViewById(R.id.activity_address_listId);
        // Waits for the first load to finish and its dialog to close before changing the token.
        waitFor(() -> list.getChildCount() == 1 && !loading(book.get()));
        // From here the server rejects the token, so the next requests fail.
        SharedPreferencesUtil.saveData(MyApp.getContext(), "token", "lapsed");
        clickInRow(list, 0, R.id.address_manage_item_deleteId);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> "未登录".equals(ShadowToast.getTextOfLatestToast()));
        // The failed delete must not leave its loading dialog showing.
        assertFalse(loading(book.get()));

        // Clears the earlier toast so the wait below sees a new one.
        ShadowToast.reset();
        click(book.get().findViewById(R.id.activity_address_createimId));
        // Returning RESULT_OK from the create screen makes the book reload, which also fails on
        // the lapsed token.
        shadowOf(book.get()).receiveResult(started(book.get(), CreateAdressActivity.class), Activity.RESULT_OK, null);
        waitFor(() -> "未登录".equals(ShadowToast.getTextOfLatestToast()));
        // The failed reload must also hide its loading dialog.
        assertFalse(loading(book.get()));
    }
}
