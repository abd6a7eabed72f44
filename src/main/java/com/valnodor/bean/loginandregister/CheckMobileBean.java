/*
 * Read-only reply of status code, success flag and message; fields absent from the reply stay null
 * or false.
 */
package com.valnodor.bean.loginandregister;

/**
 * 手机号是否可注册 的结果
 */
public class CheckMobileBean {

    private String statusCode;
    private boolean success;
    private String message;

    public String getStatusCode() { return statusCode; }

    public boolean isSuccess() { return success; }

    public String getMessage() { return message; }
}
