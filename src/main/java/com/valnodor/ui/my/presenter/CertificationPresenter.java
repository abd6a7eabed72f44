/*
 * Submits a real-name and ID-card pair through BaseTask and tells the view when the server accepts
 * it. The client is built in the constructor from the shared HttpUtils builder and wrapped in
 * MyApi.
 */
package com.valnodor.ui.my.presenter;

import android.support.annotation.Nullable;

import com.valnodor.MyApp;
import com.valnodor.net.MyApi;
import com.valnodor.net.MyService;
import com.valnodor.ui.base.BasePresenter;
import com.valnodor.ui.inter.ResponseListener;
import com.valnodor.ui.my.contract.CertificationContract;
import com.valnodor.utils.BaseTask;
import com.valnodor.utils.HttpUtils;

import retrofit2.Retrofit;

public class CertificationPresenter extends BasePresenter<CertificationContract.View> implements CertificationContract.Presenter {
    MyApi mMyApi;

    public CertificationPresenter() {
        Retrofit retrofit = HttpUtils.getRetrofitBuilder().baseUrl("https://203.0.113.10:8080/").build();
        mMyApi = MyApi.getInstance(retrofit.create(MyService.class));
    }

    @Override
    public void doCertification(String realName, String idCard) {
        // Both strings are forwarded to MyApi as given, with no trimming or emptiness check here.
        BaseTask baseTask = new BaseTask.Builder<>(MyApp.getContext()).observable(mMyApi.doCertification(realName, idCard)).build();
        baseTask.handleResponse(mView, new ResponseListener<Nullable>() {
            @Override
            public void onSuccess(Nullable dataBean) {
                // No response data is used: success alone triggers loadCertification.
                mView.loadCertification();
            }

            @Override
            public void onFail(Throwable throwable) {

            }
        });
    }
}
