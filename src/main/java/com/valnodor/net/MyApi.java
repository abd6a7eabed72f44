/*
 * Gathers the account-area requests behind one class: orders, addresses, coupons, invoices,
 * returns, login and chat details. Every method hands its arguments, in the same order, to a
 * matching MyService method and returns that Observable as is. No request starts until the
 * Observable is subscribed, and errors, threading and parsing come from the service and the
 * subscriber. One instance is shared through sInstance, created by the first getInstance call.
 */
package com.valnodor.net;

import android.support.annotation.Nullable;
import android.support.annotation.StringDef;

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

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

/**
 * 我的接口相关数据
 */

public class MyApi {

    /**
     * Supplied once by the constructor; every request goes through it.
     */
    private MyService mService;

    public static MyApi sInstance;

    /**
     * 获取新闻详情时指定下拉或上拉加载更多
     */
    public static final String ACTION_DEFAULT = "default"; // 默认
    public static final String ACTION_UP = "up"; // 上拉 加载更多
    public static final String ACTION_DOWN = "down"; // 下拉 滑动到顶部

    /**
     * A lint-only check on getNewsDetail's type argument; SOURCE retention leaves no check at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef( value = { ACTION_DEFAULT, ACTION_DOWN, ACTION_UP })
    public @interface Actions {}

    public MyApi(MyService service) {
        mService = service;
    }

    /**
     * Later calls return the first instance and ignore their service argument.
     */
    public static MyApi getInstance(MyService service) {
        if(null == sInstance) {
            sInstance = new MyApi(service);
        }
        return sInstance;
    }

    /**
     * 群组消息
     * @param id          群id
     * @param type        刷新类型（up、down、default）
     * @param pullNum     获取条数
     */
    public Observable<List<NewsDetail>> getNewsDetail(String id, @Actions String type, int pullNum){
        // type should be up, down or default, and pullNum sets how many items come back.
        return mService.getNewsDetail(id, type, pullNum);
    }

    /**
     * 获取用户资料
     */
    public Observable<BaseBean<UserInfoBean.DataBean>> getUserInfo() {
        return mService.getUserInfo();
    }

    /**
     * 编辑用户名
     */
    public Observable<BaseBean<EditUserInfoBean>> editUserName(String newName) {
        return mService.editUserName(newName);
    }

    /**
     * 获取地址列表
     */
    public Observable<MyAddressBean> listAddress(int page, int size) {
        // page and size are forwarded unchanged with no range check here, so zero or negative
        // values reach the server as given.
        return mService.listAddress(page, size);
    }

    /**
     * 添加地址
     */
    public Observable<BaseBean<AddAddressBean>> addAddress(Map<String, String> params) {
        // The map is forwarded as given, so its keys decide which address fields are sent.
        return mService.addAddress(params);
    }

    /**
     * 编辑地址
     */
    public Observable<BaseBean<Nullable>> editAddress(Map<String, String> params) {
        // As with addAddress, the caller builds the field map; nothing is added or checked here.
        return mService.editAddress(params);
    }

    /**
     * 删除收货地址
     */
    public Observable<BaseBean<EditUserInfoBean>> delAddress(String addressId) {
        return mService.delAddress(addressId);
    }

    /**
     * 获取优惠券列表
     */
    public Observable<BaseBean<List<MyCouponsBean.DataBean>>> listCoupons(int page, int size) {
        // The three coupon lists take the same page and size arguments and share the DataBean
        // element type; only the service call they hit differs.
        return mService.listCoupons(page, size);
    }

    /**
     * 获取优惠券已过期列表
     */
    public Observable<BaseBean<List<MyCouponsBean.DataBean>>> timeOutCoupons(int page, int size) {
        return mService.timeOutCoupons(page, size);
    }

    /**
     * 获取优惠券已使用列表
     */
    public Observable<BaseBean<List<MyCouponsBean.DataBean>>> listMyUsedCoupons(int page, int size) {
        return mService.listMyUsedCoupons(page, size);
    }

    /**
     * 注册,忘记密码--发送验证码
     */
    public Observable<RegisterVcBean> sendSmsRigestry(String mobile) {
        // Serves both the registration and the forgotten-password flows; only the mobile number is
        // sent.
        return mService.sendSmsRigestry(mobile);
    }

    /**
     * 编辑密码
     */
    public Observable<BaseBean<EditUserInfoBean>> editPassword(String code, String passowrd) {
        return mService.editPassword(code, passowrd);
    }

    /**
     * 获取用户账号安全信息
     */
    public Observable<BaseBean<AccountSecurityBean.DataBean>> getAccountSecurity() {
        return mService.getAccountSecurity();
    }

    /**实名认证
     */
    public Observable<BaseBean<Nullable>> doCertification(String realName, String idCard) {
        // realName and idCard are forwarded without any validation in this class.
        return mService.doCertification(realName, idCard);
    }

    /**获取认证状态
     */
    public Observable<BaseBean<CertificationBean.DataBean>> getCertificationStatus() {
        return mService.getCertificationStatus();
    }

    /**
     * 获取订单列表
     */
    public Observable<BaseBean<List<ListOrderBean.DataBean>>> getListOrderData(int orderType, int page, int size) {
        // orderType selects which order list is fetched; getListOrderCount takes the same three
        // arguments.
        return mService.getListOrderData(orderType, page, size);
    }

    /**新版订单列表数据
     */
    public Observable<BaseBean<List<ListOrderNewBean.DataBean>>> getListOrderNewData(int orderType, int page, int size) {
        return mService.getListOrderNewData(orderType, page, size);
    }

