/*
 * Shows one helpdesk conversation as a ListView of messages, with a text box and a send button.
 * bindView looks up the conversation for the agent id in the intent, sends any card passed in, and
 * loads the messages; every send ends in refresh, which rebuilds the list from the conversation.
 * The adapter maps each message to a row kind through rowType. Plain text rows are built inline,
 * and card rows come from ChatRow subclasses. The order cards open an address picker through
 * startActivityForResult, and the chosen address is written back into the card's message in
 * onActivityResult.
 */
package com.valnodor.huanxinkefu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.adapter.LZHXMessageHelper;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow;
import com.valnodor.R;
import com.valnodor.bean.my.MyAddressBean;
import com.valnodor.huanxinkefu.EaseConstant;
import com.valnodor.huanxinkefu.Preferences;
import com.valnodor.huanxinkefu.SendMessageBean;
import com.valnodor.huanxinkefu.widget.chatrow.ChatConfirmOrder;
import com.valnodor.huanxinkefu.widget.chatrow.ChatReceiveConfirmOrder;
import com.valnodor.huanxinkefu.widget.chatrow.ChatReceiveGoodsDetail;
import com.valnodor.ui.base.BaseActivity;
import com.valnodor.widget.HeadNavigationBar;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 客服聊天：会话消息列表、输入框和发送；带商品/订单卡片进入时先发卡片
 */
public class ChatActivity extends BaseActivity {

    /**
     * The row kinds must stay in the range 0 to 3, because ListView requires each item view type
     * to be below getViewTypeCount, which returns 4.
     */
    private static final int ROW_TEXT = 0, ROW_CONFIRM_ORDER = 1, ROW_RECEIVE_CONFIRM_ORDER = 2, ROW_RECEIVE_GOODS_DETAIL = 3;

