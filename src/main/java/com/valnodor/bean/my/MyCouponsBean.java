package com.valnodor.bean.my;

/**
 * 优惠券 (listMyCoupons..., listOrderCoupons, as BaseBean&lt;List&lt;DataBean&gt;&gt;)
 */
public class MyCouponsBean {

    public static class DataBean {
        private int pid;
        private String couponType;
        private String descript;
        private double lowLimit;
        private double sum;
        private long lowDate;
        private long superDate;

        public int getPid() { return pid; }

        public String getCouponType() { return couponType; }

        public String getDescript() { return descript; }

        public double getLowLimit() { return lowLimit; }

        public double getSum() { return sum; }

        public long getLowDate() { return lowDate; }

        public long getSuperDate() { return superDate; }
    }
}
