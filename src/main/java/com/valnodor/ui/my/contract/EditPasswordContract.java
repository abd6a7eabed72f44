/*
 * Bundles account credential flows into one view and presenter pair built on BaseContract. The
 * presenter's six calls line up by name with the view's six callbacks: editPassword with
 * loadEditPassword, forgetPassword with loadForgetPassword, bindPhone with loadBindPhone taking a
 * boolean, getVcData with loadVcData, login with loadLoginData, and getEmchatInfo with
 * loadEmchatData.
 */
package com.valnodor.ui.my.contract;

import com.valnodor.bean.ForgetPasswordBean;
import com.valnodor.bean.loginandregister.LoginBean;
import com.valnodor.bean.loginandregister.RegisterVcBean;
import com.valnodor.bean.my.HuanXinUserInfoBean;
import com.valnodor.ui.base.BaseContract;

import java.util.Map;

/**
 * One contract covers password change, forgot-password reset, binding a mobile number,
 * verification codes, login and HuanXin user info.
 */
public interface EditPasswordContract {

    interface View extends BaseContract.BaseView {

        void loadEditPassword();

        void loadBindPhone(boolean bound);

        void loadForgetPassword(ForgetPasswordBean forgetPasswordBean);

        void loadVcData(RegisterVcBean registerVcBean);

        void  loadLoginData(LoginBean loginBean);

        void  loadEmchatData(HuanXinUserInfoBean.DataBean dataBean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void editPassword(String code  , String newPawd);

        /**
         * forgetPassword takes its fields as a string map, unlike the other calls here, which take
         * separate string arguments.
         */
        void forgetPassword( Map<String, String> maps );

        void bindPhone(String phone, String code);

        void getVcData(String phone);

        void login(String phone, String password);

        void getEmchatInfo();
    }


}