    /**订单详情（orderId）
     */
    public Observable<BaseBean<OrderDetail>> getOrderDetail(Map<String, String> params) {
        // The map carries the orderId named in the doc, and any other keys pass through as well.
        return mService.getOrderDetail(params);
    }

    /**删除订单
     */
    public Observable<BaseBean<Nullable>> deleteOrder(String orderNum) {
        return mService.deleteOrder(orderNum);
    }

    //发票信息列表
    public Observable<BaseBean<List<BillItemBean>>> listInvoices() {
        return mService.listInvoices();
    }

    //保存发票信息，invoiceID为空时新增
    public Observable<BaseBean<Nullable>> saveInvoice(Map<String, Object> params) {
        return mService.saveInvoice(params);
    }

    //删除发票信息
    public Observable<BaseBean<Nullable>> delInvoice(String invoiceId) {
        return mService.delInvoice(invoiceId);
    }

    //H5页面桥接的请求
    public Observable<H5CommonBean> h5Request(String url, Map<String, Object> params) {
        // url is handed to the service together with the params, so the caller chooses the target
        // endpoint rather than this class.
        return mService.h5Request(url, params);
    }

    /**获取订单数量
     */
    public Observable<OrderCountBean> getListOrderCount(int orderType, int page, int size) {
        // Returns counts, not orders, though it takes the same orderType, page and size as
        // getListOrderData.
        return mService.getListOrderCount(orderType, page, size);
    }

    //忘记密码
    public Observable<ForgetPasswordBean> forgetPassword(Map<String, String> params) {
        return mService.forgetPassword(params);
    }

    /**
     * 订单物流接口
     */
    public Observable<BaseBean<WuLiuBean.DataBean>> getTrackExpress(String orderNum) {
        return mService.getTrackExpress(orderNum);
    }

    /**
     * 新版物流接口
     */
    public Observable<BaseBean<WuLiuBean.DataBean>> getTrackExpressNew(String orderNum) {
        return mService.getTrackExpressNew(orderNum);
    }


    /**
     * 登陆
     */
    public Observable<LoginBean> login(String userName, String passowrd){
        // No hashing or trimming is applied to the credentials here.
        return mService.login(userName, passowrd);
    }

    // 获取用户登录环信信息
    public Observable<BaseBean<HuanXinUserInfoBean.DataBean>> getEmchatInfo() {
        return mService.getEmchatInfo();
    }

    /**
     * 商品收藏列表
     */
    public Observable<BaseBean<List<CollectBean.DataBean>>> getListCollect(int page, int size) {
        return mService.getListCollect(page, size);
    }

    //删除收藏的商品
    public Observable<BaseBean<Nullable>> delCollectBatch(String ids, int type) {
        // ids is one string rather than a list, so the caller joins the ids before calling; type
        // is forwarded untouched.
        return mService.delCollectBatch(ids, type);
    }
    //订单_提醒发货接口
    public Observable<BaseBean<Nullable>> delivery(String orderNo) {
        return mService.delivery(orderNo);
    }
    //订单_取消订单
    public Observable<BaseBean<Nullable>> cancelOrder(String orderNo) {
        return mService.cancelOrder(orderNo);
    }
    /**
     * 申请退货
     */
    public Observable<ReturnApllyBean> returnApply(Map<String,String> params) {
        return mService.returnApply(params);
    }

    /**
     * 获取退货商品列表
     */
    public Observable<BaseBean<List<ReturnGoodsBean.DataBean>>> getReturnGoodsList(int page, int size) {
        // The old and new return lists differ only in service call and element type; both take
        // page and size.
        return mService.getReturnGoodsList(page, size);
    }

    /**
     * 获取新版退货商品列表
     */
    public Observable<BaseBean<List<ReturnGoodsNewBean.DataBean>>> getReturnGoodsNewList(int page, int size) {
        return mService.getReturnGoodsNewList(page, size);
    }

    /**
     * 获取售后数量
     */
    public Observable<OrderCountBean>  getReturnGoodsCount(int page, int size) {
        // page and size are sent even though the result is a count.
        return mService.getReturnGoodsCount(page, size);
    }

    /**获取环信客服的相关数据
     */
    public Observable<BaseBean<KeFuBean.DataBean>> getKeFu() {
        // Returns the same BaseBean<KeFuBean.DataBean> type as MessageApi.getKeFu, but through
        // MyService.
        return mService.getKeFu();
    }

    /**
     * 获取受理的物流公司列表
     */
    public Observable<LogisticsCompanyBean> getDelayCompanyList() {
        return mService.getDelayCompanyList();
    }

    /**
     * 退货订单信息提交
     * @param refundApplyId 退货申请ID
     * @param returnDeliverNum 物流单号
     * @param returnDeliverCompany 物流公司名字
     */
    public Observable<SubmitLoBean> submit(String refundApplyId, String returnDeliverNum, String returnDeliverCompany) {
        // The arguments keep this order all the way to the service: application id, tracking
        // number, then company name.
        return mService.submit(refundApplyId,returnDeliverNum,returnDeliverCompany);
    }

    /**
     * 绑定邀请码
     * @param inviteCode 邀请码
     */
    public Observable<BaseBean<Nullable>> bandInviteCode(String inviteCode) {
        return mService.bandInviteCode(inviteCode);
    }

    /**
     * Takes no arguments and yields the code as a BaseBean<String>.
     */
    public Observable<BaseBean<String>> getInviteCode(){
        return mService.getInviteCode();
    }

    public Observable<BaseBean<Nullable>> bindPhone(String phone,String code) {
        // phone and code go out together in one request, and nothing is checked here.
        return mService.bindPhone(phone,code);
    }

}
