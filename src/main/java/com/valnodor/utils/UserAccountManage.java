/*
 * Reads and clears login state stored through SharedPreferencesUtil under the keys "token",
 * "isAgent" and "account".
 */
package com.valnodor.utils;

import android.content.Context;

/**
 * This utility Encapsulates UserAccountManage operations.
 * <p>
 */

public class UserAccountManage {

    public static boolean isAgent(Context context) {
        // The default, false, applies when no value is stored.
        return (Boolean) SharedPreferencesUtil.getData(context, "isAgent", false);
    }

    public static boolean isLogin(Context context) {
        // A token that is blank after trimming counts as logged out.
        String token = (String) SharedPreferencesUtil.getData(context, "token", "");
        if (StringUtils.isNotEmpty(token)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean clearLogin(Context context) {
        SharedPreferencesUtil.saveData(context, "token", "");
        SharedPreferencesUtil.saveData(context, "isAgent", false);
        SharedPreferencesUtil.saveData(context, "account", "");
        // The token is read back after the writes, so true means the stored token is now empty;
        // BaseTask signs the user out only on true.
        String token = (String) SharedPreferencesUtil.getData(context, "token", "");
        if (StringUtils.isEmpty(token)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Returns the saved user account.
     *
     * @return
     */
    public static String getUserAccount(Context context) {
        return (String) SharedPreferencesUtil.getData(context, "account", "");
    }



}
