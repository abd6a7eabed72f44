/*
 * Pages through three coupon listings, backed by listCoupons, listMyUsedCoupons and
 * timeOutCoupons. All three methods follow one pattern. Each builds a BaseTask over the matching
 * MyApi call, then routes the result by the type tag: "new" replaces the list through
 * loadCouponsData, and any other value appends through loadMoreCouponsData. Failures go to the
 * same two methods with null, so the view must read null as an error for whichever mode it asked
 * for.
 */
package com.valnodor.ui.my.presenter;

import com.valnodor.MyApp;
import com.valnodor.bean.my.MyCouponsBean;
import com.valnodor.net.MyApi;
import com.valnodor.net.MyService;
import com.valnodor.ui.base.BasePresenter;
import com.valnodor.ui.inter.ResponseListener;
import com.valnodor.ui.my.contract.CouponsDetailContract;
import com.valnodor.utils.BaseTask;
import com.valnodor.utils.HttpUtils;

import java.util.List;

import retrofit2.Retrofit;

public class CouponsDetailPresenter extends BasePresenter<CouponsDetailContract.View> implements CouponsDetailContract.Presenter {
    MyApi mMyApi;

    public CouponsDetailPresenter() {
        Retrofit retrofit = HttpUtils.getRetrofitBuilder().baseUrl("https://203.0.113.10:8080/").build();
        mMyApi = MyApi.getInstance(retrofit.create(MyService.class));
    }

    @Override
    public void getCouponsData(int page, int counts, String type) {
        BaseTask baseTask = new BaseTask.Builder<>(MyApp.getContext()).observable(mMyApi.listCoupons(page, counts)).build();
        baseTask.handleResponse(mView, new ResponseListener<List<MyCouponsBean.DataBean>>() {
            @Override
            public void onSuccess(List<MyCouponsBean.DataBean> myCouponsBean) {
                // type must be non-null because equals is called on it. For example, "new" calls
                // loadCouponsData, while "more" or any other string calls loadMoreCouponsData. The
                // match is case-sensitive, so "New" also appends.
                if (type.equals("new")) {
                    mView.loadCouponsData(myCouponsBean);
                } else {
                    mView.loadMoreCouponsData(myCouponsBean);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                if (type.equals("new")) {
                    // A failed refresh still goes to loadCouponsData, with null in place of the
                    // list.
                    mView.loadCouponsData(null);
                } else {
                    mView.loadMoreCouponsData(null);
                }
            }
        });
    }

    @Override
    public void getUsedCouponsData(int page, int counts, String type) {
        // Same routing as getCouponsData; only the endpoint differs. The view therefore cannot
        // tell from the callback which listing produced the data.
        BaseTask baseTask = new BaseTask.Builder<>(MyApp.getContext()).observable(mMyApi.listMyUsedCoupons(page, counts)).build();
        baseTask.handleResponse(mView, new ResponseListener<List<MyCouponsBean.DataBean>>() {
            @Override
            public void onSuccess(List<MyCouponsBean.DataBean> myCouponsBean) {
                if (type.equals("new")) {
                    mView.loadCouponsData(myCouponsBean);
                } else {
                    mView.loadMoreCouponsData(myCouponsBean);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                if (type.equals("new")) {
                    mView.loadCouponsData(null);
                } else {
                    mView.loadMoreCouponsData(null);
                }
            }
        });
    }


    @Override
    public void getTimeOutCouponsData(int page, int counts, String type) {
        // Also shares the refresh and append callbacks, so the view must track which listing it
        // requested in order to interpret the result.
        BaseTask baseTask = new BaseTask.Builder<>(MyApp.getContext()).observable(mMyApi.timeOutCoupons(page, counts)).build();
        baseTask.handleResponse(mView, new ResponseListener<List<MyCouponsBean.DataBean>>() {
            @Override
            public void onSuccess(List<MyCouponsBean.DataBean> myCouponsBean) {
                if (type.equals("new")) {
                    mView.loadCouponsData(myCouponsBean);
                } else {
                    mView.loadMoreCouponsData(myCouponsBean);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                if (type.equals("new")) {
                    mView.loadCouponsData(null);
                } else {
                    mView.loadMoreCouponsData(null);
                }
            }
        });
    }
}
