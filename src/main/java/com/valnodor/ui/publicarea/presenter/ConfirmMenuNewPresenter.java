/*
 * Presenter for the newer order confirmation screen, sending each request through the shared
 * PublicAreaApi. Order creation and fee lookup pass a string-keyed parameter map, coupon lookup
 * URL-encodes the goods id string, and the default address is the first entry of an address page.
 * Most calls go through BaseTask with a ResponseListener, while the address lookup subscribes with
 * BaseObserver. mView must be attached before any method runs, since every path dereferences it.
 */
package com.valnodor.ui.publicarea.presenter;

import com.valnodor.MyApp;
import com.valnodor.bean.ExpressFeeBean;
import com.valnodor.bean.OrderBean;
import com.valnodor.bean.my.MyAddressBean;
import com.valnodor.bean.my.MyCouponsNewBean;
import com.valnodor.net.BaseObserver;
import com.valnodor.net.PublicAreaApi;
import com.valnodor.net.PublicAreaService;
import com.valnodor.net.RxSchedulers;
import com.valnodor.ui.base.BasePresenter;
import com.valnodor.ui.inter.ResponseListener;
import com.valnodor.ui.publicarea.contract.ConfirmMenuNewContract;
import com.valnodor.utils.BaseTask;
import com.valnodor.utils.HttpUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 确认菜单
 */

public class ConfirmMenuNewPresenter extends BasePresenter<ConfirmMenuNewContract.View> implements ConfirmMenuNewContract.Presenter {
    /**
     * 需要调用的service对象
     */
    PublicAreaApi mPublicAreaApi = PublicAreaApi.getInstance(HttpUtils.getRetrofitBuilder()
            .baseUrl("https://203.0.113.10:8080/")
            .build()
            .create(PublicAreaService.class));

    @Override
    public void getMorenAddress(int page, int size) {
        mPublicAreaApi.listAddress(page, size)
                .compose(RxSchedulers.applySchedulers())
                .map(new Function<MyAddressBean, MyAddressBean.DataBean>() {
                    @Override
                    public MyAddressBean.DataBean apply(@NonNull MyAddressBean myAddressBean) throws Exception {
                        if (myAddressBean.getData().size() == 0) {
                            mView.loadMorenAddress(null);
                        }
                        // Only index 0 of the page reaches the view; any other addresses are
                        // dropped.
                        return myAddressBean.getData().get(0);
                    }
                })
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<MyAddressBean.DataBean>() {
                    @Override
                    public void onSuccess(MyAddressBean.DataBean dataBean) {
                        mView.loadMorenAddress(dataBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Any failure of the chain reaches the view as null, so loadMorenAddress
                        // must accept null.
                        mView.loadMorenAddress(null);
                    }
                });
    }

    /**
     *
     * @param goodsIds  商品IDs
     */
    @Override
    public void getListOrderCouponsNew(String goodsIds,int includeTax,String finalPrice) {
        // Stays null only if the charset lookup fails, which cannot happen for UTF-8 because every
        // Java platform must support it.
        String encode = null;
        try {
            // Percent-encodes the id string before it is passed to the API, e.g. "1,2" becomes
            // "1%2C2".
            encode = URLEncoder.encode(goodsIds, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The builder's type argument makes the listener receive a MyCouponsNewBean.DataBean.
        new BaseTask.Builder<MyCouponsNewBean.DataBean>(MyApp.getContext())
                .observable(mPublicAreaApi.getListOrderCouponsNew(encode,includeTax,finalPrice))
                .build()
                .handleResponse(mView, new ResponseListener<MyCouponsNewBean.DataBean>() {
                    @Override
                    public void onSuccess(MyCouponsNewBean.DataBean dataBean) {
                        // Only the getCanUse list is forwarded to the view.
                        mView.loadListOrderCouponsNew(dataBean.getCanUse());
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // Failure is reported as a null list, not an empty one.
                        mView.loadListOrderCouponsNew(null);
                    }
                });
    }

    @Override
    public void getAddOrderDataNew(String goodsInfos, double expressFeeTotal, long addressId, String remark,
                                   double finalTotal, String invoicesType, Integer deliverWay, long couponId
            , String cartIdsInfos,int includeTax) {
        // Keys are the request field names and values keep their boxed Java types, e.g. finalTotal
        // 99.5 is stored as the Double 99.5.
        Map<String, Object> params = new HashMap<>();
        params.put("goodsInfos", goodsInfos);
        params.put("expressFeeTotal", expressFeeTotal);
        params.put("addressId", addressId);
        params.put("remark", remark);
        params.put("finalTotal", finalTotal);
        params.put("invoicesType", invoicesType);
        params.put("deliverWay", deliverWay);
        params.put("couponId", couponId);
        // The parameter cartIdsInfos is sent under the key cartIds.
        params.put("cartIds", cartIdsInfos);
        // includeTax goes out as priceIncludingTax, the same name the coupon contract uses.
        params.put("priceIncludingTax", includeTax);

        // addOrderNew2 takes the whole map, so a new field needs only another put above.
        new BaseTask.Builder<OrderBean.DataBean>(MyApp.getContext())
                .observable(mPublicAreaApi.addOrderNew2(params))
                .build()
                .handleResponse(mView, new ResponseListener<OrderBean.DataBean>() {
                    @Override
                    public void onSuccess(OrderBean.DataBean dataBean) {
                        mView.loadAddOrderDataNew(dataBean);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // Unlike the other requests here, failure passes the Throwable to a
                        // separate view method instead of a null result.
                        mView.loadAddOrderDataNewError(throwable);
                    }
                });
    }

    /**
     * 获取快递费
     *
     * @param addressId 地址ID
     * @param goodsInfos 商品ID，商品数量
     * @param deliverWay 配送方式
     */
    @Override
    public void getExpressByAddressNew(long addressId, String goodsInfos, int deliverWay) {
        // Same map approach as order creation, keyed by name for getExpressByAddressNew2.
        Map<String, Object> params = new HashMap<>();
        params.put("addressId", addressId);
        params.put("goodsInfos", goodsInfos);
        params.put("deliverWay", deliverWay);

        new BaseTask.Builder<ExpressFeeBean.DataBean>(MyApp.getContext())
                .observable(mPublicAreaApi.getExpressByAddressNew2(params))
                .build()
                .handleResponse(mView, new ResponseListener<ExpressFeeBean.DataBean>() {
                    @Override
                    public void onSuccess(ExpressFeeBean.DataBean dataBean) {
                        mView.loadExpressNewData( dataBean);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // A failed fee lookup is reported as null.
                        mView.loadExpressNewData(null);
                    }
                });
    }
}
