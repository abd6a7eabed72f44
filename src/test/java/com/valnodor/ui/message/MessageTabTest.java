/*
 * Exercises the messages tab of MainActivity, which needs the chat permissions before it shows its
 * conversation list, along with the chat shortcuts from other tabs. openTab builds the activity
 * and taps a tab button, answer replies to the permission request the tab made, and messages and
 * list find the tab and its child list fragment. Chat login goes through ChatLogIn against the
 * ShopServerRule server, and grantChatPermissions grants everything up front to skip the request.
 */
package com.valnodor.ui.message;

import static com.valnodor.ShopServerRule.texts;
import static com.valnodor.ShopServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ListView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.valnodor.MainActivity;
import com.valnodor.R;
import com.valnodor.ShopServerRule;
import com.valnodor.huanxinkefu.ChatLogIn;
import com.valnodor.huanxinkefu.SendMessageBean;
import com.valnodor.huanxinkefu.ui.KeFuActivity;
import com.valnodor.ui.publicarea.MyChatListFragment;
import com.valnodor.utils.PermissionUtils;
import com.valnodor.utils.SharedPreferencesUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * JUnit makes a new test instance per test, so each test gets its own controller; newIntent in
     * the last test relies on this controller being the one that built the activity.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

    /**
     * Tab positions follow the tab bar's children: 1 opens messages and 3 opens the my tab.
     */
    private MainActivity openTab(int position) {
        MainActivity activity = controller.setup().get();
        ((ViewGroup) activity.findViewById(R.id.main_tab_bar)).getChildAt(position).performClick();
        return activity;
    }

    /**
     * Fails the test when the messages tab was never added rather than returning null.
     */
    private static MessageFragment messages(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) return (MessageFragment) f;
        }
        throw new AssertionError("no messages tab");
    }

    private static Fragment list(MainActivity activity) {
        // The list lives in the messages fragment's own child manager and is null until the
        // permissions are granted.
        return messages(activity).getChildFragmentManager().findFragmentById(R.id.fragment_message_fragmentId);
    }

    /** Answers the chat permission request as the user would, every permission alike. */
    private static void answer(MainActivity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Guards against answering a request made by some other part of the screen.
        assertEquals(PermissionUtils.MESSAGE_PERMISSION_REQUEST_HUANXIN, request.requestCode);
        // Every requested permission gets the same result, as when the user grants or refuses them
        // all.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Runs the work the result posts, so the list fragment exists or the toast shows before
        // the test checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantedPermissionsShowTheConversationsWhichOpenTheirChat() {
        ChatLogIn.logIn(shop);
        // Sends a message first, so a conversation with kefu001 exists for the list to show.
        ChatClient.getInstance().chatManager().sendMessage(Message.createTxtSendMessage("在吗", "kefu001"), null);
        MainActivity activity = openTab(1);
        // Before the request is answered, the list must not be shown.
        assertNull(list(activity));
        answer(activity, PackageManager.PERMISSION_GRANTED);
        // The ListView is the second child of the list fragment's root view.
        ListView listView = (ListView) ((ViewGroup) list(activity).getView()).getChildAt(1);
        // Each row shows the partner name and the last message on two lines.
        assertEquals(Arrays.asList("kefu001\n在吗"), texts(list(activity).getView()));
        // Clicking the first row must open the chat with its partner.
        listView.performItemClick(listView.getChildAt(0), 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(KeFuActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("kefu001", ((SendMessageBean) intent.getSerializableExtra("sendMessageBean")).getToUserName());
    }

    @Test
    public void refusedPermissionsLeaveTheListUnshown() {
        MainActivity activity = openTab(1);
        answer(activity, PackageManager.PERMISSION_DENIED);
        // A refusal is reported by this toast and the list stays absent.
        assertTrue(ShadowToast.showedToast("权限不足，无法开启环信聊天会话"));
        assertNull(list(activity));
    }

    private static void grantChatPermissions() {
        // Grants exactly the permissions PermissionUtils asks for, so the tab finds them all held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getHuanXinPermissions().toArray(new String[0]));
    }

    @Test
    public void permissionsGrantedBeforeShowTheListAtOnce() {
        grantChatPermissions();
        MainActivity activity = openTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        // No request is made when the permissions are already held.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(list(activity) instanceof MyChatListFragment);
    }

    @Test
    public void moreAsksTheShopForTheAgentAndOpensItsChat() {
        ChatLogIn.logIn(shop);
        grantChatPermissions();
        MainActivity activity = openTab(1);
        // The "more" button in the head bar asks the shop for a service agent before opening the
        // chat.
        messages(activity).headNavigationBar.getTvMore().performClick();
        // The agent request is asynchronous, so this polls until a start is recorded.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(KeFuActivity.class.getName(), intent.getComponent().getClassName());
        SendMessageBean bean = (SendMessageBean) intent.getSerializableExtra("sendMessageBean");
        assertEquals("kefu001", bean.getToUserName());
        // The chat opens with a preset opening message.
        assertEquals("您好我有意向购买物品，请即时联系", bean.getDesc());
    }

    @Test
    public void moreWithAnExpiredLogInFailsAndThe700LogsOutOfChat() {
        ChatLogIn.logIn(shop);
        // Stores a token the server rejects, so the agent request fails.
        SharedPreferencesUtil.saveData(RuntimeEnvironment.getApplication(), "token", "expired");
        grantChatPermissions();
        MainActivity activity = openTab(1);
        messages(activity).headNavigationBar.getTvMore().performClick();
        waitFor(() -> ShadowToast.showedToast("请先登录"));
        // The rejected reply also shows this toast and logs the user out of chat.
        assertTrue(ShadowToast.showedToast("未登录"));
        assertFalse(ChatClient.getInstance().isLoggedInBefore());
        // No chat is opened after the failure.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void customerServiceTileOfMyTabOpensTheMessagesTab() {
        ChatLogIn.logIn(shop);
        MainActivity activity = openTab(3);
        // The customer-service tile on the my tab starts MainActivity again rather than opening a
        // chat.
        activity.findViewById(R.id.kefu).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Delivers that intent to the running activity, which must then show the messages tab.
        controller.newIntent(intent);
        assertTrue(messages(activity).isVisible());
    }
}