    private String toChatUsername;
    private Conversation conversation;
    /**
     * A copy of the conversation's messages. Adapter positions and confirmOrderPosition index into
     * it, so it must only change inside refresh.
     */
    private final List<Message> messages = new ArrayList<>();
    private ListView listView;
    private EditText inputEditText;
    /**
     * Holds the row of the order card that last started an activity for a result; it is -1 when
     * the intent carries no position.
     */
    private int confirmOrderPosition;

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Message getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 4;
        }

        @Override
        public int getItemViewType(int position) {
            return rowType(getItem(position));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Message message = getItem(position);
            int type = getItemViewType(position);
            if (type == ROW_TEXT) {
                // ListView only recycles a view into a slot with the same view type, so for
                // ROW_TEXT a convertView that is passed in was built here as a TextView.
                TextView row = convertView != null ? (TextView) convertView : new TextView(ChatActivity.this);
                row.setPadding(32, 16, 32, 16);
                row.setGravity(message.direct() == Message.Direct.SEND ? Gravity.END : Gravity.START);
                // Message bodies that are not text are shown as an empty string, not left holding
                // the recycled row's old text.
                row.setText(message.body() instanceof EMTextMessageBody ? ((EMTextMessageBody) message.body()).getMessage() : "");
                return row;
            }
            // A recycled ChatRow keeps the subclass that createRow picked for its type; setUpView
            // then points it at the current message and position.
            ChatRow row = convertView != null ? (ChatRow) convertView : createRow(type, message, position);
            row.setUpView(message, position);
            return row;
        }
    };

    @Override
    public int getContentLayout() {
        return R.layout.activity_chat;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        toChatUsername = getIntent().getStringExtra(IntentBuilder.EXTRA_SERVICE_IM_NUMBER);
        conversation = ChatClient.getInstance().chatManager().getConversation(toChatUsername);
        // Without a conversation, refresh has nothing to read, so the activity closes. The return
        // stops the views from being set up at all.
        if (conversation == null) {
            finish();
            return;
        }
        String title = getIntent().getStringExtra(IntentBuilder.EXTRA_TITLE_NAME);
        ((HeadNavigationBar) view.findViewById(R.id.activity_chat_headId)).setTitle(TextUtils.isEmpty(title) ? toChatUsername : title);
        listView = view.findViewById(R.id.activity_chat_listId);
        listView.setAdapter(adapter);
        inputEditText = view.findViewById(R.id.activity_chat_inputId);
        view.findViewById(R.id.activity_chat_sendId).setOnClickListener(v -> {
            // Whitespace-only input is ignored. The box is cleared before sending, so a failed
            // send does not leave the text in it.
            String text = inputEditText.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                inputEditText.setText("");
                sendMessage(Message.createTxtSendMessage(text, toChatUsername));
            }
        });
        // A recreated activity has saved state, and skipping this call on recreation keeps the
        // card from being sent a second time.
        if (savedInstanceState == null) {
            sendFirstMessage();
        }
        refresh();
    }

    /**
     * The bean KeFuActivity hands over: an ORDER card, else its desc as text.
     */
    private void sendFirstMessage() {
        Bundle bundle = getIntent().getBundleExtra(IntentBuilder.EXTRA_BUNDLE);
        // A missing bundle or a missing bean sends nothing. A non-ORDER bean with an empty desc
        // also sends nothing.
        SendMessageBean bean = bundle == null ? null : (SendMessageBean) bundle.getSerializable(EaseConstant.SEND_MESSAGE_BEAN);
        if (bean == null) {
            return;
        }
        if (bean.getType() == SendMessageBean.Type.ORDER) {
            sendMessage(createOrderMessage(bean));
        } else if (!TextUtils.isEmpty(bean.getDesc())) {
            sendMessage(Message.createTxtSendMessage(bean.getDesc(), toChatUsername));
        }
    }

    /**
     * "msgtype" with "order" tells the kind; ChatConfirmOrder draws the CONFIRM_ attributes.
     */
    private Message createOrderMessage(SendMessageBean bean) {
        // The text body carries the title; the card data travels only in the attributes below.
        Message message = Message.createTxtSendMessage(bean.getTitle(), toChatUsername);
        try {
            // org.json drops a key whose value is null, so a missing price leaves price out of the
            // order object. If put throws, the message goes out without the msgtype attribute.
            message.setAttribute("msgtype", new JSONObject().put("order", new JSONObject().put("title", bean.getTitle())
                    .put("price", bean.getPrice()).put("desc", bean.getDesc()).put("img_url", bean.getImageUrl())));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // keys and values are paired by index, so they must keep the same length and order. A null
        // value skips its key; for example, a bean without goodsId gets no CONFIRM_PID. The amount
        // is always "1".
        String[] keys = {"CONFIRM_PID", "CONFIRM_FIRST_GOODS_NAME", "CONFIRM_FIRST_GOODS_IMAGE_URL",
                "CONFIRM_TOTAL_PRICE_OF_GOODS", "CONFIRM_AMOUNT_OF_GOODS", "CONFIRM_NAME", "CONFIRM_PHONE"};
        String[] values = {bean.getGoodsId(), bean.getTitle(), bean.getImageUrl(), bean.getPrice(), "1",
                Preferences.getInstance().getNickName(), Preferences.getInstance().getPhone()};
        for (int i = 0; i < keys.length; i++) {
            if (values[i] != null) {
                message.setAttribute(keys[i], values[i]);
            }
        }
        return message;
    }

    private void sendMessage(Message message) {
        // The send callback may run off the UI thread, so the error toast is posted through
        // runOnUiThread. Success and progress do nothing.
        ChatClient.getInstance().chatManager().sendMessage(message, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(() -> T("发送失败：" + error));
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // The list is reloaded once, right after the message is handed to the chat manager; this
        // class does not refresh again when the send succeeds or fails.
        refresh();
    }

    private void refresh() {
        messages.clear();
        messages.addAll(conversation.getAllMessages());
        // Opening or refreshing the screen counts every message in the conversation as read.
        conversation.markAllMessagesAsRead();
        adapter.notifyDataSetChanged();
        // Scrolls to the last row; with no messages the index is -1.
        listView.setSelection(messages.size() - 1);
    }

    /**
     * The order cards ask for an address (23 sent, 24 received) and name their row's position.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // The position is recorded for every activity started for a result, not only from order
        // cards. An intent without the extra sets it to -1.
        confirmOrderPosition = intent.getIntExtra("CONFIRM_ORDER_MESSAGE_POS", -1);
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * The chosen address goes into that card's message; the card shows it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 23 and 24 are the request codes the order cards use; a cancelled pick or any other
        // request leaves the messages untouched.
        if ((requestCode == 23 || requestCode == 24) && resultCode == RESULT_OK) {
            MyAddressBean.DataBean address = (MyAddressBean.DataBean) data.getSerializableExtra("databean");
            // The card is found by the position recorded when the picker was opened. Its name,
            // phone and address attributes are replaced, and notifyDataSetChanged redraws the card
            // from them.
            Message message = messages.get(confirmOrderPosition);
            message.setAttribute("CONFIRM_NAME", address.getName());
            message.setAttribute("CONFIRM_PHONE", address.getPhone());
            message.setAttribute("CONFIRM_ADDRESS", address.getAddress());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Order messages show as a sent or received order card. Track messages show as a goods card
     * only when received; a sent track message shows as plain text. Every other kind shows as
     * text.
     */
    private static int rowType(Message message) {
        boolean send = message.direct() == Message.Direct.SEND;
        switch (LZHXMessageHelper.lz_getMessageExtType(message)) {
            case OrderMsg:
                return send ? ROW_CONFIRM_ORDER : ROW_RECEIVE_CONFIRM_ORDER;
            case TrackMsg:
                return send ? ROW_TEXT : ROW_RECEIVE_GOODS_DETAIL;
            default:
                return ROW_TEXT;
        }
    }

    /**
     * ROW_TEXT never reaches here because getView returns earlier, so the final return serves only
     * ROW_RECEIVE_GOODS_DETAIL.
     */
    private ChatRow createRow(int type, Message message, int position) {
        if (type == ROW_CONFIRM_ORDER) {
            return new ChatConfirmOrder(this, message, position, adapter, this);
        }
        if (type == ROW_RECEIVE_CONFIRM_ORDER) {
            return new ChatReceiveConfirmOrder(this, message, position, adapter, this);
        }
        return new ChatReceiveGoodsDetail(this, message, position, adapter, this);
    }
}
