/*
 * Small Context helpers for dp-to-pixel conversion, screen height and plain-text clipboard copies.
 */
package com.valnodor.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 尺寸换算、屏幕、剪贴板
 */
public class ContextUtils {

    /**
     * Adds 0.5 before truncating to round to the nearest pixel. For example, 3 dp at density 2.75
     * is 8.25 + 0.5 = 8.75, which gives 8 px.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getSreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void CopyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
