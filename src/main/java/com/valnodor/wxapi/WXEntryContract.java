/*
 * Pairs the presenter and view for WeChat registration. The presenter takes the WeChat code, a
 * phone number and another code, and the view receives the resulting WChatRegisterBean.
 */
package com.valnodor.wxapi;

import com.valnodor.bean.wchat.WChatRegisterBean;
import com.valnodor.ui.base.BaseContract;

public interface WXEntryContract {
    interface Presenter extends BaseContract.BasePresenter<View> {

        void wechatRegister(String  wechatCode,String phoneNum,String code);
    }

    interface View extends BaseContract.BaseView {


        void loadWechatRegister(WChatRegisterBean pWChatRegisterBean);

    }
}
