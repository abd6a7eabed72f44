/*
 * Describes a return with several goods and the row objects it is split into. DataBean is a
 * MultiItemEntity whose public itemType chooses the row type, and clone makes shallow copies so
 * one return can stand behind each row. Everything is Serializable, including the goods entries,
 * so a whole DataBean can be written out.
 */
package com.valnodor.bean.my;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 退货列表, several goods per return (refundApplyListNew, as BaseBean&lt;List&lt;DataBean&gt;&gt;). Split into
 * head (itemType 1), goods rows (2, orderPosition) and foot (3) like ListOrderNewBean.
 */
public class ReturnGoodsNewBean implements Serializable {

    public static class DataBean implements Serializable, MultiItemEntity, Cloneable {
        private long pid;
        private String orderNum;
        private String status;
        private String type;
        /**
         * isReturn and isRefund are Strings, not booleans, so tests on them must compare text.
         */
        private String isReturn;
        private String isRefund;
        private String returnDeliverNum;
        private List<GoodsListBean> goodsList;
        private int orderPosition;
        public int itemType;

        @Override
        public int getItemType() { return itemType; }

        public long getPid() { return pid; }

        public String getOrderNum() { return orderNum; }

        public String getStatus() { return status; }

        public String getType() { return type; }

        public String getIsReturn() { return isReturn; }

        public String getIsRefund() { return isRefund; }

        public String getReturnDeliverNum() { return returnDeliverNum; }

        public List<GoodsListBean> getGoodsList() { return goodsList; }

        public int getOrderPosition() { return orderPosition; }

        public void setOrderPosition(int orderPosition) { this.orderPosition = orderPosition; }

        /**
         * Shallow: copies share goodsList and its entries, while itemType and orderPosition are
         * held per copy.
         */
        @Override
        public DataBean clone() {
            try {
                return (DataBean) super.clone();
            } catch (CloneNotSupportedException e) {
                // Unreachable, since DataBean implements Cloneable.
                throw new AssertionError(e);
            }
        }

        public static class GoodsListBean implements Serializable {
            private String title;
            private String imgs;
            private String specificationName;
            private double price;
            private int num;
            public double priceWithTax;
            /**
             * An int, not a boolean, kept on each goods entry here, while ListOrderNewBean keeps
             * it on the order.
             */
            public int priceIncludeTax;

            public String getTitle() { return title; }

            public String getImgs() { return imgs; }

            public String getSpecificationName() { return specificationName; }

            public double getPrice() { return price; }

            public int getNum() { return num; }
        }
    }
}
