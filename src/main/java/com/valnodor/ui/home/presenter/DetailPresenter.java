/*
 * Fetches a page of goods filtered by goods type and use type, and routes the outcome to the view.
 * Each call builds an Rx chain on HomeApi, switches threads through RxSchedulers and ties the
 * subscription to the view's lifecycle, so mView must be attached before any request. The type
 * argument picks the callback: "new" goes to loadGoodsList and anything else to loadMoreGoodsList,
 * on success and on failure alike.
 */
package com.valnodor.ui.home.presenter;

import com.valnodor.bean.home.GoodsListByTypeIdBean;
import com.valnodor.net.BaseObserver;
import com.valnodor.net.HomeApi;
import com.valnodor.net.HomeApiService;
import com.valnodor.net.RxSchedulers;
import com.valnodor.ui.base.BasePresenter;
import com.valnodor.ui.home.contract.DetailContract;
import com.valnodor.utils.HttpUtils;

public class DetailPresenter extends BasePresenter<DetailContract.View> implements DetailContract.Presenter {
    HomeApi mHomeApi;

    public DetailPresenter() {
        // Builds a new Retrofit service against a fixed base URL each time a presenter is
        // constructed; HomeApi.getInstance then supplies the wrapper used by every request.
        HomeApiService mRetrofit = HttpUtils.getRetrofitBuilder()
                .baseUrl("https://203.0.113.10:8080/")
                .build()
                .create(HomeApiService.class);
        mHomeApi = HomeApi.getInstance(mRetrofit);
    }

    @Override
    public void getGoodsListByGoodsTypeAndUsetype(long goodsTypeId, long usetypeId, int pageCode, int pageSize, final String type, int orderBySaleNum) {
        mHomeApi.getGoodsListByGoodsTypeAndUsetype(goodsTypeId, usetypeId, pageCode, pageSize, orderBySaleNum)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<GoodsListByTypeIdBean>() {
                    @Override
                    public void onSuccess(GoodsListByTypeIdBean goodsListByTypeIdBean) {

                        // type must not be null, because equals is called on it; for example,
                        // "more" routes the page to loadMoreGoodsList.
                        if (type.equals("new")) {
                            mView.loadGoodsList(goodsListByTypeIdBean);
                        } else {

                            mView.loadMoreGoodsList(goodsListByTypeIdBean);
                        }


                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failure delivers null to the same callback a success would use, so
                        // both view methods must accept null as a failed load.
                        if (type.equals("new")) {

                            mView.loadGoodsList(null);
                        } else {
                            mView.loadMoreGoodsList(null);
                        }
                    }
                });

    }
}
