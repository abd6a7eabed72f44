/*
 * Runs the login screen's requests: password login, Alipay authorization info, chat account info
 * and registration, and the account-existence check. Most calls are direct Rx chains whose
 * BaseObserver hands the whole response bean to the view. getEmchatInfo instead goes through
 * BaseTask, which delivers only the inner DataBean. Every failure reports null to the matching
 * view method, so each loader must accept null. Login also shows a toast explaining the failure
 * before doing so.
 */
package com.valnodor.ui.publicarea.presenter;

import com.valnodor.MyApp;
import com.valnodor.bean.alipay.AuthInfoBean;
import com.valnodor.bean.loginandregister.CheckUserExistBean;
import com.valnodor.bean.loginandregister.LoginBean;
import com.valnodor.bean.my.HuanXinRegisterBean;
import com.valnodor.bean.my.HuanXinUserInfoBean;
import com.valnodor.net.BaseObserver;
import com.valnodor.net.PublicAreaApi;
import com.valnodor.net.PublicAreaService;
import com.valnodor.net.RxSchedulers;
import com.valnodor.ui.base.BasePresenter;
import com.valnodor.ui.inter.ResponseListener;
import com.valnodor.ui.publicarea.contract.LoginContract;
import com.valnodor.utils.BaseTask;
import com.valnodor.utils.HttpUtils;
import com.valnodor.utils.StringUtils;
import com.valnodor.utils.ToastUtils;

/**
 * describe:登陆逻辑presenter
 */

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {
    /**
     * Built in the field initializer, so each presenter instance creates its own Retrofit service
     * before passing it to getInstance.
     */
    PublicAreaApi mPublicAreaApi = PublicAreaApi.getInstance(HttpUtils.getRetrofitBuilder()
            .baseUrl("https://203.0.113.10:8080/")
            .build()
            .create(PublicAreaService.class));

    //登陆调用
    @Override
    public void login(String userName, String password) {
        // The request is only sent when subscribe is called; the scheduler and bindToLife
        // transformers are composed first so they wrap the whole chain.
        mPublicAreaApi.loginn(userName, password)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean loginBean) {
                        mView.loadLoginData(loginBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A plain substring test decides the message: text such as "HTTP 401
                        // Unauthorized" contains "401" and shows the wrong-account-or-password
                        // toast, while any other message, or an empty one, shows the generic
                        // try-again toast.
                        if (StringUtils.isNotEmpty(e.getMessage()) && e.getMessage().contains("401"))
                            ToastUtils.showToast("账号或密码错误");
                        else
                            ToastUtils.showToast("请求失败，请稍后再试");
                        // The toast is shown first; the view then gets null so it can reset its
                        // login state.
                        mView.loadLoginData(null);
                    }
                });
    }

    @Override
    public void getEmchatInfo() {
        // Uses BaseTask with the application context, so onSuccess receives
        // HuanXinUserInfoBean.DataBean, the payload inside the response, not the full bean.
        new BaseTask.Builder<HuanXinUserInfoBean.DataBean>(MyApp.getContext())
                .observable(mPublicAreaApi.getEmchatInfo()).build()
                .handleResponse(mView, new ResponseListener<HuanXinUserInfoBean.DataBean>() {
                    @Override
                    public void onSuccess(HuanXinUserInfoBean.DataBean dataBean) {
                        mView.loadEmchatData(dataBean);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mView.loadEmchatData(null);
                    }
                });
    }

    //获取阿里授权信息
    @Override
    public void getALiAuthInfo() {
        // Unlike getEmchatInfo, the whole AuthInfoBean is passed to the view, so the view unwraps
        // it itself.
        mPublicAreaApi.getAuthInfo()
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<AuthInfoBean>() {
                    @Override
                    public void onSuccess(AuthInfoBean authInfoBean) {
                        mView.loadAuthInfo(authInfoBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.loadAuthInfo(null);
                    }
                });
    }

    //注册环信账号
    @Override
    public void emchatRegister(String account) {
        // The account string is sent unchanged; the view receives the full HuanXinRegisterBean, or
        // null on failure.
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

    //检查用户是否存在
    @Override
    public void checkUserExist(String account, int type) {
        // account and type go to the API unchanged; the meaning of type is defined by the server,
        // and the result or null is delivered through onUserExist.
        mPublicAreaApi.checkUserExist(account, type)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<CheckUserExistBean>() {
                    @Override
                    public void onSuccess(CheckUserExistBean checkUserExistBean) {
                        mView.onUserExist(checkUserExistBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        mView.onUserExist(null);
                    }
                });
    }
}
