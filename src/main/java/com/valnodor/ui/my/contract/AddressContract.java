package com.valnodor.ui.my.contract;

import com.valnodor.bean.my.MyAddressBean;
import com.valnodor.ui.base.BaseContract;

import java.util.Map;

/**
 * Contract for listing, deleting and editing entries held in MyAddressBean.
 */
public interface AddressContract {

    interface View extends BaseContract.BaseView {

        /**
         * The type ("new" or "more") used for the request is handed back along with the data.
         */
        void loadShouHuoData(MyAddressBean myAddressBean, String type);

        void loadDeleteShouHuoData(int position);

        void loadEditShouHuoData(int position);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getShouHuoData(int pageNumber, int pageSize, String type);

        /**
         * Takes both the server addressId string and the list position of the entry.
         */
        void deleteShouHuoData(String addressId, int position);

        void editShouHuoData(Map<String,String> map, int position);
    }


}
