package com.garnebex.photoview;

import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * Scale factors are relative to the previous change, so the total zoom is their product. For
 * example, 2.0 then 1.5 gives 3.0.
 */
public interface OnViewChangedListener {

	/**
	 * 视图拖拽事件
	 * @param deltaX x轴偏移量
	 * @param deltaY y轴偏移量
	 */
	void onDrag(float deltaX, float deltaY);

	/**
	 * 视图滑动事件
	 * @param e1 开始滑动前点
	 * @param e2 结束滑动后点
	 * @param velocityX x轴滑动速度
	 * @param velocityY y轴滑动速度
     */
	void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

	/**
	 * 视图缩放事件
	 *
	 * @param scaleFactor 相较上一变化的缩放系数
	 * @param focusX x轴缩放中心
	 * @param focusY y轴缩放中心
	 */
	void onScaleChange(float scaleFactor, float focusX, float focusY);

	/**
	 * 视图旋转事件
	 *
	 * @param degree 移动的角度
	 * @param focusX x轴中心
	 * @param focusY y轴中心
     */
	void onRotate(float degree, float focusX, float focusY);

	/**
	 * 矩阵变化事件
	 *
	 * @param rectF 视图矩阵表征
	 */
	void onMatrixChanged(RectF rectF);
}
