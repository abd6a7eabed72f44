/*
 * Retrofit endpoints for the news list and the shopping cart: listing cart items by page and size,
 * changing one cart line's quantity, and deleting several lines in one call. Every argument is
 * sent as a URL query parameter, and each call returns an RxJava Observable.
 */
package com.valnodor.net;

import com.valnodor.bean.BaseBean;
import com.valnodor.bean.MyShopCartBean;
import com.valnodor.bean.NewsDetail;
import com.valnodor.bean.my.EditUserInfoBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ShopingCartApiService {
    //请求新闻详情
    @GET("ClientNews")
    Observable<List<NewsDetail>> getNewsDetail(@Query("id") String id,
                                               @Query("action") String action,
                                               @Query("pullNum") int pullNum);

    //购物车信息
    @POST("api/v1/cart/listMyCart")
    Observable<BaseBean<List<MyShopCartBean.DataBean>>> getListMyCart(@Query("page") int page,
                                                                      @Query("size") int size);

    //编辑购物车
    @POST("api/v1/cart/editCart")
    Observable<BaseBean<EditUserInfoBean>> editCart(@Query("cartId") String cartId,
                                                    @Query("num") int num);

    //删除购物车
    @POST("api/v1/cart/delCartBatch")
    Observable<BaseBean<EditUserInfoBean>> deleteCart(@Query("cartIds") String cartId,
                                                      @Query("isDel") int isDel);

}
