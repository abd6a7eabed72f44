/*
 * Package-private callbacks for drag, fling, and scale or rotation about a focus point.
 */
package com.garnebex.photoview;

import android.view.MotionEvent;

interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

    void onRotation(float degree,float focusX,float focusY);
}
