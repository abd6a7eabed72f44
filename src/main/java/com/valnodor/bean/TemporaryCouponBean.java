/*
 * Records which row a coupon applies to, the coupon's id and its amount, all through plain
 * accessors.
 */
package com.valnodor.bean;

/**
 * A coupon applied to one row of the old confirm-order screen (local only).
 */
public class TemporaryCouponBean {

    /**
     * Row index as an int; this bean never checks it against any list size.
     */
    private int shopPosition;
    private long couponId;
    private double sum;

    public int getShopPosition() { return shopPosition; }

    public void setShopPosition(int shopPosition) { this.shopPosition = shopPosition; }

    public long getCouponId() { return couponId; }

    public void setCouponId(long couponId) { this.couponId = couponId; }

    public double getSum() { return sum; }

    public void setSum(double sum) { this.sum = sum; }
}
