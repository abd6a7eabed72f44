package com.valnodor.ui.home;

import static com.valnodor.ShopServerRule.texts;
import static com.valnodor.ShopServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.valnodor.MainActivity;
import com.valnodor.R;
import com.valnodor.ShopServerRule;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void startsOnHomeTabFilledFromTheShop() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals(0, activity.getCurrentTab());
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("维修必备"));
        List<String> texts = texts(activity.getWindow().getDecorView());
        assertTrue(texts.containsAll(Arrays.asList("充电好物", "贴身守护", "办公游戏")));
        System.out.println(texts);
    }
}
