/*
 * Declares the Retrofit HTTP endpoints the app shares across screens: account checks, login and
 * registration, chat accounts, favorites, cart, orders, coupons, shipping fees, payment
 * pre-orders, banners, news, goods detail and APK download. Each call returns an RxJava
 * Observable, except login, which returns a Retrofit Call. Most POST methods still send their
 * arguments as URL query parameters. The @FormUrlEncoded methods put them in a form body instead.
 * Parameters marked encoded=true (goodsInfos, subject, body) go into the URL as given, so callers
 * must encode them first.
 */
package com.valnodor.net;

import android.support.annotation.Nullable;

import com.valnodor.bean.AddCollectBean;
import com.valnodor.bean.AddShopCartBean;
import com.valnodor.bean.BaseBean;
import com.valnodor.bean.ExpressFeeBean;
import com.valnodor.bean.GoodsDetailBean;
import com.valnodor.bean.NewsDetail;
import com.valnodor.bean.OrderBean;
import com.valnodor.bean.OrderTotalBean;
import com.valnodor.bean.UserInfoBean;
import com.valnodor.bean.alipay.ALiRegisterBean;
import com.valnodor.bean.alipay.AuthInfoBean;
import com.valnodor.bean.alipay.PayInfoBean;
import com.valnodor.bean.home.HomeBannerBean;
import com.valnodor.bean.huanxin.KeFuBean;
import com.valnodor.bean.loginandregister.CheckMobileBean;
import com.valnodor.bean.loginandregister.CheckUserExistBean;
import com.valnodor.bean.loginandregister.LoginBean;
import com.valnodor.bean.loginandregister.RegisterBean;
import com.valnodor.bean.loginandregister.RegisterVcBean;
import com.valnodor.bean.my.HuanXinRegisterBean;
import com.valnodor.bean.my.HuanXinUserInfoBean;
import com.valnodor.bean.my.MyAddressBean;
import com.valnodor.bean.my.MyCouponsBean;
import com.valnodor.bean.my.MyCouponsNewBean;
import com.valnodor.bean.unionp.UnionpBean;
import com.valnodor.bean.wchat.PayPreWxBean;
import com.valnodor.bean.wchat.WChatRegisterBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Some methods wrap their payload in BaseBean<...DataBean> and others return the whole response
 * bean, so callers unwrap the two kinds differently. A few paths are declared twice with different
 * transports. api/auth is exposed as both a Call (login) and an Observable (loginn).
 * getExpressByAddressNew is exposed as query parameters and as a form body
 * (getExpressByAddressNew2). addOrder and addOrderNew2 create orders through different paths: one
 * takes fixed query parameters, the other takes a free-form field map.
 */
public interface PublicAreaService {  //公共的
    //判断手机号是否被注册
    @POST("api/v1/registry/checkUserExist")
    Observable<CheckUserExistBean> checkUserExist(@Query("account") String account, @Query("type") int type);

    //添加收藏
    @POST("api/v1/user/addCollect")
    Observable<BaseBean<AddCollectBean>> addCollect(@Query("goodsId") String goodsId);

    //加入购物车
    @POST("api/v1/cart/addCart")
    Observable<BaseBean<AddShopCartBean>> addShopCart(@Query("goodsId") long goodsId,
                                                      @Query("specificationId") long specificationId,
                                                      @Query("num") Integer num);

    //绑定手机号
    @POST("api/v1/user/bindPhone")
    Observable<BaseBean<Nullable>> bindPhone(@Query("phone") String phone,
                                             @Query("code") String code);

    //环信 获取自己的账号信息
    @POST("api/v1/emChat/getEmchatInfo")
    Observable<BaseBean<HuanXinUserInfoBean.DataBean>> getEmchatInfo();

    //环信 注册账号
    @POST("api/v1/emChat/emchatRegister")
    Observable<HuanXinRegisterBean> emchatRegister(@Query("account") String account);

