/*
 * Read-only reply of status code, success flag and message, shaped like CheckMobileBean and
 * RegisterVcBean.
 */
package com.valnodor.bean.loginandregister;

/**
 * 注册 的结果
 */
public class RegisterBean {

    private String statusCode;
    private boolean success;
    private String message;

    public String getStatusCode() { return statusCode; }

    public boolean isSuccess() { return success; }

    public String getMessage() { return message; }
}
