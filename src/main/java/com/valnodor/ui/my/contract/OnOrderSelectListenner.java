/*
 * Single-method callback that hands a total price, as a double, to its implementer.
 */
package com.valnodor.ui.my.contract;

public interface OnOrderSelectListenner {

    void orderSelectListenner(double totalPrice);
}
