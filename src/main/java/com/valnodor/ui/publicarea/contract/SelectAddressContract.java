/*
 * Defines the address picker contract: getAddress requests one page of addresses, and the view
 * receives whole MyAddressBean results through two load methods.
 */
package com.valnodor.ui.publicarea.contract;

import com.valnodor.bean.my.MyAddressBean;
import com.valnodor.ui.base.BaseContract;

/**
 * 选择地址
 */

public interface SelectAddressContract {
    interface View extends BaseContract.BaseView {
        void loadAddressData(MyAddressBean myAddressBean);

        /**
         * Receives the full bean, not just its data list.
         */
        void loadMoreAddressData(MyAddressBean myAddressBean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getAddress(int page, int size, String type);
    }
}
