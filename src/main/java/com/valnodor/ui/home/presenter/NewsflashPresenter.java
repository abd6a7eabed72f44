/*
 * Loads news-list pages from a parameter map built by the caller, through HomeApi. The map serves
 * two roles: it is sent whole as the request parameters, and its "type" entry chooses between the
 * fresh and load-more view callbacks. The chain is scheduled by RxSchedulers and bound to the
 * view's lifecycle, so the view must be attached first.
 */
package com.valnodor.ui.home.presenter;

import com.valnodor.bean.home.NewsListBean;
import com.valnodor.net.BaseObserver;
import com.valnodor.net.HomeApi;
import com.valnodor.net.HomeApiService;
import com.valnodor.net.RxSchedulers;
import com.valnodor.ui.base.BasePresenter;
import com.valnodor.ui.home.contract.NewsflashContract;
import com.valnodor.utils.HttpUtils;

import java.util.Map;

public class NewsflashPresenter extends BasePresenter<NewsflashContract.View> implements NewsflashContract.Presenter {
    HomeApi mHomeApi;

    public NewsflashPresenter() {
        HomeApiService mRetrofit = HttpUtils.getRetrofitBuilder()
                .baseUrl("https://203.0.113.10:8080/")
                .build()
                .create(HomeApiService.class);
        mHomeApi = HomeApi.getInstance(mRetrofit);
    }

    @Override
    public void getNewsflashData(Map<String, String> map) {

        // type is read before the request so the callbacks can use it. The map must contain
        // "type", otherwise type is null and equals throws in either callback. For example,
        // {"type":"more"} routes to loadMoreNewsflashData.
        final String type = map.get("type");

        // The whole map, including its type entry, is passed to the request.
        mHomeApi.getNewsflashData(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<NewsListBean>() {
                    @Override
                    public void onSuccess(NewsListBean newsListBean) {
                       if(type.equals("new")){
                           mView.loadNewsflashData(newsListBean);
                       }else {
                           mView.loadMoreNewsflashData(newsListBean);
                       }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failure routes null by the same type rule, so both view methods must
                        // accept null.
                        if(type.equals("new")){
                            mView.loadNewsflashData(null);
                        }else {
                            mView.loadMoreNewsflashData(null);
                        }
                    }
                });

    }
}
