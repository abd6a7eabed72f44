/*
 * Declares an order view and presenter that add no methods to the BaseContract types.
 */
package com.valnodor.ui.my.contract;

import com.valnodor.ui.base.BaseContract;

public interface MyOrderContract {

    interface View extends BaseContract.BaseView {

    }

    interface Presenter extends BaseContract.BasePresenter<View> {


    }


}
