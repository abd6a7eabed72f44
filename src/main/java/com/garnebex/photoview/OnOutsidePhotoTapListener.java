package com.garnebex.photoview;

import android.widget.ImageView;

/**
 * Coordinates here are tap positions, unlike OnPhotoTapListener, which reports percentages.
 */
public interface OnOutsidePhotoTapListener {

    /**
     * 当{@link ImageView}中图片外部被点击后被调用
     * @param imageView 该ImageView对象
     * @param x 点击位置x轴坐标
     * @param y 点击位置y轴坐标
     */
    void onOutsidePhotoTap(ImageView imageView, float x, float y);
}
