package com.garnebex.photoview;

import android.view.View;

/**
 * Reports taps anywhere on the View, with no limit to the image area.
 */
public interface OnViewTapListener {

    /**
     * A callback to receive where the user taps on a View.
     *
     * @param view
     *            - View the user tapped.
     * @param x
     *            - where the user tapped on the x axis.
     * @param y
     *            - where the user tapped on the y axis.
     */
    void onViewTap(View view, float x, float y);

}
