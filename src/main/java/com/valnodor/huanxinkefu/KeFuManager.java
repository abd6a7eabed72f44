/*
 * Reads and writes the current agent account through the Preferences singleton. Preferences keeps
 * the value only in a field, so it lasts for the life of the process.
 */
package com.valnodor.huanxinkefu;

/**
 * 当前客服账号；保存在 Preferences
 */
public class KeFuManager {

    private static final KeFuManager INSTANCE = new KeFuManager();

    public static KeFuManager getInstance() {
        return INSTANCE;
    }

    public String getKeFuName() {
        return Preferences.getInstance().getToUserName();
    }

    public void setKeFuName(String keFuName) {
        Preferences.getInstance().setToUserName(keFuName);
    }
}
