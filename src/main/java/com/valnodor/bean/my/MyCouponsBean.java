/*
 * Adds nothing; each row inherits every field of MyCouponsNewBean.DataBean.CanUseBean, so changes
 * there apply here.
 */
package com.valnodor.bean.my;

/**
 * 优惠券 (listMyCoupons..., listOrderCoupons, as BaseBean&lt;List&lt;DataBean&gt;&gt;); a coupon row has the
 * fields of the order screen's usable coupon.
 */
public class MyCouponsBean {

    public static class DataBean extends MyCouponsNewBean.DataBean.CanUseBean {
    }
}
