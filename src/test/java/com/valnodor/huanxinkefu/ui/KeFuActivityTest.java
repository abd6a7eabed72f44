/*
 * Tests KeFuActivity as the hand-off to the chat. When the chat client is logged in, it starts
 * ChatActivity with the agent, the visitor details and the bean, then finishes. When it is not, it
 * shows a toast and starts nothing. There is no @Before, so each test sets the chat log-in state
 * itself.
 */
package com.valnodor.huanxinkefu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.VisitorInfo;
import com.valnodor.ShopServerRule;
import com.valnodor.huanxinkefu.ChatLogIn;
import com.valnodor.huanxinkefu.Preferences;
import com.valnodor.huanxinkefu.SendMessageBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KeFuActivityTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private static KeFuActivity open(SendMessageBean bean) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KeFuActivity.class);
        // With a null bean, the intent carries no sendMessageBean extra at all.
        return Robolectric.buildActivity(KeFuActivity.class, bean == null ? intent : intent.putExtra("sendMessageBean", bean)).setup().get();
    }

    @Test
    public void loggedInToChatItOpensTheChatWithTheAgentAndFinishes() {
        ChatLogIn.logIn(shop);
        // The nickname is saved beforehand so it ends up in the visitor info.
        Preferences.getInstance().setNickName("小王");
        SendMessageBean bean = new SendMessageBean();
        bean.setType(SendMessageBean.Type.ORDER);
        bean.setToUserName("kefu001");
        KeFuActivity activity = open(bean);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("kefu001", chat.getStringExtra(IntentBuilder.EXTRA_SERVICE_IM_NUMBER));
        VisitorInfo visitor = (VisitorInfo) chat.getSerializableExtra(IntentBuilder.EXTRA_VISITOR_INFO);
        // The visitor name is the phone number that the shop log-in saved as the account; the
        // nickname comes from Preferences.
        assertEquals("13800000000 小王", visitor.getName() + " " + visitor.getNickName());
        assertNull(chat.getSerializableExtra(IntentBuilder.EXTRA_SCHEDULE_QUEUE));
        Bundle bundle = chat.getBundleExtra(IntentBuilder.EXTRA_BUNDLE);
        // The bean reaches the chat inside the EXTRA_BUNDLE bundle, not as a top-level extra.
        assertEquals(SendMessageBean.Type.ORDER, ((SendMessageBean) bundle.getSerializable("sendMessageBean")).getType());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutABeanTheAgentSavedByTheCallerIsTheTarget() {
        ChatLogIn.logIn(shop);
        // Without a bean, the agent comes from the toUserName saved in Preferences.
        Preferences.getInstance().setToUserName("kefu002");
        Intent chat = shadowOf(open(null)).getNextStartedActivity();
        assertEquals("kefu002", chat.getStringExtra(IntentBuilder.EXTRA_SERVICE_IM_NUMBER));
    }

    @Test
    public void notLoggedInToChatShowsTheToastAndOpensNothing() {
        // This test never logs in, and logging out makes sure no chat session remains.
        ChatClient.getInstance().logout(true, null);
        KeFuActivity activity = open(new SendMessageBean());
        assertEquals("请重新登陆环信，或者联系后台", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
