/*
 * Holds the user's account, nickname, phone and agent flag in a read-only DataBean.
 */
package com.valnodor.bean;

import java.io.Serializable;

/**
 * 用户信息 (getUserInfo, as BaseBean&lt;DataBean&gt;)
 */
public class UserInfoBean {

    /**
     * Serializable, so every field must stay serializable too; all four are String or boolean.
     */
    public static class DataBean implements Serializable {
        private String account;
        private String nickname;
        private String phone;
        private boolean isAgent;

        public String getAccount() { return account; }

        public String getNickname() { return nickname; }

        public String getPhone() { return phone; }

        public boolean isAgent() { return isAgent; }
    }
}
