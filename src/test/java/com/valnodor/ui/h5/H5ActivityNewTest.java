/*
 * Tests the in-app web screen: loading the URL under the title passed as extras, back navigation
 * inside the page, and the JavaScript bridge registered as android. open builds the screen from an
 * explicit intent and digs out its WebView. callback calls the bridge's request and returns the
 * next script the page is made to evaluate, which is how answers reach the page's named callback.
 * The bridge tests go through the test server, so a request's answer depends on the logged-in
 * token.
 */
package com.valnodor.ui.h5;

import static com.valnodor.ShopServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.valnodor.MyApp;
import com.valnodor.R;
import com.valnodor.ShopServerRule;
import com.valnodor.ui.h5.bridge.JsBridge;
import com.valnodor.ui.publicarea.ShopDetailActivity;
import com.valnodor.utils.SharedPreferencesUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class H5ActivityNewTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private H5ActivityNew activity;
    private WebView web;

    private void open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5ActivityNew.class).putExtra("url", url).putExtra("title", "商城资讯");
        activity = Robolectric.buildActivity(H5ActivityNew.class, intent).setup().get();
        // The WebView is not a direct child of web_container: it is the first child of the
        // container's first child.
        web = (WebView) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.web_container)).getChildAt(0)).getChildAt(0);
    }

    private String callback(String json) {
        ShadowWebView page = shadowOf(web);
        // The previous script is kept so the wait only ends on a new one; the next answer must
        // differ from this one for the wait to finish.
        String before = page.getLastEvaluatedJavascript();
        ((JsBridge) page.getJavascriptInterface("android")).request(json);
        waitFor(() -> page.getLastEvaluatedJavascript() != null && !page.getLastEvaluatedJavascript().equals(before));
        return page.getLastEvaluatedJavascript();
    }

    @Test
    public void loadsThePageUnderItsTitleAndBackGoesBackInThePageFirst() {
        String url = shop.server.baseUrl() + "news/1";
        open(url);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals("商城资讯", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        shadowOf(web).pushEntryToHistory(url);
        shadowOf(web).pushEntryToHistory(shop.server.baseUrl() + "news/2");
        // With two history entries, back steps back inside the page and reports the key as
        // handled.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // After that step one entry is left, so the second back doesn't reach goBack again.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }

    @Test
    public void aBridgeRequestsAnswerReachesThePagesCallbackAndAFailureHandsItAnEmptyObject() {
        shop.logIn("13800000000", "123456");
        open(shop.server.baseUrl() + "news/1");
        String request = "{\"type\":\"request\",\"data\":{\"reqUrl\":\"api/v1/user/getUserInfo\",\"params\":{},\"callBackFunc\":\"onUser\"}}";
        String js = callback(request);
        // A logged-in request answers with the user's data as the callback argument, here carrying
        // the account.
        assertTrue(js, js.startsWith("javascript:onUser({") && js.contains("\"account\":\"13800000000\""));
        SharedPreferencesUtil.saveData(MyApp.getContext(), "token", "");
        // Without a token the request fails, and the callback still runs, with an empty object.
        assertEquals("javascript:onUser({})", callback(request));
    }

    @Test
    public void aJumpRequestOpensTheNamedScreen() {
        open(shop.server.baseUrl() + "news/1");
        ((JsBridge) shadowOf(web).getJavascriptInterface("android")).jump("{\"des\":\"goodsDetail\",\"params\":{\"pid\":\"3\"}}");
        // peek waits without consuming the intent, which is read next.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("id"));
        assertFalse(activity.isFinishing());
    }
}
