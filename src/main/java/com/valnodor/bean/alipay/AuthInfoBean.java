/*
 * Carries the auth string in data.authInfo behind the usual status code and success flag.
 */
package com.valnodor.bean.alipay;

/**
 * 支付宝登录授权串 (getAlipayLoginAuthInfo)
 */
public class AuthInfoBean {

    private String statusCode;
    private boolean success;
    /**
     * Null if the reply has no data object; getData().getAuthInfo() then throws.
     */
    private DataBean data;

    public String getStatusCode() { return statusCode; }

    public boolean isSuccess() { return success; }

    public DataBean getData() { return data; }

    public static class DataBean {
        private String authInfo;

        public String getAuthInfo() { return authInfo; }
    }
}
