// Stand-in for AgentWeb (a WebView in a container), written from this app's calls; only the members the app uses.
package com.just.agentweb;

import android.webkit.WebView;

/** Base chrome client; its onProgressChanged drives the default progress indicator. */
public class WebChromeClient extends android.webkit.WebChromeClient {
    AgentWeb agentWeb;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (agentWeb != null) agentWeb.progress(newProgress);
    }
}
