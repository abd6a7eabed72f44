package com.valnodor.ui.my;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hyphenate.chat.ChatClient;
import com.valnodor.R;
import com.valnodor.ShopServerRule;
import com.valnodor.huanxinkefu.ChatLogIn;
import com.valnodor.utils.UserAccountManage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileLogOutTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void profileLogOutAlsoLogsOutOfChat() {
        ChatLogIn.logIn(shop);
        PersonActivity activity = Robolectric.buildActivity(PersonActivity.class).setup().get();
        ShopServerRule.waitFor(() -> !activity.findViewById(R.id.activity_person_re_bindphoneId).isEnabled());
        assertTrue(ChatClient.getInstance().isLoggedInBefore());
        activity.findViewById(R.id.activity_person_exitId).performClick();
        assertFalse(ChatClient.getInstance().isLoggedInBefore());
        assertFalse(UserAccountManage.isLogin(activity));
        assertTrue(activity.isFinishing());
    }
}
