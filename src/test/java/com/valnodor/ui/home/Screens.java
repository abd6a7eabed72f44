/*
 * Gives the screen tests shared steps that work through the Robolectric shadows: touch taps,
 * scrolling with a drained main looper, reading and checking the activity the app started last,
 * and listing the logged requests. Any test in any package can use them, since every member is
 * static.
 */
package com.valnodor.ui.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.valnodor.ShopServerRule;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Small test helpers for the screens: tap list rows, scroll lists, follow started activities, read the request log. */
public final class Screens {

    /**
     * Private, so the helpers are never instantiated.
     */
    private Screens() {
    }

    /** Taps the row at the adapter position with a down/up touch, as a finger would. */
    public static void tapRow(RecyclerView rv, int position) {
        // Only rows that are laid out have a view, so the position must already be on screen.
        View row = rv.getLayoutManager().findViewByPosition(position);
        // The centre of the row in the list's coordinates; for a row from left 0 to right 100 and
        // top 200 to bottom 300 this gives x 50 and y 250.
        float x = (row.getLeft() + row.getRight()) / 2f, y = (row.getTop() + row.getBottom()) / 2f;
        long now = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, well within the long-press timeout, so the list
        // sees a plain tap.
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Scrolls the list to its last row and answers the texts then shown. */
    public static List<String> scrolledToEnd(RecyclerView rv) {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        // Runs the queued layout and binding left by the scroll, so the texts read next include
        // the rows now in view.
        shadowOf(Looper.getMainLooper()).idle();
        return ShopServerRule.texts(rv);
    }

    /** The intent of the activity started last (from any context), checked by class. */
    public static Intent next(Class<? extends Activity> type) {
        // getNextStartedActivity removes the intent it returns, so each start can be checked once
        // only.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Compares the full class name of the target; a wrong or missing start fails with the
        // intent that was found, or null.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
        }
        return intent;
    }

    /** Follows the activity started last, built as Android would start it. */
    public static <T extends Activity> T follow(Class<T> type) {
        // Builds the activity from the very intent the app started, so its extras reach the new
        // screen.
        return Robolectric.buildActivity(type, next(type)).setup().get();
    }

    /** The requests sent so far ("POST http://... -> 200"). */
    public static List<String> requests() {
        List<String> out = new ArrayList<>();
        // Each log entry under the RetrofitConfig tag holds one request line; they are returned in
        // logged order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("RetrofitConfig")) {
            out.add(item.msg);
        }
        return out;
    }
}
