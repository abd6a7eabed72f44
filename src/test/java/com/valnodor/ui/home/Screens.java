package com.valnodor.ui.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonParser;
import com.valnodor.MyApp;
import com.valnodor.ShopServerRule;
import com.valnodor.net.RetrofitConfig;
import com.valnodor.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import server.ShopServer;

/** Small test helpers for the screens: log in, tap list rows, follow started activities, read the request log. */
public final class Screens {

    private Screens() {
    }

    /** Logs the user in through the server and keeps the token as the login screen does. */
    public static void login(ShopServer server, String phone) throws IOException {
        Request request = new Request.Builder().url(server.baseUrl() + "api/auth")
                .post(new FormBody.Builder().add("userName", phone).add("password", "123456").build()).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        SharedPreferencesUtil.saveData(MyApp.getContext(), "token",
                JsonParser.parseString(body).getAsJsonObject().get("token").getAsString());
    }

    /** Taps the row at the adapter position with a down/up touch, as a finger would. */
    public static void tapRow(RecyclerView rv, int position) {
        View row = rv.getLayoutManager().findViewByPosition(position);
        float x = (row.getLeft() + row.getRight()) / 2f, y = (row.getTop() + row.getBottom()) / 2f;
        long now = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Scrolls the list to its last row and answers the texts then shown. */
    public static List<String> scrolledToEnd(RecyclerView rv) {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        return ShopServerRule.texts(rv);
    }

    /** The intent of the activity started last (from any context), checked by class. */
    public static Intent next(Class<? extends Activity> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
        }
        return intent;
    }

    /** Follows the activity started last, built as Android would start it. */
    public static <T extends Activity> T follow(Class<T> type) {
        return Robolectric.buildActivity(type, next(type)).setup().get();
    }

    /** The requests sent so far ("POST http://... -> 200"). */
    public static List<String> requests() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("RetrofitConfig")) {
            out.add(item.msg);
        }
        return out;
    }
}
