/*
 * Tests the invoice list (BillListActivity) and editor (BillInputActivity). With CAN_EDIT set, an
 * invoice is added, listed, edited and deleted; without it, a tapped invoice is returned to the
 * caller; and the editor refuses to save with an empty field. The list reloads only when resumed,
 * so after each editor finishes, the test pauses and resumes the list controller before counting
 * rows. FIELDS and fill() fix the order in which the seven editor fields receive their values.
 */
package com.valnodor.ui.publicarea;

import static com.valnodor.ShopServerRule.texts;
import static com.valnodor.ShopServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;
import com.valnodor.R;
import com.valnodor.ShopServerRule;
import com.valnodor.module.BillItemBean;
import com.valnodor.net.ApiConstants;
import com.valnodor.net.MyService;
import com.valnodor.utils.HttpUtils;
import com.valnodor.widget.BillItemView;
import com.valnodor.widget.HeadNavigationBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillListActivityTest {

    /**
     * The order here is the order of values given to fill(); the list row later shows the title
     * and the tax number.
     */
    private static final int[] FIELDS = {R.id.item_type, R.id.item_title, R.id.item_tax_num, R.id.item_address, R.id.item_phone,
            R.id.item_bank_name, R.id.item_account};

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * values needs at least FIELDS.length entries, or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    private static void fill(Activity editor, String... values) {
        for (int i = 0; i < FIELDS.length; i++) {
            ((BillItemView) editor.findViewById(FIELDS[i])).setBillDesc(values[i]);
        }
    }

    /**
     * Waits until the adapter reports count items and, when count is above zero, until row 0 is
     * bound so it can be read or tapped. With count 0, no holder is required.
     */
    private static RecyclerView rows(ActivityController<BillListActivity> list, int count) {
        RecyclerView rv = list.get().findViewById(R.id.bill_list);
        waitFor(() -> rv.getAdapter().getItemCount() == count && (count == 0 || rv.findViewHolderForAdapterPosition(0) != null));
        return rv;
    }

    @Test
    public void aSavedInvoiceIsListedAndEditedFromThereAndADeletedOneLeavesTheList() {
        shop.logIn("13800000000", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillListActivity.class).putExtra("CAN_EDIT", true);
        ActivityController<BillListActivity> list = Robolectric.buildActivity(BillListActivity.class, intent).setup();
        rows(list, 0);
        list.get().findViewById(R.id.add_bill_button).performClick();
        BillInputActivity editor = Robolectric.buildActivity(BillInputActivity.class, shadowOf(list.get()).getNextStartedActivity()).setup().get();
        fill(editor, "增值税普通发票", "示例科技有限公司", "91440300MA5D000001", "深圳市南山区科技园", "0755-12345678", "招商银行", "6225880000000001");
        ((SwitchButton) editor.findViewById(R.id.default_switch)).setChecked(true);
        editor.findViewById(R.id.submit_button).performClick();
        waitFor(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The editor's result is not delivered to the list here. Pausing and resuming the list
        // makes it reload and show the saved invoice.
        list.pause().resume();
        RecyclerView rv = rows(list, 1);
        // The row shows the title, the tax number, the default mark set by the switch, and the
        // edit label, in that order.
        assertEquals(List.of("示例科技有限公司", "91440300MA5D000001", "默认", "编辑"), texts(rv));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent edit = shadowOf(list.get()).getNextStartedActivity();
        // With CAN_EDIT, a row tap opens the editor in edit mode, with its fields filled from the
        // saved invoice.
        assertTrue(edit.getBooleanExtra("IS_EDIT_MODEL", false));
        BillInputActivity editing = Robolectric.buildActivity(BillInputActivity.class, edit).setup().get();
        assertEquals("增值税普通发票", ((BillItemView) editing.findViewById(R.id.item_type)).getDesc());
        assertEquals("招商银行", ((BillItemView) editing.findViewById(R.id.item_bank_name)).getDesc());
        ((HeadNavigationBar) editing.findViewById(R.id.nav)).getTvMore().performClick();
        // The nav bar's more button asks for the delete, and the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(editing::isFinishing);
        list.pause().resume();
        rows(list, 0);
    }

    @Test
    public void withoutCanEditATapReturnsTheChosenInvoice() {
        shop.logIn("13800000000", "123456");
        HashMap<String, Object> params = new HashMap<>();
        // The empty invoiceID makes saveInvoice add an invoice straight through the API without
        // the editor, so the list opens with exactly one row.
        params.put("invoiceID", "");
        params.put("invoiceTitle", "示例科技有限公司");
        params.put("invoiceTaxNum", "91440300MA5D000001");
        HttpUtils.getRetrofitBuilder().baseUrl(ApiConstants.baseUrl).build().create(MyService.class).saveInvoice(params).blockingFirst();
        ActivityController<BillListActivity> list = Robolectric.buildActivity(BillListActivity.class).setup();
        rows(list, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Without CAN_EDIT, a row tap finishes the list with RESULT_OK and the tapped invoice as
        // BILL_DATA.
        assertTrue(list.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list.get()).getResultCode());
        assertEquals("示例科技有限公司", ((BillItemBean) shadowOf(list.get()).getResultIntent().getSerializableExtra("BILL_DATA")).title);
    }

    @Test
    public void theEditorWantsEveryFieldBeforeItSaves() {
        shop.logIn("13800000000", "123456");
        BillInputActivity editor = Robolectric.buildActivity(BillInputActivity.class).setup().get();
        // Only the last field, the account, is left empty, which is enough to block saving.
        fill(editor, "增值税普通发票", "示例科技有限公司", "91440300MA5D000001", "深圳市南山区科技园", "0755-12345678", "招商银行", "");
        editor.findViewById(R.id.submit_button).performClick();
        assertEquals("请填写完所有信息", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }
}
