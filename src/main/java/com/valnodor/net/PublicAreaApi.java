/*
 * Wraps a PublicAreaService and exposes its requests as plain Java methods. Almost all of them
 * forward their arguments unchanged and return the service's Call or Observable without
 * subscribing. A shared wrapper comes from getInstance, which keeps the first service it is given.
 * getInstance2 instead replaces its own static slot on every call. Because nothing is subscribed
 * here, threading, error handling and disposal are left to the caller. A few methods adapt the
 * call, targeting a differently named service method or fixing an argument.
 */
package com.valnodor.net;

import android.support.annotation.Nullable;
import android.support.annotation.StringDef;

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

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * The service reference is the only instance state, so two wrappers built around the same service
 * behave the same way.
 */
public class PublicAreaApi {

    /**
     * Source-only retention means the annotation exists just for static checks such as Android
     * lint. At runtime it is gone and any String is accepted.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({ACTION_DEFAULT, ACTION_DOWN, ACTION_UP})
    public @interface Actions {
    }

    /**
     * These three constants are the only values the Actions annotation allows.
     */
    public static final String ACTION_DEFAULT = "default";

    public static final String ACTION_DOWN = "down";

    public static final String ACTION_UP = "up";

    /**
     * This is set once in the constructor and never reassigned, so each wrapper stays bound to the
     * service it was built with.
     */
    private PublicAreaService mService;
    /**
     * These are two independent slots: getInstance fills sInstance lazily, and getInstance2
     * overwrites sInstance2. Both are public and non-final, so other code can also replace them.
     */
    public static PublicAreaApi sInstance,sInstance2;

    public PublicAreaApi(PublicAreaService service) {
        mService = service;
    }

    /**
     * Unlike getInstance, this always creates a new wrapper. Each call drops the previous
     * sInstance2 and binds to the service just passed in.
     */
    public static PublicAreaApi getInstance2(PublicAreaService service){

        sInstance2=new PublicAreaApi(service);
        return sInstance2;
    }

    /**
     * The service argument is used only on the first call. If a later caller passes a different
     * service, it still gets the wrapper around the first one.
     */
    public static PublicAreaApi getInstance(PublicAreaService service) {
        if (sInstance == null) {
            sInstance = new PublicAreaApi(service);
        }
        return sInstance;
    }

    /**
     * Returns a Retrofit Call instead of an Observable. The caller runs it with execute or
     * enqueue, and one Call can run only once.
     */
    public Call<LoginBean> login(String username, String password) {
        return mService.login(username, password);
    }

    /**
     * This is the Observable form of login, delegating to the service's loginn.
     */
    public Observable<LoginBean> loginn(String userName, String password) {
        return mService.loginn(userName, password);
    }

    /**
     * action is forwarded as a plain String without being checked against the Actions constants.
     */
    public Observable<List<NewsDetail>> getNewsDetail(String id, String action, int pullNum) {
        return mService.getNewsDetail(id, action, pullNum);
    }


    public Observable<HomeBannerBean> getData() {
        return mService.getData();
    }

    public Observable<GoodsDetailBean> getGoodsById(String pid, String account) {
        return mService.getGoodsById(pid, account);
    }



    public Observable<CheckMobileBean> isUserExist(String mobile) {
        return mService.isUserExist(mobile);
    }

    public Observable<RegisterVcBean> sendSmsRigestry(String mobile) {
        return mService.sendSmsRigestry(mobile);
    }

    /**
     * Mobile, verify code, password and invite code are forwarded in exactly this order.
     */
    public Observable<RegisterBean> register(String mobile, String verifyCode, String password, String inviteCode) {
        return mService.register(mobile,verifyCode,password,inviteCode);
    }




    /**
     * goodsCounts is boxed, so a null count reaches the service unchanged.
     */
    public Observable<BaseBean<AddShopCartBean>> addShopCart(long goodsId, long productSpecificationId, Integer goodsCounts) {
        return mService.addShopCart(goodsId, productSpecificationId, goodsCounts);
    }


    public Observable<MyAddressBean> listAddress(int pageNumber, int pageSize) {
        return mService.listAddress(pageNumber, pageSize);
    }

    public Observable<BaseBean<List<MyCouponsBean.DataBean>>> listOrderCoupons(String goodsIds) {
        return mService.listOrderCoupons(goodsIds);
    }

    public Observable<BaseBean<MyCouponsNewBean.DataBean>> getListOrderCouponsNew(String goodsInfos, int includeTax, String finalPrice) {
        return mService.getListOrderCouponsNew(goodsInfos,includeTax,finalPrice);
    }

    /**
     * No local calculation happens; the total comes entirely from the service response.
     */
    public Observable<OrderTotalBean> getOrderTotal(long goodsId, int num, int expressFeeTotal, long userCouponId) {
        return mService.getOrderTotal(goodsId,num,expressFeeTotal,userCouponId);
    }


