// Stand-in for BGA swipe-back (BGASwipeBackHelper), written from this app's calls; only the members the app uses.
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;

/** Keeps the swipe-back settings of an activity (no gesture is drawn); swipeBackward() finishes it. */
public class BGASwipeBackHelper {
    private final Activity activity;
    private final Delegate delegate;
    private boolean swipeBackEnable = true, onlyTrackingLeftEdge = true, weChatStyle = true, needShowShadow = true, shadowAlpha = true, navigationBarOverlap;
    private int shadowResId;
    private float swipeBackThreshold = 0.3f;

    /**
     * Here the constructor only keeps its arguments, and the delegate is never called. The
     * library's constructor asks delegate.isSupportSwipeBack() and attaches its swipe-back layout
     * to the activity.
     */
    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        this.activity = activity;
        this.delegate = delegate;
    }

    public BGASwipeBackHelper setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
        return this;
    }

    public BGASwipeBackHelper setIsOnlyTrackingLeftEdge(boolean isOnlyTrackingLeftEdge) {
        onlyTrackingLeftEdge = isOnlyTrackingLeftEdge;
        return this;
    }

    public BGASwipeBackHelper setIsWeChatStyle(boolean isWeChatStyle) {
        weChatStyle = isWeChatStyle;
        return this;
    }

    public BGASwipeBackHelper setShadowResId(int shadowResId) {
        this.shadowResId = shadowResId;
        return this;
    }

    public BGASwipeBackHelper setIsNeedShowShadow(boolean isNeedShowShadow) {
        needShowShadow = isNeedShowShadow;
        return this;
    }

    public BGASwipeBackHelper setIsShadowAlpha(boolean isShadowAlpha) {
        shadowAlpha = isShadowAlpha;
        return this;
    }

    public BGASwipeBackHelper setSwipeBackThreshold(float threshold) {
        swipeBackThreshold = threshold;
        return this;
    }

    public BGASwipeBackHelper setIsNavigationBarOverlap(boolean overlap) {
        navigationBarOverlap = overlap;
        return this;
    }

    /** Ends the activity, as after a completed swipe. */
    public void swipeBackward() {
        activity.finish();
    }

    public interface Delegate {
        boolean isSupportSwipeBack();

        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }
}
