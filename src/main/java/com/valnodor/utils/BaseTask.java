/*
 * Runs one RxJava request whose body is a BaseBean and hands the outcome to a ResponseListener.
 * Builder collects the context and the observable, and build checks that an observable was set.
 * handleResponse subscribes with schedulers and a binding to the view's lifecycle. doResponse then
 * sorts the body: code "700" clears the stored login and signs out of the chat client, present
 * data goes to onSuccess, and a data-less body goes to onSuccess or onFail according to its
 * success flag.
 */
package com.valnodor.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.valnodor.bean.BaseBean;
import com.valnodor.net.BaseObserver;
import com.valnodor.net.RxSchedulers;
import com.valnodor.ui.base.BaseContract;
import com.valnodor.ui.inter.ResponseListener;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This utility class encapsulates basic network operations.
 *
 * Takes a request, subscribes to it and delivers the corresponding
 * result to the subscribed page.
 */

public class BaseTask<T> {

    private static final String TAG = "BaseTaskTag";
    private static final int SUCCESS = 200;

    private Observable<BaseBean<T>> mObservable;
    private Context mContext;
    private boolean mShowDialog = false;

    /**
     * The raw Observable is assigned unchecked to Observable<BaseBean<T>>, so the caller must pass
     * an observable of the matching element type.
     */
    private BaseTask(Context context, Observable observable, boolean showDialog) {

        this.mObservable = observable;
        this.mContext = context;
        this.mShowDialog = showDialog;
    }

    public void handleResponse(final BaseContract.BaseView mView, final ResponseListener<T> listener) {

        // Every caller must pass a view, since mView.bindToLife is called on it directly.
        mObservable.compose(RxSchedulers.<BaseBean<T>>applySchedulers())
                .compose(mView.<BaseBean<T>>bindToLife())
                .subscribe(new BaseObserver<BaseBean<T>>() {

                    @Override
                    public void onSuccess(BaseBean<T> mBaseBean) {


                        // For a null body the listener gets neither callback, so a caller waiting
                        // on onFail sees only the toast.
                        if (mBaseBean == null) {
                            ToastUtils.showToast("请求错误");
                            return;
                        }

                        doResponse(mBaseBean, listener);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        listener.onFail(e);
                    }


                });
    }

    private void doResponse(BaseBean<T> mBaseBean, ResponseListener<T> listener){
        Log.i(TAG,"mBaseBean="+new Gson().toJson(mBaseBean));
        // Code "700" is checked before any data, so a body carrying both that code and data never
        // reaches onSuccess.
        if (mBaseBean.getCode() != null && mBaseBean.getCode().equals("700")) {
            // clearLogin returns true when the stored token reads back empty; only then is the
            // user told, signed out and the listener failed with the server message.
            if (UserAccountManage.clearLogin(mContext)) {
                ToastUtils.showToast("未登录");
                signOut();
                listener.onFail(new Throwable(mBaseBean.getMessage()));
            } else {
                // In this branch the listener is not called at all.
                ToastUtils.showToast("未知错误");
            }
        } else {
            if (mBaseBean.getData() != null) {
                listener.onSuccess(mBaseBean.getData());
            } else {
                // A data-less body always shows its message as a toast, whether it succeeded or
                // not.
                ToastUtils.showToast(mBaseBean.getMessage());
                if (mBaseBean.isSuccess()) {
                    // Here onSuccess receives null, so listeners must handle a null result;
                    // ShopingCartPresenter.deleteShopCart depends on this to report a successful
                    // delete.
                    listener.onSuccess(mBaseBean.getData());
                } else {
                    listener.onFail(new Throwable(mBaseBean.getMessage()));
                }
            }

        }
    }

    private void signOut() {
        // Logout reports back through callbacks that only log, so doResponse goes on to fail the
        // listener without waiting for it.
        ChatClient.getInstance().logout(true, new Callback() {
            @Override
            public void onSuccess() {
                Log.i(TAG,"退出环信成功");
            }

            @Override
            public void onError(int code, String message) {
                Log.i(TAG,"code="+code+"," +
                        "message="+message);
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.i(TAG,"progress="+progress+"" +
                        ",status="+status);
            }
        });
    }

    public static final class Builder<T> {
        private Context context;
        private Observable<BaseBean<T>> inobservable;

        // Show loading dialog flag
        private boolean showLoadingDialog = false;
        /**
         * The error-code settings below are kept only on the builder; build passes on just the
         * context, the observable and the dialog flag.
         */
        private int[] toastErrorCodes;
        private ArrayList<Integer> withoutToastErrorCodes;
        private HashMap<Integer, String> errorCodesMessages;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder<T> observable(Observable observable) {
            this.inobservable = observable;
            return this;
        }

        public Builder<T> withLoadingDialog() {
            this.showLoadingDialog = true;
            return this;
        }

        public Builder<T> setToastErrorCodes(int... errorCodes) {
            this.toastErrorCodes = errorCodes;
            return this;
        }

        /**
         * Each call replaces the previous list; a call with no arguments leaves an empty list
         * rather than null.
         */
        public Builder<T> setWithoutToastErrorCodes(int... errorCodes) {
            this.withoutToastErrorCodes = new ArrayList<>();
            for (int code : errorCodes) {
                this.withoutToastErrorCodes.add(code);
            }
            return this;
        }

        public Builder<T> changeToastErrorMessage(int errorCode, String errorMessage) {

            // The map is created on first use, and a repeated code overwrites its earlier message.
            if (this.errorCodesMessages == null) {
                this.errorCodesMessages = new HashMap<>();
            }
            this.errorCodesMessages.put(errorCode, errorMessage);
            return this;
        }

        public BaseTask<T> build() {
            if (this.inobservable == null) {
                throw new IllegalStateException("observable is required.");
            }
            return new BaseTask<T>(this.context, this.inobservable, this.showLoadingDialog);
        }
    }
}
