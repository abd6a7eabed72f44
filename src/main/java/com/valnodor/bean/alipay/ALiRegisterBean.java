/*
 * Wraps the register reply: a status code, a success flag and a DataBean with the account and
 * password, all read-only.
 */
package com.valnodor.bean.alipay;

/**
 * 支付宝账号绑定手机号注册 的结果: the account and password to log in with.
 */
public class ALiRegisterBean {

    private String statusCode;
    private boolean success;
    /**
     * Null when the reply has no data object, and getData().getAccount() would then throw.
     */
    private DataBean data;

    public String getStatusCode() { return statusCode; }

    public boolean isSuccess() { return success; }

    public DataBean getData() { return data; }

    public static class DataBean {
        private String account;
        private String password;

        public String getAccount() { return account; }

        public String getPassword() { return password; }
    }
}
