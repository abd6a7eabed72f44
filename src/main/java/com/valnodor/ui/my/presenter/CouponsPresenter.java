/*
 * Answers getCouponsData by immediately calling loadCouponsData on the view, with no network
 * request. The constructor still builds the MyApi client like the other presenters, and a view
 * must be attached before the call.
 */
package com.valnodor.ui.my.presenter;

import com.valnodor.net.MyApi;
import com.valnodor.net.MyService;
import com.valnodor.ui.base.BasePresenter;
import com.valnodor.ui.my.contract.CouponsContract;
import com.valnodor.utils.HttpUtils;

import retrofit2.Retrofit;

public class CouponsPresenter extends BasePresenter<CouponsContract.View> implements CouponsContract.Presenter {
    MyApi mMyApi;

    public CouponsPresenter() {
        Retrofit retrofit = HttpUtils.getRetrofitBuilder().baseUrl("https://203.0.113.10:8080/").build();
        mMyApi = MyApi.getInstance(retrofit.create(MyService.class));
    }

    @Override
    public void getCouponsData() {
        mView.loadCouponsData();
    }


}
