package com.valnodor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valnodor.ui.base.BaseActivity;
import com.valnodor.ui.base.BasePresenter;
import com.valnodor.widget.HeadNavigationBar;

/**
 * 网页：标题栏 + WebView。未给标题时显示网页自己的标题。
 */
public class WebViewActivity extends BaseActivity<BasePresenter> {

    private HeadNavigationBar mHeadBar;
    private WebView mWebView;

    public static void start(Context context, String url, String title) {
        Intent starter = new Intent(context, WebViewActivity.class);
        starter.putExtra("url", url);
        starter.putExtra("title", title);
        context.startActivity(starter);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        mHeadBar = findViewById(R.id.activity_web_view_headbarId);
        mWebView = findViewById(R.id.activity_web_view_webviewId);
        final String title = getIntent().getStringExtra("title");
        mHeadBar.setTitle(title);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (TextUtils.isEmpty(title) && pageTitle != null) {
                    mHeadBar.setTitle(pageTitle);
                }
            }
        });
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressedSupport() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
