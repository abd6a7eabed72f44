/*
 * Exposes home-screen requests as a thin wrapper over HomeApiService. Each method passes its
 * arguments straight to one service call and returns that call's Observable, so nothing runs until
 * a caller subscribes. One shared instance is kept in sInstance, created by the first getInstance
 * call with the service that call supplies.
 */
package com.valnodor.net;

import android.support.annotation.StringDef;

import com.valnodor.bean.NewsDetail;
import com.valnodor.bean.home.EveryAndJingPinBean;
import com.valnodor.bean.home.GetAllPrizeBean;
import com.valnodor.bean.home.GoodsListByTypeIdBean;
import com.valnodor.bean.home.GoodsUseTypeBean;
import com.valnodor.bean.home.MiddlePicBean;
import com.valnodor.bean.home.NewHomeBean;
import com.valnodor.bean.home.NewsListBean;
import com.valnodor.bean.home.SearchShopBean;
import com.valnodor.bean.home.ZiXunBean;

import io.reactivex.Observable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

public class HomeApi {
    private HomeApiService mService;

    public static HomeApi sInstance;

    /**
     * 获取新闻详情时指定下拉或上拉加载更多
     */
    public static final String ACTION_DEFAULT = "default"; // 默认
    public static final String ACTION_UP = "up"; // 上拉 加载更多
    public static final String ACTION_DOWN = "down"; // 下拉 滑动到顶部

    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {ACTION_DEFAULT, ACTION_DOWN, ACTION_UP})
    public @interface Actions {}

    public HomeApi(HomeApiService service) {
        mService = service;
    }

    /**
     * Only the first call's service is used; later calls return the existing instance and ignore
     * their argument, and because sInstance is public it can also be replaced directly.
     */
    public static HomeApi getInstance(HomeApiService service) {
        if (null == sInstance) {
            sInstance = new HomeApi(service);
        }
        return sInstance;
    }


    /**
     * 新闻详情
     * @param id          新闻id
     * @param type        刷新类型
     * @param pullNum     获取条数
     */
    public Observable<List<NewsDetail>> getNewsDetail(String id, @Actions String type, int pullNum){
        // type becomes the action query parameter of a GET on ClientNews, so it should be one of
        // the ACTION_ constants.
        return mService.getNewsDetail(id, type, pullNum);
    }

    /**
     * 首页数据
     */
    public Observable<NewHomeBean> getNewHomeBean(String token) {
        return mService.getNewHomeInfo(token);
    }


    /**
     * 新闻快讯
     */
    public Observable<NewsListBean> getNewsflashData( Map<String, String>params) {
        // Every map entry becomes its own query parameter on the listNews POST.
        return mService.getNewsflashData(params);
    }



    /**
     * 商品搜索
     */
    public Observable<SearchShopBean> getSearchData(int page, int size, String keyword){
        return mService.getSearchData(page, size, keyword);
    }

    /**获取指定品类下的使用范围数据
     * @param goodsTypeId 品类id
     */
    public Observable<GoodsUseTypeBean> getGoodsUseTypeData(String goodsTypeId) {
       return mService.getGoodsUseTypeData(goodsTypeId);
    }


    /**获取商品列表数据
     * @param plateId 模块id
     */
    public Observable<EveryAndJingPinBean> getEveryAndJPData(int plateId, int page, int size, String account) {
       // plateId is sent under the query name secondePlateId, as the service declares it.
       return mService.getEveryAndJPData(plateId, page, size, account);
    }

    /**获取分类使用目的和关联的商品数据
     */
    public Observable<GoodsListByTypeIdBean> getGoodsListByGoodsTypeAndUsetype(
            long goodsTypeId,
            long usetypeId,
            int page,
            int size,
            int orderBySaleNum
    ) {
        return mService.getGoodsListByGoodsTypeAndUsetype(goodsTypeId, usetypeId, page, size, orderBySaleNum);
    }

    /**
     * 首页广告位
     */
    public Observable<MiddlePicBean> getAdBanner() {
       return mService.getAdBanner();
    }

    /**
     * 获取咨询探索详情
     */
    public Observable<ZiXunBean> getNewsContent(String pid) {
        return mService.getNewsContent(pid);
    }

    /**领取所有优惠券
     */
    public Observable<GetAllPrizeBean> getAllPrizeBean(String userKey) {
        // userKey is sent as the token query parameter of receiveCoupon.
        return mService.getAllPrize(userKey);
    }

}
