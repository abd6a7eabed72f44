/*
 * Declares a coupon-list view and presenter built on BaseContract. The presenter offers three
 * fetches with identical page, counts and type parameters, while the view has two callbacks,
 * loadCouponsData and loadMoreCouponsData, that each take a list of MyCouponsBean.DataBean.
 */
package com.valnodor.ui.my.contract;

import com.valnodor.bean.my.MyCouponsBean;
import com.valnodor.ui.base.BaseContract;

import java.util.List;

public interface CouponsDetailContract {

    interface View extends BaseContract.BaseView {
        void loadCouponsData(List<MyCouponsBean.DataBean> dataBeans);
        void loadMoreCouponsData(List<MyCouponsBean.DataBean> dataBeans);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * All three fetches share the same page, counts and type parameters.
         */
        void getCouponsData(int page,int counts,String type);

        void getUsedCouponsData(int page,int counts,String type);

        void getTimeOutCouponsData(int page,int counts,String type);

    }


}
