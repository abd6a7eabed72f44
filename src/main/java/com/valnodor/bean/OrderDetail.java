/*
 * Serializable model of one managed order, composed of an order record, a delivery address, a list
 * of SKU lines and logistics info. It holds no logic, and every field is public and filled
 * directly. Any field left unset stays null, zero or false.
 */
package com.valnodor.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetail implements Serializable {//订单详情（订单管理）
    /**
     * Order-level flag, separate from the showTaxPrice on each GoodsDTOList entry; nothing here
     * keeps the two in step.
     */
    public boolean showTaxPrice;

    public OrderDetail.Order orderDetail;
    public OrderDetail.Address address;
    /**
     * Line items of the order. The list is null until assigned, so callers that iterate it need a
     * null check.
     */
    public List<OrderDetail.GoodsDTOList> skuList;
    public Logistics logistics;//物流信息

    public static class Order implements Serializable {
        public int serialVersionUID;
        public String orderNum;//订单号
        public String busiNum;//业务单号
        public int payType;
        public String payResultInfo;
        public String goodsName;//商品名称
        public int userId;
        public String couponId;
        public float timeoutExpress;
        public String status;//状态
        public String createTime;
        public String specificationId;
        /**
         * Int here, while Address.id is a String, so matching the two needs a conversion.
         */
        public int addressId;
        public String delayTime;
        public String salesId;
        public String servicesId;
        public String userName;
        public int expressFee;
        public String payTime;
        public String remark;
        public String servicesName;
        public String goodsId;
        /**
         * The quantity is text, so it must be parsed before any arithmetic.
         */
        public String num;//数量
        public float couponPrice;
        public String deliverWay;
        public String delayCompanyCode;
        public int hasFinishInvoice;
        public int invoicesId;
        public int isRefund;
        public String aliPayOrderNum;
        public String delayNum;
        public String deliveryTime;
        public int id;
        public double finalPrice;// 实付金额
        public double price;//商品原价
        public double taxRate;
        /**
         * Tax-inclusive price kept as a String, unlike the double price fields beside it, so it
         * must be parsed before any arithmetic.
         */
        public String priceIncludeTax;
    }

    public static class Address implements Serializable {
        public int userId;
        public String province;//地址-省
        public String city;//地址-市
        public String district;//地址-区
        public String name;//收货人姓名
        public String address;//地址-地址
        public String id;//地址ID
        public String addTime;//地址新增时间
        public String area;
        public int isDefault;
        public String phone;//地址-手机号
        /**
         * isUse and use are two independent fields; nothing here keeps them equal.
         */
        public boolean isUse;
        public boolean use;
    }

    public static class GoodsDTOList implements Serializable {
        public int num;
        public String goodsName;
        public String goodsNum;
        public double price;
        /**
         * Tax-inclusive counterpart of price, stored alongside it so either can be shown depending
         * on showTaxPrice.
         */
        public double priceWithTax;
        public String specificationImage;
        public String specificationName;
        public boolean showTaxPrice;//是否显示含税金额
    }
}
