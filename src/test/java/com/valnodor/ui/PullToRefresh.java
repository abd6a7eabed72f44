/*
 * Reaches the frame's private registered handler by reflection and calls its onRefreshBegin with
 * the frame, so the screen's refresh code runs with no header animation involved.
 */
package com.valnodor.ui;

import java.lang.reflect.Field;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Starts the screen's pull-to-refresh as the frame does when a pull is released. The frame's own header
 * animation (autoRefresh, a real pull) re-posts itself until its Scroller ends, which never happens on
 * Robolectric's paused clock.
 */
final class PullToRefresh {

    static void pull(PtrFrameLayout frame) {
        try {
            Field handler = PtrFrameLayout.class.getDeclaredField("mPtrHandler");
            handler.setAccessible(true);
            ((PtrHandler) handler.get(frame)).onRefreshBegin(frame);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the calling test with an assertion error instead of a checked
            // exception.
            throw new AssertionError(e);
        }
    }
}
