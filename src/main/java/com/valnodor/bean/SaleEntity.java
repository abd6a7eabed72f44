package com.valnodor.bean;

public class SaleEntity {

    /**
     * Price is kept as text; parse it before doing arithmetic.
     */
    public String salePrice;        //\\原价
    public String saleTitle;        //\\出售的商品名字
    public int saleImgRes;          //\\图片资源
    public String saleTag;          //\\活动标签 例如 折扣  直降  减价
}
