/*
 * Starts payments and third-party logins for an Activity. Alipay payment and authorisation call
 * blocking SDK methods on a new thread, then return to the main thread to show a toast, open the
 * success page or post an event. WeChat login and payment only check that the app is installed and
 * send a request through the shared MyApp.mWxApi, and their results arrive in other activities.
 * UnionPay is handed to UnionpSettingUtils.
 */
package com.valnodor.utils;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.evletro.unionpay.UnionpSettingUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.valnodor.MyApp;
import com.valnodor.bean.alipay.AuthResult;
import com.valnodor.bean.wchat.PayPreWxBean;
import com.valnodor.ui.base.BaseContract;
import com.valnodor.ui.publicarea.PaySuccessActivity;

import org.simple.eventbus.EventBus;

import java.util.Map;

/**
 * 支付与第三方登录：支付宝(支付/授权，在子线程调用 SDK)、微信(支付/登录)、银联(ChinaPay 插件)
 */
public class PayUtils {

    /**
     * 支付宝支付，结果在主线程提示，成功时打开支付成功页
     */
    public void payAli(final Activity activity, final String payInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 returns only when the Alipay flow ends, which is why it runs off the main
                // thread. The map's resultStatus decides the toast below.
                final Map<String, String> result = new PayTask(activity).payV2(payInfo, true);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only status 9000 opens the success page. 8000 only shows that the result
                        // is still being confirmed, and any unknown or missing status counts as
                        // failure.
                        String status = result.get("resultStatus");
                        if ("9000".equals(status)) {
                            ToastUtils.showToast("支付成功");
                            PaySuccessActivity.start(activity);
                        } else if ("8000".equals(status)) {
                            ToastUtils.showToast("支付结果确认中");
                        } else if ("6001".equals(status)) {
                            ToastUtils.showToast("支付已取消");
                        } else {
                            ToastUtils.showToast("支付失败");
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 支付宝授权登录：成功时发出 AuthResult 事件，失败时关闭加载框并提示
     */
    public void aliAuth(final Activity activity, final String authInfo, BaseContract.BasePresenter presenter, final Dialog loadingDialog) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // authV2 also blocks, so it runs here, and its result map is wrapped in AuthResult
                // before the work returns to the main thread.
                final AuthResult authResult = new AuthResult(new AuthTask(activity).authV2(authInfo, true));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success needs both status 9000 and code 200. The result is then posted
                        // through EventBus, and the loading dialog is left open here.
                        if (TextUtils.equals(authResult.getResultStatus(), "9000")
                                && TextUtils.equals(authResult.getResultCode(), "200")) {
                            EventBus.getDefault().post(authResult);
                        } else {
                            // The dialog may be null or already gone, and only the failure path
                            // closes it.
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            ToastUtils.showToast("支付宝授权失败");
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 微信登录：授权码由 WXEntryActivity 收到后发出
     */
    public void wxLogin(Activity activity) {
        // Without the WeChat app the request is not sent, and the user sees only a toast.
        if (!MyApp.mWxApi.isWXAppInstalled()) {
            ToastUtils.showToast("您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = activity.getPackageName();
        MyApp.mWxApi.sendReq(req);
    }

    /**
     * 微信支付：结果由 WXPayEntryActivity 处理
     */
    public void toWXPay(Activity activity, PayPreWxBean.DataBean dataBean) {
        if (!MyApp.mWxApi.isWXAppInstalled()) {
            ToastUtils.showToast("您还未安装微信客户端");
            return;
        }
        PayReq req = new PayReq();
        // Every field is copied unchanged from the prepay data.
        req.appId = dataBean.getAppid();
        req.partnerId = dataBean.getPartnerid();
        req.prepayId = dataBean.getPrepayid();
        req.packageValue = dataBean.getPackageValue();
        req.nonceStr = dataBean.getNoncestr();
        req.timeStamp = dataBean.getTimestamp();
        req.sign = dataBean.getSign();
        MyApp.mWxApi.sendReq(req);
    }

    /**
     * 银联(ChinaPay)支付：打开支付插件，结果在页面 onResume 时由 UnionpSettingUtils 发出
     */
    public void toChinaUnipoinPay(Activity activity, UnionpSettingUtils unionpSettingUtils, String orderInfo, String mode) {
        unionpSettingUtils.justIntentPlay(activity, orderInfo, mode);
    }
}
