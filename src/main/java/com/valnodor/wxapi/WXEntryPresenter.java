/*
 * Sends a WeChat registration request through PublicAreaApi and hands the outcome to the view. The
 * constructor builds its own Retrofit instance and API wrapper, and wechatRegister runs the call
 * with the app's schedulers and the view's lifecycle binding.
 */
package com.valnodor.wxapi;

import com.valnodor.bean.wchat.WChatRegisterBean;
import com.valnodor.net.BaseObserver;
import com.valnodor.net.PublicAreaApi;
import com.valnodor.net.PublicAreaService;
import com.valnodor.net.RxSchedulers;
import com.valnodor.ui.base.BasePresenter;
import com.valnodor.utils.HttpUtils;

import retrofit2.Retrofit;

public class WXEntryPresenter extends BasePresenter<WXEntryContract.View> implements WXEntryContract.Presenter {

    PublicAreaApi mPublicAreaApi;

    public WXEntryPresenter() {
        Retrofit mRetrofit = HttpUtils.getRetrofitBuilder()
                .baseUrl("https://203.0.113.10:8080/")
                .build();
        PublicAreaService mPublicAreaService = mRetrofit.create(PublicAreaService.class);
        mPublicAreaApi=PublicAreaApi.getInstance(mPublicAreaService);

    }

    @Override
    public void wechatRegister(String wechatCode, String phoneNum, String code) {
        // Uses mView when the call is built, so the view must already be attached.
        mPublicAreaApi.wechatRegister(wechatCode,phoneNum,code)
                .compose(RxSchedulers.<WChatRegisterBean>applySchedulers())
                .compose(mView.<WChatRegisterBean>bindToLife())
                .subscribe(new BaseObserver<WChatRegisterBean>() {
                    @Override
                    public void onSuccess(WChatRegisterBean pWChatRegisterBean) {
                        mView.loadWechatRegister(pWChatRegisterBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failure is reported as null, so the view must treat a null bean as an
                        // error.
                        mView.loadWechatRegister(null);
                    }
                });

    }
}
