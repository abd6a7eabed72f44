/*
 * Holds the service account name inside data, read-only.
 */
package com.valnodor.bean.huanxin;

/**
 * 客服账号 (getEmKefu, as BaseBean&lt;DataBean&gt;)
 */
public class KeFuBean {

    public static class DataBean {
        private String emKeFuName;

        public String getEmKeFuName() { return emKeFuName; }
    }
}
