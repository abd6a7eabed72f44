/*
 * Holds only the bound phone inside data, read-only.
 */
package com.valnodor.bean.my;

/**
 * 账号安全 (getAccountSecurity, as BaseBean&lt;DataBean&gt;)
 */
public class AccountSecurityBean {

    public static class DataBean {
        private String phone;

        public String getPhone() { return phone; }
    }
}
