/*
 * Wraps one page of search hits with a status code and success flag; each hit has id, title,
 * description, image, prices and tax rate.
 */
package com.valnodor.bean.home;

import java.util.List;

/**
 * 商品搜索结果, paged.
 */
public class SearchShopBean {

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
        /**
         * Named img here, where the GoodsListByTypeIdBean and EveryAndJingPinBean rows use banner.
         */
        private String img;
        private double price;
        private double agentPrice;
        /**
         * A public float read without a getter.
         */
        public float taxRate;

        public long getPid() { return pid; }

        public String getTitle() { return title; }

        public String getDescript() { return descript; }

        public String getImg() { return img; }

        public double getPrice() { return price; }

        public double getAgentPrice() { return agentPrice; }
    }
}
