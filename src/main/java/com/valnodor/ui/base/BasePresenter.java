/*
 * Holds the view between attachView and detachView. mView is null before attach and after detach,
 * so code in subclasses must check it before use.
 */
package com.valnodor.ui.base;

/**
 * 基类presenter：持有view
 */
public class BasePresenter<T extends BaseContract.BaseView> implements BaseContract.BasePresenter<T> {

    protected T mView;

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }
}
