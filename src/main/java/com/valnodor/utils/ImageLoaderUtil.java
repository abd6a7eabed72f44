/*
 * Thin Glide wrappers: a plain load of any model Glide accepts, a load that uses one drawable for
 * both placeholder and error, and a rounded-corner load.
 */
package com.valnodor.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载（Glide）
 */
public class ImageLoaderUtil {

    public static void LoadImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    public static void LoadImageForPlaceId(Context context, String url, ImageView imageView, int placeId) {
        Glide.with(context).load(url).apply(RequestOptions.placeholderOf(placeId).error(placeId)).into(imageView);
    }

    /**
     * The radius is fixed at 8 dp and turned into pixels by dip2px. placeId again fills both the
     * loading and the failed state.
     */
    public static void LoadRoundImage(Context context, String url, ImageView imageView, int placeId) {
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(ContextUtils.dip2px(context, 8)))
                        .placeholder(placeId).error(placeId))
                .into(imageView);
    }
}
