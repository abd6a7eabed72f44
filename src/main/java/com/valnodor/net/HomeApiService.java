/*
 * Declares the home-screen HTTP endpoints for Retrofit. Each annotation gives the HTTP method and
 * path, and each @Query or @QueryMap argument becomes a URL query parameter. The response body is
 * converted into the declared bean and emitted by the returned Observable. The POST calls carry
 * their data in the query string, not in a request body. getNewHomeInfo's path starts with a
 * slash, so Retrofit resolves it from the host root of the base URL. The other paths are relative
 * and keep any path the base URL ends with.
 */
package com.valnodor.net;

import com.valnodor.bean.NewsDetail;
import com.valnodor.bean.home.EveryAndJingPinBean;
import com.valnodor.bean.home.GetAllPrizeBean;
import com.valnodor.bean.home.GoodsListByTypeIdBean;
import com.valnodor.bean.home.GoodsTypesBean;
import com.valnodor.bean.home.GoodsUseTypeBean;
import com.valnodor.bean.home.HomeBannerBean;
import com.valnodor.bean.home.MiddlePicBean;
import com.valnodor.bean.home.NewHomeBean;
import com.valnodor.bean.home.NewsListBean;
import com.valnodor.bean.home.SearchShopBean;
import com.valnodor.bean.home.TextCycleBean;
import com.valnodor.bean.home.ZiXunBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface HomeApiService {

    //首页数据
    @POST("/api/v1/newHome/getHomeInfo")
    Observable<NewHomeBean> getNewHomeInfo(@Query("token") String token);

    //新闻详情列表
    @GET("ClientNews")
    Observable<List<NewsDetail>> getNewsDetail(
            @Query("id") String id,
            @Query("action") String action,
            @Query("pullNum") int pullNum
    );

    //获取顶部头条
    @POST("api/v1/homePage/getRecommendNews")
    Observable<TextCycleBean> getRecommendNews();

    //筛选分类标签
    @POST("api/v1/homePage/getGoodsTypes")
    Observable<GoodsTypesBean> getGoodsType();

    //按二级模块获取商品数据
    @POST("api/v1/homePage/getGoodsListBySecondPlateId")
    Observable<EveryAndJingPinBean> getEveryAndJPData(
            @Query("secondePlateId") int plateId,
            @Query("page") int page,
            @Query("size") int size,
            @Query("account") String account
    );

    //获取分类使用目的和关联的商品数据
    @POST("api/v1/goods/getGoodsListByGoodsTypeAndUsetype")
    Observable<GoodsListByTypeIdBean> getGoodsListByGoodsTypeAndUsetype(
            @Query("goodsTypeId") long goodsTypeId,
            @Query("usetypeId") long usetypeId,
            @Query("page") int page,
            @Query("size") int size,
            @Query("orderBySaleNum") int orderBySaleNum
    );

    //首页广告
    @POST("api/v1/homePage/getAdBanner")
    Observable<MiddlePicBean> getAdBanner();

    //首页轮播图
    @POST("api/v1/homePage/getBanners")
    Observable<HomeBannerBean> getHomeBanner();

    /**
     * Sends goodsTypeId as a string query value and returns the usage types listed for that
     * category.
     */
    @POST("api/v1/goods/getUsetype")
    Observable<GoodsUseTypeBean> getGoodsUseTypeData(@Query("goodsTypeId") String goodsTypeId);

    // 新闻快讯
    @POST("api/v1/news/listNews")
    Observable<NewsListBean> getNewsflashData(@QueryMap Map<String, String> params);

    //商品搜索
    @POST("api/v1/goods/search")
    Observable<SearchShopBean> getSearchData(@Query("page") int page, @Query("size") int size, @Query("keyword") String keyword);

    // 资讯探索
    @POST("api/v1/news/getNewsContent")
    Observable<ZiXunBean> getNewsContent(@Query("pid") String pid);

    //领取所有优惠券
    @POST("api/v1/newHome/receiveCoupon")
    Observable<GetAllPrizeBean> getAllPrize(@Query("token") String token);

}
