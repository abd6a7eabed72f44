package com.valnodor.ui.base;

/**
 * 基类Activity（与BaseActivity相同的接口）
 */
public abstract class BaseActivityTwo<P extends BaseContract.BasePresenter> extends BaseActivity<P> {
}
