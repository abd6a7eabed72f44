/*
 * Mutable carrier for the fields of an order card in chat: a message type, the first goods item's
 * id, name and image, a goods count and total, the receiver's name, phone and address, plus pid
 * and url. Every value except the type is a String, so counts and prices are held as
 * already-formatted text. The class has only getters and setters, and nothing is validated or
 * defaulted, so an unset field reads back as null. Its fields line up with the CONFIRM_ extension
 * keys that ChatConfirmOrder reads.
 */
package com.valnodor.bean;

import com.valnodor.huanxinkefu.SendMessageBean;

import java.io.Serializable;

public class OrderMessageBean implements Serializable {
    /**
     * The only non-String field; its values come from SendMessageBean.Type.
     */
    private SendMessageBean.Type type;

    private String firstGoodsId;
    private String firstGoodsName;
    private String firstGoodsImageUrl;

    /**
     * Stored as text, so a count such as "3" can be placed into display strings without
     * formatting.
     */
    private String amountOfGoods;
    private String totalPriceOfGoods;

    private String name;
    private String phone;
    private String address;

    /**
     * Order identifier, matching the role of CONFIRM_PID in ChatConfirmOrder, which appends it to
     * the order-detail link.
     */
    private String pid;
    private String url;

    public SendMessageBean.Type getType() {
        return type;
    }

    public void setType(SendMessageBean.Type type) {
        this.type = type;
    }

    public String getFirstGoodsId() {
        return firstGoodsId;
    }

    public void setFirstGoodsId(String firstGoodsId) {
        this.firstGoodsId = firstGoodsId;
    }

    public String getFirstGoodsName() {
        return firstGoodsName;
    }

    public void setFirstGoodsName(String firstGoodsName) {
        this.firstGoodsName = firstGoodsName;
    }

    public String getFirstGoodsImageUrl() {
        return firstGoodsImageUrl;
    }

    public void setFirstGoodsImageUrl(String firstGoodsImageUrl) {
        this.firstGoodsImageUrl = firstGoodsImageUrl;
    }

    public String getAmountOfGoods() {
        return amountOfGoods;
    }

    public void setAmountOfGoods(String amountOfGoods) {
        this.amountOfGoods = amountOfGoods;
    }

    public String getTotalPriceOfGoods() {
        return totalPriceOfGoods;
    }

    public void setTotalPriceOfGoods(String totalPriceOfGoods) {
        this.totalPriceOfGoods = totalPriceOfGoods;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
