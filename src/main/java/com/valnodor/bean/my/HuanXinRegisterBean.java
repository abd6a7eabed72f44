/*
 * Wraps a status code, a success flag and a DataBean of username and password, all read-only.
 */
package com.valnodor.bean.my;

/**
 * 环信注册 的结果
 */
public class HuanXinRegisterBean {

    private String statusCode;
    private boolean success;
    /**
     * Null when no data is present; getData().getUsername() would then throw.
     */
    private DataBean data;

    public String getStatusCode() { return statusCode; }

    public boolean isSuccess() { return success; }

    public DataBean getData() { return data; }

    public static class DataBean {
        private String username;
        private String password;

        public String getUsername() { return username; }

        public String getPassword() { return password; }
    }
}
