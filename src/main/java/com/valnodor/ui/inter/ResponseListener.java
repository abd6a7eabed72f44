package com.valnodor.ui.inter;

/**
 * 网络请求回调
 */

public interface ResponseListener<T> {
    //请求成功返回数据
    void onSuccess(T t);

    //请求失败的原因
    void onFail(Throwable e);
}
