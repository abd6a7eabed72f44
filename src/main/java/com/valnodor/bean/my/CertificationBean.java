/*
 * Holds the real name and ID card number inside data, both read-only Strings.
 */
package com.valnodor.bean.my;

/**
 * 实名认证状态 (getCertificationStatus, as BaseBean&lt;DataBean&gt;)
 */
public class CertificationBean {

    public static class DataBean {
        private String realname;
        private String idcard;

        public String getRealname() { return realname; }

        public String getIdcard() { return idcard; }
    }
}
