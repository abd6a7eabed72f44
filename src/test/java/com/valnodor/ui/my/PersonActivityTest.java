/*
 * Drives PersonActivity as the app reaches it from the My tab, against the ShopServerRule server.
 * It covers the nickname edit, showing, copying and binding invite codes, the shown version, phone
 * binding through an SMS code, and log-out from both the shop and the chat client. Outcomes are
 * checked on screen and also through the server API with post, so a screen that only updates
 * itself locally would not pass. Dialogs are found by fragment tag or through Robolectric's
 * latest-dialog shadows, so each is read right after the click that opens it.
 */
package com.valnodor.ui.my;

import static com.valnodor.ShopServerRule.waitFor;
import static com.valnodor.ui.publicarea.ShopApi.click;
import static com.valnodor.ui.publicarea.ShopApi.post;
import static com.valnodor.ui.my.Session.profile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.valnodor.MainActivity;
import com.hyphenate.chat.ChatClient;
import com.valnodor.R;
import com.valnodor.ShopServerRule;
import com.valnodor.huanxinkefu.ChatLogIn;
import com.valnodor.utils.UserAccountManage;
import com.valnodor.widget.DialogFragment.EditeUserNameDialogFragment;
import com.valnodor.widget.DialogFragment.WriteInviteCodeDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonActivityTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the nickname from the server's getUserInfo for the current session, so the later check
     * proves the edit was saved remotely and not just shown.
     */
    private String nickname() {
        return post(shop, "api/v1/user/getUserInfo").getAsJsonObject("data").get("nickname").getAsString();
    }

    @Test
    public void editsNicknameShowsAndTakesInviteCodesAndShowsTheVersion() {
        // A second user is registered and logged in only to fetch its invite code. The session
        // then switches back to the seeded user, so the code bound later belongs to another
        // account.
        Session.register(shop, "13900000005", "abc123");
        shop.logIn("13900000005", "abc123");
        String friendsCode = post(shop, "api/v1/user/getInviteCode").get("data").getAsString();
        shop.logIn("13800000000", "123456");
        PersonActivity person = profile(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals("测试用户", text(person, R.id.nowUserNameId));
        assertEquals("1.13", text(person, R.id.activity_person_versionId));
        // The bound phone arrives with a later profile answer, so it is waited for, and once it
        // shows, the bind-phone row is disabled.
        waitFor(() -> text(person, R.id.bindphoneTextview).equals("13800000000"));
        assertFalse(person.findViewById(R.id.activity_person_re_bindphoneId).isEnabled());

        click(person.findViewById(R.id.activity_person_re_usernameId));
        // The name dialog is looked up in the platform FragmentManager, while the invite dialog
        // below is in the support one. Looking in the other manager returns null.
        EditeUserNameDialogFragment nameDialog = (EditeUserNameDialogFragment) person.getFragmentManager().findFragmentByTag("EDIT_USERNAME");
        ((TextView) nameDialog.getView().findViewById(R.id.dialog_edit_item_etId)).setText("新昵称");
        click(nameDialog.getView().findViewById(R.id.dialog_edit_item_quedingId));
        waitFor(() -> text(person, R.id.nowUserNameId).equals("新昵称"));
        assertEquals("新昵称", nickname());

        click(person.findViewById(R.id.activity_person_re_look_codeId));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        Dialog codeDialog = ShadowAlertDialog.getLatestAlertDialog();
        // The expected code is fetched from the server while the dialog is open. It is compared
        // first with the dialog's text and then with the clipboard after the copy tap.
        String myCode = post(shop, "api/v1/user/getInviteCode").get("data").getAsString();
        assertEquals(myCode, ((TextView) codeDialog.findViewById(R.id.tuiguiangmaId)).getText().toString());
        click(codeDialog.findViewById(R.id.copyId));
        ClipboardManager clipboard = (ClipboardManager) person.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(myCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(person.findViewById(R.id.activity_person_re_submit_codeId));
        Dialog inviteDialog = ((WriteInviteCodeDialog) person.getSupportFragmentManager().findFragmentByTag("WRITE_INVITE_TAG")).getDialog();
        ((TextView) inviteDialog.findViewById(R.id.dialog_edit_item_etId)).setText(friendsCode);
        click(inviteDialog.findViewById(R.id.dialog_edit_item_quedingId));
        // Success is judged by the toast text and then by the dialog having closed.
        waitFor(() -> "邀请码绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(inviteDialog.isShowing());
    }

    @Test
    public void bindsAPhoneWithAnSmsCode() {
        shop.logIn("13800000000", "123456");
        // the row takes taps until the profile answers with the bound phone: it is tapped at once
        ActivityController<PersonActivity> controller = Robolectric.buildActivity(PersonActivity.class).create();
        controller.get().findViewById(R.id.activity_person_re_bindphoneId).performClick();
        controller.start().resume().visible();
        // The latest dialog is the bind-phone dialog opened by that early tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.bind_phone_edit_item_et_phoneId)).setText("13900000006");
        click(dialog.findViewById(R.id.bindphone_verification_textviewId));
        TextView codeButton = dialog.findViewById(R.id.bindphone_verification_textviewId);
        // The countdown label shows that the send-code request went through and the timer started.
        waitFor(() -> codeButton.getText().toString().startsWith("倒计时("));
        ((TextView) dialog.findViewById(R.id.bind_phone_edit_item_et_phoneId)).setText("1390000000");
        ((TextView) dialog.findViewById(R.id.bind_phone_edit_item_et_phoneId)).setText("13900000006");
        // Changing the phone number away and back while the countdown runs must leave the
        // send-code button disabled.
        assertFalse(codeButton.isEnabled());
        ((TextView) dialog.findViewById(R.id.bind_phone_edit_item_et_verifyId)).setText(shop.server.lastSmsCode("13900000006"));
        // The code typed into the dialog is the last one the test server sent to that number.
        click(dialog.findViewById(R.id.dialog_edit_item_quedingId));
        waitFor(() -> !dialog.isShowing());
        assertEquals("13900000006", post(shop, "api/v1/user/getUserInfo").getAsJsonObject("data").get("phone").getAsString());
    }

    @Test
    public void logsOutOfShopAndChatAndTheMyTabShowsLoggedOut() {
        // The session comes from ChatLogIn, and the assertion after the profile opens confirms a
        // chat session exists before the exit tap.
        ChatLogIn.logIn(shop);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PersonActivity person = profile(main);
        assertTrue(ChatClient.getInstance().isLoggedInBefore());
        click(person.findViewById(R.id.activity_person_exitId));
        // Exit finishes the profile with RESULT_OK and clears both the shop login and the chat
        // login.
        assertTrue(person.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(person).getResultCode());
        assertFalse(UserAccountManage.isLogin(person));
        assertFalse(ChatClient.getInstance().isLoggedInBefore());
        // The profile's result is handed back to MainActivity by hand, along with the intent it
        // started for that result. The My tab shows the logged-out text only after this.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals("未登录", text(main, R.id.fragment_my_accountId));
    }
}
