/*
 * Copies text to the clipboard with a confirmation toast. Also reads the app's versionName,
 * returning an empty string when the package lookup fails.
 */
package com.valnodor.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 复制到剪贴板、版本名
 */
public class TUtil {

    public static void copy(Context context, String text) {
        ContextUtils.CopyToClipboard(context, text);
        ToastUtils.showToast("复制成功");
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
