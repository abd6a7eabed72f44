/*
 * Walks the account-safety screen from the profile: it shows the masked phone, its password rows
 * start EditPasswordActivity with different flags, and the bind-phone row starts nothing. It then
 * changes the login password with the SMS code the ShopServerRule server issued and proves the
 * change by logging in through ShopApi.post. Each screen is built from the intent its predecessor
 * started, found with Session.started.
 */
package com.valnodor.ui.my;

import static com.valnodor.ShopServerRule.waitFor;
import static com.valnodor.ui.publicarea.ShopApi.click;
import static com.valnodor.ui.publicarea.ShopApi.post;
import static com.valnodor.ui.my.Session.profile;
import static com.valnodor.ui.my.Session.started;
import static com.valnodor.ui.my.Session.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.valnodor.MainActivity;
import com.valnodor.R;
import com.valnodor.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountSafeActivityTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void showsTheMaskedPhoneAndChangesTheLoginPasswordWithAnSmsCode() {
        shop.logIn("13800000000", "123456");
        // Session.profile is handed the built MainActivity and yields the PersonActivity, the
        // screen holding the safety entry.
        PersonActivity person = profile(Robolectric.buildActivity(MainActivity.class).setup().get());
        click(person.findViewById(R.id.activity_person_re_safeId));
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class, started(person, AccountSafeActivity.class)).setup().get();
        TextView phone = safe.findViewById(R.id.activity_account_safe_mobleId);
        // The phone comes from the server; "13800000000" keeps the first three and last four
        // digits and masks the middle four, giving "138****0000".
        waitFor(() -> phone.getText().toString().equals("138****0000"));
        // Clears earlier starts, so the null check below proves the bind-phone row starts nothing.
        shadowOf(safe).clearNextStartedActivities();
        click(safe.findViewById(R.id.activity_account_safe_re_bindphoneId));
        assertNull(shadowOf(safe).getNextStartedActivity());
        click(safe.findViewById(R.id.activity_account_safe_re_edit_paypasswordId));
        // The pay-password row starts EditPasswordActivity with flag "2".
        assertEquals("2", started(safe, EditPasswordActivity.class).getStringExtra("flag"));

        click(safe.findViewById(R.id.activity_account_safe_re_edit_login_passwordId));
        Intent intent = started(safe, EditPasswordActivity.class);
        EditPasswordActivity edit = Robolectric.buildActivity(EditPasswordActivity.class, intent).setup().get();
        // The login-password row must open the edit screen titled for the login password.
        assertTrue(ShopServerRule.texts(edit.findViewById(R.id.tv_head_title)).contains("修改登陆密码"));
        // No send button is clicked, so the edit screen must ask for the code itself when it
        // opens; this waits for the server to issue it.
        waitFor(() -> shop.server.lastSmsCode("13800000000") != null);
        type(edit, R.id.activity_edit_vc_et_Id, shop.server.lastSmsCode("13800000000"));
        type(edit, R.id.activity_edit_password_et_Id, "changed1");
        click(edit.findViewById(R.id.activity_edit_queding_iamgviewId));
        // The screen finishes only after the server accepts the change.
        waitFor(edit::isFinishing);
        // The edit request carries an empty query string, so the code and new password are not in
        // the URL.
        assertEquals("", shop.server.lastQuery("api/v1/user/editPassword"));
        // Logging in with the new password must now succeed with code "200".
        assertEquals("200", post(shop, "api/auth", "userName", "13800000000", "password", "changed1").get("code").getAsString());
    }
}
