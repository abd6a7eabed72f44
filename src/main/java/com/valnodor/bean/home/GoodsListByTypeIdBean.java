/*
 * Wraps one page of goods rows with a status code and success flag; each row has id, texts,
 * banner, both prices, sales and tax rate.
 */
package com.valnodor.bean.home;

import java.util.List;

/**
 * 按分类和使用目的查的商品, paged.
 */
public class GoodsListByTypeIdBean {

    private String statusCode;
    private boolean success;
    private List<DataBean> data;

    public String getStatusCode() { return statusCode; }

    public boolean isSuccess() { return success; }

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private long pid;
        private String title;
        private String descript;
        private String banner;
        private double price;
        private double agentPrice;
        /**
         * Boxed Long: null when the reply omits sales, so unboxing it throws.
         */
        private Long sales;
        /**
         * A public float read without a getter, while both prices are doubles.
         */
        public float taxRate;

        public long getPid() { return pid; }

        public String getTitle() { return title; }

        public String getDescript() { return descript; }

        public String getBanner() { return banner; }

        public double getPrice() { return price; }

        public double getAgentPrice() { return agentPrice; }

        public Long getSales() { return sales; }
    }
}
