/*
 * Declares the Retrofit endpoints for the user's account area. Each method only describes an HTTP
 * request. A Retrofit instance built elsewhere turns the interface into an implementation,
 * resolves each relative path against its base URL and parses the JSON reply into the declared
 * type. The returned Observables send nothing until a caller subscribes. Most POST calls carry
 * their arguments as URL query parameters through @Query or @QueryMap. Only the @FormUrlEncoded
 * methods put their @Field values into a request body.
 */
package com.valnodor.net;

import android.support.annotation.Nullable;

import com.valnodor.bean.BaseBean;
import com.valnodor.bean.ForgetPasswordBean;
import com.valnodor.bean.H5CommonBean;
import com.valnodor.bean.NewsDetail;
import com.valnodor.bean.OrderDetail;
import com.valnodor.bean.UserInfoBean;
import com.valnodor.bean.huanxin.KeFuBean;
import com.valnodor.bean.loginandregister.LoginBean;
import com.valnodor.bean.loginandregister.RegisterVcBean;
import com.valnodor.bean.my.AccountSecurityBean;
import com.valnodor.bean.my.AddAddressBean;
import com.valnodor.bean.my.CertificationBean;
import com.valnodor.bean.my.CollectBean;
import com.valnodor.bean.my.EditUserInfoBean;
import com.valnodor.bean.my.HuanXinUserInfoBean;
import com.valnodor.bean.my.ListOrderBean;
import com.valnodor.bean.my.ListOrderNewBean;
import com.valnodor.bean.my.LogisticsCompanyBean;
import com.valnodor.bean.my.MyAddressBean;
import com.valnodor.bean.my.MyCouponsBean;
import com.valnodor.bean.my.OrderCountBean;
import com.valnodor.bean.my.ReturnApllyBean;
import com.valnodor.bean.my.ReturnGoodsBean;
import com.valnodor.bean.my.ReturnGoodsNewBean;
import com.valnodor.bean.my.SubmitLoBean;
import com.valnodor.bean.my.WuLiuBean;
import com.valnodor.module.BillItemBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 *
 * 有关个人中心的API接口
 */

public interface MyService {


    @POST("api/v1/user/getInviteCode ")
    Observable<BaseBean<String>> getInviteCode();

    @POST("api/v1/user/bandInviteCode")
    Observable<BaseBean<Nullable>> bandInviteCode(@Query("inviteCode") String inviteCode);


    /**
     * page and size are passed through unchanged, so paging rules such as whether the first page
     * is 0 or 1 are not decided here.
     */
    @POST("api/v1/user/listCollect")
    Observable<BaseBean<List<CollectBean.DataBean>>> getListCollect(@Query("page") int page, @Query("size") int size);

    @POST("api/v1/user/doCertification")
    Observable<BaseBean<Nullable>> doCertification(@Query("realName") String realName, @Query("idCard") String idCard);

    @POST("api/v1/user/getCertificationStatus")
    Observable<BaseBean<CertificationBean.DataBean>> getCertificationStatus();

    @POST("api/v1/user/getUserInfo")
    Observable<BaseBean<UserInfoBean.DataBean>> getUserInfo();

    @POST("api/v1/user/listMyCoupons")
    Observable<BaseBean<List<MyCouponsBean.DataBean>>> listCoupons(@Query("page") int page, @Query("size") int size);

    @POST("api/v1/user/listMyTimeOutCoupons")
    Observable<BaseBean<List<MyCouponsBean.DataBean>>> timeOutCoupons(@Query("page") int page, @Query("size") int size);

    @POST("api/v1/user/listMyUsedCoupons")
    Observable<BaseBean<List<MyCouponsBean.DataBean>>> listMyUsedCoupons(@Query("page") int page, @Query("size") int size);

    @FormUrlEncoded
    @POST("api/v1/user/editPassword")
    Observable<BaseBean<EditUserInfoBean>> editPassword(@Field("code") String code, @Field("password") String password);

    @POST("api/v1/user/editUsername")
    Observable<BaseBean<EditUserInfoBean>> editUserName(@Query("newName") String newName);

    @POST("api/v1/user/bindPhone")
    Observable<BaseBean<Nullable>> bindPhone(@Query("phone") String phone, @Query("code") String code);

    /**
     * Unlike most neighbours, the reply is parsed straight into MyAddressBean instead of a
     * BaseBean wrapper, so callers read the structure that bean defines.
     */
    @POST("api/v1/user/listAddress")
    Observable<MyAddressBean> listAddress(@Query("page") int page, @Query("size") int size);

    @POST("api/v1/user/delAddress")
    Observable<BaseBean<EditUserInfoBean>> delAddress(@Query("addressId") String addressId);

    /**
     * Each map entry becomes one query parameter named by its key. Retrofit rejects a null key or
     * value with an IllegalArgumentException when the request is built, so callers must drop empty
     * fields before calling.
     */
    @POST("api/v1/user/addAddress")
    Observable<BaseBean<AddAddressBean>> addAddress(@QueryMap Map<String, String> map);

    @POST("api/v1/user/editAddress")
    Observable<BaseBean<Nullable>> editAddress(@QueryMap Map<String, String> map);

    /**
     * The map is sent as a form body, one field per entry, so the reset data stays out of the URL.
     */
    @FormUrlEncoded
    @POST("api/v1/user/resetPassword")
    Observable<ForgetPasswordBean> forgetPassword(@FieldMap Map<String, String> map);

