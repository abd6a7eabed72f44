/*
 * Holds userName and password inside data; note the capital N, unlike HuanXinRegisterBean's
 * username.
 */
package com.valnodor.bean.my;

/**
 * 环信账号 (getEmchatInfo, as BaseBean&lt;DataBean&gt;)
 */
public class HuanXinUserInfoBean {

    public static class DataBean {
        private String userName;
        private String password;

        public String getUserName() { return userName; }

        public String getPassword() { return password; }
    }
}
