/*
 * Loads pages of orders for the older order screen and passes them to the view as returned,
 * without flattening them into rows. It also runs the delivery and cancel actions on a single
 * order. Every request goes through BaseTask, and each result comes back through ResponseListener
 * callbacks on the attached view. That view must be set before any call.
 */
package com.valnodor.ui.my.presenter;

import android.support.annotation.Nullable;

import com.valnodor.MyApp;
import com.valnodor.bean.my.ListOrderBean;
import com.valnodor.net.MyApi;
import com.valnodor.net.MyService;
import com.valnodor.ui.base.BasePresenter;
import com.valnodor.ui.inter.ResponseListener;
import com.valnodor.ui.my.contract.OrderDetailContract;
import com.valnodor.utils.BaseTask;
import com.valnodor.utils.HttpUtils;

import java.util.List;
import java.util.Map;

public class OrderDetailPresenter extends BasePresenter<OrderDetailContract.View> implements OrderDetailContract.Presenter {

    /**
     * Built per presenter instance from a Retrofit service with a fixed base URL; every request
     * here uses it.
     */
    MyApi mMyApi = MyApi.getInstance(HttpUtils.getRetrofitBuilder().baseUrl("https://203.0.113.1:8080/").build().create(MyService.class));

    @Override
    public void getListOrderData(int orderType, int pageIndex, int pageSize, final String type) {
        // The DataBean list reaches the view exactly as the listener receives it, one entry per
        // order.
        new BaseTask.Builder<List<ListOrderBean.DataBean>>(MyApp.getContext())
                .observable(mMyApi.getListOrderData(orderType, pageIndex, pageSize))
                .build()
                .handleResponse(mView, new ResponseListener<List<ListOrderBean.DataBean>>() {
                    @Override
                    public void onSuccess(List<ListOrderBean.DataBean> dataBean) {
                        // type "new" selects loadListOrderData and any other value selects
                        // loadMoreListOrderData; on failure the same method receives null.
                        if (type.equals("new")){
                            mView.loadListOrderData(dataBean);
                        }else {
                            mView.loadMoreListOrderData(dataBean);
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        if (type.equals("new")){
                            mView.loadListOrderData(null);
                        }else {
                            mView.loadMoreListOrderData(null);
                        }

                    }
                });
    }

    @Override
    public void delivery(String orderNum) {
        // Success reports the fixed string "isSuccess" and failure reports null.
        new BaseTask.Builder<Nullable>(MyApp.getContext())
                .observable(mMyApi.delivery(orderNum))
                .build()
                .handleResponse(mView, new ResponseListener<Nullable>() {
                    @Override
                    public void onSuccess(Nullable nullable) {
                        mView.loadDelivery("isSuccess");
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mView.loadDelivery(null);
                    }
                });
    }

    @Override
    public void retunOfGoods(Map<String, String> returnGoodsMap) {
    }

    @Override
    public void cancelOrder(String outTradeNo) {
        // The response payload is ignored; only true or false reaches loadCancelOrder.
        new BaseTask.Builder<Nullable>(MyApp.getContext())
                .observable(mMyApi.cancelOrder(outTradeNo))
                .build()
                .handleResponse(mView, new ResponseListener<Nullable>() {
                    @Override
                    public void onSuccess(Nullable nullable) {
                        mView.loadCancelOrder(true);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mView.loadCancelOrder(false);
                    }
                });
    }

}
