/*
 * Loads orders, order details, the customer service contact and goods lists from three
 * Retrofit-based APIs, and publishes each result in its own LiveData. Every request goes through
 * load, which applies RxSchedulers.applySchedulers and subscribes. It then hands the response, or
 * null on error, to a callback that sets the LiveData. All subscriptions sit in one
 * CompositeDisposable, which is cleared in onCleared.
 */
package com.valnodor.ui.home.order.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.valnodor.bean.OrderDetail
import com.valnodor.bean.home.GoodsListByTypeIdBean
import com.valnodor.bean.huanxin.KeFuBean
import com.valnodor.bean.my.ListOrderNewBean
import com.valnodor.net.HomeApi
import com.valnodor.net.HomeApiService
import com.valnodor.net.MyApi
import com.valnodor.net.MyService
import com.valnodor.net.PublicAreaApi
import com.valnodor.net.PublicAreaService
import com.valnodor.net.RxSchedulers
import com.valnodor.utils.HttpUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * 订单、客服和商品列表的数据；请求失败时结果为 null（删除、再次购买为 false）
 */
class OrderViewModel : ViewModel() {
    private val myApi = MyApi.getInstance(HttpUtils.getRetrofitBuilder().baseUrl("https://203.0.113.10:8080/").build().create(MyService::class.java))
    private val publicAreaApi = PublicAreaApi.getInstance(HttpUtils.getRetrofitBuilder().baseUrl("https://203.0.113.10:8080/").build().create(PublicAreaService::class.java))
    private val homeApi = HomeApi.getInstance(HttpUtils.getRetrofitBuilder().baseUrl("https://203.0.113.10:8080/").build().create(HomeApiService::class.java))
    private val disposables = CompositeDisposable()
    val resultOfGetData = MutableLiveData<List<ListOrderNewBean.DataBean>>()
    val resultOfGetOrderDetail = MutableLiveData<OrderDetail>()
    val resultOfDeleteOrder = MutableLiveData<Boolean>()
    val resultOfBuyAgain = MutableLiveData<Boolean>()
    val resultOfGetKeFuData = MutableLiveData<KeFuBean.DataBean>()
    /**
     * These three are exposed only as read-only LiveData through the getters below, unlike the
     * public resultOf fields.
     */
    private val keFu = MutableLiveData<KeFuBean.DataBean>()
    private val goodsList = MutableLiveData<GoodsListByTypeIdBean>()
    private val monthSpecials = MutableLiveData<GoodsListByTypeIdBean>()

    fun getKeFuInfo(): LiveData<KeFuBean.DataBean> = keFu

    fun goodsListLiveData(): LiveData<GoodsListByTypeIdBean> = goodsList

    fun getMonthSpecialGoods(): LiveData<GoodsListByTypeIdBean> = monthSpecials

    /** 每行的 flag 记下它的订单号（删除时按它移除） */
    fun getOrderList(type: Int, page: Int, size: Int) = load(myApi.getListOrderNewData(type, page, size)) {
        // A null response or null data sets null; onEach returns the same list after tagging it.
        resultOfGetData.value = it?.data?.onEach { order -> order.flag = order.orderNum }
    }

    fun getOrderDetail(params: HashMap<String, String>) = load(myApi.getOrderDetail(params)) { resultOfGetOrderDetail.value = it?.data }

    /**
     * Only a non-null response with isSuccess true gives true; an error gives false.
     */
    fun deleteOrder(orderNum: String) = load(myApi.deleteOrder(orderNum)) { resultOfDeleteOrder.value = it?.isSuccess == true }

    /** 再次购买：把这件商品按原数量加回购物车 */
    fun buyAgain(goodsId: Long, specificationId: Long, num: Int) =
        load(publicAreaApi.addShopCart(goodsId, specificationId, num)) { resultOfBuyAgain.value = it?.isSuccess == true }

    /** 订单咨询的客服，取到时才回调 */
    fun getKeFuData(orderNum: String) = load(myApi.getKeFu()) { if (it?.data != null) resultOfGetKeFuData.value = it.data }

    /**
     * Unlike getKeFuData, this sets null on failure, so observers have to handle null.
     */
    fun fetchKeFuInfo() = load(myApi.getKeFu()) { keFu.value = it?.data }

    /** 最新上架：全部分类，新的在前 */
    fun requestGoodsList(page: Int, size: Int) =
        load(homeApi.getGoodsListByGoodsTypeAndUsetype(0, 0, page, size, 0)) { goodsList.value = it }

    /**
     * Sends the same request as loadMonthSpecialGoods, which differs from requestGoodsList only in
     * its last argument, 1 instead of 0.
     */
    fun refreshMonthSpecialGoods(page: Int, size: Int) = loadMonthSpecialGoods(page, size)

    /** 每月特惠：全部分类，按销量 */
    fun loadMonthSpecialGoods(page: Int, size: Int) =
        load(homeApi.getGoodsListByGoodsTypeAndUsetype(0, 0, page, size, 1)) { monthSpecials.value = it }

    private fun <T> load(observable: Observable<T>, result: (T?) -> Unit) {
        // Setting LiveData.value has to happen on the main thread, so these callbacks depend on
        // applySchedulers delivering results there. An error reaches the callback as result(null).
        disposables.add(observable.compose(RxSchedulers.applySchedulers<T>()).subscribe({ result(it) }, { result(null) }))
    }

    /**
     * clear disposes the running requests, so no callback sets a LiveData after the ViewModel is
     * gone; the container can still take new requests.
     */
    override fun onCleared() = disposables.clear()
}
