/*
 * Opens TestActivity with a tn extra and checks that the first visible text starts with the
 * integration-guide heading. It then clicks every touchable Button and runs the main looper until
 * some visible text equals the cancelled-payment message.
 */
package com.evletro.unionpay;

import static com.valnodor.ShopServerRule.texts;
import static com.valnodor.ShopServerRule.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void showsTheGuideAndThePluginStandInAnswersCancelled() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), TestActivity.class).putExtra("tn", "201900000001");
        TestActivity demo = Robolectric.buildActivity(TestActivity.class, in).setup().get();
        View root = demo.getWindow().getDecorView();
        assertTrue(texts(root).get(0).startsWith("接入指南："));
        for (View v : root.getTouchables()) if (v instanceof android.widget.Button) v.performClick();
        // The static waitFor is used here without the server rule, so no backend runs; the test
        // fails after ten seconds if the message never appears.
        waitFor(() -> texts(root).contains("用户取消了支付"));
    }
}
