/*
 * Fetches the parameters the app needs to pay an order through Alipay, WeChat or UnionPay, and
 * asks the view to load its bank list. Each payment request runs through BaseTask. Its callback
 * always ends in one view loader: the payload on success, null on failure. The view therefore has
 * to treat null as "no payment data". The UnionPay path URL-encodes subject and body before they
 * go into the request, while the other two pass their parameter map through unchanged.
 */
package com.valnodor.ui.publicarea.presenter;

import android.util.Log;

import com.valnodor.MyApp;
import com.valnodor.bean.alipay.PayInfoBean;
import com.valnodor.bean.unionp.UnionpBean;
import com.valnodor.bean.wchat.PayPreWxBean;
import com.valnodor.net.PublicAreaApi;
import com.valnodor.net.PublicAreaService;
import com.valnodor.ui.base.BasePresenter;
import com.valnodor.ui.inter.ResponseListener;
import com.valnodor.ui.publicarea.contract.GetMoneyContract;
import com.valnodor.utils.BaseTask;
import com.valnodor.utils.HttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * describe:获取4种方式订单支付方式的参数
 */
public class GetMoneyPresenter extends BasePresenter<GetMoneyContract.View> implements GetMoneyContract.Presenter {
    /**
     * The field initializer runs on every construction, so each new presenter builds a Retrofit
     * service and passes it to getInstance; every request in this class goes through this client.
     */
    PublicAreaApi mPublicAreaApi = PublicAreaApi.getInstance(HttpUtils.getRetrofitBuilder().baseUrl("https://203.0.113.10:8080/").build().create(PublicAreaService.class));
    PublicAreaApi mTestPublicAreaApi = PublicAreaApi.getInstance2(HttpUtils.getRetrofitBuilder().baseUrl("http://test.example/").build().create(PublicAreaService.class));

    //获取银行卡的数组
    @Override
    public void getBankData() {
        // No request is made here; the view is simply told to load its bank data itself.
        mView.loadBankData();
    }

    //获取支付宝预支付的信息
    @Override
    public void getAlipayPre(Map<String, String> params) {
        // The map is handed to alipayPre unchanged; the listener's type is PayInfoBean.DataBean,
        // so the view receives the inner payload rather than the whole response bean.
        new BaseTask.Builder<PayInfoBean.DataBean>(MyApp.getContext())
                .observable(mPublicAreaApi.alipayPre(params)).build()
                .handleResponse(mView, new ResponseListener<PayInfoBean.DataBean>() {
                    @Override
                    public void onSuccess(PayInfoBean.DataBean dataBean) {
                        mView.loadAlipayPreData(dataBean);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // Null is the failure signal, so loadAlipayPreData must accept null.
                        mView.loadAlipayPreData(null);
                    }
                });
    }

    //获取微信预支付的信息
    @Override
    public void getWxPrePay(Map<String, String> params) {
        new BaseTask.Builder<PayPreWxBean.DataBean>(MyApp.getContext())
                .observable(mPublicAreaApi.wxpayPre(params)).build()
                .handleResponse(mView, new ResponseListener<PayPreWxBean.DataBean>() {
                    @Override
                    public void onSuccess(PayPreWxBean.DataBean dataBean) {
                        mView.loadWxPrePayData(dataBean);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // The failure message is logged before the view is notified; a throwable
                        // without a message logs "throwable=null".
                        Log.i("天才", "throwable=" + throwable.getMessage());
                        mView.loadWxPrePayData(null);
                    }
                });
    }

    //获取银联的
    @Override
    public void getUnionpay4App(String out_trade_no, String total, String passback_params, String subject, String body) {
        // Both start as null and only get values inside the try; UTF-8 is always supported by the
        // JVM, so in practice the catch does not run and both values arrive encoded.
        String bodyEncoded = null;
        String subjectEncoded = null;
        try {
            // URLEncoder uses form encoding: spaces become "+" and non-ASCII characters become %XX
            // byte escapes, so "a b" is sent as "a+b".
            bodyEncoded = URLEncoder.encode(body, "UTF-8");
            subjectEncoded = URLEncoder.encode(subject, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Only subject and body are encoded; out_trade_no, total and passback_params are sent
        // exactly as passed, and the encoded values take the subject-then-body order the API call
        // expects.
        new BaseTask.Builder<UnionpBean.DataBean>(MyApp.getContext())
                .observable(mPublicAreaApi.getChinaPay4App(out_trade_no, total, passback_params, subjectEncoded, bodyEncoded)).build()
                .handleResponse(mView, new ResponseListener<UnionpBean.DataBean>() {
                    @Override
                    public void onSuccess(UnionpBean.DataBean dataBean) {
                        mView.loadUnion4AppData(dataBean);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        Log.i("天才", "throwable=" + throwable.getMessage());
                        // As with the other payment types, null tells the view the UnionPay
                        // parameters could not be fetched.
                        mView.loadUnion4AppData(null);
                    }
        });
    }
}
