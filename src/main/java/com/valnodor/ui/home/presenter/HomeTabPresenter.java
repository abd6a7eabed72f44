/*
 * Fetches use-type data for a type string through HomeApi and passes it to the tab view. The chain
 * switches threads through RxSchedulers and is tied to the view's lifecycle, so the view must be
 * attached before calling. Unlike in the paged presenters, type here is sent to the server rather
 * than used to choose a callback.
 */
package com.valnodor.ui.home.presenter;

import com.valnodor.bean.home.GoodsUseTypeBean;
import com.valnodor.net.BaseObserver;
import com.valnodor.net.HomeApi;
import com.valnodor.net.HomeApiService;
import com.valnodor.net.RxSchedulers;
import com.valnodor.ui.base.BasePresenter;
import com.valnodor.ui.home.contract.HomeTabContract;
import com.valnodor.utils.HttpUtils;

public class HomeTabPresenter extends BasePresenter<HomeTabContract.View> implements HomeTabContract.Presenter {

    HomeApi mHomeApi;

    public HomeTabPresenter() {
        HomeApiService mRetrofit = HttpUtils.getRetrofitBuilder()
                .baseUrl("https://203.0.113.10:8080/")
                .build()
                .create(HomeApiService.class);
        mHomeApi = HomeApi.getInstance(mRetrofit);
    }


    @Override

    public void getGoodsUseTypeData(String type) {

        mHomeApi.getGoodsUseTypeData(type)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<GoodsUseTypeBean>() {
                    @Override
                    public void onSuccess(GoodsUseTypeBean goodsUseTypeBean) {
                        mView.loadGoodsUseTypeData(goodsUseTypeBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failed request delivers null to the same callback, so
                        // loadGoodsUseTypeData must handle null.
                        mView.loadGoodsUseTypeData(null);
                    }
                })


        ;

    }
}
