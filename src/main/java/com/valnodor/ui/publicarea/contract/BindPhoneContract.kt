/*
 * Declares the view and presenter sides of the phone-binding screen. The presenter takes a
 * third-party account code, a phone number and an SMS code. The view receives nullable result
 * beans, and the shown presenter passes null when a request fails.
 */
package com.valnodor.ui.publicarea.contract

import com.valnodor.bean.alipay.ALiRegisterBean
import com.valnodor.bean.loginandregister.RegisterVcBean
import com.valnodor.bean.wchat.WChatRegisterBean
import com.valnodor.ui.base.BaseContract

interface BindPhoneContract {

    interface View : BaseContract.BaseView {
        fun loadVcData(registerVcBean: RegisterVcBean?)
        fun loadWechatRegister(wChatRegisterBean: WChatRegisterBean?)
        fun loadAliRegister(aLiRegisterBean: ALiRegisterBean?)
    }

    interface Presenter : BaseContract.BasePresenter<BindPhoneContract.View> {
        fun wechatRegister(wechatCode: String?, phoneNum: String?, code: String?)

        fun alipayRegister(alipayCode: String?, phoneNum: String?, code: String?)

    }

}
