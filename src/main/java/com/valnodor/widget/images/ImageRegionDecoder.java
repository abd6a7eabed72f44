package com.valnodor.widget.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.support.annotation.NonNull;

/*
 *内部区域解码接口。已实现的接口
 *是必须线程安全的。
 */
public interface ImageRegionDecoder {

    /**
     * 为解码初始化实例。
     */
    @NonNull
    Point init(Context context, @NonNull Uri uri) throws Exception;

    /**
     * 解码指定矩形的区域。
     */
    @NonNull
    Bitmap decodeRegion(@NonNull Rect sRect, int sampleSize);

    /**
     * 决定是否可以使用解码内部区域的解码器。
     */
    boolean isReady();

    /**
     * 清除现有的解码器。
     */
    void recycle();

}
