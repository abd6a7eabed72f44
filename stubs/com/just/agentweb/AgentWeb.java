// Stand-in for AgentWeb (a WebView in a container), written from this app's calls; only the members the app uses.
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/** A WebView (with progress bar and error view) placed in a parent container. */
public final class AgentWeb {
    private final CommonBuilder config;
    private FrameLayout frame;
    private WebView webView;
    private ProgressBar indicator;
    private View errorView;

    private AgentWeb(CommonBuilder config) {
        this.config = config;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(new CommonBuilder(activity));
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    /** Back goes back in the WebView history first; true when handled. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || webView == null || !webView.canGoBack()) return false;
        webView.goBack();
        return true;
    }

    void ready() {
        if (webView != null) return;
        Activity activity = config.activity;
        frame = new FrameLayout(activity);
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (config.indicator) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            indicator.setVisibility(View.GONE);
            frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (3 * activity.getResources().getDisplayMetrics().density), Gravity.TOP));
        }
        android.webkit.WebChromeClient chrome = config.chromeClient != null ? config.chromeClient : new WebChromeClient();
        if (chrome instanceof WebChromeClient) ((WebChromeClient) chrome).agentWeb = this;
        webView.setWebChromeClient(chrome);
        android.webkit.WebViewClient client = config.webViewClient != null ? config.webViewClient : new WebViewClient();
        if (client instanceof WebViewClient) ((WebViewClient) client).agentWeb = this;
        webView.setWebViewClient(client);
        for (Map.Entry<String, Object> js : config.javascript.entrySet())
            if (config.securityType != SecurityType.STRICT_CHECK || hasJavascriptMethods(js.getValue()))
                webView.addJavascriptInterface(js.getValue(), js.getKey());
        config.parent.addView(frame, config.layoutParams);
    }

    private static boolean hasJavascriptMethods(Object o) {
        for (Method m : o.getClass().getMethods()) if (m.isAnnotationPresent(JavascriptInterface.class)) return true;
        return false;
    }

    void load(String url) {
        if (!TextUtils.isEmpty(url)) webView.loadUrl(url);
    }

    void progress(int newProgress) {
        if (indicator == null) return;
        indicator.setProgress(newProgress);
        indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
    }

    void showError() {
        // With no error layout set (0), this stub shows nothing on a main-frame error, unlike
        // AgentWeb, which then falls back to its own built-in error page.
        if (config.errorLayout == 0) return;
        if (errorView == null) {
            errorView = LayoutInflater.from(config.activity).inflate(config.errorLayout, frame, false);
            View click = config.errorClickId == -1 ? errorView : errorView.findViewById(config.errorClickId);
            if (click != null) click.setOnClickListener(v -> {
                errorView.setVisibility(View.GONE);
                webView.reload();
            });
            frame.addView(errorView);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    /** Web schemes stay in the WebView (false); others are offered to another app when the way is ASK. */
    boolean openOtherPage(Uri uri) {
        if (uri.getScheme() == null || Arrays.asList("http", "https", "file", "about", "data", "javascript").contains(uri.getScheme())) return false;
        if (config.openOtherPageWays == DefaultWebClient.OpenOtherPageWays.ASK)
            new AlertDialog.Builder(config.activity).setMessage("是否允许打开其他应用？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("打开", (d, w) -> {
                        try {
                            config.activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        } catch (ActivityNotFoundException ignored) {
                        }
                    }).show();
        return true;
    }

    /**
     * Only STRICT_CHECK exists in this stub; AgentWeb's SecurityType also has DEFAULT_CHECK.
     */
    public enum SecurityType {
        STRICT_CHECK
    }

    public static final class AgentBuilder {
        private final CommonBuilder builder;

        AgentBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            builder.parent = parent;
            builder.layoutParams = layoutParams;
            return new IndicatorBuilder(builder);
        }
    }

    public static final class IndicatorBuilder {
        private final CommonBuilder builder;

        IndicatorBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        public CommonBuilder useDefaultIndicator() {
            builder.indicator = true;
            return builder;
        }
    }

    public static final class CommonBuilder {
        final Activity activity;
        final Map<String, Object> javascript = new LinkedHashMap<>();
        ViewGroup parent;
        ViewGroup.LayoutParams layoutParams;
        boolean indicator;
        android.webkit.WebChromeClient chromeClient;
        android.webkit.WebViewClient webViewClient;
        int errorLayout, errorClickId = -1;
        SecurityType securityType;
        DefaultWebClient.OpenOtherPageWays openOtherPageWays;

        CommonBuilder(Activity activity) {
            this.activity = activity;
        }

        public CommonBuilder setWebChromeClient(android.webkit.WebChromeClient client) {
            chromeClient = client;
            return this;
        }

        public CommonBuilder setWebViewClient(android.webkit.WebViewClient client) {
            webViewClient = client;
            return this;
        }

        /** layoutRes is shown over the page when the main frame fails; a click on clickViewId (-1: anywhere) reloads. */
        public CommonBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            errorLayout = layoutRes;
            errorClickId = clickViewId;
            return this;
        }

        public CommonBuilder addJavascriptInterface(String name, Object object) {
            javascript.put(name, object);
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType type) {
            securityType = type;
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            openOtherPageWays = ways;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}
