/*
 * Pages implement it to load data, show empty results, end loading and bind Rx streams to their
 * lifecycle.
 */
package com.valnodor.ui.view;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * 新版页面：initData 在创建时，loadData 在页面建好后
 */
public interface BaseView {

    void initData();

    void loadData();

    void onDataEmpty();

    <T> LifecycleTransformer<T> bindLifecycle();

    void stopLoading();
}
