/*
 * Read-only coupon with amount, lower limit and description; Serializable, with only double and
 * String fields.
 */
package com.valnodor.bean.home;

import java.io.Serializable;

/**
 * 首页待领取的优惠券
 */
public class CouponBean implements Serializable {

    private double sum;
    private double lowLimit;
    private String descript;

    public double getSum() { return sum; }

    public double getLowLimit() { return lowLimit; }

    public String getDescript() { return descript; }
}
