/*
 * Wraps whether a third-party account exists, plus account, password and registerAccount, inside
 * data.
 */
package com.valnodor.bean.loginandregister;

/**
 * 第三方账号是否已注册; data.isExist is the text "1" when it is.
 */
public class CheckUserExistBean {

    private String statusCode;
    private boolean success;
    private DataBean data;

    public String getStatusCode() { return statusCode; }

    public boolean isSuccess() { return success; }

    public DataBean getData() { return data; }

    public static class DataBean {
        private String isExist;
        private String account;
        private String password;
        private String registerAccount;

        /**
         * Returns the raw String, not a boolean; test it with "1".equals(...) so a null value does
         * not throw.
         */
        public String isExist() { return isExist; }

        public String getAccount() { return account; }

        public String getPassword() { return password; }

        public String getRegisterAccount() { return registerAccount; }
    }
}
