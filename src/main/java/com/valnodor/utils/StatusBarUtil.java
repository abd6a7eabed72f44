/*
 * Colors the status bar, or makes it a translucent black overlay with the content drawn beneath
 * it.
 */
package com.valnodor.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

/**
 * 状态栏
 */
public class StatusBarUtil {

    public static void setStatusBarColor(Activity activity, int color) {
        // The status bar color takes effect only when the window draws its system bar backgrounds.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * 透明状态栏，内容延伸到状态栏下；needOffsetView（可为null）下移状态栏的高度
     */
    public static void setTranslucentForImageViewInFragment(Activity activity, int alpha, View needOffsetView) {
        // alpha ranges from 0 to 255 over black, so 112 gives about 44% opacity.
        setStatusBarColor(activity, Color.argb(alpha, 0, 0, 0));
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (needOffsetView != null) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            // The padding grows by the status bar height on every call, so calling twice shifts
            // the view twice. A missing dimen adds 0.
            needOffsetView.setPadding(needOffsetView.getPaddingLeft(), needOffsetView.getPaddingTop() + height,
                    needOffsetView.getPaddingRight(), needOffsetView.getPaddingBottom());
        }
    }
}
