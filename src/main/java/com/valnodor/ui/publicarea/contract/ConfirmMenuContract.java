/*
 * Defines the MVP pair for the original order confirmation screen. Each presenter request (order
 * total, order creation, Alipay pre-order, default address, express fee, order coupons) is
 * answered through the matching load method on the view. Presenters bind to this View through
 * BaseContract.BasePresenter.
 */
package com.valnodor.ui.publicarea.contract;

import com.valnodor.bean.ExpressFeeBean;
import com.valnodor.bean.OrderBean;
import com.valnodor.bean.OrderTotalBean;
import com.valnodor.bean.alipay.PayInfoBean;
import com.valnodor.bean.my.MyAddressBean;
import com.valnodor.bean.my.MyCouponsBean;
import com.valnodor.ui.base.BaseContract;

import java.util.List;
import java.util.Map;

/**
 * 确认菜单
 */

public interface ConfirmMenuContract {
    /**
     * Every load method here can receive null from ConfirmMenuPresenter when a request fails,
     * except loadOrderTotalData, which is simply not called on failure.
     */
    interface View extends BaseContract.BaseView {

        void loadOrderTotalData(OrderTotalBean orderTotalBean);

        void loadAddOrderData(OrderBean.DataBean dataBean);

        void loadAlipayPreData(PayInfoBean.DataBean dataBean);

        //默认地址
        void loadMorenAddress(MyAddressBean.DataBean dataBean);

        /**
         * expressType is the value the caller gave to getExpressByAddress, returned unchanged on
         * success and as null on failure.
         */
        void loadExpressData(ExpressFeeBean.DataBean expressFeeBean, String expressType);

        /**
         * position echoes the argument of listOrderCoupons, so a result can be matched to the
         * request that asked for it.
         */
        void loadListOrderCoupons(List<MyCouponsBean.DataBean> beanList, int position);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getOrderTotal(long goodsId, int num, int expressFeeTotal, long userCouponId);

        /**
         * specificationId, couponId and cartId are boxed and may be null; the remaining ids and
         * counts are primitives and always carry a value.
         */
        void getAddOrderData(long goodsId, Long specificationId, int num, int expressFeeTotal, long addressId, String remark, double finalTotal, String invoicesType, String invoicesTitle, String invoicesTitleNum, Long couponId, Long cartId);

        void getAlipayPre(Map<String, String> paramMap);

        void getMorenAddress(int page, int size);

        void getExpressByAddress(String addressId, String specificationId, String goodsId, int num, String expressType);

        void listOrderCoupons(String goodsId, int position);
    }
}
