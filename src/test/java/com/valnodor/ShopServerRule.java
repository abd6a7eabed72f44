package com.valnodor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnodor.net.RetrofitConfig;

import org.junit.rules.ExternalResource;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ShopServer;

/**
 * Starts the shop backend's stand-in on a free loopback port for each test and points the app at it.
 */
public class ShopServerRule extends ExternalResource {

    public ShopServer server;

    @Override
    protected void before() {
        server = ShopServer.start(0);
        System.setProperty(RetrofitConfig.SERVER_PROPERTY, server.baseUrl());
    }

    @Override
    protected void after() {
        // lets ButterKnife's click guard re-arm (it posts to the main looper) before the next test
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty(RetrofitConfig.SERVER_PROPERTY);
        server.stop();
    }

    /** Logs the user in at the stand-in and saves the token where the app keeps it, as the login screen does. */
    public String logIn(String phone, String password) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "api/auth").openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(("userName=" + phone + "&password=" + password).getBytes("UTF-8"));
            String body = new String(c.getInputStream().readAllBytes(), "UTF-8");
            String token = new com.google.gson.Gson().fromJson(body, com.valnodor.bean.loginandregister.LoginBean.class).getToken();
            com.valnodor.utils.SharedPreferencesUtil.saveData(com.valnodor.MyApp.getContext(), "token", token);
            com.valnodor.utils.SharedPreferencesUtil.saveData(com.valnodor.MyApp.getContext(), "account", phone);
            return token;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the visible TextViews below the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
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
