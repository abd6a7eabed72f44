package com.valnodor.widget;

/**
 * ShopCartAddSubstractView 的数量变化与加减点击
 */
public interface OnCountChangeListener {

    void onCountChanged(int count);

    void onMinus();

    void onPlus();
}
