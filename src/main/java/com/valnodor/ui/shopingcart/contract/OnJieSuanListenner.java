package com.valnodor.ui.shopingcart.contract;

public interface OnJieSuanListenner {

    //结算点击
    void JieSuanListenner(double price, String cartid, int num);

    //多或少点击
    void AddSubtractListener(double price, String cartid, int num, boolean tag);

    //编辑完成后点击
    void editorListenner(int position,long cartid,int num);


}
