/*
 * Implements every OnViewChangedListener callback with an empty body that ignores its arguments. A
 * listener can extend it and override only the events it needs.
 */
package com.garnebex.photoview;

import android.graphics.RectF;
import android.view.MotionEvent;

public class SimpleOnViewChangedListener implements OnViewChangedListener {
    @Override
    public void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

    }

    @Override
    public void onDrag(float deltaX, float deltaY) {

    }

    @Override
    public void onScaleChange(float scaleFactor, float focusX, float focusY) {

    }

    @Override
    public void onRotate(float degree, float focusX, float focusY) {

    }

    @Override
    public void onMatrixChanged(RectF rectF) {

    }
}
