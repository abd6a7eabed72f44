/*
 * Runs paged keyword search through HomeApi for the shop-list view, following the same chain as
 * HomeSearchPresenter: schedulers from RxSchedulers, lifecycle binding from the view, then routing
 * by type. The view must be attached before a request, and type must be non-null because equals is
 * called on it.
 */
package com.valnodor.ui.home.presenter;

import com.valnodor.bean.home.SearchShopBean;
import com.valnodor.net.BaseObserver;
import com.valnodor.net.HomeApi;
import com.valnodor.net.HomeApiService;
import com.valnodor.net.RxSchedulers;
import com.valnodor.ui.base.BasePresenter;
import com.valnodor.ui.home.contract.ShopListContract;
import com.valnodor.utils.HttpUtils;

public class ShopListPresenter extends BasePresenter<ShopListContract.View> implements ShopListContract.Presenter {

    HomeApi mHomeApi;

    public ShopListPresenter() {
        HomeApiService mRetrofit = HttpUtils.getRetrofitBuilder()
                .baseUrl("https://203.0.113.10:8080/")
                .build()
                .create(HomeApiService.class);
        mHomeApi = HomeApi.getInstance(mRetrofit);
    }

    @Override
    public void getSearchData(int pageCode, int pageSize, String mContentString, final String type) {
        // pageCode and pageSize go to the API unchanged; nothing here checks them or advances the
        // page between calls.
        mHomeApi.getSearchData(pageCode, pageSize, mContentString)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<SearchShopBean>() {
                    @Override
                    public void onSuccess(SearchShopBean searchShopBean) {
                         if(type.equals("new")){
                             mView.loadSearchData(searchShopBean);
                         }else {
                             mView.loadMoreSearchData(searchShopBean);
                         }

                    }

                    @Override
                    public void onFail(Throwable e) {

                        // Failure mirrors the success routing but passes null; for example, type
                        // "more" yields loadMoreSearchData(null).
                        if(type.equals("new")){
                            mView.loadSearchData(null);
                        }else {
                            mView.loadMoreSearchData(null);
                        }

                    }
                });
    }
}
