/*
 * Launches the app's launcher activity in Robolectric against the local shop server and lets it
 * run for three seconds of real time. It then prints the visible texts and writes a PNG of the
 * decor view. The screen is 360x640 dp at xhdpi, which is 720x1280 pixels, and native graphics
 * mode makes draw produce real pixels.
 */
package com.valnodor;

import static com.valnodor.ShopServerRule.texts;
import static com.valnodor.ShopServerRule.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): starts the shop backend's stand-in, launches the manifest's launcher
 * activity as Android would, prints what the screen shows and saves it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolves the launcher activity as the system would, limited to this package; get(0)
        // throws if the manifest declares none.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // asSubclass throws ClassCastException if the resolved class is not an Activity.
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        View screen = activity.getWindow().getDecorView();
        long end = System.currentTimeMillis() + 3000;
        // The condition depends only on time, so waitFor just keeps pumping the looper; with a 10
        // ms sleep each round, there are at most about 300 rounds.
        waitFor(() -> System.currentTimeMillis() > end);
        System.out.println("Screen of " + info.activityInfo.name + ":");
        for (String text : texts(screen)) {
            System.out.println("  " + text);
        }
        // The size comes from the laid-out decor view; createBitmap throws if either side is zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
    }
}
