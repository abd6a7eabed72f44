/*
 * Checks that WebViewActivity.start opens a screen whose head bar shows the given title and whose
 * WebView loads the given URL unchanged. The URL is read back through Robolectric's WebView
 * shadow.
 */
package com.valnodor;

import static com.valnodor.ShopServerRule.texts;
import static com.valnodor.ui.home.Screens.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void opensTheUrlUnderTheGivenTitle() {
        WebViewActivity.start(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1/news/2", "维修工具专场");
        WebViewActivity web = follow(WebViewActivity.class);
        assertTrue(texts(web.findViewById(R.id.activity_web_view_headbarId)).contains("维修工具专场"));
        // The shadow only records the URL, so the port 1 address needs no server behind it.
        assertEquals("http://127.0.0.1:1/news/2", shadowOf((WebView) web.findViewById(R.id.activity_web_view_webviewId)).getLastLoadedUrl());
    }
}
