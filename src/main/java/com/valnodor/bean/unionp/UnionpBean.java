/*
 * orderInfo is typed Object, so its shape is whatever the parser builds; it has no fixed fields
 * here.
 */
package com.valnodor.bean.unionp;

/**
 * 银联下单 (chinaPay4App, as BaseBean&lt;DataBean&gt;); orderInfo is any JSON object, handed on as JSON.
 */
public class UnionpBean {

    public static class DataBean {
        private Object orderInfo;

        public Object getOrderInfo() { return orderInfo; }
    }
}
