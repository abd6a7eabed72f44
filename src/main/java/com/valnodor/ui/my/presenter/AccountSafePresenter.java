/*
 * Fetches the account-security record for the account-safety screen and passes it to the view. The
 * constructor builds a Retrofit client from the shared HttpUtils builder with a hard-coded base
 * URL and wraps the generated MyService in MyApi. getAccountSecurity then runs the request through
 * BaseTask, handing it the view and a listener whose callbacks forward the result.
 */
package com.valnodor.ui.my.presenter;

import com.valnodor.MyApp;
import com.valnodor.bean.my.AccountSecurityBean;
import com.valnodor.net.MyApi;
import com.valnodor.net.MyService;
import com.valnodor.ui.base.BasePresenter;
import com.valnodor.ui.inter.ResponseListener;
import com.valnodor.ui.my.contract.AccountSafeContract;
import com.valnodor.utils.BaseTask;
import com.valnodor.utils.HttpUtils;

import retrofit2.Retrofit;

public class AccountSafePresenter extends BasePresenter<AccountSafeContract.View> implements AccountSafeContract.Presenter {

    /**
     * Set once in the constructor and used by every request method, so a presenter never switches
     * clients after it is created.
     */
    MyApi mMyApi;

    public AccountSafePresenter() {
        Retrofit retrofit = HttpUtils.getRetrofitBuilder().baseUrl("https://203.0.113.10:8080/").build();
        mMyApi = MyApi.getInstance(retrofit.create(MyService.class));
    }

    @Override
    public void getAccountSecurity() {
        BaseTask baseTask = new BaseTask.Builder<>(MyApp.getContext()).observable(mMyApi.getAccountSecurity()).build();
        baseTask.handleResponse(mView, new ResponseListener<AccountSecurityBean.DataBean>() {
            @Override
            public void onSuccess(AccountSecurityBean.DataBean accountSecurityBean) {
                mView.loadAccountSecurity(accountSecurityBean);
            }

            @Override
            public void onFail(Throwable throwable) {
                // Failure is reported as null, so loadAccountSecurity must treat null as the error
                // case.
                mView.loadAccountSecurity(null);
            }
        });
    }
}
