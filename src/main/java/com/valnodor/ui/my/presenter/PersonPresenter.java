/*
 * Drives the personal-profile screen: verification code and phone binding, user info and name
 * editing, certification status, and reading and binding the invite code. Each method starts one
 * independent request through mMyApi, and results go to the attached view through a matching load
 * callback. Failures take three shapes. getUserInfo calls the view with null, and bindPhone calls
 * the same callback as on success. The remaining methods only toast the throwable's message and
 * never tell the view.
 */
package com.valnodor.ui.my.presenter;

import android.support.annotation.Nullable;
import android.widget.Toast;

import com.valnodor.MyApp;
import com.valnodor.bean.UserInfoBean;
import com.valnodor.bean.loginandregister.RegisterVcBean;
import com.valnodor.bean.my.CertificationBean;
import com.valnodor.bean.my.EditUserInfoBean;
import com.valnodor.net.BaseObserver;
import com.valnodor.net.MyApi;
import com.valnodor.net.MyService;
import com.valnodor.net.RxSchedulers;
import com.valnodor.ui.base.BasePresenter;
import com.valnodor.ui.inter.ResponseListener;
import com.valnodor.ui.my.contract.PersonContract;
import com.valnodor.utils.BaseTask;
import com.valnodor.utils.HttpUtils;

public class PersonPresenter extends BasePresenter<PersonContract.View> implements PersonContract.Presenter {

    /**
     * Built per presenter instance from a Retrofit service with a fixed base URL; every request in
     * this class goes through it.
     */
    MyApi mMyApi = MyApi.getInstance(HttpUtils.getRetrofitBuilder().baseUrl("https://203.0.113.1:8080/").build().create(MyService.class));

    @Override
    public void getVC(String username) {
        // The response bean goes to loadVCData unchanged.
        mMyApi.sendSmsRigestry(username).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife()).subscribe(new BaseObserver<RegisterVcBean>() {
            @Override
            public void onSuccess(RegisterVcBean registerVcBean) {
                mView.loadVCData(registerVcBean);
            }

            @Override
            public void onFail(Throwable e) {
            }
        });
    }

    @Override
    public void bindPhone(String username, String vc) {
        // loadBindPhone runs on both paths, after the toast on failure, so the view should refresh
        // from its own state rather than treat the callback as success.
        new BaseTask.Builder<Nullable>(MyApp.getContext())
                .observable(mMyApi.bindPhone(username, vc))
                .build()
                .handleResponse(mView, new ResponseListener<Nullable>() {
                    @Override
                    public void onSuccess(Nullable nullable) {
                        mView.loadBindPhone();
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        Toast.makeText(MyApp.getContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                        mView.loadBindPhone();
                    }
                });
    }

    @Override
    public void getUserInfo() {
        // loadUserInfoData receives null on failure and must tolerate it.
        new BaseTask.Builder<UserInfoBean.DataBean>(MyApp.getContext())
                .observable(mMyApi.getUserInfo())
                .build()
                .handleResponse(mView, new ResponseListener<UserInfoBean.DataBean>() {
                    @Override
                    public void onSuccess(UserInfoBean.DataBean dataBean) {
                            mView.loadUserInfoData(dataBean);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        mView.loadUserInfoData(null);
                    }
                });
    }


    @Override
    public void editUserName(final String userName) {
        // On success the view gets the userName that was sent, not anything read from the
        // EditUserInfoBean response, which is why the parameter is final.
        new BaseTask.Builder<EditUserInfoBean>(MyApp.getContext())
                .observable(mMyApi.editUserName(userName))
                .build()
                .handleResponse(mView, new ResponseListener<EditUserInfoBean>() {
                    @Override
                    public void onSuccess(EditUserInfoBean dataBean) {
                        mView.loadEditUserNameData(userName);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        // Failure only shows the toast, so the view keeps showing its previous
                        // name.
                        Toast.makeText(MyApp.getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void getCertificationStatus() {
        // Certification data reaches the view only on success; on failure there is just a toast.
        new BaseTask.Builder<CertificationBean.DataBean>(MyApp.getContext())
                .observable(mMyApi.getCertificationStatus())
                .build()
                .handleResponse(mView, new ResponseListener<CertificationBean.DataBean>() {
                    @Override
                    public void onSuccess(CertificationBean.DataBean dataBean) {
                        mView.loadCertificationStatus(dataBean);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        Toast.makeText(MyApp.getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void getInviteCode() {
        // The payload type is a plain String, passed straight to loadInviteCodeData.
        new BaseTask.Builder<String>(MyApp.getContext())
                .observable(mMyApi.getInviteCode())
                .build()
                .handleResponse(mView, new ResponseListener<String>() {
                    @Override
                    public void onSuccess(String inviteCode) {
                        mView.loadInviteCodeData(inviteCode);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        Toast.makeText(MyApp.getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void bandInviteCode(String inviteCode) {
        // loadBandInviteCodeData takes no argument; the response body is ignored, and only success
        // triggers the call.
        new BaseTask.Builder<Nullable>(MyApp.getContext())
                .observable(mMyApi.bandInviteCode(inviteCode))
                .build()
                .handleResponse(mView, new ResponseListener<Nullable>() {
                    @Override
                    public void onSuccess(Nullable dataBean) {
                        mView.loadBandInviteCodeData();
                    }

                    @Override
                    public void onFail(Throwable t) {
                        Toast.makeText(MyApp.getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
