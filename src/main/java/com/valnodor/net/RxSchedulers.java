/*
 * Gives a transformer for use with compose: subscription work runs on the io scheduler and results
 * are delivered on the Android main thread.
 */
package com.valnodor.net;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求在io线程，结果回到主线程
 */
public class RxSchedulers {

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        // observeOn applies downstream, so subscribers' callbacks, such as a BaseObserver's
        // onSuccess and onFail, run on the main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
