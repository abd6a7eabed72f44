/*
 * Describes one order row that holds a single goods: number, status, goods id, count, final price,
 * a goods summary and its specification name. Two local booleans, isSelect and isShowSelect, start
 * false on each parsed row and change only through their setters.
 */
package com.valnodor.bean.my;

/**
 * 订单列表, one goods per order (listOrders, as BaseBean&lt;List&lt;DataBean&gt;&gt;)
 */
public class ListOrderBean {

    public static class DataBean {
        private String orderNum;
        /**
         * Kept as a String; compare it with equals, not ==.
         */
        private String status;
        private long goodsId;
        private int num;
        /**
         * A separate total from the goods' price and agentPrice, so it need not equal price times
         * num.
         */
        private double finalPrice;
        private GoodsBean goods;
        /**
         * Null when absent; getSpecification().getName() then throws.
         */
        private SpecificationBean specification;
        private boolean isSelect;
        private boolean isShowSelect;

        public String getOrderNum() { return orderNum; }

        public String getStatus() { return status; }

        public long getGoodsId() { return goodsId; }

        public int getNum() { return num; }

        public double getFinalPrice() { return finalPrice; }

        public GoodsBean getGoods() { return goods; }

        public SpecificationBean getSpecification() { return specification; }

        public boolean isSelect() { return isSelect; }

        public void setSelect(boolean select) { isSelect = select; }

        public boolean isShowSelect() { return isShowSelect; }

        public void setShowSelect(boolean showSelect) { isShowSelect = showSelect; }

        public static class GoodsBean {
            private String title;
            private String secondTitle;
            private String imgs;
            private double price;
            /**
             * agentPrice sits beside price; this bean does not choose between them.
             */
            private double agentPrice;

            public String getTitle() { return title; }

            public String getSecondTitle() { return secondTitle; }

            public String getImgs() { return imgs; }

            public double getPrice() { return price; }

            public double getAgentPrice() { return agentPrice; }
        }

        public static class SpecificationBean {
            private String name;

            public String getName() { return name; }
        }
    }
}
