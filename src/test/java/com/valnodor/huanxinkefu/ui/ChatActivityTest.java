/*
 * Tests ChatActivity opened the way the app opens it: a SendMessageBean goes to KeFuActivity, and
 * the ChatActivity intent that KeFuActivity starts builds the screen under test. Each test logs in
 * to the shop server and the chat client first. Rows are read by asking the list adapter for fresh
 * views. Started screens are checked by popping Robolectric's queue of started intents, so the
 * order of clicks and checks matters.
 */
package com.valnodor.huanxinkefu.ui;

import static com.valnodor.ShopServerRule.texts;
import static com.valnodor.ShopServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.valnodor.R;
import com.valnodor.ShopServerRule;
import com.valnodor.WebViewActivity;
import com.valnodor.huanxinkefu.ChatLogIn;
import com.valnodor.huanxinkefu.SendMessageBean;
import com.valnodor.huanxinkefu.widget.chatrow.ChatConfirmOrder;
import com.valnodor.huanxinkefu.widget.chatrow.ChatReceiveConfirmOrder;
import com.valnodor.huanxinkefu.widget.chatrow.ChatReceiveGoodsDetail;
import com.valnodor.ui.publicarea.SelectAddressActivity;
import com.valnodor.ui.publicarea.ShopApi;
import com.valnodor.ui.publicarea.ShopDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Before
    public void logIn() {
        // The rule's before has already run at this point, so the shop server is up.
        ChatLogIn.logIn(shop);
    }

    /** The chat screen as KeFuActivity opens it for the bean. */
    private static ChatActivity chat(SendMessageBean bean) {
        // Any agent on the bean is overwritten, so every test uses the same conversation.
        bean.setToUserName("kefu001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KeFuActivity.class).putExtra("sendMessageBean", bean);
        KeFuActivity kefu = Robolectric.buildActivity(KeFuActivity.class, intent).setup().get();
        // The chat is built from the intent KeFuActivity started, so the extras it passes are
        // exercised too.
        return Robolectric.buildActivity(ChatActivity.class, shadowOf(kefu).getNextStartedActivity()).setup().get();
    }

    private static View row(ChatActivity activity, int position) {
        ListView list = activity.findViewById(R.id.activity_chat_listId);
        // A null convertView makes the adapter build a new row each call, so texts and clicks come
        // from that row's own bindings.
        return list.getAdapter().getView(position, null, list);
    }

    private static Intent started(ChatActivity activity, Class<?> screen) {
        // getNextStartedActivity removes the intent from the queue, so each call sees the next
        // screen started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void goodsCardIsSentFirstAndOpensTheOrderPageAndAddressChoice() {
        SendMessageBean bean = new SendMessageBean();
        bean.setType(SendMessageBean.Type.ORDER);
        bean.setGoodsId("7");
        bean.setTitle("手机壳");
        bean.setPrice("19.9");
        ChatActivity activity = chat(bean);
        assertEquals("kefu001", ((TextView) activity.findViewById(R.id.tv_head_title)).getText().toString());
        // Right after opening, the conversation holds exactly one message: the goods card sent for
        // the ORDER bean.
        assertEquals(1, ChatClient.getInstance().chatManager().getConversation("kefu001").getAllMessages().size());
        View card = row(activity, 0);
        assertTrue(card instanceof ChatConfirmOrder);
        // The summary line combines a count of 1 with the price 19.9.
        assertTrue(texts(card).containsAll(Arrays.asList("手机壳", "共1件商品，合计19.9")));
        card.findViewById(R.id.lz_chat_row_sent_order_layout).performClick();
        // The order page URL ends with the goods id 7.
        assertTrue(started(activity, WebViewActivity.class).getStringExtra("url").endsWith("orderId=7"));
        card.findViewById(R.id.lz_chat_row_sent_select_address).performClick();
        // The address tap starts SelectAddressActivity for a result and passes the same id as
        // CONFIRM_ORDER_ID.
        ShadowActivity.IntentForResult address = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectAddressActivity.class.getName(), address.intent.getComponent().getClassName());
        assertEquals("7", address.intent.getStringExtra("CONFIRM_ORDER_ID"));
    }

    @Test
    public void theAddressChosenForTheCardShowsOnIt() {
        SendMessageBean bean = new SendMessageBean();
        bean.setType(SendMessageBean.Type.ORDER);
        bean.setTitle("手机壳");
        ChatActivity activity = chat(bean);
        row(activity, 0).findViewById(R.id.lz_chat_row_sent_select_address).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        SelectAddressActivity select = Robolectric.buildActivity(SelectAddressActivity.class, request).setup().get();
        RecyclerView list = select.findViewById(R.id.activity_select_address_recycleId);
        // The address list loads from the shop server on another thread, so the looper is pumped
        // until row 0 is bound.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        ShopApi.touch(list, list.findViewHolderForAdapterPosition(0).itemView);
        // receiveResult delivers the picker's result intent to the chat with RESULT_OK, matched to
        // the recorded request.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        // Row 0 is built afresh, so it must show the chosen address's name, phone and street.
        assertTrue(texts(row(activity, 0)).containsAll(Arrays.asList("张三", "13800000000", "科技园一路1号")));
    }

    @Test
    public void sendingAMessageAddsItToTheConversation() {
        SendMessageBean bean = new SendMessageBean();
        bean.setDesc("您好");
        ChatActivity activity = chat(bean);
        EditText input = activity.findViewById(R.id.activity_chat_inputId);
        // Whitespace-only input adds no message; the final conversation holds only the description
        // and the real text.
        input.setText("  ");
        activity.findViewById(R.id.activity_chat_sendId).performClick();
        input.setText("有货吗");
        activity.findViewById(R.id.activity_chat_sendId).performClick();
        List<String> sent = new ArrayList<>();
        for (Message m : ChatClient.getInstance().chatManager().getConversation("kefu001").getAllMessages()) {
            sent.add(((EMTextMessageBody) m.body()).getMessage());
        }
        // The bean's description is the first message, sent when the chat opens.
        assertEquals(Arrays.asList("您好", "有货吗"), sent);
        assertEquals("", input.getText().toString());
        // Row 1 is a bare TextView that holds the sent text.
        assertEquals("有货吗", ((TextView) row(activity, 1)).getText().toString());
    }

    private static void agentCard(String... pairs) throws Exception {
        JSONObject item = new JSONObject();
        // Every key a card row might read is first set to an empty string, so each key is present.
        for (String key : "title url picurl thumbUrl orderId productImage productTitle productNum finalPrice addrName addrPhone addressInfo price desc img_url item_url goodsId".split(" ")) {
            item.put(key, "");
        }
        // pairs alternate key and value, so their count must be even; they override the empty
        // defaults.
        for (int i = 0; i < pairs.length; i += 2) {
            item.put(pairs[i], pairs[i + 1]);
        }
        // Builds a received message from the agent with an empty body; the card rides in the
        // msgtype attribute as articles holding the item, and saveMessage stores it without
        // sending.
        Message message = Message.createReceiveMessage(Message.Type.TXT);
        message.setFrom("kefu001");
        message.addBody(new EMTextMessageBody(""));
        message.setAttribute("msgtype", new JSONObject().put("articles", new JSONArray().put(item)));
        ChatClient.getInstance().chatManager().saveMessage(message);
    }

    @Test
    public void agentOrderAndGoodsCardsAreDrawnWithTheirRowsAndOpenTheirPages() throws Exception {
        // The order card is saved first and the goods card second, so they become rows 0 and 1.
        agentCard("lztype", "order", "orderId", "55", "productTitle", "蓝牙耳机", "productNum", "2", "finalPrice", "99.0",
                "addrName", "张三", "url", "http://shop.example/order/55");
        agentCard("lztype", "goods", "title", "充电宝", "price", "59", "goodsId", "12");
        ChatActivity activity = chat(new SendMessageBean());
        View order = row(activity, 0);
        assertTrue(order instanceof ChatReceiveConfirmOrder);
        // The summary reads the count 2 from productNum and the total 99.0 from finalPrice.
        assertTrue(texts(order).containsAll(Arrays.asList("蓝牙耳机", "共2件商品，合计99.0", "张三")));
        order.findViewById(R.id.lz_chat_row_sent_order_layout).performClick();
        assertEquals("http://shop.example/order/55", started(activity, WebViewActivity.class).getStringExtra("url"));
        order.findViewById(R.id.lz_chat_row_sent_select_address).performClick();
        // The address tap on a received order card requests a result with request code 24.
        assertEquals(24, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        View goods = row(activity, 1);
        assertTrue(goods instanceof ChatReceiveGoodsDetail);
        assertTrue(texts(goods).containsAll(Arrays.asList("充电宝", "59")));
        goods.performClick();
        // The goods row opens the shop detail screen with goodsId as its id extra.
        assertEquals("12", started(activity, ShopDetailActivity.class).getStringExtra("id"));
    }
}
