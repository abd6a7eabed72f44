/*
 * Defines the payment contract. The presenter fetches Alipay pre-order info, UnionPay app data,
 * WeChat pre-pay data and bank data, and the view receives each result through its own load
 * method.
 */
package com.valnodor.ui.publicarea.contract;

import com.valnodor.bean.alipay.PayInfoBean;
import com.valnodor.bean.unionp.UnionpBean;
import com.valnodor.bean.wchat.PayPreWxBean;
import com.valnodor.ui.base.BaseContract;

import java.util.Map;

/**
 * 获取获取支付宝数据
 */

public interface GetMoneyContract {
    interface View extends BaseContract.BaseView {
        void loadAlipayPreData(PayInfoBean.DataBean dataBean);

        void loadUnion4AppData(UnionpBean.DataBean dataBean);

        void loadWxPrePayData(PayPreWxBean.DataBean dataBean);

        /**
         * Takes no argument, so the view learns only that the bank request finished.
         */
        void loadBankData();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getAlipayPre(Map<String, String> paramMap);

        /**
         * Order number, amount and extra parameters are all passed as strings.
         */
        void getUnionpay4App(String out_trade_no, String total, String passback_params, String subject, String body);

        void getWxPrePay(Map<String, String> paramMap);

        void getBankData();
    }
}
