/*
 * Presenter for the original order confirmation screen, implementing ConfirmMenuContract on the
 * shared PublicAreaApi. Order totals and the default address subscribe with BaseObserver after
 * RxSchedulers and the view's bindToLife transformer. Coupons, order creation, Alipay pre-order
 * and express fees go through BaseTask with a ResponseListener. Some caller values, the coupon row
 * position and the express type, are never sent to the server and only travel back to the view.
 * Failure handling varies: some methods report null, others make no view call.
 */
package com.valnodor.ui.publicarea.presenter;

import android.support.annotation.Nullable;
import android.util.Log;

import com.valnodor.MyApp;
import com.valnodor.bean.ExpressFeeBean;
import com.valnodor.bean.OrderBean;
import com.valnodor.bean.OrderTotalBean;
import com.valnodor.bean.alipay.PayInfoBean;
import com.valnodor.bean.my.MyAddressBean;
import com.valnodor.bean.my.MyCouponsBean;
import com.valnodor.net.BaseObserver;
import com.valnodor.net.PublicAreaApi;
import com.valnodor.net.PublicAreaService;
import com.valnodor.net.RxSchedulers;
import com.valnodor.ui.base.BasePresenter;
import com.valnodor.ui.inter.ResponseListener;
import com.valnodor.ui.publicarea.contract.ConfirmMenuContract;
import com.valnodor.utils.BaseTask;
import com.valnodor.utils.HttpUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

/**
 * 确认菜单
 */

public class ConfirmMenuPresenter extends BasePresenter<ConfirmMenuContract.View> implements ConfirmMenuContract.Presenter {
    /**
     * 需要调用的service对象
     */
    PublicAreaApi mPublicAreaApi = PublicAreaApi.getInstance(HttpUtils.getRetrofitBuilder()
            .baseUrl("https://203.0.113.10:8080/")
            .build()
            .create(PublicAreaService.class));


