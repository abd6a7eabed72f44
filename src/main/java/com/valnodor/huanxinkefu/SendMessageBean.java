/*
 * Describes the first message sent when a chat opens. ChatActivity.sendFirstMessage reads it from
 * a Bundle, which is why it is Serializable. When the type is ORDER, goodsId, title, imageUrl,
 * price and desc fill an order card; otherwise only desc is sent, as plain text, and a null type
 * counts as not ORDER. Every field is null until set.
 */
package com.valnodor.huanxinkefu;

import java.io.Serializable;

/**
 * 发给客服的消息：客服账号、描述，以及商品/订单卡片
 */
public class SendMessageBean implements Serializable {

    public enum Type {
        /**
         * ORDER is the only type; any other case is expressed by leaving type null.
         */
        ORDER
    }

    private Type type;
    private String toUserName;
    private String desc;
    private String goodsId;
    private String title;
    private String imageUrl;
    private String price;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * Unset, the agent saved in Preferences is the target.
     */
    public String getToUserName() {
        // The fallback is read when the getter is called, not when the bean is built, so a later
        // KeFuManager.setKeFuName changes the result for a bean whose toUserName was never set.
        return toUserName != null ? toUserName : Preferences.getInstance().getToUserName();
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
