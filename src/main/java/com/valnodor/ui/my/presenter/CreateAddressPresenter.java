/*
 * Creates or edits one delivery address from a field map built by the caller, and reports the
 * outcome to the view. Both methods run through BaseTask with the view and a ResponseListener.
 * Adding returns the server's AddAddressBean, while editing returns no data.
 */
package com.valnodor.ui.my.presenter;

import android.support.annotation.Nullable;

import com.valnodor.MyApp;
import com.valnodor.bean.my.AddAddressBean;
import com.valnodor.net.MyApi;
import com.valnodor.net.MyService;
import com.valnodor.ui.base.BasePresenter;
import com.valnodor.ui.inter.ResponseListener;
import com.valnodor.ui.my.contract.CreateAddressContract;
import com.valnodor.utils.BaseTask;
import com.valnodor.utils.HttpUtils;

import java.util.Map;

import retrofit2.Retrofit;

public class CreateAddressPresenter extends BasePresenter<CreateAddressContract.View> implements CreateAddressContract.Presenter {
    MyApi mMyApi;

    public CreateAddressPresenter() {
        Retrofit retrofit = HttpUtils.getRetrofitBuilder().baseUrl("https://203.0.113.10:8080/").build();
        mMyApi = MyApi.getInstance(retrofit.create(MyService.class));
    }

    @Override
    public void addAddress(Map<String, String> map) {
        // The map is passed to MyApi unchanged, so its keys must already match what addAddress
        // expects.
        BaseTask baseTask = new BaseTask.Builder<>(MyApp.getContext()).observable(mMyApi.addAddress(map)).build();
        baseTask.handleResponse(mView, new ResponseListener<AddAddressBean>() {
            @Override
            public void onSuccess(AddAddressBean addAddressBean) {
                mView.loadAddAddress(addAddressBean);
            }

            @Override
            public void onFail(Throwable throwable) {
                // Failure reaches the same loadAddAddress callback with null, so the view has to
                // branch on null.
                mView.loadAddAddress(null);
            }
        });
    }

    @Override
    public void editAddress(Map<String, String> map) {
        BaseTask baseTask = new BaseTask.Builder<>(MyApp.getContext()).observable(mMyApi.editAddress(map)).build();
        baseTask.handleResponse(mView, new ResponseListener<Nullable>() {
            @Override
            public void onSuccess(Nullable nullable) {
                // Unlike the add path, success carries no payload and only signals that the edit
                // completed.
                mView.loadEditAddress();
            }

            @Override
            public void onFail(Throwable throwable) {

            }
        });
    }
}