    //环信 获取客服信息
    @POST("api/v1/emChat/getEmKefu")
    Observable<BaseBean<KeFuBean.DataBean>> getKeFu();


    //取消收藏
    @POST("api/v1/user/delCollectBatch")
    Observable<BaseBean<Nullable>> delCollectBatch(@Query("collectIds") String collectIds,
                                                   @Query("isDel") int isDel);

    //获取微信订单
    @POST("api/v1/pay/wxPrePay")
    Observable<BaseBean<PayPreWxBean.DataBean>> wxpayPre(@QueryMap Map<String, String> param);

    //获取订单 -》是否享有优惠券
    @POST("api/v1/order/listOrderCoupons")
    Observable<BaseBean<List<MyCouponsBean.DataBean>>> listOrderCoupons(@Query("goodsId") String goodsId);

    //获取订单 -》是否享有优惠券
    @POST("api/v1/order/listOrderCouponsV2")
    Observable<BaseBean<MyCouponsNewBean.DataBean>> getListOrderCouponsNew(@Query(value = "goodsInfos", encoded = true) String goodsInfos,
                                                                           @Query("priceIncludingTax") int priceIncludingTax,
                                                                           @Query("finalPrice") String finalPrice);

    //获取支付宝订单
    @POST("api/v1/pay/alipayPre")
    Observable<BaseBean<PayInfoBean.DataBean>> alipayPre(@QueryMap Map<String, String> param);

    //获取个人地址列表
    @POST("api/v1/user/listAddress")
    Observable<MyAddressBean> listAddress(@Query("page") int page,
                                          @Query("size") int size);


    //创建订单
    @POST("api/v1/order/addOrder")
    Observable<BaseBean<OrderBean.DataBean>> addOrder(@Query("goodsId") long goodsId,
                                                      @Query("specificationId") Long specificationId,
                                                      @Query("num") int num,
                                                      @Query("expressFeeTotal") int expressFeeTotal,
                                                      @Query("addressId") long addressId,
                                                      @Query("remark") String remark,
                                                      @Query("finalTotal") double finalTotal,
                                                      @Query("invoicesType") String invoicesType,
                                                      @Query("invoicesTitle") String invoicesTitle,
                                                      @Query("invoicesTitleNum") String invoicesTitleNum,
                                                      @Query("couponId") Long couponId,
                                                      @Query("cartId") Long cartId);

    //创建订单
    @FormUrlEncoded
    @POST("api/v1/order/addOrderNew")
    Observable<BaseBean<OrderBean.DataBean>> addOrderNew2(@FieldMap Map<String, Object> requestBodyMap);


    //根据地址获取快递费
    @POST("api/v1/order/getExpressByAddress")
    Observable<BaseBean<ExpressFeeBean.DataBean>> getExpressByAddress(@Query("addressId") String addressId,
                                                                      @Query("specificationId") String specificationId,
                                                                      @Query("goodsId") String goodsId,
                                                                      @Query("num") int num);

    //根据地址和商品信息获取快递费
    @POST("api/v1/order/getExpressByAddressNew")
    Observable<BaseBean<ExpressFeeBean.DataBean>> getExpressByAddressNew(@Query("addressId") long addressId,
                                                                         @Query(value = "goodsInfos", encoded = true) String goodsInfos,
                                                                         @Query("deliverWay") int deliverWay);

    //根据地址和商品信息获取快递费（表单提交）
    @FormUrlEncoded
    @POST("api/v1/order/getExpressByAddressNew")
    Observable<BaseBean<ExpressFeeBean.DataBean>> getExpressByAddressNew2(@FieldMap Map<String, Object> requestBodyMap);
    //获取总价
    @POST("api/v1/order/getOrderTotal")
    Observable<OrderTotalBean> getOrderTotal(@Query("goodsId") long goodsId,
                                             @Query("num") int num,
                                             @Query("expressFeeTotal") int expressFeeTotal,
                                             @Query("userCouponId") long userCouponId);

