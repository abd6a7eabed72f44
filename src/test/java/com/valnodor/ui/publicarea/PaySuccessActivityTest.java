/*
 * Checks that the pay success screen shows its home text and that both its main button and its
 * back icon start MainActivity, the back icon also finishing the screen.
 */
package com.valnodor.ui.publicarea;

import static com.valnodor.ShopServerRule.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.valnodor.MainActivity;
import com.valnodor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaySuccessActivityTest {

    @Test
    public void showsSuccessAndEveryExitGoesHome() {
        PaySuccessActivity done = Robolectric.buildActivity(PaySuccessActivity.class).setup().get();
        assertTrue(texts(done.getWindow().getDecorView()).contains("返回首页"));
        // The button and the back icon are each expected to start MainActivity; each started
        // intent is taken off the queue after it is checked.
        ShopApi.click(done.findViewById(R.id.activity_pay_success_imageviewId));
        assertEquals(MainActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        ShopApi.click(done.findViewById(R.id.iv_back));
        assertEquals(MainActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        assertTrue(done.isFinishing());
    }
}
