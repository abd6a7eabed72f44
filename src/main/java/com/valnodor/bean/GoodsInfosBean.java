/*
 * Holds one goods line for serialization: goodsId, num and specificationId can only be written,
 * through setters, while price and priceWithTax are public fields set directly.
 */
package com.valnodor.bean;

/**
 * One goods line sent to the server as JSON (goodsInfos) for express fee, coupons and orders.
 */
public class GoodsInfosBean {

    private long goodsId;
    private int num;
    private long specificationId;
    public float price;
    public float priceWithTax;

    public void setGoodsId(long goodsId) { this.goodsId = goodsId; }

    public void setNum(int num) { this.num = num; }

    public void setSpecificationId(long specificationId) { this.specificationId = specificationId; }
}
