/*
 * Tests the address form opened from AddressActivity: adding a default address with the region
 * picker, editing with the unsaved-changes dialog, the field checks and mobile filter, and the
 * form's static start helper. openFromTheAddressBook must run first in each test, because it logs
 * in and sets the book and list fields that the other helper and the assertions use.
 * savedAndBackInTheBook saves, waits for the form to close, and hands the book a RESULT_OK result,
 * after which the first test finds the new row.
 */
package com.valnodor.ui.my;

import static com.valnodor.ShopServerRule.waitFor;
import static com.valnodor.ui.my.AddressActivityTest.clickInRow;
import static com.valnodor.ui.my.AddressActivityTest.name;
import static com.valnodor.ui.publicarea.ShopApi.click;
import static com.valnodor.ui.publicarea.ShopApi.post;
import static com.valnodor.ui.my.Session.started;
import static com.valnodor.ui.my.Session.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valnodor.R;
import com.valnodor.ShopServerRule;
import com.valnodor.ui.home.Screens;
import com.valnodor.widget.DialogFragment.AreaDialogFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreateAdressActivityTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private AddressActivity book;
    private LinearLayout list;

    /**
     * A negative rowToEdit taps the create button; otherwise it is the row whose edit button is
     * tapped. The form is then built from the Intent the book launched.
     */
    private CreateAdressActivity openFromTheAddressBook(int rowToEdit) {
        shop.logIn("13800000000", "123456");
        book = Robolectric.buildActivity(AddressActivity.class).setup().get();
        list = book.findViewById(R.id.activity_address_listId);
        // The seeded account's book holds one address, which the edit test opens.
        waitFor(() -> list.getChildCount() == 1);
        if (rowToEdit < 0) {
            click(book.findViewById(R.id.activity_address_createimId));
        } else {
            clickInRow(list, rowToEdit, R.id.address_manage_item_editId);
        }
        return Robolectric.buildActivity(CreateAdressActivity.class, started(book, CreateAdressActivity.class)).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void savedAndBackInTheBook(CreateAdressActivity edit, String toast) {
        click(edit.findViewById(R.id.activity_create_address_saveuseId));
        waitFor(edit::isFinishing);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The two activities were built separately, so the result is delivered to the book by
        // hand. Without this step the book gets no RESULT_OK callback.
        shadowOf(book).receiveResult(new Intent(book, CreateAdressActivity.class), Activity.RESULT_OK, null);
    }

    @Test
    public void addsADefaultAddressWithTheRegionPicker() {
        CreateAdressActivity edit = openFromTheAddressBook(-1);
        type(edit, R.id.activity_create_address_shouhuorenId, "王五");
        type(edit, R.id.activity_create_address_mobileId, "13700000000");
        click(edit.findViewById(R.id.activity_create_address_suozaidiquId));
        // The picker is looked up by the tag "CREATE_ADDRESS" in the framework fragment manager;
        // the cast fails if that tag holds another type.
        View picker = ((AreaDialogFragment) edit.getFragmentManager().findFragmentByTag("CREATE_ADDRESS")).getView();
        // Each pair is a column id and the index clicked in it: province 2, city 1, district 0.
        // The form shows that choice as the region checked below.
        int[][] picks = {{R.id.address_picker_provinceId, 2}, {R.id.address_picker_cityId, 1}, {R.id.address_picker_districtId, 0}};
        for (int[] pick : picks) {
            ListView column = picker.findViewById(pick[0]);
            column.performItemClick(null, pick[1], pick[1]);
        }
        click(picker.findViewById(R.id.address_picker_sureId));
        assertEquals("广东省 深圳市 南山区", text(edit, R.id.activity_create_address_diquId));
        type(edit, R.id.activity_create_address_editId, "科技园二路2号");
        // Toggling the switch marks the address as default, and the book then lists it first.
        click(edit.findViewById(R.id.activity_create_address_switchId));
        savedAndBackInTheBook(edit, "添加成功");
        waitFor(() -> list.getChildCount() == 2 && name(list, 0).equals("王五"));
    }

    @Test
    public void editingAsksBeforeLeavingAndSaves() {
        CreateAdressActivity edit = openFromTheAddressBook(0);
        assertEquals("张三", text(edit, R.id.activity_create_address_shouhuorenId));
        assertEquals("广东省 深圳市 南山区", text(edit, R.id.activity_create_address_diquId));
        // Back is pressed before any change, and the confirm dialog still appears; its negative
        // button keeps the form open.
        edit.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修改了信息还未保存，确认现在返回吗？", shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(edit.isFinishing());
        type(edit, R.id.activity_create_address_editId, "科技园三路3号");
        savedAndBackInTheBook(edit, "修改成功");
        // Reads the saved row back from the server: the new detail is stored and the address stays
        // default.
        JsonObject saved = post(shop, "api/v1/user/listAddress").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("科技园三路3号", saved.get("address").getAsString());
        assertEquals(1, saved.get("isDefault").getAsInt());
    }

    @Test
    public void checksEachFieldAndFiltersTheMobile() {
        CreateAdressActivity edit = openFromTheAddressBook(-1);
        // Each pair is the typed value and what the field keeps. "2", 12 digits and a trailing
        // letter all leave the field empty, while a 10-digit prefix stays.
        String[][] typed = {{"2", ""}, {"138000000001", ""}, {"1380000000a", ""}, {"1380000000", "1380000000"}};
        for (String[] t : typed) {
            type(edit, R.id.activity_create_address_mobileId, t[0]);
            assertEquals(t[1], text(edit, R.id.activity_create_address_mobileId));
        }
        // The region is never picked in this loop, so each empty-field toast also shows that field
        // is checked before the region. Only the last case reaches the region check.
        String[][] cases = {{"", "王五", "科技园", "请输入手机号"}, {"13700000000", "", "科技园", "请填写收货人"},
                {"13700000000", "王五", "", "请填写详细地址"}, {"13700000000", "王五", "科技园", "请选择收货地址"}};
        for (String[] c : cases) {
            type(edit, R.id.activity_create_address_mobileId, c[0]);
            type(edit, R.id.activity_create_address_shouhuorenId, c[1]);
            type(edit, R.id.activity_create_address_editId, c[2]);
            click(edit.findViewById(R.id.activity_create_address_saveuseId));
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // Calls the picker's callback directly instead of opening the dialog.
        edit.areaDialogListenner("广东省 深圳市 南山区");
        // A 10-digit number gets past the input filter but fails the length check on save.
        type(edit, R.id.activity_create_address_mobileId, "1370000000");
        click(edit.findViewById(R.id.activity_create_address_saveuseId));
        assertEquals("手机号长度为11位", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void itsOwnStartHelperOpensTheNewAddressForm() {
        // The static helper starts the form from the application context, and Screens.follow takes
        // up the activity it launched.
        CreateAdressActivity.onStart(RuntimeEnvironment.getApplication());
        CreateAdressActivity edit = Screens.follow(CreateAdressActivity.class);
        assertTrue(ShopServerRule.texts(edit.getWindow().getDecorView()).contains("新建收货地址"));
    }
}
