// Stand-in for AgentWeb (a WebView in a container), written from this app's calls; only the members the app uses.
package com.just.agentweb;

public class PreAgentWeb {
    private final AgentWeb agentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    /** Builds the WebView inside the parent container. */
    public PreAgentWeb ready() {
        agentWeb.ready();
        return this;
    }

    public AgentWeb go(String url) {
        agentWeb.ready();
        agentWeb.load(url);
        return agentWeb;
    }
}
