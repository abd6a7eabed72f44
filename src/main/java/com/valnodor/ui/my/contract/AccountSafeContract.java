/*
 * Pairs a presenter that fetches account-security data with a view that receives its DataBean,
 * both built on the BaseContract view and presenter types.
 */
package com.valnodor.ui.my.contract;

import com.valnodor.bean.my.AccountSecurityBean;
import com.valnodor.ui.base.BaseContract;

public interface AccountSafeContract {

    interface View extends BaseContract.BaseView {

        void loadAccountSecurity(AccountSecurityBean.DataBean dataBean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getAccountSecurity();

    }


}
