/*
 * Tests RegisterActivity as the login screen's register button opens it. Fields are filled through
 * Session.type, and the SMS code is read back from the server with lastSmsCode after the code
 * button has asked for one. A successful registration logs in, finishes and starts MainActivity. A
 * failed log-in after registering hides the loading dialog and stays. Each invalid field gives its
 * own toast without a request, counted through the "RetrofitConfig" log tag.
 */
package com.valnodor.ui.publicarea;

import static com.valnodor.ShopServerRule.waitFor;
import static com.valnodor.ui.publicarea.ShopApi.click;
import static com.valnodor.ui.my.Session.started;
import static com.valnodor.ui.my.Session.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.valnodor.MainActivity;
import com.valnodor.R;
import com.valnodor.ShopServerRule;
import com.valnodor.ui.my.Session;
import com.valnodor.utils.UserAccountManage;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @After
    public void closeLoginScreens() {
        Session.closeLoginScreens();
    }

    private RegisterActivity fromLoginScreen() {
        LoginActivity login = Session.loginScreen();
        click(login.findViewById(R.id.register_btn_imageviewId));
        // started checks that the login screen launched RegisterActivity and returns that intent,
        // which builds the screen.
        return Robolectric.buildActivity(RegisterActivity.class, started(login, RegisterActivity.class)).setup().get();
    }

    private static void fill(RegisterActivity a, String phone, String code, String password, String again) {
        // The fields are filled in the order phone, code, password, confirmation, matching the
        // order of the validation cases.
        type(a, R.id.register_mobile_etId, phone);
        type(a, R.id.register_verification_etId, code);
        type(a, R.id.register_password_etId, password);
        type(a, R.id.register_again_password_etId, again);
    }

    @Test
    public void registersWithTheLoggedCodeThenLogsIn() {
        RegisterActivity register = fromLoginScreen();
        type(register, R.id.register_mobile_etId, "13900000001");
        click(register.findViewById(R.id.register_verification_llId));
        TextView codeButton = register.findViewById(R.id.register_verification_textviewId);
        // The button text turning into the countdown shows the code request succeeded, so the
        // server has a code to return.
        waitFor(() -> codeButton.getText().toString().startsWith("倒计时("));
        // The code typed is the one the server recorded for this phone, so registration passes the
        // code check.
        fill(register, "13900000001", shop.server.lastSmsCode("13900000001"), "abc12345", "abc12345");
        click(register.findViewById(R.id.register_btn_imageviewId));
        waitFor(register::isFinishing);
        // After registering, the screen logs in on its own, finishes and starts MainActivity.
        started(register, MainActivity.class);
        assertTrue(UserAccountManage.isLogin(register));
        assertEquals("em13900000001", ChatClient.getInstance().getCurrentUserName());
    }

    @Test
    public void aFailedLogInAfterRegisteringHidesTheLoadingDialogAndStays() {
        RegisterActivity register = fromLoginScreen();
        type(register, R.id.register_mobile_etId, "13900000001");
        click(register.findViewById(R.id.register_verification_llId));
        // Waiting for the recorded code instead of the countdown is enough here, because only the
        // code is needed.
        waitFor(() -> shop.server.lastSmsCode("13900000001") != null);
        fill(register, "13900000001", shop.server.lastSmsCode("13900000001"), "abc12345", "abc12345");
        // Only the log-in call after registration fails, so registration succeeds and the screen
        // has to recover from the failed log-in.
        shop.server.failNext("api/auth");
        click(register.findViewById(R.id.register_btn_imageviewId));
        waitFor(() -> "请求失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(register.isFinishing());
        assertFalse(UserAccountManage.isLogin(register));
    }

    @Test
    public void checksEachFieldRefusesAWrongCodeAndSendsNoCodeToARegisteredPhone() {
        RegisterActivity register = fromLoginScreen();
        // Each case is phone, code, password, confirmation and the expected toast; the checks run
        // in field order, so each case fails only at its own field.
        String[][] cases = {{"", "123456", "abc123", "abc123", "手机号不能为空"},
                {"1390000000", "123456", "abc123", "abc123", "手机号长度应为11位"},
                {"13900000001", "", "abc123", "abc123", "验证码不能为空"},
                {"13900000001", "12345", "abc123", "abc123", "验证码长度应为6位"},
                {"13900000001", "123456", "", "", "密码不能为空"},
                {"13900000001", "123456", "abc12", "abc12", "密码长度至少为6位"},
                {"13900000001", "123456", "abc123", "", "确认密码不能为空"},
                {"13900000001", "123456", "abc123", "abc124", "两次密码不一致"}};
        for (String[] c : cases) {
            fill(register, c[0], c[1], c[2], c[3]);
            click(register.findViewById(R.id.register_btn_imageviewId));
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        // A well-formed code the server never sent is refused with "验证码错误".
        fill(register, "13900000001", "000000", "abc123", "abc123");
        click(register.findViewById(R.id.register_btn_imageviewId));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The first test account's phone is already registered, so asking for a code only toasts
        // and the server records no code.
        type(register, R.id.register_mobile_etId, "13800000000");
        click(register.findViewById(R.id.register_verification_llId));
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shop.server.lastSmsCode("13800000000"));
        // Two "RetrofitConfig" entries: the wrong-code registration and the code request for the
        // registered phone. None of the eight invalid cases sent a request.
        assertEquals(2, ShadowLog.getLogsForTag("RetrofitConfig").size());
    }
}
