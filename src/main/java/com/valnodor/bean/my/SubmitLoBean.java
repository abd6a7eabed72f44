/*
 * Read-only reply of only a status code and a success flag.
 */
package com.valnodor.bean.my;

/**
 * 提交退货物流 的结果
 */
public class SubmitLoBean {

    private String statusCode;
    private boolean success;

    public String getStatusCode() { return statusCode; }

    public boolean isSuccess() { return success; }
}
