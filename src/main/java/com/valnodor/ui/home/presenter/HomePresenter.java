/*
 * Loads the home screen through two independent requests on HomeApi: the whole home payload keyed
 * by a token, and paged bottom data from the plate endpoint. Both chains switch threads through
 * RxSchedulers and are bound to the view's lifecycle, so mView must be attached before either
 * method is called. Both results and failures go to the view, with failures sent as null.
 */
package com.valnodor.ui.home.presenter;

import com.valnodor.bean.home.EveryAndJingPinBean;
import com.valnodor.bean.home.NewHomeBean;
import com.valnodor.net.BaseObserver;
import com.valnodor.net.HomeApi;
import com.valnodor.net.HomeApiService;
import com.valnodor.net.RxSchedulers;
import com.valnodor.ui.base.BasePresenter;
import com.valnodor.ui.home.contract.HomeContract;
import com.valnodor.utils.HttpUtils;

import java.util.List;

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {
    HomeApi mHomeApi;

    public HomePresenter() {
        HomeApiService mRetrofit = HttpUtils.getRetrofitBuilder()
                .baseUrl("https://203.0.113.10:8080/")
                .build()
                .create(HomeApiService.class);
        mHomeApi = HomeApi.getInstance(mRetrofit);
    }

    /**
     * This method is not part of HomeContract, so callers need a HomePresenter reference rather
     * than the interface to reach it; the token is passed through unchanged.
     */
    public void getNewHomeInfo(String token) {
        mHomeApi.getNewHomeBean(token)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<NewHomeBean>() {
                    @Override
                    public void onSuccess(NewHomeBean homeBean) {
                        mView.loadNewHomeData(homeBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadNewHomeData(null);
                    }
                });
    }

    @Override
    public void getBottomData(int plateId,int pageCode, int pageSize, final String type) {
        // Passes null for the item argument that EveryRecommandShopListPresenter fills in when
        // calling the same endpoint.
        mHomeApi.getEveryAndJPData(plateId,pageCode, pageSize, null)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<EveryAndJingPinBean>() {
                    @Override
                    public void onSuccess(EveryAndJingPinBean everyAndJingPinBean) {
                        // Every returned entry is stamped with item type 9 before delivery, so all
                        // bottom entries share one item type whatever the server sent. getData()
                        // must not be null, since size() is called on it.
                        List<EveryAndJingPinBean.DataBean> dataBeanList = everyAndJingPinBean.getData();
                        for (int i = 0;i<dataBeanList.size();i++){
                            dataBeanList.get(i).setItemType(9);
                        }
                        // type must be non-null. "new" routes to loadBottomData, and any other
                        // value, such as "more", routes to loadMoreBottomData.
                        if(type.equals("new")){
                            mView.loadBottomData(everyAndJingPinBean);
                        }else {
                            mView.loadMoreBottomData(everyAndJingPinBean);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failure sends null to the callback matching type, so the view must
                        // accept null bottom data.
                        if(type.equals("new")){
                            mView.loadBottomData(null);
                        }else {
                            mView.loadMoreBottomData(null);
                        }
                    }
                });

    }
}
