/*
 * Chat row for an incoming product card. It parses the articles JSON from the msgtype extension,
 * shows the title, description, price and image of the first article, and stores its goodsId. A
 * bubble tap then opens ShopDetailActivity for that stored goodsId. Sent messages get no layout
 * and no setup, so the row is empty in that direction.
 */
package com.valnodor.huanxinkefu.widget.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow;
import com.valnodor.R;
import com.valnodor.huanxinkefu.ui.ChatActivity;
import com.valnodor.ui.publicarea.ShopDetailActivity;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatReceiveGoodsDetail extends ChatRow {

    public ChatReceiveGoodsDetail(Context context, Message message, int position, BaseAdapter adapter, ChatActivity chatActivity) {
        super(context, message, position, adapter);
        this.chatActivity = chatActivity;
    }

    /**
     * Stored to match the other chat rows' constructor shape.
     */
    private ChatActivity chatActivity;

    ImageView goodsImage;
    TextView titleView;
    TextView descView;
    TextView subtitleView;
    TextView priceView;

    /**
     * Set only when bindGoodsDetail reaches goodsId without a missing key; otherwise it stays
     * null, and onBubbleClick does nothing.
     */
    private String goodsId;

    @Override
    protected void onFindViewById() {
        // Views exist only in the received layout, so they are looked up only for received
        // messages.
        if (message.direct() == Message.Direct.RECEIVE) {
            descView = findViewById(R.id.lz_tv_desc);
            priceView = findViewById(R.id.lz_tv_price);
            goodsImage = findViewById(R.id.lz_im_goods);
            subtitleView = findViewById(R.id.lz_tv_subTitle);
            titleView = findViewById(R.id.lz_tv_title);
        }
    }

    @Override
    protected void onInflatView() {
        if (message.direct() == Message.Direct.RECEIVE) {
            inflater.inflate(R.layout.lz_chat_receive_goods_detail, this);
        }
    }

    @Override
    protected void onSetUpView() {
        // Sent rows have no bound views, so setup must stop before binding.
        if (message.direct() == Message.Direct.SEND) {
            return;
        }

        JSONObject json = parseMessageJson();
        if (json == null) {
            return;
        }
        bindGoodsDetail(json);
    }

    @Override
    protected void onUpdateView() {
    }

    @Override
    protected void onBubbleClick() {
        // A null payload ends the tap early. Otherwise the id comes from the goodsId saved during
        // binding, not from this parse.
        JSONObject json = parseMessageJson();
        if (json == null) {
            return;
        }

        String goodsId = this.goodsId;
        // Null when binding never stored an id, for example because a missing key made
        // bindGoodsDetail throw first.
        if (goodsId == null) {
            return;
        }

        ShopDetailActivity.onStart(context, goodsId);
    }

    private void bindGoodsDetail(JSONObject json) {
        try {
            // All ten article keys must be present. goodsId is read last, so a missing earlier key
            // such as thumbUrl or item_url leaves no view set, goodsId null and the card
            // unclickable.
            JSONArray articles = json.getJSONArray("articles");
            JSONObject item = articles.getJSONObject(0);
            String lzType = item.getString("lztype");
            String title = item.getString("title");
            String url = item.getString("url");
            String picUrl = item.getString("picurl");
            String thumbUrl = item.getString("thumbUrl");
            String price = item.getString("price");
            String desc = item.getString("desc");
            String img_url = item.getString("img_url");
            String item_url = item.getString("item_url");
            String goodsId = item.getString("goodsId");
            this.goodsId = goodsId;

            titleView.setText(title);
            descView.setText(desc);
            priceView.setText(price);
            // The image comes from img_url rather than picurl, and an empty URL skips the load.
            if (!TextUtils.isEmpty(img_url)) {
                Glide.with(context)
                        .load(img_url)
                        .apply(RequestOptions
                                .placeholderOf(R.drawable.lz_default_error)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)).into(goodsImage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts msgtype as JSON text, which is parsed here, or as a JSONObject, which is returned as
     * the same instance. Any other type, a null value or a parse failure returns null.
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
