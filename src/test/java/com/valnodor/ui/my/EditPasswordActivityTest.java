/*
 * Tests EditPasswordActivity in two uses. The first resets a forgotten password from the login
 * screen: the typed phone is carried over, and afterwards the new password logs in. The second
 * binds a typed mobile when the form is launched with flag "4" and an empty mobile. A third test
 * shows that the code and password checks stop before any request, and the login screens Session
 * opens are closed after every test.
 */
package com.valnodor.ui.my;

import static com.valnodor.ShopServerRule.waitFor;
import static com.valnodor.ui.publicarea.ShopApi.click;
import static com.valnodor.ui.my.Session.started;
import static com.valnodor.ui.my.Session.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.valnodor.ui.publicarea.ShopApi.post;

import android.content.Intent;
import android.widget.TextView;

import com.valnodor.MainActivity;
import com.valnodor.R;
import com.valnodor.ShopServerRule;
import com.valnodor.ui.publicarea.ShopApi;
import com.valnodor.ui.publicarea.LoginActivity;
import com.valnodor.utils.UserAccountManage;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditPasswordActivityTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @After
    public void closeLoginScreens() {
        Session.closeLoginScreens();
    }

    /**
     * The phone typed on the login screen is carried to the reset form, which is built from the
     * Intent the login screen launched.
     */
    private EditPasswordActivity forgotFromLoginScreen(String phone) {
        LoginActivity login = Session.loginScreen();
        type(login, R.id.login_et_username, phone);
        click(login.findViewById(R.id.forget_password_textviewId));
        return Robolectric.buildActivity(EditPasswordActivity.class, started(login, EditPasswordActivity.class)).setup().get();
    }

    @Test
    public void resetsAForgottenPasswordThenLogsInWithTheNewOne() {
        EditPasswordActivity reset = forgotFromLoginScreen("13800000000");
        assertEquals("13800000000", ((TextView) reset.findViewById(R.id.activity_edit_mobile_tv_Id)).getText().toString());
        // No code button is tapped here, so the code must have been requested when the reset form
        // opened.
        waitFor(() -> shop.server.lastSmsCode("13800000000") != null);
        type(reset, R.id.activity_edit_vc_et_Id, shop.server.lastSmsCode("13800000000"));
        type(reset, R.id.activity_edit_password_et_Id, "newpass1");
        click(reset.findViewById(R.id.activity_edit_queding_iamgviewId));
        waitFor(reset::isFinishing);
        // After the reset the app goes on to MainActivity, already logged in.
        started(reset, MainActivity.class);
        assertTrue(UserAccountManage.isLogin(reset));
        // Both the reset request and the auth request carried no query string.
        assertEquals("", shop.server.lastQuery("api/v1/user/resetPassword"));
        assertEquals("", shop.server.lastQuery("api/auth"));
        // The old password is now refused with code 401.
        assertEquals("401", ShopApi.post(shop, "api/auth", "userName", "13800000000", "password", "123456").get("code").getAsString());
    }

    @Test
    public void bindsATypedMobileWithItsCodeAndKeepsTheCodeButtonOffDuringTheCountdown() {
        shop.logIn("13800000000", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPasswordActivity.class).putExtra("flag", "4").putExtra("mobile", "");
        EditPasswordActivity bind = Robolectric.buildActivity(EditPasswordActivity.class, intent).setup().get();
        type(bind, R.id.activity_edit_mobile_et_Id, "13900000007");
        click(bind.findViewById(R.id.activity_edit_getvc_ll_Id));
        TextView codeButton = bind.findViewById(R.id.activity_edit_getvc_textviewId);
        waitFor(() -> codeButton.getText().toString().startsWith("倒计时("));
        // Changing the number during the countdown, down to 10 digits and back, must not make the
        // code button clickable again.
        type(bind, R.id.activity_edit_mobile_et_Id, "1390000000");
        type(bind, R.id.activity_edit_mobile_et_Id, "13900000007");
        assertFalse(bind.findViewById(R.id.activity_edit_getvc_ll_Id).isClickable());
        // The code the server recorded for the new number, not the account's old one.
        type(bind, R.id.activity_edit_vc_et_Id, shop.server.lastSmsCode("13900000007"));
        click(bind.findViewById(R.id.activity_edit_queding_iamgviewId));
        waitFor(bind::isFinishing);
        assertEquals("13900000007", post(shop, "api/v1/user/getUserInfo").getAsJsonObject("data").get("phone").getAsString());
    }

    @Test
    public void checksCodeAndPasswordSendingNothing() {
        // An empty phone leaves the form's editable mobile field, which is filled on the next
        // line.
        EditPasswordActivity reset = forgotFromLoginScreen("");
        type(reset, R.id.activity_edit_mobile_et_Id, "13800000000");
        // Codes of 0 and 5 characters and passwords of 0 and 5 characters, each case paired with
        // its toast.
        String[][] cases = {{"", "newpass1", "验证码不能为空"}, {"12345", "newpass1", "验证码长度为6位"},
                {"123456", "", "新密码不能为空"}, {"123456", "abc12", "新密码长度需大于6"}};
        for (String[] c : cases) {
            type(reset, R.id.activity_edit_vc_et_Id, c[0]);
            type(reset, R.id.activity_edit_password_et_Id, c[1]);
            click(reset.findViewById(R.id.activity_edit_queding_iamgviewId));
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // None of the four rejections logged anything under RetrofitConfig.
        assertTrue(ShadowLog.getLogsForTag("RetrofitConfig").isEmpty());
        assertFalse(reset.isFinishing());
    }
}
