/*
 * Tests the My tab of MainActivity. With a session it shows the nickname, order badges and tiles,
 * and each tile or entry opens its screen. Without one it shows the logged-out label and sends
 * taps to login, and a token the server does not accept logs the user out. myTab opens the tab by
 * clicking the tab bar's fourth child and checks that MyFragment is shown.
 */
package com.valnodor.ui.my;

import static com.valnodor.ShopServerRule.texts;
import static com.valnodor.ShopServerRule.waitFor;
import static com.valnodor.ui.publicarea.ShopApi.click;
import static com.valnodor.ui.my.Session.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnodor.MainActivity;
import com.valnodor.R;
import com.valnodor.ShopServerRule;
import com.valnodor.ui.publicarea.LoginActivity;
import com.valnodor.utils.SharedPreferencesUtil;
import com.valnodor.utils.StartActivityCodeUtils;
import com.valnodor.utils.UserAccountManage;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private MainActivity myTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(3).performClick();
        assertTrue(ShopServerRule.shownTab(main) instanceof MyFragment);
        return main;
    }

    private static String text(MainActivity main, int id) {
        TextView view = main.findViewById(id);
        // A hidden view reads as an empty string, so a hidden badge compares equal to "".
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    @Test
    public void showsNicknameOrderBadgesAndTilesAndOpensTheirScreens() {
        shop.logIn("13800000000", "123456");
        MainActivity main = myTab();
        // Waits for the nickname and a badge together, since one being filled does not prove the
        // other is.
        waitFor(() -> text(main, R.id.fragment_my_accountId).equals("测试用户") && !text(main, R.id.daishouhuo_countId).isEmpty());
        // One order each to pay, to ship and to receive; the all-orders badge is hidden.
        assertEquals(Arrays.asList("1", "1", "1", ""), Arrays.asList(text(main, R.id.daifukuan_countId), text(main, R.id.daifahuo_countId),
                text(main, R.id.daishouhuo_countId), text(main, R.id.quanbudiangdan_countId)));
        assertTrue(texts(main.findViewById(R.id.fourfahuollId).getRootView()).containsAll(Arrays.asList("优惠券", "我的收藏", "我的足迹", "客服中心")));

        click(main.findViewById(R.id.wodezuji));
        assertEquals("我的足迹:敬请期待", ShadowToast.getTextOfLatestToast());
        click(main.findViewById(R.id.daifukuanId));
        // The to-pay entry opens MyOrderActivity with flag 2.
        assertEquals(2, started(main, MyOrderActivity.class).getIntExtra("flag", 0));
        click(main.findViewById(R.id.fragment_my_kefurexianId));
        Intent dial = shadowOf(main).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in; it places no call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-8888", dial.getDataString());
        click(main.findViewById(R.id.fragment_my_set));
        // A result request started from a support fragment carries the fragment's index in the
        // upper 16 bits. Masking with 0xffff leaves the fragment's own request code.
        assertEquals(StartActivityCodeUtils.REQUEST_CODE_PERSON, shadowOf(main).getNextStartedActivityForResult().requestCode & 0xffff);
    }

    @Test
    public void loggedOutShowsTheCodesTextAndAsksForLogInFirst() {
        MainActivity main = myTab();
        assertEquals("未登录", text(main, R.id.fragment_my_accountId));
        // Coupons, all orders and the avatar each go to LoginActivity when logged out.
        for (int id : new int[]{R.id.youhuijuanId, R.id.quanbudingdanId, R.id.fragment_my_touxiangId}) {
            click(main.findViewById(id));
            started(main, LoginActivity.class);
        }
    }

    @Test
    public void aNotLoggedInAnswerLogsTheUserOut() {
        // A token saved straight into preferences, not one obtained by logging in.
        SharedPreferencesUtil.saveData(RuntimeEnvironment.getApplication(), "token", "expired-token");
        MainActivity main = myTab();
        waitFor(() -> !UserAccountManage.isLogin(main));
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());
        assertEquals("未登录", text(main, R.id.fragment_my_accountId));
        // After the forced logout a favourites tap goes to login while the main screen stays open.
        click(main.findViewById(R.id.wodeshoucang));
        started(main, LoginActivity.class);
        assertFalse(main.isFinishing());
    }
}
