/*
 * Chat row that renders an outgoing order-confirmation card from flat CONFIRM_ extension fields:
 * receiver name, phone and address, the first goods image and title, and a count-and-total
 * summary. onInflatView picks the layout by direction, and onFindViewById binds the views that
 * onSetUpView then fills and wires. Tapping the card opens an order-detail web page keyed by
 * CONFIRM_PID. The address button starts SelectAddressActivity for a result through the owning
 * ChatActivity, passing the message and its list position.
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
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow;
import com.hyphenate.helpdesk.util.Log;
import com.valnodor.R;
import com.valnodor.WebViewActivity;
import com.valnodor.huanxinkefu.ui.ChatActivity;
import com.valnodor.ui.publicarea.SelectAddressActivity;

import java.util.Map;

public class ChatConfirmOrder extends ChatRow {

    /**
     * Keeps the hosting ChatActivity because the address picker is started for a result from it,
     * so the result is delivered to that activity rather than to this view.
     */
    public ChatConfirmOrder(Context context, Message message, int position, BaseAdapter adapter, ChatActivity chatActivity) {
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
        // Received messages get the received layout and all others the sent layout; only the sent
        // layout has its views bound below.
        inflater.inflate(message.direct() == Message.Direct.RECEIVE ?
                R.layout.lz_row_received_chat_confirm_order :
                R.layout.lz_row_sent_chat_confirm_order, this);
    }

    @Override
    protected void onFindViewById() {

        // Views are looked up only for sent messages. For received rows these fields stay null,
        // and onSetUpView returns before touching them.
        if (message.direct() == Message.Direct.SEND) {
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
        EMTextMessageBody txtBody = (EMTextMessageBody) message.body();

        // Received rows have no bound views, so setup stops here.
        if (message.direct() == Message.Direct.RECEIVE) {
            return;
        }

        Map<String, Object> map = message.ext();
        // Without an extension map there is nothing to show, so the views are left as inflated.
        if (map == null) {
            return;
        }

        // name, phone, address
        String name = (String) map.get("CONFIRM_NAME");
        // Each value is cast to String, so a non-String value under one of these keys throws
        // ClassCastException.
        String phone = (String) map.get("CONFIRM_PHONE");
        String address = (String) map.get("CONFIRM_ADDRESS");

        // goods
        String firstGoodsImageUrl = (String) map.get("CONFIRM_FIRST_GOODS_IMAGE_URL");
        String firstGoodsName = (String) map.get("CONFIRM_FIRST_GOODS_NAME");
        String totalPriceOfGoods = (String) map.get("CONFIRM_TOTAL_PRICE_OF_GOODS");
        String amountOfGoods = (String) map.get("CONFIRM_AMOUNT_OF_GOODS");

        // show
        nameView.setText(name);
        phoneView.setText(phone);
        addressView.setText(address);

        goodsName.setText(firstGoodsName);
        // With amount "3" and total "59.00" this reads 共3件商品，合计59.00 ("3 items in total, sum
        // 59.00"). A missing value is concatenated as the text null.
        goodsSummary.setText("共" + amountOfGoods + "件商品，合计" + totalPriceOfGoods);
        // A null or empty URL skips the load. Otherwise Glide shows lz_default_error while loading
        // and caches both source and transformed images on disk.
        if (!TextUtils.isEmpty(firstGoodsImageUrl)) {
            Glide.with(context)
                    .load(firstGoodsImageUrl)
                    .apply(RequestOptions
                            .placeholderOf(R.drawable.lz_default_error)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)).into(goodsImage);
        }

        // Sets the message's status callback so that send errors are logged under TAG; success and
        // progress are ignored.
        message.setMessageStatusCallback(new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, final String errorInfo) {
                Log.e(TAG, "error:" + errorInfo);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });

        // ext was checked non-null above. The one captured pid is shared by both click handlers
        // below, and a null pid is concatenated as the text null.
        String pid = (String) message.ext().get("CONFIRM_PID");
        orderLayout.setOnClickListener(v -> {
            openOrderDetail(pid, v);
        });
        selectAddressButton.setOnClickListener(v -> {
            selectAddress(pid, v);
        });
    }

    @Override
    protected void onUpdateView() {
    }

    @Override
    protected void onBubbleClick() {
    }

    private void openOrderDetail(String pid, View v) {
        // Opens an in-app web page for the order, with pid as the orderId query value and the
        // title 订单详情 ("order details").
        WebViewActivity.start(context,
                "https://www.shop.example/hxcomponent/index.html?to=orderDetail&orderId=" + pid,
                "订单详情");
    }

    private void selectAddress(String pid, View v) {
        // The extras carry the order id, the message itself and its adapter position. Request code
        // 23 separates this row's result from ChatReceiveConfirmOrder's, which uses 24.
        Intent intent = new Intent(context, SelectAddressActivity.class);
        intent.putExtra("CONFIRM_ORDER_ID", pid);
        intent.putExtra("CONFIRM_ORDER_MESSAGE", message);
        intent.putExtra("CONFIRM_ORDER_MESSAGE_POS", position);
        chatActivity.startActivityForResult(intent, 23);
    }

}
