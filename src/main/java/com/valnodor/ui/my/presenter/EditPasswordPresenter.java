/*
 * Backs the account-credential screens: sending an SMS code, changing the password, binding a
 * phone, resetting a forgotten password, logging in and fetching Emchat info. sendSmsRigestry,
 * forgetPassword and login subscribe to MyApi directly through the shared scheduler transformer
 * and the view's bindToLife transformer. The other calls go through BaseTask with the view and a
 * ResponseListener. Each result lands in a matching view callback. On failure, bindPhone reports
 * false, while forgetPassword, login and getEmchatInfo report null.
 */
package com.valnodor.ui.my.presenter;

import android.support.annotation.Nullable;

import com.valnodor.MyApp;
import com.valnodor.bean.ForgetPasswordBean;
import com.valnodor.bean.loginandregister.LoginBean;
import com.valnodor.bean.loginandregister.RegisterVcBean;
import com.valnodor.bean.my.EditUserInfoBean;
import com.valnodor.bean.my.HuanXinUserInfoBean;
import com.valnodor.net.BaseObserver;
import com.valnodor.net.MyApi;
import com.valnodor.net.MyService;
import com.valnodor.net.RxSchedulers;
import com.valnodor.ui.base.BasePresenter;
import com.valnodor.ui.inter.ResponseListener;
import com.valnodor.ui.my.contract.EditPasswordContract;
import com.valnodor.utils.BaseTask;
import com.valnodor.utils.HttpUtils;

import java.util.Map;

import retrofit2.Retrofit;

public class EditPasswordPresenter extends BasePresenter<EditPasswordContract.View> implements EditPasswordContract.Presenter {
    MyApi mMyApi;

    public EditPasswordPresenter() {
        Retrofit retrofit = HttpUtils.getRetrofitBuilder().baseUrl("https://203.0.113.10:8080/").build();
        mMyApi = MyApi.getInstance(retrofit.create(MyService.class));
    }

    @Override
    public void getVcData(String mPhoneStr) {
        // mView.bindToLife() is evaluated while the chain is built, so the view must be attached
        // before this call. The scheduler transformer is applied before the lifecycle one.
        mMyApi.sendSmsRigestry(mPhoneStr)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<RegisterVcBean>() {
                    @Override
                    public void onSuccess(RegisterVcBean registerVcBean) {
                        mView.loadVcData(registerVcBean);
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    @Override
    public void editPassword(String mCodeStr, String mPwdStr) {
        // The code and the new password are forwarded in that order. Success carries no data the
        // view needs, only the loadEditPassword signal.
        BaseTask baseTask = new BaseTask.Builder<>(MyApp.getContext()).observable(mMyApi.editPassword(mCodeStr, mPwdStr)).build();
        baseTask.handleResponse(mView, new ResponseListener<EditUserInfoBean>() {


            @Override
            public void onSuccess(EditUserInfoBean dataBean) {
                mView.loadEditPassword();
            }

            @Override
            public void onFail(Throwable throwable) {

            }
        });
    }

    @Override
    public void bindPhone(String phone, String code) {
        BaseTask baseTask = new BaseTask.Builder<>(MyApp.getContext()).observable(mMyApi.bindPhone(phone, code)).build();
        baseTask.handleResponse(mView, new ResponseListener<Nullable>() {

            @Override
            public void onSuccess(Nullable nullable) {
                // The boolean is the only outcome signal: true once BaseTask reports success, and
                // false on any failure.
                mView.loadBindPhone(true);
            }

            @Override
            public void onFail(Throwable throwable) {
                mView.loadBindPhone(false);
            }
        });
    }

    @Override
    public void forgetPassword(Map<String, String> forgetPasswordmap) {
        mMyApi.forgetPassword(forgetPasswordmap)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<ForgetPasswordBean>() {
                    @Override
                    public void onSuccess(ForgetPasswordBean forgetPasswordBean) {
                        mView.loadForgetPassword(forgetPasswordBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // null tells the view the reset request failed, while a non-null bean is
                        // the server's answer.
                        mView.loadForgetPassword(null);
                    }
                });
    }

    @Override
    public void login(String mUserNameStr, String mPwdStr) {
        // Login goes through the Rx path rather than BaseTask, so the view receives the LoginBean
        // itself, or null on failure.
        mMyApi.login(mUserNameStr, mPwdStr)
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

    @Override
    public void getEmchatInfo() {
        BaseTask baseTask = new BaseTask.Builder<>(MyApp.getContext()).observable(mMyApi.getEmchatInfo()).build();
        baseTask.handleResponse(mView, new ResponseListener<HuanXinUserInfoBean.DataBean>() {

            @Override
            public void onSuccess(HuanXinUserInfoBean.DataBean beanBaseBean) {
                // The BaseTask listener is typed on HuanXinUserInfoBean.DataBean, so the view
                // receives that inner object.
                mView.loadEmchatData(beanBaseBean);
            }

            @Override
            public void onFail(Throwable throwable) {
                mView.loadEmchatData(null);
            }
        });
    }
}
