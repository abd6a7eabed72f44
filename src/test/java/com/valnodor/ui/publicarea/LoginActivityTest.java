/*
 * Tests the login screen that Session.loginScreen opens, filling fields with Session.type and
 * tapping through ShopApi.click. A good login has to finish the screen, start MainActivity, mark
 * the account as logged in, sign the chat client in under an "em"-prefixed name and post exactly
 * one LoginSuccess, which this test object collects after registering itself on the EventBus.
 * Invalid fields have to produce toasts without sending anything, counted through the
 * "RetrofitConfig" log tag.
 */
package com.valnodor.ui.publicarea;

import static com.valnodor.ShopServerRule.waitFor;
import static com.valnodor.ui.publicarea.ShopApi.click;
import static com.valnodor.ui.my.Session.started;
import static com.valnodor.ui.my.Session.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.widget.EditText;

import com.hyphenate.chat.ChatClient;
import com.valnodor.MainActivity;
import com.valnodor.R;
import com.valnodor.ShopServerRule;
import com.valnodor.ui.my.Session;
import com.valnodor.ui.home.bean.LoginSuccess;
import com.valnodor.utils.UserAccountManage;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @After
    public void closeLoginScreens() {
        // Login screens kept by Session are closed after each test, so the next test opens a fresh
        // one.
        Session.closeLoginScreens();
    }

    /**
     * Only the first test registers, so this list is filled only while that test runs.
     */
    private final List<LoginSuccess> posted = new ArrayList<>();

    @Subscriber
    public void onLoginSuccess(LoginSuccess event) {
        posted.add(event);
    }

    @Test
    public void logsInWithPhoneAndPasswordThenChatAndHome() {
        // Registering before the click and unregistering after the screen finishes is what lets
        // posted hold exactly the one event.
        EventBus.getDefault().register(this);
        LoginActivity login = Session.loginScreen();
        type(login, R.id.login_et_username, "13800000000");
        type(login, R.id.login_et_password, "123456");
        click(login.findViewById(R.id.login_btn_imageviewId));
        waitFor(login::isFinishing);
        EventBus.getDefault().unregister(this);
        started(login, MainActivity.class);
        assertTrue(UserAccountManage.isLogin(login));
        assertEquals("em13800000000", ChatClient.getInstance().getCurrentUserName());
        assertEquals(1, posted.size());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checksEachFieldSendingNothingAndSaysWhenThePasswordIsWrong() {
        LoginActivity login = Session.loginScreen();
        // Each case is phone, password and the expected toast. The second phone has only ten
        // digits, so it fails the length check.
        String[][] cases = {{"", "123456", "手机号不能为空"}, {"1380000000", "123456", "请输入11位手机号"}, {"13800000000", "", "密码不能为空"}};
        for (String[] c : cases) {
            type(login, R.id.login_et_username, c[0]);
            type(login, R.id.login_et_password, c[1]);
            click(login.findViewById(R.id.login_btn_imageviewId));
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        type(login, R.id.login_et_password, "654321");
        click(login.findViewById(R.id.login_btn_imageviewId));
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // One "RetrofitConfig" log entry means only the wrong-password attempt reached the
        // network; the three invalid cases sent nothing.
        assertEquals(1, ShadowLog.getLogsForTag("RetrofitConfig").size());
        assertFalse(UserAccountManage.isLogin(login));
        assertFalse(login.isFinishing());

        EditText password = login.findViewById(R.id.login_et_password);
        // The eye toggle switches the input variation to a visible password, and a second tap
        // switches it back.
        click(login.findViewById(R.id.password_status_llId));
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType() & InputType.TYPE_MASK_VARIATION);
        click(login.findViewById(R.id.password_status_llId));
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType() & InputType.TYPE_MASK_VARIATION);
        // The close button finishes the screen without logging in.
        click(login.findViewById(R.id.activity_login_chachaId));
        assertTrue(login.isFinishing());
    }
}
