/*
 * Helpers shared by the ui.my tests to drive screens the way a user reaches them. They cover login
 * screens, the profile opened from the My tab, a fragment host that is started but not laid out,
 * retrying a failed load-more page, and registering users through the API. Login screens are kept
 * in LOGIN_SCREENS until closeLoginScreens() destroys them, so every loginScreen() call needs a
 * later close. Failed checks throw AssertionError so JUnit reports them as failures.
 */
package com.valnodor.ui.my;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnodor.MainActivity;
import com.valnodor.R;
import com.valnodor.ShopServerRule;
import com.valnodor.ui.publicarea.LoginActivity;
import com.valnodor.ui.publicarea.ShopApi;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test support: the user's part on the log-in and user-centre screens. */
public final class Session {

    /**
     * Static, so it spans tests; it is cleared only by closeLoginScreens.
     */
    private static final List<ActivityController<LoginActivity>> LOGIN_SCREENS = new ArrayList<>();

    /** The login screen; closeLoginScreens() destroys it after the test (it listens on the app-wide event bus). */
    public static LoginActivity loginScreen() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LOGIN_SCREENS.add(controller);
        return controller.get();
    }

    public static void closeLoginScreens() {
        for (ActivityController<LoginActivity> controller : LOGIN_SCREENS) {
            // Each screen goes through pause, stop and destroy in lifecycle order, so its teardown
            // runs.
            controller.pause().stop().destroy();
        }
        LOGIN_SCREENS.clear();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The next activity the given one started, checked to be of the expected class. */
    public static Intent started(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A null intent, meaning nothing was started, also fails here, with null in the message
        // rather than a NullPointerException.
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but started " + intent);
        }
        return intent;
    }

    /** The My tab with the user's nickname shown, then its settings icon: the profile as the app opens it. */
    public static PersonActivity profile(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(3).performClick();
        // The tap on child 3 of the tab bar opens the My tab. The name leaving the logged-out text
        // shows the profile has loaded before the settings icon is tapped.
        TextView name = main.findViewById(R.id.fragment_my_accountId);
        ShopServerRule.waitFor(() -> !name.getText().toString().equals("未登录"));
        ShopApi.click(main.findViewById(R.id.fragment_my_set));
        // peek leaves the intent queued so a test can still read it from main, and the profile is
        // built from that same intent.
        Intent intent = shadowOf(main).peekNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(PersonActivity.class, intent).setup().get();
    }

    /** A host activity with the fragment created and started but not laid out yet (resume().visible() lays it out). */
    public static ActivityController<FragmentActivity> startedHost(Fragment fragment) {
        // create() and commitNow give the fragment its view, and start() runs without resume(). No
        // layout pass has happened yet, so load-more cannot trigger.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).create();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host.start();
    }

    /** Waits for the list's failed load-more row, taps it at the position and waits until the rows number count. */
    public static void retryFailedPage(RecyclerView list, int position, List<?> rows, int count) {
        // The footer shows the retry text only after a failed page, so position must be that
        // footer's adapter position.
        ShopServerRule.waitFor(() -> ShopServerRule.texts(list).contains("加载失败，点击重试"));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShopServerRule.waitFor(() -> rows.size() == count);
    }

    /** Registers a new user through the API. */
    public static void register(ShopServerRule shop, String phone, String password) {
        // The SMS request comes first, and the code it produced is read back from the test server
        // to register with.
        ShopApi.post(shop, "api/v1/sms/sendSmsRigestry", "phone", phone);
        ShopApi.post(shop, "api/v1/registry/register", "phone", phone, "vCode", shop.server.lastSmsCode(phone), "secret", password);
    }
}
