package com.garnebex.photoview;

import android.widget.ImageView;

/**
 * x and y are percentages of the image, not absolute coordinates.
 */
public interface OnPhotoTapListener {

    /**
     * 当{@link ImageView}被点击后被调用
     * @param view 被点击的{@link ImageView}对象
     * @param x 点击位置x轴坐标百分比
     * @param y 点击位置y轴坐标百分比
     */
    void onPhotoTap(ImageView view, float x, float y);
}
