/*
 * Receives an ObservableScrollView's current and previous scroll offsets on every change.
 */
package com.valnodor.ui.inter;

import com.valnodor.widget.ObservableScrollView;

public interface ScrollViewListener {
    void onScrollChanged(ObservableScrollView scrollView,
                         int x, int y, int oldx, int oldy);
}
