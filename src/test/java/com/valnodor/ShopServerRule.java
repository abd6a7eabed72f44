/*
 * JUnit rule plus static helpers shared by the Robolectric tests. Before each test the rule starts
 * ShopServer and publishes its base URL through the RetrofitConfig.SERVER_PROPERTY system
 * property, and afterwards it undoes both. logIn talks to that server over plain HTTP. The static
 * helpers drive the main looper (waitFor, runDueTasks) and read the screen (shownTab, texts), so
 * tests can call them with or without the rule.
 */
package com.valnodor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnodor.net.RetrofitConfig;

import org.junit.rules.ExternalResource;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ShopServer;

/**
 * Starts the shop backend's stand-in on a free loopback port for each test and points the app at it.
 */
public class ShopServerRule extends ExternalResource {

    /**
     * Replaced in before for every test; null until the rule has run.
     */
    public ShopServer server;

    @Override
    protected void before() {
        server = ShopServer.start(0);
        // Written only after start returns, because the base URL comes from the started server.
        System.setProperty(RetrofitConfig.SERVER_PROPERTY, server.baseUrl());
    }

    @Override
    protected void after() {
        // lets ButterKnife's click guard re-arm (it posts to the main looper) before the next test
        runDueTasks();
        // Cleared before the server stops, so the next test does not begin with a URL that points
        // at a stopped server.
        System.clearProperty(RetrofitConfig.SERVER_PROPERTY);
        server.stop();
    }

    /** Logs the user in at the stand-in and saves the token where the app keeps it, as the login screen does. */
    public String logIn(String phone, String password) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "api/auth").openConnection();
            // setDoOutput(true) makes HttpURLConnection send a POST that carries the form body
            // written below.
            c.setDoOutput(true);
            c.getOutputStream().write(("userName=" + phone + "&password=" + password).getBytes("UTF-8"));
            // getInputStream throws IOException on an error status, and the catch turns that into
            // a failed test.
            String body = new String(c.getInputStream().readAllBytes(), "UTF-8");
            String token = new com.google.gson.Gson().fromJson(body, com.valnodor.bean.loginandregister.LoginBean.class).getToken();
            // The token and the phone number go under the token and account keys.
            com.valnodor.utils.SharedPreferencesUtil.saveData(com.valnodor.MyApp.getContext(), "token", token);
            com.valnodor.utils.SharedPreferencesUtil.saveData(com.valnodor.MyApp.getContext(), "account", phone);
            return token;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until the condition holds (requests answer on other threads). Time on the
     * looper moves on between rounds, so animations and delayed tasks progress; each round runs a bounded
     * number of tasks, so a task that posts itself again cannot hold the test.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline uses wall-clock time, independent of the looper clock that is advanced
        // below.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            runDueTasks();
            // The condition is checked after due tasks run, so one that already holds returns
            // without moving the clock.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Each round moves looper time by 16 ms and sleeps 10 ms of real time for background
            // threads; a task posted 500 ms ahead runs after about 32 rounds.
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void runDueTasks() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The loop also stops early once the looper has nothing due.
        for (int i = 0; i < 1000 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
    }

    /** The tab fragment that MainActivity shows. */
    public static android.support.v4.app.Fragment shownTab(MainActivity main) {
        // Returns the first non-hidden fragment in the manager's list order, or null when there
        // are none or all are hidden.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /** The texts of the visible TextViews below the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not visible prunes its whole subtree, so children of a GONE or INVISIBLE
        // parent never appear.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews too, so their labels and input are collected; empty
        // texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
