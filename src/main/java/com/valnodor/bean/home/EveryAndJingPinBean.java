/*
 * Wraps a page of goods rows with a status code and success flag; each DataBean is a
 * MultiItemEntity, so a BaseRecyclerViewAdapterHelper adapter picks its row type from getItemType.
 */
package com.valnodor.bean.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 每日推荐/精品推荐: goods of a second-level plate, paged.
 */
public class EveryAndJingPinBean {

    private String statusCode;
    private boolean success;
    private List<DataBean> data;

    public String getStatusCode() { return statusCode; }

    public boolean isSuccess() { return success; }

    public List<DataBean> getData() { return data; }

    public static class DataBean implements MultiItemEntity {
        /**
         * Set through setItemType after parsing; left at 0 when never set, which selects whatever
         * row type 0 maps to.
         */
        private int itemType;
        private long pid;
        private String title;
        private String name;
        private String banner;
        private double price;
        /**
         * Boxed Long, so sales is null when absent and unboxing it into a long throws.
         */
        private Long sales;
        /**
         * Public fields read directly, with no getters.
         */
        public double agentPrice;
        public float taxRate;

        @Override
        public int getItemType() { return itemType; }

        public void setItemType(int itemType) { this.itemType = itemType; }

        public long getPid() { return pid; }

        public String getTitle() { return title; }

        public String getName() { return name; }

        public String getBanner() { return banner; }

        public double getPrice() { return price; }

        public Long getSales() { return sales; }
    }
}
