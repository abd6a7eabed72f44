/*
 * Carries requests and page jumps from an H5 page's JsBridge to observers. request records the
 * incoming bridge data, sends its URL and params through MyApi, and publishes the reply's data, or
 * null on failure, on the callback stream. jump only forwards the target. All running requests
 * share one CompositeDisposable that is cleared with the ViewModel, after which no further
 * callback values arrive.
 */
package com.valnodor.ui.my.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.valnodor.bean.H5BridgeData
import com.valnodor.bean.JumpBean
import com.valnodor.net.MyApi
import com.valnodor.net.MyService
import com.valnodor.net.RxSchedulers
import com.valnodor.utils.HttpUtils
import io.reactivex.disposables.CompositeDisposable

/**
 * H5 页面经 JsBridge 发来的请求和跳转；请求的应答 data（失败为 null）交给页面的 callBackFunc
 */
class H5ViewModel : ViewModel() {
    private val myApi = MyApi.getInstance(HttpUtils.getRetrofitBuilder().baseUrl("https://203.0.113.10:8080/").build().create(MyService::class.java))
    private val disposables = CompositeDisposable()
    private val bridgeData = MutableLiveData<H5BridgeData>()
    private val callback = MutableLiveData<HashMap<String, Any>>()
    private val jump = MutableLiveData<JumpBean>()

    fun bridgeDataLiveData(): LiveData<H5BridgeData> = bridgeData

    fun callbackLiveData(): LiveData<HashMap<String, Any>> = callback

    fun jumpLiveData(): LiveData<JumpBean> = jump

    /** May come from the WebView's bridge thread: the request starts there, results are posted. */
    fun request(data: H5BridgeData) {
        bridgeData.postValue(data)
        // Null params are sent as an empty map, and every request's subscription is held until
        // onCleared.
        disposables.add(myApi.h5Request(data.data.reqUrl, data.data.params ?: hashMapOf())
            .compose(RxSchedulers.applySchedulers())
            .subscribe({ callback.value = it.data }, { callback.value = null }))
    }

    /**
     * postValue allows calls from any thread, but several posts before the main thread runs
     * deliver only the last bean.
     */
    fun jump(bean: JumpBean) = jump.postValue(bean)

    override fun onCleared() = disposables.clear()
}
