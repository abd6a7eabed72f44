/*
 * Coupon dialog callback with a source position and a selected position.
 */
package com.valnodor.ui.inter;

/**
 * 优惠券回调
 */

public interface OnCouponsDialogListenner {
    void couponsDialogListenner(int fromPosition, int position);
}
