/*
 * Fetches shipment tracking for an order number. Two parallel methods differ only in the MyApi
 * endpoint they call and the view callback they use. Each builds a BaseTask over its request and
 * hands the WuLiuBean.DataBean result to the view, or null on failure.
 */
package com.valnodor.ui.my.presenter;

import com.valnodor.MyApp;
import com.valnodor.bean.my.WuLiuBean;
import com.valnodor.net.MyApi;
import com.valnodor.net.MyService;
import com.valnodor.ui.base.BasePresenter;
import com.valnodor.ui.inter.ResponseListener;
import com.valnodor.ui.my.contract.LogisticalContract;
import com.valnodor.utils.BaseTask;
import com.valnodor.utils.HttpUtils;

import retrofit2.Retrofit;

public class LogisticalPresenter extends BasePresenter<LogisticalContract.View> implements LogisticalContract.Presenter {
    MyApi mMyApi;

    public LogisticalPresenter() {
        Retrofit retrofit = HttpUtils.getRetrofitBuilder().baseUrl("https://203.0.113.10:8080/").build();
        mMyApi = MyApi.getInstance(retrofit.create(MyService.class));
    }

    @Override
    public void getTrackExpress(String mOrderNo) {

        // Results from this endpoint only ever reach loadTrackExpressData, so the view can tell
        // the two sources apart by which callback fires.
        BaseTask baseTask = new BaseTask.Builder<>(MyApp.getContext()).observable(mMyApi.getTrackExpress(mOrderNo)).build();
        baseTask.handleResponse(mView, new ResponseListener<WuLiuBean.DataBean>() {
            @Override
            public void onSuccess(WuLiuBean.DataBean dataBean) {
                mView.loadTrackExpressData(dataBean);
            }

            @Override
            public void onFail(Throwable throwable) {
                mView.loadTrackExpressData(null);
            }
        });
    }

    @Override
    public void getTrackExpressNew(String mOrderNo) {

        // Same response type as getTrackExpress, but routed to loadTrackExpressNewData. Each call
        // builds its own BaseTask, so the two requests do not share state.
        BaseTask baseTask = new BaseTask.Builder<>(MyApp.getContext()).observable(mMyApi.getTrackExpressNew(mOrderNo)).build();
        baseTask.handleResponse(mView, new ResponseListener<WuLiuBean.DataBean>() {
            @Override
            public void onSuccess(WuLiuBean.DataBean dataBean) {
                mView.loadTrackExpressNewData(dataBean);
            }

            @Override
            public void onFail(Throwable throwable) {
                // null signals failure here, just as it does for loadTrackExpressData.
                mView.loadTrackExpressNewData(null);
            }
        });
    }
}
