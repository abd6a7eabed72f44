/*
 * Passes the logistics company, tracking number and list position once confirmed.
 */
package com.valnodor.ui.inter;

/**
 * 物流确认回调
 */

public interface OnLogisticsConfirmListenner {
    void OnLogisticsConfirmListenner(String logisticsCompany, String logisticsNumber, int position);
}
