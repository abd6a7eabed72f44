/*
 * Builds HomeApi against a fixed base URL but issues no requests, since its contract declares no
 * presenter methods.
 */
package com.valnodor.ui.home.presenter;

import com.valnodor.net.HomeApi;
import com.valnodor.net.HomeApiService;
import com.valnodor.ui.base.BasePresenter;
import com.valnodor.ui.home.contract.HomeGridContract;
import com.valnodor.utils.HttpUtils;

public class HomeGridPresenter extends BasePresenter<HomeGridContract.View> implements HomeGridContract.Presenter {
    HomeApi mHomeApi;

    public HomeGridPresenter() {
        HomeApiService mRetrofit = HttpUtils.getRetrofitBuilder()
                .baseUrl("https://203.0.113.10:8080/")
                .build()
                .create(HomeApiService.class);
        mHomeApi = HomeApi.getInstance(mRetrofit);
    }
}
