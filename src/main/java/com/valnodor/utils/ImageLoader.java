/*
 * Loads a URL into an ImageView with Glide and rounds its corners by a radius converted from dp to
 * pixels. For example, 8 dp at density 3 becomes 24 px.
 */
package com.valnodor.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载（Glide），圆角以 dp 计
 */
public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView, int radiusDp) {
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(ContextUtils.dip2px(context, radiusDp))))
                .into(imageView);
    }
}
