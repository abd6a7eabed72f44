/*
 * Defines the login contract. The presenter logs in with a username and password, fetches Alipay
 * auth info, reads and registers Emchat data, and checks whether an account exists. Each request
 * has one matching view callback.
 */
package com.valnodor.ui.publicarea.contract;

import com.valnodor.bean.alipay.AuthInfoBean;
import com.valnodor.bean.loginandregister.CheckUserExistBean;
import com.valnodor.bean.loginandregister.LoginBean;
import com.valnodor.bean.my.HuanXinRegisterBean;
import com.valnodor.bean.my.HuanXinUserInfoBean;
import com.valnodor.ui.base.BaseContract;

/**
 * 登录页面
 */

public interface LoginContract {
    interface View extends BaseContract.BaseView {
        void loadLoginData(LoginBean loginBean);

        void loadAuthInfo(AuthInfoBean authInfo);
        void loadEmchatData(HuanXinUserInfoBean.DataBean emchatData);
        /**
         * Answers checkUserExist with the whole response bean.
         */
        void onUserExist(CheckUserExistBean bean);

        void loadEmchatRegisterData(HuanXinRegisterBean emchatRegisterBean);
    }


    interface Presenter extends BaseContract.BasePresenter<View> {
        void login(String username, String password);
        void getALiAuthInfo();
        void getEmchatInfo();

        void checkUserExist(String account, int type);
        /**
         * Answered by loadEmchatRegisterData, which receives the full bean rather than its data
         * part.
         */
        void emchatRegister(String mobile);
    }
}
