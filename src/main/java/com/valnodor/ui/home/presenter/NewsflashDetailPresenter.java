/*
 * Fetches one news item's content by pid through HomeApi and hands it to the detail view, or
 * passes null on failure. The request runs on RxSchedulers schedulers and is bound to the view's
 * lifecycle, so the view must be attached first.
 */
package com.valnodor.ui.home.presenter;

import com.valnodor.bean.home.ZiXunBean;
import com.valnodor.net.BaseObserver;
import com.valnodor.net.HomeApi;
import com.valnodor.net.HomeApiService;
import com.valnodor.net.RxSchedulers;
import com.valnodor.ui.base.BasePresenter;
import com.valnodor.ui.home.contract.NewsflashDetailContract;
import com.valnodor.utils.HttpUtils;

public class NewsflashDetailPresenter extends BasePresenter<NewsflashDetailContract.View> implements NewsflashDetailContract.Presenter {

    HomeApi mHomeApi;

    public NewsflashDetailPresenter() {
        HomeApiService mRetrofit = HttpUtils.getRetrofitBuilder()
                .baseUrl("https://203.0.113.10:8080/")
                .build()
                .create(HomeApiService.class);

        mHomeApi = HomeApi.getInstance(mRetrofit);
    }


    @Override
    public void getNewsContent(String pid) {


        // pid goes to the API as given; there is no local check for an empty or null value.
        mHomeApi.getNewsContent(pid)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ZiXunBean>() {


                    @Override
                    public void onSuccess(ZiXunBean ziXunBean) {
                        mView.loadNewsflashData(ziXunBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failure and success share one callback, so loadNewsflashData must treat
                        // null as a failed load.
                        mView.loadNewsflashData(null);
                    }
                })
        ;

    }
}