    @Override
    public void getMorenAddress(int page, int size) {

        // Fetches the requested page of addresses and maps it to its first element before the view
        // sees it.
        mPublicAreaApi.listAddress(page, size)
                .compose(RxSchedulers.applySchedulers())
                .map(new Function<MyAddressBean, MyAddressBean.DataBean>() {
                    @Override
                    public MyAddressBean.DataBean apply(@NonNull MyAddressBean myAddressBean) throws Exception {
                        if (myAddressBean.getData().size() == 0) {
                            mView.loadMorenAddress(null);
                        }
                        // Only index 0 is delivered; the rest of the page is dropped.
                        return myAddressBean.getData().get(0);
                    }
                })
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<MyAddressBean.DataBean>() {
                    @Override
                    public void onSuccess(MyAddressBean.DataBean dataBean) {
                        mView.loadMorenAddress(dataBean);
                    }

                    // Failures are ignored here, so on error the view gets no address call at all,
                    // whereas ConfirmMenuNewPresenter sends null.
                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }

    /**
     * 获取订单的优惠券
     *
     * @param goodsId
     * @param position
     */
    @Override
    public void listOrderCoupons(String goodsId, int position) {
        // The list type argument makes the listener receive the coupon list itself.
        new BaseTask.Builder<List<MyCouponsBean.DataBean>>(MyApp.getContext())
                .observable(mPublicAreaApi.listOrderCoupons(goodsId))
                .build()
                .handleResponse(mView, new ResponseListener<List<MyCouponsBean.DataBean>>() {
                    @Override
                    public void onSuccess(List<MyCouponsBean.DataBean> beanList) {
                        // position is captured from the call, not from the response, and returned
                        // unchanged with the list.
                        mView.loadListOrderCoupons(beanList, position);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // On failure the list is null, but position is still returned.
                        mView.loadListOrderCoupons(null, position);
                    }
                });
    }

    /**
     * 确认菜单
     *
     * @param goodsId
     * @param num 商品数量
     */
    @Override
    public void getOrderTotal(long goodsId, int num, int expressFeeTotal, long userCouponId) {
        // Arguments go to getOrderTotal in the same order they arrive.
        mPublicAreaApi.getOrderTotal(goodsId, num, expressFeeTotal, userCouponId)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<OrderTotalBean>() {
                    @Override
                    public void onSuccess(OrderTotalBean orderTotalBean) {
                        mView.loadOrderTotalData(orderTotalBean);
                    }

                    // Errors are dropped, so a failed total never reaches loadOrderTotalData.
                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }


    /**
     * 下单
     */
    @Override
    public void getAddOrderData(long goodsId, @Nullable Long specificationId, int num, int expressFeeTotal,
                                long addressId, String remark, double finalTotal, String invoicesType
            , String invoicesTitle, String invoicesTitleNum, @Nullable Long couponId, @Nullable Long cartId) {
        Log.i("天才", "goodsId=" + goodsId + ",specificationId=" + specificationId + ",num=" + num + ",expressFeeTotal" +
                "=" + expressFeeTotal + ",addressId=" + addressId + ",remark=" + remark + ",finalTotal=" + finalTotal
                + ",invoicesType=" + invoicesType + ",invoicesTitle=" + invoicesTitle + ",invoicesTitleNum=" + invoicesTitleNum
                + ",couponId=" + couponId + ",cartId=" + cartId);
        // The nullable specificationId, couponId and cartId pass through as boxed values, so a
        // null reaches the API call unchanged.
        new BaseTask.Builder<OrderBean.DataBean>(MyApp.getContext())
                .observable(mPublicAreaApi.addOrder(goodsId, specificationId, num, expressFeeTotal,
                        addressId, remark, finalTotal, invoicesType, invoicesTitle, invoicesTitleNum, couponId
                        , cartId))
                .build()
                .handleResponse(mView, new ResponseListener<OrderBean.DataBean>() {
                    @Override
                    public void onSuccess(OrderBean.DataBean dataBean) {
                        mView.loadAddOrderData(dataBean);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // A failed order is reported as null rather than as an error.
                        mView.loadAddOrderData(null);
                    }
                });
    }

    /**
     * 获取支付宝预下单
     *
     * @param map 预下单参数
     */
    @Override
    public void getAlipayPre(Map<String, String> map) {
        // The caller-built map goes to alipayPre as given; no keys are added here.
        new BaseTask.Builder<PayInfoBean.DataBean>(MyApp.getContext())
                .observable(mPublicAreaApi.alipayPre(map))
                .build()
                .handleResponse(mView, new ResponseListener<PayInfoBean.DataBean>() {
                    @Override
                    public void onSuccess(PayInfoBean.DataBean dataBean) {
                        mView.loadAlipayPreData(dataBean);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // Failure yields null, so loadAlipayPreData must check for it.
                        mView.loadAlipayPreData(null);
                    }
                });
    }

    /**
     * 获取快递费
     *
     * @param addressId       地址ID
     * @param specificationId 规格ID
     * @param goodsId         商品ID
     * @param num             商品数量
     */
    @Override
    public void getExpressByAddress(String addressId, String specificationId, String goodsId, int num, String expressType) {
        // expressType is not part of the request; it is captured and handed back on success.
        new BaseTask.Builder<ExpressFeeBean.DataBean>(MyApp.getContext())
                .observable(mPublicAreaApi.getExpressByAddress(addressId, specificationId, goodsId, num))
                .build()
                .handleResponse(mView, new ResponseListener<ExpressFeeBean.DataBean>() {
                    @Override
                    public void onSuccess(ExpressFeeBean.DataBean dataBean) {
                        mView.loadExpressData(dataBean, expressType);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // On failure both arguments are null, including expressType, so the view
                        // does not get back the type it asked about.
                        mView.loadExpressData(null, null);
                    }
                });
    }
}