    @POST("api/v1/user/getAccountSecurity")
    Observable<BaseBean<AccountSecurityBean.DataBean>> getAccountSecurity();

    @POST("api/v1/emChat/getEmchatInfo")
    Observable<BaseBean<HuanXinUserInfoBean.DataBean>> getEmchatInfo();

    @POST("api/v1/emChat/getEmKefu")
    Observable<BaseBean<KeFuBean.DataBean>> getKeFu();

    /**
     * collectIds is one string sent as a single parameter. Any joining of several ids has to be
     * done by the caller before this call.
     */
    @POST("api/v1/user/delCollectBatch")
    Observable<BaseBean<Nullable>> delCollectBatch(@Query("collectIds") String collectIds, @Query("isDel") int isDel);


    @POST("api/v1/refundApply/refundApplyList")
    Observable<BaseBean<List<ReturnGoodsBean.DataBean>>> getReturnGoodsList(@Query("page") int page, @Query("size") int size);


    @POST("api/v1/refundApply/getDelayCompanyList")
    Observable<LogisticsCompanyBean> getDelayCompanyList();

    /**
     * This uses the same endpoint and parameters as getReturnGoodsList. Only the target type
     * differs: the same reply is parsed into OrderCountBean instead of a list of
     * ReturnGoodsBean.DataBean.
     */
    @POST("api/v1/refundApply/refundApplyList")
    Observable<OrderCountBean> getReturnGoodsCount(@Query("page") int page, @Query("size") int size);


    /**
     * This shares listOrders with getListOrderData, and the two differ only in the type the reply
     * is parsed into.
     */
    @POST("api/v1/order/listOrders")
    Observable<OrderCountBean> getListOrderCount(@Query("orderType") int orderType, @Query("page") int page, @Query("size") int size);

    @POST("api/v1/order/listOrders")
    Observable<BaseBean<List<ListOrderBean.DataBean>>> getListOrderData(@Query("orderType") int orderType, @Query("page") int page, @Query("size") int size);


    @POST("api/v1/order/listOrdersNew")
    Observable<BaseBean<List<ListOrderNewBean.DataBean>>> getListOrderNewData(@Query("orderType") int orderType, @Query("page") int page, @Query("size") int size);



    @POST("api/v1/order/getOrderDetail")
    Observable<BaseBean<OrderDetail>> getOrderDetail(@QueryMap Map<String, String> map);

    @POST("api/v1/order/deleteOrder")
    Observable<BaseBean<Nullable>> deleteOrder(@Query("orderNum") String orderNum);

    @POST("api/v1/user/listInvoices")
    Observable<BaseBean<List<BillItemBean>>> listInvoices();

    /**
     * Map values are Objects, so Retrofit's string conversion turns each value into its
     * query-string form before sending.
     */
    @POST("api/v1/user/saveInvoice")
    Observable<BaseBean<Nullable>> saveInvoice(@QueryMap Map<String, Object> map);

    @POST("api/v1/user/delInvoice")
    Observable<BaseBean<Nullable>> delInvoice(@Query("invoiceID") String invoiceId);

    @POST
    Observable<H5CommonBean> h5Request(@Url String url, @QueryMap Map<String, Object> params);

    @POST("api/v1/order/cancelOrder")
    Observable<BaseBean<Nullable>> cancelOrder(@Query("orderNum") String orderNum);

    @POST("api/v1/refundApply/addRefundApply")
    Observable<ReturnApllyBean> returnApply(@QueryMap Map<String, String> map);

    @POST("api/v1/order/delivery")
    Observable<BaseBean<Nullable>> delivery(@Query("orderNum") String orderNum);

    @POST("api/v1/order/trackExpress")
    Observable<BaseBean<WuLiuBean.DataBean>> getTrackExpress(@Query("orderNum") String orderNum);

    /**
     * 第二版物流
     * @param orderNum
     * @return
     */
    @POST("api/v1/order/trackExpressNew")
    Observable<BaseBean<WuLiuBean.DataBean>> getTrackExpressNew(@Query("orderNum") String orderNum);

    /**
     * This is the only GET here and the only path without the api/v1 prefix. The reply is a bare
     * JSON array parsed into a list of NewsDetail.
     */
    @GET("ClientNews")
    Observable<List<NewsDetail>> getNewsDetail(@Query("id") String id, @Query("action") String action, @Query("pullNum") int pullNum);

    @POST("api/v1/sms/sendSmsRigestry")
    Observable<RegisterVcBean> sendSmsRigestry(@Query("phone") String phone);

    @POST("api/v1/refundApply/refundApplyListNew")
    Observable<BaseBean<List<ReturnGoodsNewBean.DataBean>>> getReturnGoodsNewList(@Query("page") int page, @Query("size") int size);

    @POST("api/v1/refundApply/addReturnInfo")
    Observable<SubmitLoBean> submit(@Query("refundApplyId") String refundApplyId, @Query("returnDeliverNum") String returnDeliverNum, @Query("returnDeliverCompany") String returnDeliverCompany);

    /**
     * The user name and password travel in a form body instead of the query string used by most
     * calls here.
     */
    @FormUrlEncoded
    @POST("api/auth")
    Observable<LoginBean> login(@Field("userName") String userName, @Field("password") String password);
}
