/*
 * Opens TradeAndMessageActivity with a "flag" extra and checks that the value is used verbatim as
 * the screen title.
 */
package com.valnodor.ui.message;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.valnodor.R;
import com.valnodor.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TradeAndMessageActivityTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void opensWithItsFlagAsTitle() {
        // Whatever string is passed as flag must become the title; "trade" is only an example.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TradeAndMessageActivity.class).putExtra("flag", "trade");
        TradeAndMessageActivity activity = Robolectric.buildActivity(TradeAndMessageActivity.class, intent).setup().get();
        // The title view must show the flag text unchanged.
        assertEquals("trade", ((TextView) activity.findViewById(R.id.activity_trade_message_titleId)).getText().toString());
    }
}
