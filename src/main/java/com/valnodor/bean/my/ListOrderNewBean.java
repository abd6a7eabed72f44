/*
 * Describes an order that holds several goods and the row objects it is split into. DataBean is a
 * MultiItemEntity, so a BaseRecyclerViewAdapterHelper adapter reads its public itemType to choose
 * a row type. clone gives shallow copies, letting one parsed order stand behind its head, goods
 * rows and foot while each copy keeps its own itemType and orderPosition.
 */
package com.valnodor.bean.my;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 订单列表, several goods per order (listOrdersNew, as BaseBean&lt;List&lt;DataBean&gt;&gt;). The presenter
 * splits each order into a head (itemType 1), one row per goods (2, orderPosition) and a foot (3).
 */
public class ListOrderNewBean {

    public static class DataBean implements MultiItemEntity, Cloneable {
        private String orderNum;
        private String status;
        private int num;
        private double finalPrice;
        private double expressFee;
        private List<GoodsListBean> goodsList;
        private boolean isSelect;
        /**
         * Index into goodsList for a goods row; it is never checked against the list's size here.
         */
        private int orderPosition;
        public int priceIncludeTax;
        public int itemType;
        public long pid;
        public String flag;

        @Override
        public int getItemType() { return itemType; }

        public String getOrderNum() { return orderNum; }

        public String getStatus() { return status; }

        public int getNum() { return num; }

        public double getFinalPrice() { return finalPrice; }

        public double getExpressFee() { return expressFee; }

        public List<GoodsListBean> getGoodsList() { return goodsList; }

        public boolean isSelect() { return isSelect; }

        public void setSelect(boolean select) { isSelect = select; }

        public int getOrderPosition() { return orderPosition; }

        public void setOrderPosition(int orderPosition) { this.orderPosition = orderPosition; }

        /**
         * super.clone copies each field, so goodsList is the same list object in every copy;
         * changing a goods entry through one row changes it for all rows of that order.
         */
        @Override
        public DataBean clone() {
            try {
                return (DataBean) super.clone();
            } catch (CloneNotSupportedException e) {
                // Unreachable because DataBean implements Cloneable; the AssertionError keeps the
                // method free of a checked exception.
                throw new AssertionError(e);
            }
        }

        public static class GoodsListBean {
            private String title;
            private String secondTitle;
            private String imgs;
            private String specificationName;
            private String specificationImagePath;
            private double price;
            private int num;
            /**
             * Public fields read without getters; priceWithTax is a double and taxRate a float.
             */
            public double priceWithTax;
            public float taxRate;
            public long goodsId;
            public long specificationId;

            public String getTitle() { return title; }

            public String getSecondTitle() { return secondTitle; }

            public String getImgs() { return imgs; }

            public String getSpecificationName() { return specificationName; }

            public String getSpecificationImagePath() { return specificationImagePath; }

            public double getPrice() { return price; }

            public int getNum() { return num; }
        }
    }
}
