/*
 * Serializable model of a user-info response: message, code and success flag wrapping a data
 * section. The data section holds profile details, per-status order counts, and coupon and
 * collection counts. All counts are kept as Strings and must be parsed before any arithmetic.
 */
package com.valnodor.bean;

import java.io.Serializable;

public class UserInfoBeanNew implements Serializable {
    public String message;
    public int code;
    /**
     * success and code are independent fields; nothing here derives one from the other.
     */
    public boolean success;
    public UserInfoBeanNew.DataBean data;

    public static class DataBean implements Serializable {
        public DataBean.UserInfoBeanDetail userInfo;
        public DataBean.OrderInfoBean orderInfo;
        public String couponCount;//优惠券
        public String collectionCount;//收藏数量

        public static class UserInfoBeanDetail implements Serializable {
            public String headImg;
            public String nickname;
            public String account;
            public boolean isAgent;// 是否是代理商
            /**
             * Numeric id, while OrderMessageBean carries its pid as a String.
             */
            public int pid;//用户信息id
        }

        public static class OrderInfoBean implements Serializable {
            public String allOrderCount;//全部
            public String unPayOrderCount;//待付款
            public String unDeliveryOrderCount;//待发货
            public String unReceivedOrderCount;//待收货
            public String refundOrderCount;//退款件数

        }
    }
}
