/*
 * Models the home page response: a status code, a success flag and a nested HomeData holding the
 * banner, ad, category, news, coupon and brand lists.
 */
package com.valnodor.bean.home;

import java.io.Serializable;
import java.util.List;

/**
 * 首页的实体类
 */

public class NewHomeBean implements Serializable {

    public String statusCode;
    public boolean success;
    public HomeData data;

    public static class HomeData implements Serializable {
        public List<HomeBannerBean> bannerList;//首页轮播
        public List<MiddlePicBean> adBannerList; //品牌推广分期 中间的那几张广告图
        public List<GoodsTypesBean> goodstypeList; //商品分类/设备维修
        public List<HomeNewsListBean> newsList;   //获取最新资讯列表
        public List<CouponBean> couponList;  //优惠券
        public int showCoupon;          //1.展示优惠券界面,其他不展示
        public List<PlateGoodsBean> plategoodsList; //热门维修品牌
        public List<PlateSecondBean> plateSecondList; //热门二级目录

        /**
         * @return 当showCoupon为1的时候显示优惠券
         */
        public boolean isShowCoupon() {
            // Only exactly 1 counts as shown; 0, 2 or any other value returns false.
            return showCoupon == 1;
        }
    }


}
