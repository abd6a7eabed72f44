/*
 * Defines the registration contract. The presenter requests a verification code, registers, checks
 * the mobile number, logs in and registers Emchat data, and each step reports to its own view
 * method.
 */
package com.valnodor.ui.publicarea.contract;

import com.valnodor.bean.loginandregister.CheckMobileBean;
import com.valnodor.bean.loginandregister.LoginBean;
import com.valnodor.bean.loginandregister.RegisterBean;
import com.valnodor.bean.loginandregister.RegisterVcBean;
import com.valnodor.bean.my.HuanXinRegisterBean;
import com.valnodor.ui.base.BaseContract;

/**
 * 注册页面
 */

public interface RegisterContract  {
    interface View extends BaseContract.BaseView {
        void loadVCData(RegisterVcBean registerVcBean);

        void loadRegister(RegisterBean registerBean);

        void loadCheckMobile(CheckMobileBean checkMobileBean);

        void loadLoginData(LoginBean loginBean);

        void loadEmchatRegisterData(HuanXinRegisterBean emchatRegisterBean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getVC(String mobile);

        void register(String mobile, String verification, String password, String inviteCode);

        void checkMobile(String mobile);

        /**
         * Answered by loadLoginData with the same LoginBean type that LoginContract uses.
         */
        void login(String username, String password);

        void emchatRegister(String mobile);
    }
}
