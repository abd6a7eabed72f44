/*
 * Holds one read-only payInfo string inside the reply's data.
 */
package com.valnodor.bean.alipay;

/**
 * 支付宝预下单 (alipayPre, as BaseBean&lt;DataBean&gt;)
 */
public class PayInfoBean {

    public static class DataBean {
        private String payInfo;

        public String getPayInfo() { return payInfo; }
    }
}
