/*
 * Carries a created order's number and final price; both are read-only, with no setters.
 */
package com.valnodor.bean;

/**
 * 创建订单 的结果 (addOrder*, as BaseBean&lt;DataBean&gt;)
 */
public class OrderBean {

    public static class DataBean {
        private String orderNum;
        private double finalPrice;

        public String getOrderNum() { return orderNum; }

        public double getFinalPrice() { return finalPrice; }
    }
}
