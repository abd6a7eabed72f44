/*
 * Runs the phone-binding network calls through PublicAreaApi and hands each result to the view.
 * Every call uses the same chain: RxSchedulers.applySchedulers, then mView.bindToLife to tie the
 * subscription to the view's lifecycle, then a BaseObserver that forwards the bean. Each call
 * dereferences mView, so a view must be attached first. getVcData is not in the contract, so
 * callers need the concrete presenter type.
 */
package com.valnodor.ui.publicarea.presenter

import com.valnodor.bean.alipay.ALiRegisterBean
import com.valnodor.bean.loginandregister.RegisterVcBean
import com.valnodor.bean.wchat.WChatRegisterBean
import com.valnodor.net.BaseObserver
import com.valnodor.net.PublicAreaApi
import com.valnodor.net.PublicAreaService
import com.valnodor.net.RxSchedulers
import com.valnodor.ui.base.BasePresenter
import com.valnodor.ui.publicarea.contract.BindPhoneContract
import com.valnodor.utils.HttpUtils

class BindPhonePresenter : BasePresenter<BindPhoneContract.View>(), BindPhoneContract.Presenter {
    /**
     * Built once per presenter from the shared Retrofit builder with a fixed base URL.
     */
    private var mPublicAreaApi = PublicAreaApi.getInstance(HttpUtils.getRetrofitBuilder().baseUrl("https://203.0.113.10:8080/").build().create(PublicAreaService::class.java))

    override fun wechatRegister(
            wechatCode: String?,
            phoneNum: String?,
            code: String?
    ) {
        // onFail forwards null, so the view takes its failure branch and shows the message.
        mPublicAreaApi.wechatRegister(wechatCode, phoneNum, code)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(object : BaseObserver<WChatRegisterBean>() {
                    override fun onSuccess(wChatRegisterBean: WChatRegisterBean?) {
                        mView.loadWechatRegister(wChatRegisterBean)
                    }

                    override fun onFail(e: Throwable) {
                        mView.loadWechatRegister(null)
                    }

                })
    }

    override fun alipayRegister(alipayCode: String?, phoneNum: String?, code: String?) {
        // Sends the Alipay account code with the phone number and SMS code. A successful response
        // goes to loadAliRegister unchanged.
        mPublicAreaApi.alipayRegister(alipayCode, phoneNum, code)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(object : BaseObserver<ALiRegisterBean>() {
                    override fun onSuccess(aLiRegisterBean: ALiRegisterBean?) {
                        mView.loadAliRegister(aLiRegisterBean)
                    }

                    override fun onFail(e: Throwable) {
                    }

                })
    }

    /**
     * Requests an SMS code for the given phone. Both outcomes reach loadVcData, with null on
     * failure, so the view either starts the countdown or re-enables its button.
     */
    fun getVcData(phone: String) {
        mPublicAreaApi.sendSmsRigestry(phone)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(object : BaseObserver<RegisterVcBean>() {
                    override fun onSuccess(registerVcBean: RegisterVcBean?) {
                        mView.loadVcData(registerVcBean)
                    }

                    override fun onFail(e: Throwable) {
                        mView.loadVcData(null)
                    }

                })
    }
}
