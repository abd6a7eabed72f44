/*
 * Places one drawable on a chosen side of a TextView, or removes the compound drawables.
 */
package com.valnodor.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

/**
 * TextView 的图标位置
 */
public class ImageUtil {

    /**
     * pos 为 "top"、"left" 或 "right" 时把图标放到该侧，其它值清除图标；padding 为图文间距(px)
     */
    public static void setTextViewDrawPos(Context context, TextView textView, int drawableRes, String pos, int padding) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        // setCompoundDrawables draws with the drawable's existing bounds, so without the intrinsic
        // bounds set here nothing would show.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Drawable left = "left".equals(pos) ? drawable : null;
        Drawable top = "top".equals(pos) ? drawable : null;
        Drawable right = "right".equals(pos) ? drawable : null;
        // The bottom slot is always cleared. pos matching is exact and case-sensitive, so "Top"
        // clears the icon.
        textView.setCompoundDrawables(left, top, right, null);
        textView.setCompoundDrawablePadding(padding);
    }
}
