/*
 * Requests a page of plate data for a plate id and item string through HomeApi and hands it to the
 * recommend-list view. The chain runs on schedulers from RxSchedulers and is bound to the view's
 * lifecycle, so the view must be attached first. The type argument must be non-null and decides
 * the callback: "new" means a fresh list, and any other value means a further page.
 */
package com.valnodor.ui.home.presenter;

import com.valnodor.bean.home.EveryAndJingPinBean;
import com.valnodor.net.BaseObserver;
import com.valnodor.net.HomeApi;
import com.valnodor.net.HomeApiService;
import com.valnodor.net.RxSchedulers;
import com.valnodor.ui.base.BasePresenter;
import com.valnodor.ui.home.contract.EveryRecommandShopListContract;
import com.valnodor.utils.HttpUtils;

public class EveryRecommandShopListPresenter extends BasePresenter<EveryRecommandShopListContract.View> implements EveryRecommandShopListContract.Presenter {
    HomeApi mHomeApi;

    public EveryRecommandShopListPresenter() {
        HomeApiService mRetrofit = HttpUtils.getRetrofitBuilder()
                .baseUrl("https://203.0.113.10:8080/")
                .build()
                .create(HomeApiService.class);
        mHomeApi = HomeApi.getInstance(mRetrofit);
    }

    @Override
    public void getEveryRecommandData(int plateId, int pageCode, int pageSize, final String type,String item) {
        // The item string is passed through unchanged; HomePresenter calls this same endpoint with
        // null in this position.
        mHomeApi.getEveryAndJPData(plateId, pageCode, pageSize,item)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<EveryAndJingPinBean>() {
                    @Override
                    public void onSuccess(EveryAndJingPinBean everyAndJingPinBean) {
                         if(type.equals("new")){
                             mView.loadEveryRecommandData(everyAndJingPinBean);
                         }else {
                             mView.loadMoreEveryRecommandData(everyAndJingPinBean);
                         }
                    }

                    @Override
                    public void onFail(Throwable e) {

                         // On failure, the view receives null through whichever callback matches
                         // type, so both load methods must accept null.
                         if(type.equals("new")){
                             mView.loadEveryRecommandData(null);
                         }else {
                             mView.loadMoreEveryRecommandData(null);
                         }
                    }
                });
    }
}
