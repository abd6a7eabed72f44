package com.garnebex.photoview;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Lets a caller draw extra content onto the view's canvas.
 */
public interface OnDrawListener {

	/**
	 * 通知自己的画笔
	 * @param canvas
	 * @param width 展示的宽度
	 * @param height 展示的高度
	 * @param rect   展示矩阵
	 */
	void onDraw(Canvas canvas, int width, int height,RectF rect);
}