    /**
     * The nullable Long ids for specification, coupon and cart are forwarded as null when absent.
     * What the request does with a null depends on the service's parameter annotations.
     */
    public Observable<BaseBean<OrderBean.DataBean>> addOrder(long goodsId, @Nullable Long specificationId, int num, int expressFeeTotal, long addressId, String remark, double finalTotal, String invoicesType, String invoicesTitle, String invoicesTitleNum, @Nullable Long couponId, @Nullable Long cartId) {
        return mService.addOrder(goodsId,specificationId,num,expressFeeTotal,addressId,remark,finalTotal,invoicesType,invoicesTitle,invoicesTitleNum,couponId,cartId);
    }

    /**
     * 提交订单接口 弃用，始终返回 null
     * @param expressFeeTotal     运费
     * @return
     */
    @Deprecated
    public Observable<BaseBean<OrderBean.DataBean>> addOrderNew(String goodsInfos, double expressFeeTotal,  long address, String remark, double amount, String invoicesType, Integer deliverWay,long userCouponId, String cartIds, int includeTax) {
        // mService is never touched, so no request is made through this path. Callers must not
        // subscribe to the result or chain operators on it.
        return null;
    }

    /**
     * 提交订单接口
     * @return
     */
    public Observable<BaseBean<OrderBean.DataBean>> addOrderNew2( Map<String, Object> map) {
        // The caller assembles every order field in the map, and the keys are sent exactly as
        // given.
        return mService.addOrderNew2(map);
    }

    /**
     * The payment pre-requests take maps built by the caller, and no keys are added or checked
     * here.
     */
    public Observable<BaseBean<PayInfoBean.DataBean>> alipayPre(Map<String,String> map) {
        return mService.alipayPre(map);
    }

    public Observable<BaseBean<PayPreWxBean.DataBean>> wxpayPre(Map<String, String> map) {
                return mService.wxpayPre(map);
    }



    public Observable<HuanXinRegisterBean> emchatRegister(String mobile) {
        return mService.emchatRegister(mobile);
    }

    public Observable<BaseBean<HuanXinUserInfoBean.DataBean>> getEmchatInfo() {
        return mService.getEmchatInfo();
    }

    public Observable<BaseBean<KeFuBean.DataBean>> getKeFu() {
        return  mService.getKeFu();
    }

    public Observable<AuthInfoBean> getAuthInfo() {
        return mService.getAuthInfo();
    }


    public Observable<ALiRegisterBean> alipayRegister(String authCode, String phoneNum, String verifyCode) {
        // Forwards to alipayRegisterV2 instead of a service method of the same name.
        return mService.alipayRegisterV2(authCode, phoneNum, verifyCode);
    }

    public Observable<BaseBean<AddCollectBean>> addCollect(String goodsId) {
        return mService.addCollect(goodsId);
    }


    public Observable<BaseBean<UserInfoBean.DataBean>> getUserInfo() {
        return mService.getUserInfo();
    }


    public Observable<BaseBean<Nullable>> delCollectBatch(String collectIds,int isDel) {
        return mService.delCollectBatch(collectIds,isDel);
    }


    public Observable<WChatRegisterBean> wechatRegister(String wechatCode, String phoneNum, String code) {
        // The third argument is fixed at 2 on every call, so callers cannot choose it. The WeChat
        // code, phone number and code are forwarded around it.
        return mService.wechatRegisterV2(wechatCode, phoneNum, 2, code);
    }

    /**
     * The ids arrive here as Strings, while getExpressByAddressNew takes the address id as a long.
     */
    public Observable<BaseBean<ExpressFeeBean.DataBean>> getExpressByAddress( String addressId, String specificationId, String goodsId,int num) {
        return mService.getExpressByAddress(addressId,specificationId,goodsId,num);
    }

    /**
     * 拿到运费 弃用
     * @param addressId
     * @param goodsInfos
     * @param deliverWay
     * @return
     */
    @Deprecated
    public Observable<BaseBean<ExpressFeeBean.DataBean>> getExpressByAddressNew(long addressId, String goodsInfos, int deliverWay) {
        // Unlike addOrderNew, this deprecated method still sends its request through the service.
        return mService.getExpressByAddressNew(addressId, goodsInfos, deliverWay);
    }

    /**
     * 拿到订单运费
     * @param map
     * @return
     */
    public Observable<BaseBean<ExpressFeeBean.DataBean>> getExpressByAddressNew2(Map<String, Object> map) {
        // Every fee input comes through the map, so its keys and values must already match what
        // the service expects.
        return mService.getExpressByAddressNew2(map);
    }


    public Observable<BaseBean<Nullable>> bindPhone(String mobile, String verifyCode) {
        return mService.bindPhone(mobile,verifyCode);
    }

    /**
     * All payment values, including actualAmount, are passed as strings, so any formatting of the
     * amount must happen before this call.
     */
    public Observable<BaseBean<UnionpBean.DataBean>> getChinaPay4App(String orderNum, String actualAmount, String passbackParams, String subject, String body) {
        return mService.getChinaPay4App(orderNum,actualAmount,passbackParams,subject,body);
    }

    /**
     * serviceType is forwarded as given, with no range check here.
     */
    public Observable<CheckUserExistBean> checkUserExist(String mobile,int serviceType) {
        return mService.checkUserExist(mobile,serviceType);
    }

}
