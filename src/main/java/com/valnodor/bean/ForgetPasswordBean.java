package com.valnodor.bean;

/**
 * 重置密码 的结果
 */
public class ForgetPasswordBean {

    private String statusCode;
    private boolean success;
    private String message;

    public String getStatusCode() { return statusCode; }

    public boolean isSuccess() { return success; }

    public String getMessage() { return message; }
}
