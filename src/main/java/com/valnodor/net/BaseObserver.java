/*
 * Adapts an RxJava Observer to two callbacks: every emitted item goes to onSuccess and an error
 * goes to onFail. Completion and subscription are ignored, and the Disposable is not kept, so this
 * observer cannot cancel its request.
 */
package com.valnodor.net;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 请求回调：onSuccess / onFail
 */
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        // Called once for each item, so an Observable that emits several items calls onSuccess
        // several times.
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFail(e);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T t);

    public abstract void onFail(Throwable e);
}
