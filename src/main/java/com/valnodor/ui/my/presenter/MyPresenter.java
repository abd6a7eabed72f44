/*
 * Backs the personal-account screen. Each method starts one request through mMyApi and reports the
 * outcome to the attached view through a matching load callback, so the view must be attached
 * before any call. Two request styles are mixed here. Raw RxJava chains use applySchedulers, the
 * view's bindToLife transformer and a BaseObserver. BaseTask builders hand results to a
 * ResponseListener typed with the payload named on the builder. The calls share no state apart
 * from the mMyApi field.
 */
package com.valnodor.ui.my.presenter;

import android.support.annotation.Nullable;
import android.widget.Toast;

import com.valnodor.MyApp;
import com.valnodor.bean.UserInfoBean;
import com.valnodor.bean.loginandregister.RegisterVcBean;
import com.valnodor.bean.my.OrderCountBean;
import com.valnodor.net.BaseObserver;
import com.valnodor.net.MyApi;
import com.valnodor.net.MyService;
import com.valnodor.net.RxSchedulers;
import com.valnodor.ui.base.BasePresenter;
import com.valnodor.ui.inter.ResponseListener;
import com.valnodor.ui.my.contract.MyContract;
import com.valnodor.utils.BaseTask;
import com.valnodor.utils.HttpUtils;
import com.valnodor.utils.ToastUtils;

public class MyPresenter extends BasePresenter<MyContract.View> implements MyContract.Presenter {

    /**
     * Built per presenter instance from a Retrofit service with a fixed base URL and handed to
     * MyApi.getInstance; every request in this class goes through this field.
     */
    MyApi mMyApi = MyApi.getInstance(HttpUtils.getRetrofitBuilder().baseUrl("https://203.0.113.1:8080/").build().create(MyService.class));

    @Override
    public void getVC(String phone) {
        // The verification code bean is passed to loadVCData unchanged.
        mMyApi.sendSmsRigestry(phone).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife()).subscribe(new BaseObserver<RegisterVcBean>() {
            @Override
            public void onSuccess(RegisterVcBean registerVcBean) {
                mView.loadVCData(registerVcBean);
            }

            @Override
            public void onFail(Throwable e) {
            }
        });
    }

    @Override
    public void bindPhone(String username, String vc) {
        // loadBindPhone is called on both success and failure, after a toast of the throwable's
        // message on failure, so the callback alone does not tell the view which outcome happened.
        new BaseTask.Builder<Nullable>(MyApp.getContext())
                .observable(mMyApi.bindPhone(username,vc))
                .build()
                .handleResponse(mView, new ResponseListener<Nullable>() {
                    @Override
                    public void onSuccess(Nullable nullable) {
                        mView.loadBindPhone();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        Toast.makeText(MyApp.getContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                        mView.loadBindPhone();
                    }
                });
    }

    @Override
    public void getListOrderCount(int orderType, int page, int pageSize) {
        // The result is resolved three ways below: the "700" code shows a toast only, a full
        // success passes the bean, and anything else sends null to the view.
        mMyApi.getListOrderCount(orderType, page, pageSize)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<OrderCountBean>() {

                    @Override
                    public void onSuccess(OrderCountBean orderCountBean) {
                        // Code "700" is tested first and wins over every other field, so the view
                        // gets no callback at all in that case; getCode() is null-checked so a
                        // missing code falls through to the success test.
                        if (orderCountBean.getCode() != null && orderCountBean.getCode().equals("700")) {
                            ToastUtils.showToast("未登录");
                        } else {
                            // Both isSuccess() and status code "200" are required; for example
                            // isSuccess true with status "500" sends null, the same as a network
                            // failure in onFail.
                            if (orderCountBean.isSuccess() && orderCountBean.getStatusCode() != null && orderCountBean.getStatusCode().equals("200")) {
                                mView.loadListOrderCount(orderCountBean);
                            }else{
                                mView.loadListOrderCount(null);
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadListOrderCount(null);
                    }
                });
    }

    @Override
    public void getReturnGoodsCount(int pageIndex, int pageSize) {
    }

    @Override
    public void getUserInfo() {
        // The view gets the data bean on success or null on failure, so loadUserInfoData must
        // handle null.
        new BaseTask.Builder<UserInfoBean.DataBean>(MyApp.getContext())
                .observable(mMyApi.getUserInfo())
                .build()
                .handleResponse(mView, new ResponseListener<UserInfoBean.DataBean>() {
                    @Override
                    public void onSuccess(UserInfoBean.DataBean dataBean) {
                            mView.loadUserInfoData(dataBean);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        mView.loadUserInfoData(null);
                    }
                });
    }
}
