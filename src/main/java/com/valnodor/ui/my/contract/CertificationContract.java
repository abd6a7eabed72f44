package com.valnodor.ui.my.contract;

import com.valnodor.ui.base.BaseContract;

/**
 * Takes a user name and an ID. loadCertification receives no result data.
 */
public interface CertificationContract {

    interface View extends BaseContract.BaseView {

        void loadCertification();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void doCertification(String userName, String ID);

    }


}
