/*
 * Confirms an add or subtract on a cart entry by id and cart id.
 */
package com.valnodor.ui.inter;

public interface OnConfirmAddAndSubListenner {
    void confirmAddListenner(int id, String goodsCarId);

    void confirmSubListenner(int id, String goodsCarId);
}
