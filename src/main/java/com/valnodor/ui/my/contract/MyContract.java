/*
 * Declares the personal page's view and presenter. Order counts and return-goods counts both
 * arrive as OrderCountBean. The presenter also fetches user info, requests a verification code for
 * a phone and binds the phone with that code, and loadBindPhone carries no data.
 */
package com.valnodor.ui.my.contract;

import com.valnodor.bean.UserInfoBean;
import com.valnodor.bean.loginandregister.RegisterVcBean;
import com.valnodor.bean.my.OrderCountBean;
import com.valnodor.ui.base.BaseContract;

public interface MyContract {

    interface View extends BaseContract.BaseView {

        void loadListOrderCount(OrderCountBean orderCountBean);

        void loadReturnGoodsList(OrderCountBean orderCountBean);

        void loadUserInfoData(UserInfoBean.DataBean dataBean);

        void loadVCData(RegisterVcBean registerVcBean);

        void loadBindPhone();

    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getListOrderCount(int state, int page, int page_size);

        void getReturnGoodsCount(int page, int page_size);

        void getUserInfo();

        void getVC(String phone);

        void bindPhone(String phone,String vc);

    }


}
