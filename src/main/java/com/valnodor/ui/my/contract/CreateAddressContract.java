/*
 * Declares address creation and editing: both presenter calls take a map of string fields, the
 * result of adding comes back as an AddAddressBean, and loadEditAddress carries no data.
 */
package com.valnodor.ui.my.contract;

import com.valnodor.bean.my.AddAddressBean;
import com.valnodor.ui.base.BaseContract;

import java.util.Map;

public interface CreateAddressContract {

    interface View extends BaseContract.BaseView {

        void loadAddAddress(AddAddressBean addAddressBean);

        void loadEditAddress();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void addAddress(Map<String,String> maps);

        void editAddress(Map<String, String> maps);
    }


}
