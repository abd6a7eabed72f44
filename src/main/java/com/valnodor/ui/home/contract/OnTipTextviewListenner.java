/*
 * Callback interface that reports a click on a tip text view by its position.
 */
package com.valnodor.ui.home.contract;

public interface OnTipTextviewListenner {
    void tipTextViewOnClick(int position);
}
