/*
 * Defines the presenter and view contract: a presenter is attached to and detached from a view,
 * and the view shows the loading, no-network, failure and success states and can bind streams to
 * its lifecycle.
 */
package com.valnodor.ui.base;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * 基类的presenter和view
 */

public interface BaseContract {

    interface BasePresenter<T extends BaseView> {

        void attachView(T baseView);

        void detachView();
    }

    interface BaseView {

        void showLoading();//开始加载

        void showNoNet();//无网络

        void showFaild();//失败

        void showSuccess();//成功

        void onRetry();//重试

        <T> LifecycleTransformer<T> bindToLife();  //和生命周期绑定一起
    }

}
