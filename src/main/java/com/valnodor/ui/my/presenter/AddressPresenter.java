/*
 * Loads, deletes and edits the user's delivery addresses for the address list screen. Listing
 * subscribes to the MyApi observable directly through the shared scheduler transformer and the
 * view's bindToLife transformer. Delete and edit go through BaseTask with the view and a
 * ResponseListener. Each call carries context from the caller, either a type tag or a list
 * position, and that value is echoed back to the view unchanged so it can update the right list or
 * row.
 */
package com.valnodor.ui.my.presenter;

import android.support.annotation.Nullable;

import com.valnodor.MyApp;
import com.valnodor.bean.my.EditUserInfoBean;
import com.valnodor.bean.my.MyAddressBean;
import com.valnodor.net.BaseObserver;
import com.valnodor.net.MyApi;
import com.valnodor.net.MyService;
import com.valnodor.net.RxSchedulers;
import com.valnodor.ui.base.BasePresenter;
import com.valnodor.ui.inter.ResponseListener;
import com.valnodor.ui.my.contract.AddressContract;
import com.valnodor.utils.BaseTask;
import com.valnodor.utils.HttpUtils;

import java.util.Map;

import retrofit2.Retrofit;

public class AddressPresenter extends BasePresenter<AddressContract.View> implements AddressContract.Presenter {
    MyApi mMyApi;

    public AddressPresenter() {
        Retrofit retrofit = HttpUtils.getRetrofitBuilder().baseUrl("https://203.0.113.10:8080/").build();
        mMyApi = MyApi.getInstance(retrofit.create(MyService.class));
    }

    @Override
    public void getShouHuoData(int page, int size, String type) {
        // mView is dereferenced here while the chain is built, so a view must be attached before
        // this call. The page and size values go to the API with no range checks.
        mMyApi.listAddress(page, size)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BaseObserver<MyAddressBean>() {
                    @Override
                    public void onSuccess(MyAddressBean myAddressBean) {
                        mView.loadShouHuoData(myAddressBean, type);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failed page arrives as null together with the same type, so the view
                        // must detect errors by the null rather than through a separate error
                        // callback.
                        mView.loadShouHuoData(null, type);
                    }
                });
    }


    @Override
    public void deleteShouHuoData(String addressId, int position) {
        BaseTask baseTask = new BaseTask.Builder<>(MyApp.getContext()).observable(mMyApi.delAddress(addressId)).build();
        baseTask.handleResponse(mView, new ResponseListener<EditUserInfoBean>() {
            @Override
            public void onSuccess(EditUserInfoBean shouHuoDelBean) {
                // Only the position is passed back, and the view removes that row itself, so the
                // position must still match its list when the response arrives.
                mView.loadDeleteShouHuoData(position);
            }

            @Override
            public void onFail(Throwable throwable) {
                mView.showFaild();
            }
        });
    }

    @Override
    public void editShouHuoData(Map<String, String> paramMap, int position) {
        BaseTask baseTask = new BaseTask.Builder<>(MyApp.getContext()).observable(mMyApi.editAddress(paramMap)).build();
        baseTask.handleResponse(mView, new ResponseListener<Nullable>() {
            @Override
            public void onSuccess(Nullable dataBean) {
                mView.loadEditShouHuoData(position);
            }

            @Override
            public void onFail(Throwable throwable) {
                mView.showFaild();
            }
        });
    }

}
