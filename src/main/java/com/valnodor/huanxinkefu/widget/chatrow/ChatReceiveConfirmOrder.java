/*
 * Chat row for an incoming order card whose data arrives as an articles JSON payload in the
 * msgtype extension rather than as flat fields. Layout inflation, view lookup and setup act only
 * for received messages. parseMessageJson extracts the payload, and bindOrderMessage fills the
 * receiver, goods and summary views when the first article's lztype is "order". Tapping the card
 * opens the article's url in the web view. The address button starts SelectAddressActivity for a
 * result with request code 24 through the owning ChatActivity.
 */
package com.valnodor.huanxinkefu.widget.chatrow;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow;
import com.valnodor.R;
import com.valnodor.WebViewActivity;
import com.valnodor.huanxinkefu.ui.ChatActivity;
import com.valnodor.ui.publicarea.SelectAddressActivity;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatReceiveConfirmOrder extends ChatRow {

    /**
     * Keeps the hosting ChatActivity so that the address picker's result returns to that activity.
     */
    public ChatReceiveConfirmOrder(Context context, Message message, int position, BaseAdapter adapter, ChatActivity chatActivity) {
        super(context, message, position, adapter);
        this.chatActivity = chatActivity;
    }

    private ChatActivity chatActivity;

    LinearLayout orderLayout;

    ImageView goodsImage;
    TextView goodsName;
    TextView goodsSummary;

    TextView nameView;
    TextView phoneView;
    TextView addressView;

    Button selectAddressButton;

    @Override
    protected void onInflatView() {
        // Nothing is inflated for sent messages, so this row stays empty in that direction.
        if (message.direct() == Message.Direct.RECEIVE) {
            inflater.inflate(R.layout.lz_chat_receive_confirm_order, this);
        }
    }

    @Override
    protected void onFindViewById() {

        if (message.direct() == Message.Direct.RECEIVE) {
            // Uses the same lz_chat_row_sent_ ids as the sent confirm row, so
            // lz_chat_receive_confirm_order must define those ids or these fields are null.
            orderLayout = findViewById(R.id.lz_chat_row_sent_order_layout);

            goodsImage = findViewById(R.id.lz_chat_row_sent_order_goods_image);
            goodsName = findViewById(R.id.lz_chat_row_sent_order_goods_title);
            goodsSummary = findViewById(R.id.lz_chat_row_sent_order_goods_summary);

            nameView = findViewById(R.id.lz_chat_row_sent_order_receiver_name);
            phoneView = findViewById(R.id.lz_chat_row_sent_order_receiver_phone);
            addressView = findViewById(R.id.lz_chat_row_sent_order_receiver_address);

            selectAddressButton = findViewById(R.id.lz_chat_row_sent_select_address);
        }
    }

    @Override
    protected void onSetUpView() {
        // Sent rows have no bound views, so setup must stop before binding.
        if (message.direct() == Message.Direct.SEND) {
            return;
        }

        JSONObject json = parseMessageJson();
        // A missing ext, a missing msgtype or unparsable msgtype text all yield null here, leaving
        // the row unbound.
        if (json == null) {
            return;
        }
        bindOrderMessage(json);
    }

    @Override
    protected void onUpdateView() {
    }

    @Override
    protected void onBubbleClick() {
    }

    private void openOrderDetail(String url, View v) {
        WebViewActivity.start(context,
                url,
                "订单详情");
    }

    private void selectAddress(String pid, View v) {
        Intent intent = new Intent(context, SelectAddressActivity.class);
        intent.putExtra("CONFIRM_ORDER_ID", pid);
        intent.putExtra("CONFIRM_ORDER_MESSAGE", message);
        intent.putExtra("CONFIRM_ORDER_MESSAGE_POS", position);
        // Request code 24 separates this result from ChatConfirmOrder's request code 23.
        chatActivity.startActivityForResult(intent, 24);
    }

    /**
     * Reads only the first article. Every getString call is strict, so one missing key, including
     * thumbUrl or productImage, throws before any view is set, and the exception is only printed.
     * An empty articles array fails the same way.
     */
    private void bindOrderMessage(JSONObject json) {
        try {
            JSONArray articles = json.getJSONArray("articles");
            JSONObject item = articles.getJSONObject(0);
            String lzType = item.getString("lztype");
            String title = item.getString("title");
            String url = item.getString("url");
            String picUrl = item.getString("picurl");
            String thumbUrl = item.getString("thumbUrl");
            // Any other lztype leaves the views as inflated, with no click handlers attached.
            if ("order".equals(lzType)) { // 订单
                String orderId = item.getString("orderId");
                String img = item.getString("productImage");
                String name = item.getString("productTitle");
                String num = item.getString("productNum");
                String totalPrice = item.getString("finalPrice");

                String receiver = item.getString("addrName");
                String phone = item.getString("addrPhone");
                String address = item.getString("addressInfo");

                nameView.setText(receiver);
                phoneView.setText(phone);
                addressView.setText(address);

                goodsName.setText(name);
                // With productNum "2" and finalPrice "120" this reads 共2件商品，合计120 ("2 items in
                // total, sum 120").
                goodsSummary.setText("共" + num + "件商品，合计" + totalPrice);
                // The picture comes from the article's picurl, not from productImage.
                if (!TextUtils.isEmpty(picUrl)) {
                    Glide.with(context)
                            .load(picUrl)
                            .apply(RequestOptions
                                    .placeholderOf(R.drawable.lz_default_error)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)).into(goodsImage);
                }

                // The payload's url is opened as given, whereas ChatConfirmOrder builds its link
                // from an id.
                orderLayout.setOnClickListener(v -> {
                    openOrderDetail(url, v);
                });
                selectAddressButton.setOnClickListener(v -> {
                    // orderId from the payload is sent as CONFIRM_ORDER_ID, the role pid plays in
                    // the sent row.
                    selectAddress(orderId, v);
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses the same extraction as LZHXMessageHelper. msgtype may be JSON text, which is parsed
     * here, or a JSONObject, which is returned as the same instance. Any other type, a null value
     * or unparsable text returns null, and a parse error is only printed.
     */
    private JSONObject parseMessageJson() {
        Map<String, Object> ext = message.ext();
        if (ext == null) {
            return null;
        }

        JSONObject json = null;
        Object msgType = ext.get("msgtype");
        if (msgType instanceof String) {
            try {
                json = new JSONObject((String) msgType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (msgType instanceof JSONObject) {
            json = (JSONObject) msgType;
        }

        return json;
    }

}
