/*
 * Lets the first child be dragged past the top or the bottom of the scroll by moving its
 * translationY, then animates it back to 0 on release. dispatchTouchEvent stores each event's Y
 * after handling it, so onTouchEvent always measures against the previous event, and it resets the
 * per-gesture state on ACTION_DOWN. The pull distance is compared with mThreshold, which is 40dp
 * in pixels, to fire the callbacks.
 */
package com.valnodor.ui.commonUI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.valnodor.utils.ContextUtils;

/**
 * 可回弹的 ScrollView：到顶后下拉、到底后上拉时内容跟手移动，松手回弹；
 * 下拉超过阈值松手时回调 onPullDownWhenActionUp，上拉超过阈值时回调 onPullUp。
 */
public class BounceScrollView extends ScrollView {

    private Callback mCallback;
    private float mLastY;
    private boolean mPulledUp;
    private final int mThreshold;

    public BounceScrollView(Context context) {
        this(context, null);
    }

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThreshold = ContextUtils.dip2px(context, 40);
    }

    public void setCallBack(Callback callback) {
        mCallback = callback;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mPulledUp = false;
            // Stops a rebound that is still running, so the finger picks the content up where it
            // is.
            if (getChildCount() > 0) {
                getChildAt(0).animate().cancel();
            }
        }
        boolean handled = super.dispatchTouchEvent(ev);
        mLastY = ev.getY();
        return handled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View inner = getChildCount() > 0 ? getChildAt(0) : null;
        if (inner == null) {
            return super.onTouchEvent(ev);
        }
        float offset = inner.getTranslationY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Halving the delta gives resistance: a 100 px finger move shifts the content 50
                // px, so at density 3 the 120 px threshold needs about 240 px of drag.
                float delta = (ev.getY() - mLastY) / 2;
                // At the top (the view cannot scroll up) or already shifted down: the content
                // follows the finger but never goes above 0, so moving back up ends the pull and
                // lets normal scrolling resume.
                if (offset > 0 || (delta > 0 && !canScrollVertically(-1))) {
                    inner.setTranslationY(Math.max(0, offset + delta));
                    return true;
                }
                if (offset < 0 || (delta < 0 && !canScrollVertically(1))) {
                    float moved = Math.min(0, offset + delta);
                    inner.setTranslationY(moved);
                    // mPulledUp makes onPullUp fire once per gesture.
                    if (moved < -mThreshold && !mPulledUp) {
                        mPulledUp = true;
                        if (mCallback != null) {
                            mCallback.onPullUp();
                        }
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The offset checked here is the one from before this event.
                if (offset > mThreshold && mCallback != null) {
                    mCallback.onPullDownWhenActionUp();
                }
                if (offset != 0) {
                    inner.animate().translationY(0).setDuration(200).start();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public interface Callback {
        void onPullDownWhenActionUp();

        void onPullUp();
    }
}
