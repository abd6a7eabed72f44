/*
 * Read-only reply of status code, success flag and message; absent fields stay null or false.
 */
package com.valnodor.bean.loginandregister;

/**
 * 发送短信验证码 的结果
 */
public class RegisterVcBean {

    private String statusCode;
    private boolean success;
    private String message;

    public String getStatusCode() { return statusCode; }

    public boolean isSuccess() { return success; }

    public String getMessage() { return message; }
}
