/*
 * Helpers the UI tests share. post sends a form request straight to the rule's server and returns
 * the parsed JSON envelope. It uses the same saved token the app reads, so it acts for whichever
 * session is stored, or with an empty token when none is. click and touch act on views, then let
 * pending main-thread work run through waitFor.
 */
package com.valnodor.ui.publicarea;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valnodor.MyApp;
import com.valnodor.ShopServerRule;
import com.valnodor.utils.SharedPreferencesUtil;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Test help: calls the stand-in shop directly, and clicks and taps as a user would. */
public class ShopApi {
    /**
     * One client serves every post call in the test run.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    /** Clicks and lets the main looper run (toasts show, ButterKnife's click guard opens again). */
    public static void click(android.view.View v) {
        v.performClick();
        ShopServerRule.waitFor(() -> true);
    }

    /** Taps the view inside a row of the list as a finger would (rows clicked through item-touch listeners). */
    public static void touch(android.support.v7.widget.RecyclerView list, android.view.View v) {
        // The view's own rectangle is moved into the list's coordinates, so the touch lands at the
        // view's centre as the list sees it.
        android.graphics.Rect r = new android.graphics.Rect();
        v.getDrawingRect(r);
        list.offsetDescendantRectToMyCoords(v, r);
        long t = android.os.SystemClock.uptimeMillis();
        // DOWN and UP share one time and point, which the list reads as a single tap.
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP})
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, r.centerX(), r.centerY(), 0));
        ShopServerRule.waitFor(() -> true);
    }

    /** A form post with the saved token; answers the envelope. */
    public static JsonObject post(ShopServerRule shop, String path, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        // kv holds key, value pairs in turn; an odd length throws when the last key has no value.
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        String token = (String) SharedPreferencesUtil.getData(MyApp.getContext(), "token", "");
        try (okhttp3.Response r = HTTP.newCall(new Request.Builder().url(shop.server.baseUrl() + path)
                .header("token", token).post(form.build()).build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            // Network failures become AssertionError, so the calling test fails at this point.
            throw new AssertionError(e);
        }
    }
}
