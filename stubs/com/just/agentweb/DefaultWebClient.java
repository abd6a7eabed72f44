// Stand-in for AgentWeb (a WebView in a container), written from this app's calls; only the members the app uses.
package com.just.agentweb;

public class DefaultWebClient {
    /** How links to other apps (non-web schemes) are opened. */
    public enum OpenOtherPageWays {
        ASK
    }
}