    //---------------------登录注册相关-------------------------------------

    //获取用户信息
    @POST("api/v1/user/getUserInfo")
    Observable<BaseBean<UserInfoBean.DataBean>> getUserInfo();


    //登录
    @FormUrlEncoded
    @POST("api/auth")
    Call<LoginBean> login(@Field("userName") String userName,
                          @Field("password") String password);

    //登录
    @FormUrlEncoded
    @POST("api/auth")
    Observable<LoginBean> loginn(@Field("userName") String userName,
                                 @Field("password") String password);


    //检查手机号是否已在别的地方注册过
    @POST("api/v1/registry/isUserExist")
    Observable<CheckMobileBean> isUserExist(@Query("phone") String phone);


    //发送短信
    @POST("api/v1/sms/sendSmsRigestry")
    Observable<RegisterVcBean> sendSmsRigestry(@Query("phone") String phone);


    //注册
    @FormUrlEncoded
    @POST("api/v1/registry/register")
    Observable<RegisterBean> register(@Field("phone") String phone,
                                      @Field("vCode") String vCode,
                                      @Field("secret") String secret,
                                      @Field("inviteCode") String inviteCode);


    //检查是否添加支付宝账号成功
    @POST("api/v1/registry/alipayRegisterV2")
    Observable<ALiRegisterBean> alipayRegisterV2(@Query("alipayID") String alipayID,
                                                 @Query("phoneNumber") String phoneNumber,
                                                 @Query("code") String code);

    //获取支付宝对象
    @POST("api/v1/registry/getAlipayLoginAuthInfo")
    Observable<AuthInfoBean> getAuthInfo();

    /**
     * Sends the alipayCode and openId as query parameters and gets the same ALiRegisterBean type
     * as alipayRegisterV2. The V2 call instead identifies the user by account ID, phone number and
     * verification code.
     */
    @POST("api/v1/registry/alipayRegister")
    Observable<ALiRegisterBean> alipayRegister(@Query("alipayCode") String alipayCode,
                                               @Query("openId") String openId);

    /**
     * Takes only the wechatCode. wechatRegisterV2 returns the same WChatRegisterBean type but
     * sends wechatID, phoneNumber, type and code instead.
     */
    @POST("api/v1/registry/wechatRegister")
    Observable<WChatRegisterBean> wechatRegister(@Query("wechatCode") String wechatCode);

    //检查是否添加微信账号成功(V2)
    @POST("api/v1/registry/wechatRegisterV2")
    Observable<WChatRegisterBean> wechatRegisterV2(@Query("wechatID") String wechatID,
                                                   @Query("phoneNumber") String phoneNumber,
                                                   @Query("type") int type,
                                                   @Query("code") String code);


    //请求新闻详情
    @GET("ClientNews")
    Observable<List<NewsDetail>> getNewsDetail (@Query("id") String id,
                                                @Query("action") String action,
                                                @Query("pullNum") int pullNum);

        //首页获取数据
    @POST("api/v1/homePage/getBanners")
    Observable<HomeBannerBean> getData();
    //银联获取数据
    @POST("api/v1/pay/chinaPay4App")
    Observable<BaseBean<UnionpBean.DataBean>> getChinaPay4App(@Query("out_trade_no") String out_trade_no,
                                                              @Query("total_amount") String total_amount,
                                                              @Query("passback_params") String passback_params,
                                                              @Query(value = "subject", encoded = true) String subject,
                                                              @Query(value = "body", encoded = true) String body);
    //获取某一件商品
    @POST("api/v1/goods/getGoodsById")
    Observable<GoodsDetailBean> getGoodsById(@Query("pid") String pid,
                                             @Query("account") String account);

    @Streaming
    @GET
    Observable<ResponseBody> downloadApk(@Header("Range") String range, @Url() String apkUrl);
}
