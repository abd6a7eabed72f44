/*
 * Tests the notice shown before the customer chat opens. The lzHXCheckPermission preference
 * records agreement. While it is false, a dialog explains permissions and links to a web page, and
 * either button leads on to KeFuActivity; only agreeing saves true. Once it is true and a
 * conversation exists, the chat opens directly with that conversation's agent.
 */
package com.valnodor.huanxinkefu.ui;

import static com.valnodor.ShopServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.valnodor.MyApp;
import com.valnodor.ShopServerRule;
import com.valnodor.WebViewActivity;
import com.valnodor.huanxinkefu.ChatLogIn;
import com.valnodor.huanxinkefu.SendMessageBean;
import com.valnodor.utils.SharedPreferencesUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionTmpActivityTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void theNoticeLinksToThePermissionPageAndAgreeingOpensTheAgentsChat() {
        ChatLogIn.logIn(shop);
        PermissionTmpActivity activity = Robolectric.buildActivity(PermissionTmpActivity.class).setup().get();
        // Robolectric keeps the latest dialog built during this test.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        Spanned message = (Spanned) ((TextView) dialog.findViewById(android.R.id.message)).getText();
        // Tapping the first clickable span in the message opens the permission page.
        message.getSpans(0, message.length(), ClickableSpan.class)[0].onClick(dialog.findViewById(android.R.id.message));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("应用权限说明", page.getStringExtra("title"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The activity finishes some time after the tap, so the looper is pumped until it is
        // finishing.
        waitFor(activity::isFinishing);
        // The page intent was already taken off the queue, so this intent is the next one started.
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(KeFuActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("kefu001", ((SendMessageBean) chat.getSerializableExtra("sendMessageBean")).getToUserName());
        // With a default of false, reading true proves the agree tap wrote the flag.
        assertTrue((Boolean) SharedPreferencesUtil.getData(MyApp.getContext(), "lzHXCheckPermission", false));
    }

    @Test
    public void onceAgreedAnExistingConversationReopensWithoutTheNotice() {
        ChatLogIn.logIn(shop);
        // Sending a message to kefu002 makes a conversation exist before the screen opens.
        ChatClient.getInstance().chatManager().sendMessage(Message.createTxtSendMessage("在吗", "kefu002"), null);
        SharedPreferencesUtil.saveData(MyApp.getContext(), "lzHXCheckPermission", true);
        PermissionTmpActivity activity = Robolectric.buildActivity(PermissionTmpActivity.class).setup().get();
        // A null result means no dialog was built at all in this test.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("kefu002", chat.getStringExtra(IntentBuilder.EXTRA_SERVICE_IM_NUMBER));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusingStillOpensTheChatButTheNoticeComesBack() {
        ChatLogIn.logIn(shop);
        PermissionTmpActivity activity = Robolectric.buildActivity(PermissionTmpActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(activity::isFinishing);
        assertEquals(KeFuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Refusing leaves the flag unwritten, so the default false is read and the notice comes
        // back next time.
        assertFalse((Boolean) SharedPreferencesUtil.getData(MyApp.getContext(), "lzHXCheckPermission", false));
    }
}
