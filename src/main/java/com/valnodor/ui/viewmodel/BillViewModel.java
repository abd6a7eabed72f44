/*
 * Runs invoice requests through MyApi and publishes each outcome on a public LiveData field for
 * the page to observe. Every call adds its subscription to one CompositeDisposable that onCleared
 * clears, so replies that arrive after the ViewModel is cleared are dropped. Errors never reach
 * observers as exceptions: the list becomes null, and the save and delete results become false.
 */
package com.valnodor.ui.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.valnodor.module.BillItemBean;
import com.valnodor.net.MyApi;
import com.valnodor.net.MyService;
import com.valnodor.net.RxSchedulers;
import com.valnodor.utils.HttpUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;

/**
 * 发票信息：列表、保存（invoiceID 为空时新增）、删除；请求失败时列表为 null、结果为 false
 */
public class BillViewModel extends ViewModel {
    /**
     * Holds the last value, so an observer attached later receives the previous list, or null, at
     * once.
     */
    public final MutableLiveData<List<BillItemBean>> billList = new MutableLiveData<>();
    public final MutableLiveData<Boolean> saveResult = new MutableLiveData<>();
    public final MutableLiveData<Boolean> deleteResult = new MutableLiveData<>();
    private final MyApi mMyApi = MyApi.getInstance(HttpUtils.getRetrofitBuilder().baseUrl("https://203.0.113.10:8080/").build().create(MyService.class));
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public void loadBills() {
        mDisposables.add(mMyApi.listInvoices().compose(RxSchedulers.applySchedulers())
                .subscribe(bean -> billList.setValue(bean.getData()), e -> billList.setValue(null)));
    }

    /**
     * params goes to saveInvoice unchanged, and true is published only when the reply reports
     * success.
     */
    public void saveBill(HashMap<String, Object> params) {
        mDisposables.add(mMyApi.saveInvoice(params).compose(RxSchedulers.applySchedulers())
                .subscribe(bean -> saveResult.setValue(bean.isSuccess()), e -> saveResult.setValue(false)));
    }

    public void deleteBill(String pid) {
        mDisposables.add(mMyApi.delInvoice(pid).compose(RxSchedulers.applySchedulers())
                .subscribe(bean -> deleteResult.setValue(bean.isSuccess()), e -> deleteResult.setValue(false)));
    }

    @Override
    protected void onCleared() {
        mDisposables.clear();
    }
}
