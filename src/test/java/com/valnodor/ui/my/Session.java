package com.valnodor.ui.my;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valnodor.MainActivity;
import com.valnodor.R;
import com.valnodor.ShopServerRule;
import com.valnodor.utils.SharedPreferencesUtil;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test support: the user's part on a screen, and set-up calls straight to the stand-in server. */
public final class Session {

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the given one started, checked to be of the expected class. */
    public static Intent started(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but started " + intent);
        }
        return intent;
    }

    /** Clicks a view of a dialog and lets ButterKnife's debounce pass. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The My tab with the user's nickname shown, then its settings icon: the profile as the app opens it. */
    public static PersonActivity profile(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(3).performClick();
        TextView name = main.findViewById(R.id.fragment_my_accountId);
        ShopServerRule.waitFor(() -> !name.getText().toString().equals("未登录"));
        click(main, R.id.fragment_my_set);
        Intent intent = shadowOf(main).peekNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(PersonActivity.class, intent).setup().get();
    }

    /** POSTs a form to the server with the saved token and returns its answer. */
    public static JsonObject post(ShopServerRule shop, String path, String... keyValues) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        String token = (String) SharedPreferencesUtil.getData(RuntimeEnvironment.getApplication(), "token", "");
        Request request = new Request.Builder().url(shop.server.baseUrl() + path).header("token", token).post(form.build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through the API and saves the token as the app does. */
    public static void logIn(ShopServerRule shop, String phone, String password) {
        String token = post(shop, "api/auth", "userName", phone, "password", password).get("token").getAsString();
        SharedPreferencesUtil.saveData(RuntimeEnvironment.getApplication(), "token", token);
    }

    /** Registers a new user through the API. */
    public static void register(ShopServerRule shop, String phone, String password) {
        post(shop, "api/v1/sms/sendSmsRigestry", "phone", phone);
        post(shop, "api/v1/registry/register", "phone", phone, "vCode", shop.server.lastSmsCode(phone), "secret", password);
    }
}
