package com.valnodor.ui.my.contract;

import com.valnodor.ui.base.BaseContract;

/**
 * Takes a real name and an ID card number. loadCertification receives no result data.
 */
public interface CertificationContract {

    interface View extends BaseContract.BaseView {

        void loadCertification();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void doCertification(String realName, String idCard);

    }


}
