/*
 * Drives the registration screen: requests an SMS code, checks whether a mobile number is taken
 * and submits the registration. The same service can then log in and create the chat account.
 * Every request is a direct Rx chain whose BaseObserver hands the whole response bean to the view.
 * The code, mobile-check and registration requests notify the view only on success. Login and
 * chat-account registration report null on failure, so their view methods must accept null.
 */
package com.valnodor.ui.publicarea.presenter;

import com.valnodor.bean.loginandregister.CheckMobileBean;
import com.valnodor.bean.loginandregister.LoginBean;
import com.valnodor.bean.loginandregister.RegisterBean;
import com.valnodor.bean.loginandregister.RegisterVcBean;
import com.valnodor.bean.my.HuanXinRegisterBean;
import com.valnodor.net.BaseObserver;
import com.valnodor.net.PublicAreaApi;
import com.valnodor.net.PublicAreaService;
import com.valnodor.net.RxSchedulers;
import com.valnodor.ui.base.BasePresenter;
import com.valnodor.ui.publicarea.contract.RegisterContract;
import com.valnodor.utils.HttpUtils;

/**
 * describe:注册presenet
 */
public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {

    /**
     * Created in the field initializer, so constructing a presenter builds a Retrofit service and
     * passes it to getInstance.
     */
    PublicAreaApi mPublicAreaApi = PublicAreaApi.getInstance(HttpUtils.getRetrofitBuilder()
            .baseUrl("https://203.0.113.10:8080/")
            .build()
            .create(PublicAreaService.class));

    //获取注册验证码
    @Override
    public void getVC(String phone) {
        // The phone number is sent as given; the view receives the full RegisterVcBean and must
        // read any status inside it.
        mPublicAreaApi.sendSmsRigestry(phone)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<RegisterVcBean>() {
                    @Override
                    public void onSuccess(RegisterVcBean registerVcBean) {

                        mView.loadVCData(registerVcBean);
                    }

                    // A failed code request produces no view callback.
                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    //提交注册/注册
    @Override
    public void register(String mobile, String verification, String password, String inviteCode) {
        // All four values, including inviteCode, are sent unchanged; the result reaches the view
        // only on success.
        mPublicAreaApi.register(mobile, verification, password, inviteCode)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<RegisterBean>() {
                    @Override
                    public void onSuccess(RegisterBean registerBean) {
                        mView.loadRegister(registerBean);
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    //检查手机是否存在
    @Override
    public void checkMobile(String mobile) {
        // The mobile check calls the isUserExist endpoint and hands the full CheckMobileBean to
        // the view.
        mPublicAreaApi.isUserExist(mobile)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<CheckMobileBean>() {
                    @Override
                    public void onSuccess(CheckMobileBean checkMobileBean) {
                        mView.loadCheckMobile(checkMobileBean);
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    //登陆调用
    @Override
    public void login(String mobile, String password) {
        // Same endpoint as the login screen, but failure here shows no toast; the view only
        // receives null.
        mPublicAreaApi.loginn(mobile, password)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean loginBean) {
                        mView.loadLoginData(loginBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadLoginData(null);
                    }
                });
    }

    //注册环信账号
    @Override
    public void emchatRegister(String account) {
        // The account string is passed unchanged; success delivers the full HuanXinRegisterBean,
        // and failure delivers null.
        mPublicAreaApi.emchatRegister(account)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<HuanXinRegisterBean>() {
                    @Override
                    public void onSuccess(@io.reactivex.annotations.NonNull HuanXinRegisterBean huanXinRegisterBean) {
                        mView.loadEmchatRegisterData(huanXinRegisterBean);
                    }

                    @Override
                    public void onFail(@io.reactivex.annotations.NonNull Throwable e) {
                        mView.loadEmchatRegisterData(null);
                    }
                });
    }
}
