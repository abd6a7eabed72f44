/*
 * Holds only the token from the reply, read-only.
 */
package com.valnodor.bean.loginandregister;

/**
 * 登录 (api/auth) 的结果
 */
public class LoginBean {

    private String token;

    public String getToken() { return token; }
}
