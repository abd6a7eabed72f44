/*
 * Keeps in memory, in a single shared instance, the agent account and the visitor's nickname and
 * phone. All three are null until set, and nothing is written to storage. KeFuManager,
 * KeFuMessageHelper, SendMessageBean and ChatActivity all read from this instance.
 */
package com.valnodor.huanxinkefu;

/**
 * 客服会话用到的信息：客服账号、访客昵称和电话
 */
public class Preferences {

    private static final Preferences INSTANCE = new Preferences();

    private String toUserName;
    private String nickName;
    private String phone;

    public static Preferences getInstance() {
        return INSTANCE;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
