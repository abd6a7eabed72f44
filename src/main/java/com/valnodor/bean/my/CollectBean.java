/*
 * Describes a favourite row: its own id, the goods id, a nested goods summary and a local flag.
 */
package com.valnodor.bean.my;

/**
 * 我的收藏 (listCollect, as BaseBean&lt;List&lt;DataBean&gt;&gt;); pid is the collect id.
 */
public class CollectBean {

    public static class DataBean {
        private long pid;
        private long goodsId;
        private GoodsBean goods;
        /**
         * A local flag changed only through setShowChaCha; it starts false on each parsed row.
         */
        private boolean isShowChaCha;

        public long getPid() { return pid; }

        public long getGoodsId() { return goodsId; }

        public GoodsBean getGoods() { return goods; }

        public boolean isShowChaCha() { return isShowChaCha; }

        public void setShowChaCha(boolean showChaCha) { isShowChaCha = showChaCha; }

        public static class GoodsBean {
            private String title;
            /**
             * A single String named imgs; this bean never splits it into several images.
             */
            private String imgs;
            private double price;

            public String getTitle() { return title; }

            public String getImgs() { return imgs; }

            public double getPrice() { return price; }
        }
    }
}
