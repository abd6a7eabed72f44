/*
 * Callback interface an adapter can use to report settle clicks, quantity up/down changes and
 * finished edits to its host.
 */
package com.valnodor.ui.shopingcart.contract;

public interface OnJieSuanListenner {

    //结算点击
    void JieSuanListenner(double price, String status, int position);

    //多或少点击
    void AddSubtractListener(double price, String status, int position, boolean isSelect);

    //编辑完成后点击
    void editorListenner(int count,long cartId,int position);


}
