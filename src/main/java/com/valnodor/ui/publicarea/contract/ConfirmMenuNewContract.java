/*
 * Defines the newer order confirmation contract. The presenter creates orders, loads the default
 * address, fetches express fees and lists usable coupons. Order and fee requests take goods data
 * as one preformatted goodsInfos string instead of a single goods id and count.
 */
package com.valnodor.ui.publicarea.contract;

import com.valnodor.bean.ExpressFeeBean;
import com.valnodor.bean.OrderBean;
import com.valnodor.bean.my.MyAddressBean;
import com.valnodor.bean.my.MyCouponsNewBean;
import com.valnodor.ui.base.BaseContract;

import java.util.List;

/**
 * 确认菜单
 */

public interface ConfirmMenuNewContract {
    interface View extends BaseContract.BaseView {
        void loadAddOrderDataNew(OrderBean.DataBean dataBean);

        /**
         * Receives the failure of getAddOrderDataNew; success goes to loadAddOrderDataNew instead.
         */
        void loadAddOrderDataNewError(Throwable throwable);

        //默认地址
        void loadMorenAddress(MyAddressBean.DataBean dataBean);

        void loadExpressNewData( ExpressFeeBean.DataBean expressFeeBean);

        /**
         * Gets null, not an empty list, when the coupon request fails.
         */
        void loadListOrderCouponsNew(List<MyCouponsNewBean.DataBean.CanUseBean> beanList);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * goodsInfos and cartIdsInfos are passed through unchanged; includeTax is sent to the
         * server under the key priceIncludingTax.
         */
        void getAddOrderDataNew(String goodsInfos, double expressFeeTotal, long addressId, String remark, double finalTotal, String invoicesType, Integer deliverWay, long couponId, String cartIdsInfos,int includeTax);

        void getMorenAddress(int page, int size);

        void getExpressByAddressNew(long addressId, String goodsInfos, int deliverWay);

        void getListOrderCouponsNew(String goodsIds, int priceIncludingTax,String finalPrice);
    }
}
