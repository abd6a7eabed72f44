/*
 * Walks the Alipay and WeChat sign-in paths of the login screen through to a bound phone and a
 * stored session. AuthTask.setAuthorized decides whether the Alipay call succeeds. weChatAnswers
 * builds WeChat's reply and runs WXEntryActivity with it. A new account is sent to
 * BindPhoneActivity, whose isAliPay extra says which provider started it, and bindPhone completes
 * that screen using the SMS code the server recorded. The After method resets the Alipay switch
 * and closes login screens, because both outlive a single test.
 */
package com.valnodor.ui.publicarea;

import static com.valnodor.ShopServerRule.waitFor;
import static com.valnodor.ui.publicarea.ShopApi.click;
import static com.valnodor.ui.publicarea.ShopApi.post;
import static com.valnodor.ui.my.Session.started;
import static com.valnodor.ui.my.Session.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.alipay.sdk.app.AuthTask;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.valnodor.MainActivity;
import com.valnodor.R;
import com.valnodor.ShopServerRule;
import com.valnodor.ui.commonUI.CountDownTextView;
import com.valnodor.ui.my.Session;
import com.valnodor.utils.UserAccountManage;
import com.valnodor.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void signInStandInsAnswerCancelledAgain() {
        AuthTask.setAuthorized(false);
        Session.closeLoginScreens();
    }

    /** On the binding screen: phone, SMS code from the server's log, bind; it hands the log-in back and closes. */
    private void bindPhone(Intent intent, String phone) {
        // The binding screen is built from the intent the login screen started, so it gets the
        // same extras.
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        type(bind, R.id.bind_et_userPhone, phone);
        click(bind.findViewById(R.id.countDownView));
        // The code is read from the server's record of sent SMS messages, so it waits until the
        // send request has reached the server.
        waitFor(() -> shop.server.lastSmsCode(phone) != null);
        type(bind, R.id.bind_et_Code, shop.server.lastSmsCode(phone));
        click(bind.findViewById(R.id.bind_btn));
        // Binding finishes this screen and hands the session back to the login screen.
        waitFor(bind::isFinishing);
    }

    /**
     * Logged in means the login screen finished, MainActivity started, the account is marked
     * logged in, and the server returns the expected phone for the stored token.
     */
    private void assertLoggedInAs(LoginActivity login, String phone) {
        waitFor(login::isFinishing);
        started(login, MainActivity.class);
        assertTrue(UserAccountManage.isLogin(login));
        assertEquals(phone, post(shop, "api/v1/user/getUserInfo").getAsJsonObject("data").get("phone").getAsString());
    }

    @Test
    public void alipayNewUserBindsAPhoneThenLogsIn() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // With authorization on, the Alipay call succeeds, and an unknown account goes on to the
        // binding screen.
        AuthTask.setAuthorized(true);
        LoginActivity login = Session.loginScreen();
        click(login.findViewById(R.id.activity_login_zhifubaoId));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent bind = started(login, BindPhoneActivity.class);
        assertTrue(bind.getBooleanExtra("isAliPay", false));
        bindPhone(bind, "13900000002");
        assertLoggedInAs(login, "13900000002");
    }

    @Test
    public void alipayCancelledStaysOnTheLoginScreen() {
        // Authorization is left off, so Alipay answers with a failure toast and the login screen
        // stays open with no session.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = Session.loginScreen();
        click(login.findViewById(R.id.activity_login_zhifubaoId));
        waitFor(() -> "支付宝授权失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(UserAccountManage.isLogin(login));
    }

    @Test
    public void bindingScreenAsksACodeOnlyForAGoodNumberAndCountsDownOnlyWhenSent() {
        // Built directly with a WeChat-style account, so no sign-in is needed to reach the binding
        // screen.
        Intent intent = new Intent(app, BindPhoneActivity.class).putExtra("isAliPay", false).putExtra("registerAccount", "wx-account");
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        CountDownTextView codeButton = bind.findViewById(R.id.countDownView);
        // Ten digits are rejected with a toast before any SMS request is sent.
        type(bind, R.id.bind_et_userPhone, "1390000000");
        click(codeButton);
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.bind_et_userPhone, "13900000004");
        // The SMS send fails, so the button keeps its label and stays enabled; the countdown only
        // starts after a successful send.
        shop.server.failNext("api/v1/sms/sendSmsRigestry");
        click(codeButton);
        waitFor(() -> "短信发送失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("获取验证码", codeButton.getText().toString());
        assertTrue(codeButton.isEnabled());
    }

    /** WeChat's part: it answers the auth request by starting the app's WXEntryActivity with the code. */
    private void weChatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The token key and the weixin content line carrying the app's WeChat id are what the
        // receiving side checks before accepting the reply.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=" + com.valnodor.BuildConfig.wechatAppId;
        args.bundle = bundle;
        // The wrapper reports WeChat's package name, so the reply is sent as if WeChat itself sent
        // it.
        Context weChat = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        MMessageActV2.send(weChat, args);
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    @Test
    public void wechatNewUserBindsAPhoneAndNextTimeLogsInAtOnce() {
        PackageInfo weChatApp = new PackageInfo();
        weChatApp.packageName = "com.tencent.mm";
        // Registering WeChat's package makes the app treat WeChat as installed, so the button
        // sends an auth request instead of a toast.
        shadowOf(app.getPackageManager()).installPackage(weChatApp);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = Session.loginScreen();
        click(login.findViewById(R.id.activity_login_wchatId));
        // getNextStartedActivity also removes the WeChat launch from the queue, so the later peek
        // sees only what the login screen starts.
        assertEquals("com.tencent.mm", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        weChatAnswers("wx-code-7");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent bind = started(login, BindPhoneActivity.class);
        assertFalse(bind.getBooleanExtra("isAliPay", true));
        bindPhone(bind, "13900000003");
        assertLoggedInAs(login, "13900000003");

        // After logging out, the same code signs in directly, because the account is now bound to
        // a phone.
        UserAccountManage.clearLogin(app);
        LoginActivity again = Session.loginScreen();
        weChatAnswers("wx-code-7");
        assertLoggedInAs(again, "13900000003");
    }

    @Test
    public void weChatAfterAnAlipayTryTellsTheBindingScreenItIsWeChat() {
        PackageInfo weChatApp = new PackageInfo();
        weChatApp.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChatApp);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        AuthTask.setAuthorized(true);
        LoginActivity login = Session.loginScreen();
        click(login.findViewById(R.id.activity_login_zhifubaoId));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The Alipay attempt leaves the binding screen marked as Alipay; the WeChat reply that
        // follows must clear that mark.
        assertTrue(started(login, BindPhoneActivity.class).getBooleanExtra("isAliPay", false));
        click(login.findViewById(R.id.activity_login_wchatId));
        // Drains the WeChat launch, so the next peek sees the binding screen start.
        shadowOf(app).getNextStartedActivity();
        weChatAnswers("wx-code-8");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertFalse(started(login, BindPhoneActivity.class).getBooleanExtra("isAliPay", true));
    }
}
