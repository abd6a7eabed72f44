/*
 * Loads the order list for the newer order screen and flattens each order into header, goods and
 * footer rows for a multi-type list. It also runs the delivery and cancel actions on a single
 * order. getListOrderNewData uses a raw RxJava chain whose map step calls handleList before
 * results reach the BaseObserver. delivery and cancelOrder go through BaseTask and report a fixed
 * success or failure value. The type argument decides whether the view replaces or appends the
 * list.
 */
package com.valnodor.ui.my.presenter;

import android.support.annotation.Nullable;

import com.valnodor.MyApp;
import com.valnodor.bean.BaseBean;
import com.valnodor.bean.my.ListOrderNewBean;
import com.valnodor.net.BaseObserver;
import com.valnodor.net.MyApi;
import com.valnodor.net.MyService;
import com.valnodor.net.RxSchedulers;
import com.valnodor.ui.base.BasePresenter;
import com.valnodor.ui.inter.ResponseListener;
import com.valnodor.ui.my.contract.OrderDetailNewContract;
import com.valnodor.utils.BaseTask;
import com.valnodor.utils.HttpUtils;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailNewPresenter extends BasePresenter<OrderDetailNewContract.View> implements OrderDetailNewContract.Presenter {

    /**
     * Built per presenter instance from a Retrofit service with a fixed base URL; all three
     * requests use it.
     */
    MyApi mMyApi = MyApi.getInstance(HttpUtils.getRetrofitBuilder().baseUrl("https://203.0.113.1:8080/").build().create(MyService.class));

    @Override
    public void getListOrderNewData(int orderType, int offset, int limit, final String type) {
        // offset and limit go to the API as given; nothing here converts them from a page number.
        mMyApi.getListOrderNewData(orderType,offset,limit)
                .compose(RxSchedulers.applySchedulers())
                .map(new Function<BaseBean<List<ListOrderNewBean.DataBean>>, List<ListOrderNewBean.DataBean>>() {
                    @Override
                    public List<ListOrderNewBean.DataBean> apply(BaseBean<List<ListOrderNewBean.DataBean>> listBaseBean) throws Exception {
                        // The wrapper's getData() is flattened here; a null or empty list passes
                        // through unchanged, so onSuccess can deliver null just like onFail.
                        return handleList(listBaseBean.getData());
                    }
                })
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<List<ListOrderNewBean.DataBean>>() {

                    @Override
                    public void onSuccess(List<ListOrderNewBean.DataBean> dataBeans) {
                        // type "new" replaces the list and any other value appends; type must be
                        // non-null because equals is called on it.
                        if (type.equals("new")){
                            mView.loadListOrderNewData(dataBeans);
                        }else {
                            mView.loadMoreListOrderNewData(dataBeans);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (type.equals("new")){
                            mView.loadListOrderNewData(null);
                        }else {
                            mView.loadMoreListOrderNewData(null);
                        }
                    }
                });

    }

    /**
     * 处理数据
     */
    private List<ListOrderNewBean.DataBean> handleList(List<ListOrderNewBean.DataBean> list) {
        // Null or empty input is returned as is rather than replaced by a new empty list.
        if (list == null || list.size() == 0) {
            return list;
        }
        // Each order becomes n + 2 rows for n goods: the order itself as itemType 1, n clones as
        // itemType 2 with orderPosition 0 to n-1, then a clone as itemType 3. Orders with 2 and 0
        // goods give 4 + 2 = 6 rows.
        List<ListOrderNewBean.DataBean> tempList = new ArrayList<>();
        for (ListOrderNewBean.DataBean bean : list) {
            // The header row is the original bean from the response, so itemType 1 is written onto
            // that object itself rather than a copy.
            ListOrderNewBean.DataBean temp = bean;
            temp.itemType = 1;
            tempList.add(temp);
            for (int i = 0; i < bean.getGoodsList().size(); i++) {
                // Each clone is taken from the row added just before it, and only itemType and
                // orderPosition are reset; getGoodsList() must be non-null or this loop throws.
                temp = temp.clone();
                temp.itemType = 2;
                temp.setOrderPosition(i);
                tempList.add(temp);
            }
            // The footer is cloned from the last row added, which is the last goods row, or the
            // header when there are no goods; only its itemType is changed.
            temp = temp.clone();
            temp.itemType = 3;
            tempList.add(temp);
        }
        return tempList;
    }

    @Override
    public void delivery(String num) {
        // The view receives the literal "isSuccess" on success and null on failure, so it only
        // needs a null check.
        new BaseTask.Builder<Nullable>(MyApp.getContext())
                .observable(mMyApi.delivery(num))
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
