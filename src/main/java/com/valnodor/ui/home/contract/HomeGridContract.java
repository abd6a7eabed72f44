/*
 * Presenter and view interfaces that add no methods beyond the base contract.
 */
package com.valnodor.ui.home.contract;

import com.valnodor.ui.base.BaseContract;

public interface HomeGridContract {
    interface Presenter extends BaseContract.BasePresenter<View> {

    }

    interface View extends BaseContract.BaseView {

    }
}
