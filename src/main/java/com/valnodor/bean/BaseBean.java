package com.valnodor.bean;

/**
 * Envelope of the newer API: code ("700" = not logged in), message, success and the payload data.
 */
public class BaseBean<T> {

    private String code;
    private String message;
    private boolean success;
    private T data;

    public String getCode() { return code; }

    public void setCode(String code) { this.code = code; }

    public String getMessage() { return message; }

    public void setMessage(String message) { this.message = message; }

    public boolean isSuccess() { return success; }

    public void setSuccess(boolean success) { this.success = success; }

    public T getData() { return data; }

    public void setData(T data) { this.data = data; }
}
