/*
 * Declares a coupons view and presenter in which getCouponsData takes no arguments and
 * loadCouponsData receives no data.
 */
package com.valnodor.ui.my.contract;

import com.valnodor.ui.base.BaseContract;

public interface CouponsContract {

    interface View extends BaseContract.BaseView {
        void loadCouponsData();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getCouponsData();

    }


}
